package com.gartebex.ui.common.map

import android.location.Location
import com.gartebex.data.network.HiveApiException
import com.gartebex.data.repository2.LocationUseCaseImpl
import com.gartebex.data.repository2.ServiceRepository
import com.gartebex.domain.usecase.Cacheable
import com.gartebex.domain.usecase.Receipt
import com.gartebex.domain.usecase.RouteApi
import com.gartebex.model.ClientAddress
import com.gartebex.model.Marker
import com.gartebex.model.PickupPointInfo
import com.gartebex.model.PickupPointMarker
import com.gartebex.model.VisibleRectangle
import com.gartebex.tracking.RxBusCommon
import com.gartebex.ui.common.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.terrakok.cicerone.Router
import timber.log.Timber

/**
 * Base of the presenters of screens with a map: keeps the camera state the map fragment reports,
 * loads the pickup points inside the visible region and hands taps on them to the screen.
 */
abstract class MapPresenter<V : MapMvpView>(
    private val myAddressesUseCase: RouteApi,
    private val serviceUseCase: Receipt,
    private val locationUseCase: Cacheable,
    private val rxBusCommon: RxBusCommon,
    private val router: Router
) : BasePresenter<V>() {

    /** Key of the screen that shows the map. */
    var screenTag: String? = null
    protected var pointToMapsText = ""
        private set
    /** Last zoom the map reported. */
    var cameraZoom = 0f
    var cameraCenter: Location? = null
    var visibleRectangle: VisibleRectangle? = null
    private var pickupPoints: List<PickupPointInfo> = emptyList()
    private val driverMarkers = HashMap<String, Marker>()

    fun setScreenKey(screenKey: String) {
        screenTag = screenKey
    }

    fun setPointToMapsText(text: String) {
        pointToMapsText = text
    }

    /** Addresses of the pickup points loaded for the visible region. */
    fun getPickupPoints() = pickupPoints.map { it.address }

    open fun onZoomChanged(zoom: Double) {
        cameraZoom = zoom.toFloat()
    }

    open fun onCameraMove() {}

    /** Set when the camera stops; the centre it stopped at reaches onCameraCenterChanged after it. */
    private var cameraStopped = false

    /** The camera stopped: outside route mode the centre it settles on becomes the chosen location. */
    open fun onCameraIdle() {
        cameraStopped = true
    }

    open fun onCameraIdle(location: Location, visibleRectangle: VisibleRectangle?) {
        onLocationChanged(location, visibleRectangle)
    }

    open fun onCameraPositionSet() {}

    open fun onCenterPointChanged(x: Int, y: Int) {}

    open fun onCameraCenterChanged(location: Location, visibleRectangle: VisibleRectangle?) {
        cameraCenter = location
        this.visibleRectangle = visibleRectangle
        // The centre is stored on every report, but only the first report after the camera stops
        // acts on it. The flag is cleared so further reports during the same stop do nothing more.
        if (!cameraStopped) return
        cameraStopped = false
        // In route mode the centre is never geocoded and no address is picked; only the pickup
        // points reload.
        if (isRouteMode) updatePickupPoints() else onCameraIdle(location, visibleRectangle)
    }

    /** A new visible region reloads the pickup points inside it. */
    open fun onVisibleRegionChanged(location: Location, visibleRectangle: VisibleRectangle?) {
        // A null rectangle keeps the last one and skips the reload.
        this.visibleRectangle = visibleRectangle ?: return
        updatePickupPoints()
    }

    fun updatePickupPoints() {
        // No request is made until some visible rectangle is known.
        val rectangle = visibleRectangle ?: return
        subscribe(myAddressesUseCase.getPickupPoints(rectangle), { list ->
            list.orEmpty().filterNotNull().let {
                onPickupPointsLoaded(it)
                updatePickupPointMarkers(it)
            }
        })
    }

    fun onPickupPointsLoaded(list: List<PickupPointInfo>) {
        pickupPoints = list
    }

    /** Shows a marker for each point that has an id and a position. */
    open fun updatePickupPointMarkers(list: List<PickupPointInfo>) {
        list.forEach { info ->
            val id = info.address.pickupPointId ?: return@forEach
            val position = info.address.address.position ?: return@forEach
            viewState.showPickupPointMarker(PickupPointMarker(id, 0, null, position))
        }
    }

    open fun onPickupMarkerFocused(marker: PickupPointMarker) {
        viewState.highlightPickupPoint(marker)
    }

    fun onPickupMarkerClick(id: String) = onPickupBubbleClick(id)

    open fun onPickupPointMarkerClick(pickupPointMarker: PickupPointMarker) {
        viewState.highlightPickupPoint(pickupPointMarker)
    }

    /** A tap on a pickup point's marker or bubble selects its address. */
    fun onPickupBubbleClick(id: String) {
        // Ids are compared as strings. An unknown id changes nothing.
        pickupPoints.firstOrNull { it.address.pickupPointId?.toString() == id }
            ?.let {
                currentAddress = it.address
                onAddressSelected(it.address)
            }
    }

    open fun onAddressSelected(clientAddress: ClientAddress) {}

    fun onDriverMarkerAdded(marker: Marker) {
        // A marker with an id already present replaces the earlier one.
        driverMarkers[marker.id] = marker
    }

    fun onRotatingDriverMarkerAdded(marker: Marker) {
        driverMarkers[marker.id] = marker
    }

    private var currentAddress: ClientAddress? = null
    private var locationSubscription: Disposable? = null
    protected var isRouteMode = false
        private set
    /** Subscriptions of the screen's menu; they end with the presenter. */
    val menuDispose = CompositeDisposable()

    /** The address picked on the map (a pickup point), or null while none is. */
    fun getCurrentAddress() = currentAddress

    /** The subscription that follows the device's location while the screen shows. */
    fun getLocationDisposable() = locationSubscription

    fun setScreenSource(source: String) = setScreenKey(source)

    /** Starts the screen opened from previousScreenKey: its key, and the pickup points around. */
    fun initScreen(previousScreenKey: String) {
        setScreenKey(previousScreenKey)
        updatePickupPoints()
    }

    /** With a route on the map, camera moves only refresh the pickup points. */
    fun setRouteMode(routeMode: Boolean) {
        isRouteMode = routeMode
    }

    fun centerMapOn(location: Location?) {
        location?.let { viewState.centerOnLocation(it) }
    }

    /** A location chosen in code: the map moves there and the screen handles it as its new centre. */
    fun selectLocation(location: Location) {
        centerMapOn(location)
        handleLocation(location)
    }

    fun handleLocation(location: Location) = onLocationChanged(location, visibleRectangle)

    /** The map's centre settled on location. */
    open fun onLocationChanged(location: Location, visibleRectangle: VisibleRectangle?) {
        cameraCenter = location
        // A null rectangle keeps the last known one.
        if (visibleRectangle != null) this.visibleRectangle = visibleRectangle
        geocodeCenter()
    }

    /**
     * The server names the address at the map's location, stored first as the location the
     * requests carry; the screen gets it as the picked address.
     */
    private fun geocodeCenter() {
        // Only a LocationUseCaseImpl geocodes; with any other implementation, or no centre yet,
        // nothing happens.
        val geocoder = locationUseCase as? LocationUseCaseImpl ?: return
        val location = cameraCenter ?: return
        AndroidSchedulers.mainThread().scheduleDirect {
            // Stored before the request so the request carries this location.
            locationUseCase.currentLocation = location
            // Ends the previous geocode so a late answer for an older centre cannot overwrite the
            // newer address.
            disposable?.dispose()
            disposable = subscribe(geocoder.getAddressWithFallback(pointToMapsText), {
                viewState.showMapContent()
                currentAddress = ClientAddress(it).also { address -> onAddressSelected(address) }
            }, {
                // No taxi service at the pin: the screen lays its no-service overlay over the map.
                if ((it as? HiveApiException)?.code == -41308) viewState.showNoServiceZone()
                onErrorOccurred(it)
            })
        }
    }

    /** The pending geocode of the map's centre; the screen may end it when its view goes. */
    var disposable: Disposable? = null

    /** The map of the service's settings (the first of its map list) fills the screen's map container. */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The cast yields null for any serviceUseCase that is not a ServiceRepository.
        subscribe((serviceUseCase as? ServiceRepository)?.getMapProvider(), { viewState.replaceMap(it) })
    }

    /** The screen shows (Moxy attaches the view in the fragment's onStart and onResume). */
    open fun onStart() {}

    /** Device locations posted on the bus move the user's marker while the screen shows. */
    open fun onResume() {
        // Disposing first keeps a repeated resume from leaving two location subscriptions.
        locationSubscription?.dispose()
        locationSubscription = rxBusCommon.observe(Location::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.updateUserLocation(it) }, Timber::e)
    }

    open fun onPause() {
        locationSubscription?.dispose()
    }

    open fun onStop() {}

    override fun attachView(view: V) {
        super.attachView(view)
        // The order mirrors detachView: onStart, onResume, then onPause, onStop. So the location
        // stream ends while the view is still attached.
        onStart()
        onResume()
    }

    override fun detachView(view: V) {
        onPause()
        onStop()
        super.detachView(view)
    }

    open fun onViewSizeChanged(width: Int, height: Int) {}

    open fun onMapSizeChanged(width: Int, height: Int) = onViewSizeChanged(width, height)

    open fun onMapReady() {}

    open fun onProgressChanged(intermediatePoints: Int, size: Int) {}

    open fun onErrorOccurred(e: Throwable) = Timber.e(e)

    override fun onDestroy() {
        super.onDestroy()
        // A disposed CompositeDisposable also disposes anything added to it later.
        menuDispose.dispose()
        locationSubscription?.dispose()
    }
}

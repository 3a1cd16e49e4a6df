package com.gartebex.ui.common.map

import android.location.Location
import com.gartebex.domain.usecase.Cacheable
import com.gartebex.domain.usecase.Receipt
import com.gartebex.domain.usecase.RouteApi
import com.gartebex.model.Marker
import com.gartebex.model.PickupPointInfo
import com.gartebex.model.PickupPointMarker
import com.gartebex.model.VisibleRectangle
import com.gartebex.tracking.RxBusCommon
import com.gartebex.ui.common.base.BasePresenter
import ru.terrakok.cicerone.Router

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
    var zoom = 0.0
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

    fun getPickupPoints() = pickupPoints

    open fun onZoomChanged(zoom: Double) {
        this.zoom = zoom
    }

    open fun onCameraMove() {}

    open fun onCameraIdle() {}

    open fun onCameraPositionSet() {}

    open fun onCenterPointChanged(x: Int, y: Int) {}

    open fun onCameraCenterChanged(location: Location, visibleRectangle: VisibleRectangle?) {
        cameraCenter = location
        this.visibleRectangle = visibleRectangle
    }

    /** A new visible region reloads the pickup points inside it. */
    open fun onVisibleRegionChanged(location: Location, visibleRectangle: VisibleRectangle?) {
        this.visibleRectangle = visibleRectangle ?: return
        updatePickupPoints()
    }

    fun updatePickupPoints() {
        val rectangle = visibleRectangle ?: return
        subscribe(myAddressesUseCase.searchRoutes(rectangle), { list ->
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

    /** A tap on a pickup point's marker or bubble selects its address. */
    fun onPickupBubbleClick(id: String) {
        pickupPoints.firstOrNull { it.address.pickupPointId?.toString() == id }
            ?.let { onAddressSelected(it.address) }
    }

    open fun onAddressSelected(clientAddress: com.gartebex.model.ClientAddress) {}

    fun onDriverMarkerAdded(marker: Marker) {
        driverMarkers[marker.id] = marker
    }

    fun onRotatingDriverMarkerAdded(marker: Marker) {
        driverMarkers[marker.id] = marker
    }
}

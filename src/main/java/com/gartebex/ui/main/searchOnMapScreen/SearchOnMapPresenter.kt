/*
 * Drives a map screen where the user picks an address under a centred pin, then writes the choice
 * into an order, route or saved-address store and navigates back. setScreenData supplies the
 * navigation data whose previousScreenKey picks both the initScreen call and the branch taken in
 * navigateAfterConfirm. onPause sets awaitingLocation and puts the view into a loading state, and
 * onLocationChanged records lastLocation and restores the controls. onAddressSelected copies
 * lastLocation onto the address and keeps it as selectedAddress for the confirm step. The four
 * fields are shared between these callbacks, so their order matters.
 */
package com.gartebex.ui.main.searchOnMapScreen

import android.location.Location
import com.gartebex.geo.ModelMapper
import com.gartebex.model.ClientAddress
import com.gartebex.model.GeoPoint
import com.gartebex.model.MyAddress
import com.gartebex.model.VisibleRectangle
import com.gartebex.tracking.AddressWrapper
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.Cacheable
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.domain.usecase.Receipt
import com.gartebex.domain.usecase.RouteApi
import com.gartebex.ui.common.map.MapPresenter
import com.gartebex.ui.navigation.MyAddressDetailsScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import com.gartebex.ui.navigation.OrderCreationScreen
import com.gartebex.ui.navigation.ProcessingDestinationAddressesScreen
import com.gartebex.ui.navigation.Screens
import com.gartebex.ui.navigation.SearchOnMapScreenData
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class SearchOnMapPresenter(
    private val router: Router,
    private val serviceUseCase: Receipt,
    private val locationUseCase: Cacheable,
    private val orderUseCase: AppStateStore,
    private val orderProcessingUseCase: OrderSessionApi,
    private val rxBusCommon: RxBusCommon,
    myAddressesUseCase: RouteApi
) : MapPresenter<SearchOnMapView>(myAddressesUseCase, serviceUseCase, locationUseCase, rxBusCommon, router) {
    /**
     * With no screen data, previousScreenKey is null, so onFirstViewAttach skips initScreen and
     * navigateAfterConfirm takes the else branch: addRoutePoint, then navigateTo
     * OrderCreationScreen.
     */
    private var screenData: SearchOnMapScreenData? = null
    val previousScreenKey: String?
        get() = screenData?.previousScreenKey

    // Set while the map is being moved, cleared once the new location arrives
    private var awaitingLocation: Boolean = false
    /**
     * Last map centre from onLocationChanged; null until the first report, in which case
     * onAddressSelected keeps the address's own position.
     */
    private var lastLocation: Location? = null
    private var selectedAddress: ClientAddress? = null
    /**
     * The map is centred on the stored currentLocation while the marker shows deviceLocation, so
     * the two can differ.
     */
    override fun onResume() {
        super.onResume()
        val mapLatLng = locationUseCase.currentLocation
        val mapLocation = locationUseCase.deviceLocation
        viewState.showCurrentLocationMarker(mapLocation)
        centerMapOn(mapLatLng)
    }

    /**
     * previousScreenKey decides which store receives selectedAddress and which router call
     * follows; unmatched keys, including null, fall into the route-point branch.
     */
    fun navigateAfterConfirm() {
        when (previousScreenKey) {
            "addressDepartureFragment" -> {
                // This branch navigates whenever screenData is present, even if no address was
                // selected.
                if (screenData != null) {
                    if (selectedAddress != null) {
                        val point = selectedAddress!!.address.position
                        // The position is null if no location had arrived before selection; the
                        // pickup is still set, but currentLocation is left unchanged.
                        if (point != null) {
                            val location = ModelMapper.pointToLocation(point)
                            locationUseCase.setCurrentLocation(location)
                        }
                        rxBusCommon.post(AddressWrapper(selectedAddress!!.address))
                        orderUseCase.setPickup(selectedAddress!!)
                    }
                    // A position means an existing entry was being edited, so router.backTo is used;
                    // otherwise router.navigateTo is used.
                    if (screenData!!.currentAddressPosition != null) {
                        router.backTo(OrderCreationScreen())
                    } else {
                        router.navigateTo(OrderCreationScreen())
                    }
                }
            }
            "processingAddressDestinationFragment" -> {
                if (selectedAddress != null) {
                    orderProcessingUseCase.addRouteAddress(selectedAddress!!)
                    // After the address is added to the route, the router returns to the
                    // processing screen.
                    val processingScreenKey = ProcessingDestinationAddressesScreen(0L, emptyList())
                    router.backTo(processingScreenKey)
                }
            }
            "myAddressGeocodingFragment" -> {
                // For any back key other than "myAddressFragment", the existing MyAddress is
                // edited in place; for that key a new MyAddress(0L, "", address) replaces this
                // screen.
                if (screenData?.backToScreenKey != "myAddressFragment") {
                    if (screenData?.myAddress != null) {
                        if (selectedAddress != null) {
                            // The MyAddress inside screenData is mutated, and that same object is
                            // handed to the details screen.
                            screenData!!.myAddress!!.clientAddress = selectedAddress!!
                            val myAddressDetailsScreenData = screenData!!.myAddress
                            val myAddressDetailsScreen =
                                MyAddressDetailsScreen(myAddressDetailsScreenData)
                            router.backTo(myAddressDetailsScreen)
                        }
                    }
                } else if (selectedAddress != null) {
                    val myAddress =
                        MyAddress(0L, "", selectedAddress!!)
                    val myAddressDetailsScreen =
                        MyAddressDetailsScreen(myAddress)
                    router.replaceScreen(myAddressDetailsScreen)
                }
            }
            else -> {
                if (selectedAddress != null) {
                    if (screenData != null) {
                        // A position replaces that entry and returns early, so addRoutePoint below
                        // never runs for an edit.
                        if (screenData!!.currentAddressPosition != null) {
                            // setScreenData has already turned negative values into null, so this
                            // index is zero or more.
                            val index = screenData!!.currentAddressPosition!!
                            orderUseCase.setRoutePointAt(index, selectedAddress!!)
                            // Screens.createFrom resolves the key, which defaults to
                            // "orderCreationScreenFragment" when backToScreenKey is null.
                            val screenKey = screenData?.backToScreenKey ?: "orderCreationScreenFragment"
                            val screen = Screens.createFrom(screenKey)
                            router.backTo(screen)
                            return
                        }
                    }
                    orderUseCase.addRoutePoint(selectedAddress!!)
                    val backScreenKey = screenData?.backToScreenKey
                    // Any other back key, including null, goes through router.navigateTo to
                    // OrderCreationScreen.
                    when (backScreenKey) {
                        "orderCreationScreenFragment" -> router.backTo(OrderCreationScreen())
                        "oneScreenOrderCreationFragment" -> router.backTo(OneScreenOrderCreation())
                        else -> router.navigateTo(OrderCreationScreen())
                    }
                }
            }
        }
    }

    /**
     * Recentres the map and marker on the device; only in the departure flow does it also store
     * that location and query serviceInfo.
     */
    fun refreshLocation() {
        val mapLocation = locationUseCase.deviceLocation
        centerMapOn(mapLocation)
        viewState.updatePositionOfCurrentLocationMarker(mapLocation)
        if (previousScreenKey == "addressDepartureFragment") {
            locationUseCase.setCurrentLocation(mapLocation)
            subscribe(serviceUseCase.serviceInfo,
                {
                    // A "stub" service shows its note in place of the address field; any other
                    // kind shows loading together with address-not-found.
                    if (it.kind == "stub") {
                        it.note?.let { note -> viewState.setAddressText(note) }
                        viewState.hideAddressField()
                    } else {
                        viewState.showLoading()
                        viewState.showAddressNotFound()
                    }
                },
                {
                    // Errors are only logged, and the view keeps whatever state it had.
                    timber.log.Timber.e(it)
                })
        }
    }

    /**
     * A negative position is normalised to null; for example, -1 becomes null, so confirming adds
     * a new route point instead of calling setRoutePointAt(-1, …).
     */
    fun setScreenData(screenData: SearchOnMapScreenData?) {
        this.screenData = screenData
        if (this.screenData != null && this.screenData!!.currentAddressPosition != null && this.screenData!!.currentAddressPosition!!
                    < 0
        ) this.screenData!!.currentAddressPosition = null
    }

    /**
     * initScreen runs only if setScreenData supplied a previousScreenKey before this first attach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (previousScreenKey != null) {
            initScreen(previousScreenKey!!)
        }
    }

    fun goBack() {
        router.exit()
    }

    override fun onPause() {
        super.onPause()
        // The guard keeps repeated onPause calls from resetting the view again; only
        // onLocationChanged clears the flag.
        if (!awaitingLocation) {
            viewState.disableConfirmButton()
            viewState.showLocateMeButton()
            viewState.hideLocateMeButton()
            viewState.showLoading()
            viewState.showAddressField()
            awaitingLocation = true
        }
    }

    override fun onMapSizeChanged(mapWidth: Int, mapHeight: Int) {
        // The view positions the pin from the map's current width and height.
        viewState.centerPin(mapWidth, mapHeight)
    }

    override fun onLocationChanged(
        mapLatLng: Location,
        romZoom: VisibleRectangle?
    ) {
        // The base class handles the location first; this override then records it.
        super.onLocationChanged(mapLatLng, romZoom)
        lastLocation = mapLatLng
        // Only the first location after onPause restores the controls; later reports just update
        // lastLocation.
        if (awaitingLocation) {
            awaitingLocation = false
            // The marker follows the device, while the departure flow stores mapLatLng, the map
            // centre, as the current location.
            val mapLocation = locationUseCase.deviceLocation
            viewState.updatePositionOfCurrentLocationMarker(mapLocation)
            viewState.showCenterPin()
            viewState.hideProgress()
            viewState.showConfirmButton()
            if (previousScreenKey == "addressDepartureFragment") {
                locationUseCase.setCurrentLocation(mapLatLng)
                subscribe(serviceUseCase.serviceInfo,
                    {
                        if (it.kind == "stub") {
                            it.note?.let { note -> viewState.setAddressText(note) }
                            viewState.hideAddressField()
                        } else {
                            viewState.showLoading()
                            viewState.showAddressNotFound()
                        }
                    },
                    {
                        timber.log.Timber.e(it)
                    })
            }
        }
    }

    override fun onAddressSelected(clientAddress: ClientAddress) {
        // The argument itself is mutated: its position is overwritten with the map centre, so the
        // stored address matches where the pin stood.
        if (lastLocation != null) clientAddress.address.position =
            GeoPoint(
                lastLocation!!.latitude,
                lastLocation!!.longitude
            )
        selectedAddress = clientAddress
        val text = clientAddress.address.fullName
        viewState.showAddressText(text)
        // While a location is awaited, the loading indicator is left for onLocationChanged to
        // handle.
        if (!awaitingLocation) {
            viewState.hideLoading()
        }
    }

    override fun onErrorOccurred(e: Throwable) {
        timber.log.Timber.e(e)
    }

    override fun attachView(view: SearchOnMapView) {
        super.attachView(view)
        // On each attach of a "stub" service in the departure flow, the service message replaces
        // the address field.
        if (serviceUseCase.serviceKind == "stub") {
            if (previousScreenKey == "addressDepartureFragment") {
                serviceUseCase.serviceMessage?.let { viewState.setAddressText(it) }
                viewState.hideAddressField()
            }
        }
    }

    override fun detachView(view: SearchOnMapView) {
        super.detachView(view)
        // Clears the disposables on every detach, so work from subscribe calls is not kept for a
        // later view.
        disposables.clear()
    }
}

/*
 * Presents a map screen for choosing a pickup point. It tracks whether the screen is active
 * through the attached and inactive flags, which onStart, onStop and location changes switch. It
 * reacts to location and address events from the rx bus. Most paths end in loadOrderState, which
 * subscribes to serviceInfo and sends the record to handleStateEvent. A "service" record then
 * fetches drivers and a submission estimate, which become pin states, markers and messages. The
 * loggedIn and ordersEmpty flags, set in attachView, decide toolbar, menu and back behaviour, and
 * navigation passes GeocodingScreenData naming the source and target fragments.
 */
package com.gartebex.ui.main.departureAddressMapScreen

import android.location.Location
import com.gartebex.chat.fetchDrivers
import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.tracking.ClientAddressHolder
import com.gartebex.tracking.LocationChangedEvent
import com.gartebex.tracking.LocationUpdateEvent
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.Api
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.Cacheable
import com.gartebex.domain.usecase.Order
import com.gartebex.domain.usecase.OrderApi
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.domain.usecase.Receipt
import com.gartebex.domain.usecase.RouteApi
import com.gartebex.data.repository2.SettingsFlags
import com.gartebex.model.ClientAddress
import com.gartebex.model.Driver
import com.gartebex.model.GeoPoint
import com.gartebex.model.MyAddress
import com.gartebex.model.OrderType
import com.gartebex.model.TypedRecord
import com.gartebex.model.VisibleRectangle
import com.gartebex.geo.pointToLocation
import com.gartebex.ui.common.map.MapPresenter
import com.gartebex.ui.customView.MapPinState
import com.gartebex.ui.navigation.AddressDepartureScreen
import com.gartebex.ui.navigation.AddressDestinationScreen
import com.gartebex.ui.navigation.AgreementScreen
import com.gartebex.ui.navigation.GeocodingScreenData
import com.gartebex.ui.navigation.OrderCreationScreen
import com.gartebex.ui.navigation.OrdersListScreen
import ge.luckycab.client.R
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class DepartureMapPresenter(
    private val locationUseCase: Cacheable,
    private val serviceUseCase: Receipt,
    private val driversUseCase: Api,
    private val router: Router,
    private val generalDataSource: DataRepositoryImpl,
    private val rxBusCommon: RxBusCommon,
    private val estimationsUseCase: OrderApi,
    private val profileUseCase: Order,
    private val orderUseCase: AppStateStore,
    private val permissionUseCase: SettingsFlags,
    private val orderProcessingUseCase: OrderSessionApi,
    private val myAddressesUseCase: RouteApi
) : MapPresenter<DepartureAddressMapView>(
    myAddressesUseCase,
    serviceUseCase,
    locationUseCase,
    rxBusCommon,
    router
){

    /**
     * Set from isSignedIn in attachView. onStart, onLocationChanged, onStop and updateControls
     * read it to pick between toolbar handling and the registration arrow animations.
     */
    private var loggedIn = false
    /**
     * Written only by a successful getShortOrders result. It stays false when the user is not
     * signed in or the request fails, so onMenuClick then falls through to onBackClick.
     */
    private var ordersEmpty = false
    /**
     * Set to true once in onStart and never reset here, so the body of onStart runs at most once
     * for each presenter. attachView checks it before loading drivers.
     */
    private var attached = false
    /**
     * Starts true. onStart or the next onLocationChanged clears it, and onStop sets it again.
     * While it is true, handleStateEvent and showFreeCars skip their UI changes.
     */
    private var inactive = true

    /**
     * Filled by a ClientAddressHolder event. It overrides the next address passed to
     * onAddressSelected, then is cleared, so it applies once.
     */
    private var pendingAddress: ClientAddress? = null
    private var zoom = 0f
    private var pendingSameAddress = false

    override fun onStart() {
        super.onStart()
        // A repeated onStart returns here. After onStop, only onLocationChanged makes the screen
        // active again.
        if (attached) return
        attached = true
        if (inactive) {
            inactive = false
            viewState.run {
                if (loggedIn) {
                    showToolbar()
                } else {
                    startRegistrationArrowAnimations()
                }
                showAddressLayout()
                showFooter()
            }
            // Besides recentring, this reloads the order state and refreshes the my-location
            // button.
            moveToCurrentLocation()
        }
    }

    override fun onViewSizeChanged(width: Int, height: Int) {
        viewState.updatePinPosition(width, height)
    }

    override fun onLocationChanged(location: Location, visibleRectangle: VisibleRectangle?) {
        super.onLocationChanged(location, visibleRectangle)
        // onAddressSelected later copies this location into the pickup position.
        locationUseCase.currentLocation = location
        // The first location change after onStop reactivates the screen. Unlike onStart, it does
        // not show the address layout or the footer again.
        if (inactive) {
            inactive = false
            viewState.run {
                if (loggedIn) {
                    showToolbar()
                } else {
                    startRegistrationArrowAnimations()
                }
            }
        }
    }

    override fun onAddressSelected(address: ClientAddress) {
        // If an address from a ClientAddressHolder event is pending, it wins. Example: the event
        // stored A and the geocoder then reports B, so A becomes the pickup.
        var selectedAddress = address
        pendingAddress?.let {
            selectedAddress = it
        }
        pendingAddress = null
        val location = locationUseCase.currentLocation
        // The address's own coordinates are replaced by the current map location, whatever the
        // geocoder returned.
        selectedAddress.address.position = GeoPoint(location.latitude, location.longitude)
        orderUseCase.pickup = selectedAddress
        val myAddress = selectedAddress.address
        // The label needs both street and house number to take the "Street, 12" form. Otherwise
        // the alias name is used, and failing that, fullName. A street with no house number falls
        // to the alias or fullName.
        val address = when {
            myAddress.houseNumber != null && myAddress.street != null -> {
                buildString {
                    myAddress.street?.let {
                        append(it.name)
                    }
                    myAddress.houseNumber?.let {
                        append(", ${it.name}")
                    }
                }
            }
            myAddress.alias != null -> {
                buildString {
                    myAddress.alias?.let {
                        append(it.name)
                    }
                }
            }
            else -> {
                myAddress.fullName
            }
        }
        viewState.setAddressName(address)
        // The address layout is shown again only while active. onStop leaves the screen in its
        // searching layout.
        if (!inactive) {
            viewState.showAddressLayout()
        }
        // Reloads the service state so the pin and estimate follow the new pickup.
        loadOrderState()
    }

    override fun attachView(view: DepartureAddressMapView) {
        super.attachView(view)
        // The state request starts before loggedIn is refreshed.
        loadOrderState()
        loggedIn = profileUseCase.isSignedIn()
        // Favourite addresses and payment methods are loaded only when isSignedIn is true. Otherwise
        // the controls are updated at once.
        if (loggedIn) {
            subscribe(myAddressesUseCase.getMyAddresses(), { addressesList ->
                viewState.showFavoriteAddresses(addressesList)
            }) { throwable ->
                timber.log.Timber.e(throwable)
            }
            // Both the success path and the error path call updateControls, so the toolbar is set
            // up even when the order list fails to load. On error, ordersEmpty keeps its old
            // value.
            subscribe(orderProcessingUseCase.getShortOrders(), {
                ordersEmpty = it.isEmpty()
                updateControls()
            }) { throwable ->
                timber.log.Timber.e(throwable)
                updateControls()
            }
            // Drivers are loaded here only if onStart has already run.
            if (attached) {
                loadOrders()
            }
        } else {
            updateControls()
        }
    }

    override fun detachView(view: DepartureAddressMapView) {
        super.detachView(view)
        disposable?.dispose()
    }

    fun updatePermissionState() {
        // If user removes any of the permissions we should show warning message
        if (!(permissionUseCase.isGpsEnabled && permissionUseCase.isLocationPermissionGranted)) {
            viewState.disableMyLocationButton()
        } else {
            viewState.enableMyLocationButton()
        }
    }

    fun isOrdersEmpty() = ordersEmpty

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A LocationChangedEvent recentres the map on the device location.
        observeEvent<LocationChangedEvent>(rxBusCommon) {
            moveToCurrentLocation()
        }
        observeEvent<LocationUpdateEvent>(rxBusCommon) {
            // The device marker always moves. In auto mode the map also recentres and soundEnabled
            // is turned off.
            viewState.updatePositionOfCurrentLocationMarker(locationUseCase.deviceLocation)
            if (generalDataSource.isAutoMode) {
                moveToCurrentLocation()
                generalDataSource.soundEnabled = false
            }
        }
        // The address is kept as pending even when it has no position. The map moves and
        // handleLocation runs only when a position exists.
        observeEvent<ClientAddressHolder>(rxBusCommon) { event ->
            pendingAddress = event.clientAddress
            val destination = event.clientAddress.address.position
            if (destination != null) {
                val newLocation = destination.pointToLocation()
                viewState.moveMapToPoint(newLocation)
                handleLocation(newLocation)
            }
        }
    }

    fun onDestinationClick() {
        // With no tariffs, or an empty list, nothing happens. Otherwise the first tariff's id is
        // stored.
        val tariff = serviceUseCase.tariffs?.firstOrNull() ?: return
        val tariffId = tariff.id
        orderUseCase.tariffId = tariffId
        viewState.hideGpsInfo()
        // The pickup is overwritten only when getCurrentAddress returns an address.
        getCurrentAddress()?.let {
            orderUseCase.pickup = it
        }
        val clientType = serviceUseCase.mainInterfaceType
        // SIMPLE goes straight to order creation. Every other type opens the destination search,
        // with the advanced flag true only for ADVANCED.
        val screen = if (clientType == OrderType.SIMPLE) {
            OrderCreationScreen()
        } else {
            val advanced = clientType == OrderType.ADVANCED
            val data = GeocodingScreenData("addressDestinationFragment", "departureMapFragment", advanced)
            AddressDestinationScreen(data)
        }
        router.navigateTo(screen)
    }

    fun onBackClick() {
        // A user who is not signed in leaves the whole chain. A signed-in user with no orders
        // exits this screen, and one with orders has it replaced by the order list.
        if (!profileUseCase.isSignedIn()) {
            router.finishChain()
        } else if (ordersEmpty) {
            router.exit()
        } else {
            router.replaceScreen(OrdersListScreen())
        }
    }

    fun onDepartureAddressClick(selectedAddress: String) {
        val data = GeocodingScreenData("addressDepartureFragment", "departureMapFragment", isNeedSearchOnMap = false, selectedAddress = selectedAddress)
        router.navigateTo(AddressDepartureScreen(data))
    }

    fun onDestinationAddressClick() {
        val data = GeocodingScreenData("addressDestinationFragment", "departureMapFragment", true)
        router.navigateTo(AddressDestinationScreen(data))
    }

    fun checkLocationAndGps() {
        // Permission is checked before GPS, so the GPS message can appear only once permission is
        // granted. Either failure sets soundEnabled to true.
        if (!permissionUseCase.isLocationPermissionGranted) {
            viewState.showGeocodingUnavailable()
            generalDataSource.soundEnabled = true
            return
        }
        if (!permissionUseCase.isGpsEnabled) {
            viewState.showGpsUnavailable()
            generalDataSource.soundEnabled = true
        }
    }

    fun onMyAddressSelected(item: MyAddress) {
        val destination = item.clientAddress
        // The route is reset so the chosen address is its only point.
        orderUseCase.clearRoutePoints()
        orderUseCase.addRoutePoint(destination)
        if (serviceUseCase.serviceKind != "stub") {
            // If no pickup is set yet, this takes the first nearest address, so nearestAddresses
            // must not be empty.
            val address = orderUseCase.getPickup()?.address ?: locationUseCase.nearestAddresses.first()
            orderUseCase.pickup = ClientAddress(address)
        }
        // The "stub" kind opens the departure search, with myAddressFragment as its source. Every
        // other kind opens order creation.
        val screen = when (serviceUseCase.serviceKind) {
            "stub" -> {
                val data = GeocodingScreenData("addressDepartureFragment", "myAddressFragment", false)
                AddressDepartureScreen(data)
            }
            else -> {
                OrderCreationScreen("myAddressFragment")
            }
        }
        router.navigateTo(screen)
    }

    fun moveToCurrentLocation() {
        // The flag is set before the state request, and a later "same" record clears it.
        pendingSameAddress = true
        val location = locationUseCase.deviceLocation
        // Both the stored current location and the map follow the device location, so the pin and
        // the stored pickup location match.
        locationUseCase.currentLocation = location
        viewState.run {
            updatePositionOfCurrentLocationMarker(location)
            moveMapToPoint(location)
        }
        loadOrderState()
        updatePermissionState()
    }

    fun onMenuClick() {
        // The drawer opens only when there are no orders. Otherwise the menu acts like back.
        if (ordersEmpty) {
            viewState.openDrawer()
        } else {
            onBackClick()
        }
    }

    fun onAgreementClick() {
        router.navigateTo(AgreementScreen("departureMapFragment"))
    }

    override fun onStop() {
        super.onStop()
        // Repeated onStop calls do nothing until the screen is made active again.
        if (inactive) return
        inactive = true
        viewState.run {
            if (loggedIn) {
                hideToolbar()
            } else {
                stopRegistrationArrowAnimations()
            }
            hideAddressLayout()
            lockAcceptAndNavigationButtons()
            hideMessage()
            hideLocationButton()
            updateMarkerAddress()
            hideFooter()
            setPinState(MapPinState.SearchingState)
        }
    }

    fun setZoom(value: Float) {
        zoom = value
        viewState.setCopyrightOverlayPaddingBottom(zoom)
    }

    private fun handleStateEvent(event: TypedRecord) {
        // Records of any kind other than "stub", "same" or "service" are ignored.
        when(event.kind) {
            "stub" -> {
                // For "stub", the accept and navigation buttons are locked, and the note is shown
                // only when it is not null.
                viewState.run {
                    lockAcceptAndNavigationButtons()
                    event.note?.let {
                        showMessage(it)
                    }
                }
            }
            "same" -> {
                viewState.setPinState(MapPinState.EmptyState)
                if (pendingSameAddress) {
                    pendingSameAddress = false
                }
            }
            "service" -> {
                // The UI is restored only while active. The tariff, driver and estimate steps
                // below run either way.
                if (!inactive) {
                    viewState.run {
                        setPinState(MapPinState.EmptyState)
                        showLocationButton()
                        showFooter()
                        unlockAcceptAndNavigationButtons()
                        showDriverMarkers()
                    }
                }
                // With no items, only the driver list is reloaded. tariffId and the estimate request
                // are skipped.
                if (event.items.isNullOrEmpty()) {
                    loadOrders()
                    return
                }
                // The first item's id becomes the order tariff. Example: items with ids 7 and 3
                // give a tariffId of 7.
                val tariffId = event.items.first().id
                orderUseCase.tariffId = tariffId
                serviceUseCase.tariffs?.let { tariffsFromService ->
                    if (!tariffsFromService.isNullOrEmpty()) {
                        // findLast picks the last tariff with a matching id. If none matches,
                        // selectTariff is skipped, but reset and loadOrders still run. If tariffs
                        // is null or empty, drivers are not reloaded on this path.
                        val tariff = tariffsFromService.findLast { it.id == tariffId }
                        tariff?.let {
                            orderUseCase.selectTariff(tariff)
                        }
                        orderUseCase.reset()
                        loadOrders()
                    }
                }
                // The estimate is requested even when no tariff matched. Errors are only logged
                // and leave the pin as it was.
                subscribe(estimationsUseCase.getSubmissionMinutes(tariffId), {
                    showCarsCount(it)
                }, {
                    timber.log.Timber.e(it)
                })

            }
        }
    }

    private fun loadOrderState() {
        subscribe(serviceUseCase.serviceInfo, {
            handleStateEvent(it)
        }) { throwable -> timber.log.Timber.e(throwable) }
    }

    private fun showCarsCount(countCarInProgress: Int) {
        // A "contractor" title always shows SadState. Otherwise a count of -1 shows
        // ContractorState, and any other count, for example 4, shows WaitingTimeState(4).
        if (orderUseCase.getOrderInfo().title == "contractor") {
            viewState.setPinState(MapPinState.SadState)
        } else {
            if (countCarInProgress == -1) {
                viewState.setPinState(MapPinState.ContractorState)
            } else {
                viewState.setPinState(MapPinState.WaitingTimeState(countCarInProgress))
            }
        }
    }

    private fun updateControls() {
        viewState.run {
            // toggleToolbar follows the logged-in state. initToolbar takes ordersEmpty, so the
            // toolbar shows the menu icon only when the order list is empty.
            toggleToolbar(loggedIn)
            if (loggedIn) {
                initToolbar(ordersEmpty)
                showToolbar()
            } else {
                hideToolbar()
            }
            // The "stub" kind locks the buttons after the toolbar setup, whatever the login state.
            if (serviceUseCase.serviceKind == "stub") {
                lockAcceptAndNavigationButtons()
            }
        }
    }

    private fun loadOrders() {
        // A failed driver request clears all markers by passing an empty list.
        subscribe(driversUseCase.fetchDrivers(), {
            showFreeCars(it)
        }) {
            viewState.updateDriverMarkers(listOf())
        }
    }

    private fun showFreeCars(clients: List<Driver>) {
        viewState.run {
            // The not-found message needs an empty list, an active screen and a title other than
            // "contractor". In every other case it is hidden. The markers are updated either way,
            // and an empty list removes them.
            if (clients.isEmpty() && !inactive && orderUseCase.getOrderInfo().title != "contractor") {
                showMessage(R.string.departure_map_message_free_cars_not_found)
            } else {
                hideMessage()
            }
            updateDriverMarkers(clients)
        }
    }

}

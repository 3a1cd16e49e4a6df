/*
 * Runs a single map screen where the user sets a pickup point and destinations, sees nearby
 * drivers, tariffs and arrival estimates, and places an order. Order state such as pickup, route
 * points, tariff id, order time and estimation token is read from and written to orderUseCase.
 * Results go to the Moxy view state, and navigation goes through the Cicerone router. Bus
 * subscriptions are set up in onFirstViewAttach, while attachView and onResume copy the stored
 * route points into the local addresses list and redraw the map. Choosing a tariff stores its id,
 * replaces the arrival-minutes subscription and reloads nearest drivers. Order creation is guarded
 * so that only one create request runs until it succeeds or fails.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import android.app.Application
import android.location.Location
import com.gartebex.CapabilityType
import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.tracking.ClientAddressHolder
import com.gartebex.tracking.LocationChangedEvent
import com.gartebex.tracking.LocationUpdateEvent
import com.gartebex.tracking.RideStatus
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.Api
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.Cacheable
import com.gartebex.domain.usecase.ChatPath
import com.gartebex.domain.usecase.Order
import com.gartebex.domain.usecase.OrderApi
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.domain.usecase.ProfileApi
import com.gartebex.domain.usecase.Receipt
import com.gartebex.domain.usecase.RouteApi
import com.gartebex.data.repository2.SettingsFlags
import com.gartebex.mapicons.MessageDialog.ProgressTrackerBuilder
import com.gartebex.geo.ModelMapper
import com.gartebex.model.Address
import com.gartebex.model.BalanceInfo
import com.gartebex.model.ClientAddress
import com.gartebex.model.Driver
import com.gartebex.model.EstimationOrder
import com.gartebex.model.GeoPoint
import com.gartebex.model.OrderType
import com.gartebex.model.PickupPointMarker
import com.gartebex.model.Polyline
import com.gartebex.model.Tariff
import com.gartebex.model.TypedRecord
import com.gartebex.model.VisibleRectangle
import com.gartebex.dto.SimpleIdNetworkModel
import com.gartebex.ui.common.map.MapPresenter
import com.gartebex.ui.customView.MapPinState
import com.gartebex.ui.navigation.AddressDepartureScreen
import com.gartebex.ui.navigation.AddressDestinationScreen
import com.gartebex.ui.navigation.AddressDetailsEditScreen
import com.gartebex.ui.navigation.AgreementScreen
import com.gartebex.ui.navigation.DestinationAddressesScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.GeocodingScreenData
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.ui.navigation.OrdersListScreen
import com.gartebex.ui.navigation.PaymentSelectionScreen
import com.gartebex.ui.navigation.RangeOptionsScreen
import com.gartebex.ui.navigation.ReplenishmentSelectionScreen
import com.gartebex.ui.navigation.TimePickerScreen
import com.gartebex.util.anyMatches
import com.gartebex.util.getHiveException
import com.gartebex.util.isConnectionError
import ge.luckycab.client.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.util.concurrent.Callable
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import timber.log.Timber

@InjectViewState
class OneScreenOrderCreationPresenter(
        private val rxBusCommon: RxBusCommon,
        private val orderUseCase: AppStateStore,
        private val permissionUseCase: SettingsFlags,
        private val profileUseCase: Order,
        private val loyaltyProgramUseCase: ProfileApi,
        private val payInfoUseCase: ChatPath,
        private val router: Router,
        private val context: Application,
        private val serviceUseCase: Receipt,
        private val locationUseCase: Cacheable,
        private val estimationsUseCase: OrderApi,
        private val orderProcessingUseCase: OrderSessionApi,
        private val driversUseCase: Api,
        private val generalDataSource: DataRepositoryImpl,
        myAddressesUseCase: RouteApi
) : MapPresenter<OneScreenOrderCreationView>(
        myAddressesUseCase, serviceUseCase, locationUseCase, rxBusCommon, router
) {

    var previousScreenKey: String? = null
    private var mapZoom: Float = 0.toFloat()
    /**
     * When true, showRoute only moves the device-location marker instead of zooming or moving the
     * camera to the route. onPermissionGranted sets it and resetUserLocation clears it.
     */
    private var followUserLocation = false
    /**
     * Cached from profileUseCase in attachView and onFirstViewAttach. updateLoginState reads it to
     * choose the toolbar state.
     */
    private var isLoggedIn: Boolean = false
    /**
     * Set from outside through setActiveOrder. It decides whether the orders button opens the
     * drawer or goes back to the orders list.
     */
    private var hasActiveOrder: Boolean = false
    /**
     * Set on the first onResume and not cleared by onPause, so later resumes return early.
     * attachView also checks it before requesting drivers.
     */
    private var resumed: Boolean = false
    /**
     * While true, the no-free-cars message and the empty-pin and drivers display are suppressed.
     * The first camera idle or resume clears it, and onPause sets it again.
     */
    private var isFirstRun = true
    /**
     * Makes the first address reported to onAddressSelected become the departure. It is cleared on
     * pause so the same happens after resuming, and it is set when refreshAddresses moves the
     * camera to a stored pickup.
     */
    private var isInitialLocationSet: Boolean = false
    /**
     * Set by checkPermissions when permission or GPS is missing. onPermissionGranted consumes it
     * once.
     */
    private var pendingPermissionRetry: Boolean = false

    /**
     * Balance info supplied through setEstimate. onCreateOrderClick compares it against a
     * threshold or the first breakdown entry.
     */
    private var estimate: BalanceInfo? = null
    private var orderType: OrderType? = null
    /**
     * Set before the create request and reset in both onOrderCreated and onOrderError, so repeated
     * taps start only one request.
     */
    private var isOrdering: Boolean = false
    /**
     * Address taken from a ClientAddressHolder event. setDeparture uses it in place of its own
     * argument once, then clears it.
     */
    private var pendingAddress: ClientAddress? = null

    /**
     * Holds the arrival-minutes subscription from subscribeToEstimate. It is disposed before each
     * new one, so only the latest tariff's minutes reach the pin.
     */
    private var driversSubscription: Disposable? = null
    /**
     * Holds the service-info subscription. It is disposed and replaced on every
     * subscribeToAddresses call, so this field keeps one active subscription.
     */
    private var addressesSubscription: Disposable? = null
    /**
     * Last tariff handled by selectTariff. Passing the same id again does nothing.
     */
    private var selectedTariffId: Long? = null
    /**
     * Lets refreshRoute recentre on the device location only the first time.
     */
    private var isFirstShow = true

    /**
     * Local copy of orderUseCase.routePoints. It is used to detect route changes, and whether it
     * is empty switches the screen between choosing a pickup with the pin and showing a route.
     */
    private val addresses = ArrayList<Address>()
    /**
     * Route geometry from the last applied estimate. It is replaced only when it differs point by
     * point.
     */
    private val routePoints = ArrayList<GeoPoint>()

    /**
     * True when the stored payment preference key is "contractor". It hides the no-cars message,
     * forces the sad pin and skips the bonus check.
     */
    private val isContractorClient: Boolean
        get() = orderUseCase.paymentPreferences.key == "contractor"

    override fun attachView(view: OneScreenOrderCreationView) {
        super.attachView(view)
        isLoggedIn = profileUseCase.isSignedIn()
        // Service info is subscribed only while no route is stored.
        if (addresses.isEmpty()) {
            subscribeToAddresses()
        }
        if (profileUseCase.isSignedIn()) {
            val method = ModelMapper.toPaymentMethodFromPreferences(orderUseCase.paymentPreferences)
            viewState.showPaymentPreference(method)
            if (addresses.isEmpty()) {
                // Bonuses are loaded only when there is no route, the payment method is not
                // contractor and the loyalty program type is not "none".
                val hasService = serviceUseCase.loyaltyProgramType != "none"
                if (method.kind != "contractor" && hasService) {
                    subscribeSingle(loyaltyProgramUseCase.bonuses, OrderEventHandler(this), SilentErrorLogger)
                }
            }
            if (resumed) requestDrivers()
        }
        // An order time value of "0" means no preorder time, so the time row stays hidden.
        if (orderUseCase.orderTime.value != "0") {
            viewState.setOrderDelayMenuStatus(true)
            val orderTime = orderUseCase.orderTime
            // A relative order time is an offset added to the current time in milliseconds: a
            // value of "900000" becomes now plus 15 minutes. Any other type passes the stored
            // value unchanged.
            val preorderTime = if (orderTime.type == "relative") {
                (System.currentTimeMillis() + java.lang.Long.parseLong(orderTime.value)).toString()
            } else {
                orderTime.value
            }
            viewState.showOrderTimeDelay(preorderTime)
            viewState.showToBook()
        }
        if (orderUseCase.routePoints.isEmpty()) {
            viewState.hideDistance()
        }
        // The addresses are refreshed before checkDestinationNeeded, which may navigate away.
        refreshAddresses()
        checkDestinationNeeded()
        // Signed-in users get their short orders list loaded. Signed-out users only get the
        // toolbar state updated.
        if (isLoggedIn) {
            subscribeSingle(orderProcessingUseCase.shortOrders, OrdersListHandler(this), LoadErrorHandler(this))
            if (resumed) requestDrivers()
        } else {
            updateLoginState()
        }
    }

    override fun detachView(view: OneScreenOrderCreationView) {
        super.detachView(view)
        // Disposing the location subscription stops location updates from reaching a detached
        // view.
        val disp = getLocationDisposable()
        disp?.dispose()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        isLoggedIn = profileUseCase.isSignedIn()
        val paymentEnabled = serviceUseCase.paymentEnabled
        // paymentEnabled is compared with == true, so any value other than true skips loading
        // payment settings.
        if (isLoggedIn && paymentEnabled == true) {
            subscribeSingle(payInfoUseCase.paymentSettings, PresenterBalanceCheck(this), ThrowableLogger)
        }
        // A location change refreshes the my-location button and recentres the camera on the
        // device.
        subscribeToEvent(rxBusCommon, LocationChangedEvent::class.java,
                {
                    updatePermissionButtons()
                    updateMapLocation()
                })
        // Each location update retries a pending permission flow and moves the device marker. In
        // auto mode it also recentres the camera and turns sound off.
        subscribeToEvent(rxBusCommon, LocationUpdateEvent::class.java, { onPermissionGranted() })
        subscribeToEvent(rxBusCommon, LocationUpdateEvent::class.java, {
            viewState.updatePositionOfCurrentLocationMarker(locationUseCase.deviceLocation)
            if (generalDataSource.isAutoMode) {
                updateMapLocation()
                generalDataSource.setSoundEnabled(false)
            }
        })
        // An address picked elsewhere is stored as pending, so the next setDeparture uses it. If
        // the address has a position, the camera moves there and that spot is selected.
        subscribeToEvent(rxBusCommon, ClientAddressHolder::class.java, {
            setPendingAddress(it.clientAddress)
            it.clientAddress.address.position?.let { p ->
                val loc = ModelMapper.pointToLocation(p)
                viewState.moveCameraTo(loc)
                onLocationSelected(loc)
            }
        })
        subscribeToEvent(rxBusCommon, RideStatus::class.java, {
            viewState.showPriceChangeDialog()
        })

        setScreenSource("oneScreenOrderCreationFragment")
        // The order type starts from the service's main interface type. checkDestinationNeeded
        // resets it to that type again.
        orderType = serviceUseCase.mainInterfaceType
        viewState.setCurrencySign(orderUseCase.currencySign)
    }

    override fun onResume() {
        super.onResume()
        // Clearing the local copy makes refreshAddresses see a difference, so the route is always
        // reloaded and redrawn on resume.
        addresses.clear()
        refreshAddresses()
        // Only the first resume moves the camera to the device location.
        if (resumed) return
        resumed = true
        if (isFirstRun) {
            isFirstRun = false
            updateMapLocation()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!isFirstRun) {
            isFirstRun = true
            // The pin goes back to searching until the next camera idle clears isFirstRun.
            viewState.setPinState(MapPinState.SearchingState)
        }
        isInitialLocationSet = false
    }

    override fun onCameraIdle(location: Location, rectangle: VisibleRectangle?) {
        // Without a route, the idle position is passed to the base map handling and stored as the
        // current location, which setDeparture later uses for addresses that are not pickup
        // points. With a route, only the pickup points are refreshed.
        if (addresses.isEmpty()) {
            super.onCameraIdle(location, rectangle)
            locationUseCase.setCurrentLocation(location)
        } else {
            updatePickupPoints()
        }
        if (isFirstRun) {
            isFirstRun = false
        }
    }

    private fun subscribeToAddresses() {
        addressesSubscription?.dispose()
        addressesSubscription = subscribeObservable(serviceUseCase.serviceInfo,
                { handleOrderEvent(it) },
                { Timber.e(it) })
    }

    /**
     * Handles three record kinds and ignores any others. "stub" shows the note and disables the
     * buttons, "same" empties the pin, and "service" activates the screen and loads tariffs and
     * estimates.
     */
    fun handleOrderEvent(record: TypedRecord) {
        when (record.kind) {
            "stub" -> {
                with(viewState) {
                    record.note?.let { showHint(it) }
                    disableButtons()
                }
            }
            "same" -> {
                viewState.setPinState(MapPinState.EmptyState)
            }
            "service" -> {
                with(viewState) {
                    activateButtons()
                    if (!isFirstRun) {
                        setPinState(MapPinState.EmptyState)
                        showDrivers()
                    }
                }
                updateTariffs()
                val list = record.items
                // With no tariff selected yet, the first listed tariff is stored and estimated.
                // Otherwise the stored tariff is re-estimated, and nothing happens if neither
                // exists.
                if (!list.isNullOrEmpty() && generalDataSource.selectedTariff == null) {
                    val selected = list.first().id
                    updateSelectedTariff(selected)
                    subscribeToEstimate(selected)
                } else {
                    generalDataSource.selectedTariff?.let { subscribeToEstimate(it.id) }
                }
            }
        }
    }

    fun showDrivers(drivers: List<Driver>) {
        val view = viewState
        // The not-found message appears only for an empty list after the first run and for
        // non-contractor clients. Otherwise any message is hidden.
        if (drivers.isEmpty() && !isFirstRun && !isContractorClient) {
            view.showTitleText(R.string.departure_map_message_free_cars_not_found)
        } else {
            view.hideMessage()
        }
        view.updateDriverMarkers(drivers)
    }

    /**
     * A null tariff id is passed straight to getNearestDrivers. Results go to ListUpdateHandler
     * and errors to EmptyListOnError.
     */
    private fun requestDrivers(tariffId: Long? = null) {
        subscribeSingle(driversUseCase.getNearestDrivers(tariffId),
                ListUpdateHandler(this),
                EmptyListOnError(this))
    }

    fun showEstimateState(arrivalTime: Int) {
        with(viewState) {
            // Contractor clients always get the sad pin. For others, -1 selects ContractorState
            // and any other value is shown as minutes, for example 7 gives WaitingTimeState(7).
            if (isContractorClient) {
                setPinState(MapPinState.SadState)
            } else if (arrivalTime == -1) {
                setPinState(MapPinState.ContractorState)
            } else {
                setPinState(MapPinState.WaitingTimeState(arrivalTime))
            }
        }
    }

    fun refreshRoute() {
        if (isFirstShow) {
            isFirstShow = false
            updateMapLocation()
        }
        showRoute(addresses, routePoints)
    }

    fun showPolyline(polyline: Polyline) {
        viewState.drawRoute(polyline.points, polyline.strokeWidth)
    }

    fun setOrderType(orderType: OrderType) {
        this.orderType = orderType
    }

    fun setActiveOrder(activeOrder: Boolean) {
        hasActiveOrder = activeOrder
    }

    fun isOrderActive(): Boolean = hasActiveOrder

    fun onLocationSelected(location: Location) {
        selectLocation(location)
    }

    fun setPendingAddress(item: ClientAddress) {
        pendingAddress = item
    }

    /**
     * A destination is required when the main interface is ADVANCED, there are no route points,
     * and the current order type is SIMPLE, SIMPLE_ADVANCED or ADVANCED_SIMPLE. For example,
     * orderType SIMPLE opens the destination screen, after which orderType becomes ADVANCED, so
     * later calls do not open it again unless setOrderType changes it.
     */
    private fun checkDestinationNeeded() {
        val value = Single.fromCallable(Callable {
            var needDestination = false
            if (serviceUseCase.mainInterfaceType == OrderType.ADVANCED) {
                if (orderUseCase.routePoints.isNullOrEmpty() && (orderType == OrderType.SIMPLE
                                || orderType == OrderType.SIMPLE_ADVANCED
                                || orderType == OrderType.ADVANCED_SIMPLE)) {
                    needDestination = true
                }
            }
            this@OneScreenOrderCreationPresenter.orderType = serviceUseCase.mainInterfaceType
            needDestination
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe({ isNeedToOpenDestinationScreen ->
            if (isNeedToOpenDestinationScreen) {
                val data = GeocodingScreenData("addressDestinationFragment", "oneScreenOrderCreationFragment",
                        true)
                val screen = AddressDestinationScreen(data)
                router.navigateTo(screen)
            }
        }, { Timber.e(it) })
        // The subscription is kept in compositeDisposable with the presenter's other
        // subscriptions.
        compositeDisposable.add(value)
    }

    fun updatePermissionButtons() {
        // The my-location button is enabled only when GPS is on and location permission is
        // granted.
        if (permissionUseCase.isGpsEnabled && permissionUseCase.isLocationPermissionGranted) {
            viewState.enableMyLocationButton()
        } else {
            viewState.disableMyLocationButton()
        }
    }

    fun onPermissionGranted() {
        // Acts only once after checkPermissions has armed a retry, then enables following the
        // user's location.
        if (pendingPermissionRetry) {
            followUserLocation = true
            updateMapLocation()
            pendingPermissionRetry = false
        }
    }

    private fun createOrder() {
        // isOrdering is set before the request, so a second tap while it is in flight does
        // nothing.
        if (!isOrdering) {
            isOrdering = true
            val order = orderUseCase.createOrder()
            subscribeSingle(order, { onOrderCreated(it) }, { onOrderError(it) })
        }
    }

    fun onOrderError(exception: Throwable) {
        // Resetting the flag first lets the user retry after any failure.
        isOrdering = false
        // A null result here always leads to the fail screen branch.
        val hiveException = exception.getHiveException()
        // Error code -10070 only shows the price-change dialog; every other failure opens the fail
        // screen, which is told whether it was a connection error.
        if (hiveException != null && hiveException.code == -10070) {
            viewState.showPriceChangeDialog()
        } else {
            router.replaceScreen(FailScreen(FailScreenData("departureMapFragment", null, null,
                    null, exception.isConnectionError())))
        }
    }

    fun onOrderCreated(order: SimpleIdNetworkModel) {
        isOrdering = false
        // The stored route and order state are cleared before leaving. The orders list becomes the
        // root screen and the processing screen is pushed on top of it.
        orderUseCase.clearRoutePoints()
        orderUseCase.reset()
        router.newRootScreen(OrdersListScreen())
        router.navigateTo(OrderProcessingScreen(order.id))
    }

    /**
     * Prefers the street line, then the full name, and finally a generic map-point string when
     * both are empty.
     */
    private fun getAddressText(address: Address): String {
        return when {
            address.streetLine.isNotEmpty() -> address.streetLine
            address.fullName.isNotEmpty() -> address.fullName
            else -> context.getString(R.string.point_to_maps)
        }
    }

    private fun refreshAddresses() {
        val allAddresses = orderUseCase.routePoints
        if (allAddresses.isNotEmpty()) {
            with(viewState) {
                showAddAddressIcon()
                setDestinationTextColor(R.color.colorTextDark)
                // Several points are joined with " # " between them, for example "Main St" and
                // "Park" become "Main St # Park". A single point is shown on its own.
                val addressText = if (allAddresses.size > 1) {
                    val lastIndex = allAddresses.size - 1
                    allAddresses.mapIndexed { index, item ->
                        getAddressText(item) + if (index != lastIndex) " # " else ""
                    }.joinToString("").trim()
                } else {
                    getAddressText(allAddresses[0])
                }
                // The city label comes from the first route point's admin component and is skipped
                // when that is null.
                val adminName = allAddresses.firstOrNull()?.adminComponent?.name
                if (adminName != null) {
                    setCityDestinationAddress(adminName)
                }
                showDestinationAddresses(addressText, allAddresses.size)
                if (orderUseCase.isFirstRoutePointInPickupArea) {
                    hideCityAddress()
                }
            }
        } else {
            with(viewState) {
                hideCityDestinationAddress()
                hideAddAddressIcon()
                setDestinationAddress(R.string.to_vojge)
            }
        }
        orderUseCase.pickup?.let {
            with(viewState) {
                // The camera moves to the stored pickup only while no local route is loaded.
                // Marking the initial location as set stops onAddressSelected from overwriting the
                // departure.
                if (addresses.isEmpty()) {
                    it.address.position?.let {
                        val loc = ModelMapper.pointToLocation(it)
                        moveCameraTo(loc)
                    }
                    isInitialLocationSet = true
                }
                showDepartureAddress(it)
                if (orderUseCase.isFirstRoutePointInPickupArea) {
                    hideCityAddress()
                }
            }
        }
        updateOrderDetails()
        // The route is redrawn unless the local copy and the stored points have the same size, are
        // non-empty and match pairwise on latitude and longitude. An empty stored route always
        // passes, and showRoute then returns the map to pin mode.
        if (!(addresses.size == allAddresses.size && addresses.isNotEmpty() && addresses.indices.all { index ->
                    val a = addresses[index]
                    val b = allAddresses[index]
                    a.position?.latitude == b.position?.latitude &&
                            a.position?.longitude == b.position?.longitude
                })) {
            addresses.clear()
            addresses.addAll(orderUseCase.routePoints)
            showRoute(addresses, routePoints)
        }
    }

    /**
     * With a route, the screen switches to route mode, hides the pin, and reloads drivers around
     * the stored pickup. Without a route, the first resolved address becomes the departure, and
     * later ones only reset the pin and re-estimate the selected tariff.
     */
    override fun onAddressSelected(address: ClientAddress) {
        if (addresses.size >= 1) {
            setRouteMode(true)
            viewState.hidePin()
            orderUseCase.pickup?.address?.position?.let {
                val pos = ModelMapper.pointToLocation(it)
                locationUseCase.setCurrentLocation(pos)
                requestDrivers()
            }
        } else if (!isInitialLocationSet) {
            isInitialLocationSet = true
            setDeparture(address)
        } else {
            viewState.setPinState(MapPinState.EmptyState)
            generalDataSource.selectedTariff?.let { subscribeToEstimate(it.id) }
        }
    }

    override fun onProgressChanged(intermediatePoints: Int, size: Int) {
        viewState.updatePinPosition(intermediatePoints, size)
    }

    fun updateLoginState() {
        viewState.toggleToolbar(isLoggedIn)
        if (isLoggedIn) {
            viewState.initToolbar(hasActiveOrder)
        }
    }

    fun checkPermissions() {
        // Missing permission or GPS arms pendingPermissionRetry, so onPermissionGranted can
        // recentre later.
        if (!permissionUseCase.isLocationPermissionGranted || !permissionUseCase.isGpsEnabled) {
            permissionUseCase.setDarkModeEnabled(true)
            pendingPermissionRetry = true
        }
        with(viewState) {
            // The permission message takes precedence, so the GPS message shows only when
            // permission is granted.
            if (!permissionUseCase.isLocationPermissionGranted) {
                showGeocodingUnavailable()
            } else if (!permissionUseCase.isGpsEnabled) {
                showGpsUnavailable()
            }
        }
    }

    fun openDepartureAddress(selectedAddress: String) {
        viewState.hideGpsInfo()
        val data = GeocodingScreenData("addressDepartureFragment", null, false, false, 0, null, selectedAddress)
        val screen = AddressDepartureScreen(data)
        router.navigateTo(screen)
    }

    fun applyTariff(tariff: Tariff, estimateOrder: EstimationOrder, route: List<GeoPoint>, distance: Double?) {
        // The token is stored before any UI update so that a later order uses this estimate.
        orderUseCase.setEstimationToken(estimateOrder.estimationToken)
        // When a TTL is present, any running tracker is cancelled and a new one runs
        // ViewStateRefreshAction one second before expiry: a TTL of 60 fires after 59 seconds.
        val ttl = estimateOrder.tokenTTLSeconds?.toInt()
        if (ttl != null) {
            // restart the countdown for the lifetime of the estimation token
            if (ProgressTrackerBuilder(6).getTimer() != null) {
                ProgressTrackerBuilder(6).cancel()
            }
            val builder = ProgressTrackerBuilder(6)
            builder.setFinishAction(ViewStateRefreshAction(this@OneScreenOrderCreationPresenter))
            builder.setDelaySeconds(ttl - 1)
            builder.start()

        }
        // The tariff hint is cut to at most 26 characters and trimmed. A null or empty hint passes
        // null.
        viewState.setCostAndShortDescription(
                tariff.hint?.takeIf { it.isNotEmpty() }?.take(26)?.trim()
        )
        // Distance is divided by 1000 and shown with one decimal, for example 2500 shows "2.5".
        // Zero or negative values leave the distance unchanged.
        if (distance != null) {
            if (distance > 0) {
                val distanceKm = String.format("%.1f", distance / 1000)
                viewState.showDistance(distanceKm)
            }
        }
        // The geometry is replaced and redrawn only when its size differs, it is empty, or any
        // point differs in latitude or longitude.
        val shouldRefreshRoute = (routePoints.size != route.size
                || routePoints.isEmpty()
                || !routePoints.indices.all { i ->
            val a = routePoints[i]
            val b = route[i]
            a.latitude == b.latitude && a.longitude == b.longitude
        })
        if (shouldRefreshRoute) {
            routePoints.clear()
            routePoints.addAll(route)
            showRoute(addresses, routePoints)
        }
        // Called last. selectTariff does nothing when this tariff is already selected.
        selectTariff(tariff.id)
    }

    override fun onPickupPointMarkerClick(pickupPointMarker: PickupPointMarker) {
        super.onPickupPointMarkerClick(pickupPointMarker)
        // Only in route mode is the clicked marker matched by pickup point id and made the
        // departure. The view then re-estimates with the stored tariff id.
        if (addresses.size >= 1) {
            getPickupPoints().forEach {
                if (pickupPointMarker.id == it.pickupPointId) {
                    setDeparture(it)
                    orderUseCase.tariffId?.let {
                        viewState.updateEstimate(it.toLong())
                    }
                }
            }
        }
    }

    fun showTariffs(cardPosition: Int) {
        viewState.hideGpsInfo()
        val tariffs = serviceUseCase.tariffs
        val currencySign = serviceUseCase.currencySign
        viewState.showTariffDescriptionDialog(tariffs, cardPosition, currencySign)
    }

    fun openRangeOptions() {
        router.navigateTo(RangeOptionsScreen())
    }

    fun openDestinationAddress() {
        val data = GeocodingScreenData("addressDestinationFragment", "oneScreenOrderCreationFragment")
        val screen = AddressDestinationScreen(data)
        router.navigateTo(screen)
    }

    private fun showRoute(addressList: List<Address>, pointList: List<GeoPoint>) {
        // Drawing needs both addresses and geometry. With addresses but no geometry, neither
        // branch runs, and the map keeps its state until applyTariff supplies route points.
        if (addressList.isNotEmpty() && pointList.isNotEmpty()) {
            with(viewState) {
                clearMap()
                val addresses = orderUseCase.routePoints
                setCopyrightOverlayPaddingBottom(mapZoom)
                if (routePoints.isNotEmpty() && addresses.isNotEmpty()) {
                    buildRoute(routePoints)
                    val points = routePoints
                    val position = ArrayList<GeoPoint>()
                    // The start and end markers use the route geometry's first and last points.
                    // The markers between them use the positions of every address not equal to the
                    // last one.
                    if (addresses.first().position != null) {
                        position.add(points.first())
                    }
                    addresses.filter { it != addresses.last() }.forEach {
                        it.position?.let { position.add(it) }
                    }
                    if (addresses.last().position != null) {
                        position.add(points.last())
                    }
                    drawMarkers(position)
                    // When following the user, only the device marker moves. Otherwise the camera
                    // zooms to fit the route.
                    if (followUserLocation) {
                        val loc = locationUseCase.deviceLocation
                        updatePositionOfCurrentLocationMarker(loc)
                    } else {
                        setAutoZoom(routePoints, mapZoom)
                    }
                } else if (addresses.isNotEmpty()) {
                    val firstAddress = addresses.first().position
                    if (firstAddress != null) {
                        val loc = Location("firstAddressLocation").apply {
                            latitude = firstAddress.latitude
                            longitude = firstAddress.longitude
                        }
                        if (followUserLocation) {
                            val deviceLocation = locationUseCase.deviceLocation
                            updatePositionOfCurrentLocationMarker(deviceLocation)
                        } else {
                            moveCameraTo(loc)
                        }
                    }
                }
            }
        } else if (addressList.isEmpty()) {
            // An empty address list leaves route mode, shows the pin and removes the drawn route.
            setRouteMode(false)
            viewState.showPin()
            viewState.removeRoute()
        }
    }

    fun setDeparture(address: ClientAddress) {
        // A pending address wins over the argument once.
        val data = pendingAddress ?: address
        pendingAddress = null
        val currentLocation = locationUseCase.currentLocation
        // Addresses that are not pickup points get the current location as their position. Pickup
        // points keep their own positions.
        if (data.pickupPointId == null) {
            data.address
                    .position = GeoPoint(currentLocation.latitude, currentLocation.longitude)
        }
        orderUseCase.setPickup(data)
        viewState.showDepartureAddress(data)
        // The service-info subscription is renewed so tariffs and estimates follow the new pickup.
        subscribeToAddresses()
    }

    fun setEstimate(value: BalanceInfo) {
        estimate = value
    }

    fun onDestinationClick() {
        // With zero or one route point, the single destination search opens, editing index size -
        // 1 (-1 when empty, 0 with one point). With more points, the list of destinations opens.
        // Location updates are stopped in both cases.
        if (orderUseCase.routePoints.size <= 1) {
            val lastStopIndex = orderUseCase.routePoints.size - 1
            val isAdvanced = serviceUseCase.mainInterfaceType == OrderType.ADVANCED
            val data = GeocodingScreenData("addressDestinationFragment", "oneScreenOrderCreationFragment",
                    isAdvanced, false, lastStopIndex, null, null)
            val screen = AddressDestinationScreen(data)
            router.navigateTo(screen)
        } else {
            router.navigateTo(DestinationAddressesScreen())
        }
        val disp = getLocationDisposable()
        disp?.dispose()
    }

    fun onDepartureEditClick() {
        // Edits the stored pickup if there is one, otherwise opens an empty edit screen.
        orderUseCase.pickup?.let {
            val data = AddressDetailsEditScreen(clientAddressForEdit = it)
            router.navigateTo(data)
        } ?: router.navigateTo(AddressDetailsEditScreen())
    }

    fun openTimePicker() {
        viewState.hideGpsInfo()
        router.navigateTo(TimePickerScreen())
    }

    fun selectTariff(tariffId: Long) {
        if (selectedTariffId == null || selectedTariffId != tariffId) {
            selectedTariffId = tariffId
            // The options count is blanked first and then recomputed by updateOrderDetails from
            // the new tariff.
            viewState.showOptionsCount("")
            orderUseCase.setTariffId(tariffId)
            updateOrderDetails()
            subscribeToEstimate(tariffId)
            requestDrivers()
        }
    }

    private fun updateOrderDetails() {
        viewState.setCommentCheckMarkVisible(!orderUseCase.comment.isNullOrBlank())
        val counter = orderUseCase.mandatoryOptionIds
        // A null option list leaves the count as it is. An empty list shows an empty string, and
        // otherwise the size is shown.
        if (counter != null) {
            viewState.showOptionsCount(when {
                counter.size > 0 -> counter.size.toString()
                else -> ""
            })
        }
    }

    private fun subscribeToEstimate(tariffId: Long) {
        // The previous minutes stream is disposed so that an older tariff cannot overwrite the
        // pin.
        driversSubscription?.dispose()
        driversSubscription = subscribeObservable(estimationsUseCase.getSubmissionMinutes(tariffId),
                { showEstimateState(it.toInt()) },
                { Timber.e(it) })
    }

    fun onCreateOrderClick() {
        val isServiceTypeNone = serviceUseCase.loyaltyProgramType == "none"
        // In the ADVANCED interface, ordering needs at least one route point.
        if (addresses.isEmpty() && serviceUseCase.mainInterfaceType == OrderType.ADVANCED) {
            viewState.showToastMessage(R.string.choose_address_destination)
            return
        }
        if (profileUseCase.isSignedIn()) {
            if (!isContractorClient && !isServiceTypeNone) {
                // For a VOLUNTARY account, bonuses are offered when a threshold exists and is at
                // most the balance, for example threshold 50 with balance 80. Otherwise the first
                // breakdown entry must be at most the balance. A null estimate counts as
                // unavailable.
                val estimateAvailable = estimate?.let {
                    when {
                        it.accountType == CapabilityType.VOLUNTARY ->
                            it.threshold != null && it.threshold!! <= it.balance

                        !it.breakdown.isNullOrEmpty() ->
                            it.breakdown!![0] <= it.balance

                        else -> false
                    }
                } ?: false
                if (estimateAvailable) {
                    viewState.showBonuses()
                } else {
                    // When bonuses are not offered, the bonus amount is set to zero before
                    // ordering.
                    orderUseCase.setBonusAmount(BigDecimal.ZERO)
                    createOrder()
                }
            } else {
                createOrder()
            }
        } else {
            // Signed-out users go to the agreement screen instead of ordering.
            router.navigateTo(AgreementScreen("oneScreenOrderCreationFragment"))
        }
    }

    fun updateTariffs() {
        val tariffs = serviceUseCase.tariffs
        // Returns early when the service has no tariffs or the order has no tariff.
        if (tariffs == null || orderUseCase.tariff == null) return
        // If any tariff matches the selected tariff's id, drivers are loaded for the first tariff
        // in the list.
        if (tariffs.anyMatches {
                    generalDataSource.selectedTariff?.let { order -> it.id == order.id } ?: false
                }) {
            val first = tariffs.first().id
            val drivers = driversUseCase.getNearestDrivers(first)
            subscribeSingle(drivers, ListUpdateHandler(this), EmptyListOnError(this))
        }
        viewState.showTariffs(tariffs, orderUseCase.tariffIndex,
                serviceUseCase.currencySign)
    }

    /**
     * Stores the id and refreshes option details without re-estimating or reloading drivers,
     * unlike selectTariff.
     */
    fun updateSelectedTariff(data: Long) {
        orderUseCase.setTariffId(data)
        updateOrderDetails()
    }

    fun updateMapLocation() {
        val location = locationUseCase.deviceLocation
        with(viewState) {
            moveCameraTo(location)
            updatePositionOfCurrentLocationMarker(location)
            // Service info is resubscribed only while no route is stored.
            if (addresses.isEmpty()) {
                subscribeToAddresses()
            }
            updatePermissionButtons()
        }
    }

    fun resetUserLocation() {
        followUserLocation = false
    }

    fun onOrdersClick() {
        if (hasActiveOrder) {
            viewState.openDrawer()
        } else {
            // Goes back to the orders list already in the navigation stack.
            router.backTo(OrdersListScreen())
        }
    }

    fun openPaymentSelection() {
        viewState.hideGpsInfo()
        if (profileUseCase.isSignedIn()) {
            router.navigateTo(PaymentSelectionScreen())
        } else {
            router.navigateTo(AgreementScreen("oneScreenOrderCreationFragment"))
        }
    }

    fun openAgreement() {
        router.navigateTo(AgreementScreen("departureMapFragment"))
    }

    fun setMapZoom(zoom: Float, skip: Boolean) {
        // The zoom value only grows unless skip is set. For example, from 40, a call with 30 is
        // ignored, but with skip it sets 30 and a centre padding of 15.
        if (mapZoom < zoom || skip) {
            mapZoom = zoom
            with(viewState) {
                setYCentrePaddingByDp(mapZoom / 2)
                setCopyrightOverlayPaddingBottom(mapZoom)
            }
        }
    }

    fun resetOrder() {
        // Clears the stored preorder time and returns the UI to ordering now.
        orderUseCase.clearOrderTime()
        with(viewState) {
            setOrderDelayMenuStatus(false)
            hideOrderTimeDelay()
            showToOrder()
        }
    }

    fun openReplenishment() {
        viewState.hideGpsInfo()
        router.navigateTo(ReplenishmentSelectionScreen())
    }
}

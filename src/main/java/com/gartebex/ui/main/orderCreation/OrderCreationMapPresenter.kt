/*
 * Presenter for the order-creation map screen: it reads the order being built from orderUseCase,
 * renders stops, route, markers and estimate details into the view, and moves between screens
 * through router. attachView and onMapReady call refreshOrderView, which writes the address labels
 * and calls updateRouteView only when the stop coordinates differ from lastAddresses.
 * applyEstimate does the same for route geometry through lastRoute. checkPermissions sets
 * pendingLocationUpdate, and the next LocationUpdateEvent consumes it, switching redraws to follow
 * the device location. isOrderInProgress blocks a second createOrder until one of the result
 * handlers clears it.
 */
package com.gartebex.ui.main.orderCreation

import android.app.Application
import android.location.Location
import com.gartebex.CapabilityType
import com.gartebex.tracking.LocationUpdateEvent
import com.gartebex.tracking.RideStatus
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.Cacheable
import com.gartebex.domain.usecase.ChatPath
import com.gartebex.domain.usecase.Order
import com.gartebex.domain.usecase.ProfileApi
import com.gartebex.domain.usecase.Receipt
import com.gartebex.domain.usecase.RouteApi
import com.gartebex.data.repository2.SettingsFlags
import com.gartebex.mapicons.MessageDialog.ProgressTrackerBuilder
import com.gartebex.geo.ModelMapper
import com.gartebex.dto.SimpleIdNetworkModel
import com.gartebex.model.Address
import com.gartebex.model.BalanceInfo
import com.gartebex.model.EstimationOrder
import com.gartebex.model.GeoPoint
import com.gartebex.model.OrderType
import com.gartebex.model.Polyline
import com.gartebex.model.Tariff
import com.gartebex.ui.common.map.MapPresenter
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
import com.gartebex.ui.navigation.Screens
import com.gartebex.ui.navigation.TimePickerScreen
import com.gartebex.util.getHiveException
import com.gartebex.util.isConnectionError
import ge.luckycab.client.R
import io.reactivex.Single
import java.math.BigDecimal
import moxy.InjectViewState
import moxy.MvpView
import timber.log.Timber

/**
 * Router, service, location, address and bus dependencies are also handed to MapPresenter; the
 * other use cases are used only here.
 */
@InjectViewState
class OrderCreationMapPresenter(
    private val rxBusCommon: RxBusCommon,
    private val orderUseCase: AppStateStore,
    private val permissionUseCase: SettingsFlags,
    private val profileUseCase: Order,
    private val loyaltyProgramUseCase: ProfileApi,
    private val payInfoUseCase: ChatPath,
    private val router: ru.terrakok.cicerone.Router,
    private val context: Application,
    private val serviceUseCase: Receipt,
    private val locationUseCase: Cacheable,
    myAddressesUseCase: RouteApi
) : MapPresenter<OrderCreationMapView>(myAddressesUseCase, serviceUseCase, locationUseCase, rxBusCommon, router
) {

    private var zoomLevel = 0f
    /**
     * When true, route redraws move only the current-location marker and leave the camera alone.
     * applyPendingLocation sets it and resetLocationFlag clears it.
     */
    private var useCurrentLocation = false
    /**
     * One-shot flag: set when location permission or GPS is missing, consumed by the next
     * LocationUpdateEvent.
     */
    private var pendingLocationUpdate = false
    /**
     * Read only by onOrderButtonClick's balance check; while null the balance counts as
     * insufficient.
     */
    private var currentEstimate: BalanceInfo? = null
    /**
     * Interface type seen on the previous check, so openDestinationIfNeeded can detect a switch to
     * ADVANCED.
     */
    private var orderType: OrderType? = null
    /**
     * Guards createOrder against duplicate submissions; both handleOrderCreated and
     * handleOrderError reset it.
     */
    private var isOrderInProgress = false

    /**
     * Screen key used by closeToMainScreen with Screens.createFrom; setReturnScreen ignores null
     * values.
     */
    private var returnScreenTag = "addressDestinationFragment"
    /**
     * Stops as last rendered, compared by coordinates in refreshOrderView to skip redundant
     * redraws; an empty list always counts as changed.
     */
    private val lastAddresses = ArrayList<Address>()
    /**
     * Route geometry from the latest estimate; only applyEstimate replaces it.
     */
    private val lastRoute = ArrayList<GeoPoint>()


    /**
     * Every caller passes lastAddresses and lastRoute. The body reads orderUseCase.routePoints and
     * lastRoute directly for markers and geometry.
     */
    private fun updateRouteView(addresses: List<Address>, route: List<GeoPoint>) {
        // Stops and geometry both present: the map is redrawn with the route; otherwise only the
        // pickup marker is drawn.
        if (addresses.isNotEmpty() && route.isNotEmpty()) {
            val view = viewState
            view.clearMap()

            val points = orderUseCase.routePoints
            view.setCopyrightOverlayPaddingBottom(zoomLevel)

            // Full route: polyline plus markers. With geometry but no stops, nothing more is drawn
            // after clearing.
            if (lastRoute.isNotEmpty() && points.isNotEmpty()) {
                view.buildRoute( lastRoute)
                val routeCoordinates = mutableListOf<GeoPoint>()

                // The first geometry point stands for the route start, added only when the first
                // stop has a position.
                if (points.first().position != null) {
                    routeCoordinates.add(lastRoute.first())
                }

                // The filter drops each stop equal to the last one, so the first stop is still
                // included; with stops A, B, C this adds A and B after the route start.
                for (stop in points.filter { it != points.last() }) {
                    stop.position?.let { routeCoordinates.add(it) }
                }

                // As with the start, the final geometry point marks the end only if the last stop
                // has a position.
                if (points.last().position != null) {
                    routeCoordinates.add(lastRoute.last())
                }

                view.drawMarkers(routeCoordinates)

                // Following the device location keeps the camera where it is; otherwise the camera
                // fits the whole route.
                if (useCurrentLocation) {
                    val deviceLocation = locationUseCase.deviceLocation
                    view.updatePositionOfCurrentLocationMarker(deviceLocation)
                } else {
                    view.setAutoZoom(lastRoute, zoomLevel)
                }

            } else if (points.isNotEmpty()) {
                points.first().position?.let { position ->
                    val location = Location("firstAddressLocation").apply {
                        latitude = position.latitude
                        longitude = position.longitude
                    }

                    if (useCurrentLocation) {
                        val deviceLocation = locationUseCase.deviceLocation
                        view.updatePositionOfCurrentLocationMarker(deviceLocation)
                    } else {
                        view.moveMapToPoint(location)
                    }
                }
            }

        } else {
            // No stops or no route: only the pickup marker is shown, and the camera moves only
            // when not following the device location.
            orderUseCase.pickup?.address?.let { address ->
                val view = viewState
                view.clearMap()
                view.setCopyrightOverlayPaddingBottom(zoomLevel)

                address.position?.let { position ->
                    view.drawMarkers(listOf(position))
                    if (!useCurrentLocation) {
                        view.moveMapToPoint(ModelMapper.pointToLocation(position))
                    }
                }
            }
        }
    }

    private fun updateOrderInfo() {
        val view = viewState

        val comment = orderUseCase.comment
        // The comment check mark is shown only when a non-blank comment is present.
        view.setCommentCheckMarkVisible(!(comment==null || comment.isBlank()))

        // Null option ids leave the badge untouched; an empty list shows "", and three ids show
        // "3".
        orderUseCase.mandatoryOptionIds?.size?.let { size ->
            val displayText = if (size > 0) size.toString() else ""
            view.showOptionsCount(displayText)
        }
    }

    /**
     * Label fallback: street line, then full name, then a generic map-point string.
     */
    private fun getAddressLabel(address: Address): String = when {
        address.streetLine.isNotEmpty() -> address.streetLine
        address.fullName.isNotEmpty() -> address.fullName
        else -> context.getString(R.string.point_to_maps)
    }

    private fun refreshOrderView() {

        val vehicles = orderUseCase.routePoints

        if (vehicles.isNotEmpty()) {
            val view = viewState
            view.showAddAddressIcon()
            view.setStatusColor( R.color.colorTextDark)
            // Several stops are joined with " # ", for example "A # B # C"; trim only strips the
            // ends of the whole string.
            val addressLabel =
                if (vehicles.size > 1) vehicles.withIndex().joinToString("") { (index, address) -> getAddressLabel(address) + if (index != vehicles.size - 1) " # " else "" }.trim()
                else getAddressLabel(vehicles[0])
            // The city shown is the last stop's admin component name, when present.
            val lastAddress = vehicles.lastOrNull()?.adminComponent?.name
            if (lastAddress != null) {
                view.setCityDestinationAddress(lastAddress)
            }
            view.showDestinationAddresses(addressLabel, vehicles.size)

            // This check runs again after the departure address is shown, so the city stays hidden
            // in that case.
            if (orderUseCase.isFirstRoutePointInPickupArea) view.hideCityDestinationAddress()
        } else {
            val view = viewState
            view.hideCityAddress()
            view.hideAddAddressIcon()
            view.setDestinationAddress(R.string.to_vojge)
        }

        orderUseCase.pickup?.let { order ->
            val view = viewState
            view.showDepartureAddress(order)
            if (orderUseCase.isFirstRoutePointInPickupArea) view.hideCityDestinationAddress()
        }

        updateOrderInfo()

        // Only coordinates are compared, so a stop renamed at the same position does not trigger a
        // redraw.
        val currentAddresses = orderUseCase.routePoints
        val hasSameRoute = lastAddresses.size == currentAddresses.size && lastAddresses.isNotEmpty() &&
                lastAddresses.withIndex().all { (index, lastAddress) ->
                    val newAddress = currentAddresses[index]
                    lastAddress.position?.latitude == newAddress.position?.latitude &&
                            lastAddress.position?.longitude == newAddress.position?.longitude
                }

        // Snapshot the current stops before redrawing, so an identical next refresh is skipped.
        if (!hasSameRoute) {
            lastAddresses.clear()
            lastAddresses.addAll(orderUseCase.routePoints)
            updateRouteView(lastAddresses, lastRoute)
        }
    }

    /**
     * Opens the destination screen only when the interface has switched to ADVANCED from SIMPLE,
     * SIMPLE_ADVANCED or ADVANCED_SIMPLE and no stops exist yet.
     */
    private fun openDestinationIfNeeded() {
        val dispose = Single.fromCallable {
            val showScreen = serviceUseCase.mainInterfaceType == OrderType.ADVANCED &&
                    (orderUseCase.routePoints.isNullOrEmpty() && (orderType == OrderType.SIMPLE ||
                            orderType == OrderType.SIMPLE_ADVANCED || orderType == OrderType.ADVANCED_SIMPLE))

            // Records the new type after comparing, so later calls compare against it and the
            // screen does not reopen on each attach.
            orderType = serviceUseCase.mainInterfaceType
            showScreen

        }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ showScreen ->
                    if (showScreen) {
                        val screenData = GeocodingScreenData("addressDestinationFragment", "departureMapFragment", true)
                        router.navigateTo(AddressDestinationScreen(screenData))
                    }
            }, ErrorLogger)

        // The disposable is kept in menuDispose.
        menuDispose.add(dispose)
    }

    /**
     * Calls made while a request is pending are ignored.
     */
    private fun createOrder() {
        if (!isOrderInProgress) {
            isOrderInProgress = true
            subscribe(orderUseCase.createOrder(),
                { handleOrderCreated(it) }, { handleOrderError(it) })
        }
    }

    fun drawPolyline(polyline: Polyline) {
        viewState.drawRoute(polyline.points, polyline.strokeWidth)
    }

    /**
     * Clearing the snapshot makes refreshOrderView treat the route as changed and redraw it on the
     * fresh map.
     */
    override fun onMapReady() {
        lastAddresses.clear()
        refreshOrderView()
    }

    /**
     * Position 0 marks the departure slot for the geocoding screen.
     */
    fun openDepartureAddress(selectedAddress: String) {
        val view = viewState

        view.hideGpsInfo()
        val screenData = GeocodingScreenData(
            "addressDepartureFragment",
            selectedAddress = selectedAddress,
            currentAddressPosition = 0
            )
        router.navigateTo(AddressDepartureScreen(screenData))
    }

    fun checkPermissions() {
        val view = viewState

        if (!permissionUseCase.isLocationPermissionGranted || !permissionUseCase.isGpsEnabled) {
            permissionUseCase.darkModeEnabled = true
            // Remember that the camera should jump to the device once a location update arrives.
            pendingLocationUpdate = true
        }

        // A missing permission takes precedence over disabled GPS; only one message is shown.
        if (!permissionUseCase.isLocationPermissionGranted) view.showGeocodingUnavailable()
        else if (!permissionUseCase.isGpsEnabled) view.showGpsUnavailable()
    }

    fun setCurrentEstimate(value: BalanceInfo) {
        currentEstimate = value
    }

    /**
     * Stores the estimate token, restarts its expiry timer, shows the tariff hint and distance,
     * redraws the route if the geometry changed, and records the tariff.
     */
    fun applyEstimate(tariff: Tariff, order: EstimationOrder, points: List<GeoPoint>, length: Double?) {
        val view = viewState

        orderUseCase.estimationToken = order.estimationToken
        // Restarts the countdown for the lifetime of the estimate token
        order.tokenTTLSeconds?.toInt()?.let { ttl ->
            ProgressTrackerBuilder(6).getTimer()?.let {
                ProgressTrackerBuilder(6).cancel()
            }
            val progressTracker = ProgressTrackerBuilder(6)
            progressTracker.setFinishAction(ShowMapReadyAction(this))
            // Fires one second before the token's lifetime ends; a TTL of 60 gives 59 seconds.
            progressTracker.setDelaySeconds(ttl - 1)
            progressTracker.start()

        }

        // An empty or missing hint becomes null. Otherwise it is cut to 26 characters and then
        // trimmed.
        val shortDescription = tariff.hint
            ?.takeIf { it.isNotEmpty() }
            ?.take(26)
            ?.trim()
        view.setCostAndShortDescription(shortDescription)

        if (length != null && length > 0) {
            // Metres to kilometres with one decimal in the default locale: 12345 gives "12.3".
            val distanceKm = String.format("%.1f", length / 1000)
            view.showDistance(distanceKm)
        }

        // Same coordinate comparison as for stops, here on route geometry; an empty previous route
        // always counts as changed.
        val hasSameRoute = lastRoute.size == points.size && lastRoute.isNotEmpty() &&
                lastRoute.withIndex().all { (index, lastPoint) ->
                    val newPoint = points[index]
                    lastPoint.latitude == newPoint.latitude && lastPoint.longitude == newPoint.longitude
                }

        if (!hasSameRoute) {
            lastRoute.clear()
            lastRoute.addAll(points)
            updateRouteView(lastAddresses, lastRoute)
        }

        val tariffId = tariff.id
        // Clears the badge first; updateOrderInfo then refills it only if option ids are present.
        view.showOptionsCount("")
        orderUseCase.tariffId = tariffId
        updateOrderInfo()
    }

    /**
     * Redraws from cached stops and geometry without re-reading the estimate.
     */
    fun reapplyRoute() {
        updateRouteView(lastAddresses, lastRoute)
    }

    fun openReplenishment() {
        val view = viewState

        view.hideGpsInfo()
        router.navigateTo(ReplenishmentSelectionScreen())
    }

    fun openPaymentSelection() {
        val view = viewState

        view.hideGpsInfo()
        if (profileUseCase.isSignedIn()) router.navigateTo(PaymentSelectionScreen())
        else router.navigateTo(AgreementScreen("orderCreationScreenFragment"))
    }

    fun showTariffs(selectedId: Int) {
        val view = viewState
        view.hideGpsInfo()
        view.showTariffDescriptionDialog(serviceUseCase.tariffs, selectedId, serviceUseCase.currencySign )
    }

    /**
     * Unlike setTariffId, this clears the options badge before refreshing.
     */
    fun onTariffIdSelected(tariffId: Long) {
        val view = viewState
        view.showOptionsCount("")
        orderUseCase.tariffId = tariffId
        updateOrderInfo()
    }

    fun openTimePicker() {
        val view = viewState
        view.hideGpsInfo()
        router.navigateTo(TimePickerScreen())
    }

    fun setZoomLevel(zoom: Float) {
        zoomLevel = zoom
        viewState.apply {
            // The same value drives both paddings; 20 gives a centre padding of 10.
            setYCentrePaddingByDp((zoomLevel / 2))
            setCopyrightOverlayPaddingBottom(zoomLevel)
        }
    }

    fun setReturnScreen(value: String?) {
        if (value != null) returnScreenTag = value
    }

    fun setTariffId(tariffId: Long) {
        orderUseCase.tariffId = tariffId
        updateOrderInfo()
    }

    /**
     * Restores payment, loyalty bonuses and scheduled time on each attach, then refreshes the view
     * and checks whether the destination screen should open.
     */
    override fun attachView(view: OrderCreationMapView) {
        super.attachView(view)

        if (profileUseCase.isSignedIn()) {
            val paymentMethod = ModelMapper.toPaymentMethodFromPreferences(orderUseCase.paymentPreference)
            viewState.showPaymentPreference(paymentMethod)
            // "none" means no loyalty program, so bonuses are not requested.
            val hasActiveService = serviceUseCase.loyaltyProgramType != "none"

            if (paymentMethod.kind != "contractor" && hasActiveService) {
                subscribe(
                    loyaltyProgramUseCase.bonuses,
                    RouteUpdateHandler(this),
                    CrashLogger
                )
            }
        }

        // A value of "0" means no scheduled time, and the view keeps its order-now state.
        if (orderUseCase.orderTime.value != "0") {
            val time = orderUseCase.orderTime
            // A relative value is treated as an offset added to the current epoch milliseconds;
            // "900000" becomes now plus 900000.
            val result: String = if ( time.type == "relative") {
                val scheduleTimestamp = time.value.toLong()
                val currentTimestamp = System.currentTimeMillis()
                (scheduleTimestamp + currentTimestamp).toString()
            } else {
                time.value
            }
            with(viewState) {
                showOrderTimeDelay(result)
                showToBook()
            }
        }
        // With no stops there is no route, so the distance row is hidden. The refresh below still
        // runs.
        if (orderUseCase.routePoints.isEmpty()) {
            viewState.hideDistance()
        }

        // The refresh runs before the destination check so the view is up to date before any
        // navigation.
        refreshOrderView()
        openDestinationIfNeeded()
    }

    fun updateActionButtons() {
        val view = viewState

        if (permissionUseCase.isGpsEnabled && permissionUseCase.isLocationPermissionGranted) {
            view.enableMyLocationButton()
        } else {
            view.disableMyLocationButton()
        }
    }

    fun resetLocationFlag() {
        useCurrentLocation = false
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val signedIn = profileUseCase.isSignedIn()
        val paymentEnabled = serviceUseCase.paymentEnabled

        // A null paymentEnabled counts as disabled.
        if (signedIn && paymentEnabled == true) {
            subscribe(payInfoUseCase.paymentSettings,
                    EstimateUpdateHandler(this), com.gartebex.ui.main.orderCreation.ErrorLogger)
        }

        // Location updates matter only while pendingLocationUpdate is set.
        subscribeToEvent(rxBusCommon, LocationUpdateEvent::class.java) {
            applyPendingLocation()
        }

        // Any RideStatus event on the bus shows the price-change dialog.
        subscribeToEvent(rxBusCommon, RideStatus::class.java) {
            viewState.showPriceChangeDialog()
        }
        screenTag = "orderCreationScreenFragment"
        // Baseline for openDestinationIfNeeded's switch detection.
        orderType = serviceUseCase.mainInterfaceType
        viewState.setCurrencySign(orderUseCase.currencySign)
    }

    fun showOrderOptions() {
        val serviceTariffs = serviceUseCase.tariffs

        // Tariffs are shown only when the service list exists and a tariff is already selected.
        if (serviceTariffs != null) {
            if (orderUseCase.tariff != null) {
                viewState.updateTariffs(
                    serviceTariffs,
                    orderUseCase.tariffIndex,
                    serviceUseCase.currencySign
                )
            }
        }
    }

    /**
     * Wipes stops, comment and order state before going back, so the next order starts empty.
     */
    fun closeToMainScreen() {
        orderUseCase.clearRoutePoints()
        orderUseCase.clearComment()
        orderUseCase.reset()

        // In the SIMPLE interface the return goes to the departure map unless the user came from
        // history details.
        if (serviceUseCase.mainInterfaceType == OrderType.SIMPLE && returnScreenTag !=
            "historyItemDetailsFragment") {
            returnScreenTag = "departureMapFragment"
        }

        router.backTo(Screens.createFrom(returnScreenTag))
    }

    fun openDestination() {
        val screenData = GeocodingScreenData("addressDestinationFragment", "orderCreationScreenFragment")
        router.navigateTo(AddressDestinationScreen(screenData))
    }

    fun onOrderButtonClick() {
        // Contractor payment and a missing loyalty program both skip the balance check and create
        // the order directly.
        val hasContractor = orderUseCase.paymentPreference.key == "contractor"
        val hasServiceWithoutVehicles = serviceUseCase.loyaltyProgramType == "none"

        if (profileUseCase.isSignedIn()) {
            if (!hasContractor && !hasServiceWithoutVehicles) {
                // VOLUNTARY accounts need a threshold no larger than the balance; other accounts
                // compare the first breakdown entry. A missing estimate or an empty breakdown
                // counts as insufficient.
                val hasSufficientBalance = currentEstimate?.let { estimate ->
                    if (estimate.accountType == CapabilityType.VOLUNTARY) {
                        estimate.threshold != null && estimate.threshold <= estimate.balance
                    } else {
                        estimate.breakdown?.let { breakdowns ->
                            breakdowns.isNotEmpty() && breakdowns[0] <= estimate.balance
                        } ?: false
                    }
                } ?: false

                // With enough balance only the bonus sheet opens. Otherwise the price is zeroed and
                // the order is created.
                if (hasSufficientBalance) {
                    viewState.showBonuses()
                } else {
                    orderUseCase.bonusAmount = BigDecimal.ZERO
                    createOrder()
                }
            } else {
                createOrder()
            }
        } else {
            router.navigateTo(AgreementScreen("orderCreationScreenFragment"))
        }
    }

    /**
     * Several stops open the list editor; otherwise the single destination is edited directly.
     */
    fun openDestinations() {
        if (orderUseCase.routePoints.size > 1) {
            router.navigateTo(DestinationAddressesScreen())
        } else  {
            // With one stop this is 0, the existing stop; with no stops it is -1.
            val indexStop = orderUseCase.routePoints.size - 1
            // Only the ADVANCED interface asks the destination screen for a result.
            val isExpectingResult = serviceUseCase.mainInterfaceType == OrderType.ADVANCED

            val screenData = GeocodingScreenData("addressDestinationFragment", "orderCreationScreenFragment"
                    , isExpectingResult, currentAddressPosition = indexStop)
            router.navigateTo(AddressDestinationScreen(screenData))
        }
    }

    /**
     * Edits the pickup when one exists; otherwise opens an empty editor.
     */
    fun openAddressDetails() {
        orderUseCase.pickup?.let { order ->
            router.navigateTo(AddressDetailsEditScreen(clientAddressForEdit = order))
            return
        }
        router.navigateTo(AddressDetailsEditScreen())
    }

    /**
     * Moves the camera and the location marker to the device position together.
     */
    fun updateCurrentLocation() {
        val view = viewState

        val location = locationUseCase.deviceLocation
        view.moveMapToPoint(location)
        view.updatePositionOfCurrentLocationMarker(location)
    }

    fun openRangeOptions() {
        router.navigateTo(RangeOptionsScreen())
    }

    /**
     * Clears the schedule and switches the button back to the order-now state.
     */
    fun resetOrder() {
        orderUseCase.clearOrderTime()
        val view = viewState

        view.hideOrderTimeDelay()
        view.showToOrder()
    }

    /**
     * Runs at most once per pending request, and from then on redraws follow the device.
     */
    private fun applyPendingLocation() {
        if (pendingLocationUpdate) {
            useCurrentLocation = true
            updateCurrentLocation()
            pendingLocationUpdate = false
        }
    }

    private fun handleOrderError(error: Throwable) {
        // Cleared first so the user can retry after either outcome.
        isOrderInProgress = false
        val exception = error.getHiveException()

        when {
            // Error code -10070 only shows the price-change dialog. Every other error opens the
            // failure screen and tells it whether this was a connection error.
            exception != null && exception.code == -10070 ->
                viewState.showPriceChangeDialog()

            else ->
                router.replaceScreen(
                    FailScreen(
                    FailScreenData(
                        previousScreenKey = "departureMapFragment",
                        isConnectionError = error.isConnectionError()
                    )))
        }
    }

    /**
     * Clears the draft, then makes the orders list the root so back from processing returns there.
     */
    private fun handleOrderCreated(order: SimpleIdNetworkModel) {
        isOrderInProgress = false
        orderUseCase.clearRoutePoints()
        orderUseCase.reset()

        router.newRootScreen(OrdersListScreen())
        router.navigateTo(OrderProcessingScreen(order.id))
    }

    /**
     * Error consumer for openDestinationIfNeeded; it casts its argument to Throwable before
     * logging.
     */
    private object ErrorLogger : io.reactivex.functions.Consumer<Any?> {
        override fun accept(t: Any?) {
            Timber.e(t as Throwable)
        }
    }
}

/*
 * Shows one finished ride from history and lets the user start a new order from it, beginning at
 * its first or last stop. Before the view attaches, setShortOrderInfo must be called. attachView
 * then loads the finished order into route and fills the screen. A FareEstimate event on the bus
 * loads the ride's path, which is drawn on the map. The select methods copy route's stops into
 * orderUseCase and then navigate on. Load failures in attachView and the select methods open the
 * fail screen, which carries shortOrderInfo.
 */
package com.gartebex.ui.main.history.historyDetails

import com.gartebex.geo.ModelMapper
import com.gartebex.dto.DistancePathNetworkModel
import com.gartebex.model.CompletedOrder
import com.gartebex.model.GeoPoint
import com.gartebex.model.ShortOrderInfo
import com.gartebex.model.TypedRecord
import com.gartebex.tracking.FareEstimate
import com.gartebex.tracking.RideRequest
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.Cacheable
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.domain.usecase.Receipt
import com.gartebex.data.repository2.RideRepository
import com.gartebex.data.repository2.SettingsStore
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.AddressDestinationScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.GeocodingScreenData
import com.gartebex.ui.navigation.OneScreenOrderCreation
import com.gartebex.ui.navigation.OrderCreationScreen
import com.gartebex.ui.navigation.showFailScreen
import com.gartebex.util.isConnectionError
import com.gartebex.util.toRoundWithoutZero
import moxy.InjectViewState

@InjectViewState
class HistoryDetailsPresenter(
    private val router: ru.terrakok.cicerone.Router,
    private val rxBusCommon: RxBusCommon,
    private val serviceUseCase: Receipt,
    private val orderUseCase: AppStateStore,
    private val locationUseCase: Cacheable,
    private val orderProcessingUseCase: OrderSessionApi,
    private val mapUseCase: RideRepository,
    private val appSettingsUseCase: SettingsStore
) : BasePresenter<HistoryDetailsView>() {

    /**
     * When this is null, attachView and loadOrderDetails start no request.
     */
    private var shortOrderInfo: ShortOrderInfo? = null
    /**
     * Set only by onOrderDetailsLoaded; both select methods read its stops and do nothing until it
     * is set.
     */
    private var route: CompletedOrder? = null
    private var firstLoadDone = false

    /**
     * Builds each GeoPoint from a coordinate array, with element 1 as the first argument and
     * element 0 as the second. Route markers come from the stops; mapNotNullTo drops stops without
     * a position.
     */
    private fun onHistoryLoaded(model: DistancePathNetworkModel) {
        val gp = model.path
        val decoded = gp?.coordinates?.mapTo(ArrayList()) { c ->
            GeoPoint(c[1].toDouble(), c[0].toDouble())
        }
        val pts = route?.route?.mapNotNullTo(ArrayList()) { it.address.position }

        viewState?.showMapState(
            RideRequest(
                centerOnUserLocation = false,
                route = pts,
                setPickUpMapMode = false, geoPoints = decoded,
                setZoomRoute = true, bottomPaddingDp = 40f, durationSeconds = 3f,
                indicateLoadingSeconds = 20
            )
        )
        viewState.showMapWidget()
    }

    private fun onHistoryLoadError(e: Throwable) {
        timber.log.Timber.e(e)
        showFailScreen(FailScreenData("historyItemDetailsFragment", previousScreenParcelable = shortOrderInfo, isConnectionError = e.isConnectionError()), router)
    }

    /**
     * A "stub" record only shows its note, if any, and ends here. Otherwise the pickup is the
     * first stop and every other stop becomes a route point.
     */
    private fun handleRouteResult(record: TypedRecord, reverse: Boolean) {
        if (record.kind == "stub") {
            record.note?.let { viewState.showError(it) }
            return
        }

        route?.route?.let { stops ->
            if (reverse) stops.reverse()
            val first = route?.route?.firstOrNull()
            first?.let { orderUseCase.setPickup(it) }
            // The flag skips just one stop equal to first, so repeats are kept: stops A, B, A give
            // pickup A and route points B, A.
            var skip = false
            orderUseCase.clearRoutePoints()
            // The first stop is already set above, so it is skipped once here.
            for (address in stops) {
                if (address == first && !skip) {
                    skip = true
                    continue
                }
                orderUseCase.addRoutePoint(address)
            }
        }

        orderUseCase.selectFirstTariff()
        // True when at least one stop beyond the pickup was added.
        val hasVehicles = !orderUseCase.getRoutePoints().isEmpty()
        // Both branches go to address destination when isNotAdvanced() is false and there are no
        // route points. Otherwise the dark-theme branch first fetches short orders to pick between
        // backTo and navigateTo.
        if (appSettingsUseCase.isDarkThemeEnabled()) {
            if (!serviceUseCase.isNotAdvanced() && !hasVehicles) {
                navigateToAddressDestination()
            } else {
                subscribe(
                    orderProcessingUseCase.getShortOrders(),
                    { ordersList -> navigateToOrderCreation(ordersList.isEmpty()) },
                    { throwable -> timber.log.Timber.e(throwable) }
                )
            }
        } else {
            if (!serviceUseCase.isNotAdvanced() && !hasVehicles) {
                navigateToAddressDestination()
            } else {
                router.navigateTo(OrderCreationScreen("historyItemDetailsFragment"))
            }
        }
    }

    private fun loadOrderDetails() {
        shortOrderInfo?.let { info ->
            subscribe(
                mapUseCase.getRideDetails(info.id),
                { onHistoryLoaded(it) },
                { timber.log.Timber.e(it) }
            )
        }
    }

    private fun onOrderDetailsError(e: Throwable) {
        timber.log.Timber.e(e)
        showFailScreen(FailScreenData("historyItemDetailsFragment", previousScreenParcelable = shortOrderInfo, isConnectionError = e.isConnectionError()), router)
    }

    /**
     * Runs on every attach, so the fields are redrawn each time, while initMapWidget runs once.
     */
    private fun onOrderDetailsLoaded(order: CompletedOrder) {
        route = order
        // Only the first load sets up the map widget; later reloads update the fields without it.
        if (!firstLoadDone) {
            viewState.initMapWidget()
            firstLoadDone = true
        }
        viewState.showDate(order.completionDate)
        viewState.showAddresses(order.route)
        order.comment?.let { viewState.showComment(it) }

        shortOrderInfo?.let { info ->
            if (info.state == 5) {
                viewState.showCheck(order.check, order)
                val currencySign = serviceUseCase.getCurrencySign()
                // A zero amount becomes null, so only toPay is sure to be passed as text.
                val used = if (order.usedBonuses.toFloat() == 0f) null
                else "${order.usedBonuses.toRoundWithoutZero()} $currencySign"
                val total = if (order.total.toFloat() == 0f) null
                else "${order.total.toRoundWithoutZero()} $currencySign"
                val pay = "${order.toPay.toRoundWithoutZero()} $currencySign"
                viewState.showPayInfo(used, total, pay)
            }
        }
    }

    private fun navigateToOrderCreation(ordersEmpty: Boolean) {
        // With no short orders it returns to an existing OneScreenOrderCreation; otherwise it
        // pushes a new one.
        if (ordersEmpty) router.backTo(OneScreenOrderCreation())
        else router.navigateTo(OneScreenOrderCreation())
    }

    private fun navigateToAddressDestination() {
        router.navigateTo(
            AddressDestinationScreen(
                GeocodingScreenData("historyItemDetailsFragment", "historyItemDetailsFragment")
            )
        )
    }

    /**
     * Loads the finished order again on each attach, not only on the first one.
     */
    override fun attachView(view: HistoryDetailsView) {
        super.attachView(view)
        shortOrderInfo?.let { info ->
            subscribe(
                orderProcessingUseCase.getOrderInfoFinished(info.id),
                { onOrderDetailsLoaded(it) },
                { onOrderDetailsError(it) }
            )
        }
    }

    /**
     * Resets the map to center on the user before leaving the screen.
     */
    fun clearRoute() {
        viewState.hideMapWidget()
        viewState?.showMapState(RideRequest(centerOnUserLocation = true))
        router.exit()
    }

    fun selectFirstAddress() {
        val address = route?.route?.firstOrNull()?.address
        val pos: GeoPoint? = address?.position
        if (address != null && pos != null) {
            val location = ModelMapper.pointToLocation(pos)
            orderUseCase.setPickupAddress(address)
            locationUseCase.setCurrentLocation(location)
            subscribe(
                serviceUseCase.getServiceInfo(),
                { handleRouteResult(it, false) },
                { onHistoryLoadError(it) }
            )
        }
    }

    /**
     * Subscribed once per presenter, so each FareEstimate event reloads the ride path.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeTo(rxBusCommon, FareEstimate::class.java) { loadOrderDetails() }
    }

    /**
     * Same as selectFirstAddress, but the pickup comes from the last stop and the route is rebuilt
     * in reverse.
     */
    fun selectLastAddress() {
        val address = route?.route?.lastOrNull()?.address
        val pos: GeoPoint? = address?.position
        if (address != null && pos != null) {
            val location = ModelMapper.pointToLocation(pos)
            orderUseCase.setPickupAddress(address)
            // Unlike selectFirstAddress, this also calls reverseRoutePoints before the route is
            // rebuilt in reverse.
            orderUseCase.reverseRoutePoints()
            locationUseCase.setCurrentLocation(location)
            subscribe(
                serviceUseCase.getServiceInfo(),
                { handleRouteResult(it, true) },
                { onHistoryLoadError(it) }
            )
        }
    }

    /**
     * Must be called before the view attaches, or no order details load.
     */
    fun setShortOrderInfo(shortOrderInfo: ShortOrderInfo) {
        this.shortOrderInfo = shortOrderInfo
    }
}

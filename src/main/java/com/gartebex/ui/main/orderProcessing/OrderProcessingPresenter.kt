/*
 * Loads one order by the id from setOrderId and passes each result to showOrder. showOrder either
 * leaves the screen for the order's state, or draws the order and restarts a 10 s poll that loads
 * it again. The first load starts the location service, a changed state asks for the route, and
 * leaving or opening an edit screen stops the poll until a reattached view loads again. setOrderId
 * must come before the view first attaches, since loads and server calls return early without an
 * id. Fixing a price runs onFixPriceDialogOpened, increasePrice, then confirmFixedPrice.
 */
package com.gartebex.ui.main.orderProcessing

import android.content.Context
import android.content.Intent
import com.gartebex.OrderState
import com.gartebex.data.repository2.RideRepository
import com.gartebex.data.repository2.SettingsStore
import com.gartebex.domain.usecase.Api
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.Cacheable
import com.gartebex.domain.usecase.ChatPath
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.domain.usecase.Receipt
import com.gartebex.domain.usecase.RouteApi
import com.gartebex.geo.PaymentPreference.CardPreferenceItem
import com.gartebex.model.CommentWithOrderId
import com.gartebex.model.ConnectionRef
import com.gartebex.model.GeoPoint
import com.gartebex.model.OrderOptions
import com.gartebex.model.RideOrder
import com.gartebex.model.RouteSettings
import com.gartebex.model.WaitingCarInfo
import com.gartebex.services.LocationUpdateService
import com.gartebex.tracking.GeoFence
import com.gartebex.tracking.IdHolder
import com.gartebex.tracking.RideRequest
import com.gartebex.tracking.RxBusCommon
import com.gartebex.ui.common.map.MapPresenter
import com.gartebex.ui.navigation.AddressDetailsEditScreen
import com.gartebex.ui.navigation.ChatScreen
import com.gartebex.ui.navigation.EditOrderCommentScreen
import com.gartebex.ui.navigation.EditOrderOptionsScreen
import com.gartebex.ui.navigation.OrderCompletionScreen
import com.gartebex.ui.navigation.OrderProlongationScreen
import com.gartebex.ui.navigation.OrderWaitingScreen
import com.gartebex.ui.navigation.OrdersListScreen
import com.gartebex.ui.navigation.PaymentSelectionScreen
import com.gartebex.ui.navigation.ProcessingDestinationAddressesScreen
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

/**
 * Follows one order: shows its state, driver, car, price and route, reloads it on pushes and every
 * 10 s, and opens the screens that the order's state and the user's buttons call for.
 */
@InjectViewState
class OrderProcessingPresenter(
    private val context: Context,
    private val rxBusCommon: RxBusCommon,
    private val router: Router,
    private val serviceUseCase: Receipt,
    private val rideUseCase: RideRepository,
    private val driversUseCase: Api,
    paymentUseCase: ChatPath,
    settingsUseCase: SettingsStore,
    appSettingsUseCase: SettingsStore,
    private val orderProcessingUseCase: OrderSessionApi,
    locationUseCase: Cacheable,
    orderCreationUseCase: AppStateStore,
    myAddressesUseCase: RouteApi,
) : MapPresenter<OrderProcessingView>(myAddressesUseCase, serviceUseCase, locationUseCase, rxBusCommon, router) {

    /** Draws the order's route and the drivers of a request on the map. */
    inner class Tracker {
        /**
         * Skips the route when stops is null and the drivers when options is null.
         */
        fun track(request: RideRequest) {
            request.stops?.let { viewState.drawRoute(it, request.spacing) }
            request.options?.forEach { viewState.showDriver(it, request.isEnabled) }
        }
    }

    /** Counts the poll ticks. */
    class Timer {
        /**
         * Holds the last value given to onTick rather than counting calls itself.
         */
        var ticks = 0L
            private set

        fun onTick(time: Long) {
            ticks = time
        }
    }

    val tracker = Tracker()
    val timer = Timer()
    /**
     * Null until the first order arrives; showOrder uses that to detect the first load, and the
     * price methods return early while it is null.
     */
    var currentOrder: RideOrder? = null
    var isCancelled = false

    private var orderId: Long? = null
    /**
     * The state the route was last requested for; it starts null, so the first order that reaches
     * the display always requests a route.
     */
    private var orderState: OrderState? = null
    /**
     * The working price of the fix-price dialog, seeded when the dialog opens.
     */
    private var fixedPrice: BigDecimal = BigDecimal.ZERO
    /**
     * At most one poll runs: it is disposed before a new one starts, on leaving and when opening
     * an edit screen.
     */
    private var pollDisposable: Disposable? = null

    fun setOrderId(id: Long?) {
        orderId = id
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.attachMap()
        // Events for other orders are ignored; the id is compared with orderId at the time of the
        // event.
        subscribeToEvent(rxBusCommon, IdHolder::class.java) { if (it.id == orderId) reloadOrder() }
        reloadOrder()
    }

    /** A view that comes back (from prolongation, options, payment) shows the order afresh and polls again. */
    override fun attachView(view: OrderProcessingView) {
        super.attachView(view)
        // On the first attach currentOrder is normally still null, so only onFirstViewAttach
        // loads. On a later attach this reload also restarts the poll that leave or openFromSheet
        // stopped.
        if (currentOrder != null) reloadOrder()
    }

    fun reloadOrder() {
        val id = orderId ?: return
        // A null order is ignored, leaving the display and poll as they were; any failure shows
        // the driver-call error message.
        subscribe(orderProcessingUseCase.getOrderInfo(id), { order ->
            order?.let { showOrder(it) }
        }) { handleOrderError(it) }
    }

    fun handleOrderError(throwable: Throwable) {
        timber.log.Timber.e(throwable)
        viewState.showCallDriverErrorMessage()
    }

    private fun showOrder(order: RideOrder) {
        val id = orderId ?: return
        val state = OrderState.fromId(order.stateId)
        // Read before currentOrder is replaced below.
        val firstLoad = currentOrder == null
        currentOrder = order
        // Checked in order, and each branch returns. A DRIVER_COME order with bonusUsed set, or a
        // CREATE order that is not fixed, falls through to the normal display.
        when {
            state == OrderState.COMPLETED -> return end { router.newRootScreen(OrderCompletionScreen(id, "targetingNavigation")) }
            state == OrderState.CANCELED || state == OrderState.UNKNOWN -> return end { router.newRootScreen(OrdersListScreen()) }
            // Unlike end, this leaves the location service running.
            state == OrderState.DRIVER_COME && !order.bonusUsed -> return leave {
                val car = order.state?.car
                router.navigateTo(OrderWaitingScreen(WaitingCarInfo(id, car?.color, car?.brand, car?.regNum)))
            }
            state == OrderState.CREATE && order.fixed -> return leave {
                // currentOrder is the same object, so it carries the changed elapsedTime as well.
                order.elapsedTime = id
                router.navigateTo(OrderProlongationScreen(order))
            }
        }
        // Started only when the first loaded order reaches this point; if that load navigated
        // away, later loads never start it.
        if (firstLoad) context.startService(Intent(context, LocationUpdateService::class.java).putExtra("orderId", id))
        // Example: CREATE then WORK requests a route on each change, but repeated WORK polls
        // request none.
        if (state != orderState) {
            orderState = state
            requestRoute(state, order)
        }
        showDetails(id, state, order)
        // The poll restarts after each load, so the next tick comes 10 s after this load, not on a
        // fixed clock.
        startPolling(state, order)
    }

    private fun leave(navigate: () -> Unit) {
        // The poll stops before navigating, so no tick reloads the order after the screen is left.
        pollDisposable?.dispose()
        viewState.dismissDialogs()
        navigate()
    }

    /** The order's end: the rider's location no longer goes to the server. */
    private fun end(navigate: () -> Unit) = leave {
        context.stopService(Intent(context, LocationUpdateService::class.java))
        navigate()
    }

    /**
     * Origin and destination are the positions of the first and last stops, or null for an empty
     * route. Waypoints keep every stop with a position, so stops A, B without a position, and C
     * give two waypoints.
     */
    private fun requestRoute(state: OrderState, order: RideOrder) {
        val request = RideRequest(
            origin = order.route.firstOrNull()?.address?.position,
            destination = order.route.lastOrNull()?.address?.position,
            waypoints = order.route.mapNotNull { it.address.position },
        )
        val id = orderId ?: return
        subscribe(
            rideUseCase.getRideDetails(id),
            RouteResponseConsumer(request, this, order, state),
            OrderCreateErrorHandler(request, this, order, state)
        )
    }

    fun updateOrderState(orderState: OrderState, order: RideOrder) {
        // A null note shows as an empty description.
        viewState.updateOrderStateDescription(orderState, order.note ?: "")
        viewState.showOrderStateView(orderState)
        if (orderState == OrderState.CREATE) {
            // For a new order, nearby drivers are requested with no filter, and failures go to
            // LogErrorConsumer.
            subscribe(driversUseCase.getNearestDrivers(null), DriverListConsumer(this, RouteSettings(null, null, null, null, childSeat = null, distance = null, animals = null)), LogErrorConsumer)
        }
    }

    private fun showDetails(id: Long, state: OrderState, order: RideOrder) {
        val car = order.state?.car
        viewState.setCarInfoVisible(car != null)
        car?.let {
            viewState.updateCarRegNum(it.regNum)
            viewState.updateCarAlias(it.fullName ?: "")
            viewState.updateCarColor(it.color ?: "")
        }
        // The fixed price wins over the amount; going through toString gives the decimal exactly
        // as printed. Example: 12.5 shows as "12" and ".50", and 12.345 as "12" and ".34", since
        // toInt truncates.
        val amount = BigDecimal((order.cost.fixed ?: order.cost.amount).toString())
        viewState.setCostInt(amount.toBigInteger().toString())
        viewState.setCostRemainder(String.format(Locale.US, ".%02d", amount.remainder(BigDecimal.ONE).movePointRight(2).toInt()))
        viewState.setCurrencySign(serviceUseCase.getCurrencySign())
        order.driver?.let {
            // A card shows its label, any other method its name, and failing that its kind.
            viewState.setPaymentText((it as? CardPreferenceItem)?.label ?: it.name ?: it.kind)
            viewState.setPaymentIcon(it.iconRes)
        }
        // Only a positive discount is shown, and toPlainString avoids exponent forms such as 1E+2.
        order.discount?.takeIf { it.signum() > 0 }?.let { viewState.setPaidByBonuses(it.toPlainString()) }
        viewState.showComment(order.comment ?: "")
        viewState.showOrderWidgets(order)
        // Calling and chat apply only while a driver is assigned to the ride: arriving, boarding,
        // driving or on the way.
        if (state == OrderState.DRIVER_COME || state == OrderState.CAR_LANDING || state == OrderState.WORK || state == OrderState.ORDER_ON_WAY) {
            viewState.showCallButton()
            // The badge marks the driver's messages that the chat has not shown yet.
            subscribe(orderProcessingUseCase.getChatNotificationIds(id), { if (it.isEmpty()) viewState.hideChatBadge() else viewState.showChatControls() }, LogErrorConsumer)
        } else {
            viewState.hideCallButton()
            viewState.hideChatBadge()
        }
        if (state == OrderState.COMPLETED) viewState.hideEditOrderButton() else viewState.showEditOrderButton()
        if (order.paidOnline && state == OrderState.CREATE) viewState.showFixPriceSceneRoot() else viewState.hideFixPriceScene()
    }

    private fun startPolling(state: OrderState, order: RideOrder) {
        pollDisposable?.dispose()
        // An empty route falls back to 0,0 for the start and to the start for the end.
        val start = order.route.firstOrNull()?.address?.position ?: GeoPoint(0.0, 0.0)
        val end = order.route.lastOrNull()?.address?.position ?: start
        val onTick = TimerTickConsumer(start, this, end, state)
        // The first tick comes 10 s after subscribing, delivered on the main thread.
        pollDisposable = Observable.interval(10, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tick: Long -> onTick(tick) }, { error: Throwable -> LogThrowableAction(error) })
        // Also kept in compositeDisposable along with the presenter's other subscriptions.
        pollDisposable?.let { compositeDisposable.add(it) }
    }

    fun onTimerTick(start: GeoPoint, end: GeoPoint, orderState: OrderState) {
        // The arguments are unused; each tick just reloads the order.
        reloadOrder()
    }

    fun onFixPriceDialogOpened() {
        val order = currentOrder ?: return
        fixedPrice = BigDecimal((order.cost.fixed ?: order.cost.amount).toString())
        // The step is finalPrice, or 1 when it is null.
        viewState.setPriceFields(order.cost, order.finalPrice ?: BigDecimal.ONE, serviceUseCase.getCurrencySign())
    }

    fun increasePrice(increase: Boolean) {
        val order = currentOrder ?: return
        val step = order.finalPrice ?: BigDecimal.ONE
        val minimum = BigDecimal(order.cost.amount.toString())
        // Example: at 300 with step 50 and amount 280, decreasing gives max(250, 280) = 280;
        // increasing has no upper bound.
        fixedPrice = if (increase) fixedPrice + step else (fixedPrice - step).max(minimum)
        viewState.showFixedPrice(fixedPrice, serviceUseCase.getCurrencySign())
    }

    fun confirmFixedPrice() {
        val id = orderId ?: return
        viewState.showFixPriceButtonScene()
        // Sends the price as it stands after the last increasePrice; failures show the same error
        // as a failed load.
        subscribe(orderProcessingUseCase.setFixedPrice(id, fixedPrice), ReloadOrderAction(this)) { handleOrderError(it) }
    }

    fun hideProgress() = viewState.hideFixPriceScene()

    fun onBackClicked() {
        router.exit()
    }

    fun onCallClicked() {
        viewState.showChooseCallTypeDialog(Locale.getDefault())
    }

    fun onCallDispatcherSelected() {
        rxBusCommon.post(GeoFence())
    }

    fun onCallDriverSelected() {
        // A null call, any other allow value, or "direct" with no numbers shows the error. For
        // "direct" the first number is dialled.
        val call = currentOrder?.state?.assigneeCall
        when {
            call?.allow == "direct" && !call.numbers.isNullOrEmpty() -> viewState.showCallDriverDialer(call.numbers.first())
            call?.allow == "via server" -> viewState.showCallDriverViaServerDialog()
            else -> viewState.showCallDriverErrorMessage()
        }
    }

    fun onCallDriverConfirmed() {
        val id = orderId ?: return
        // Success changes nothing on screen; only failure is shown.
        subscribe(rideUseCase.requestDriverCall(id), {}) {
            viewState.showCallDriverErrorMessage()
        }
    }

    fun onChatClicked() {
        val id = orderId ?: return
        // The chat path goes to OrderStateConsumer; onConnectionRef then opens the chat.
        subscribe(orderProcessingUseCase.getChatPath(id), OrderStateConsumer(this), LogErrorConsumer)
    }

    fun onConnectionRef(connectionRef: ConnectionRef) {
        val id = orderId ?: return
        router.navigateTo(ChatScreen(connectionRef.connectionPath, id))
    }

    fun onDeleteOrderConfirmed() {
        val id = orderId ?: return
        // A cancelled order leaves like a finished one: the location service stops and the orders
        // list becomes the root.
        subscribe(orderProcessingUseCase.cancelOrder(id), { end { router.newRootScreen(OrdersListScreen()) } }) {
            handleOrderError(it)
        }
    }

    /**
     * Pre-increment stores the new zoom before passing it on; no bound is applied here.
     */
    fun onZoomInClicked() = viewState.setZoom((++cameraZoom).toFloat())

    fun onZoomOutClicked() = viewState.setZoom((--cameraZoom).toFloat())

    fun onChangeOrderClicked() {
        // Does nothing until a displayed order has set orderState.
        viewState.showOrderChangeBottomSheet(orderState ?: return, false)
    }

    fun onChangePaymentMethodClicked() = openFromSheet { router.navigateTo(PaymentSelectionScreen(it)) }

    fun onAddressDetailsClicked() = openFromSheet { router.navigateTo(AddressDetailsEditScreen(createdOrderId = it)) }

    fun onChangeOptionsClicked() = openFromSheet { id ->
        router.navigateTo(EditOrderOptionsScreen(OrderOptions(id, currentOrder?.options ?: ArrayList())))
    }

    fun onChangeCommentClicked() = openFromSheet { router.navigateTo(EditOrderCommentScreen(CommentWithOrderId(it, currentOrder?.comment))) }

    fun onDestinationAddressesClicked() = openFromSheet { id ->
        router.navigateTo(ProcessingDestinationAddressesScreen(id, currentOrder?.route?.drop(1) ?: emptyList()))
    }

    /**
     * Without an id nothing happens, not even closing the dialogs; otherwise the poll stays
     * stopped until the view attaches again and reloads.
     */
    private fun openFromSheet(open: (Long) -> Unit) {
        val id = orderId ?: return
        viewState.dismissDialogs()
        pollDisposable?.dispose()
        open(id)
    }
}

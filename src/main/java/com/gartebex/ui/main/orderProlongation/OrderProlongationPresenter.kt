/*
 * Drives the prolongation screen for one order. setOrderInfo must run first; until then every
 * action and reload is ignored. On the first attach it shows the route and starts a
 * ProgressTrackerBuilder(2) timer whose finish reloads the order. A reload that finds stateId 1
 * with fixed set restarts the timer, and any other state returns to the order-processing screen.
 * Bus IdHolder events also trigger reloads. Prolong and cancel return to that screen whether the
 * request succeeds or fails.
 */
package com.gartebex.ui.main.orderProlongation

import com.gartebex.model.RideOrder
import com.gartebex.tracking.IdHolder
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.mapicons.MessageDialog.ProgressTrackerBuilder
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import timber.log.Timber

@InjectViewState
class OrderProlongationPresenter(
    private val router: Router, private val rxBusCommon: RxBusCommon, private val orderProcessingUseCase: OrderSessionApi
) : BasePresenter<OrderProlongationView>() {

    /**
     * Null until setOrderInfo; the public actions and reloads all check it.
     */
    private var orderInfo: RideOrder? = null
    /**
     * Taken from the order's elapsedTime in setOrderInfo; the use-case calls and the navigation
     * target all use this value.
     */
    internal var orderId: Long = 0L
    /**
     * Blocks overlapping getOrderInfo requests; every completion path clears it.
     */
    private var loadingInProgress: Boolean = false

    private fun onOrderInfoLoaded(info: RideOrder) {
        // Only this state keeps the user here and schedules another poll; anything else leaves the
        // screen.
        if(info.stateId == 1 && info.fixed) {
            val tracker = ProgressTrackerBuilder(2)
            tracker.setFinishAction { loadOrderInfo(orderId) }
            tracker.start()
        } else {
            navigateToOrderProcessing()
        }
        // Reset here on success; the error and empty-result paths reset it in loadOrderInfo.
        loadingInProgress = false
    }

    private fun navigateToOrderProcessing() {
        if (orderInfo != null) router.backTo(OrderProcessingScreen(orderId))
    }

    /**
     * The request uses the id passed in, which may come from a bus event, but the timer's
     * follow-up reloads use the stored orderId.
     */
    internal fun loadOrderInfo(orderId: Long) {
        if (!loadingInProgress && orderInfo != null) {
            loadingInProgress = true
            execute(
                orderProcessingUseCase.getOrderInfo(orderId),
                { info -> if (info != null) onOrderInfoLoaded(info) else loadingInProgress = false },
                { e ->
                    loadingInProgress = false
                    Timber.e(e)
                }
            )
        }
    }

    override fun attachView(view: OrderProlongationView) {
        super.attachView(view)
        // Reloads on reattach only when ProgressTrackerBuilder(2) reports no running timer, which
        // avoids a second poll when the timer will reload anyway.
        if (ProgressTrackerBuilder(2).getTimer() == null && orderInfo != null) {
            loadOrderInfo(orderId)
        }
    }

    override fun detachView(view: OrderProlongationView) {
        super.detachView(view)
        // Cancelling on detach stops the timer from reloading while no view is attached;
        // attachView then reloads.
        ProgressTrackerBuilder(2).cancel()
    }

    fun cancelOrder() {
        // Success and failure both end by navigating back, so the user never stays on this screen
        // after a cancel request.
        if (orderInfo != null) execute(orderProcessingUseCase.cancelOrder(orderId), { navigateToOrderProcessing() }, { e -> onCancelOrderError(e) })
    }

    private fun onCancelOrderError(e: Throwable) {
        Timber.e(e)
        navigateToOrderProcessing()
    }

    private fun onProlongError(e: Throwable) {
        Timber.e(e)
        navigateToOrderProcessing()
    }

    fun prolong(minutesDelay: Int) {
        // As with cancel, any outcome returns to order processing.
        if(orderInfo != null) execute(orderProcessingUseCase.setProlongation(orderId, minutesDelay), { navigateToOrderProcessing() }, { e -> onProlongError(e) })
    }

    fun setOrderInfo(orderInfo: RideOrder) {
        this.orderInfo = orderInfo
        orderId = orderInfo.elapsedTime
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        orderInfo?.let {
            // The route check keeps showOptions from receiving an empty list, since the fragment
            // reads the first element.
            if (it.route.size > 0) viewState.showOptions(it.route.map { routePoint -> routePoint.address })
            val tracker = ProgressTrackerBuilder(2)
            tracker.setFinishAction { loadOrderInfo(orderId) }
            tracker.start()
        }

        // Subscribes even without an order, but loadOrderInfo ignores events until setOrderInfo
        // has run; events with a null id are dropped.
        observeOnBus(rxBusCommon, IdHolder::class.java) { pushOrderStatus -> pushOrderStatus.id?.let { loadOrderInfo(it.toLong()) }}
    }
}

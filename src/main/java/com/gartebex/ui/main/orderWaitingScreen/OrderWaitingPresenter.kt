/*
 * Drives the car-waiting screen from the car info the fragment sets. On first attach it shows that
 * info and starts a tracker whose finish action fetches order info, and pushed IdHolder events
 * trigger the same fetch. A fetched state of 3 restarts the tracker so the order is polled again,
 * and any other state replaces the screen with order processing. Confirming also replaces the
 * screen with order processing, after either success or failure. The orderInfoRequested flag keeps
 * at most one order info request in flight.
 */
package com.gartebex.ui.main.orderWaitingScreen

import com.gartebex.model.WaitingCarInfo
import com.gartebex.tracking.IdHolder
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.mapicons.MessageDialog
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.OrderProcessingScreen
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class OrderWaitingPresenter(
    private val router: Router,
    private val rxBusCommon: RxBusCommon,
    private val orderProcessingUseCase: OrderSessionApi
) : BasePresenter<OrderWaitingView>() {

    private var carInfo: WaitingCarInfo? = null

    fun setCarInfo(carInfoWithOrderId: WaitingCarInfo) {
        carInfo = carInfoWithOrderId
    }

    override fun attachView(view: OrderWaitingView) {
        super.attachView(view)
        // On reattach, a fetch starts only when the tracker's getTimer() returns null.
        if (MessageDialog.ProgressTrackerBuilder(2).getTimer() == null) {
            carInfo?.let { subscribeOrderInfo(it.orderId) }
        }
    }

    override fun detachView(view: OrderWaitingView) {
        super.detachView(view)
        // Cancels the tracker on detach, so its finish action does not fire while no view is
        // attached.
        MessageDialog.ProgressTrackerBuilder(2).cancel()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        carInfo?.let {
            viewState.showCarInfo(it)
            val tracker = MessageDialog.ProgressTrackerBuilder(2)
            tracker.setFinishAction { onOrderStatusPushed(it.orderId) }
            tracker.start()
        }

        // The fetch uses the id from the event, not carInfo's order id, and events with a null id
        // are ignored.
        subscribeToEvent(rxBusCommon, IdHolder::class.java) { it.id?.let { onOrderStatusPushed(it.toLong()) }}
    }

    private fun onOrderStatusPushed(orderId: Long) {
        subscribeOrderInfo(orderId)
    }

    fun confirmOrder() {
        carInfo?.let {
            val orderId = it.orderId
            subscribe(orderProcessingUseCase.confirmComing(orderId),
                {
                    navigateToOrderProcessing()
                },
                {
                    // A failed confirmation is logged and still leads to order processing, just
                    // like a successful one.
                    onConfirmError(it)
                })
        }
    }

    private fun onConfirmError(error: Throwable) {
        timber.log.Timber.e(error)
        carInfo?.let {
            val screen = OrderProcessingScreen(it.orderId)
            router.replaceScreen(screen)
        }
    }

    private fun navigateToOrderProcessing() {
        carInfo?.let {
            val screen = OrderProcessingScreen(it.orderId)
            router.replaceScreen(screen)
        }
    }

    // Prevents overlapping order info requests
    private var orderInfoRequested: Boolean = false

    private fun subscribeOrderInfo(orderId: Long) {
        if (orderInfoRequested) return
        // Returns before the flag is set, so a missing car info never blocks later requests.
        if (carInfo == null)  return
        orderInfoRequested = true
        subscribe(orderProcessingUseCase.getOrderInfo(orderId),
            {
                 carInfo?.let { info ->
                     if (it?.stateId != 3)
                         navigateToOrderProcessing()
                     else {
                         val tracker = MessageDialog.ProgressTrackerBuilder(2)
                         tracker.setFinishAction { onOrderStatusPushed(info.orderId) }
                         tracker.start()
                     }
                     // The flag stays set when car info is null, so no further
                     // requests start.
                     orderInfoRequested = false
                }
             },
            {
                // Clearing the flag on error lets a later push or reattach retry.
                orderInfoRequested = false
                timber.log.Timber.e(it)
            })
    }
}

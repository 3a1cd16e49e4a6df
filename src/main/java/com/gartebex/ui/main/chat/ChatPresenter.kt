/*
 * Drives the chat screen for one order. initChat stores the order id and chat path and clears the
 * order's chat notification; the first view attach then starts an order-state check and shows the
 * chat. While the order is in DRIVER_COME, CAR_LANDING or ORDER_ON_WAY, the check schedules itself
 * again; any other state closes the chat. Leaving clears the notification again and resets
 * navigation to the orders list with the order's processing screen on top.
 */
package com.gartebex.ui.main.chat

import com.gartebex.OrderState
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.mapicons.MessageDialog
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.ui.navigation.OrdersListScreen
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class ChatPresenter(
    private val orderProcessingUseCase: OrderSessionApi,
    private val router: Router
) : BasePresenter<ChatView>() {

    /**
     * Both stay null until initChat runs, and every method that reads them does nothing while they
     * are null, so initChat must come before the first view attach.
     */
    private var orderId: Long? = null
    private var chatPath: String? = null

    private fun loadOrderInfo() {
        orderId?.let { _orderId ->
            executeForResult(
                orderProcessingUseCase.getOrderInfo(_orderId),
                onSuccessListener = { order ->
                    val orderState = OrderState.fromId(order?.stateId)

                    when (orderState) {
                        OrderState.DRIVER_COME,
                        OrderState.CAR_LANDING,
                        OrderState.ORDER_ON_WAY,
                        -> {
                            // Order is still active: check its state again later
                            val tracker = MessageDialog.ProgressTrackerBuilder(2)
                            tracker.setFinishAction { loadOrderInfo() }
                            tracker.start()
                        }

                        else -> {
                            // Any state outside the three active ones, including an id that maps
                            // to none of them, closes the chat through the view.
                            viewState.closeChat()
                        }
                    }
                },
                onErrorListener = { error ->
                    timber.log.Timber.e(error)
                }
            )
        }
    }

    fun closeChatAndReturn() {
        orderId?.let { orderId ->
            MessageDialog.ProgressTrackerBuilder(2).cancel()

            execute(
                orderProcessingUseCase.clearChatNotification(orderId),
                onSuccess = {

                },
                onError = {
                    timber.log.Timber.e(it)
                }
            )

            // newRootChain clears the back stack, so Back from the processing screen leads to the
            // orders list and not to the chat.
            router.newRootChain(OrdersListScreen(), OrderProcessingScreen(orderId))
        }
    }

    fun initChat(orderId: Long, chatPath: String) {
        this.orderId = orderId
        this.chatPath = chatPath
        execute(
            orderProcessingUseCase.clearChatNotification(orderId),
            onSuccess = {

            },
            onError = {
                timber.log.Timber.e(it)
            }
        )

    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadOrderInfo()

        chatPath?.let {
            viewState.showChat(it)
        }
    }
}

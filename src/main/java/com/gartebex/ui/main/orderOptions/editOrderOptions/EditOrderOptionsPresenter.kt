/*
 * Drives the option-editing screen. Once the fragment supplies an OrderOptions, the first attach
 * shows its options with the currency sign, starts a tracker whose finish action reloads the
 * order, and reloads again on every IdHolder event from the bus. Each reload fetches the order: if
 * its state is no longer 1 the presenter leaves for the order-processing screen, otherwise it
 * restarts the tracker. Option toggles change the held options in place and send the full selected
 * set to the server.
 */
package com.gartebex.ui.main.orderOptions.editOrderOptions

import com.gartebex.tracking.IdHolder
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.domain.usecase.Receipt
import com.gartebex.dto.OptionsBody
import com.gartebex.model.OrderOptions
import com.gartebex.model.RideOrder
import com.gartebex.mapicons.MessageDialog
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.util.getHiveException
import com.gartebex.util.isConnectionError
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class EditOrderOptionsPresenter(
    private val router: Router,
    private val rxBusCommon: RxBusCommon,
    private val orderProcessingUseCase: OrderSessionApi,
    private val serviceUseCase: Receipt) : BasePresenter<EditOrderOptionsView>(){

    /**
     * Stays null until setOrderWithOptions is called. While it is null, toggles, reloads and fail
     * screens are skipped, and openOrderProcessing passes a null id.
     */
    private var orderWithOptions: OrderOptions? = null
    /**
     * Set when a getOrderInfo request starts; cleared when the loaded order is still in state 1, or
     * when the request fails or returns no order.
     */
    private var isRequesting = false

    /**
     * Error code -10015 sends the user back to order processing. Any other failure is logged and,
     * if an order is held, replaced by a fail screen that carries this screen's key and the order.
     */
    private fun handleError(e: Throwable) {
        val hiveApiException = e.getHiveException()
        if(hiveApiException?.code == -10015){
            openOrderProcessing()
        } else {
            timber.log.Timber.e(e)
            orderWithOptions?.let { router.replaceScreen(FailScreen(FailScreenData(
                previousScreenKey = "editOrderOptionsFragment",
                previousScreenParcelable = it,
                isConnectionError = e.isConnectionError()
            ))) }
        }
    }

    private fun onOrderInfoLoaded(orderId: Long, orderInfo: RideOrder) {
        if(orderInfo.stateId != 1) router.replaceScreen(OrderProcessingScreen(orderId))
        else {
            val dialogTracker = MessageDialog.ProgressTrackerBuilder(2)
            dialogTracker.setFinishAction { loadOrderInfo(orderId) }
            dialogTracker.start()
            isRequesting = false
        }
    }

    fun openOrderProcessing(){
        router.replaceScreen(OrderProcessingScreen(orderWithOptions?.orderId))
    }

    fun setOrderWithOptions(optionsWithOrderId: OrderOptions) {
        this.orderWithOptions = optionsWithOrderId
    }

    /**
     * Sends the whole current selection, not just the change. For example, with options 5, 7 and 9
     * where 5 and 9 are selected, unchecking 9 sends ids [5]. Success is ignored, and errors go to
     * handleError.
     */
    fun updateOptionChecked(id: Long, isChecked: Boolean){
        orderWithOptions?.let { o ->
            o.options?.find { it.id == id }?.isSelected = isChecked
            o.options?.filter { it.isSelected }?.let { options ->
                val optionBody = OptionsBody( options = options.map { it.id } )
                execute(orderProcessingUseCase.updateOrderInfo(o.orderId, optionBody), {}, { handleError(it) })
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        orderWithOptions?.options?.let {
            viewState.showOptions(it, serviceUseCase.getCurrencySign())
        }

        orderWithOptions?.let { dataToChangeOptions ->
            val orderId = dataToChangeOptions.orderId
            val dialogTracker = MessageDialog.ProgressTrackerBuilder(2)
            dialogTracker.setFinishAction { loadOrderInfo(orderId) }
            dialogTracker.start()

            subscribeOnEvent(rxBusCommon, IdHolder::class.java){ loadOrderInfo(dataToChangeOptions.orderId) }
        }
    }

    override fun attachView(view: EditOrderOptionsView?) {
        super.attachView(view)
        // On reattach, the order is loaded at once only when the tracker reports no timer.
        if(MessageDialog.ProgressTrackerBuilder(2).getTimer() == null){
            orderWithOptions?.let { loadOrderInfo(it.orderId) }
        }
    }

    override fun detachView(view: EditOrderOptionsView?) {
        super.detachView(view)
        MessageDialog.ProgressTrackerBuilder(2).cancel()
    }


    private fun loadOrderInfo(orderId: Long){
        // Calls made while a request is in flight are dropped. The flag stays set after a state
        // other than 1, because the screen is then replaced.
        if(isRequesting) return else isRequesting = true

        execute(operation = orderProcessingUseCase.getOrderInfo(orderId),
            onSuccess = { orderInfo -> orderInfo?.let { onOrderInfoLoaded(orderId, it) } ?: run { isRequesting = false } },
            onError = { throwable -> isRequesting = false; timber.log.Timber.e(throwable) }
        )
    }
}

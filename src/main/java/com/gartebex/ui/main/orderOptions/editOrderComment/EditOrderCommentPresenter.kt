/*
 * Holds the order id and comment passed from the fragment and mirrors each edit into AppStateStore
 * through setComment. On update it sends the stored text with editOrderComment and replaces the
 * screen with OrderProcessingScreen, or with FailScreen on error. On first attach it fills the
 * text field, starts a tracker whose finish action reloads order info, and subscribes to IdHolder
 * bus events, which also trigger a reload. The orderRequested flag keeps getOrderInfo calls from
 * overlapping. Each load that returns info starts a new tracker, so reloads keep repeating.
 */
package com.gartebex.ui.main.orderOptions.editOrderComment

import com.gartebex.dto.CommentBody
import com.gartebex.model.CommentWithOrderId
import com.gartebex.model.RideOrder
import com.gartebex.tracking.IdHolder
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.mapicons.MessageDialog
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.util.isConnectionError
import moxy.InjectViewState

@InjectViewState
class EditOrderCommentPresenter(
        private val router: ru.terrakok.cicerone.Router,
        private val rxBusCommon: RxBusCommon,
        private val orderUseCase: AppStateStore,
        private val orderProcessingUseCase: OrderSessionApi) : BasePresenter<EditOrderCommentView>() {


    private var commentWithOrderId: CommentWithOrderId? = null

    /**
     * On every attach, order info loads only when a newly built tracker reports no timer and a
     * comment holder is set.
     */
    override fun attachView(view: EditOrderCommentView) {
        super.attachView(view)
        val dialog = MessageDialog.ProgressTrackerBuilder(2)
        if (dialog.getTimer() == null)
            commentWithOrderId?.orderId?.let { orderId ->
                loadOrderInfo(orderId)
            }
    }


    /**
     * Guards against overlapping getOrderInfo requests; reset after a load, a missing order or an
     * error.
     */
    private var orderRequested = false

    /**
     * For example, the first call sets the flag and a second call made while the first is pending
     * returns at once. A null result or an error clears the flag here, and a non-null result
     * clears it in onOrderInfoLoaded.
     */
    private fun loadOrderInfo(orderId :Long) {
        if (orderRequested) return
        orderRequested = true

        execute(orderProcessingUseCase.getOrderInfo(orderId),
                { orderInfo ->
                    orderInfo?.let { onOrderInfoLoaded(orderId, it) } ?: run { orderRequested = false }
                },
                { orderRequested = false; timber.log.Timber.e(it) }
        )
    }

    override fun detachView(view: EditOrderCommentView?) {
        super.detachView(view)
        MessageDialog.ProgressTrackerBuilder(2).cancel()
    }


    /**
     * For example, typing "a" shows the close icon, and deleting back to "" hides it again.
     */
    fun saveComment(textComment: String) {
        orderUseCase.setComment(textComment)
        if (textComment.isNotEmpty())
            viewState.showCloseButton()
        else
            viewState.hideCloseButton()
    }

    /**
     * Edits stay only in AppStateStore, because this path never calls editOrderComment.
     */
    fun submitComment() {
        viewState.hideKeyboard()
        commentWithOrderId?.orderId?.let {
            router.replaceScreen(OrderProcessingScreen(it))
        }
    }

    /**
     * Sends the last text saved by saveComment, or "" if none is stored, and does nothing when no
     * holder was set.
     */
    fun updateComment() {
        commentWithOrderId?.let { commentWithOrder ->
            val comment = orderUseCase.getComment() ?: ""
            val orderId = commentWithOrder.orderId

            execute(orderProcessingUseCase.editOrderComment(orderId, CommentBody(comment)),
                    {
                        navigateToOrderProcessing(orderId)
                    },
                    { showFailScreen(it) }
            )
        }
    }

    /**
     * The holder becomes previousScreenParcelable under the key "editOrderCommentFragment", and
     * the connection-error flag is taken from the throwable. No fail screen opens when the holder
     * is null.
     */
    private fun showFailScreen(throwable: Throwable) {
        timber.log.Timber.e(throwable)
        this.commentWithOrderId?.let {
            router.replaceScreen(FailScreen(
                    FailScreenData("editOrderCommentFragment",
                            previousScreenParcelable =  it,
                            isConnectionError = throwable.isConnectionError())))
        }
    }


    fun setCommentWithOrderId(commentWithOrderId: CommentWithOrderId) {
        this.commentWithOrderId = commentWithOrderId
    }


    private fun navigateToOrderProcessing(orderId: Long) {
        viewState.hideKeyboard()
        router.replaceScreen(OrderProcessingScreen(orderId))
    }

    /**
     * Moxy runs this once per presenter, so setCommentWithOrderId must be called first, or the
     * text, tracker and subscription are never set up.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        commentWithOrderId?.let { commentWithOrder ->
            commentWithOrder.comment?.let {
                viewState.setCommentText(it)
            }

            val orderId = commentWithOrder.orderId

            val tracker = MessageDialog.ProgressTrackerBuilder(2)
            tracker.setFinishAction { onOrderStatusChanged(orderId) }
            tracker.start()

            // Events with a null id are ignored, and otherwise the event's own id is loaded, not
            // this screen's order id.
            subscribeToEvent(rxBusCommon, IdHolder::class.java) { pushOrderStatus ->
                pushOrderStatus.id?.let { onOrderStatusChanged(it.toLong()) }
            }
        }
    }


    private fun onOrderStatusChanged(orderId: Long) {
        loadOrderInfo(orderId)
    }

    /**
     * The next tracker is started before the flag is cleared, so its finish action continues the
     * reload loop.
     */
    private fun onOrderInfoLoaded(orderId: Long, orderInfo: RideOrder) {
        val tracker = MessageDialog.ProgressTrackerBuilder(2)
        tracker.setFinishAction { onOrderStatusChanged(orderId) }
        tracker.start()

        orderRequested = false
    }

}

/*
 * Declares the commands the order-processing presenter sends to its screen: cost and payment
 * fields, car details, order state, fix-price scenes, call and chat controls, dialogs and the map.
 * It builds on MapMvpView and Moxy's MvpView. Moxy routes every call through a view state that
 * decides, per method, whether the command is kept for replay. Methods without their own
 * annotation use the interface-level AddToEndSingleStrategy, while those marked SkipStrategy are
 * one-shot.
 */
package com.gartebex.ui.main.orderProcessing

import com.gartebex.OrderState
import com.gartebex.model.Cost
import com.gartebex.model.RideOrder
import com.gartebex.ui.common.map.MapMvpView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import java.math.BigDecimal
import java.util.Locale

/**
 * AddToEndSingleStrategy keeps only the latest call of each such method in the queue. A view that
 * reattaches after recreation therefore gets the last cost, car, payment and state values
 * re-applied once each.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface OrderProcessingView : MapMvpView, MvpView {
    fun showCallDriverDialer(phone: String)
    fun dismissDialogs()
    fun setPaidByBonuses(bonuses: String)
    fun closeScreen()
    fun updateCarColor(color: String)
    fun setPaymentText(text: String)
    fun setCostInt(cost: String)
    fun showOrderWidgets(order: RideOrder)

    /**
     * SkipStrategy never queues the command, so it reaches only a view attached at that moment and
     * is lost otherwise. This suits transient text, dialogs and scene transitions.
     */
    @StateStrategyType(SkipStrategy::class)
    fun updateOrderStatusSearchInfoText(text: String)
    fun setCostRemainder(costRemainder: String)

    @StateStrategyType(SkipStrategy::class)
    fun setCostPrefixText(prefixText: String)
    fun setCurrencySign(sign: String)
    fun showResultCancelOrder(messageId: Int)

    @StateStrategyType(SkipStrategy::class)
    fun showFixedPrice(
        price: BigDecimal,
        currency: String,
    )

    fun setCostPrefixTextSize(unit: Int, size: Float)

    @StateStrategyType(SkipStrategy::class)
    fun setPriceFields(cost: Cost, costChangeStep: BigDecimal, currency: String)

    @StateStrategyType(SkipStrategy::class)
    fun showChooseCallTypeDialog(locale: Locale)

    @StateStrategyType(SkipStrategy::class)
    fun showComment(comment: String)

    @StateStrategyType(SkipStrategy::class)
    fun showCallDriverErrorMessage()

    @StateStrategyType(SkipStrategy::class)
    fun hideChatBadge()

    fun updateOrderStateDescription(state: OrderState, stateText: String)
    fun updateCarRegNum(regNum: String)
    fun setBottomSheetState(state: Int)
    fun setCarInfoVisible(visible: Boolean)
    @StateStrategyType(SkipStrategy::class)
    fun showCancelOrderAlertDialog()

    @StateStrategyType(SkipStrategy::class)
    fun showEditOrderButton()

    @StateStrategyType(SkipStrategy::class)
    fun showOrderControls()

    @StateStrategyType(SkipStrategy::class)
    fun showFixPriceButtonScene()

    @StateStrategyType(SkipStrategy::class)
    fun showFixPriceSceneRoot()

    @StateStrategyType(SkipStrategy::class)
    fun hideEditOrderButton()


    /**
     * Kept in the queue, so a recreated screen shows the last order state view again without the
     * presenter resending it.
     */
    fun showOrderStateView(state: OrderState)

    @StateStrategyType(SkipStrategy::class)
    fun showOrderChangeBottomSheet(state: OrderState, forceChangePayment: Boolean)

    fun attachMap()

    @StateStrategyType(SkipStrategy::class)
    fun showMap()

    @StateStrategyType(SkipStrategy::class)
    fun hideCallButton()


    @StateStrategyType(SkipStrategy::class)
    fun showCallDriverViaServerDialog()

    fun setPaymentIcon(iconRes: Int)
    @StateStrategyType(SkipStrategy::class)
    fun hideFixPriceSceneRoot()

    @StateStrategyType(SkipStrategy::class)
    fun showFixPriceDialogScene()

    fun updateCarAlias(alias: String)

    @StateStrategyType(SkipStrategy::class)
    fun hideFixPriceScene()

    @StateStrategyType(SkipStrategy::class)
    fun showCallButton()

    @StateStrategyType(SkipStrategy::class)
    fun showChatControls()
}

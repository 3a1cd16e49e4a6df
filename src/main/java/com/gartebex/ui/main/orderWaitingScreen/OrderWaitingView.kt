package com.gartebex.ui.main.orderWaitingScreen

import com.gartebex.model.WaitingCarInfo
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface OrderWaitingView : MvpView {

    /**
     * Skipped commands are not replayed, so a recreated view relies on the presenter calling this
     * again.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showCarInfo(carInfoWithOrderId: WaitingCarInfo)
}

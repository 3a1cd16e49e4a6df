package com.gartebex.ui.main.orderWaitingScreen

import com.gartebex.model.WaitingCarInfo
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface OrderWaitingView : MvpView {

    /**
     * The last command is kept and replayed, so a recreated view shows the car info again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCarInfo(carInfoWithOrderId: WaitingCarInfo)
}

/*
 * On each tick it first advances the presenter's timer with the tick value. It then calls
 * onTimerTick with the start point, end point and order state fixed at construction.
 */
package com.gartebex.ui.main.orderProcessing

import com.gartebex.OrderState
import com.gartebex.model.GeoPoint

internal class TimerTickConsumer(
    private val startPoint: GeoPoint,
    private val presenter: OrderProcessingPresenter,
    private val endPoint: GeoPoint,
    private val orderState: OrderState,
) : (Long) -> Unit {
    override fun invoke(tick: Long) {
        presenter.timer.onTick(time = tick)
        presenter.onTimerTick(
            start = startPoint,
            end = endPoint,
            orderState = orderState,
        )
    }
}

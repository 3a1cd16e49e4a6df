/*
 * Turns the Unit emitted by the previous step into the presenter's short-order request, for use in
 * a flatMap.
 */
package com.gartebex.ui.main.splash

import com.gartebex.dto.OrderState

import io.reactivex.Single
import io.reactivex.functions.Function

class OrderProcessingMapper(
    private val presenter: SplashPresenter
) : Function<Unit, Single<List<OrderState?>?>> {
    override fun apply(t: Unit): Single<List<OrderState?>?> {
        return presenter.orderProcessingUseCase.getShortOrders()
    }
}

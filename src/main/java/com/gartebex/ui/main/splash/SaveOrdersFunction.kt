package com.gartebex.ui.main.splash

import com.gartebex.data.repository2.ServiceRepository
import com.gartebex.geo.ModelMapper
import com.gartebex.dto.OrderState
import com.gartebex.model.Toggle
import io.reactivex.functions.Function
import io.reactivex.Single

/**
 * Replaces the presenter's orders with the mapped list, then switches the chain to fetching the
 * first-screen info.
 */
class SaveOrdersFunction(private val presenter: SplashPresenter) : Function<List<OrderState?>?,
        Single<Toggle>> {
    override fun apply(orderList: List<OrderState?>): Single<Toggle> {
        // Assigns a new list each time, so earlier orders are dropped, not merged.
        presenter.orders = orderList.filterNotNull().map { ModelMapper.toUiOffer(it) }
        return (presenter.serviceUseCase as ServiceRepository).getFirstScreenInfo()
    }
}

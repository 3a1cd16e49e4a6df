package com.gartebex.ui.main.splash

import com.gartebex.data.repository2.ServiceRepository
import com.gartebex.model.OrdersState
import h.b.b0.n_2

/**
 * Persists the server time as a side effect and passes the same state through unchanged.
 */
class StoreInstallationFunction(private val presenter: SplashPresenter) : n_2<OrdersState,
        OrdersState> {
    override fun apply(resultLoadPreInstallation: OrdersState): OrdersState {
        (presenter.serviceUseCase as ServiceRepository).saveServerTime(resultLoadPreInstallation.serverTime)

        return resultLoadPreInstallation
    }
}

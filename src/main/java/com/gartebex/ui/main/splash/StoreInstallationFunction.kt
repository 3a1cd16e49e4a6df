/*
 * Map step that saves the incoming state's server time through the presenter's service use case,
 * cast to ServiceRepository, and passes the same state on unchanged.
 */
package com.gartebex.ui.main.splash

import com.gartebex.data.repository2.ServiceRepository
import com.gartebex.model.OrdersState
import io.reactivex.functions.Function

class StoreInstallationFunction(private val presenter: SplashPresenter) : Function<OrdersState,
        OrdersState> {
    override fun apply(resultLoadPreInstallation: OrdersState): OrdersState {
        (presenter.serviceUseCase as ServiceRepository).saveServerTime(resultLoadPreInstallation.serverTime)

        return resultLoadPreInstallation
    }
}

package com.gartebex.ui.main.splash

import com.gartebex.model.OrdersState
import h.b.b0.n_2
import h.b.w

class LoadPreInstallationFunction(private val presenter: SplashPresenter) : n_2<OrdersState,
        w<OrdersState>> {
    override fun apply(resultLoadPreInstallation: OrdersState): w<OrdersState> {
        // The stored flag is the inverse of updated: an updated state clears it.
        presenter.appSettingsUseCase.setUpdateFlag(!resultLoadPreInstallation.updated)
        // Only authorized users load orders; others get the state back as-is.
        return if (presenter.profileUseCase.isAuthorized()) presenter.orderProcessingUseCase.loadOrders()
                .j(AppendOrdersFunction(resultLoadPreInstallation))
        else w.i(resultLoadPreInstallation)
    }
}

/*
 * Flat-map step that sets dark theme to the inverse of the state's updated flag. If the profile is
 * signed in, it loads short orders and appends them via AppendOrdersFunction; otherwise it emits
 * the state unchanged.
 */
package com.gartebex.ui.main.splash

import com.gartebex.model.OrdersState
import io.reactivex.functions.Function
import io.reactivex.Single

class LoadPreInstallationFunction(private val presenter: SplashPresenter) : Function<OrdersState,
        Single<OrdersState>> {
    override fun apply(resultLoadPreInstallation: OrdersState): Single<OrdersState> {
        presenter.appSettingsUseCase.setDarkThemeEnabled(!resultLoadPreInstallation.updated)
        return if (presenter.profileUseCase.isSignedIn()) presenter.orderProcessingUseCase.getShortOrders()
                .map(AppendOrdersFunction(resultLoadPreInstallation))
        else Single.just(resultLoadPreInstallation)
    }
}

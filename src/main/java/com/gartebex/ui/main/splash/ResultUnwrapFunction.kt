/*
 * Flat-map step that continues the chain with presenter.loadPreInstallation, passing the Toggle's
 * enabled flag.
 */
package com.gartebex.ui.main.splash

import com.gartebex.model.OrdersState
import com.gartebex.model.Toggle
import io.reactivex.functions.Function
import io.reactivex.Single

class ResultUnwrapFunction(private val presenter: SplashPresenter) : Function<Toggle,
        Single<OrdersState>> {
    override fun apply(it: Toggle): Single<OrdersState> {
        return presenter.loadPreInstallation(it.enabled)
    }
}

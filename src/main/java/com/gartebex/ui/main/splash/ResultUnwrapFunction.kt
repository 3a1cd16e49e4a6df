package com.gartebex.ui.main.splash

import com.gartebex.model.OrdersState
import com.gartebex.model.Toggle
import h.b.b0.n_2
import h.b.w

/**
 * Feeds the toggle's enabled flag into the screen-building single.
 */
class ResultUnwrapFunction(private val presenter: SplashPresenter) : n_2<Toggle,
        w<OrdersState>> {
    override fun apply(it: Toggle): w<OrdersState> {
        return presenter.buildScreenSingle(it.enabled)
    }
}

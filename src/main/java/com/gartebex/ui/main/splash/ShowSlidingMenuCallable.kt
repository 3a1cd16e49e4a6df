/*
 * Runs the view's initDrawer as a Callable returning Unit, for use with Single.fromCallable.
 */
package com.gartebex.ui.main.splash

import java.util.concurrent.Callable

class ShowSlidingMenuCallable(
    private val presenter: SplashPresenter
) : Callable<Unit> {
    override fun call() {
        presenter.viewState.initDrawer()
    }
}

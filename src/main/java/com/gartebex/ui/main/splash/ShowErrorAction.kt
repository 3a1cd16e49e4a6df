/*
 * Error callback that hands any Throwable to presenter.onSetFlagError.
 */
package com.gartebex.ui.main.splash

class ShowErrorAction(private val presenter: SplashPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.onSetFlagError(throwable)
    }

}

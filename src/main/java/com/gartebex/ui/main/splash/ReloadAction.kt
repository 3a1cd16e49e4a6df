/*
 * Argument-free callback that only calls presenter.onSetFlagTrue.
 */
package com.gartebex.ui.main.splash

class ReloadAction(private val presenter: SplashPresenter) : () -> Unit {
    override fun invoke() {
        presenter.onSetFlagTrue()
    }

}

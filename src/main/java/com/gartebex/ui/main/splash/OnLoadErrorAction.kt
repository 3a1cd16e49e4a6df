package com.gartebex.ui.main.splash

class OnLoadErrorAction(
        private val presenter: SplashPresenter,
        private val isMapEnabled: Boolean) : (Throwable) -> Unit {
    /**
     * Passes the isMapEnabled flag with the error.
     */
    override fun invoke(it: Throwable) = presenter.onOpenError(isMapEnabled, it)

}

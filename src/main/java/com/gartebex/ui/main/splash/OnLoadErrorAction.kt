package com.gartebex.ui.main.splash

class OnLoadErrorAction(
        private val presenter: SplashPresenter,
        private val forceUpdate: Boolean) : (Throwable) -> Unit {
    /**
     * Passes the forceUpdate flag with the error.
     */
    override fun invoke(it: Throwable) = presenter.onOpenError(forceUpdate, it)

}

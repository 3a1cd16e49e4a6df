/*
 * Error callback that logs the failure, then has the presenter refresh its login state.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import timber.log.Timber

class LoadErrorHandler (private val presenter: OneScreenOrderCreationPresenter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
        presenter.updateLoginState()
    }
}

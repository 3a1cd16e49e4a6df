/*
 * An error callback that passes each Throwable to the presenter's onAddressLoadError.
 */
package com.gartebex.ui.common.map

private class PresenterErrorConsumer(private val presenter: MapPresenter<*>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.onAddressLoadError(error)
    }
}

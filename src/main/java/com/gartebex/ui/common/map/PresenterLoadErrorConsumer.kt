/*
 * An error callback that passes each map-name load failure to onMapNameLoadError.
 */
package com.gartebex.ui.common.map

private class PresenterLoadErrorConsumer(private val presenter: MapPresenter<*>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.onMapNameLoadError(error)
    }
}

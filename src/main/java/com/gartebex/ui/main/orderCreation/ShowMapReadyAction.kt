package com.gartebex.ui.main.orderCreation

/**
 * Tells the view that the map is ready.
 */
internal class ShowMapReadyAction(private val presenter: OrderCreationMapPresenter) : Function0<Unit> {

    override fun invoke() {
        presenter.viewState.showMapReady()
    }
}

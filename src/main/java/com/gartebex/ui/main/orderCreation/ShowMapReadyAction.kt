package com.gartebex.ui.main.orderCreation

/**
 * Tells the view to reload the tariffs.
 */
internal class ShowMapReadyAction(private val presenter: OrderCreationMapPresenter) : Function0<Unit> {

    override fun invoke() {
        presenter.viewState.reloadTariffs()
    }
}

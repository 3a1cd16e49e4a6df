package com.gartebex.ui.main.oneScreenOrderCreation

class ViewStateRefreshAction (private val presenter: OneScreenOrderCreationPresenter) : () -> Unit {
    /**
     * Always asks the view to reload the tariffs, whatever state the presenter holds.
     */
    override fun invoke() {
        presenter.viewState.reloadTariffs()
    }
}

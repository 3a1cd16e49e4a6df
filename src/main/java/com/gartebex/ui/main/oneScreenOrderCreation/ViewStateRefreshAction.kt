package com.gartebex.ui.main.oneScreenOrderCreation

class ViewStateRefreshAction (private val presenter: OneScreenOrderCreationPresenter) : () -> Unit {
    /**
     * Always reports the order as created, whatever state the presenter holds.
     */
    override fun invoke() {
        presenter.viewState.showOrderCreated()
    }
}

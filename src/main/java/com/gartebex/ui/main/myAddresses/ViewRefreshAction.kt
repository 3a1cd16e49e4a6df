package com.gartebex.ui.main.myAddresses

internal class ViewRefreshAction(private val presenter: MyAddressPresenter) : () -> Unit {

    /**
     * Runs as the refresh action and always switches the view to the empty state.
     */
    override operator fun invoke() {
        presenter.viewState.showEmptyState()
    }

}

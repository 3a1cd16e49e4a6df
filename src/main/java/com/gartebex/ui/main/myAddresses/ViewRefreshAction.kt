package com.gartebex.ui.main.myAddresses

internal class ViewRefreshAction(private val presenter: MyAddressPresenter) : () -> Unit {

    /**
     * Runs as the refresh action and always closes the actions sheet.
     */
    override operator fun invoke() {
        presenter.viewState.hideActionsDialog()
    }

}

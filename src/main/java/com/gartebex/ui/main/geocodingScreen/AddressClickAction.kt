/*
 * Click action tied to one address; invoking it only asks the presenter's view state to hide the
 * keyboard.
 */
package com.gartebex.ui.main.geocodingScreen

import com.gartebex.model.ClientAddress

class AddressClickAction(
    private val presenter: GeocodingPresenter,
    private val address: ClientAddress
) : () -> Unit {
    override fun invoke() {
        this.presenter.viewState.hideKeyboard()
    }
}

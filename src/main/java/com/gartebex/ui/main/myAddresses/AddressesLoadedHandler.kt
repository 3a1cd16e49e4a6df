/*
 * Forwards a loaded address list to the presenter's view state, which displays it.
 */
package com.gartebex.ui.main.myAddresses

import com.gartebex.model.MyAddress

internal class AddressesLoadedHandler(private val presenter: MyAddressPresenter) :
    (List<MyAddress>) -> Unit {

    override fun invoke(addressesList: List<MyAddress>) {
        presenter.viewState.showAddresses(addressesList)
    }

}

/*
 * Holds the route passed in by the fragment and, on first view attach, sends it to the view with a
 * flag for display names.
 */
package com.gartebex.ui.common.widgetListAddress

import com.gartebex.model.ClientAddress
import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState

@InjectViewState
class WidgetListAddressPresenter : BasePresenter<WidgetListAddressView>() {

    private var route: ArrayList<ClientAddress>? = null

    fun setRoute(route: ArrayList<ClientAddress>) {
        this.route = route
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        route?.let { list ->

            val addressesList = list.map { clientAddress -> clientAddress.address }

            // Display names are used only when the route spans more than one admin area
            val useDisplayName = addressesList.filter { address ->
                !address.adminComponent?.name.equals(addressesList.last().adminComponent?.name)
            }.isNotEmpty()
            // A one-address route always gets false; for areas A, B, B the flag is true, since A
            // differs from the last address's area.
            viewState.showAddresses(list, if (addressesList.size > 1) useDisplayName else false)
        }
    }

}

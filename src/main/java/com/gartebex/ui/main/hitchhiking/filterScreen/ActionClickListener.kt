/*
 * Turns a click on one of the filter screen's views into an action, chosen by the index from 0 to
 * 5 that the fragment assigns when it wires its views. Indices 1 and 2 open the origin or
 * destination address panel only if it is not already added, empty its list and start a search
 * with an empty pattern.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import android.view.View

// Click handler shared by the filter screen's views; index selects the action.
internal class ActionClickListener(private val index: Int, private val fragment: HitchhikingFilterFragment):(View) -> Unit
{
    override fun invoke(v: View)
    {
        // An index outside 0 to 5 is not rejected when the listener is built; it throws
        // IllegalStateException only when the view is clicked.
        when(index)
        {
            0->fragment.presenter.openMyOrders()
            1->{
                if (!fragment.originPanel.isAdded) {
                    fragment.originPanel.show(fragment.childFragmentManager, null)
                    fragment.clearOriginAddresses()
                    fragment.presenter.searchOrigin("")
                }
            }
            2-> {
                if (!fragment.destinationPanel.isAdded) {
                    fragment.destinationPanel.show(fragment.childFragmentManager, null)
                    fragment.clearDestinationAddresses()
                    fragment.presenter.searchDestination("")
                }
            }
            3-> fragment.presenter.showTicketsTime()
            4-> fragment.presenter.onDayClicked()
            5-> fragment.presenter.openCreateTicket()
            else-> throw IllegalStateException()
        }
    }

}

/*
 * Checks which display-name flag WidgetListAddressPresenter sends along with a route. Each call
 * builds a new presenter, sets the route, attaches a view and reads the list and flag that
 * showAddresses receives. The flag is true only when the route's region components differ.
 */
package com.gartebex.ui.common.widgetListAddress

import com.gartebex.model.Address
import com.gartebex.model.AddressComponent
import com.gartebex.model.AddressLevel
import com.gartebex.model.ClientAddress
import com.gartebex.model.GeoPoint
import org.junit.Assert.assertEquals
import org.junit.Test

class WidgetListAddressPresenterTest {

    /**
     * Builds an address with a LEVEL_1 region and a STREET component at the same point, so only
     * the street and region vary between places.
     */
    private fun place(street: String, region: String) = ClientAddress(Address(street,
        mutableListOf(AddressComponent(region, AddressLevel.LEVEL_1), AddressComponent(street, AddressLevel.STREET)),
        null, GeoPoint(41.7, 44.8)))

    /** Shows the route through the presenter and returns the display-name flag it chose. */
    private fun useDisplayName(vararg route: ClientAddress): Boolean {
        // Records what showAddresses receives.
        var shown: Pair<List<ClientAddress>, Boolean>? = null
        WidgetListAddressPresenter().apply {
            // setRoute runs before attachView, and the view must get showAddresses on attach; if
            // it does not, shown stays null and !! fails the test.
            setRoute(arrayListOf(*route))
            attachView(object : WidgetListAddressView {
                override fun showAddresses(addressesList: List<ClientAddress>, useDisplayName: Boolean) {
                    shown = addressesList to useDisplayName
                }
            })
        }
        // The presenter passes the route through unchanged and in order.
        assertEquals(route.toList(), shown!!.first)
        return shown!!.second
    }

    @Test
    fun displayNamesOnlyWhenTheRouteCrossesRegions() {
        // One region gives false, two regions give true, and a single address gives false.
        assertEquals(false, useDisplayName(place("Rustaveli Avenue", "Tbilisi"), place("Chavchavadze Avenue", "Tbilisi")))
        assertEquals(true, useDisplayName(place("Rustaveli Avenue", "Tbilisi"), place("Batumi Boulevard", "Adjara")))
        assertEquals(false, useDisplayName(place("Batumi Boulevard", "Adjara")))
    }
}

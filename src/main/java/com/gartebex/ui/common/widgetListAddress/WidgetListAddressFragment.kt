/*
 * Shows a route as numbered address rows. onCreate decodes the JSON route from the addressesList
 * argument and gives it to the presenter. On first view attach, the presenter calls showAddresses
 * back with the list and a flag that chooses display names or full names. The first address may
 * also get a row with its entrance, flat and comment details.
 */
package com.gartebex.ui.common.widgetListAddress

import android.os.Bundle
import android.widget.TextView
import com.google.gson.Gson
import com.gartebex.model.ClientAddress
import com.gartebex.ui.common.base.BaseFragment
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.view_widget_list_address.*
import moxy.presenter.InjectPresenter

class WidgetListAddressFragment : BaseFragment(), WidgetListAddressView {

    override fun getContentLayoutId() = R.layout.view_widget_list_address

    @InjectPresenter
    lateinit var presenter: WidgetListAddressPresenter


    override fun showAddresses(addressesList: List<ClientAddress>, useDisplayName: Boolean) {

        // Clears earlier rows so a repeated call replaces the list instead of appending to it.
        addressContainerLinearLayout.removeAllViews()
        addressesList.forEachIndexed { i, address ->
            val row = layoutInflater.inflate(
                    R.layout.item_adress_row,
                    addressContainerLinearLayout,
                    false)
            val rowPositionTextView =
                    row.findViewById<TextView>(R.id.itemAddressRowPositionTextView)
            // Numbering starts at 1, so index 0 shows 1.
            rowPositionTextView.text = (i+1).toString()

            val text = if (useDisplayName) address.address.displayName else address.address.fullName
            val rowNameTextView =
                    row.findViewById<TextView>(R.id.itemAddressRowNameTextView)
            // A blank name falls back to the point_to_maps string.
            rowNameTextView.text = text.ifBlank { getString(R.string.point_to_maps) }

            addressContainerLinearLayout.addView(row)

            // The details row follows the first address row and appears only if entrance, flat or
            // comment is non-empty.
            if (i==0) {

                val entrance = address.details.entrance
                val entranceStr = entrance?.let { getString(R.string.entrance_short)+it } ?: ""
                val flat = address.details.flat
                val flatStr = flat?.let { getString(R.string.flat_short)+it } ?:""
                val comment = address.details.comment ?: ""

                if (entranceStr.isNotEmpty() || flatStr.isNotEmpty() || comment.isNotEmpty()) {
                    // With entrance E and no flat or comment this gives "E ", and the trailing
                    // space is cut below; with only a comment C it gives " C", whose leading space
                    // stays.
                    var station = if (flatStr.isNotEmpty()) "$entranceStr $flatStr $comment" else "$entranceStr $comment"
                    station = station.removeSuffix(" ")
                    val stationRow = layoutInflater.inflate(
                            R.layout.item_departure_address_comment,
                            addressContainerLinearLayout,
                            false)
                    (stationRow as TextView).text = station
                    addressContainerLinearLayout.addView(stationRow)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this argument the route stays unset and the presenter shows nothing.
        val routeJsonString = arguments?.getString("addressesList")
        if (routeJsonString!=null) {
            val listType = AddressListTypeToken().type
            val route: ArrayList<ClientAddress> = Gson().fromJson(routeJsonString, listType)
            presenter.setRoute(route)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

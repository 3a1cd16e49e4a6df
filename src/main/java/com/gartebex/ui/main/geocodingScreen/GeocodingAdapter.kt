/*
 * Fills a RecyclerView with address rows, optionally preceded by a single "search on map" row.
 * Callers push data through setAddresses, which replaces the list and an optional shared icon and
 * redraws all rows. getItemViewType picks the row kind (0 for the map row, 1 for an address),
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder maps the adapter position
 * back to a list index and wires the click callbacks. The showSearchOnMap flag is fixed at
 * construction and, when true, shifts every address index by one.
 */
package com.gartebex.ui.main.geocodingScreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.mapicons.TariffIcons
import com.gartebex.model.ClientAddress
import com.gartebex.util.hide
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.item_geocoding_address_row.view.*
import kotlinx.android.synthetic.main.item_search_on_map_row.view.*

class GeocodingAdapter(
    private val showSearchOnMap: Boolean,
    private val onSearchOnMapClickListener: () -> Unit,
    private val onSelectAddressClickListener: (ClientAddress) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Backing list read by getItemCount and onBindViewHolder; changed only through setAddresses.
    private val addressForOrder = ArrayList<ClientAddress>()
    // When non-null, this one drawable is used for every address row instead of a per-type icon.
    private var iconResId: Int? = null

    // Replaces rather than appends, since the list is cleared first; leaving iconResId null makes
    // each row choose its icon from the address type at bind time.
    fun setAddresses(addressList: List<ClientAddress>, iconResId: Int? = null) {
        this.addressForOrder.clear()
        this.addressForOrder.addAll(addressList)
        this.iconResId = iconResId
        notifyDataSetChanged()
    }

    // One extra item for the map row: 5 addresses give 6 items when showSearchOnMap is true,
    // otherwise 5.
    override fun getItemCount(): Int = if (showSearchOnMap) addressForOrder.size.inc() else addressForOrder.size

    // The first row is the "search on map" entry when it is shown
    override fun getItemViewType(position: Int): Int = if (position == 0 && showSearchOnMap) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            (holder as SearchOnMapViewHolder).apply {
                // The listener is set again on every bind, so a recycled holder calls this
                // adapter's current callback.
                itemView.searchOnMapRowConstraintLayout.setOnDebounceClickListener { onSearchOnMapClickListener.invoke() }
            }
        } else {
            // Undo the one-row shift of the map entry: with it shown, position 1 reads
            // addressForOrder[0].
            val itemPosition =
                if (showSearchOnMap) {
                    position.dec()
                } else {
                    position
                }
            val addressViewHolder = holder as AddressViewHolder
            val pair = iconResId
            val address = addressForOrder[itemPosition]
            // The pair's first value goes to the first-name view and its second value to the
            // second-name view.
            val addressNames = address.address.splitForDisplay()
            addressViewHolder.itemView.apply {
                // A row whose first name is empty is hidden but still counted by getItemCount, so
                // it keeps its position.
                if (addressNames.first.isEmpty()) hide() else show()
                rowGeocodingAddressContainerLinearLayout.setOnDebounceClickListener {
                    onSelectAddressClickListener.invoke(address)
                }
                // The second line shows only when it is non-empty and differs from the first;
                // otherwise it is hidden and the first line may wrap to two lines.
                if (addressNames.second.isNotEmpty() && addressNames.first != addressNames.second) {
                    rowGeocodingAddressSecondNameTextView.visibility = View.VISIBLE
                } else {
                    rowGeocodingAddressFirstNameTextView.maxLines = 2
                    rowGeocodingAddressSecondNameTextView.hide()
                }
                rowGeocodingAddressFirstNameTextView.text = addressNames.first
                rowGeocodingAddressSecondNameTextView.text = addressNames.second
                rowGeocodingAddressImageView.apply {
                    setImageResource(
                        if (pair == null) {
                            // An icon given to setAddresses wins for every row; otherwise
                            // TariffIcons picks one from the alias type, using 0 when types or
                            // aliasType is null.
                            TariffIcons.getQuickIcon(address.address.types?.aliasType ?: 0)
                        } else {
                            pair
                        }
                    )
                }
            }
        }

    }

    // viewType comes from getItemViewType: 0 inflates the map row and any other value an address
    // row, with attachToRoot false so RecyclerView attaches the view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            SearchOnMapViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_search_on_map_row,
                    parent,
                    false
                )
            )
        } else {
            AddressViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_geocoding_address_row,
                    parent,
                    false
                )
            )
        }

    class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class SearchOnMapViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

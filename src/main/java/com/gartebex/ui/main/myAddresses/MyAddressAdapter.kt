/*
 * Binds a list of saved addresses to RecyclerView rows, one row per entry, each with a label and a
 * click handler. Removal edits the same list object the caller passed in and then reports the
 * removed position, so the caller's list and the displayed rows stay in step.
 */
package com.gartebex.ui.main.myAddresses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.MyAddress
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.item_my_address_row.view.*

internal class MyAddressAdapter(
    private val addresses: List<MyAddress>,
    private val clickListener: (MyAddress) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun removeAddressById(id: Long) {
        // Entries are matched by roomId, not by list position, and the id is expected to be
        // present in the list.
        val index = addresses.indexOf(addresses.find { it.roomId == id })
        // The backing list is expected to be an ArrayList handed in by the caller
        (addresses as ArrayList<MyAddress>).removeAt(index)
        notifyItemRemoved(index)
    }

    override fun getItemCount(): Int = addresses.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as MyAddressViewHolder) {
            with(addresses[position]) {
                with(itemView) {
                    // The label falls back in order: a non-empty name, else a non-empty location
                    // title, else the point_to_maps text. For example, an empty name with title
                    // "Home" shows "Home".
                    val addressText = if (name.isNotEmpty())
                        name
                    else if (clientAddress.location().title().isEmpty())
                        context.getString(R.string.point_to_maps)
                    else
                        clientAddress.location().title()

                    rowMyAddressNameTextView.text = addressText
                    rowMyAddressContainerLinearLayout.setOnDebounceClickListener(
                        AddressClickListener(
                            addresses[position],
                            clickListener
                        )
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MyAddressViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_my_address_row, parent, false)
        )


    class MyAddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}

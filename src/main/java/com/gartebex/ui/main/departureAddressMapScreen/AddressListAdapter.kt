/*
 * Shows a list of saved addresses as single text rows and hands the tapped address to the caller
 * through clickListener. Each row's label comes from the address name, falls back to the geocoded
 * full name, and uses a string resource when both are empty.
 */
package com.gartebex.ui.main.departureAddressMapScreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.MyAddress
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R

class AddressListAdapter(private val myAddressList: List<MyAddress>,
                         private val clickListener: (MyAddress) -> Unit) :
    RecyclerView.Adapter<AddressListAdapter.AddressViewHolder>()
{

    class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_favorite_address, parent, false)
        return AddressViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = myAddressList[position]
        val textView: TextView = holder.itemView.findViewById(R.id.itemMyFavoriteAddressTextView)
        // Labels longer than 26 characters keep their first 22 plus "...", so a 30-character name
        // shows as 25 characters. A non-empty name always wins over fullName.
        textView.text = when {
            address.name.length > 26 -> address.name.substring(0, 22) + "..."
            address.name.isNotEmpty() -> address.name
            address.clientAddress.address.fullName.isEmpty() -> holder.itemView.context.getString(R.string.point_to_maps)
            address.clientAddress.address.fullName.length > 26 -> address.clientAddress.address.fullName.substring(0, 22) + "..."
            else -> address.clientAddress.address.fullName
        }
        // The listener is set again on every bind, so a recycled row reports the address it
        // currently shows.
        holder.itemView.findViewById<TextView>(R.id.itemMyFavoriteAddressTextView).setOnDebounceClickListener {
            clickListener(address)
        }
    }

    override fun getItemCount() = myAddressList.size

}

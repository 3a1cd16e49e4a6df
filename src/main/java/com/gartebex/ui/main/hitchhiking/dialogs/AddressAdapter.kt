/*
 * Shows each NamedEntry of the items list as a row with its name, and a tap hands that entry to
 * onPick. The adapter only reads items, so whoever changes the list must notify the adapter
 * afterwards.
 */
package com.gartebex.ui.main.hitchhiking.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.R
import com.gartebex.model.NamedEntry

/**
 * The hitchhiking addresses of an AddressPickerDialog; a tap on a row hands its entry to onPick.
 */
class AddressAdapter(
    val items: ArrayList<NamedEntry>,
    private val onPick: (NamedEntry) -> Unit
) : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

    class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTextView: TextView = view.findViewById(R.id.itemHitchhikeAddressTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AddressViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_hitchhike_address, parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val entry = items[position]
        holder.nameTextView.text = entry.name
        // The listener is set again on every bind, so a recycled row hands over the entry it shows
        // now, not an earlier one.
        holder.itemView.setOnClickListener { onPick(entry) }
    }
}

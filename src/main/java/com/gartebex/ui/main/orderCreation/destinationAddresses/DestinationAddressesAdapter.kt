/*
 * Shows the route's destination addresses as a RecyclerView list that can be reordered and pruned,
 * and reports each change through AddressListCallback. Drag moves and removals change the
 * adapter's own list first and then notify the callback. updateAddresses replaces the whole list
 * using DiffUtil. A row's remove icon is hidden when it is the only row, unless canRemoveLast is
 * set. Touching the drag handle starts a drag through the callback and detaches the row's click
 * until the touch ends.
 */
package com.gartebex.ui.main.orderCreation.destinationAddresses

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.Address
import com.gartebex.ui.main.orderCreation.destinationAddresses.f.ItemMoveListener
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R

class DestinationAddressesAdapter(
    private val callback: AddressListCallback
) : RecyclerView.Adapter<DestinationAddressesAdapter.AddressViewHolder>(), ItemMoveListener {

    /**
     * updateAddresses stores the caller's list object itself, so later moves and removals mutate
     * that same list.
     */
    private var addresses: MutableList<Address> = ArrayList()
    /**
     * These two flags are read only while rows bind, so set them before updateAddresses, as the
     * fragment does. Changing them alone redraws nothing.
     */
    var showAddressNames = false
    var canRemoveLast = false

    init {
        setHasStableIds(true)
    }

    /**
     * Swaps the two entries instead of shifting the rows between them. For adjacent positions,
     * such as 2 and 3, a swap equals a move. The callback hears of it only after the list and
     * views have changed.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) return

        val removedItem = addresses[fromPosition]
        addresses[fromPosition] = addresses[toPosition]
        addresses[toPosition] = removedItem

        notifyItemMoved(fromPosition, toPosition)
        callback.onItemMoved(fromPosition, toPosition)
    }

    /**
     * Refuses to remove the last row unless canRemoveLast is set. When it refuses, the callback is
     * not told either.
     */
    fun removeAt(position: Int)
    {
        //Check minimum one address rule
        if (itemCount == 1 && !canRemoveLast) return

        addresses.removeAt(position)
        // When one row is left, for example after removing one of two, every row is rebound rather
        // than only animating the removal. Rebinding lets the remaining row hide its remove icon.
        if (itemCount == 1)
            notifyDataSetChanged()
        else
            notifyItemRemoved(position)
        callback.onItemRemoved(position)
    }

    fun updateAddresses(addressList: MutableList<Address>) {
        // Taken before the new list is set, so a change to or from a single row can be detected
        // after the diff.
        val singleBefore = itemCount == 1
        // The diff is computed and dispatched while addresses still holds the old list, so the
        // adapter's count matches the old size DiffUtil starts from. The new list is stored right
        // after.
        val diff = DiffUtil.calculateDiff(AddressDiffCallback(addresses, addressList))
        diff.dispatchUpdatesTo(this)
        addresses = addressList
        // Going to or from one row changes whether rows show their remove icon, so all are rebound.
        if (singleBefore != (itemCount == 1)) notifyItemRangeChanged(0, itemCount)
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        // Captured at bind time for the row's click. The remove icon instead reads the holder's
        // live position.
        val address = addresses[position]
        with(holder.itemView) {
            setOnDebounceClickListener { callback.onAddressClick(address) }
            // adapterPosition is read at click time, because the bound position goes stale after
            // moves. A tap while it is NO_POSITION, -1 (a layout is pending), removes nothing.
            findViewById<ImageView>(R.id.itemAddressesDestinationRemoveImageView).setOnDebounceClickListener { holder.adapterPosition.let { if (it != RecyclerView.NO_POSITION) removeAt(it) } }

            // The label is the first non-empty of: the display name (only when showAddressNames is
            // set), the street line, the full name. If all are empty, the point_to_maps string
            // resource is used.
            findViewById<TextView>(R.id.itemAddressesDestinationNameTextView).text =
                when {
                    showAddressNames && address.displayName.isNotEmpty() -> address.displayName
                    address.streetLine.isNotEmpty() -> address.streetLine
                    address.fullName.isNotEmpty() -> address.fullName
                    else -> context.getString(R.string.point_to_maps)
                }

            findViewById<ImageView>(R.id.itemAddressesDestinationRemoveImageView).visibility = if (isRemovable()) View.VISIBLE else View.GONE

            val dragImageView = findViewById<ImageView>(R.id.itemAddressesDestinationListImageView)
            dragImageView.setOnTouchListener(DestinationTouchListener(holder, address))
        }
    }

    private fun isRemovable(): Boolean {
        // Reads the current count, so it stays correct only because rows are rebound whenever the
        // count moves to or from one.
        return if (itemCount == 1) canRemoveLast else true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_addresses_destination, parent, false)
        return AddressViewHolder(view)
    }

    inner class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class DestinationTouchListener(private val holder: AddressViewHolder,
                                         private val address: Address) : View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // While dragging, the row click is removed so releasing does not also open the
                // address. It is put back on ACTION_UP, or on ACTION_CANCEL when the drag takes
                // the touch.
                holder.itemView.setOnClickListener(null)
                callback.startDrag(holder)
            } else if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                holder.itemView.setOnClickListener { callback.onAddressClick(address) }
            }
            // Always consumes the touch, so taps on the handle never reach the row underneath.
            return true
        }
    }

    inner class AddressDiffCallback(
        private val oldList: List<Address>,
        private val newList: List<Address>
    ) : DiffUtil.Callback() {

        /**
         * Items are matched by equals for both identity and contents. An edited address therefore
         * diffs as one removal plus one insertion, not a change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

    }

    /**
     * Implemented by the screen that hosts the list. onItemMoved and onItemRemoved fire only after
     * the adapter has already changed its own list.
     */
    interface AddressListCallback {

        fun onAddressClick(address: Address)

        fun onItemMoved(fromPosition: Int, toPosition: Int)

        fun onItemRemoved(position: Int)

        fun startDrag(viewHolder: RecyclerView.ViewHolder)
    }
}

/*
 * Shows the user's past orders as a RecyclerView list, one item_history row per order summary. The
 * adapter keeps an append-only list and passes each entry to OrderViewHolder. The holder fills the
 * status icon, the state text, the car block, the route addresses and the preorder time for each
 * order. A row click calls the callback given to the adapter's constructor, with the order that
 * row shows.
 */
package com.gartebex.ui.main.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.OrderState
import com.gartebex.model.ShortOrderInfo
import com.gartebex.util.hide
import com.gartebex.util.isPreorder
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import com.gartebex.util.tintImageView
import com.gartebex.util.toPreOrderLabels
import ge.luckycab.client.R

class HistoryAdapter constructor(private val onItemClick: (ShortOrderInfo) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<ShortOrderInfo> = mutableListOf()

    /**
     * Pages are appended to the entries already held and nothing is ever removed, so each call
     * grows the list. notifyDataSetChanged then rebinds every visible row.
     */
    fun addItems(historyList: List<ShortOrderInfo>) {
        items.addAll(historyList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OrderViewHolder).bind(items[position]) { onItemClick.invoke(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        return OrderViewHolder(view)
    }

    class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Rebinding a recycled holder resets the address list, the car block, the state text and
         * the time label.
         */
        fun bind(shortOrderInfo: ShortOrderInfo, onShortOrderInfo: (ShortOrderInfo) -> Unit) {
            itemView.setOnDebounceClickListener { onShortOrderInfo.invoke(shortOrderInfo) }
            val orderState = OrderState.from(shortOrderInfo.state)
            val orderStateImageView: ImageView = itemView.findViewById(R.id.itemOrderIconImageView)
            orderStateImageView.setImageResource(
                    when {
                        shortOrderInfo.time != null && (shortOrderInfo.time).isPreorder() -> R.drawable.ic_status_time_black48
                        else -> orderState.imageResource
                    }
            )
            tintImageView(orderStateImageView, orderState.tintImageId)
            val orderStateTextView: TextView = itemView.findViewById(R.id.itemOrderStateTextView)
            // The state label is hidden for any order with a time, even one that is not a
            // preorder, and for states with no text resource.
            if (shortOrderInfo.time != null || orderState.stateText == null) {
                orderStateTextView.hide()
            } else {
                orderStateTextView.show()
                orderStateTextView.text = orderStateTextView.context.getString(orderState.stateText)
            }
            if (shortOrderInfo.assignee?.car != null) {
                itemView.findViewById<LinearLayout>(R.id.itemCarContLinearLayout).visibility = View.VISIBLE
                val itemRegNumTextView: TextView = itemView.findViewById(R.id.itemRegNumTextView)
                // The first character is read without a check, so regNum is expected to be
                // non-empty.
                val regNumChar = shortOrderInfo.assignee.car.regNum.toCharArray()
                var s = "" + regNumChar[0]
                // The sign marks the class of the previous character: 1 for a digit, -1 otherwise.
                // A negative product means the class has changed, so a space is inserted there,
                // and "AB123CD" becomes "AB 123 CD".
                var curSist = if (regNumChar[0].isDigit()) 1 else -1
                for (i in 1 until regNumChar.size) {
                    val newSist = if (regNumChar[i].isDigit()) 1 else -1
                    val mult = curSist * newSist
                    curSist = newSist
                    if (mult < 0) s += " "
                    s += regNumChar[i]
                }
                itemRegNumTextView.text = s
                // The car's fullName is used when present; otherwise the text is "brand model".
                itemView.findViewById<TextView>(R.id.itemBrandTextView).text = shortOrderInfo.assignee.car.fullName
                        ?: "${shortOrderInfo.assignee.car.brand} ${shortOrderInfo.assignee.car.model}"
                itemView.findViewById<TextView>(R.id.itemColorTextView).text = shortOrderInfo.assignee.car.color
            } else {
                itemView.findViewById<LinearLayout>(R.id.itemCarContLinearLayout).hide()
            }
            // Address rows are cleared first, because a recycled holder would otherwise keep the
            // rows of the order it showed before.
            val addressesLinearLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.itemOrderContLinearLayout).also { it.removeAllViews() }
            val addressesCount = shortOrderInfo.route.size
            if (addressesCount > 1) {
                // Route points from index 1 onward each get an inflated row; point 0 is shown
                // separately in the single-address view below.
                for (index in 1 until addressesCount) {
                    val view = LayoutInflater.from(addressesLinearLayout.context).inflate(R.layout.item_orders_addresses, addressesLinearLayout, false)
                    view.findViewById<TextView>(R.id.addressListTextView).let {
                        // When the route spans more than one admin component, displayName is
                        // shown, otherwise fullName. A blank name becomes the point_to_maps text,
                        // and a null name stays null.
                        it.text = (if (shortOrderInfo.hasMixedCarNames()) shortOrderInfo.route[index].displayName else shortOrderInfo.route[index].fullName)?.ifBlank { it.context.getString(R.string.point_to_maps) }
                    }
                    addressesLinearLayout.addView(view)
                }
            }
            if (shortOrderInfo.route.any()) {
                itemView.findViewById<TextView>(R.id.itemOrdersOneAddressTextView).let {
                    val address = shortOrderInfo.route.first()
                    it.text = (if (shortOrderInfo.hasMixedCarNames()) address.displayName else address.fullName)?.ifBlank { it.context.getString(R.string.point_to_maps) }
                }
            }
            // The time label is hidden first so that a recycled row does not keep an older order's
            // time.
            itemView.findViewById<TextView>(R.id.itemTimeTextView).hide()
            shortOrderInfo.time?.let { localDateTime ->
                itemView.findViewById<TextView>(R.id.itemTimeTextView).let {
                    it.show()
                    // The two preorder labels are joined with a line break. Only a "0" at the very
                    // start of the joined text is removed.
                    it.text = localDateTime.toPreOrderLabels(it.context).run { "$first\n$second" }.removePrefix("0")
                }
            }
        }

        /**
         * Returns true only for routes of two or more points in which some point's adminComponent
         * name differs from the first point's; that first point is held in lastItem.
         */
        private fun ShortOrderInfo.hasMixedCarNames(): Boolean {
            if (this.route.size <= 1) return false
            val lastItem = this.route.first()
            return this.route.any { it.adminComponent?.name != lastItem.adminComponent?.name }
        }
    }
}

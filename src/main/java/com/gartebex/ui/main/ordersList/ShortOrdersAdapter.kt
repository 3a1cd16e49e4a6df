/*
 * Binds each ShortOrderInfo to an order row: a state icon and text, the assigned car if there is
 * one, the route points and, for created or reserved orders with a time, the preorder labels.
 * RecyclerView reuses rows, so every optional part is shown or hidden on each bind and the route
 * container is emptied first. A tap on a row passes its item to onOrderClick.
 */
package com.gartebex.ui.main.ordersList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.OrderState
import com.gartebex.model.ShortOrderInfo
import com.gartebex.util.hide
import com.gartebex.util.isPreorder
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import com.gartebex.util.toPreOrderLabels
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.item_short_order_info.view.*

class ShortOrdersAdapter(
    private val listShortOrderInfo: List<ShortOrderInfo>,
    private val onOrderClick: (ShortOrderInfo) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun getItemCount(): Int = listShortOrderInfo.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ShortOrderViewHolder).apply {
            val item = listShortOrderInfo[position]
            itemView.setOnDebounceClickListener { onOrderClick(item) }
            val orderState = OrderState.fromId(item.state)
            val preorderDate = item.time
            // A preorder still in CREATE state gets the clock icon. Any other order, including one
            // whose time is not a preorder, gets the icon of its state.
            val imageRes = if (preorderDate != null && preorderDate.isPreorder())
                if (item.state == OrderState.CREATE.stateId) R.drawable.ic_status_time_black48
                else orderState.imageResource
            else orderState.imageResource
            itemView.itemOrderIconImageView.setImageResource(imageRes)
            // When a time is set or the state has no text, CREATE shows car_time_assigned and
            // other states fall back to their own text, which may still be null.
            val stateMsgRes = if (preorderDate != null || orderState.stateText == null)
                if (item.state == OrderState.CREATE.stateId) R.string.car_time_assigned
                else orderState.stateText
            else orderState.stateText

            // A null resource hides the label instead of leaving the old text of a recycled row.
            if (stateMsgRes != null)
                itemView.itemOrderStateTextView.apply { show(); setText(context.getString(stateMsgRes)) }
            else
                itemView.itemOrderStateTextView.hide()

            item.assignee?.car?.apply {
                itemView.itemCarContLinearLayout.show()
                // Separate groups of digits and letters with a space
                itemView.itemRegNumTextView.text = regNum.toCharArray().fold(StringBuilder("")) { acc, c ->
                    val isDigit = c.isDigit()
                    val accLast = acc.lastOrNull()
                    // A space goes in wherever the characters switch between digit and non-digit,
                    // so "AB123CD" becomes "AB 123 CD".
                    if (accLast != null && (accLast.isDigit() xor isDigit)) acc.append(" ")
                    acc.append(c)
                }.toString()

                // Without a brand, the manufacturer and model are joined with a space.
                itemView.itemBrandTextView.text = brand ?: manufacturer.plus(" ").plus(model)
                itemView.itemColorTextView.text = color
            } ?: itemView.itemCarContLinearLayout.hide()
            val destContLayout = itemView.itemOrderContLinearLayout
            // Address rows from an earlier bind are removed, so a recycled row does not collect
            // them twice.
            destContLayout.removeAllViews()
            item.route.apply {
                val addressCount = size
                // The first route point is shown separately below
                if (addressCount > 1) for (i in 1 until addressCount) {
                    val addressStr = destContLayout.context.getString(R.string.point_to_maps)
                    val destLayout = LayoutInflater.from(destContLayout.context)
                        .inflate(
                            R.layout.item_orders_addresses,
                            destContLayout, false
                        )
                    destLayout.findViewById<TextView>(R.id.addressListTextView).apply {
                        // A blank name is replaced by the point_to_maps string.
                        text = if (item.route[i].fullName.isNotBlank()) item.route[i].fullName else addressStr
                    }
                    destContLayout.addView(destLayout)
                }
            }
            if (item.route.isNotEmpty())
                itemView.itemOrdersOneAddressTextView.text = item.route.first().fullName
            // Hidden first so that only CREATE or RESERVED orders with a time show it. For
            // example, a recycled row of a finished order does not keep the old labels.
            itemView.itemTimeTextView.hide()
            when (item.state) {
                OrderState.CREATE.stateId, OrderState.RESERVED.stateId -> {
                    if (preorderDate != null) itemView.itemTimeTextView.apply {
                        show()
                        val pair = preorderDate.toPreOrderLabels(context)
                        text = pair.first + "\n" + pair.second
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_short_order_info,
                parent, false
            )
            .let { ShortOrderViewHolder(it) }

    class ShortOrderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

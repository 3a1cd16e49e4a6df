/*
 * Lists one duration per TimeLimit value and tracks a single highlighted item. Selection lives in
 * selectionStates and selectedPosition, while selectedView and styleItemView keep the visible
 * highlight in step without notifying the adapter. A tap first highlights an item and scrolls to
 * it, and a tap on an item that is already highlighted reports its minutes as a prolongation.
 * Binding index 0 for the first time selects it automatically.
 */
package com.gartebex.ui.main.orderProlongation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.TimeLimit
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R

class ProlongationTimeAdapter(
    private val prolongationTimeSelectedListener: (Int) -> Unit,
    private val onItemClickListener: (Int) -> Unit
) : RecyclerView.Adapter<ProlongationTimeAdapter.ProlongationTimeViewHolder>() {

    /**
     * Index of the highlighted item; updated by handleClick so only one selection state is set.
     */
    private var selectedPosition: Int = 0
    /**
     * Makes the automatic selection of index 0 happen once, not on every rebind of that position.
     */
    private var initialSelectionDone: Boolean = false
    /**
     * The view currently drawn as selected; bind clears it when a recycled view no longer shows
     * the selected index.
     */
    private var selectedView: View? = null
    private var pendingView: View? = null

    private val snapHelper: LinearSnapHelper = LinearSnapHelper()
    /**
     * Holds one flag per TimeLimit value; only the entry at selectedPosition is true.
     */
    private val selectionStates = MutableList(TimeLimit.values().size) { false }

    init {
        if (selectionStates.size > 0) selectionStates[0] = true
    }

    override fun getItemCount(): Int = TimeLimit.values().size

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        snapHelper.attachToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: ProlongationTimeViewHolder, position: Int) {
        // A TimeLimit's type is both the minute count shown and the value passed to the
        // prolongation callback.
        val minutes = TimeLimit.values()[position].type
        holder.bind(minutes, position, prolongationTimeSelectedListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProlongationTimeViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_prolongation_time, parent, false)
        return ProlongationTimeViewHolder(v)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Restyles only the new view and the previously highlighted one, so other visible items keep
     * their styling until rebound.
     */
    private fun selectItemView(itemView: View) {
        pendingView = itemView
        if (selectedView != itemView) {
            pendingView?.let { styleItemView(it, true) }
            selectedView?.let { styleItemView(it, false) }
            selectedView = pendingView
        }
    }

    private fun styleItemView(itemView: View, selected: Boolean) {
        val frame = itemView.findViewById<FrameLayout>(R.id.prolongationDurationView)
        frame.isSelected = selected
        frame.setBackgroundResource(if (selected) R.drawable.bg_f_prolongation_primary else R.drawable.bg_f_prolongation)
        val color = ContextCompat.getColor(itemView.context, if (selected) R.color.colorPrimary else R.color.colorTextDark)
        itemView.findViewById<TextView>(R.id.prolongationDurationLabelTextView).setTextColor(color)
        itemView.findViewById<TextView>(R.id.prolongationDurationTextView).setTextColor(color)
    }

    inner class ProlongationTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(minutes: Int, index: Int, callback: (Int) -> Unit) {
            val timeTxt = "$minutes ${itemView.context.getString(R.string.minutes_reduced)}"
            itemView.findViewById<TextView>(R.id.prolongationDurationTextView).text = timeTxt

            // The automatic selection also calls onItemClickListener, so the list scrolls to
            // position 0 on first bind.
            if (index == 0 && !initialSelectionDone) {
                handleClick(minutes, index, itemView)
                initialSelectionDone = true
            }

            val selected = selectionStates[index]
            styleItemView(itemView, selected)
            // Keeps selectedView pointing at a view that really shows the selected index after
            // recycling.
            if (selected) selectedView = itemView else if (selectedView == itemView) selectedView = null

            itemView.findViewById<FrameLayout>(R.id.prolongationDurationView).setOnDebounceClickListener {
                handleClick(minutes, index, itemView)
            }
        }

        private fun handleClick(minutes: Int, idx: Int, itemView: View) {
            selectionStates[selectedPosition] = false
            selectionStates[idx] = true
            selectedPosition = idx

            // Reads isSelected before selectItemView restyles the item, so only a second tap on an
            // already highlighted item fires the prolongation callback.
            if (itemView.findViewById<FrameLayout>(R.id.prolongationDurationView).isSelected) {
                prolongationTimeSelectedListener(minutes)
            }
            selectItemView(itemView)

            onItemClickListener(idx)
        }
    }
}

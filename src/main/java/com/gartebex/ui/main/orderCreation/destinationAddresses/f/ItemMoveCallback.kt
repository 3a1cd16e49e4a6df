/*
 * Configures drag-to-reorder for a RecyclerView: rows move only up or down, never by swipe or long
 * press, and each move step is passed as a position pair to the listener.
 */
package com.gartebex.ui.main.orderCreation.destinationAddresses.f

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemMoveCallback(private val moveListener: ItemMoveListener) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    /**
     * Long-press dragging is off, so a drag starts only when ItemTouchHelper.startDrag is called
     * for a holder.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    /**
     * Reports the adapter positions before and after each step, and returning true tells
     * ItemTouchHelper the item was moved.
     */
    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        moveListener.onItemMoved(source.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onChildDrawOver(canvas: Canvas, recyclerView: RecyclerView, holder: RecyclerView.ViewHolder?, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (holder == null) return
        getDefaultUIUtil().onDrawOver(canvas, recyclerView, holder.itemView, dX, dY, actionState, isCurrentlyActive)
    }
}

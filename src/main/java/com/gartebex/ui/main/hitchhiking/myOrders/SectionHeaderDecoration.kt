/*
 * Draws section titles above RecyclerView items from a map of adapter position to title.
 * getItemOffsets reserves blank space above each titled item, and onDraw paints the title into
 * that space, plus a divider line for every section after the first. Both methods match on the
 * same positions, so the map must stay in step with the adapter's item order.
 */
package com.gartebex.ui.main.hitchhiking.myOrders

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.util.dpToPx
import ge.luckycab.client.R
import java.util.HashMap

class SectionHeaderDecoration(titleList: HashMap<Int, String>) : RecyclerView.ItemDecoration() {

    // adapter position -> section title drawn above that item
    private val titles = titleList

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Items being removed or not yet laid out have no adapter position, so they get no extra
        // space.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        for (entry in titles) {
            if (entry.key == adapterPosition) {
                // The first section needs room only for its title (56dp); later sections get 80dp
                // so that a divider fits above the title.
                if (adapterPosition == 0) {
                    outRect.top = dpToPx(view.resources, 56f).toInt()
                } else {
                    outRect.top = dpToPx(view.resources, 80f).toInt()
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        val dividerPaint = Paint()
        val textPaint = Paint()

        textPaint.textAlign = Paint.Align.CENTER
        parent.context?.run {
            textPaint.textSize = dpToPx(resources, 21f).toFloat()
            textPaint.color = ContextCompat.getColor(this, R.color.colorPrimary)
            dividerPaint.color = ContextCompat.getColor(this, R.color.colorSeparatorBottom)
            dividerPaint.strokeWidth = dpToPx(resources, 1f).toFloat()
        }

        repeat(parent.childCount) {
            val child = parent.getChildAt(it)
            val position = parent.getChildAdapterPosition(child)

            for (entry in titles) {
                if (entry.key == position) {
                    if (position == 0) {
                        val left = canvas.width / 2f
                        // The baseline sits 8dp above the item's top, less the font descent, so
                        // descenders end 8dp above the item inside the 56dp gap.
                        val top = child.y - dpToPx(child.resources, 8f) - textPaint.fontMetrics.descent
                        canvas.drawText(entry.value, left, top, textPaint)
                    } else {
                        // divider line above the section title
                        val left = dpToPx(child.resources, 16f).toFloat()
                        val right = child.width.toFloat() - dpToPx(child.resources, 16f)
                        val top = child.y - dpToPx(child.resources, 56f)
                        val bottom = child.y - dpToPx(child.resources, 56f)
                        canvas.drawLine(left, top, right, bottom, dividerPaint)

                        val textLeft = canvas.width / 2f
                        val textTop = child.y - dpToPx(child.resources, 16f) - textPaint.fontMetrics.descent
                        canvas.drawText(entry.value, textLeft, textTop, textPaint)
                    }
                }
            }
        }
    }
}

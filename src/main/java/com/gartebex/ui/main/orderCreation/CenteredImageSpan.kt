/*
 * Draws an ImageSpan's drawable at an offset computed from the line bottom and the font descent.
 * The span's own vertical alignment plays no part in where it is drawn.
 */
package com.gartebex.ui.main.orderCreation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

class CenteredImageSpan(context: Context, resourceContext: Context, resourceId: Int, verticalAlignment: Int) : ImageSpan(resourceContext, resourceId, verticalAlignment) {

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // Saving first lets restore undo the translate, so text and spans drawn after this one
        // keep their own offsets.
        canvas.save()
        // Puts the drawable's bottom on the line bottom, raised by half the font descent
        val transY = bottom - drawable.bounds.bottom - paint.fontMetricsInt.descent / 2
        // For example, bottom 100, drawable bounds bottom 40 and descent 8 give 100 - 40 - 4 = 56.
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}

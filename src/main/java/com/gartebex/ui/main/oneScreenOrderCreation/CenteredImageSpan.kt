/*
 * Draws an image span with its bottom raised above the line's bottom by half the font descent. The
 * canvas is saved and restored around the translation, so later drawing on that canvas is not
 * shifted.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

class CenteredImageSpan(
    context: Context,
    context1: Context,
    resourceId: Int,
    verticalAlignment: Int
) : ImageSpan(context1, resourceId, verticalAlignment) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val image = drawable
        canvas.save()

        // Integer math: with bottom 100, image bounds bottom 40 and descent 8, transY is 100 - 40
        // - 4 = 56, so the image ends 4 px above the line bottom.
        val transY = bottom - image.bounds.bottom - paint.fontMetricsInt.descent / 2

        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

}

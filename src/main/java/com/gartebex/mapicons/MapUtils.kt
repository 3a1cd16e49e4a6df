/*
 * Drawing helpers for map markers: a circular text badge and a rotated copy of a bitmap. Also
 * holds a default location read from the build config.
 */
package com.gartebex.mapicons

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.location.Location

import androidx.core.content.ContextCompat

import ge.luckycab.client.R

import com.gartebex.BuildConfig

object MapUtils {

    fun createTextBitmap(text: String, size: Int, context: Context?): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Text is scaled to the badge, so a 100 px badge gets text of about 58.8 px.
            textSize = size / 1.7f
            color = Color.WHITE
            isFakeBoldText = true
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        val textBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        val measureTextWidth = textPaint.measureText(text)
        val textHeight = textBounds.height().toFloat()

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Without a context, the circle falls back to black.
            color = context?.let { ContextCompat.getColor(it, R.color.colorGrey) } ?: Color.BLACK
        }

        val canvas = Canvas(bitmap)
        val x = (size / 2).toFloat()
        val y = (size / 2).toFloat()
        canvas.drawCircle(x, y, (size / 2).toFloat(), paint)
        // Centers the text: it starts half its measured width left of center, and its baseline
        // sits half the glyph bounds height below center. For example, text 40 px wide on a 100 px
        // badge starts at x=30.
        canvas.drawText(
            text,
            x - measureTextWidth / 2f,
            y + textHeight / 2f,
            textPaint
        )
        return bitmap
    }

    fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(angle) }
        // Returns a new filtered bitmap; angles that are not multiples of 90 enlarge it to fit the
        // rotated bounds.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }


    val defaultLocation = Location("center").apply {
        latitude = BuildConfig.defaultLatLon[0]
        longitude = BuildConfig.defaultLatLon[1]
    }
}

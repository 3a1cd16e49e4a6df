/*
 * Map overlay that draws a location pin's icon at a geographic point, with a filled and outlined
 * circle for the accuracy radius when that circle is large enough on screen. Colors, stroke width
 * and icon are read from the pin's resources once, at construction. Callers set geoPoint and
 * accuracyMeters, and the map calls draw on each redraw. A single Paint is switched between fill
 * and stroke settings within each draw pass.
 */
package com.gartebex.ui.common.map.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point

import androidx.core.content.ContextCompat

import com.gartebex.model.LocationPin
import com.gartebex.util.toBitmap

import org.osmdroid.util.GeoPoint

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

class LocationRadiusOverlay(context: Context, pin: LocationPin) : Overlay() {

    /**
     * While this is null, draw renders nothing.
     */
    var geoPoint: GeoPoint? = null
    var accuracyMeters: Int = 0

    private val strokeColor: Int = ContextCompat.getColor(context, pin.offsetX)
    private val fillColor: Int = ContextCompat.getColor(context, pin.offsetY)
    private val paint = Paint()
    private val bitmapPaint = Paint()
    private val icon: Bitmap? = ContextCompat.getDrawable(context, pin.iconRes)?.toBitmap()
    /**
     * Holds the pixel position of geoPoint from the latest draw.
     */
    private var screenCoords: Point = Point()
    init {
        paint.strokeWidth = pin.bearing
        paint.color = strokeColor
        paint.isAntiAlias = true
    }
    override fun draw(canvas: Canvas, osmv: MapView, shadow: Boolean) {
        // The shadow pass is skipped, so everything is drawn only once per frame.
        if (shadow) return
        geoPoint?.let { geoPoint ->
            val projection = osmv.projection
            val toPixels = projection.toPixels(geoPoint, screenCoords)
            this.screenCoords = toPixels
            // The result depends on the current zoom. If 50 m of accuracy maps to 5 px, the circle
            // is skipped and only the icon shows. At a closer zoom, the same 50 m can exceed 8 px
            // and the circle appears.
            val meterToPixels = projection.metersToPixels(accuracyMeters.toFloat())
            // The circle is drawn only when the accuracy exceeds 10 m and its radius exceeds 8 px;
            // otherwise just the icon shows.
            if (accuracyMeters > 10 && meterToPixels > 8) {
                // filled circle first, then its outline
                paint.isAntiAlias = false
                paint.color = fillColor
                paint.style = Paint.Style.FILL
                canvas.drawCircle(screenCoords.x.toFloat(), screenCoords.y.toFloat(), meterToPixels, paint)
                // The fill is drawn without anti-aliasing and the outline with it, so the paint's
                // color and style must be reset before each circle.
                paint.isAntiAlias = true
                paint.color = strokeColor
                paint.style = Paint.Style.STROKE
                canvas.drawCircle(screenCoords.x.toFloat(), screenCoords.y.toFloat(), meterToPixels, paint)
            }
            icon?.let {
                // Subtracting half the bitmap's width and height centres the icon on the point,
                // and the icon is drawn over the circle.
                canvas.drawBitmap(it,
                        (screenCoords.x - it.width / 2).toFloat(),
                        (screenCoords.y - it.height / 2).toFloat(), bitmapPaint)
            }
        }
    }
}

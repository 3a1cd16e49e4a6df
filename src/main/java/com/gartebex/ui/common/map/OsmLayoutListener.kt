/*
 * Waits for the first global layout in which the OSM map view exists. It then records the view's
 * size on the fragment, applies the BuildConfig zoom limits, marks the fragment centered and runs
 * the controller's first-layout step.
 */
package com.gartebex.ui.common.map

import android.view.ViewTreeObserver
import com.gartebex.BuildConfig
import ge.luckycab.client.R
import org.osmdroid.views.MapView

class OsmLayoutListener internal constructor(private val fragment: OsmMapFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val mapView = fragment.view?.findViewById<MapView>(R.id.osmMapView)
        // Until the map view exists, the listener stays registered and tries again on the next
        // layout pass.
        if (mapView != null) {
            //  Удаляем слушатель, чтобы не вызывался повторно
            mapView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            fragment.viewHeight = mapView.height
            fragment.paddingPx = mapView.width
            //  Устанавливаем минимальный и максимальный зум
            mapView.setMaxZoomLevel(BuildConfig.MAX_ZOOM_LEVEL_OSM)
            mapView.setMinZoomLevel(BuildConfig.MIN_ZOOM_LEVEL_OSM)
            fragment.centered = true
            (fragment.mapController as? org.osmdroid.views.MapController)?.onFirstLayout(mapView, mapView.left, mapView.top, mapView.right, mapView.bottom)
        }
    }
}

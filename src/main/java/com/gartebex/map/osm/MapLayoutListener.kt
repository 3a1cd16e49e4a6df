/*
 * Runs once after the map's first layout: it unregisters itself, tells ListenerHolder.listener the
 * map is ready, and then applies any configured zoom limits.
 */
package com.gartebex.map.osm

import android.view.ViewTreeObserver
import com.gartebex.map.tiles.config.ListenerHolder
import com.gartebex.map.tiles.config.TileConfig

class MapLayoutListener(private val fragment: MapFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val mapView = fragment.binding.mapView
        // Removing the listener first keeps later layout passes from repeating this work.
        mapView.viewTreeObserver?.removeOnGlobalLayoutListener(this)

        ListenerHolder.listener?.onMapReady()

        TileConfig.minZoomLevelOsm?.let {
            mapView.setMinZoomLevel(it.toDouble())
        }

        TileConfig.maxZoomLevelOsm?.let {
            mapView.setMaxZoomLevel(it.toDouble())
        }
    }
}

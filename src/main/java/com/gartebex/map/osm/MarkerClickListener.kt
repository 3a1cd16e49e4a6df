/*
 * Passes a tapped marker's title, or an empty string, to the shared listener and returns true to
 * consume the tap.
 */
package com.gartebex.map.osm

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.gartebex.map.tiles.config.ListenerHolder

object MarkerClickListener : GoogleMap.OnMarkerClickListener {

    override fun onMarkerClick(marker: Marker): Boolean {
        ListenerHolder.listener?.onTileSourceChanged(marker.title ?: "")
        return true
    }
}

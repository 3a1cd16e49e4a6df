/*
 * Declares what a map view offers: camera moves, tile source, bottom padding, and adding,
 * updating, showing, hiding and removing markers by id.
 */
package com.gartebex.map.osm

import com.gartebex.map.marker.GpsPosition
import com.gartebex.map.marker.Marker as MarkerModel
import com.gartebex.map.tiles.MapType

interface MapScreen {

    fun jumpTo(gpsPosition: GpsPosition)

    fun animateTo(gpsPosition: GpsPosition)

    fun setTileSource(tileSourceType: MapType)

    fun setBottomOffset(bottomOffset: Float)

    fun addMarker(markerModel: MarkerModel)

    fun updateMarker(markerModel: MarkerModel)

    fun selectMarker(markerId: String)

    fun deselectMarker(markerId: String)

    fun removeMarker(markerId: String)
}

/*
 * Hosts either an OSM map fragment or a Google map fragment and forwards every MapScreen call to
 * whichever one is current. Callers can therefore switch map providers without changing their
 * calls. setMapType swaps the delegate, replaces the view in the maps container and tells the
 * shared listener about the new provider. On pause the shared listener is cleared, so map events
 * stop reaching it until it is set again.
 */
package com.gartebex.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gartebex.map.marker.GpsPosition
import com.gartebex.map.marker.Marker
import com.gartebex.map.osm.GoogleMapFragment
import com.gartebex.map.osm.MapFragment
import com.gartebex.map.osm.MapScreen
import com.gartebex.map.tiles.MapType
import com.gartebex.map.tiles.config.ListenerHolder
import com.gartebex.map.tiles.config.MapProvider
import com.gartebex.map.tiles.config.TileConfig
import ge.luckycab.client.R

class MapsFragment : Fragment(R.layout.fragment_maps), MapScreen, LifecycleObserver {

    private var mapType = MapProvider.NONE

    /**
     * This is created at construction while mapType is still NONE, so the when falls to its else
     * branch and the first delegate is a GoogleMapFragment.
     */
    private var mapDelegate: MapScreen = createMapDelegate() as MapScreen

    private fun createMapDelegate(): Fragment = when (mapType) {
        MapProvider.OSM -> MapFragment()
        else -> GoogleMapFragment()
    }

    override fun jumpTo(gpsPosition: GpsPosition) {
        mapDelegate.jumpTo(gpsPosition)
    }

    override fun animateTo(gpsPosition: GpsPosition) {
        mapDelegate.animateTo(gpsPosition)
    }

    fun setMapType(mapType: MapProvider) {
        TileConfig.validate()

        // A repeated call with the current provider does nothing, so the fragment is not recreated
        // and the listener is not notified.
        if (this.mapType != mapType) {
            this.mapType = mapType
            val fragment = createMapDelegate()
            this.mapDelegate = fragment as MapScreen
            ListenerHolder.listener?.onMapProviderChanged(this.mapType)
            fragmentManager?.beginTransaction()?.replace(R.id.mapsFragmentContainer, fragment)?.commit()
        }
    }

    override fun selectMarker(markerId: String) {
        mapDelegate.selectMarker(markerId)
    }

    override fun removeMarker(markerId: String) {
        mapDelegate.removeMarker(markerId)
    }

    override fun setTileSource(tileSourceType: MapType) {
        mapDelegate.setTileSource(tileSourceType)
    }

    override fun setBottomOffset(bottomOffset: Float) {
        mapDelegate.setBottomOffset(bottomOffset)
    }

    override fun addMarker(markerModel: Marker) {
        mapDelegate.addMarker(markerModel)
    }

    override fun updateMarker(markerModel: Marker) {
        mapDelegate.updateMarker(markerModel)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun destroyEventListener() {
        ListenerHolder.listener = null
    }

    override fun deselectMarker(markerId: String) {
        mapDelegate.deselectMarker(markerId)
    }
}

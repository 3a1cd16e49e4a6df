/*
 * Operations that a map screen offers to other components: moving or zooming the camera, showing
 * the device location, vehicles and addresses, clearing the route, markers or selection, and
 * showing messages.
 */
package com.gartebex.ui.common.map.presenter

import android.location.Location

import com.gartebex.model.PickupPointMarker
import com.gartebex.model.VisibleRectangle

interface MapCallbacks {
    fun showLocationMarker(location: Location, zoom: VisibleRectangle)
    fun onLocationFound(location: Location)
    fun updateLocation(location: Location,zoom: VisibleRectangle)
    fun clearRoute()
    fun clearMarkers()
    fun clearSelection()
    fun showMessage(message: String)
    fun zoomTo(zlevel: Double)
    fun showVehicle(pickupPointMarker: PickupPointMarker)
    fun scrollBy(dx: Int, dy: Int)
    fun onCameraMove()
    fun showAddress(id: String)
    fun hideSearch()
}

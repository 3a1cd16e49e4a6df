/*
 * Lets a fragment hand its map callbacks to its children, and the result may be null.
 */
package com.gartebex.ui.common.map.presenter

interface MapCallbacksProvider {
    fun getMapCallbacks(): MapCallbacks?
}

/*
 * The reverse predicate: it matches a marker whose markerId equals the target point's address id.
 */
package com.gartebex.ui.common.map

import com.gartebex.model.PickupPointInfo
import com.gartebex.model.PickupPointMarker

internal class PickupPointMatcher(private val target: PickupPointInfo): (PickupPointMarker) -> Boolean {
    override fun invoke(marker: PickupPointMarker) = marker.markerId == target.addressInfo.id
}

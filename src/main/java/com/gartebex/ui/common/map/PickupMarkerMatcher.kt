/*
 * A predicate that matches a pickup point whose address id equals the target marker's markerId.
 */
package com.gartebex.ui.common.map

import com.gartebex.model.PickupPointInfo
import com.gartebex.model.PickupPointMarker

internal class PickupMarkerMatcher(private val target: PickupPointMarker): (PickupPointInfo) -> Boolean {
    override fun invoke(point: PickupPointInfo) = point.addressInfo.id == target.markerId
}

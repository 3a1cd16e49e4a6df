/*
 * Immutable pin: location, X/Y offsets, bearing, and the icon's drawable resource id.
 */
package com.gartebex.model

import android.location.Location
import androidx.annotation.DrawableRes

class LocationPin(
    val location: Location,
    val offsetX: Int,
    val offsetY: Int,
    val bearing: Float,
    @DrawableRes val iconRes: Int
)

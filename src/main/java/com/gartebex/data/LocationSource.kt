/*
 * Exposes a shared, atomically swappable location plus a numeric time limit.
 */
package com.gartebex.data

import android.location.Location

import java.util.concurrent.atomic.AtomicReference

interface LocationSource {
    fun getLocationRef(): AtomicReference<Location>
    val timeLimit: Long
}

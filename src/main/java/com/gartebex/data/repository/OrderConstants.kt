/*
 * Holds the string markers for an unset order time and absolute timing.
 */
package com.gartebex.data.repository

import com.gartebex.core.data.sources.ReferenceDataSource

object OrderConstants : ReferenceDataSource {
    const val DEFAULT_ORDER = "0"
    const val FLAG_ABSOLUTE = "absolute"
}

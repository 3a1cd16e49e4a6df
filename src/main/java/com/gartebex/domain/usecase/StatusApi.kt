package com.gartebex.domain.usecase

import h.b.b

/**
 * refreshStatus returns a completion result, which may be null.
 */
interface StatusApi {
    fun isOnline(): Boolean
    fun setOnline(online: Boolean)
    fun refreshStatus(): b?
}

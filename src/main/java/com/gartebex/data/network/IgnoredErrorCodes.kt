package com.gartebex.data.network

/**
 * Backend error codes the app knows. A promo code refused with one of these shows the server's
 * own message; any other code gets the generic "invalid code" dialog.
 */
object IgnoredErrorCodes {
    // Wrong confirmation code, not in the loyalty programme, no service or programme here, price
    // changed since the estimation, order no longer editable.
    private val codes = listOf(-10008, -60009, -41308, -10070, -10015)

    /**
     * Returns the same list on every call; a code counts as known only if the list contains it.
     */
    fun getIgnoredCodes(): List<Int> = codes
}

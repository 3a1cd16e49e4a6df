/*
 * Wraps a ClientAddress callback as a View click listener that passes the address fixed at
 * construction.
 */
package com.gartebex.ui.main.geocodingScreen

import android.view.View
import com.gartebex.model.ClientAddress

internal class ViewClickAction(
    private val action: (ClientAddress) -> Unit,
    private val address: ClientAddress
) : (View) -> Unit {

    override fun invoke(view: View) {
        action(address)
    }
}

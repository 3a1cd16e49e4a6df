/*
 * Adapts a no-argument action into a View click callback that ignores the clicked view.
 */
package com.gartebex.ui.main.paymentMethods.replenishment.selection

import android.view.View

private class ViewClickHandler(private val action: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        action()
    }
}

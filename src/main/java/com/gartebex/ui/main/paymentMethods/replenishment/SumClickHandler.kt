/*
 * Turns one of three integer action codes into a click listener for the replenishment screen. It
 * finds the amount field through the fragment's view at click time, so clicks must arrive while
 * that view exists.
 */
package com.gartebex.ui.main.paymentMethods.replenishment

import android.view.View
import android.widget.EditText
import com.gartebex.util.showKeyboardAndRequestFocus
import ge.luckycab.client.R

// Actions handled by SumClickHandler
internal const val SHOW_KEYBOARD = 0
internal const val DELETE = 1
internal const val TOP_UP_ACCOUNT = 2

internal class SumClickHandler(
    private val action: Int,
    private val fragment: ReplenishmentFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // A code outside the three constants matches no branch, so the click does nothing.
        when (action) {
            DELETE -> fragment.requireView().findViewById<EditText>(R.id.replenishmentSumEditText)
                .text.clear()
            SHOW_KEYBOARD -> fragment.requireView().findViewById<EditText>(R.id.replenishmentSumEditText)
                .showKeyboardAndRequestFocus()
            TOP_UP_ACCOUNT -> {
                fragment.presenter
            }
        }
    }
}

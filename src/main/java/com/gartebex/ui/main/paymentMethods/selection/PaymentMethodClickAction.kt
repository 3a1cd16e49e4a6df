/*
 * Click handler for a list row: any click on the view passes the fixed payment preference item
 * given at construction to the onSelected callback, ignoring which view was clicked.
 */
package com.gartebex.ui.main.paymentMethods.selection

import android.view.View
import com.gartebex.geo.PaymentPreference.PreferenceItem

internal class PaymentMethodClickAction(isSelected: Boolean,
                                       private val paymentMethod: PreferenceItem,
                                       private val onSelected: (PreferenceItem)
                                       -> Unit) :
        (View) -> Unit {
    override fun invoke(view: View) { onSelected(paymentMethod) }
}

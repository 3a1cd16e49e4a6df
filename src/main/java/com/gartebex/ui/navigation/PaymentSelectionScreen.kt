package com.gartebex.ui.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.gartebex.ui.main.paymentMethods.selection.PaymentSelectionFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Opens PaymentSelectionFragment and stores the Long order id under "orderId" when it is given.
 * With no id, the fragment's arguments stay null.
 */
class PaymentSelectionScreen(private val orderId: Long? = null) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return PaymentSelectionFragment().apply {
            arguments = orderId?.let { bundleOf("orderId" to it) }
        }
    }
}

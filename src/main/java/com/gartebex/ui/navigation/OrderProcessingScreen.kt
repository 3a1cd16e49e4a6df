/*
 * Opens OrderProcessingFragment and puts the order id, a Long, under "idOrderInfo" only when it is
 * present. A null id leaves the arguments null.
 */
package com.gartebex.ui.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.gartebex.ui.main.orderProcessing.OrderProcessingFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class OrderProcessingScreen(private val idOrderInfo: Long? = null) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return OrderProcessingFragment().apply {
            arguments = idOrderInfo?.let { bundleOf("idOrderInfo" to idOrderInfo) }
        }
    }


}

/*
 * Opens OrderProlongationFragment and passes the RideOrder under "orderProlongationData". When no
 * order is given, no Bundle is attached and the arguments stay null.
 */
package com.gartebex.ui.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.gartebex.model.RideOrder
import com.gartebex.ui.main.orderProlongation.OrderProlongationFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class OrderProlongationScreen(private val orderInfo: RideOrder? = null) :
    SupportAppScreen() {
    override fun getFragment(): Fragment {
        return OrderProlongationFragment().apply {
            arguments = orderInfo?.let { bundleOf("orderProlongationData" to it) }
        }
    }


}

/*
 * Unlike most screens here, this one always attaches a Bundle. A null WaitingCarInfo is stored as
 * a null value under "carInfo" rather than being omitted.
 */
package com.gartebex.ui.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.gartebex.model.WaitingCarInfo
import com.gartebex.ui.main.orderWaitingScreen.OrderWaitingFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class OrderWaitingScreen(private val carInfoWithOrderId: WaitingCarInfo? = null) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return OrderWaitingFragment().apply {
            arguments = bundleOf("carInfo" to carInfoWithOrderId)
        }
    }

}

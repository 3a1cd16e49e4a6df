package com.gartebex.ui.main

import android.content.Intent
import com.gartebex.ProgramHost
import com.gartebex.ui.main.bonuses.typeVip.BonusesTypeVipFragment
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushRoutingTest {
    private val host = ProgramHost()

    @After
    fun close() = host.close()

    private fun push(vararg extras: Pair<String, String>) =
        Intent(host.app, MainActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }

    /** A bonus push opens, through the splash, the loyalty screen of the client's programme type. */
    @Test
    fun bonusPushOpensTheLoyaltyScreen() {
        // A sign-in with a referral code makes the client a member, so the bonus push has a
        // loyalty screen to open.
        host.signIn(referral = "WELCOME")
        host.start(push("kind" to "order-bonus", "orderId" to "5"))
        host.waitFor<BonusesTypeVipFragment>()
    }

    /** A guest's push is not followed: the splash takes the default route to the start screen. */
    @Test
    fun guestPushLeadsToTheStartScreen() {
        // There is no signIn, so the client is a guest and the push's order is not opened.
        host.start(push("kind" to "order-assigned", "orderId" to "5"))
        host.waitFor<DepartureMapFragment>()
    }
}

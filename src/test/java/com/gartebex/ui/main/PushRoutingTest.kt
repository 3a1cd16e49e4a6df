package com.gartebex.ui.main

import android.content.Intent
import com.gartebex.ProgramHost
import com.gartebex.ui.main.bonuses.registration.BonusesRegistrationFragment
import com.gartebex.ui.main.ordersList.OrdersListFragment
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

    /** A bonus push opens, through the splash, the loyalty screen the server's programme type names. */
    @Test
    fun bonusPushOpensTheLoyaltyScreen() {
        host.signIn()
        host.start(push("kind" to "order-bonus", "orderId" to "5"))
        host.waitFor<BonusesRegistrationFragment>()
    }

    /** Any other push with extras opens the order list. */
    @Test
    fun unknownKindFallsBackToTheList() {
        host.signIn()
        host.start(push("kind" to "promo"))
        host.waitFor<OrdersListFragment>()
    }
}

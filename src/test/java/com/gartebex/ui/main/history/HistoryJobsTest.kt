package com.gartebex.ui.main.history

import android.view.View
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.ui.main.slidingMenu.SlidingMenuFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {
    private val host = ProgramHost()

    @After
    fun close() = host.close()

    private fun openFromDrawer(row: Int) {
        host.signIn()
        host.start()
        check(host.idleUntil {
            host.activity.supportFragmentManager.findFragmentById(R.id.activityMainSlidingMenuContainer) is SlidingMenuFragment
        })
        host.idleUntil(2000) { false }
        println("SCREEN before: " + host.screen())
        host.activity.findViewById<View>(row).performClick()
        host.idleUntil(3000) { false }
        println("SCREEN after: " + host.screen())
    }

    @Test
    fun explore1() = openFromDrawer(R.id.slidingMenuClientHistoryTextView)
    @Test
    fun explore2() = openFromDrawer(R.id.slidingMenuClientAddressTextView)
    @Test
    fun explore3() = openFromDrawer(R.id.slidingMenuClientPayPreferDefaultLinerLayout)
}

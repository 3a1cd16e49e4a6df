/*
 * Checks that ClientPreferences persists to storage. Values written through one instance are read
 * back by a new instance on the same context. resetSession clears the session fields but leaves
 * title untouched.
 */
package com.gartebex.data.repository

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClientPreferencesTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * apply returns the instance, so a test can chain resetSession directly after login.
     */
    private fun login() = ClientPreferences(context).apply {
        subtitle = "secret-1"
        durationMillis = 1001L
        // The phone is written through setRegPhone and read back as the regPhone property.
        setRegPhone("995555123456")
        title = "ka"
    }

    @Test
    fun aNewInstanceReturnsTheStoredSession() {
        login()
        val again = ClientPreferences(context)
        assertEquals("secret-1", again.subtitle)
        assertEquals(1001L, again.durationMillis)
        assertEquals("995555123456", again.regPhone)
        assertEquals("ka", again.title)
    }

    @Test
    fun resetSessionDropsTheSessionButKeepsTheLanguage() {
        login().resetSession()
        val again = ClientPreferences(context)
        // After a reset, the fields read back as empty string, zero and null rather than keeping
        // old values.
        assertEquals("", again.subtitle)
        assertEquals(0L, again.durationMillis)
        assertEquals(null, again.regPhone)
        assertEquals("ka", again.title)
    }
}

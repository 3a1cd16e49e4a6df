/*
 * Tests the login presenter against the stub graph's server and router. Attaching the view loads
 * the countries. A valid number registers and forwards to the code screen, while a refused number
 * reports an error without navigating. A failing country load replaces the screen with the fail
 * screen, marked as a connection error. Each test waits on the graph until the view or the
 * recorded commands change.
 */
package com.gartebex.ui.main.login

import com.gartebex.data.repository2.PhoneAuthRepository
import com.gartebex.data.repository2.ProfileRepository
import com.gartebex.model.Country
import com.gartebex.ui.main.StubGraph
import com.gartebex.ui.navigation.ConfirmRegistrationScreen
import com.gartebex.ui.navigation.ConfirmRegistrationScreenData
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

@RunWith(RobolectricTestRunner::class)
class LoginPresenterTest {
    private val graph = StubGraph()
    private val view = View()
    private val presenter = LoginPresenter(graph.router, PhoneAuthRepository(graph.repo), ProfileRepository(graph.repo))

    /**
     * Keeps only the shown country and the invalid-number flag, the two things the tests wait on.
     */
    private class View : LoginView {
        var country: Country? = null
        var invalidNumber = false
        override fun showCountry(country: Country) { this.country = country }
        override fun showCountries(countries: List<Country>) {}
        override fun hideKeyboard() {}
        override fun showInvalidNumberError() { invalidNumber = true }
    }

    @After
    fun close() = graph.close()

    @Test
    fun numberIsRegisteredAndTheCodeScreenOpens() {
        presenter.attachView(view)
        // The code is sent only after the country shows, since attaching the view is what loads
        // it.
        graph.waitFor { view.country != null }

        presenter.sendRegistrationCode("+995 555-00-01-11")
        graph.waitFor { graph.commands.isNotEmpty() }

        val screen = (graph.commands.single() as Forward).screen as ConfirmRegistrationScreen
        val data = screen.fragment.arguments!!.getParcelable<ConfirmRegistrationScreenData>("confirmationInfo")!!
        // The number reaches the code screen without spaces or dashes: "+995 555-00-01-11" becomes
        // "+995555000111", and the server holds its code under that same form.
        assertEquals("+995555000111", data.phoneNumber)
        assertNotNull(graph.server.lastCode("+995555000111"))
    }

    @Test
    fun refusedNumberShowsTheMessage() {
        presenter.attachView(view)
        presenter.sendRegistrationCode("+99 5")
        graph.waitFor { view.invalidNumber }
        assertTrue(view.invalidNumber)
        assertTrue(graph.commands.isEmpty())
    }

    @Test
    fun countriesFailingOpenTheFailScreen() {
        graph.server.shutdown()
        presenter.attachView(view)
        graph.waitFor { graph.commands.isNotEmpty() }

        val screen = (graph.commands.single() as Replace).screen as FailScreen
        val data = screen.fragment.arguments!!.getParcelable<FailScreenData>("failScreenData")!!
        assertEquals("agreementFragment", data.previousScreenKey)
        assertTrue(data.isConnectionError)
    }
}

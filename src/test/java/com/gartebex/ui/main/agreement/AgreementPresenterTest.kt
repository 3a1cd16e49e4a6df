/*
 * Checks that the agreement presenter forwards to the login screen and passes on the screen key it
 * was given beforehand.
 */
package com.gartebex.ui.main.agreement

import com.gartebex.ui.navigation.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward

@RunWith(RobolectricTestRunner::class)
class AgreementPresenterTest {
    @Test
    fun acceptOpensLoginWithTheCallersKey() {
        val cicerone = Cicerone.create()
        val commands = ArrayList<Command>()
        // The navigator only records commands, so the Forward read below is all the presenter
        // sent; commands.single() fails if there are none or several.
        cicerone.navigatorHolder.setNavigator { commands.addAll(it) }
        val presenter = AgreementPresenter(cicerone.router)
        presenter.setBackToScreen("departureMapFragment")

        presenter.navigateToLogin()

        val login = (commands.single() as Forward).screen as LoginScreen
        assertEquals("departureMapFragment", login.fragment.arguments!!.getString("isBackToScreenKey"))
    }
}

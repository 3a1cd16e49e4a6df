/*
 * Checks that AdditionCardPresenter hands the card-binding URL from its CardAdditionRef to the
 * view once it is attached, and that goBack issues a single Back command. The view records the
 * URLs it is given, and the navigator records every command the router sends.
 */
package com.gartebex.ui.main.paymentMethods.additionCard

import com.gartebex.model.CardAdditionRef
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Command

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdditionCardPresenterTest {
    private val cicerone = Cicerone.create()
    private val commands = ArrayList<Command>()
    private val loaded = ArrayList<String>()
    private val view = object : AdditionCardView {
        override fun loadRedirectUrl(redirectUrl: String) {
            loaded += redirectUrl
        }
    }

    @Test
    fun theCardPageOfTheServerOpensAndBackLeaves() {
        // The navigator is set before the presenter exists, so the router's commands are captured
        // rather than left pending.
        cicerone.navigatorHolder.setNavigator { commands.addAll(it) }
        val presenter = AdditionCardPresenter(cicerone.router)
        // The ref is set before attachView, and the page URL is expected on attach.
        presenter.setCardAdditionRef(CardAdditionRef("https://booking.example/cards/new?token=7", "bank"))
        presenter.attachView(view)
        presenter.goBack()
        assertEquals(listOf("https://booking.example/cards/new?token=7"), loaded)
        assertTrue(commands.single() is Back)
    }

    @Test
    fun withoutARefNoPageLoads() {
        // When no ref is set, attaching must load no page.
        AdditionCardPresenter(cicerone.router).attachView(view)
        assertTrue(loaded.isEmpty())
    }
}

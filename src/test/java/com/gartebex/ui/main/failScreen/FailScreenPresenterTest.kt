/*
 * Tests the fail screen's presenter on its own, against a stub graph whose router records each
 * navigation command it receives. Each test runs retry with one screen key and then reads what the
 * presenter did. A known key replaces the screen with that key's screen. An unknown key leaves
 * back commands that end in a replace with the start screen. The main activity key asks the view
 * to recreate itself.
 */
package com.gartebex.ui.main.failScreen

import com.gartebex.domain.interactors.impl.SettingsInteractor
import com.gartebex.mapicons.MessageDialog
import com.gartebex.ui.main.StubGraph
import com.gartebex.ui.navigation.DepartureMapScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.OrdersListScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Replace

@RunWith(RobolectricTestRunner::class)
class FailScreenPresenterTest {
    private val graph = StubGraph()
    private val settings = SettingsInteractor(graph.repo)
    private val presenter = FailScreenPresenter(graph.router, settings)
    private val view = View()

    /**
     * Records only what the assertions read: the last message id and whether recreation was asked
     * for.
     */
    private class View : FailScreenView {
        var message = 0
        var recreated = false
        override fun showErrorMessage(messageResId: Int) { message = messageResId }
        override fun onRetryClicked() {}
        override fun recreateScreen() { recreated = true }
    }

    /**
     * Attaching, setting the data, scheduling and going back run in this order, so the presenter
     * already holds its view and key when scheduleRetry and navigateBack run.
     */
    private fun retry(key: String) {
        presenter.attachView(view)
        presenter.setScreenData(FailScreenData(key))
        presenter.scheduleRetry()
        presenter.navigateBack()
    }

    @After
    fun close() {
        MessageDialog.ProgressTrackerBuilder(1).cancel()
        graph.close()
    }

    @Test
    fun retryReopensTheScreenOfTheKey() {
        retry("orderStatusList")
        assertTrue((graph.commands.single() as Replace).screen is OrdersListScreen)
        assertEquals(null, MessageDialog.ProgressTrackerBuilder(1).getTimer())
    }

    @Test
    fun unknownKeyStartsOverFromTheStartScreen() {
        settings.setDarkThemeEnabled(false)
        retry("noSuchScreen")
        val commands = graph.commands
        assertTrue(commands[0] is BackTo && commands[1] is Back && commands[2] is BackTo)
        assertTrue((commands[3] as Replace).screen is DepartureMapScreen)
    }

    @Test
    fun mainActivityKeyRecreatesTheActivity() {
        retry("MainActivity")
        assertTrue(view.recreated)
    }
}

/*
 * A Robolectric test checks CiceroneNavigator against a real FragmentActivity. NavHostActivity
 * builds a FrameLayout container and gives its own Cicerone a navigator for that container. Each
 * NamedScreen makes a NamedFragment that carries its name in its arguments. The test drives the
 * router and reads back the name of the fragment in the container after each command.
 */
package com.gartebex.ui.navigation

import android.app.Application
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppScreen

class NamedFragment : Fragment()

class NamedScreen(private val name: String) : SupportAppScreen() {
    override fun getScreenKey() = name
    /**
     * The name goes into the arguments, so the shown fragment can be identified from the fragment
     * manager alone.
     */
    override fun getFragment(): Fragment = NamedFragment().apply { arguments = Bundle().apply { putString("name", name) } }
}

/** Holds the container and sets the app's navigator as MainActivity does. */
class NavHostActivity : FragmentActivity() {
    val cicerone: Cicerone<Router> = Cicerone.create()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
        cicerone.navigatorHolder.setNavigator(CiceroneNavigator.create(this, CONTAINER))
    }
    /**
     * A fixed id for the container view. The test looks up the shown fragment by it.
     */
    companion object { const val CONTAINER = 0x7f0b1234 }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CiceroneNavigatorTest {
    private val activity = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
    private val router = activity.cicerone.router
    /**
     * Pending transactions are run first, since fragment commits may still be queued when the
     * router call returns.
     */
    private fun shown() = activity.supportFragmentManager.apply { executePendingTransactions() }
        .findFragmentById(NavHostActivity.CONTAINER)?.arguments?.getString("name")

    @Test
    fun forwardReplaceBackAndBackToChangeTheShownScreen() {
        router.newRootScreen(NamedScreen("a")); assertEquals("a", shown())
        router.navigateTo(NamedScreen("b")); assertEquals("b", shown())
        router.replaceScreen(NamedScreen("c")); assertEquals("c", shown())
        router.navigateTo(NamedScreen("d")); assertEquals("d", shown())
        // The stack is a, c, d at this point, because c replaced b. exit pops d and leaves c.
        router.exit(); assertEquals("c", shown())
        router.navigateTo(NamedScreen("e"))
        // The stack is a, c, e, and backTo finds c by its key and pops e.
        router.backTo(NamedScreen("c")); assertEquals("c", shown())
    }
}

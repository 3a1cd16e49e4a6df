/*
 * A base activity for screens that use Moxy, Dagger injection and Cicerone navigation. Before
 * super.onCreate it injects itself through the Application's activity injector and applies a
 * stored or detected locale. It then inflates the subclass's layout. The navigator from
 * createNavigator is attached in onResumeFragments and detached in onPause. A back press first
 * closes the drawer, then goes to the first BaseFragment that consumes it, and otherwise falls
 * through to the default handling.
 */
package com.gartebex.ui.common.base

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.gartebex.BuildConfig
import com.gartebex.ui.main.MainActivity
import dagger.internal.Preconditions

import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.support.HasSupportFragmentInjector

import ge.luckycab.client.R

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.util.Locale

import javax.inject.Inject

import moxy.MvpAppCompatActivity

import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder

/**
 * Used when no entry of BuildConfig.availableLanguages occurs in the device locale string.
 */
private const val DEFAULT_LANG = "en"
/**
 * Subclasses provide layoutResId and createNavigator.
 */
abstract class BaseActivity : MvpAppCompatActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @get:LayoutRes
    protected abstract val layoutResId: Int

    override fun attachBaseContext(newBase: Context)
    {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        Preconditions.checkNotNull(this, "activity")
        val app: Application = application
        // Injection depends on the Application implementing HasActivityInjector. If it does not,
        // startup fails with a RuntimeException naming the class.
        if (app !is HasActivityInjector) {
            throw RuntimeException(
                String.format(
                    "%s does not implement %s",
                    app.javaClass.canonicalName,
                    HasActivityInjector::class.java.canonicalName
                )
            )
        }
        val activityInjector = app.activityInjector()
        Preconditions.checkNotNull(activityInjector, "%s.activityInjector() returned null", app.javaClass)
        // This runs before super.onCreate, because restored fragments attach during it and inject
        // themselves through fragmentInjector.
        activityInjector.inject(this)

        // The locale is applied on every creation, including when the activity is recreated.
        run {
            val preferences = com.ironz.binaryprefs.BinaryPreferencesBuilder(this).build()
            // Null on first launch, which triggers detection and storage below.
            val savedLanguage = preferences.getString("language acronyme", null)
            val locale = if (savedLanguage == null) {
                var lng = DEFAULT_LANG
                val settings = resources.configuration.locale.toString()
                // The match is a substring test, and the last matching entry wins. With a list of
                // "en" and "ka" and a locale string "ka_GE", lng becomes "ka".
                BuildConfig.availableLanguages.forEach {
                    if (settings.contains(it)) {
                        lng = it
                    }
                }
                // The detected language is saved, so later launches take the savedLanguage branch.
                preferences.edit().putString("language acronyme", lng).apply()
                Locale(lng)
            } else {
                Locale(savedLanguage)
            }
            // The locale is applied only on API 17 and above. A fresh Configuration with just the
            // locale replaces the resources configuration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                val configuration = Configuration()
                configuration.setLocale(locale)
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        }
        // Called after the locale is set, so the layout inflated by setContentView uses the chosen
        // language.
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
    }

    override fun onResumeFragments()
    {
        super.onResumeFragments()
        // The navigator is attached only between onResumeFragments and onPause, so navigation
        // commands are applied only while the screen is resumed.
        navigatorHolder.setNavigator(createNavigator())
    }

    override fun onPause()
    {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun supportFragmentInjector() = fragmentInjector

    protected abstract fun createNavigator(): Navigator

    override fun onBackPressed()
    {
        // Requires the activity to be a MainActivity whose layout contains
        // activityMainDrawerLayout.
        val activity = this as MainActivity
        if (activity.findViewById<DrawerLayout>(R.id.activityMainDrawerLayout).isDrawerOpen(GravityCompat.START)) {
            activity.findViewById<DrawerLayout>(R.id.activityMainDrawerLayout).closeDrawer(GravityCompat.START)
        } else {
            var consumed = false
            // The first enabled BaseFragment that consumes the press decides; later fragments are
            // not asked.
            supportFragmentManager.fragments.forEach {
                // Fragments are asked in the order the fragment manager lists them. Those with
                // isBackEnabled false are skipped.
                if (!consumed && it is BaseFragment && it.isBackEnabled) {
                    consumed = it.consumeBackPress()
                }
            }
            if (!consumed) {
                super.onBackPressed()
            }
        }
    }
}

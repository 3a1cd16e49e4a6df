/*
 * A base fragment for Moxy screens. It injects itself on attach through the host's fragment
 * injector and offers its own injector to nested fragments. It inflates the layout from
 * getContentLayoutId. Subclasses can override consumeBackPress, isBackEnabled and onViewDestroyed,
 * which BaseActivity and onDestroyView invoke. setupToolbar installs a toolbar as the activity's
 * action bar.
 */
package com.gartebex.ui.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

import ge.luckycab.client.R

import javax.inject.Inject

import moxy.MvpAppCompatFragment

abstract class BaseFragment : MvpAppCompatFragment(), HasSupportFragmentInjector {

    /**
     * Nested fragments inject themselves through this injector, which supportFragmentInjector
     * returns.
     */
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    protected val navigationIconDark: Int = R.drawable.ic_arrow_back_black_16dp
    protected val navigationIconLight: Int = R.drawable.ic_arrow_back_white

    /**
     * When false, BaseActivity does not offer back presses to this fragment.
     */
    open val isBackEnabled: Boolean = true

    @LayoutRes
    protected abstract fun getContentLayoutId(): Int

    override fun supportFragmentInjector() = childFragmentInjector

    override fun onAttach(context: Context)
    {
        // Injection comes before super.onAttach, so injected fields are set before the lifecycle
        // continues.
        AndroidSupportInjection.inject(this as Fragment)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentLayoutId(), container, false)
    }

    /**
     * Returning false lets the next fragment, or the activity's default handling, take the press.
     */
    open fun consumeBackPress(): Boolean = false

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Subclass cleanup runs after the base view teardown has finished.
        onViewDestroyed()
    }

    open fun onViewDestroyed()
    {
        // Intentionally empty.
    }

    /**
     * The toolbar of this fragment's current view; throws if the view has no Toolbar with that id.
     */
    protected val toolbar: Toolbar get() = requireView().findViewById<View>(R.id.toolbar) as Toolbar

    /**
     * Requires the host to be an AppCompatActivity. It hides the action bar title, sets the
     * navigation icon, and routes icon clicks to the callback through NavigationClickListener.
     */
    protected fun setupToolbar(
        toolbar: Toolbar,
        navigationIcon: Int = R.drawable.ic_arrow_back,
        navigationOnClickListener: () -> Unit
    )
    {
        (activity as AppCompatActivity).run {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        toolbar.setNavigationIcon(navigationIcon)

        toolbar.setNavigationOnClickListener(NavigationClickListener(navigationOnClickListener))
    }

    /** The form in which the screens call setupToolbar: on the toolbar itself. */
    @JvmName("setupOwnToolbar")
    protected fun Toolbar.setupToolbar(navigationIcon: Int = R.drawable.ic_arrow_back, navigationOnClickListener: () -> Unit) =
        setupToolbar(this, navigationIcon, navigationOnClickListener)
}

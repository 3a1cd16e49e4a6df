/*
 * Hosts the splash screen. While started it shows the launch drawable as the window background,
 * and it restores a plain color on stop or detach. onCreate hands any navigation arguments to the
 * presenter, which starts loading. The presenter later calls back to set up and unlock the
 * activity's drawer, show errors and start location tracking. The location permission check either
 * starts the activity's tracker or releases the presenter's startup latch, so loading can finish
 * without a location.
 */
package com.gartebex.ui.main.splash

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.main.MainActivity
import com.gartebex.ui.main.slidingMenu.SlidingMenuFragment
import com.gartebex.util.hideKeyboard
import com.gartebex.util.showToast

import ge.luckycab.client.R

import moxy.presenter.InjectPresenter

class SplashFragment : BaseFragment(), SplashView {

    @InjectPresenter
    lateinit var presenter: SplashPresenter

    private val layoutId: Int = R.layout.fragment_splash

    override fun getContentLayoutId(): Int = layoutId

    /**
     * Hides the soft keyboard while the drawer is being dragged open or closed; other drawer
     * events are ignored.
     */
    class SplashDrawerListener : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {}
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            drawerView.hideKeyboard()
        }

        override fun onDrawerClosed(drawerView: View) {}
        override fun onDrawerOpened(drawerView: View) {}
    }

    /**
     * A null activity skips the call; the host is cast to MainActivity.
     */
    override fun startLocationUpdates() {
        (activity as MainActivity?)?.startLocationTracker()
    }

    /**
     * Decides whether the location permissions are already granted. Granted permissions go through
     * startLocationUpdates to the activity. Otherwise the presenter's startup latch is released from here.
     */
    override fun startLocationUpdatesWithPermission() {
        val context = context
        // A permission counts as granted unless it is reported as denied.
        val check = { permission: String ->
            context?.checkSelfPermission(permission) != PackageManager.PERMISSION_DENIED
        }
        // Without a context the permissions are treated as not granted
        val permissionGranted = context != null && (
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M || listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).all { check(it) })

        if (permissionGranted) {
            startLocationUpdates()
        } else {
            presenter.releaseStartupLatch()
        }
    }

    override fun showError(textId: Int) {
        showToast(textId)
    }

    override fun unlockDrawer() {

        activity?.findViewById<DrawerLayout>(R.id.activityMainDrawerLayout)
            ?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * Replaces the sliding menu container with a new SlidingMenuFragment and adds one more drawer
     * listener on each call. Without an activity nothing happens.
     */
    override fun initDrawer() {
        val fragmentActivity = activity
        fragmentActivity?.let {
            val fragment = SlidingMenuFragment()
            it.supportFragmentManager.beginTransaction()
                .replace(R.id.activityMainSlidingMenuContainer, fragment)
                .commit()

            it.findViewById<DrawerLayout>(R.id.activityMainDrawerLayout)?.addDrawerListener(
                SplashDrawerListener()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With arguments, setNavigationArgs stores them and itself starts loadScreens; without
        // them, loadScreens starts directly, so each create starts loading once. A missing orderId
        // reads as 0, which the presenter treats as no order.
        arguments?.let { args ->
            val orderId = args.getLong("orderId", 0L)
            val chatLocation = args.getString("chatLocation") ?: ""
            val navigationType = args.getString("navigationType")
            presenter.setNavigationArgs(orderId, chatLocation, navigationType)
        } ?: presenter.loadScreens()
    }

    override fun onDetach() {
        super.onDetach()
        restoreWindowBackground()
    }

    override fun onStart() {
        super.onStart()
        activity?.window?.setBackgroundDrawableResource(R.drawable.launch_screen)
    }

    override fun onStop() {
        super.onStop()
        restoreWindowBackground()
    }

    private fun restoreWindowBackground() {
        val activity = activity
        if (activity != null) {
            val drawableBackground = ColorDrawable(
                ContextCompat.getColor(
                    activity,
                    R.color.colorDefaultBackground
                )
            )
            activity.window?.setBackgroundDrawable(drawableBackground)
        }
    }
}

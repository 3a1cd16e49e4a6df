/*
 * Hosts the main screen as the moxy view of MainPresenter: dispatcher-call dialogs and snackbars,
 * a GPS/geocoding info popup, a lockable drawer, and a chat-message popup that can be swiped away
 * or tapped. onCreate builds a LocationTracker, checks Play Services, asks for an immediate in-app
 * update, wires swipe gestures and routes push-notification extras to a presenter screen, or to
 * the splash when there are none. onNewIntent restarts the activity with the new extras so that
 * routing runs again. The tracker is refreshed in onResume and after location permissions are
 * granted, started only through startLocationTracker and stopped in onStop.
 */
package com.gartebex.ui.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.GestureDetector
import android.view.View
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.gartebex.mapicons.DefaultDialog
import com.gartebex.mapicons.SwipeGestureListener
import com.gartebex.mapicons.SwipeGestureListener.SwipeListener
import com.gartebex.tracking.RxBusCommon
import com.gartebex.tracking.location.LocationTracker
import com.gartebex.domain.usecase.Cacheable
import com.gartebex.data.repository2.SettingsFlags
import com.gartebex.ui.common.base.BaseActivity
import com.gartebex.ui.main.bonuses.registration.BonusesRegistrationFragment
import com.gartebex.ui.main.profileScreen.ProfileFragment
import com.gartebex.ui.navigation.CiceroneNavigator
import com.gartebex.ui.scanQrCode.ScanQrCodeActivity
import com.gartebex.util.dpToPx
import com.gartebex.util.hide
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.showSnackBar
import eu.dkaratzas.android.inapp.update.Constants.UpdateMode
import eu.dkaratzas.android.inapp.update.InAppUpdateManager
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.activity_main.*
import moxy.presenter.InjectPresenter
import ru.terrakok.cicerone.Navigator

class MainActivity : BaseActivity(), MainView, SwipeListener {

    /**
     * Read in onCreate to build the LocationTracker; if it is still unassigned at that point,
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var rxBusCommon: RxBusCommon

    lateinit var permissionUseCase: SettingsFlags

    lateinit var locationUseCase: Cacheable

    /**
     * Assigned by the PresenterFieldBinder in MainActivity$$PresentersBinder, which casts the
     * presenter moxy supplies into this field.
     */
    @InjectPresenter
    lateinit var presenter: MainPresenter

    /**
     * Holds only the latest dispatcher dialog, so dismissDialog and the next
     * showCallDispatcherViaServerDialog can close it.
     */
    private var dialog: Dialog? = null

    override val layoutResId = R.layout.activity_main

    /**
     * Built once per activity instance for main_container; createNavigator hands back this same
     * object every time.
     */
    private val navigator: Navigator = CiceroneNavigator.create(this, R.id.main_container)

    /**
     * Null until onCreate assigns it; every other use goes through ?., so earlier calls do
     * nothing.
     */
    private var locationTracker: LocationTracker? = null

    override fun showCallDispatcherError() {
        showSnackBar(
            slidingMenuCallDispatcherTextView,
            resources.getString(R.string.sliding_menu_call_dispatcher_error)
        )
    }

    override fun showCallDispatcherViaServerDialog() {
        // Closing the old dialog first keeps at most one on screen, since the field is about to be
        // overwritten.
        dialog?.dismiss()
        val builder = DefaultDialog.Builder(this)
        builder.setTitle(getString(R.string.sliding_menu_call_dispatcher_title))
        builder.setMessage(getString(R.string.sliding_menu_call_dispatcher_dialog_message))
        builder.setNegativeText(getString(R.string.no))
        builder.setPositiveText(getString(R.string.yes))
        builder.setPositiveAction {
            presenter.callDispatcherViaServer()
        }
        dialog = builder.create()
        dialog?.show()
    }

    override fun showCallDispatcherViaServerSuccess() {
        showSnackBar(
            slidingMenuCallDispatcherTextView,
            resources.getString(R.string.sliding_menu_call_dispatcher_request_success)
        )
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun createNavigator(): Navigator {
        return navigator
    }

    override fun openDrawer() {
        activityMainDrawerLayout.openDrawer(GravityCompat.START)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both branches build the same tracker; a failed Play Services check only adds the restart
        // snackbar.
        locationTracker = if (!checkPlayServices()) {
            showSnackBar(activityMainCoordinatorLayout, getString(R.string.info_restart))
            LocationTracker(permissionUseCase, locationUseCase, rxBusCommon, this)
        } else {
            LocationTracker(permissionUseCase, locationUseCase, rxBusCommon, this)
        }
        // The drawer starts closed and locked until setDrawerEnabled(true) unlocks it.
        setDrawerEnabled(false)

        if (!checkPlayServices()) {
            showSnackBar(activityMainCoordinatorLayout, getString(R.string.info_restart))
        }

        InAppUpdateManager.Builder(this, 530)
            .resumeUpdates(true) // resume the update if it was stalled
            .mode(UpdateMode.IMMEDIATE)
            .checkForAppUpdate()

        // SwipeGestureListener is given this activity as its SwipeListener, so swipes and taps on
        // the chat view come back as onSwipeLeft, onSwipeRight and onSingleTap.
        val gestureDetector =
            GestureDetector(
                activityMainChatMessageView.context,
                SwipeGestureListener(this)
            )
        activityMainChatMessageView.setOnTouchListener(GestureTouchListener(gestureDetector))

        // Route the push notification payload to the matching screen
        intent?.extras?.let {
            timber.log.Timber.tag("Alpha").d("push type ${it.getString("kind")}")
            // A missing orderId becomes 0L, while a non-numeric one makes toLong throw
            // NumberFormatException; for example kind "order-created" with orderId "42" calls
            // openOrder(42). Any other kind, including a missing one, opens the order list.
            when (it.getString("kind")) {
                "order-bonus", "order-bonus-deposit", "order-bonus-withdrawal" -> {
                    presenter.openBonusScreen(it.getString("orderId")?.toLong() ?: 0L)
                }
                "order-assigned", "order-created", "order-unassigned", "order-arrived" -> {
                    presenter.openOrder(it.getString("orderId")?.toLong() ?: 0L)
                }
                "order-completed" -> {
                    presenter.openOrderCompleted(it.getString("orderId")?.toLong() ?: 0L)
                }
                "chat-join-request" -> {
                    // The order and its optional location are selected before the chat opens, so
                    // openChat works on an order that is already set.
                    val orderId = it.getString("orderId")?.toLong() ?: 0L
                    val location = it.getString("location")
                    presenter.setSelectedOrder(orderId, location)
                    presenter.openChat(orderId)
                }
                else -> {
                    presenter.openOrderList()
                }
            }
        } ?: let {
            // Runs when the intent or its extras are null, and would also run if the routing block
            // evaluated to null.
            presenter.openSplash()
        }
    }

    /**
     * The activity is finished and relaunched because getIntent keeps the old intent, so the
     * routing in onCreate would not see the new payload. Only the extras are copied into the new
     * intent, not its action or data.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Restart the activity so the new extras are handled in onCreate
        if (intent != null) {

            finish()
            val intent2 = Intent(this, MainActivity::class.java)
            intent2.putExtras(intent)
            startActivity(intent2)

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            6 -> {
                // Only the first grant result is checked; if it was granted, a visible
                // BonusesRegistrationFragment opens the QR scanner.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    supportFragmentManager.fragments?.forEach {
                        if (it is BonusesRegistrationFragment && it.isVisible) {
                            // Launching from the fragment sends the SCAN_QR result to that
                            // fragment's onActivityResult rather than to the activity.
                            it.startActivityForResult(
                                Intent(it.activity, ScanQrCodeActivity::class.java), SCAN_QR
                            )
                        }
                    }
                } else {
                    Toast.makeText(this, R.string.profile_return_permission_error_message, Toast.LENGTH_SHORT).show()
                }
            }
            5 -> {
                // This branch runs launchPhotoCrop on a visible ProfileFragment without looking at
                // grantResults.
                supportFragmentManager.fragments?.forEach {
                    if (it is ProfileFragment && it.isVisible) {
                        it.launchPhotoCrop()
                    }
                }
            }
            1001 -> {
                // A single denial clears the flag; an empty grantResults array, as after a
                // cancelled request, leaves it true and still refreshes the tracker.
                var withCallback = true

                for (grantResult in grantResults) {

                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        withCallback = false
                    }
                }
                if (withCallback) {

                    locationTracker?.refresh()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        locationTracker?.refresh()

        // Reads any dynamic link from the activity's current intent on every resume; listeners
        // registered with the activity are removed by the Task API when the activity stops.
        val linkTask = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
        linkTask.addOnSuccessListener(
            this,
            SuccessListener(this)
        )
        linkTask.addOnFailureListener(this, FailureLogger)
    }

    override fun onStop() {
        super.onStop()
        // The tracker is stopped on onStop but only refreshed, not started, in onResume; start
        // happens through startLocationTracker.
        locationTracker?.stop()
    }

    fun startLocationTracker() {
        locationTracker?.start()
    }

    /**
     * The popup and its button are shared with showGeocodingUnavailable, and each call replaces
     * the button's click listener, so the last call decides which settings screen opens.
     */
    override fun showGpsUnavailable() {
        showGpsPopup()
        activityMainGpsMessageTextView.text = getString(R.string.gps_unavailable)
        activityMainEnableGpsButton.setOnDebounceClickListener {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            activityMainGpsInfoLayout.hide()
        }
    }

    fun showGeocodingUnavailable() {
        showGpsPopup()
        activityMainGpsMessageTextView.text = getString(R.string.geocoding_unavailable)
        activityMainEnableGpsButton.setOnDebounceClickListener {
            // The package URI opens this app's own details screen in the system settings.
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)
            )
            startActivity(intent)
            activityMainGpsInfoLayout.hide()
        }
    }

    private fun showGpsPopup() {
        activityMainGpsInfoLayout.visibility = View.VISIBLE
        activityMainCloseGpsPopUpImageView.setOnDebounceClickListener {
            activityMainGpsInfoLayout.hide()
        }
    }

    private fun checkPlayServices(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this)
        // Any code other than SUCCESS returns false; the resolution dialog is shown only for
        // errors the user can resolve.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(
                    this,
                    resultCode,
                    PLAY_SERVICES_RESOLUTION_REQUEST
                ).show()
            }

            return false
        }
        return true
    }

    fun hideGpsInfo() {
        activityMainGpsInfoLayout.hide()
    }

    /**
     * True unlocks the drawer, false closes it and locks it shut.
     */
    override fun setDrawerEnabled(isEnabled: Boolean) =
        if (isEnabled) {
            activityMainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            activityMainDrawerLayout.closeDrawer(GravityCompat.START)
            activityMainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

    /**
     * Animates back to y 0, the on-screen position that hideNewMessagePopup and the swipe reset
     * move away from.
     */
    override fun showNewMessagePopup() {
        activityMainChatMessageView.animate().translationY(0f)
    }

    override fun hideNewMessagePopup() {
        // -250dp slides the chat message view up out of view; showNewMessagePopup brings it back to 0.
        activityMainChatMessageView.animate()
            .translationY(dpToPx(resources, -250f))
    }

    /**
     * After sliding 500dp off screen the view is parked back at x 0 and y -250dp, the hidden
     * position used by hideNewMessagePopup.
     */
    override fun onSwipeRight() {
        activityMainChatMessageView.animate()
            .translationX(dpToPx(resources, 500f))
            .withEndAction {
                resetChatMessagePosition(this)
            }
    }

    /**
     * A single tap on the chat popup, reported by the gesture detector, opens the order chat.
     */
    override fun onSingleTap() {
        presenter.openOrderChat()
    }

    /**
     * ACTION_DIAL only fills in the dialer with the number, so the user still places the call; the
     * chooser lets them pick the dialer app.
     */
    override fun showCallDispatcherDialer(inputPhone: String) {
        startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:$inputPhone")),
                getString(R.string.call)
            )
        )
    }

    /**
     * Mirror of onSwipeRight: slides 500dp to the left, then parks the view in the same hidden
     * position.
     */
    override fun onSwipeLeft() {
        activityMainChatMessageView.animate()
            .translationX(dpToPx(resources, -500f))
            .withEndAction {
                resetChatMessagePosition(this)
            }
    }

    companion object {

        /**
         * Request code passed to the Play Services error dialog.
         */
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

        /**
         * Request code for the QR scanner started from BonusesRegistrationFragment.
         */
        private const val SCAN_QR = 1004

        /**
         * Sets the translations directly, with no animation, so the view jumps to the hidden spot
         * as soon as the swipe animation ends.
         */
        private fun resetChatMessagePosition(activity: MainActivity) {
            activity.activityMainChatMessageView.translationX = 0f
            activity.activityMainChatMessageView.translationY = dpToPx(activity.resources, -250f)
        }
    }
}

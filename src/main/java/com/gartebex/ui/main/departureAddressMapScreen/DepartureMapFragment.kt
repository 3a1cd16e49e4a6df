/*
 * Runs the map screen where the user picks a departure address: clicks go to the Moxy-injected
 * DepartureMapPresenter, which drives the fragment back through the DepartureAddressMapView
 * callbacks. The fragment keeps its own map markers in step with the driver list it is given. It
 * also animates the centre pin, the footer, the address panel, the locate-me icon and the
 * registration prompt's arrows. Two pieces of state are shared across calls: driverMarkers, and
 * the arrowAnimators set, which must be stopped before it is rebuilt and again when the view is
 * destroyed.
 */
package com.gartebex.ui.main.departureAddressMapScreen

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.gartebex.model.Driver
import com.gartebex.model.Marker
import com.gartebex.model.MyAddress
import com.gartebex.mapicons.MapUtils
import com.gartebex.ui.common.map.BaseMapFragment
import com.gartebex.ui.customView.MapPinState
import com.gartebex.ui.main.MainActivity
import com.gartebex.util.hide
import com.gartebex.util.isVisible
import com.gartebex.util.onAnimationCompleted
import com.gartebex.util.onStartOrRepeat
import com.gartebex.util.pxToDp
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_map_over_departure.*
import moxy.presenter.InjectPresenter

class DepartureMapFragment : BaseMapFragment<DepartureAddressMapView, DepartureMapPresenter>(), DepartureAddressMapView {

    /**
     * Moxy creates this presenter and attaches the fragment as its view, so the presenter is
     * usable from onViewCreated onward.
     */
    @InjectPresenter
    override lateinit var presenter: DepartureMapPresenter

    private val layoutResId: Int = R.layout.fragment_map_over_departure
    /**
     * Driver markers on the map, keyed by driver id as a string, so each driver has at most one
     * marker.
     */
    private val driverMarkers: MutableMap<String, Marker> = mutableMapOf()
    /**
     * The set is swapped for a fresh instance on every stop, so anything holding the old set does
     * not affect the next run.
     */
    private var arrowAnimators = AnimatorSet()
    /**
     * Stays null until onViewCreated, and each use goes through a safe call, so toolbar calls made
     * before then do nothing.
     */
    private var mapToolbar: Toolbar? = null

    override fun getContentLayoutId(): Int = layoutResId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapToolbar = view.findViewById(R.id.toolbar)
        // Sends the address text currently shown, which can be the point_to_maps placeholder set
        // by setAddressName.
        departureMapFragmentChangeAddressTextView.setOnDebounceClickListener {
            presenter.onDepartureAddressClick(departureMapFragmentAddressTextView.text.toString())
        }
        viewLocateMe.setOnDebounceClickListener { presenter.moveToCurrentLocation() }
        departureMapFragmentAcceptImageView.setOnDebounceClickListener { presenter.onDestinationClick() }
        departureMapFragmentChooseAddressRelativeLayout.setOnDebounceClickListener {
            presenter.onDestinationAddressClick()
        }
        // The pin starts in SearchingState until the presenter sets another state through
        // setPinState.
        stateablePin.setState(MapPinState.SearchingState)
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, the permission state is re-read each time the screen
        // comes back to the foreground.
        presenter.updatePermissionState()
    }

    /**
     * The drawer is enabled only while this screen is visible and no orders exist. onStop undoes it
     * under the same condition.
     */
    override fun onStart() {
        super.onStart()
        if (presenter.isOrdersEmpty()) (activity as MainActivity).setDrawerEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        if (presenter.isOrdersEmpty()) (activity as MainActivity).setDrawerEnabled(false)
    }

    override fun setPinState(pinState: MapPinState) {
        stateablePin.setState(pinState)
    }

    override fun openDrawer() {
        (activity as MainActivity?)?.openDrawer()
    }

    override fun showMessage(message: String) {
        departureMapFragmentOverMessageInfoTextView?.text = message
        departureMapFragmentOverMessageInfoTextView?.show()
    }

    override fun showMessage(messageRes: Int) {
        showMessage(getString(messageRes))
    }

    override fun hideMessage() {
        departureMapFragmentOverMessageInfoTextView.hide()
    }

    override fun setAddressName(addressName: String) {
        // An empty name shows the point_to_maps string instead of a blank field.
        departureMapFragmentAddressTextView.text = addressName.ifEmpty { getString(R.string.point_to_maps) }
    }

    override fun updateDriverMarkers(driverList: List<Driver>) {
        // The keys are copied with toList() first, because removing from the map while iterating
        // its live key view would fail. If the map holds "1" and "2" and the list has drivers 2
        // and 3, only "1" is removed here.
        driverMarkers.keys.toList().forEach { driverId ->
            if (driverList.firstOrNull { driverId == it.id.toString() } == null) {
                driverMarkers.remove(driverId)?.let { removeMarker(it) }
            }
        }
        driverList.forEach { driver ->
            if (driverMarkers[driver.id.toString()]?.position != driver.location) {
                driverMarkers[driver.id.toString()]?.let { removeMarker(it) }
                val source = BitmapFactory.decodeResource(resources, R.drawable.car_icon)
                val markerIcon = MapUtils.rotateBitmap(source, driver.rotate.toFloat())

                // The 0.5f, 0.5f anchor centres the rotated car icon on the driver location.
                Marker(
                    markerIcon,
                    0.5f,
                    0.5f,
                    driver.id.toString(),
                    driver.location
                ).let { newMarker ->
                    addMarker(newMarker)
                    driverMarkers[driver.id.toString()] = newMarker
                }
            }
        }
    }

    override fun showFavoriteAddresses(favoriteAddresses: List<MyAddress>?) {
        // A null list and an empty list both hide the list. A non-null empty list still gets a new
        // adapter below.
        when {
            favoriteAddresses.isNullOrEmpty() -> departureMapFragmentFavoriteAddressesRecyclerView.hide()
            else -> departureMapFragmentFavoriteAddressesRecyclerView.show()
        }

        favoriteAddresses?.let { favoritesAddresses ->
            departureMapFragmentFavoriteAddressesRecyclerView.adapter = AddressListAdapter(favoritesAddresses) { myAddress ->
                presenter.onMyAddressSelected(myAddress)
            }
        }
    }

    override fun showGpsUnavailable() {
        (activity as MainActivity).showGpsUnavailable()
    }

    override fun toggleToolbar(isRegistered: Boolean) {
        val mainActivity = activity as MainActivity
        if (!isRegistered) {
            toolbarRequestRegistrationFrameLayout.show()
            // The drawer follows isRegistered: it is locked when unregistered and unlocked once
            // registered.
            mainActivity.setDrawerEnabled(isRegistered)
            // The click listener is set again on each call with isRegistered false, replacing the
            // previous one.
            toolbarRequestRegistrationFrameLayout.setOnDebounceClickListener { presenter.onAgreementClick() }
            startArrowAnimations()
        } else {
            mainActivity.setDrawerEnabled(isRegistered)
            stopArrowAnimations()
            toolbarRequestRegistrationFrameLayout.hide()
        }
    }

    override fun hideGpsInfo() {
        (activity as MainActivity).hideGpsInfo()
    }

    override fun showGeocodingUnavailable() {
        (activity as MainActivity).showGeocodingUnavailable()
    }

    override fun updatePinPosition(x: Int, y: Int) {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Subtracting half the width centres the pin on x. For example, x = 500 and a width of 60
        // give leftMargin = 470.
        layoutParams.leftMargin = x - stateablePin.width / 2
        stateablePin.layoutParams = layoutParams
        // The pin's bottom edge lands on y: with y = 800 and height 100, it translates to 700.
        // ViewPropertyAnimator starts on its own, so no start() is needed.
        stateablePin.animate().translationY(y - stateablePin.height.toFloat())
    }

    override fun enableMyLocationButton() {
        viewLocateMe.alpha = 1F
        viewLocateMe.setOnDebounceClickListener { presenter.moveToCurrentLocation() }
    }

    override fun showDriverMarkers() {
        driverMarkers.values.forEach { marker -> highlightMarker(marker) }
    }

    override fun disableMyLocationButton() {
        viewLocateMe.alpha = 0.7F
        // While disabled, the button stays clickable but calls checkLocationAndGps rather than
        // moving the camera. enableMyLocationButton restores the move.
        viewLocateMe.setOnDebounceClickListener { presenter.checkLocationAndGps() }
    }

    override fun updateMarkerAddress() {
        driverMarkers.values.forEach { marker -> showMarkerInfo(marker) }
    }

    override fun unlockAcceptAndNavigationButtons() {
        mapToolbar?.isClickable = true
        departureMapFragmentAcceptImageView.show()

    }

    override fun lockAcceptAndNavigationButtons() {
        mapToolbar?.isClickable = false
        departureMapFragmentAcceptImageView.hide(false)
    }

    override fun consumeBackPress(): Boolean {
        // Returning true reports every back press as handled, so the result depends entirely on
        // onBackClick.
        presenter.onBackClick()
        return true
    }

    override fun showToolbar() {
        mapToolbar?.show()
    }

    override fun hideToolbar() {
        mapToolbar?.hide()
    }

    override fun showLocationButton() {
        animateLocateMeAlpha(1f)
    }

    override fun hideLocationButton() {
        animateLocateMeAlpha(0f)
    }

    private fun animateLocateMeAlpha(newAlpha: Float) {
        // Only the inner image fades. viewLocateMe keeps its own alpha and its click listener even
        // at alpha 0.
        viewLocateMe
            ?.findViewById<View>(R.id.locateMeImageView)
            ?.apply {
                animate().apply {
                    cancel()
                    setDuration(100L)
                    alpha(newAlpha)
                    start()
                }
            }
    }

    override fun showFooter() {
        departureMapFragmentFooterConstraintLayout.show()
        animateFooterTranslation(0f)
        // setZoom receives 64 when the favourites list is not visible. Otherwise it receives 64
        // plus the list height converted through pxToDp.
        if (departureMapFragmentFavoriteAddressesRecyclerView.isVisible().not()) {
            presenter.setZoom(64f)
        } else {
            presenter.setZoom(64f + resources.pxToDp(departureMapFragmentFavoriteAddressesRecyclerView.height))
        }
    }

    override fun hideFooter() {
        // Moving the footer down by its own height slides it out of view without calling hide().
        // showFooter brings it back to 0.
        animateFooterTranslation(departureMapFragmentFooterConstraintLayout.height.toFloat())
    }

    private fun animateFooterTranslation(newTranslation: Float) {
        departureMapFragmentFooterConstraintLayout.apply {
            animate().apply {
                cancel()
                translationY(newTranslation)
                setDuration(200L)
                start()
            }
        }
    }

    override fun showAddressLayout() {
        animateAddressAlpha(1f)
    }

    override fun hideAddressLayout() {
        animateAddressAlpha(0f)
    }

    private fun animateAddressAlpha(newAlpha: Float) {
        departureMapFragmentAddressLinearLayout.animate().apply {
            cancel()
            setDuration(100L)
            alpha(newAlpha)
            start()
        }
    }

    override fun initToolbar(isMenu: Boolean) {
        (activity as MainActivity).setDrawerEnabled(isMenu)
        // Both icons, menu and back arrow, route the click to onMenuClick. Only the drawer state
        // and the icon differ.
        mapToolbar?.run {
            setupToolbar(
                this,
                if (isMenu) R.drawable.ic_menu else R.drawable.ic_arrow_back
            ) { presenter.onMenuClick() }
        }
    }

    override fun startRegistrationArrowAnimations() {
        startArrowAnimations()
    }

    override fun stopRegistrationArrowAnimations() {
        stopArrowAnimations()
    }

    private fun startArrowAnimations() {
        // Clearing first drops the previous set's animators and listeners, so repeated starts
        // never stack a second run.
        stopArrowAnimations()
        val firstArrowImageView = toolbarRequestRegistrationFistArrowImageView
        // Staggering the three arrows by 0, 125 and 250 ms makes them move as a wave.
        startArrowAnimation(firstArrowImageView, 0L)
        val secondArrowImageView = toolbarRequestRegistrationSecondArrowImageView
        startArrowAnimation(secondArrowImageView, 125L)
        val thirdArrowImageView = toolbarRequestRegistrationThirdArrowImageView
        startArrowAnimation(thirdArrowImageView, 250L)
        arrowAnimators.start()
    }

    private fun startArrowAnimation(view: ImageView, delay: Long) {
        val viewFinal = view.translationX
        // Each arrow travels from its resting offset by the screen width plus its own width.
        val viewMaxTranslation =
            viewFinal + resources.displayMetrics.widthPixels + view.width

        // The resting offset captured above is restored and the arrow hidden when the set reports
        // completion, so a later start measures from the same place.
        arrowAnimators.onAnimationCompleted {
            view.hide()
            view.translationX = viewFinal
        }

        val animateTranslation = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, viewMaxTranslation)
        view.show()
        animateTranslation.apply {
            duration = 2100L
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            // Each cycle of 2100 ms fades the arrow in, then out. For delay 250, the fade-in runs
            // from 250 to 1000 ms and the fade-out from 1000 to 2000 ms.
            onStartOrRepeat {
                ObjectAnimator.ofFloat(view, View.ALPHA, 1F).apply {
                    startDelay = delay
                    duration = 750L
                    start()
                }
                ObjectAnimator.ofFloat(view, View.ALPHA, 0F).apply {
                    startDelay = delay + 750L
                    // The fade-out always ends at delay + 750 + (1250 − delay) = 2000 ms, which is
                    // before the 2100 ms cycle restarts.
                    duration = 1250L - delay
                    start()
                }
            }
        }
        // Each arrow is played separately in the same set, so all three run together, and each
        // repeats forever until the set is cancelled.
        arrowAnimators.play(animateTranslation)
    }

    /**
     * Replacing the set with a new empty one lets the next start rebuild it from scratch instead
     * of replaying old animators.
     */
    private fun stopArrowAnimations() {
        arrowAnimators.cancel()
        arrowAnimators.removeAllListeners()
        arrowAnimators = AnimatorSet()
    }

    override fun onDestroyView() {
        // The arrows are stopped before the view goes away, so no running animator keeps touching
        // the destroyed arrow views.
        stopArrowAnimations()
        super.onDestroyView()
    }
}

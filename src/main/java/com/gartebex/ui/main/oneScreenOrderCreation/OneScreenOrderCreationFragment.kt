/*
 * Runs the single-screen order form on top of a map as the passive view of
 * OneScreenOrderCreationPresenter. The presenter calls in to fill addresses, tariffs, payment
 * method, scheduled time, driver markers and the route, and the click listeners set in
 * onViewCreated send user actions back to it. Whenever a bottom panel may change size,
 * updateMapPadding waits for the next layout, sums the two panel heights and, only if that sum
 * changed, asks the presenter to re-zoom and refresh the route. Shared state is small: the last
 * measured padding, the currency sign, driver markers by id, open dialogs and one AnimatorSet for
 * the toolbar arrows.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.gartebex.model.Adjustment
import com.gartebex.model.ClientAddress
import com.gartebex.model.CustomMarkerModel
import com.gartebex.model.Driver
import com.gartebex.model.GeoPoint
import com.gartebex.model.Marker
import com.gartebex.model.OperationType
import com.gartebex.model.Polyline
import com.gartebex.model.Tariff
import com.gartebex.geo.PaymentPreference.CardPreferenceItem
import com.gartebex.geo.PaymentPreference.CashPreference
import com.gartebex.geo.PaymentPreference.CounteragentPreference
import com.gartebex.geo.PaymentPreference.PersonalAccountPreference
import com.gartebex.geo.PaymentPreference.PreferenceItem
import com.gartebex.mapicons.MapUtils
import com.gartebex.mapicons.DefaultDialog
import com.gartebex.ui.common.map.BaseMapFragment
import com.gartebex.ui.customView.MapPinState
import com.gartebex.ui.customView.tariffsRecycler.TariffRecycler
import com.gartebex.ui.customView.tariffsRecycler.TariffsPresenter
import com.gartebex.ui.main.MainActivity
import com.gartebex.ui.main.bonuspayment.BonusPaymentFragment
import com.gartebex.util.dpToPx
import com.gartebex.util.hide
import com.gartebex.util.hideIfVisible
import com.gartebex.util.isVisible
import com.gartebex.util.onAnimationCompleted
import com.gartebex.util.onStartOrRepeat
import com.gartebex.util.pxToDp
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.setVisible
import com.gartebex.util.show
import com.gartebex.util.showIfHidden
import com.gartebex.util.toClockTime
import com.gartebex.util.toDayTime
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_one_screen_order_creation.*
import moxy.presenter.InjectPresenter

class OneScreenOrderCreationFragment : BaseMapFragment<OneScreenOrderCreationView, OneScreenOrderCreationPresenter>(), OneScreenOrderCreationView {

    /**
     * Last sum of the main and details panel heights in pixels; it starts at 0, so the first
     * measured non-zero sum always triggers a zoom.
     */
    private var mapHeight = 0
    /**
     * Set by setCurrencySign and read by createTariffDescription for ADD adjustments; reading it
     * before it is set throws, because it is lateinit.
     */
    private lateinit var currencySign: String
    /**
     * Once this holds a dialog, showAlertInDebtDialog returns early, so the debt dialog is built
     * at most once per fragment instance.
     */
    private var debtDialog: AlertDialog? = null
    /**
     * Holds the three arrow animators played together; toggleToolbar replaces it with a fresh set
     * instead of reusing a cancelled one.
     */
    private var arrowAnimator = AnimatorSet()
    @InjectPresenter override lateinit var presenter: OneScreenOrderCreationPresenter
    /**
     * Kept so that a new price-change dialog can dismiss the previous one first, leaving at most
     * one open.
     */
    private var priceChangeDialog: AlertDialog? = null
    /**
     * Must be assigned before showTariffs or updateEstimate runs, or the lateinit access throws.
     */
    lateinit var tariffPresenter: TariffsPresenter
    /**
     * Guards the one-time wiring of presenter and listeners onto the tariffs recycler in
     * showTariffs.
     */
    private var tariffsInitialized: Boolean = false
    /**
     * Markers currently on the map, keyed by the driver id as a string, so updateDriverMarkers can
     * compare the new list against what is drawn.
     */
    private val driverMarkers = mutableMapOf<String, Marker>()
    override fun getContentLayoutId() = R.layout.fragment_one_screen_order_creation

    /**
     * Back first closes the tariff description sheet and reports the press as consumed; with the
     * sheet hidden it returns false and leaves the press unhandled here.
     */
    override fun consumeBackPress(): Boolean {
        return if (fragmentOneScreenOrderCreationTariffDescriptionView.isVisible()) {
            fragmentOneScreenOrderCreationTariffDescriptionView.hideSheet()
            true
        } else {
            false
        }

    }
    /**
     * Heights are read inside a global layout listener because they only reflect new text and
     * visibility after the next layout pass. For example, panels of 300 px and 120 px give 420 px;
     * if that converts to 210 dp, setMapZoom receives 218 (8 dp extra margin).
     */
    private fun updateMapPadding(animated: Boolean = false) {
        fragmentOneScreenOrderCreationMainViewConstraintLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Stops quietly if the main layout can no longer be found when the layout pass
                // arrives.
                val mainLayout = fragmentOneScreenOrderCreationMainViewConstraintLayout ?: return
                // Removing the listener makes it one-shot; otherwise every later layout pass would
                // re-zoom, and each call would add one more listener.
                mainLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val mapPadding = fragmentOneScreenOrderCreationMainViewConstraintLayout.height +
                        fragmentOneScreenOrderCreationDetailsConstraintLayout.height
                // Skips zooming and route refresh when the panels kept the same total height.
                if (mapHeight != mapPadding) {
                    mapHeight = mapPadding
                    presenter.setMapZoom(resources.pxToDp(mapPadding).toFloat() + 8, animated)
                    presenter.refreshRoute()
                }
            }
        })
    }

    /**
     * Adds an endless slide across the whole screen width plus the arrow's own width, so the arrow
     * fully leaves the screen, with a fade staggered by offset. Each 2100 ms cycle fades in from
     * offset for 750 ms, then fades out until 2000 ms. With offset 250: fade in 250–1000 ms, fade
     * out 1000–2000 ms.
     */
    private fun animateArrow(arrow: ImageView, offset: Long) {
        val startTranslation = arrow.translationX
        val endTranslation = startTranslation + resources.displayMetrics.widthPixels + arrow.width
        // Each call registers its own completion action on the shared set, hiding this arrow and
        // putting it back at its start position.
        arrowAnimator.onAnimationCompleted {
            arrow.hide()
            arrow.translationX = startTranslation
        }

        // With a single value, ObjectAnimator animates from the arrow's current translation to
        // endTranslation.
        val animator = ObjectAnimator.ofFloat(arrow, View.TRANSLATION_X, endTranslation).apply {
            arrow.show()
            duration = 2100
            // INFINITE repeat means the set never finishes by itself; only cancel, in
            // toggleToolbar or onDestroyView, stops it.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }

        // Two new alpha animators are started on every start and repeat, so the fade restarts in
        // step with each slide.
        animator.onStartOrRepeat {
            ObjectAnimator.ofFloat(arrow, View.ALPHA, 1f).apply {
                startDelay = offset
                duration = 750
            }.start()
            ObjectAnimator.ofFloat(arrow, View.ALPHA, 0f).apply {
                startDelay = offset + 750
                duration = 1250 - offset
            }.start()
        }

        // Only adds the animator to the set; the three arrows start together when toggleToolbar
        // calls arrowAnimator.start().
        arrowAnimator.play(animator)
    }


    override fun hideAddAddressIcon() {
        fragmentOneScreenOrderCreationAddDestinationAddressImageView.hide()
    }

    override fun showAddAddressIcon() {
        fragmentOneScreenOrderCreationAddDestinationAddressImageView.show()
    }

    /**
     * message is a string resource id; nothing is shown while the fragment has no context.
     */
    override fun showToastMessage(message: Int) {
        context?.let { ctx -> Toast.makeText(ctx, getString(message), Toast.LENGTH_LONG).show() }
    }

    override fun showPin() {
        stateablePin.show()
    }

    /**
     * The distance string is inserted into the f_r_info_km format resource, and the route info row
     * is made visible.
     */
    override fun showDistance(distance: String) {
        val f_r_info_km = getString(R.string.f_r_info_km)
        val strTime = String.format(f_r_info_km, distance)
        fragmentOneScreenOrderCreationRouteInformationTextView.text = strTime
        fragmentOneScreenOrderCreationRouteInformationLinearLayout.show()

    }

    override fun hidePin() {
        stateablePin.hide()
    }

    /**
     * The first part of splitForDisplay goes to the name view. The second part gets its own line
     * only when it is non-empty and differs from the first; the name view is then limited to one
     * line, otherwise it may use two.
     */
    override fun showDepartureAddress(clientAddress: ClientAddress) {
        val city = clientAddress.address.splitForDisplay().first
        val address = clientAddress.address.splitForDisplay().second
        fragmentOneScreenOrderCreationCityDepartureAddressTextView.apply {
            text = address

            if (address.isNotEmpty() && address != city) {
                show()
                fragmentOneScreenOrderCreationAddressNameTextView.apply {
                    // Multi-line mode is set before maxLines so the text may wrap up to the limit
                    // and end in an ellipsis.
                    setSingleLine(false)
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                }
            } else {
                fragmentOneScreenOrderCreationAddressNameTextView.apply {
                    setSingleLine(false)
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 2
                }
                hide()
            }
        }
        fragmentOneScreenOrderCreationAddressNameTextView.text = city
        fragmentOneScreenOrderCreationAddressCommentTextView.apply {
            val details = clientAddress.details
            val entranceShort = with(details) {
                if (!entrance.isNullOrBlank()) {
                    getString(R.string.order_creation_front_door_acronym, entrance)
                } else {
                    ""
                }
            }
            val aptShort = with(details) {
                if (!flat.isNullOrBlank()) {
                    getString(R.string.order_creation_flat_acronym, flat)
                } else {
                    ""
                }
            }
            // A null comment counts as empty, so it adds nothing to the line below.
            val comment = details.comment ?: ""

            // Entrance and flat are each formatted through their resource and followed by a space,
            // then the free comment is appended; for example, entrance "2", no flat and comment
            // "gate" give the entrance text, a space, then "gate".
            val strBuilder = StringBuilder()
            if (entranceShort.isNotEmpty()) {
                strBuilder.append("$entranceShort ")
            }
            if (aptShort.isNotEmpty()) {
                strBuilder.append("$aptShort ")
            }
            if (comment.isNotEmpty()) {
                strBuilder.append(comment)
            }
            val commentText = strBuilder.toString()
            text = commentText
            // A line that is empty or whitespace only hides the view instead of leaving a blank
            // row.
            if (commentText.isNotBlank()) {
                show()
            } else {
                hide()
            }
        }
        // The departure block may have changed height, so the map padding is re-measured without
        // animation.
        updateMapPadding(false)
    }

    override fun showBonuses() {
        // A new bonus payment dialog is shown in the child fragment manager on every call, with no
        // tag.
        BonusPaymentFragment().show(childFragmentManager, null)
    }

    override fun showPriceChangeDialog() {
        val ctx = context ?: return
        // Any earlier price-change dialog is dismissed before a new one replaces it; confirming
        // reloads the tariffs so the new prices appear.
        priceChangeDialog?.dismiss()
        val builder : DefaultDialog.Builder = DefaultDialog.Builder(ctx)
        builder.setMessage(getString(R.string.price_change))
        builder.setPositiveText(getString(R.string.ok))
        builder.setPositiveAction { reloadTariffs() }
        priceChangeDialog = builder.create()
        priceChangeDialog?.show()
    }

    override fun hideCityAddress() {
        fragmentOneScreenOrderCreationCityDestinationAddressTextView.hide()
    }

    override fun setCityDestinationAddress(text: String) {
        fragmentOneScreenOrderCreationCityDestinationAddressTextView.text = text
        fragmentOneScreenOrderCreationCityDestinationAddressTextView.show()
    }

    override fun showToBook() {
        fragmentOneScreenOrderCreationButtonToOrderTextView.setText(R.string.to_book)
    }

    override fun showDestinationAddresses(text: String, addressCount: Int) {
        // The text is set only after a layout pass, so the text view has a width to wrap against.
        fragmentOneScreenOrderCreationAddressDestinationNameTextView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                fragmentOneScreenOrderCreationAddressDestinationNameTextView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                setDestinationAddressText(text)
                fragmentOneScreenOrderCreationAddressDestinationNameTextView.apply {
                    // lineCount is read in a posted block because it only reflects the new text
                    // after the text view has laid it out.
                    post {
                        // Too many lines: show the number of addresses instead
                        if (this.lineCount > 3) {
                            // For example, with 4 addresses wrapping to 5 lines, the text becomes
                            // the plural address resource formatted with 4.
                            fragmentOneScreenOrderCreationAddressDestinationNameTextView.text =
                                resources.getQuantityString(R.plurals.plurals_address, addressCount, addressCount)
                        }
                    }
                }
                // Registers another one-shot listener, so the padding is measured on the layout
                // after this one.
                updateMapPadding()
            }
        })
    }

    // Replaces every '#' in the text with an arrow image
    private fun setDestinationAddressText(text: String) {
        // Each '#' is covered by a one-character image span, so the arrow takes the place of that
        // character; for example, "Home#Work" shows an arrow between the two words. Without a
        // context no span is made and the '#' stays visible.
        val spannable = SpannableString(text)
        text.indices.forEach { index ->
            if (text[index] == '#') {
                val arrowSpan = context?.let { CenteredImageSpan(it, it, R.drawable.ic_next_arrow_client, 0) }
                arrowSpan?.let { spannable.setSpan(it, index, index + 1, Spanned.SPAN_COMPOSING) }
            }
        }
        fragmentOneScreenOrderCreationAddressDestinationNameTextView.text = spannable
    }

    override fun hideCityDestinationAddress() {
        fragmentOneScreenOrderCreationCityDestinationAddressTextView.hide()
    }

    /**
     * Turns off every input that can start an action and dims the order button to half opacity
     * while the tariffs view is brought on top. activateButtons undoes each of these steps.
     */
    override fun disableButtons() {
        fragmentOneScreenOrderCreationAddDestinationAddressImageView.isClickable = false
        fragmentOneScreenOrderCreationDestinationAddressImageView.isClickable = false
        fragmentOneScreenOrderCreationButtonLinearLayout.isClickable = false
        optionsLinearLayout.isClickable = false
        fragmentOneScreenOrderCreationEntranceTextView.isClickable = false
        fragmentOneScreenOrderCreationPaymentMethodLinearLayout.isClickable = false
        fragmentOneScreenOrderCreationTimeOrderImageView.isClickable = false
        fragmentOneScreenOrderCreationButtonLinearLayout.alpha = 0.5f
        fragmentOneScreenOrderCreationTariffsView.bringToFront()
        fragmentOneScreenOrderCreationTariffsView.show()
    }

    /**
     * Forwards the selected tariff id to tariffPresenter, which must already be assigned.
     */
    override fun updateEstimate(tariff: Long) {
        tariffPresenter.loadEstimations(tariff)
    }

    /**
     * Brings the drawn markers in line with driverList in two passes. First, markers whose driver
     * is missing from the list are removed. Then a marker is redrawn only when its position
     * differs from the driver's location. Example: markers for 1 and 2, list with 2 (moved) and 3:
     * 1 is removed, 2 is replaced, 3 is added.
     */
    override fun updateDriverMarkers(driverList: List<Driver>) {
        // Keys are copied to a list so that entries can be removed while iterating.
        driverMarkers.keys.toList().forEach { driverId ->
            if (!driverList.any { it.id.toString() == driverId }) {
                driverMarkers.remove(driverId)?.also { driverMarker -> removeMarker(driverMarker) }
            }
        }
        driverList.forEach { driver ->
            val existingMarker = driverMarkers[driver.id.toString()]
            // With no existing marker the left side is null, so a driver seen for the first time
            // gets a new marker.
            if (existingMarker?.position != driver.location) {
                driverMarkers[driver.id.toString()]?.also { driverMarker -> removeMarker(driverMarker) }
                // The car bitmap is decoded and rotated to the driver's heading, with the anchor
                // at its centre so it turns around the driver's position.
                val carIcon = BitmapFactory.decodeResource(resources, R.drawable.car_icon)
                val rotatedIcon = MapUtils.rotateBitmap(carIcon, driver.rotate.toFloat())
                val marker = Marker(
                    bitmap = rotatedIcon,
                    anchorX = 0.5f,
                    anchorY = 0.5f,
                    id = driver.id.toString(),
                    position = driver.location
                )
                addMarker(marker)
                driverMarkers[driver.id.toString()] = marker
            }
        }
    }

    /**
     * Looks the recycler up through the fragment's view and returns Unit when there is no view.
     */
    override fun reloadTariffs() = view?.findViewById<TariffRecycler>(R.id.fragmentOneScreenOrderCreationTariffsRecyclerView)?.reload() ?: Unit

    override fun setCurrencySign(currencySign: String) {
        this.currencySign = currencySign
    }


    override fun hideMessage() {
        fragmentOneScreenOrderCreationOverMessageInfoTextView.hide()
    }

    /**
     * Requires MainActivity as the host; the cast throws for any other activity.
     */
    override fun showGpsUnavailable() {
        (activity as MainActivity).showGpsUnavailable()
    }

    override fun setDestinationAddress(statusText: Int) {
        // The status text is shown in the text_white colour, falling back to Color.WHITE when
        // there is no context.
        val color2 = context?.let { ContextCompat.getColor(it, R.color.text_white)} ?: Color.WHITE
            fragmentOneScreenOrderCreationAddressDestinationNameTextView.let {
                it.text = getString(statusText)
                it.setTextColor(color2)
            }
    }

    /**
     * Dims the button and rewires its click to a permission check instead of a location update;
     * enableMyLocationButton restores both.
     */
    override fun disableMyLocationButton() {
        fragmentOneScreenOrderCreationLocateMeConstraintLayout.alpha = 0.7f
        fragmentOneScreenOrderCreationLocateMeConstraintLayout.setOnDebounceClickListener { presenter.checkPermissions() }
    }

    /**
     * Choosing a tariff in the sheet moves the recycler to the same position, clears the options
     * count through the presenter's viewState and tells the presenter the new tariff. The sheet's
     * tariffs are set 30 ms later from a posted callback.
     */
    override fun showTariffDescriptionDialog(prices: List<Tariff>?, selectedTariffIndex: Int, currencySymbol : String) {
        val descriptionView = fragmentOneScreenOrderCreationTariffDescriptionView
        descriptionView.setOnTariffSelectedListener { price, position ->
            fragmentOneScreenOrderCreationTariffsRecyclerView.selectPosition(position)
            presenter.viewState.showOptionsCount("")
            presenter.updateSelectedTariff(price)
        }
        descriptionView.postDelayed({ descriptionView.setTariffs(prices, selectedTariffIndex, currencySymbol) }, 30)
    }

    override fun activateButtons() {
        fragmentOneScreenOrderCreationAddDestinationAddressImageView.isClickable = true
        fragmentOneScreenOrderCreationDestinationAddressImageView.isClickable = true
        fragmentOneScreenOrderCreationButtonLinearLayout.isClickable = true
        optionsLinearLayout.isClickable = true
        fragmentOneScreenOrderCreationEntranceTextView.isClickable = true
        fragmentOneScreenOrderCreationPaymentMethodLinearLayout.isClickable = true
        fragmentOneScreenOrderCreationTimeOrderImageView.isClickable = true
        fragmentOneScreenOrderCreationButtonLinearLayout.alpha = 1f
        fragmentOneScreenOrderCreationTariffsView.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let { args ->
            val key = args.getString("previousScreenKey")
            // The argument may be missing, in which case the presenter gets a null key.
            presenter.previousScreenKey = key
        }
    }

    override fun setCommentCheckMarkVisible(refreshing: Boolean) {
        // The parameter is passed straight through as the check mark's visibility.
        fragmentOneScreenOrderCreationOptionsCommentCheckMarkImageView.setVisible(refreshing)
    }

    /**
     * Centres the pin horizontally on position and places its bottom at previousCenterY; negative
     * values are ignored. Example: position 540 and pin width 60 give a left margin of 510; centre
     * 800 and height 100 give translationY 700.
     */
    override fun updatePinPosition(position: Int, previousCenterY: Int) {
        if (previousCenterY < 0) {
            return
        }
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.leftMargin = position - stateablePin.width / 2
        stateablePin.layoutParams = lp
        val target = previousCenterY - stateablePin.height.toFloat()
        // A translation of 0 means the pin has not been placed yet, so it jumps into place with no
        // animation and its container is revealed.
        if (stateablePin.translationY == 0f && target != stateablePin.translationY) {
            stateablePin.translationY = target
            fragmentOneScreenOrderCreationFrameLayout.showIfHidden()
            return
        }
        if (target != stateablePin.translationY) {
            // Later moves animate from the current translation to the new target.
            stateablePin.animate().translationY(previousCenterY - stateablePin.height.toFloat())
        }
    }

    /**
     * visible = false disables the drawer, shows the registration toolbar (its click opens the
     * agreement) and restarts the arrow animation. visible = true enables the drawer, stops the
     * arrows and hides that toolbar.
     */
    override fun toggleToolbar(visible: Boolean) {
        val mainActivity = activity as MainActivity
        if (!visible) {
            mainActivity.setDrawerEnabled(visible)
            departureMapFragmentRequestRegistrationToolbar.setOnDebounceClickListener {
                presenter.openAgreement()
            }
            departureMapFragmentRequestRegistrationToolbar?.show()
            // Stops the shared arrow set and puts an empty one in its place before it is rebuilt.
            // Without this, a repeated call would stack duplicate animations and completion
            // listeners.
            arrowAnimator.run {
                // Cancel stops the running arrows; dropping the listeners keeps the old completion
                // actions from reaching the new set.
                cancel()
                removeAllListeners()
                arrowAnimator = AnimatorSet()
            }
            // The arrows start 0, 125 and 250 ms apart in their fades, so they flicker in sequence
            // along the toolbar.
            animateArrow(toolbarRequestRegistrationFistArrowImageView, 0)
            animateArrow(toolbarRequestRegistrationSecondArrowImageView, 125)
            animateArrow(toolbarRequestRegistrationThirdArrowImageView, 250)
            arrowAnimator.start()
        } else {
            mainActivity.setDrawerEnabled(visible)
            arrowAnimator.run {
                cancel()
                removeAllListeners()
                arrowAnimator = AnimatorSet()
            }
            departureMapFragmentRequestRegistrationToolbar.hide()
        }
    }

    override fun showTitleText(@StringRes message: Int) = showHint(getString(message))

    override fun showHint(hint: String) {
        fragmentOneScreenOrderCreationOverMessageInfoTextView?.text = hint
        fragmentOneScreenOrderCreationOverMessageInfoTextView?.show()
    }

    /**
     * Cards show their label and brand icon; a counteragent shows its title resource and name
     * joined by a space. A type matching none of these branches leaves both views unchanged.
     */
    override fun showPaymentPreference(paymentPreferenceItem: PreferenceItem) {
        when (paymentPreferenceItem) {
            is CardPreferenceItem -> {
                val text = paymentPreferenceItem.label.toString()
                fragmentOneScreenOrderCreationPaymentMethodNameTextView.text = text
                fragmentOneScreenOrderCreationPaymentMethodImageView.setImageResource(paymentPreferenceItem.brandIconRes)
            }
            is CashPreference -> {
                fragmentOneScreenOrderCreationPaymentMethodNameTextView.setText(paymentPreferenceItem.titleRes)
                fragmentOneScreenOrderCreationPaymentMethodImageView.setImageResource(paymentPreferenceItem.iconRes)
            }
            is CounteragentPreference -> {
                val text = "${resources.getText(paymentPreferenceItem.titleRes)} ${paymentPreferenceItem.name}"
                fragmentOneScreenOrderCreationPaymentMethodNameTextView.text = text
                fragmentOneScreenOrderCreationPaymentMethodImageView.setImageResource(paymentPreferenceItem.iconRes)
            }
            is PersonalAccountPreference -> {
                fragmentOneScreenOrderCreationPaymentMethodNameTextView.setText(paymentPreferenceItem.titleRes)
                fragmentOneScreenOrderCreationPaymentMethodImageView.setImageResource(paymentPreferenceItem.iconRes)
            }
        }
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it only while a context is
     * present.
     */
    override fun setDestinationTextColor(color: Int) {
        context?.let { ctx ->
            fragmentOneScreenOrderCreationAddressDestinationNameTextView.setTextColor(ContextCompat.getColor(ctx, color))
        }
    }

    override fun enableMyLocationButton() {
        fragmentOneScreenOrderCreationLocateMeConstraintLayout.alpha = 1f
        fragmentOneScreenOrderCreationLocateMeConstraintLayout.setOnDebounceClickListener {
            presenter.updateMapLocation()
        }
    }

    /**
     * Swaps the timer panel back for the clock icon; the padding change is animated because the
     * panel area shrinks.
     */
    override fun hideOrderTimeDelay() {
        fragmentOneScreenOrderCreationTimerConstraintLayout.hideIfVisible()
        fragmentOneScreenOrderCreationTimeOrderImageView.showIfHidden()
        updateMapPadding(true)
    }

    /**
     * Adds one circle marker per point; these are not tracked in driverMarkers, so only clearMap
     * removes them.
     */
    override fun drawMarkers(positionList : List<GeoPoint>) {
        positionList.forEach { geoPoint ->
            addCustomMarker(CustomMarkerModel(geoPoint, R.drawable.marker_location_cicrle))
        }
    }

    override fun hideGpsInfo() {
        (activity as MainActivity).hideGpsInfo()
    }

    override fun showToOrder() {
        fragmentOneScreenOrderCreationButtonToOrderTextView.setText(R.string.fr_send_button_text)
    }

    override fun showGeocodingUnavailable() {
        (activity as MainActivity).showGeocodingUnavailable()
    }

    override fun hideDistance() {
        fragmentOneScreenOrderCreationRouteInformationLinearLayout.hide()
    }

    // Surcharge text for high demand; empty when there is no valid adjustment
    fun createTariffDescription(demand: Adjustment?) : String {
        return when {
            (demand?.isValid() != false) -> {
                demand?.let { adjustment ->
                    when (adjustment.type) {
                        OperationType.ADD -> context?.getString(R.string.high_demand_add, adjustment.toString(), currencySign)
                        OperationType.MULTIPLY -> context?.getString(R.string.high_demand_multiply, adjustment.toString())
                    }
                }
            } else -> null
        }.orEmpty()
    }

    override fun showTariffs(tariffs: List<Tariff>, selectedTariffIndex: Int, currencySign: String) {
        // Recycler presenter and listeners are attached only once, however many times tariffs are
        // refreshed.
        if (!tariffsInitialized) {
            tariffsInitialized = true
            val recycler = fragmentOneScreenOrderCreationTariffsRecyclerView
            recycler.setPresenter(tariffPresenter)
            recycler.setListener(OneScreenTariffsListener(this))
            recycler.setPositionListener(TariffPositionListener(this))
        }
        val recycler = fragmentOneScreenOrderCreationTariffsRecyclerView
        // The selection is set before the new list and prices; the reload and scroll to the
        // selected item run 50 ms later from a posted callback.
        recycler.selectPosition(selectedTariffIndex)
        recycler.setTariffs(tariffs)
        recycler.setPrices(currencySign, getString(R.string.price_from))
        updateMapPadding(false)
        recycler.postDelayed({
            recycler.reload()
            recycler.scrollToSelected()
        }, 50)
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes, tariffs and the state of the permission-dependent buttons
        // are refreshed.
        presenter.updateTariffs()
        presenter.updatePermissionButtons()
    }

    override fun onStart() {
        super.onStart()
        // While an order is active the drawer is enabled in onStart and disabled again in onStop.
        if (presenter.isOrderActive()) {
            (activity as MainActivity).setDrawerEnabled(true)
        }
    }

    override fun setPinState(pinState: MapPinState) {
        stateablePin.setState(pinState)
    }

    override fun openDrawer() {
        activity?.let { arg -> (arg as MainActivity).openDrawer() }
    }

    override fun showAlertInDebtDialog() {
        val ctx = context ?: return
        // After the first dialog is created every later call stops here. Its positive button opens
        // replenishment; the negative one only closes it.
        if (debtDialog != null) return
        debtDialog?.dismiss()
        debtDialog = DefaultDialog.Builder(ctx).apply {
            setTitle(getString(R.string.dialog_alert_in_debt_title))
            setMessage(getString(R.string.dialog_alert_in_debt_info))
            setNegativeText(getString(R.string.dialog_close))
            setPositiveText(getString(R.string.dialog_pay_for_debt))
            setPositiveAction { presenter.openReplenishment() }
        }.create().also {
            it.show()
        }
    }

    /**
     * loading = true shows the menu icon and enables the drawer; false shows a back arrow and
     * disables it. Either way the action passed to setupToolbar calls onOrdersClick.
     */
    override fun initToolbar(loading: Boolean) {
        (activity as MainActivity).setDrawerEnabled(loading)
        fragmentOneScreenOrderCreationToolbar?.let {
            setupToolbar(
                it,
                if (loading) R.drawable.ic_menu else  R.drawable.ic_arrow_back,
                {
                    presenter.onOrdersClick()
                }
            )
        }
    }

    override fun setCostAndShortDescription(string: String?) {
        // A non-null string shows the bottom line and sets weightSum to 10; null hides it and uses
        // 6, which changes how the children's layout weights share the button's space.
        if (string != null) {
            fragmentOneScreenOrderCreationButtonOrderBottomTextView.apply {
                text = string
                show()
            }
            fragmentOneScreenOrderCreationButtonLinearLayout.weightSum = 10f
        } else {
            fragmentOneScreenOrderCreationButtonOrderBottomTextView.hide()
            fragmentOneScreenOrderCreationButtonLinearLayout.weightSum = 6f
        }
    }

    override fun showOptionsCount(warning: String) {
        // An empty string clears the count; the tariff sheet does this after each selection.
        fragmentOneScreenOrderCreationOptionsCountTextView.text = warning

    }

    /**
     * The day label compares toDayTime of the timestamp with that of now, now plus 86,400,000 ms
     * (one day) and now plus 172,800,000 ms (two days). Example: a time tomorrow matches the
     * second check and shows the tomorrow label; later dates show the formatted day itself.
     */
    override fun showOrderTimeDelay(timeStamp: String) {
        fragmentOneScreenOrderCreationTimerConstraintLayout.showIfHidden()
        fragmentOneScreenOrderCreationTimeOrderImageView.hideIfVisible()
        fragmentOneScreenOrderCreationTimerTimeTextView.text = timeStamp.toClockTime()
        val currentTime = System.currentTimeMillis()
        val day = timeStamp.toDayTime()
        fragmentOneScreenOrderCreationTimerDayTextView.text = when {
            // The current time is turned into a string so it goes through the same toDayTime
            // conversion as timeStamp; matching uses contains, not equality.
            currentTime.toString().toDayTime().contains(day) -> getString(R.string.today)
            (currentTime + 86_400_000).toString().toDayTime().contains(day) -> getString(R.string.time_picker_tomorrow)
            (currentTime + 172_800_000).toString().toDayTime().contains(day) -> getString(R.string.after_tomorrow)
            else -> timeStamp.toDayTime()
        }
        updateMapPadding(false)
    }

    override fun showServiceNotSupported() {

    }

    override fun onPause() {
        super.onPause()
        // The presenter's user location is reset every time the fragment pauses.
        presenter.resetUserLocation()
    }

    override fun onStop() {
        super.onStop()
        if (presenter.isOrderActive()) {
            (activity as MainActivity).setDrawerEnabled(false)
        }
    }

    override fun onDestroyView() {
        // The arrow set repeats forever, so it is cancelled before the view and its arrows are
        // torn down.
        arrowAnimator.cancel()
        super.onDestroyView()
    }

    override fun buildRoute(route: List<GeoPoint>) {
        // The route is drawn as a 4 dp grey polyline, or black without a context, and is handed to
        // the presenter to display.
        presenter.showPolyline(Polyline(context?.let { ContextCompat.getColor(it, R.color.colorGrey) } ?: Color.BLACK,
                                        resources.dpToPx(4f).toFloat(), route))
    }

    override fun showDrivers() {
        // Highlights every tracked driver marker; markers from drawMarkers are not included.
        driverMarkers.forEach { (_, driverMarker) -> highlightMarker(driverMarker) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentOneScreenOrderCreationLocateMeConstraintLayout.setOnDebounceClickListener { presenter.updateMapLocation() }
        fragmentOneScreenOrderCreationAddDestinationAddressImageView.setOnDebounceClickListener { presenter.onDestinationClick() }
        fragmentOneScreenOrderCreationDestinationAddressImageView.setOnDebounceClickListener { presenter.openDestinationAddress() }
        fragmentOneScreenOrderCreationButtonLinearLayout.setOnDebounceClickListener { presenter.onCreateOrderClick() }
        optionsLinearLayout.setOnDebounceClickListener { presenter.openRangeOptions() }
        // The current text of the name view is passed along so the departure screen opens with it.
        fragmentOneScreenOrderCreationEntranceAddressConstaintLayout.setOnDebounceClickListener { presenter.openDepartureAddress(
            fragmentOneScreenOrderCreationAddressNameTextView.text.toString()
        ) }
        // Brought to the front so it is drawn above, and receives touches before, any sibling that
        // overlaps it.
        fragmentOneScreenOrderCreationEntranceTextView.bringToFront()
        fragmentOneScreenOrderCreationEntranceTextView.setOnDebounceClickListener { presenter.onDepartureEditClick() }
        fragmentOneScreenOrderCreationPaymentMethodLinearLayout.setOnDebounceClickListener { presenter.openPaymentSelection() }
        fragmentOneScreenOrderCreationTimeOrderImageView.setOnDebounceClickListener { presenter.openTimePicker()}
        fragmentOneScreenOrderCreationTimerCloseImageView.bringToFront()
        fragmentOneScreenOrderCreationTimerCloseImageView.setOnDebounceClickListener {
            presenter.resetOrder()
        }
        fragmentOneScreenOrderCreationTimerConstraintLayout.setOnDebounceClickListener {
            presenter.openTimePicker()
        }
        // The pin starts in the searching state until the presenter sets another state.
        stateablePin.setState(MapPinState.SearchingState)
    }

    override fun setOrderDelayMenuStatus(status: Boolean) {
        fragmentOneScreenOrderCreationTimerConstraintLayout.setVisible(status)
    }

    override fun clearMap() {
        // Both the map and the tracked map are emptied, so the next updateDriverMarkers adds every
        // driver again.
        clearAllMarkers()
        driverMarkers.clear()
    }

    // The pin is lifted by the given dp, so it stays on the map centre above the bottom panels.
    override fun setYCentrePaddingByDp(ratio: Float) {
        // The value is negated because a negative translationY moves the frame up; for example, 20
        // gives dpToPx(20) pixels upward.
        fragmentOneScreenOrderCreationFrameLayout.translationY = -resources.dpToPx(ratio).toFloat()
    }
}

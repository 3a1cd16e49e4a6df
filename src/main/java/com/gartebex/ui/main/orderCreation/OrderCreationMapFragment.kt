/*
 * Drives the order-creation map screen: the presenter pushes addresses, tariffs, payment method,
 * route, markers and scheduled time into this view, and the view's click listeners send user
 * actions back to the presenter. Content changes that can alter the height of the bottom panels
 * call observeLayoutHeight, which measures the panels after the next layout and passes their
 * combined height to the presenter as a zoom level before re-applying the route. The tariff list
 * and the tariff description sheet are kept on the same index when either one selects a tariff.
 * setCurrencySign must be called before buildTariffNotice formats an ADD adjustment.
 */
package com.gartebex.ui.main.orderCreation


import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.gartebex.mapicons.MapUtils
import com.gartebex.mapicons.DefaultDialog
import com.gartebex.model.Adjustment
import com.gartebex.model.ClientAddress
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
import com.gartebex.ui.common.map.BaseMapFragment
import com.gartebex.ui.customView.tariffDescription.TariffDescriptionView
import com.gartebex.ui.customView.tariffsRecycler.TariffRecycler
import com.gartebex.ui.customView.tariffsRecycler.TariffsPresenter
import com.gartebex.ui.main.MainActivity
import com.gartebex.ui.main.bonuspayment.BonusPaymentFragment
import com.gartebex.util.dpToPx
import com.gartebex.util.hide
import com.gartebex.util.hideIfVisible
import com.gartebex.util.isVisible
import com.gartebex.util.pxToDp
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.setVisible
import com.gartebex.util.show
import com.gartebex.util.showIfHidden
import com.gartebex.util.toClockTime
import com.gartebex.util.toDayTime
import ge.luckycab.client.R
import javax.inject.Inject
import moxy.presenter.InjectPresenter

class OrderCreationMapFragment : BaseMapFragment<OrderCreationMapView, OrderCreationMapPresenter>(),
    OrderCreationMapView {

    /**
     * The layout must contain every view id looked up below, because requireView().findViewById
     * results are used without null checks in most methods.
     */
    override fun getContentLayoutId() = R.layout.fragment_order_creation

    @InjectPresenter
    override lateinit var presenter: OrderCreationMapPresenter

    /**
     * Injected rather than created here, so it must be set before onViewCreated hands it to the
     * tariff recycler.
     */
    @Inject
    lateinit var tariffPresenter: TariffsPresenter

    /**
     * Last combined height, in pixels, of the main and details panels that was sent to the
     * presenter; starting at 0 means the first measured non-zero height always triggers a zoom
     * update.
     */
    private var layoutHeight: Int = 0

    /**
     * Once set, this field makes showAlertInDebtDialog return early, so the debt dialog is built
     * at most once per fragment instance.
     */
    private var debtDialog: AlertDialog? = null
    /**
     * Holds the current price-change dialog so a new call can dismiss it before replacing it.
     */
    private var priceChangeDialog: AlertDialog? = null

    private lateinit var currencySign: String

    /**
     * Returns an empty string when there is no usable adjustment or when the fragment has no
     * context; otherwise picks the ADD or MULTIPLY message, and only the ADD message carries the
     * currency sign.
     */
    fun buildTariffNotice(adjustment: Adjustment?): String {
        return when {
            adjustment == null || !adjustment.isValid() -> ""
            else -> when (adjustment.type) {
                // Relies on currencySign having been set by setCurrencySign; reading it earlier
                // throws because the property is lateinit.
                OperationType.ADD -> context?.getString(R.string.high_demand_add, adjustment.toString(), currencySign)
                OperationType.MULTIPLY -> context?.getString(R.string.high_demand_multiply, adjustment.toString())
            } ?: ""
        }
    }

    /**
     * Each call adds a one-shot listener that removes itself on the next global layout, so
     * measuring happens once after the pending content change has been laid out.
     */
    private fun observeLayoutHeight() {
        requireView().findViewById<ConstraintLayout>(R.id.fragmentOrderCreationMainViewConstraintLayout)
                .viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                    override fun onGlobalLayout() {
                        view?.findViewById<ConstraintLayout>(R.id.fragmentOrderCreationMainViewConstraintLayout)
                                ?.let { layout ->
                                    layout.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                                    // The view is looked up again through requireView here because
                                    // it runs later, on layout, and must measure the panels as
                                    // they are then.
                                    val viewHeight = requireView().findViewById<ConstraintLayout>(R.id.fragmentOrderCreationMainViewConstraintLayout).height
                                    val detailsHeight = requireView().findViewById<ConstraintLayout>(R.id.fragmentOrderCreationDetailsConstraintLayout).height
                                    // For example, panels of 600 and 300 px give 900; if 900 was
                                    // already stored, nothing is sent, so repeated layouts with
                                    // unchanged size do not re-zoom.
                                    val res = viewHeight + detailsHeight
                                    if (layoutHeight != res) {
                                        layoutHeight = res
                                        // The pixel sum is converted with pxToDp and 8 is added
                                        // before it is used as the zoom level; the route is
                                        // re-applied right after so it is fitted with the new
                                        // value.
                                        presenter.setZoomLevel(resources.pxToDp(res) + 8f)
                                        presenter.reapplyRoute()
                                    }
                                }
                    }
                })
    }

    override fun hideAddAddressIcon() {
        requireView().findViewById<android.widget.ImageView>(R.id.fragmentOrderCreationAddDestinationAddressImageView).hide()
    }

    override fun showAddAddressIcon() {
        requireView().findViewById<android.widget.ImageView>(R.id.fragmentOrderCreationAddDestinationAddressImageView).show()
    }

    /**
     * The distance string is inserted into the f_r_info_km format, and the route information row
     * is shown only from here.
     */
    override fun showDistance(distance: String) {
        val text = String.format(getString(R.string.f_r_info_km), distance)
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationRouteInformationTextView).text = text
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationRouteInformationLinearLayout).show()
    }

    override fun showDepartureAddress(clientAddress: ClientAddress) {
        // splitForDisplay yields a pair whose first part is shown as the name and whose second
        // part is shown as the street line.
        val name = clientAddress.address.splitForDisplay().first
        val street = clientAddress.address.splitForDisplay().second
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDepartureAddressTextView).text = street
        // With a separate street, the name is limited to one line and the street line is shown.
        // When the street is empty or equal to the name, the name may use two lines and the street
        // line is hidden.
        if (street.isNotEmpty() && (street != name)) {
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressNameTextView).apply {
                isSingleLine = false
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
            }
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDepartureAddressTextView).show()
        } else {
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressNameTextView).apply {
                isSingleLine = false
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 2
            }
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDepartureAddressTextView).hide()
        }
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressNameTextView).text = name
        val details = clientAddress.details

        // Entrance and flat are formatted through string resources only when they are non-blank,
        // while the comment is used as it is.
        val entrance = if (!details.entrance.isNullOrBlank()) getString(R.string.order_creation_front_door_acronym, details.entrance) else ""
        val flat = if (!details.flat.isNullOrBlank()) getString(R.string.order_creation_flat_acronym, details.flat) else ""
        val comment = details.comment ?: ""

        // For an entrance, a flat and a comment, the result is the formatted entrance, a space,
        // the formatted flat, a space and the comment. When all three are empty, the text is empty
        // and the view is hidden.
        val builder = StringBuilder()
        if (entrance.isNotEmpty()) builder.append("$entrance ")
        if (flat.isNotEmpty()) builder.append("$flat ")
        if (comment.isNotEmpty()) builder.append(comment)

        requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressCommentTextView).apply {
            val value = builder.toString()
            text = value
            if (value.isNotBlank()) show() else hide()
        }

        // The address block may have changed height, so the map zoom is re-measured.
        observeLayoutHeight()
    }

    override fun showBonuses() {
        val fr = BonusPaymentFragment()
        fr.show(childFragmentManager, null)
    }

    override fun hideCityDestinationAddress() {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDestinationAddressTextView).hide()
    }

    /**
     * Returns without showing anything when the fragment is detached. Confirming the dialog
     * reloads the tariff list through reloadTariffs.
     */
    override fun showPriceChangeDialog() {
        val context = context ?: return
        priceChangeDialog?.dismiss()
        priceChangeDialog = DefaultDialog.Builder(context).apply {
                    setMessage(getString(R.string.price_change))
                    setPositiveText(getString(R.string.ok))
                    setPositiveAction { reloadTariffs() }
                }
                .create()
                .also { it.show() }
    }

    override fun setCityDestinationAddress(text: String) {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDestinationAddressTextView).text = text
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDestinationAddressTextView).show()
    }

    override fun showToBook() {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationButtonToOrderTextView).setText(R.string.to_book)
    }

    /**
     * The text is built only after the next layout of the destination view, so the line count read
     * below reflects the view's real width.
     */
    override fun showDestinationAddresses(text: String, pointsCount: Int) {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressDestinationNameTextView)
                .viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                    override fun onGlobalLayout() {
                        view?.findViewById<TextView>(R.id.fragmentOrderCreationAddressDestinationNameTextView)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        val spannable = SpannableString(text)

                        // every '#' in the text is drawn as an arrow icon
                        for (i in text.indices) {
                            // Each '#' character gets its own image span covering that single
                            // character; when there is no context, no span is made and the '#'
                            // remains visible as text.
                            if (text[i] == '#') {
                                val span = context?.let {
                                    CenteredImageSpan(it, it, R.drawable.ic_next_arrow_client, 0)
                                }
                                if (span != null) {
                                    spannable.setSpan(span, i, i + 1, Spanned.SPAN_COMPOSING)
                                }
                            }
                        }
                        requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressDestinationNameTextView).apply {
                            this.text = spannable
                            // Posted so lineCount is read after the spanned text has been laid
                            // out; more than three lines are replaced by the plural summary, e.g.
                            // pointsCount 4 yields the plurals_address quantity string for 4.
                            post {
                                if (lineCount > 3) this.text = resources.getQuantityString(R.plurals.plurals_address, pointsCount, pointsCount)
                            }
                        }
                        observeLayoutHeight()
                    }
                })
    }

    /**
     * Always reports the back press as handled. If the tariff description sheet is visible, only
     * the sheet is closed; otherwise the presenter closes to the main screen.
     */
    override fun consumeBackPress(): Boolean {
        val shown = requireView().findViewById<TariffDescriptionView>(R.id.fragmentOrderCreationTariffDescriptionView).isVisible()
        if (shown) requireView().findViewById<TariffDescriptionView>(R.id.fragmentOrderCreationTariffDescriptionView).hideSheet()
        else presenter.closeToMainScreen()
        return true
    }

    /**
     * Acts on the same view as hideCityDestinationAddress.
     */
    override fun hideCityAddress() {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDestinationAddressTextView).hide()
    }

    /**
     * Uses view? so the call does nothing once the fragment's view is gone, for example when a
     * dialog action fires late.
     */
    override fun reloadTariffs() {
        view?.findViewById<TariffRecycler>(R.id.fragmentOrderCreationTariffsRecyclerView)?.reload()
    }

    /**
     * Must run before buildTariffNotice handles an ADD adjustment, since currencySign is lateinit.
     */
    override fun setCurrencySign(currencySign: String) {
        this.currencySign = currencySign
    }

    /**
     * Assumes the host is a MainActivity; the cast throws if the fragment is detached or hosted
     * elsewhere.
     */
    override fun showGpsUnavailable() {
        (activity as MainActivity).showGpsUnavailable()
    }

    /**
     * Resets the text color to text_white, or to plain white without a context, so a color left by
     * setStatusColor does not carry over.
     */
    override fun setDestinationAddress(messageRes: Int) {
        val defaultStatusColor = context?.let { ContextCompat.getColor(it, R.color.text_white) } ?: Color.WHITE
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressDestinationNameTextView).apply {
            text = getString(messageRes)
            setTextColor(defaultStatusColor)
        }
    }

    /**
     * Dims the locate button and makes it re-check permissions instead of updating the location;
     * enableMyLocationButton restores full opacity and the normal action.
     */
    override fun disableMyLocationButton() {
        requireView().findViewById<android.widget.ImageView>(R.id.locateMeImageView).apply {
            alpha = 0.7f
            setOnDebounceClickListener { presenter.checkPermissions() }
        }
    }

    /**
     * Picking a tariff in the sheet selects the same index in the tariff recycler, clears the
     * options count and reports the tariff id to the presenter. The sheet's own tariff data is
     * applied 30 ms later.
     */
    override fun showTariffDescriptionDialog(tariffs: List<Tariff>?, selectedIndex: Int, currencySymbol: String) {
        requireView().findViewById<TariffDescriptionView>(R.id.fragmentOrderCreationTariffDescriptionView).apply {
            setOnTariffSelectedListener { tariffId, index ->
                requireView().findViewById<TariffRecycler>(R.id.fragmentOrderCreationTariffsRecyclerView).selectPosition(index)
                presenter.viewState.showOptionsCount("")
                presenter.setTariffId(tariffId)
            }
            postDelayed({ setTariffs(tariffs, selectedIndex, currencySymbol) }, 30L)
        }
    }

    override fun setCommentCheckMarkVisible(active: Boolean) {
        requireView().findViewById<android.widget.ImageView>(R.id.fragmentOrderCreationOptionsCommentCheckMarkImageView).setVisible(active)
    }

    /**
     * Skipped entirely when the fragment has no context, leaving the previous color in place.
     */
    override fun setStatusColor(statusColorRes: Int) {
        val statusColor = context?.let { ContextCompat.getColor(it, statusColorRes) }
        if (statusColor != null) requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressDestinationNameTextView).setTextColor(statusColor)
    }

    /**
     * Restores full opacity and the normal locate action after disableMyLocationButton.
     */
    override fun enableMyLocationButton() {
        requireView().findViewById<android.widget.ImageView>(R.id.locateMeImageView).apply {
            alpha = 1f
            setOnDebounceClickListener { presenter.updateCurrentLocation() }
        }
    }

    /**
     * Mirror of showOrderTimeDelay: the timer block is hidden, the time-picker icon is shown, and
     * the panel height is re-measured.
     */
    override fun hideOrderTimeDelay() {
        requireView().findViewById<ConstraintLayout>(R.id.fragmentOrderCreationTimerConstraintLayout).hideIfVisible()
        requireView().findViewById<android.widget.ImageView>(R.id.fragmentOrderCreationTimeOrderImageView).showIfHidden()
        observeLayoutHeight()
    }

    override fun hideDistance() {
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationRouteInformationLinearLayout).hide()
    }

    /**
     * A preference of any type other than these four leaves the label and icon as they were.
     */
    override fun showPaymentPreference(typePaymentMethod: PreferenceItem) {
        when (typePaymentMethod) {
            is CardPreferenceItem -> {
                requireView().findViewById<TextView>(R.id.fragmentOrderCreationPaymentMethodNameTextView).text = typePaymentMethod.label.toString()
                requireView().findViewById<android.widget.ImageView>(R.id.fragmentOrderCreationPaymentMethodImageView).setImageResource(typePaymentMethod.brandIconRes)
            }
            is CashPreference -> {
                requireView().findViewById<TextView>(R.id.fragmentOrderCreationPaymentMethodNameTextView).apply {
                    setText((typePaymentMethod as CashPreference).titleRes)
                }
                requireView().findViewById<android.widget.ImageView>(R.id.fragmentOrderCreationPaymentMethodImageView).apply {
                    setImageResource(typePaymentMethod.iconRes)
                }
            }
            is CounteragentPreference -> {
                // The resource title and the counterparty name are joined by one space, e.g. a
                // title "Company" and a name "X" give "Company X".
                val label = resources.getText((typePaymentMethod as CounteragentPreference).titleRes).toString() + " ${typePaymentMethod.name}"
                requireView().findViewById<TextView>(R.id.fragmentOrderCreationPaymentMethodNameTextView).text = label
                requireView().findViewById<android.widget.ImageView>(R.id.fragmentOrderCreationPaymentMethodImageView).setImageResource(typePaymentMethod.iconRes)
            }
            is PersonalAccountPreference -> {
                requireView().findViewById<TextView>(R.id.fragmentOrderCreationPaymentMethodNameTextView).apply {
                    setText((typePaymentMethod as PersonalAccountPreference).titleRes)
                }
                requireView().findViewById<android.widget.ImageView>(R.id.fragmentOrderCreationPaymentMethodImageView).apply {
                    setImageResource(typePaymentMethod.iconRes)
                }
            }
        }
    }

    /**
     * The selection index is set before the data and the prices; reloading and scrolling to the
     * selected tariff are deferred by 50 ms, after these calls have returned.
     */
    override fun updateTariffs(tariffs: List<Tariff>, selectedIndex: Int, currencySign: String) {
        requireView().findViewById<TariffRecycler>(R.id.fragmentOrderCreationTariffsRecyclerView).apply {
            selectPosition(selectedIndex)
            setTariffs(tariffs)
            setPrices(currencySign, getString(R.string.price_from))
            postDelayed({
                reload()
                scrollToSelected()
            }, 50L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Passes the "previousScreenKey" argument to the presenter, which may be null when the
            // key is absent; without arguments the presenter is not called.
            presenter.setReturnScreen(it.getString("previousScreenKey"))
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the presenter's location flag whenever the screen leaves the foreground; onResume
        // then refreshes action buttons and order options.
        presenter.resetLocationFlag()
    }

    override fun onResume() {
        super.onResume()
        presenter.updateActionButtons()
        presenter.showOrderOptions()
    }

    /**
     * Returns early when detached or when a debt dialog was already created. The negative button
     * has no action set, and the positive button opens replenishment.
     */
    override fun showAlertInDebtDialog() {
        val context = context ?: return
        if (debtDialog != null) return
        debtDialog?.dismiss()
        debtDialog = DefaultDialog.Builder(context).apply {
                    setTitle(getString(R.string.dialog_alert_in_debt_title))
                    setMessage(getString(R.string.dialog_alert_in_debt_info))
                    setNegativeText(getString(R.string.dialog_close))
                    setPositiveText(getString(R.string.dialog_pay_for_debt))
                    setPositiveAction { presenter.openReplenishment() }
                }
                .create()
                .also { it.show() }
    }

    override fun showGeocodingUnavailable() {
        (activity as MainActivity).showGeocodingUnavailable()
    }

    override fun showServiceNotSupported() {
    }

    /**
     * The route is drawn 4 dp wide, converted to pixels, in colorGrey, or in black when there is
     * no context.
     */
    override fun buildRoute(route: List<GeoPoint>) {
        val routeColor = context?.let { ContextCompat.getColor(it, R.color.colorGrey) }
        presenter.drawPolyline(Polyline(routeColor ?: Color.BLACK, resources.dpToPx(4f).toFloat(), route))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A non-null text shows the bottom line and sets the button row's weightSum to 10. Null hides
     * it and sets weightSum to 6, which changes how the row's child weights divide its width.
     */
    override fun setCostAndShortDescription(startAddressesAddress: String?) {
        if (startAddressesAddress != null) {
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationButtonOrderBottomTextView).let {
                it.text = startAddressesAddress
                it.show()
            }
            requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationButtonLinearLayout).weightSum = 10f
        } else {
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationButtonOrderBottomTextView).hide()
            requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationButtonLinearLayout).weightSum = 6f
        }
    }

    override fun showOptionsCount(text: String) {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationOptionsCountTextView).text = text
    }

    /**
     * Markers are numbered from 1 in list order, so the first point gets a bitmap reading "1",
     * each drawn at 16 dp converted to pixels and titled with the point's toString.
     */
    override fun drawMarkers(positionList: List<GeoPoint>) {

        fun createTextBitmap(number: Int): Bitmap {
            val size = resources.dpToPx(16f)
            return MapUtils.createTextBitmap(number.toString(), size, context)
        }

        positionList.forEachIndexed { index, it ->
            addMarker(Marker(createTextBitmap(index + 1), 0.5f, 0.5f, it.toString(), it))
        }
    }

    /**
     * The timer block replaces the time-picker icon, and the clock text comes from toClockTime of
     * the timestamp.
     */
    override fun showOrderTimeDelay(timestamp: String) {
        requireView().findViewById<ConstraintLayout>(R.id.fragmentOrderCreationTimerConstraintLayout).showIfHidden()
        requireView().findViewById<android.widget.ImageView>(R.id.fragmentOrderCreationTimeOrderImageView).hideIfVisible()

        requireView().findViewById<TextView>(R.id.fragmentOrderCreationTimerTimeTextView).text = timestamp.toClockTime()
        // Reference points are now, now plus one day and now plus two days, each turned into a
        // millisecond string and formatted with the same toDayTime as the timestamp.
        val todayMs = System.currentTimeMillis()
        val tomorrowMs = todayMs + DateUtils.DAY_IN_MILLIS
        val afterTomorrowMs = todayMs + DateUtils.DAY_IN_MILLIS * 2
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationTimerDayTextView).text = timestamp.toDayTime().let {
            // Checks run in order with contains rather than equality, so a timestamp whose day
            // string falls within today's label reads "today", one within tomorrow's label reads
            // "tomorrow", and any other day keeps its formatted day.
            when {
                todayMs.toString().toDayTime().contains(it) -> getString(R.string.today)
                tomorrowMs.toString().toDayTime().contains(it) -> getString(R.string.time_picker_tomorrow)
                afterTomorrowMs.toString().toDayTime().contains(it) -> getString(R.string.after_tomorrow)
                else -> timestamp.toDayTime()
            }
        }

        // Showing the timer block can change the panel height, so the zoom is re-measured.
        observeLayoutHeight()
    }

    override fun hideGpsInfo() {
        (activity as MainActivity).hideGpsInfo()
    }

    override fun showToOrder() {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationButtonToOrderTextView).setText(R.string.fr_send_button_text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's navigation closes to the main screen, the same path consumeBackPress takes
        // when no tariff sheet is open.
        setupToolbar(requireView().findViewById<Toolbar>(R.id.toolbar)) { presenter.closeToMainScreen() }
        requireView().findViewById<android.widget.ImageView>(R.id.locateMeImageView).apply { setOnDebounceClickListener { presenter.updateCurrentLocation() } }
        requireView().findViewById<android.widget.ImageView>(R.id.fragmentOrderCreationAddDestinationAddressImageView).apply { setOnDebounceClickListener { presenter.openDestination() } }
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationAddressDestinationLinerLayout).apply { setOnDebounceClickListener { presenter.openDestinations() } }
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationButtonLinearLayout).setOnDebounceClickListener { presenter.onOrderButtonClick() }

        requireView().findViewById<ConstraintLayout>(R.id.optionsLinearLayout).setOnDebounceClickListener { presenter.openRangeOptions() }
        // The departure click passes the name currently displayed, as set by showDepartureAddress,
        // rather than a stored address.
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationDepartureAddressLinerLayout).setOnDebounceClickListener { presenter.openDepartureAddress(requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressNameTextView).text.toString()) }
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationEntranceTextView).apply {
            // Raised above overlapping siblings in its parent so it draws on top and takes the
            // touches.
            bringToFront()
            setOnDebounceClickListener { presenter.openAddressDetails() }
        }
        requireView().findViewById<ConstraintLayout>(R.id.fragmentOrderCreationPaymentMethodLinearLayout).setOnDebounceClickListener { presenter.openPaymentSelection() }
        requireView().findViewById<android.widget.ImageView>(R.id.fragmentOrderCreationTimeOrderImageView).setOnDebounceClickListener { presenter.openTimePicker() }
        // The close icon is also raised to the front so that its reset action, and not the timer
        // row's time-picker action, receives taps on it.
        requireView().findViewById<android.widget.ImageView>(R.id.fragmentOrderCreationTimerCloseImageView).apply {
            bringToFront()
            setOnDebounceClickListener { presenter.resetOrder() }
        }
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationTimerLinerLayout).setOnDebounceClickListener { presenter.openTimePicker() }
        // The recycler gets the injected tariff presenter, and both listeners hold this fragment
        // to route tariff events back to it.
        requireView().findViewById<TariffRecycler>(R.id.fragmentOrderCreationTariffsRecyclerView).apply {
            setPresenter(tariffPresenter)
            setListener(OrderCreationTariffsListener(this@OrderCreationMapFragment))
            setPositionListener(TariffPositionListener(this@OrderCreationMapFragment))
        }
    }

    /**
     * Removes markers only; the route polyline drawn through the presenter is not touched by this
     * call.
     */
    override fun clearMap() {
        clearAllMarkers()
    }
}

/*
 * Renders an order that is in progress as a Moxy MVP view. The fragment draws only what
 * OrderProcessingPresenter sends through the OrderProcessingView methods, and it passes user
 * actions back to that presenter. onCreate gives the presenter the order id from the arguments.
 * onViewCreated builds the two fix-price scenes and the bottom-sheet behavior that later methods
 * rely on, so view methods that touch them must not run before the view exists. The fix-price area
 * switches between a compact button scene and an editable dialog scene with TransitionManager, and
 * click listeners are bound again after each switch. Each dialog is kept in a field, so showing it
 * again dismisses the previous instance and dismissDialogs can close them together.
 */
package com.gartebex.ui.main.orderProcessing

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.gartebex.BuildConfig
import com.gartebex.OrderState
import com.gartebex.model.Cost
import com.gartebex.model.TitledCost
import com.gartebex.model.RideOrder
import com.gartebex.mapicons.DefaultDialog.Builder as DefaultDialogBuilder
import com.gartebex.ui.common.map.BaseMapFragment
import com.gartebex.ui.common.map.mapImplementation.MapImplementationFragment
import com.gartebex.ui.common.widgetListAddress.WidgetListAddressFragment
import com.gartebex.ui.common.widgetOrderCheck.WidgetOrderCheckFragment
import com.gartebex.ui.main.MainActivity
import com.gartebex.util.dpToPx
import com.gartebex.util.hide
import com.gartebex.util.hideKeyboard
import com.gartebex.util.makeVisible
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import com.gartebex.util.showIfHidden
import com.gartebex.util.showSnackBar
import com.gartebex.util.tintImageViewWithBrandColor
import com.gartebex.util.toRoundWithoutZero
import ge.luckycab.client.R
import java.math.BigDecimal
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_order_status_processing.*
import moxy.presenter.InjectPresenter

class OrderProcessingFragment : BaseMapFragment<OrderProcessingView, OrderProcessingPresenter>(),
    OrderProcessingView {

    override fun getContentLayoutId() = R.layout.fragment_order_status_processing

    @InjectPresenter
    override lateinit var presenter: OrderProcessingPresenter

    /**
     * Stays null until onViewCreated, so setBottomSheetState and the header toggle do nothing
     * before then.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * A new dialog is created on each showOrderChangeBottomSheet call, and only the latest one is
     * kept here for dismissDialogs.
     */
    private var bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog? =
        null
    /**
     * These are lateinit, so setPriceFields, showFixedPrice and the scene switches throw
     * UninitializedPropertyAccessException if they run before onViewCreated.
     */
    private lateinit var fixPriceDialogScene: Scene
    private lateinit var fixPriceButtonScene: Scene

    /**
     * Each of these is dismissed before it is replaced, so at most one dialog of each kind is open
     * from this fragment.
     */
    private var callTypeDialog: Dialog? = null
    private var callDriverDialog: Dialog? = null
    private var deleteRouteDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the key is absent, Bundle.getLong returns 0, and that 0 is still passed to the
        // presenter; with no arguments at all the presenter gets no id.
        arguments?.let {
            val idOrderInfo = it.getLong("idOrderInfo")
            presenter.setOrderId(idOrderInfo)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both scenes use the same root, orderStatusFixPriceSceneRoot. Entering one scene clears
        // that root and inflates its own layout, which removes the other scene's views and any
        // listeners set on them.
        fixPriceDialogScene = Scene.getSceneForLayout(
            orderStatusFixPriceSceneRoot,
            R.layout.scene_fix_price_dialog,
            requireContext()
        )

        fixPriceButtonScene = Scene.getSceneForLayout(
            orderStatusFixPriceSceneRoot,
            R.layout.scene_fix_price_button,
            requireContext()
        )

        bottomSheetBehavior =
            BottomSheetBehavior.from(orderStatusBottomSheetLinearLayout)

        // Toggles the sheet: EXPANDED becomes COLLAPSED, and any other state (collapsed, hidden,
        // dragging, settling) becomes EXPANDED. The new state goes through presenter.viewState
        // rather than being set on the behavior directly.
        orderStatusHeaderView.setOnDebounceClickListener {
            bottomSheetBehavior?.let { behavior ->
                presenter.viewState.setBottomSheetState(
                    when (behavior.state) {
                        BottomSheetBehavior.STATE_EXPANDED -> BottomSheetBehavior.STATE_COLLAPSED
                        else -> BottomSheetBehavior.STATE_EXPANDED
                    }
                )
            }
        }

        orderStatusButtonDeleteOrderTextView.setOnDebounceClickListener {
            presenter.viewState.showCancelOrderAlertDialog()
        }

        orderStatusCallImageView.setOnDebounceClickListener {
            presenter.onCallClicked()
        }

        // Unlike the other controls, this uses a plain click listener, so every tap reaches the
        // presenter with no debounce.
        orderStatusChatImageView.setOnClickListener {
            // Чат
            presenter.onChatClicked()
        }

        orderStatusZoomPlusImageView.setOnDebounceClickListener {
            // увелич кар
            presenter.onZoomInClicked()
        }

        orderStatusZoomMinusImageView.setOnDebounceClickListener {
            // уменьш карт
            presenter.onZoomOutClicked()
        }

        orderStatusButtonChangeOrderTextView.setOnDebounceClickListener {
            // Изменить заказ
            presenter.onChangeOrderClicked()
        }

        // The safe call skips this setup when the view is absent from the current layout. After a
        // switch to the button scene, showFixPriceButtonScene binds the listener again.
        orderStatusFixedPriceImageView?.apply {
            setBackgroundResource(R.drawable.ic_fixed_price_animated)
            setOnDebounceClickListener { showFixPriceDialogScene() }
        }

        // The keyboard is hidden before the presenter handles back, so it does not stay open over
        // the next screen.
        setupToolbar(
            toolbar,
            navigationIcon = navigationIconDark,
            navigationOnClickListener = {
                view.hideKeyboard()
                presenter.onBackClicked()
            })

        // The fix-price area starts hidden until showFixPriceSceneRoot makes the scene root visible.
        hideFixPriceScene()
    }

    /**
     * Sequential ordering runs ChangeBounds and then Fade, each lasting 100 ms, so the switch
     * takes about 200 ms. The presenter is told at the start, and the controls are bound at the
     * end on the views inflated for this entry.
     */
    override fun showFixPriceDialogScene() {
        val transitionSet = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_SEQUENTIAL
            addTransition(ChangeBounds())
            addTransition(Fade())
            duration = 100
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    presenter.onFixPriceDialogOpened()
                }

                override fun onTransitionEnd(transition: Transition) {
                    fixPriceDialogScene.apply {
                        setupFixPriceScene(this)
                    }
                }

                override fun onTransitionCancel(transition: Transition) {}

                override fun onTransitionPause(transition: Transition) {}

                override fun onTransitionResume(transition: Transition) {}
            })
        }

        TransitionManager.go(fixPriceDialogScene, transitionSet)
    }

    /**
     * Every lookup uses a safe call, so an id missing from the inflated layout is skipped
     * silently. The minus button calls increasePrice(false) and the plus button calls
     * increasePrice(true). The dismiss button goes back to the button scene.
     */
    private fun setupFixPriceScene(fixPriceDialogScene: Scene) {
        fixPriceDialogScene.sceneRoot.apply {

            findViewById<ImageView>(R.id.orderStatusPriceDismissImageView)?.setOnDebounceClickListener {
                showFixPriceButtonScene()
            }

            findViewById<ImageView>(R.id.orderStatusPricePolygonImageView)?.setOnDebounceClickListener {
                // Отправить обновленную сумму заказа
                presenter.confirmFixedPrice()
            }

            findViewById<ImageView>(R.id.orderStatusMinusPriceImageView)?.setOnClickListener {
                presenter.increasePrice(false)
            }

            findViewById<ImageView>(R.id.orderStatusPlusPriceImageView)?.setOnClickListener {
                presenter.increasePrice(true)
            }
        }
    }

    override fun hideFixPriceScene() {
        orderStatusFixPriceSceneRoot.hide(true)
    }

    /**
     * Does nothing while the fragment is detached (context is null). Only the positive button gets
     * an action, and it asks the presenter to delete the order.
     */
    override fun showCancelOrderAlertDialog() {
        context?.let {
            deleteRouteDialog?.dismiss()

            deleteRouteDialog = DefaultDialogBuilder(it).apply {
                setTitle(getString(R.string.delete_route))
                setMessage(getString(R.string.help_ordering_deleted))
                setNegativeText(getString(R.string.no))
                setPositiveText(getString(R.string.yes))
            }.apply {
                setPositiveAction {
                    presenter.onDeleteOrderConfirmed()
                }
            }.create()

            deleteRouteDialog?.show()
        }
    }

    /**
     * The title and button labels are uppercased with the locale the presenter passes in, and the
     * message is left empty. The negative button means the driver and the positive button means
     * the dispatcher.
     */
    override fun showChooseCallTypeDialog(locale: Locale) {
        context?.let {
            callTypeDialog?.dismiss()
            callTypeDialog = DefaultDialogBuilder(it).apply {
                setTitle(getString(R.string.choose_call_type).uppercase(locale))
                setMessage("")
                setNegativeText(getString(R.string.dialog_driver).uppercase(locale))
                setPositiveText(getString(R.string.dialog_dispatcher).uppercase(locale))
            }.apply {
                setNegativeAction {
                    presenter.onCallDriverSelected()
                }
                setPositiveAction {
                    presenter.onCallDispatcherSelected()
                }
            }.create()
            callTypeDialog?.show()
        }
    }

    /**
     * ACTION_DIAL opens a dialer with the number already filled in and does not place the call,
     * wrapped in a chooser titled with R.string.call.
     */
    override fun showCallDriverDialer(inputPhone: String) {
        startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:$inputPhone")),
                getString(R.string.call)
            )
        )
    }

    /**
     * Fills in the bonus label from a format string and shows it; nothing in this class hides the
     * label again.
     */
    override fun setPaidByBonuses(bonuses: String) {
        requireView().findViewById<TextView>(R.id.orderStatusCostByBonusesTextView).apply {
            text = getString(R.string.order_processing_paid_by_bonuses, bonuses)
            show()
        }
    }

    /**
     * The cast requires the fragment to be attached to MainActivity; when it is detached, activity
     * is null and the cast throws.
     */
    override fun dismissDialogs() {
        (activity as MainActivity).dismissDialog()
        bottomSheetDialog?.dismiss()
        callTypeDialog?.dismiss()
        callDriverDialog?.dismiss()
    }

    /**
     * The status image is always replaced. The main text changes only when stateText is non-null,
     * so otherwise the previous text stays. The extra line is formatted with preOrderTime only for
     * PRE_ORDER, and it is hidden when stateAdditionalText is null. The pre-order time line
     * appears only when the state is RESERVED and preOrderTime is non-empty. With an empty time,
     * or any other state, it is hidden.
     */
    override fun updateOrderStateDescription(orderState: OrderState, preOrderTime: String) {
        orderStatusStatusImageView.setImageResource(
            orderState.imageResource
        )
        orderState.stateText?.let { stateId ->
            orderStatusStateTextView.setText(stateId)
        }

        orderState.stateAdditionalText?.let { stateId ->
            when (orderState) {
                OrderState.PRE_ORDER -> {
                    getString(stateId, preOrderTime).also {
                        orderStatusStateAdditionalTextView.text = it
                    }
                }
                else -> {
                    orderStatusStateAdditionalTextView.setText(
                        stateId
                    )
                }
            }
            orderStatusStateAdditionalTextView.show()
        } ?: orderStatusStateAdditionalTextView.hide()

        when {
            preOrderTime.isNotEmpty() && orderState == OrderState.RESERVED -> {
                getString(R.string.order_for, preOrderTime).also {
                    orderStatusPreOrderTimeTextView.text = it
                    orderStatusPreOrderTimeTextView.show()
                }
            }
            else -> {
                orderStatusPreOrderTimeTextView.hide()
            }
        }
    }

    /**
     * valueIconEasyPay is a vector drawable resource id, loaded through VectorDrawableCompat and
     * then tinted with the brand color.
     */
    override fun setPaymentIcon(valueIconEasyPay: Int) {
        orderStatusIconPayImageView.apply {
            setImageDrawable(
                VectorDrawableCompat.create(
                    resources,
                    valueIconEasyPay,
                    null
                )
            )
            tintImageViewWithBrandColor()
        }
    }

    /**
     * Three flags of the state drive the screen. The animation starts only if it is not already
     * running, so repeated calls do not restart it, and it is cancelled before being hidden. The
     * delete button and the zoom controls are shown or hidden to match their flags.
     */
    override fun showOrderStateView(orderState: OrderState) {
        with(orderState) {
            when (isShowAnimation) {
                true -> with(requireView().findViewById<LottieAnimationView>(R.id.orderStatusLottieAnimationView)) {

                    when (isAnimating) {
                        false -> playAnimation()
                        true -> {}
                    }
                    show()
                }
                false -> {
                    with(requireView().findViewById<LottieAnimationView>(R.id.orderStatusLottieAnimationView)) {
                        when (isAnimating) {
                            true -> cancelAnimation()
                            false -> {}
                        }
                        hide()
                    }
                }
            }

            when (isShowButtonDeleteOrder) {
                true -> orderStatusButtonDeleteOrderTextView.makeVisible()
                false -> orderStatusButtonDeleteOrderTextView.hide()
            }

            when (isShowButtonZoomMaps) {
                true -> orderStatusZoomFrameLayout.makeVisible()
                false -> orderStatusZoomFrameLayout.hide()
            }
        }
    }

    /**
     * Makes the animation loop forever and hides it; this does not navigate away.
     */
    override fun closeScreen() {
        with(requireView().findViewById<LottieAnimationView>(R.id.orderStatusLottieAnimationView)) {
            repeatCount = LottieDrawable.INFINITE
            hide()
        }
    }

    override fun setCurrencySign(sign: String) {
        requireView().findViewById<TextView>(R.id.orderStatusCostCurrencyShortTextView).text =
            sign
    }

    override fun updateCarRegNum(formatRegNum: String) {
        "${getString(R.string.order_processing_num)} $formatRegNum".also {
            requireView().findViewById<TextView>(R.id.orderStatusRegNumInfoTextView).text = it
        }
    }

    /**
     * mode is expected to be one of the BottomSheetBehavior STATE_ constants.
     */
    override fun setBottomSheetState(mode: Int) {
        bottomSheetBehavior?.state = mode
    }

    override fun setPaymentText(paymentText: String) {
        requireView().findViewById<TextView>(R.id.orderStatusNamePayTextView).text =
            paymentText
    }

    /**
     * Both containers are cleared and then filled with new child fragments. The check widget gets
     * the cost details as TitledCost items plus an explicit null additional list, and the address
     * widget gets the route as Gson JSON. commitNow attaches both fragments before this method
     * returns.
     */
    override fun showOrderWidgets(orderInfo: RideOrder) {
        requireView().findViewById<LinearLayout>(R.id.orderStatusOptionsContLinearLayout)
            ?.removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.orderStatusAddressContLinearLayout)
            ?.removeAllViews()

        childFragmentManager.beginTransaction()
            .replace(
                R.id.orderStatusOptionsContLinearLayout,
                WidgetOrderCheckFragment().apply {
                    arguments = Bundle().apply {
                        // If cost.details is null an empty list is used. It relies on map returning
                        // an ArrayList instance.
                        putParcelableArrayList("resultCheckItems",
                            orderInfo.cost.details?.map { TitledCost(it.title, it.cost) }
                                    as ArrayList<TitledCost>? ?: arrayListOf())
                        putParcelableArrayList("additionalResultCheckItems", null)
                    }
                })
            .replace(
                R.id.orderStatusAddressContLinearLayout,
                WidgetListAddressFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            "addressesList",
                            Gson().toJson(orderInfo.route)
                        )
                    }
                })
            .commitNow()
    }

    /**
     * Uses an asynchronous commit, so the map fragment attaches later; each call swaps in a new
     * map fragment instance.
     */
    override fun attachMap() {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.orderStatusContMapsFrameLayout,
                MapImplementationFragment()
            )
            .commit()
    }

    override fun updateOrderStatusSearchInfoText(valueDopInfoCar: String) {
        requireView().findViewById<TextView>(R.id.orderStatusSearchInfoText).text =
            valueDopInfoCar
    }

    override fun showComment(comment: String) {
        orderStatusCommentRouteContTextView.text = comment
    }

    /**
     * The same step text goes on both the plus and minus labels. The price shown is the fixed cost
     * when it is non-null, otherwise the amount. Because both scenes share one root, these lookups
     * find the labels only while the dialog scene layout is the one inflated there.
     */
    override fun setPriceFields(
        cost: Cost,
        costChangeStep: BigDecimal,
        currencySign: String
    ) {
        // Обновим сумму согласованную
        "${costChangeStep.toRoundWithoutZero()} $currencySign".also {
            fixPriceDialogScene.sceneRoot.findViewById<TextView>(R.id.orderStatusPlusPriceTextView).text =
                it
        }
        "${costChangeStep.toRoundWithoutZero()} $currencySign".also {
            fixPriceDialogScene.sceneRoot.findViewById<TextView>(R.id.orderStatusMinusPriceTextView).text =
                it
        }

        // Making the BigDecimal from the string form keeps the printed digits. For a Double 0.1 it
        // yields 0.1, not the longer exact binary value.
        val newPrice = cost.fixed ?: cost.amount
        "${
            BigDecimal(newPrice.toString()).toRoundWithoutZero()
        } $currencySign".also {
            fixPriceDialogScene.sceneRoot.findViewById<TextView>(R.id.orderStatusPriceTextView).text =
                it
        }
    }

    override fun setCostInt(valueSummRub: String) {
        orderStatusCostValueTextView.text =
            valueSummRub
    }

    /**
     * unitPrefix is a TypedValue unit constant such as COMPLEX_UNIT_SP. The cast requires a
     * LinearLayout parent, and an 8 dp start margin is applied on every call.
     */
    override fun setCostPrefixTextSize(unitPrefix: Int, prefix: Float) {
        orderStatusCostPrefixTextView.apply {
            setTextSize(unitPrefix, prefix)
            (layoutParams as LinearLayout.LayoutParams).setMargins(
                this@OrderProcessingFragment.resources.dpToPx(8f), 0, 0, 0
            )
        }
    }

    override fun showResultCancelOrder(idMessage: Int) {
        orderStatusConstraintLayout.showSnackBar(getString(idMessage))
    }

    override fun setCostPrefixText(prefixText: String) {
        requireView().findViewById<TextView>(R.id.orderStatusCostPrefixTextView).text =
            prefixText
    }

    override fun setCostRemainder(valueSummKop: String) {
        requireView().findViewById<TextView>(R.id.orderStatusCostValueKopTextView).text =
            valueSummKop
    }

    /**
     * Visibility is decided in layers, and later steps override earlier ones. First, WORK shows
     * the destination item. Next, the payment item is hidden when the state id is not listed in
     * BuildConfig.changePaymentMethodStatusCode, or when forceChangePayment is true; a null state
     * id is checked as 1. Last, the ordinal switch applies.
     */
    override fun showOrderChangeBottomSheet(
        currentOrderState: OrderState,
        forceChangePayment: Boolean
    ) {
        context?.let { context ->
            bottomSheetDialog =
                com.google.android.material.bottomsheet.BottomSheetDialog(context)
            // Inflated against the coordinator layout only to resolve layout params; it is not
            // attached, so the dialog can own it.
            val view = layoutInflater.inflate(
                R.layout.dialog_change_order_params,
                orderStatusCoordinatorLayout, false
            )
            view.findViewById<ImageView>(R.id.dialogChangeOrderParamsCloseImageView).setOnDebounceClickListener {
                bottomSheetDialog?.dismiss()
            }
            view.findViewById<TextView>(R.id.dialogChangeOrderParamsChangePaymentMethodTextView)
                .setOnDebounceClickListener {
                    presenter.onChangePaymentMethodClicked()
                }
            view.findViewById<TextView>(R.id.dialogChangeOrderParamsAddressDetailsTextView).setOnDebounceClickListener {
                presenter.onAddressDetailsClicked()
            }
            view.findViewById<TextView>(R.id.dialogChangeOrderParamsChangeOptionsTextView).setOnDebounceClickListener {
                presenter.onChangeOptionsClicked()
            }
            view.findViewById<TextView>(R.id.dialogChangeOrderParamsChangeCommentTextView).setOnDebounceClickListener {
                presenter.onChangeCommentClicked()
            }

            when (currentOrderState) {
                OrderState.WORK -> {
                    view.findViewById<TextView>(R.id.dialogChangeOrderParamsDestinationAddressesTextView).apply {
                        this.show()
                        setOnDebounceClickListener {
                            presenter.onDestinationAddressesClicked()
                        }
                    }
                }
                else -> view.findViewById<TextView>(R.id.dialogChangeOrderParamsDestinationAddressesTextView).hide()
            }

            when (!BuildConfig.changePaymentMethodStatusCode.contains(currentOrderState.stateId ?: 1) || forceChangePayment) {
                true -> view.findViewById<TextView>(R.id.dialogChangeOrderParamsChangePaymentMethodTextView).hide()
                false -> {}
            }

            // Branches follow the ordinal values of OrderState
            when (currentOrderState.ordinal) {
                // Ordinals 1, 7 and 8 keep the result of the earlier steps. Ordinal 2 also hides
                // destinations and options. Any other ordinal keeps destinations only for WORK and
                // hides address details, options and comment, while the payment item stays as
                // decided above.
                1, 7, 8 -> {
                }
                2 -> {
                    view.findViewById<TextView>(R.id.dialogChangeOrderParamsDestinationAddressesTextView).hide()
                    view.findViewById<TextView>(R.id.dialogChangeOrderParamsChangeOptionsTextView).hide()
                }
                else -> {
                    view.findViewById<TextView>(R.id.dialogChangeOrderParamsDestinationAddressesTextView).apply {
                        when (currentOrderState) {
                            OrderState.WORK -> show()
                            else -> hide()
                        }
                    }
                    view.findViewById<TextView>(R.id.dialogChangeOrderParamsAddressDetailsTextView).hide()
                    view.findViewById<TextView>(R.id.dialogChangeOrderParamsChangeOptionsTextView).hide()
                    view.findViewById<TextView>(R.id.dialogChangeOrderParamsChangeCommentTextView).hide()
                }
            }
            // The view is set as content before the dialog is shown, so the dialog opens with the
            // configured items.
            bottomSheetDialog?.setContentView(view)
            bottomSheetDialog?.show()
        }
    }

    override fun hideCallButton() {
        orderStatusCallImageView.hide()
    }

    override fun showCallButton() {
        orderStatusCallImageView.show()
    }

    /**
     * Does nothing while detached. Only confirming asks the presenter to request the call to the
     * driver.
     */
    override fun showCallDriverViaServerDialog() {
        context?.let {
            callDriverDialog?.dismiss()
            callDriverDialog = DefaultDialogBuilder(it).apply {
                setTitle(getString(R.string.dialog_menu_call_driver_title))
                setMessage(getString(R.string.dialog_menu_call_driver_dialog_message))
                setNegativeText(getString(R.string.no))
                setPositiveText(getString(R.string.yes))
            }.apply {
                setPositiveAction {
                    presenter.onCallDriverConfirmed()
                }
            }.create()
            callDriverDialog?.show()
        }
    }

    /**
     * Makes the shared scene root visible again after hideFixPriceScene hid it.
     */
    override fun showFixPriceSceneRoot() {
        orderStatusFixPriceSceneRoot.show()
    }

    override fun hideChatBadge() {
        orderStatusChatBadgeImageView.hide()
    }

    override fun showCallDriverErrorMessage() {
        orderStatusCoordinatorLayout.showSnackBar(resources.getString(R.string.dialog_menu_call_driver_error))
    }

    override fun updateCarAlias(alias: String) {
        orderStatusItemBrandTextView.text = alias
    }

    /**
     * Fade and ChangeBounds run together for 100 ms. When the switch ends, the button is bound
     * again because entering the scene inflated a new button without the listener. This lookup has
     * no safe call, so the button layout must contain that id.
     */
    override fun showFixPriceButtonScene() {
        val transitionSet = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_TOGETHER
            addTransition(Fade())
            addTransition(ChangeBounds())
            duration = 100
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}

                override fun onTransitionEnd(transition: Transition) {
                    fixPriceButtonScene.sceneRoot.findViewById<ImageView>(R.id.orderStatusFixedPriceImageView)
                        .setOnDebounceClickListener { showFixPriceDialogScene() }
                }

                override fun onTransitionCancel(transition: Transition) {}

                override fun onTransitionPause(transition: Transition) {}

                override fun onTransitionResume(transition: Transition) {}
            })
        }

        TransitionManager.go(fixPriceButtonScene, transitionSet)
    }

    override fun showEditOrderButton() {
        requireView().findViewById<View>(R.id.orderStatusSeparationLineView).showIfHidden()
        requireView().findViewById<TextView>(R.id.orderStatusButtonChangeOrderTextView)
            .showIfHidden()
    }

    /**
     * Only the badge visibility is changed here.
     */
    override fun showChatControls() {
        requireView().findViewById<ImageView>(R.id.orderStatusChatBadgeImageView).visibility =
            View.VISIBLE
    }

    override fun setCarInfoVisible(isEnabled: Boolean) {
        when {
            isEnabled -> requireView().findViewById<LinearLayout>(R.id.itemCarContLinearLayout).makeVisible()
            else -> requireView().findViewById<LinearLayout>(R.id.itemCarContLinearLayout).hide()
        }
    }

    /**
     * Dialogs are dismissed first, so no change dialog stays open once its button is hidden.
     */
    override fun hideEditOrderButton() {
        dismissDialogs()
        requireView().findViewById<View>(R.id.orderStatusSeparationLineView).hide()
        requireView().findViewById<TextView>(R.id.orderStatusButtonChangeOrderTextView).hide()
    }

    /**
     * Writes to the dialog scene's price label, so the dialog scene has to be the one currently
     * inflated.
     */
    override fun showFixedPrice(fixedCost: BigDecimal, currencySign: String) {
        "${fixedCost.toRoundWithoutZero()} $currencySign".also {
            fixPriceDialogScene.sceneRoot.findViewById<TextView>(R.id.orderStatusPriceTextView).text =
                it
        }
    }

    /**
     * Showing the map only shows the call button here.
     */
    override fun showMap() = showCallButton()

    override fun showOrderControls() = showEditOrderButton()

    override fun hideFixPriceSceneRoot() = hideFixPriceScene()

    override fun updateCarColor(color: String) {
        orderStatusItemColorTextView.text = color
    }
}

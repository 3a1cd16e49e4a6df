/*
 * Shows the user's payment methods in a list and lets them pick one, add a card, pull to refresh,
 * or manage a method through bottom-sheet dialogs. Every user action goes to the presenter, and
 * the presenter answers through the PaymentSelectionView methods here, which rebuild the list,
 * highlight a row, stop the spinner or open a dialog. The order id from the arguments reaches the
 * presenter in onCreate, before any view exists. showPaymentMethods must run before
 * highlightPosition, since the highlight goes through the adapter that showPaymentMethods
 * installs.
 */
package com.gartebex.ui.main.paymentMethods.selection

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartebex.geo.PaymentPreference.CardPreferenceItem
import com.gartebex.geo.PaymentPreference.PreferenceItem
import com.gartebex.geo.PaymentPreference.PreferenceOption
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hide
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.showToast
import ge.luckycab.client.R
import moxy.presenter.InjectPresenter

class PaymentSelectionFragment : BaseFragment(), PaymentSelectionView {

    /**
     * Moxy fills this field through the presenter binder, so it is set before the fragment's
     * lifecycle methods use it.
     */
    @InjectPresenter
    lateinit var presenter: PaymentSelectionPresenter

    /**
     * Assigned in onViewCreated. Each showPaymentMethods call gives it a new adapter.
     */
    private lateinit var paymentRecyclerView: RecyclerView

    override fun getContentLayoutId(): Int = R.layout.fragment_payment_selection

    /**
     * Returning true consumes the back press, so the presenter alone decides where back navigation
     * goes, as with the toolbar's back button.
     */
    override fun consumeBackPress(): Boolean {
        presenter.onBackClicked()
        return true
    }

    override fun showNetworkError() {
        showToast(R.string.error_network)
    }

    /**
     * requireView throws if the view is gone, so the presenter should call this only while the
     * view exists.
     */
    override fun stopRefreshing() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.paymentSelectionSwipeLayout).isRefreshing =
            false
    }

    /**
     * Offers two actions for the method: delete it or top up the personal account. Top-up reaches
     * the presenter only for a PreferenceOption; for any other type the tap just closes the
     * dialog. Title, subtitle and icon are filled in only for a CardPreferenceItem, otherwise the
     * layout's defaults show.
     */
    override fun showPayForDebtDialog(paymentMethod: PreferenceItem) {
        context?.let {
            val dialog = BottomSheetDialog(it)
            val dialogView = layoutInflater.inflate(R.layout.dialog_pay_for_debt, null)
            // With a null root the inflated view has no parent, so this step does nothing unless a
            // parent is already attached.
            dialogView.parent?.let { parent -> (parent as ViewGroup).removeAllViews() }
            dialogView.findViewById<ImageView>(R.id.payForDebtDismissImageView).apply {
                setOnDebounceClickListener { dialog.dismiss() }
            }
            dialogView.findViewById<View>(R.id.payForDebtDeletePaymentMethodView).apply {
                setOnDebounceClickListener {
                    // The dialog is dismissed before the presenter is called, so it does not stay
                    // open over whatever the presenter does next.
                    dialog.dismiss()
                    presenter.deletePaymentMethod(paymentMethod.id)
                }
            }
            dialogView.findViewById<View>(R.id.payForDebtTopUpPersonalAccountView).apply {
                setOnDebounceClickListener {
                    dialog.dismiss()
                    if (paymentMethod is PreferenceOption) presenter.openReplenishment(paymentMethod)
                }
            }
            if (paymentMethod is CardPreferenceItem) {
                dialogView.findViewById<TextView>(R.id.payForDebtTitleTextView).apply {
                    text = paymentMethod.cardName
                }
                dialogView.findViewById<TextView>(R.id.payForDebtAdditionalTitleTextView).apply {
                    text = paymentMethod.label
                }
                dialogView.findViewById<ImageView>(R.id.payForDebtIconImageView)
                    .setImageResource(paymentMethod.brandIconRes)
            }
            // setContentView places the view inside the sheet's container. Clearing that parent's
            // background afterwards lets the layout's own background and shape show through.
            dialog.setContentView(dialogView)
            (dialogView.parent as ViewGroup?)?.setBackgroundColor(Color.TRANSPARENT)
            dialog.show()
        }
    }

    /**
     * Same dialog pattern as showPayForDebtDialog, but the two actions are using the method for
     * payment and deleting it. Both actions work for any PreferenceItem.
     */
    override fun showOptionsPaymentDialog(paymentMethod: PreferenceItem) {
        context?.let {
            val dialog = BottomSheetDialog(it)
            val dialogView = layoutInflater.inflate(R.layout.dialog_options_payment, null)
            dialogView.parent?.let { parent -> (parent as ViewGroup).removeAllViews() }
            dialogView.findViewById<ImageView>(R.id.paymentOptionTypeDismissImageView).apply {
                setOnDebounceClickListener { dialog.dismiss() }
            }
            dialogView.findViewById<View>(R.id.paymentOptionTypeUseForPayView).apply {
                setOnDebounceClickListener {
                    dialog.dismiss()
                    presenter.selectPaymentMethod(paymentMethod)
                }
            }
            dialogView.findViewById<View>(R.id.paymentOptionDeletePaymentMethodView).apply {
                setOnDebounceClickListener {
                    dialog.dismiss()
                    presenter.deletePaymentMethod(paymentMethod.id)
                }
            }
            if (paymentMethod is CardPreferenceItem) {
                dialogView.findViewById<TextView>(R.id.paymentOptionTypeTitleTextView).apply {
                    text = paymentMethod.cardName
                }
                dialogView.findViewById<TextView>(R.id.paymentOptionTypeAdditionalTitleTextView)
                    .apply {
                        text = paymentMethod.label
                    }
                dialogView.findViewById<ImageView>(R.id.paymentOptionTypeIconImageView)
                    .setImageResource(paymentMethod.brandIconRes)
            }
            dialog.setContentView(dialogView)
            (dialogView.parent as ViewGroup?)?.setBackgroundColor(Color.TRANSPARENT)
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, the presenter never gets an order id. If the key is missing,
        // Bundle.getLong returns 0.
        arguments?.let {
            presenter.setOrderId(it.getLong("orderId"))
        }
    }

    /**
     * Only defers to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(requireView().findViewById<Toolbar>(R.id.toolbar)) {
            presenter.onBackClicked()
        }
        paymentRecyclerView = requireView().findViewById(R.id.paymentSelectionRecyclerView)
        requireView().findViewById<TextView>(R.id.paymentSelectionAddTextView).apply {
            setOnDebounceClickListener {
                presenter.openAddCardScreen()
            }
        }
        // A pull to refresh asks the presenter to reload. stopRefreshing stops the spinner once the
        // reload is done.
        requireView().findViewById<SwipeRefreshLayout>(R.id.paymentSelectionSwipeLayout).apply {
            setOnRefreshListener {
                presenter.refreshPaymentMethods()
            }
        }
    }

    /**
     * Hides the divider, icon and text of the add-payment-method row together, so the row leaves
     * no partial remains.
     */
    override fun hideAddPaymentMethod() {
        requireView().findViewById<View>(R.id.paymentSelectionDivideAddView).hide()
        requireView().findViewById<ImageView>(R.id.paymentSelectionAddImageView).hide()
        requireView().findViewById<TextView>(R.id.paymentSelectionAddTextView).hide()
    }

    /**
     * Assumes the adapter is the PaymentMethodAdapter from showPaymentMethods. If no list was
     * shown yet, the adapter is null and the cast throws.
     */
    override fun highlightPosition(position: Int) {
        (paymentRecyclerView.adapter as PaymentMethodAdapter).setSelectedPosition(position)
    }

    /**
     * Replaces the whole adapter on each call instead of updating it, so any earlier highlight is
     * lost until highlightPosition runs again. A tapped item is passed back to
     * presenter.onPaymentMethodSelected.
     */
    override fun showPaymentMethods(paymentMethodList: List<PreferenceItem>) {
        paymentRecyclerView.adapter = PaymentMethodAdapter(paymentMethodList) {
            presenter.onPaymentMethodSelected(it)
        }
    }

}

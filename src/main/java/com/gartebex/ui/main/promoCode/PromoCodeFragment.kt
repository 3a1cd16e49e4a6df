/*
 * Screen where the user types a promo code, sends it to PromoCodePresenter and shows the result as
 * dialogs through the PromoCodeView callbacks. Each send disables the submit button. Only
 * resetPromoInput turns it back on, and the error and invalid-code dialogs call it when they
 * close. Both success dialogs use the single bonusDialog slot and a local applyToOrder flag: the
 * positive button sets the flag, and the dismiss listener then picks the navigation path. Each
 * dialog field holds the last dialog of its kind, so a repeat call closes that dialog before
 * showing a new one.
 */
package com.gartebex.ui.main.promoCode

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.gartebex.mapicons.DefaultDialog
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hideSoftKeyboard
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import com.gartebex.util.toRoundWithoutZero
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_promo_code.*
import java.math.BigDecimal
import moxy.presenter.InjectPresenter

class PromoCodeFragment : BaseFragment(), PromoCodeView {

    @InjectPresenter
    lateinit var presenter: PromoCodePresenter

    override fun getContentLayoutId(): Int = R.layout.fragment_promo_code

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disabling the button blocks repeat submissions until a failure dialog closes. On success
        // the button stays disabled while the screen navigates away.
        fragmentPromoCodeEnterPromoButton.setOnDebounceClickListener {
            presenter.applyPromoCode(fragmentPromoCodeEnterPromoEditText.text.toString())
            fragmentPromoCodeEnterPromoButton.isClickable = false
            fragmentPromoCodeEnterPromoButton.setBackgroundResource(R.drawable.bg_deactivate_button)
        }
        initToolbar()

        // Assigning a new array drops any filters set by the layout, so only the promo filter
        // remains and it strips disallowed characters as they are typed or pasted.
        fragmentPromoCodeEnterPromoEditText.filters = arrayOf(PromoCodeInputFilter())
    }

    private fun initToolbar() {
        setupToolbar(toolbar, R.drawable.ic_arrow_back_white_24dp) { presenter.closeScreen() }
        toolbarTitleTextView.apply {
            show()
            setText(R.string.activate_promo)
        }
    }

    override fun hideKeyboard() {
        view?.hideSoftKeyboard()
    }

    override fun showError(message: String) {
        context?.let {
            // Closing the earlier error dialog first keeps at most one on screen, because the
            // field is overwritten below.
            errorDialog?.dismiss()
            val builder = DefaultDialog.Builder(it)
            builder.setMessage(message)
            builder.setPositiveText(getString(R.string.ok))
            builder.setPositiveAction {
                resetPromoInput()
                errorDialog?.dismiss()
            }
            errorDialog = builder.create()
            // The listener fires on every dismissal, so the input is reset even when the dialog
            // closes without the OK button.
            errorDialog?.setOnDismissListener {
                resetPromoInput()
            }
            errorDialog?.show()
        }
    }

    override fun showInvalidPromoError() {
        context?.let {
            invalidCodeDialog?.dismiss()
            val builder = DefaultDialog.Builder(it)
            builder.setMessage(getString(R.string.invalid_promo_code))
            builder.setPositiveText(getString(R.string.ok))
            builder.setPositiveAction {
                resetPromoInput()
                invalidCodeDialog?.dismiss()
            }
            invalidCodeDialog = builder.create()
            invalidCodeDialog?.setOnDismissListener {
                resetPromoInput()
            }
            invalidCodeDialog?.show()
        }
    }

    override fun showRegistrationBonusSuccess(value: BigDecimal) {
        context?.let {
            // The button lambdas capture this flag and the dismiss listener reads it. It stays
            // false unless the positive button was pressed, so the negative button or any other
            // dismissal leads to proceedToOrderCreation.
            var applyToOrder = false
            bonusDialog?.dismiss()
            val builder = DefaultDialog.Builder(it)
            builder.setTitle(getString(R.string.success_promo))
            builder.setMessage(getString(R.string.promo_bonus_amount_to_registration, value.toRoundWithoutZero()))
            builder.setPositiveText(getString(R.string.promo_to_order))
            builder.setNegativeText(getString(R.string.promo_to_registration))
            builder.setLayoutRes(R.layout.view_bonuses_balance)

            builder.setPositiveAction {
                applyToOrder = true
                bonusDialog?.dismiss()
            }

            builder.setNegativeAction {
                bonusDialog?.dismiss()
            }

            bonusDialog = builder.create()
            // The amount is written into the balance layout through DefaultDialog.currentView,
            // read after create(). If that view or the TextView lookup is null, the text is left
            // unset.
            val currentView = DefaultDialog.currentView

            currentView?.findViewById<TextView>(R.id.bonusBalanceIntPartOfBalanceTextView)?.text = value.toRoundWithoutZero()

            (bonusDialog as AlertDialog).setOnDismissListener {
                // When applyToOrder is true, only this screen is replaced by order creation.
                // Otherwise the stack is rebuilt from the order screen, and the bonuses screen
                // chosen by the presenter, if known, opens above it.
                hideKeyboard()
                bonusDialog?.dismiss()
                if (applyToOrder) {
                    presenter.replaceWithOrderCreation()
                } else {
                    presenter.proceedToOrderCreation()
                }
            }

            bonusDialog?.show()
        }
    }

    override fun showOrderBonusSuccess(value: BigDecimal) {
        context?.let {
            var applyToOrder = false
            bonusDialog?.dismiss()
            val builder = DefaultDialog.Builder(it)
            builder.setTitle(getString(R.string.success_promo))
            builder.setMessage(getString(R.string.promo_bonus_amount, value.toRoundWithoutZero()))
            builder.setPositiveText(getString(R.string.promo_to_order))
            builder.setNegativeText(getString(R.string.promo_to_bonuses))
            builder.setLayoutRes(R.layout.view_bonuses_balance)

            builder.setPositiveAction {
                applyToOrder = true
                bonusDialog?.dismiss()
            }

            builder.setNegativeAction {
                bonusDialog?.dismiss()
            }

            bonusDialog = builder.create()
            val currentView = DefaultDialog.currentView

            currentView?.findViewById<TextView>(R.id.bonusBalanceIntPartOfBalanceTextView)?.text = value.toRoundWithoutZero()

            (bonusDialog as AlertDialog).setOnDismissListener {
                hideKeyboard()
                bonusDialog?.dismiss()
                if (applyToOrder) {
                    presenter.replaceWithOrderCreation()
                } else {
                    presenter.proceedToOrderCreation()
                }
            }

            bonusDialog?.show()
        }
    }

    /**
     * Undoes what the submit click did: it empties the field and restores the button's click
     * handling and active background.
     */
    private fun resetPromoInput() {
        fragmentPromoCodeEnterPromoEditText.text.clear()
        fragmentPromoCodeEnterPromoButton.isClickable = true
        fragmentPromoCodeEnterPromoButton.setBackgroundResource(R.drawable.bg_gradient_button)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These references let a later call dismiss the previous dialog of the same kind. They are not
     * cleared on dismissal.
     */
    private var invalidCodeDialog: AlertDialog? = null
    private var errorDialog: AlertDialog? = null
    private var bonusDialog: AlertDialog? = null
}

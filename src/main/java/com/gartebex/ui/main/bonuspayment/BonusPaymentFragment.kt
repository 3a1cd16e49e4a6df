/*
 * Dialog screen where the amount to pay with bonuses is chosen. The buttons forward each choice to
 * an injected BonusPaymentPresenter, which answers through the view methods that set the balance,
 * the bounds, the amount, the stepper state, the mode and the error. The presenter is attached
 * once the view exists and detached before it goes. submit shows a progress bar, which showError
 * or hideProgress later takes down.
 */
package com.gartebex.ui.main.bonuspayment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.gartebex.R
import com.gartebex.util.hide
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import kotlinx.android.synthetic.main.dialog_bonus_payment.*
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Dialog that lets the rider pay part of the order with bonuses before it is created.
 */
class BonusPaymentFragment : DialogFragment(), HasSupportFragmentInjector, HistoryDetailsView {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var presenter: BonusPaymentPresenter

    override fun supportFragmentInjector() = childFragmentInjector

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so presenter and childFragmentInjector are set
        // before the later lifecycle methods read them.
        AndroidSupportInjection.inject(this as Fragment)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_bonus_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bonusPaymentMinTextView.setOnDebounceClickListener { presenter.selectFirst() }
        bonusPaymentMaxTextView.setOnDebounceClickListener { presenter.selectMax() }
        bonusPaymentDecreaseTextView.setOnDebounceClickListener { presenter.selectPrevious() }
        bonusPaymentIncreaseTextView.setOnDebounceClickListener { presenter.selectNext() }
        // Skip calls resetSelection before submit and then submits the field's text the same way
        // Pay does.
        bonusPaymentSkipButton.setOnDebounceClickListener { presenter.resetSelection(); submit() }
        bonusPaymentPayButton.setOnDebounceClickListener { submit() }
        // Attached only after the view is inflated, because the presenter's calls write into its
        // widgets.
        presenter.attachView(this)
    }

    private fun submit() {
        bonusPaymentErrorTextView.hide()
        bonusPaymentProgressBar.show()
        // An empty field, or text that is not a number after trimming, becomes null. For example,
        // " 12.50 " gives 12.50 and "abc" gives null.
        presenter.submitAmount(bonusPaymentAmountEditText.text.toString().trim().toBigDecimalOrNull())
    }

    override fun onDestroyView() {
        // Detached before super.onDestroyView, because the widgets that the view methods write to
        // go away with the view.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun close() {
        // Allowing state loss lets the dialog close even after its state has been saved.
        dismissAllowingStateLoss()
    }

    override fun setBalance(balance: BigDecimal) {
        // toPlainString avoids exponent notation, e.g. 1E+3 is shown as 1000.
        bonusPaymentBalanceTextView.text = getString(R.string.bonus_payment_balance, balance.toPlainString())
    }

    override fun setDecreaseEnabled(enabled: Boolean) {
        bonusPaymentDecreaseTextView.isEnabled = enabled
        // Disabled steppers also fade to 40% opacity.
        bonusPaymentDecreaseTextView.alpha = if (enabled) 1f else 0.4f
    }

    override fun setMinAmount(value: BigDecimal) {
        bonusPaymentMinTextView.text = getString(R.string.bonus_payment_min, value.toPlainString())
    }

    override fun setMaxAmount(value: BigDecimal) {
        bonusPaymentMaxTextView.text = getString(R.string.bonus_payment_max, value.toPlainString())
    }

    override fun setIncreaseEnabled(enabled: Boolean) {
        bonusPaymentIncreaseTextView.isEnabled = enabled
        bonusPaymentIncreaseTextView.alpha = if (enabled) 1f else 0.4f
    }

    override fun showAmount(amount: BigDecimal) {
        bonusPaymentAmountEditText.setText(amount.toPlainString())
    }

    override fun showError(error: Int) {
        // An error ends the progress that submit started.
        bonusPaymentProgressBar.hide()
        bonusPaymentErrorTextView.setText(error)
        bonusPaymentErrorTextView.show()
    }

    override fun hideProgress() {
        bonusPaymentProgressBar.hide()
    }

    /** A free amount is typed in; the option steppers stay hidden. */
    override fun showVoluntaryMode() {
        bonusPaymentAmountEditText.isEnabled = true
        bonusPaymentDecreaseTextView.hide()
        bonusPaymentIncreaseTextView.hide()
    }

    /** The amount is stepped through the fixed options; it is not typed. */
    override fun showOptionsMode() {
        bonusPaymentAmountEditText.isEnabled = false
        bonusPaymentDecreaseTextView.show()
        bonusPaymentIncreaseTextView.show()
    }
}

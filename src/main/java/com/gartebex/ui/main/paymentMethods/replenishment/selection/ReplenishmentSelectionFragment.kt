/*
 * Shows the replenishment choice screen: the balance, a list of payment methods with one marked as
 * selected, and a pay label. ReplenishmentSelectionPresenter drives all of it through the
 * PaymentMethodSelectionView calls. The fragment only wires views and forwards clicks, and the
 * presenter decides what appears. A method passed in the arguments goes to the presenter in
 * onCreate so it can be preselected once the list loads. selectPaymentMethod relies on
 * showPaymentMethods having installed the adapter first.
 */
package com.gartebex.ui.main.paymentMethods.replenishment.selection

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import ge.luckycab.client.R
import com.gartebex.geo.PaymentPreference.CardPreferenceItem
import com.gartebex.geo.PaymentPreference.PreferenceItem
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hide
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import com.gartebex.mapicons.DefaultDialog
import moxy.presenter.InjectPresenter

class ReplenishmentSelectionFragment :
    BaseFragment(),
    PaymentMethodSelectionView {

    /**
     * Moxy fills this in through the generated binder; the fragment never constructs it.
     */
    @InjectPresenter
    lateinit var presenter: ReplenishmentSelectionPresenter

    override fun getContentLayoutId() = R.layout.fragment_replenishment_selection

    /**
     * Assigned in onViewCreated; each showPaymentMethods call replaces its adapter.
     */
    private lateinit var paymentRecyclerView: RecyclerView

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            // The toolbar's back action goes to the presenter, which exits through the router.
            setupToolbar(this) {
                presenter.onBackClick()
            }
        }

        paymentRecyclerView = requireView()
            .findViewById(R.id.replenishmentSelectionRecyclerView)

        requireView()
            .findViewById<TextView>(R.id.replenishmentSelectionGoToPayTextView)
            .apply {
                setOnDebounceClickListener {
                    presenter.onPayClick()
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is optional: with no bundle or no "replenishmentMethod" entry the presenter
        // keeps its current selection, and if that is empty the first item is selected on load.
        arguments?.let { bundle ->
            bundle.getParcelable<CardPreferenceItem>("replenishmentMethod")
                ?.let { replenishmentMethod ->
                    presenter.setReplenishmentMethod(replenishmentMethod)
                }
        }
    }

    override fun showPaymentMethods(paymentMethodList: List<PreferenceItem>) {
        // A new adapter is built for each list. Row taps report the tapped item, and the add row
        // asks the presenter to start adding a card.
        paymentRecyclerView.adapter = ReplenishmentMethodAdapter(paymentMethodList,
            selectReplenishmentMethodClickListener = {
                presenter.onPaymentMethodSelected(it)
            },
            addNewReplenishmentMethodClickListener = {
                presenter.addCard()
            }
        )
    }

    /**
     * The cast assumes showPaymentMethods has already set a ReplenishmentMethodAdapter; the
     * presenter shows the list before it selects a position.
     */
    override fun selectPaymentMethod(position: Int) {
        (paymentRecyclerView.adapter as ReplenishmentMethodAdapter)
            .setSelectedPosition(position)
    }

    /**
     * The presenter calls this only after a load that returned at least one method.
     */
    override fun showGoToPayButton() {
        requireView().findViewById<TextView>(R.id.replenishmentSelectionGoToPayTextView)
            .apply {
                show()
            }
    }

    override fun showBalance(balance: Float) {
        // Float.toString keeps the decimal part, so 150.5f shows as "150.5₽" and 100f as "100.0₽".
        val balanceStr = balance.toString() + "₽"
        requireView().findViewById<TextView>(R.id.replenishmentSelectionBalanceTextView)
            .apply {
                text = balanceStr
            }
    }

    /**
     * Shows the success dialog after paying; closing it lets the presenter leave the screen.
     */
    override fun showSuccessfulDebtPayDialog() {
        DefaultDialog.Builder(requireContext())
            .setTitle(getString(R.string.successful_debt_pay_dialog_title))
            .setMessage(getString(R.string.successful_debt_pay))
            .setPositiveText(getString(R.string.successful_debt_pay_dialog_ok_text))
            .setPositiveAction {
                presenter.onSuccessDialogClosed()
            }
            .create().show()
    }

    /**
     * Called when the loaded list is empty, so there is nothing to pay with.
     */
    override fun hideGoToPayButton() {
        requireView().findViewById<TextView>(R.id.replenishmentSelectionGoToPayTextView)
            .apply {
                hide()
            }
    }
}

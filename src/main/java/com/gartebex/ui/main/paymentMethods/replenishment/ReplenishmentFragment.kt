/*
 * Builds the replenishment screen. onCreate queues the payment method label through the
 * presenter's view state, and onViewCreated wires the toolbar, three SumClickHandler taps and a
 * text listener on the amount field. The field's content controls a second label, and the keyboard
 * opens when the screen appears. Views are looked up through requireView on each use rather than
 * kept in fields.
 */
package com.gartebex.ui.main.paymentMethods.replenishment

import android.os.Bundle
import android.view.View
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gartebex.geo.PaymentPreference.CardPreferenceItem
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hide
import com.gartebex.util.hideKeyboard
import com.gartebex.util.setAfterTextChanged
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.showKeyboardAndRequestFocus
import ge.luckycab.client.R
import moxy.presenter.InjectPresenter

class ReplenishmentFragment : BaseFragment(), ReplenishmentView {

    override fun getContentLayoutId() = R.layout.fragment_replenishment

    @InjectPresenter
    lateinit var presenter: ReplenishmentPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val replenishmentMethod =
                it.getParcelable<CardPreferenceItem>("replenishmentMethod")
            // The label joins name and id with a space, so cardName Card and id 7 give Card 7;
            // going through viewState lets the command wait until the view is attached.
            replenishmentMethod?.let { item ->
                presenter.viewState.showPaymentMethodName("${item.cardName} ${item.id}")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view.findViewById<Toolbar>(R.id.toolbar)) {
            presenter.goBack()
            view.hideKeyboard()
        }

        view.findViewById<ImageView>(R.id.replenishmentSumEraseImageView)
            .setOnDebounceClickListener(SumClickHandler(DELETE, this))

        view.findViewById<TextView>(R.id.replenishmentTopUpAccountTextView)
            .setOnDebounceClickListener(SumClickHandler(TOP_UP_ACCOUNT, this))

        // bringToFront raises this view above its siblings so it takes the taps that open the
        // keyboard.
        view.findViewById<View>(R.id.replenishmentSumView).apply {
            bringToFront()
        }.setOnDebounceClickListener(SumClickHandler(SHOW_KEYBOARD, this))

        view.findViewById<EditText>(R.id.replenishmentSumEditText)
            .apply {
                // Any text shows the added-to-sum label and empty text hides it; typing 5 shows
                // it, and the erase button's clear hides it again.
                setAfterTextChanged { sum ->
                    if (sum.isNotEmpty()) {
                        this@ReplenishmentFragment.requireView().findViewById<TextView>(R.id.replenishmentAddedToSumTextView).visibility =
                            VISIBLE
                    } else {
                        this@ReplenishmentFragment.requireView().findViewById<TextView>(R.id.replenishmentAddedToSumTextView)
                            .hide()
                    }
                }
            }.showKeyboardAndRequestFocus()
    }

    override fun showPaymentMethodName(paymentMethodName: String) {
        requireView().findViewById<TextView>(R.id.replenishmentNameMethodTextView).text = paymentMethodName
    }
}

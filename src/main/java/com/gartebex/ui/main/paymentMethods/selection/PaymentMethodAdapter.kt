/*
 * RecyclerView adapter that shows a fixed list of payment preferences in three row layouts and
 * tracks one highlighted row. getItemViewType sorts each item into a layout: a personal account
 * with a negative ratio becomes an in-debt row, a counteragent becomes a contractor row, and
 * anything else becomes a default row. onCreateViewHolder inflates the layout for that type.
 * onBindViewHolder casts the holder back and calls the matching `with` extension. The highlighted
 * index lives in selectedPosition, and setSelectedPosition redraws only the rows it affects.
 * Clicks pass the bound item to clickListener.
 */
package com.gartebex.ui.main.paymentMethods.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.gartebex.geo.PaymentPreference.CardPreferenceItem
import com.gartebex.geo.PaymentPreference.CashPreference
import com.gartebex.geo.PaymentPreference.CounteragentPreference
import com.gartebex.geo.PaymentPreference.PersonalAccountPreference
import com.gartebex.geo.PaymentPreference.PreferenceItem
import com.gartebex.util.hide
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show

import ge.luckycab.client.R

import kotlinx.android.synthetic.main.item_payment_method_contractor_row.view.*
import kotlinx.android.synthetic.main.item_payment_method_default_row.view.*
import kotlinx.android.synthetic.main.item_payment_method_in_debt_row.view.*

class PaymentMethodAdapter(
    private val paymentMethods: List<PreferenceItem>,
    private val clickListener: (item: PreferenceItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // These holders only mark which layout was inflated, so the casts in onBindViewHolder line up
    // with what onCreateViewHolder built for the same view type.
    class DefaultRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class InDebtRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class ContractorRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Starts at 0, so the first row is drawn as selected until setSelectedPosition is called; no
    // bounds check is made against the list size.
    private var selectedPosition: Int = 0

    fun setSelectedPosition(position: Int) {
        val oldSelectedPosition = selectedPosition
        selectedPosition = position
        // The old row is notified too, so it is rebound without the highlight. If position equals
        // the old one, the same row is notified twice.
        notifyItemChanged(oldSelectedPosition)
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    // 1: default row, 2: personal account in debt, 3: contractor
    override fun getItemViewType(position: Int): Int {
        val item = paymentMethods[position]
        return when (item) {
            is PersonalAccountPreference -> {
                // A negative ratio picks the in-debt layout. For example, ratio -150 gives type 2,
                // while ratio 0 or 320 gives type 1.
                if (item.ratio < 0) {
                    2
                } else {
                    1
                }
            }
            is CounteragentPreference -> 3
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown view types fall through to the default layout, matching the else branch of
        // getItemViewType.
        return when (viewType) {
            2 -> {
                InDebtRowViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_payment_method_in_debt_row, parent, false)
                )
            }
            3 -> {
                ContractorRowViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_payment_method_contractor_row, parent, false)
                )
            }
            else -> {
                DefaultRowViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_payment_method_default_row, parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isSelected = selectedPosition == position
        // The type is worked out again from the item. RecyclerView hands back holders created for
        // the same view type, so each cast matches.
        when (getItemViewType(position)) {
            2 -> {
                (holder as InDebtRowViewHolder).with(paymentMethods[position], clickListener, isSelected)
            }
            3 -> {
                (holder as ContractorRowViewHolder).with(paymentMethods[position], clickListener, isSelected)
            }
            else -> {
                (holder as DefaultRowViewHolder).with(paymentMethods[position], clickListener, isSelected)
            }
        }
    }

    // The in-debt row ignores isSelected and gets no selection styling.
    private fun InDebtRowViewHolder.with(item: PreferenceItem, clickAction: (PreferenceItem) -> Unit, isSelected: Boolean) {
        with(itemView) {
            (item as PersonalAccountPreference).run {

                rowPaymentMethodInDebtIconImageView.setImageResource(selectableIconRes)

                rowPaymentMethodInDebtTitleTextView.setText(titleRes)

                rowPaymentMethodInDebtDescriptionTextView.setText(debtDescriptionRes)

                rowPaymentMethodInDebtBalanceTextView.setText(balanceLabelRes)

                // Reads back the label set just above and appends the negated ratio. For example,
                // a label "Balance" and ratio -150 give "Balance 150₽". This line must run after
                // the setText above.
                rowPaymentMethodInDebtBalanceTextView.setText("${rowPaymentMethodInDebtBalanceTextView.text} ${-ratio}₽")

                // Only the pay-for-debt view is clickable in this row, and it passes the personal
                // account item.
                rowPaymentMethodInDebtPayForDebtTextView.setOnDebounceClickListener {
                    clickAction.invoke(this)
                }
            }
        }
    }

    private fun ContractorRowViewHolder.with(item: PreferenceItem, clickAction: (PreferenceItem) -> Unit, isSelected: Boolean) {
        with(itemView) {
            // Both colour branches set text colours explicitly, because a recycled row keeps
            // whatever colours its last bind gave it.
            rowContractorSelectImageView.isSelected = isSelected
            rowContractorIconImageView.isSelected = isSelected
            if (isSelected) {
                rowContractorNameTextView.setTextColor(ContextCompat.getColor(rowContractorNameTextView.context, R.color.colorPrimary))
                rowContractorAdditionalTextView.setTextColor(ContextCompat.getColor(rowContractorAdditionalTextView.context, R.color.colorPrimary))
            } else {
                rowContractorNameTextView.setTextColor(ContextCompat.getColor(rowContractorNameTextView.context, R.color.colorTextDark))
                rowContractorAdditionalTextView.setTextColor(ContextCompat.getColor(rowContractorAdditionalTextView.context, R.color.colorTextDark))
            }
            (item as CounteragentPreference).run {
                rowContractorIconImageView.setImageResource(selectableIconRes)
                // The name comes straight from the item, while the second line is a string
                // resource from titleRes.
                rowContractorNameTextView.text = item.name
                rowContractorAdditionalTextView.setText(titleRes)
                rowContractorLinearLayout.setOnDebounceClickListener{
                    clickAction.invoke(item)
                }
            }
        }
    }

    private fun DefaultRowViewHolder.with(
        item: PreferenceItem,
        clickAction: (PreferenceItem) -> Unit,
        isSelected: Boolean
    ) {
        with(itemView) {
            // Same selection styling as the contractor row: selected state on the two image views,
            // plus primary or dark text colour.
            rowPaymentMethodSelectImageView.isSelected = isSelected
            rowPaymentMethodIconImageView.isSelected = isSelected
            if (isSelected) {
                rowPaymentMethodNameTextView.setTextColor(ContextCompat.getColor(rowPaymentMethodNameTextView.context, R.color.colorPrimary))
                rowPaymentMethodBalanceTextView.setTextColor(ContextCompat.getColor(rowPaymentMethodNameTextView.context, R.color.colorPrimary))
            } else {
                rowPaymentMethodNameTextView.setTextColor(
                    ContextCompat.getColor(rowPaymentMethodNameTextView.context, R.color.colorTextDark)
                )
                rowPaymentMethodBalanceTextView.setTextColor(
                    ContextCompat.getColor(rowPaymentMethodNameTextView.context, R.color.colorTextDark)
                )
            }

            // Item types not listed here set no icon, text or listener, so the row keeps what its
            // previous bind left.
            when (item) {
                is CashPreference -> {
                    item.run {
                        rowPaymentMethodIconImageView.setImageResource(selectableIconRes)
                        rowPaymentMethodNameTextView.setText(titleRes)
                        // Cash has no balance, so the view is hidden here. The personal account
                        // branch shows it again for recycled rows.
                        rowPaymentMethodBalanceTextView.hide()
                        rowPaymentMethodLinearLayout.setOnDebounceClickListener {
                            clickAction.invoke(this)
                        }
                    }
                }
                is PersonalAccountPreference -> {
                    item.run {
                        rowPaymentMethodIconImageView.setImageResource(selectableIconRes)
                        rowPaymentMethodNameTextView.setText(titleRes)
                        rowPaymentMethodBalanceTextView.show()
                        // The ratio is shown as it is, e.g. 320 becomes "320₽". Negative ratios
                        // are routed to the in-debt layout and do not reach this branch.
                        rowPaymentMethodBalanceTextView.text = "${ratio}₽"
                        rowPaymentMethodLinearLayout.setOnDebounceClickListener { clickAction.invoke(this) }
                    }
                }
                is CardPreferenceItem -> {
                    item.run {
                        rowPaymentMethodIconImageView.setImageResource(brandIconRes)
                        // The card name and label are joined with a single space.
                        rowPaymentMethodNameTextView.text = "${cardName} ${label}"
                        rowPaymentMethodBalanceTextView.hide()
                        rowPaymentMethodLinearLayout.setOnDebounceClickListener { clickAction.invoke(this) }
                    }
                }
            }
        }
    }

}

/*
 * Shows payment methods in a RecyclerView with one extra trailing row for adding a method.
 * getItemViewType sorts positions into the two row kinds, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the holder and binds it using the shared selectedPosition.
 * Clicks go out through the two constructor callbacks, and the highlighted row moves only when a
 * caller invokes setSelectedPosition.
 */
package com.gartebex.ui.main.paymentMethods.replenishment.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.geo.PaymentPreference
import com.gartebex.util.hide
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.item_payment_method_add_row.view.*
import kotlinx.android.synthetic.main.item_payment_method_default_row.view.*

class ReplenishmentMethodAdapter(
    private val paymentMethodList: List<PaymentPreference.PreferenceItem>,
    private val selectReplenishmentMethodClickListener: (PaymentPreference.PreferenceItem) -> Unit,
    private val addNewReplenishmentMethodClickListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Index of the highlighted row, starting at the first row; with an empty list that is the add
    // row, whose binding ignores selection.
    private var selectedPosition = 0

    // Rebinds both the old and new selected rows so only one shows the highlight; moving from 0 to
    // 2 redraws rows 0 and 2.
    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(oldPosition)
        notifyItemChanged(position)
    }

    // One extra row at the end for adding a new method
    override fun getItemCount(): Int = paymentMethodList.size+1

    // Type 2 marks the add row at index list size and type 1 every method row; with three methods,
    // positions 0 to 2 are type 1 and position 3 is type 2.
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            paymentMethodList.size -> 2
            else -> 1
        }
    }

    // The casts rely on onCreateViewHolder having built the holder class that matches this
    // position's type number.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selected = selectedPosition == position
        when (getItemViewType(position)) {
            2 -> (holder as AddRowViewHolder).bindView(addNewReplenishmentMethodClickListener)
            else -> (holder as DefaultRowViewHolder).bindView(
                paymentMethodList[position], selectReplenishmentMethodClickListener, selected
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                AddRowViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.item_payment_method_add_row,
                            parent, false
                        )
                )
            }
            else -> {
                DefaultRowViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.item_payment_method_default_row,
                            parent, false
                        )
                )
            }
        }
    }

    class DefaultRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(
            typePaymentMethod: PaymentPreference.PreferenceItem,
            clickListener: (PaymentPreference.PreferenceItem) -> Unit,
            selected: Boolean
        ) = with(itemView) {

            // Selection state is set on every bind because a recycled holder keeps whatever state
            // its previous row had.
            rowPaymentMethodSelectImageView.isSelected = selected
            rowPaymentMethodIconImageView.isSelected = selected

            // Both branches set colors, primary for the selected row and dark text otherwise, so a
            // recycled holder never keeps another row's color.
            if (selected) {
                rowPaymentMethodNameTextView.setTextColor(
                    ContextCompat.getColor(
                        rowPaymentMethodNameTextView.context,
                        R.color.colorPrimary
                    )
                )
                rowPaymentMethodBalanceTextView.setTextColor(
                    ContextCompat.getColor(
                        rowPaymentMethodNameTextView.context,
                        R.color.colorPrimary
                    )
                )
            } else {
                rowPaymentMethodNameTextView.setTextColor(
                    ContextCompat.getColor(
                        rowPaymentMethodNameTextView.context,
                        R.color.colorTextDark
                    )
                )
                rowPaymentMethodBalanceTextView.setTextColor(
                    ContextCompat.getColor(
                        rowPaymentMethodNameTextView.context,
                        R.color.colorTextDark
                    )
                )
            }

            // Only card items get an icon, a name and a click listener here.
            if (typePaymentMethod is PaymentPreference.CardPreferenceItem) {

                rowPaymentMethodIconImageView.setImageResource(typePaymentMethod.brandIconRes)

                // The shown name is the card name and label joined by a space.
                val cardName = "${typePaymentMethod.cardName} ${typePaymentMethod.label}"
                rowPaymentMethodNameTextView.text = cardName

                rowPaymentMethodBalanceTextView.hide()

                // A debounced click hands the item to the selection callback; the highlight itself
                // is not moved here.
                rowPaymentMethodLinearLayout.setOnDebounceClickListener {
                    clickListener(typePaymentMethod)
                }

            }
        }
    }

    class AddRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The add row only forwards debounced clicks to the add-method callback.
         */
        fun bindView(clickListener: () -> Unit) = with(itemView) {

            addPaymentMethodAddView.setOnDebounceClickListener {
                clickListener()
            }
        }
    }

}

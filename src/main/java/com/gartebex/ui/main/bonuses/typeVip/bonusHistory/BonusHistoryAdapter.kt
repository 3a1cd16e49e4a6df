/*
 * Shows bonus transactions in a list, one row per item. Each row gets an icon and a label picked
 * from the server type code, a formatted time and a signed amount. Pages are added through
 * addTransactions, which keeps earlier rows, so the list only grows. There is a single view type,
 * and every row is bound the same way.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.TransactionType
import com.gartebex.model.Transaction
import com.gartebex.util.hide
import com.gartebex.util.show
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.item_history_transaction_row.view.*
import java.math.BigDecimal
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class BonusHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list, filled only by addTransactions and never cleared here.
     */
    private val transactions = arrayListOf<Transaction>()

    /**
     * Appends rather than replaces, then redraws every row; an empty list still causes a full
     * redraw.
     */
    fun addTransactions(transactionList: ArrayList<Transaction>) {
        transactions.addAll(transactionList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = transactions.size

    class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TransactionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_history_transaction_row, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder only ever creates TransactionViewHolder.
         */
        val viewHolder = holder as TransactionViewHolder
        val transaction = transactions[position]
        viewHolder.itemView.run {

            // Server transaction code to its display type
            val transactionType = when (transaction.type) {
                // Any code not listed here, zero included, falls to UNDEFINE, so the icon and
                // label lookups below always receive a type.
                11 -> TransactionType.PLUS_FOR_RIDE_TO_CLIENT
                12 -> TransactionType.PLUS_FOR_RIDE_TO_DRIVER
                13 -> TransactionType.PLUS_FOR_RIDE_TO_CLIENT_FROM_FRIEND
                14 -> TransactionType.PLUS_FOR_RIDE_TO_DRIVER_FROM_FRIEND
                23 -> TransactionType.MINUS_FOR_RIDE
                24 -> TransactionType.PLUS_AT_THE_DISCRETION_TAXI_SERVICE
                25 -> TransactionType.MINUS_AT_THE_DISCRETION_TAXI_SERVICE
                26 -> TransactionType.FINE_FOR_DENIED_RIDE
                else -> TransactionType.UNDEFINE
            }

            rowHistoryTransactionImageView.setImageResource(transactionType.iconId)

            rowHistoryTransactionDateTextView.text =
                try {
                    // Joda formats with the default locale, so the month is a full name in that
                    // language. If DateTime cannot be built from the value or printing fails, the
                    // row shows an empty date instead of failing the bind.
                    DateTimeFormat.forPattern("d MMMM HH:mm:ss")
                        .print(DateTime(transaction.date))
                } catch (e: Throwable) {
                    ""
                }

            rowHistoryTransactionTypeTextView.setText(transactionType.messageId)
            // Only strictly positive amounts use the plus views. Zero and negatives use the minus
            // views with no sign added, so -5 shows as "-5" and 0 as "0".
            if (transaction.amount > BigDecimal(0)) {
                rowHistoryTransactionPlusTextView.text = "+${transaction.amount}"
                // Both pairs are toggled in each branch because rows are recycled: a holder last
                // bound to a negative amount would otherwise keep its minus views visible.
                rowHistoryTransactionMinusTextView.hide()
                rowHistoryTransactionMinusView.hide()
                rowHistoryTransactionPlusTextView.show()
                rowHistoryTransactionPlusView.show()
            } else {
                rowHistoryTransactionMinusTextView.text = "${transaction.amount}"
                rowHistoryTransactionPlusTextView.hide()
                rowHistoryTransactionPlusView.hide()
                rowHistoryTransactionMinusTextView.show()
                rowHistoryTransactionMinusView.show()
            }
        }
    }

}

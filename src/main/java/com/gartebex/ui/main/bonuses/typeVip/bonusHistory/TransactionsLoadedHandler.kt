/*
 * Forwards the mapped first transaction page to the presenter, where an empty list is ignored.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import com.gartebex.model.Transaction

internal class TransactionsLoadedHandler(private val presenter: BonusHistoryPresenter) :
    (List<Transaction>) -> Unit {
    override fun invoke(transactions: List<Transaction>) =
        presenter.showTransactions(transactions)
}

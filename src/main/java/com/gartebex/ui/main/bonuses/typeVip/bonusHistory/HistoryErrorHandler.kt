/*
 * Passes a failed loyalty-days request to the presenter, which logs it and opens the fail screen.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

internal class HistoryErrorHandler(private val presenter: BonusHistoryPresenter) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = presenter.showTransactionsError(e)
}

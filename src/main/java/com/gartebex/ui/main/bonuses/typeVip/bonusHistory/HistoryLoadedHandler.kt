package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import com.gartebex.model.DayStat

/**
 * Callable success handler that passes the mapped DayStat list to the presenter.
 */
internal class HistoryLoadedHandler(private val presenter: BonusHistoryPresenter) :
    Function1<List<DayStat>, Unit> {
    override fun invoke(transactions: List<DayStat>) = presenter.showHistoryItems(transactions)
}

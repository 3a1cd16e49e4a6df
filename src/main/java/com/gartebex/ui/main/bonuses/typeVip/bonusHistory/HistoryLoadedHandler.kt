package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import com.gartebex.model.ResultDayStat

/**
 * Callable success handler that passes the mapped ResultDayStat list to the presenter.
 */
internal class HistoryLoadedHandler(private val presenter: BonusHistoryPresenter) :
    Function1<List<ResultDayStat>, Unit> {
    override fun invoke(transactions: List<ResultDayStat>) = presenter.showHistoryItems(transactions)
}

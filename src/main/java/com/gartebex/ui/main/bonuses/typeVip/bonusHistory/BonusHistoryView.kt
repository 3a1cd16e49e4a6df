package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import com.gartebex.model.ResultDayStat
import com.gartebex.model.Transaction
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * AddToEndSingleStrategy keeps only the latest call of each method, so a re-attached view replays
 * the last button images, summaries and history.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface BonusHistoryView : MvpView {
    fun setButtonImages(isPreviousDisabled: Boolean, isNextDisabled: Boolean)
    fun showSummaries(summaries: ArrayList<Transaction>)
    fun showHistory(dayStats: ArrayList<ResultDayStat>)
}

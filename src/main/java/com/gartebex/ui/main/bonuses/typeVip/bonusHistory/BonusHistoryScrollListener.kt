/*
 * Requests the next transaction page when a scroll state change finds the list at its end. A flag
 * on BonusHistoryFragment is set once the second-to-last row is visible and cleared when the last
 * row is reached, so each approach to the bottom fires one request. With 20 rows, seeing row 18
 * arms it and row 19 loads.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BonusHistoryScrollListener(private val fragment: BonusHistoryFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        val llm = recyclerView.layoutManager as LinearLayoutManager
        val isLastItemReached = llm.findLastVisibleItemPosition() == llm.itemCount - 1

        if (llm.findLastVisibleItemPosition() == llm.itemCount - 2) {
            BonusHistoryFragment.visibleFlag = true
        }

        if (BonusHistoryFragment.visibleFlag && isLastItemReached) {
            BonusHistoryFragment.visibleFlag = false
            fragment.presenter.loadTransactions()
        }

    }
}

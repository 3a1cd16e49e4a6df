/*
 * Drives the bonus history screen. On first attach it requests the first transaction page and the
 * per-day loyalty stats, and sends either failure to a fail screen. Transaction pages go to the
 * view, and the last item's offset becomes the key for the next request, which the scroll listener
 * starts via loadTransactions. Day stats are kept sorted in loadedItems and shown one year-month
 * group at a time. The cursor fields mark that group, and loadNewerPage and loadOlderPage move it.
 * Both do nothing until showHistoryItems has filled loadedItems.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import com.gartebex.geo.ModelMapper
import com.gartebex.model.ResultDayStat
import com.gartebex.model.Transaction
import com.gartebex.domain.usecase.ProfileApi
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.BonusInfoScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.util.isConnectionError
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class BonusHistoryPresenter(private val loyaltyProgramUseCase: ProfileApi,
                            private val router: Router) : BasePresenter<BonusHistoryView>() {

    /**
     * Offset of the last transaction shown, passed to getTransactions as the paging key; zero until
     * the first non-empty page arrives.
     */
    private var lastTransactionId: Long = 0
    /**
     * cursorYear/cursorMonth hold the year and month of the group now on screen; both start at
     * zero.
     */
    private var cursorYear = 0
    private var cursorMonth = 0
    /**
     * All day stats from the last load, sorted ascending by year then month. They are replaced as
     * a whole on each non-empty load and read by the paging checks.
     */
    private val loadedItems = ArrayList<ResultDayStat>()

    /**
     * Success path of the first page: an empty page keeps the key at zero and sends nothing to the
     * view.
     */
    fun showTransactions(transactions: List<Transaction>) {
        if (transactions.isNotEmpty()) {
            lastTransactionId = transactions.last().offset
            viewState.showSummaries(transactions as ArrayList<Transaction>)
        }
    }

    fun showTransactionsError(e: Throwable) {
        timber.log.Timber.e(e)
        // Replaces this screen with the fail screen rather than stacking it, passing whether the
        // error counts as a connection failure.
        router.replaceScreen(FailScreen(FailScreenData("bonusesTypeVipFragment", isConnectionError = e.isConnectionError())))
    }

    fun showBonusHistoryError(e: Throwable) {
        timber.log.Timber.e(e)
        router.replaceScreen(FailScreen(FailScreenData("bonusesTypeVipFragment", isConnectionError = e.isConnectionError())))
    }

    /**
     * Like showTransactions, an empty page leaves the paging key and the view untouched.
     */
    fun showTransactionsPage(transactions: ArrayList<Transaction>) {
        if (transactions.isEmpty()) return
        lastTransactionId = transactions.last().offset
        viewState.showSummaries(transactions)
    }

    fun showHistoryItems(items: List<ResultDayStat>) {
        if (items.isNotEmpty()) {
            val sortedItems = items as ArrayList<ResultDayStat>
            // Sorts the passed list in place so the newest year-month sits last, and the cursor
            // starts on that group. Example: stats for (Y,11), (Y+1,1) and (Y+1,1) put the cursor
            // on (Y+1,1) and show those two rows.
            sortedItems.sortWith(compareBy({ it.year }, { it.month }))
            loadedItems.clear()
            loadedItems.addAll(sortedItems)

            cursorYear = sortedItems.last().year
            cursorMonth = sortedItems.last().month

            val historyItems = ArrayList<ResultDayStat>()
            for (i in sortedItems) {
                if (i.year == cursorYear && i.month == cursorMonth) historyItems.add(i)
            }
            viewState.showHistory(historyItems)
            // Tells the view whether the older and newer directions are exhausted. It is computed
            // after the cursor is set, so the buttons match the group now shown.
            viewState.setButtonImages(hasNoOlderItems(), hasNoNewerItems())
        }
    }

    /**
     * True when no loaded stat lies after the cursor; with nothing loaded it is also true.
     */
    private fun hasNoNewerItems(): Boolean =
        loadedItems.filter { (it.year >= cursorYear && it.month > cursorMonth) || it.year > cursorYear }.isEmpty()

    private fun hasNoOlderItems(): Boolean =
        loadedItems.filter { (it.year <= cursorYear && it.month < cursorMonth) || it.year < cursorYear }.isEmpty()

    fun goBack() = router.exit()

    fun openBonusInfo() = router.navigateTo(BonusInfoScreen())

    fun loadTransactions() {
        // Passes the current offset, so each call asks for the page after the last one shown. The
        // mapped result then goes through the same empty check as the first page.
        subscribe(loyaltyProgramUseCase.getTransactions(lastTransactionId), { list: ArrayList<com.gartebex.dto.Transaction> ->
            showTransactionsPage(list.mapTo(ArrayList()) { ModelMapper.toUiTransaction(it) })
        }) { e: Throwable -> showBonusHistoryError(e) }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Null asks for the first transaction page. The two requests are independent, and either
        // may finish first.
        subscribe(
            loyaltyProgramUseCase.getTransactions(null).map(TransactionMapper),
            TransactionsLoadedHandler(this),
            TransactionsErrorHandler(this)
        )

        subscribe(
            loyaltyProgramUseCase.getLoyaltyDays().map(HistoryItemMapper),
            HistoryLoadedHandler(this),
            HistoryErrorHandler(this)
        )
    }

    fun loadNewerPage() {

        // Keeps the cursor fixed at the newest group, and also returns when nothing has been
        // loaded yet.
        if (hasNoNewerItems()) return

        var result = loadedItems.filter {
            (it.year == cursorYear && it.month > cursorMonth) || it.year > cursorYear
        }
        result = result.sortedWith(compareBy({ it.year }, { it.month }))

        // Записываем курсор (следующие от upper в порядке возврастания year,month)
        val historyItems = ArrayList<ResultDayStat>()
        if (result.isNotEmpty()) {
            // After the ascending sort, first() is the nearest newer month. Example: with groups
            // in months 3, 5 and 8 of one year and the cursor on 5, the cursor moves to 8.
            cursorYear = result.first().year
            cursorMonth = result.first().month

            result.forEach {
                if (it.year == cursorYear && it.month == cursorMonth)
                    historyItems.add(it)
            }
        }
        viewState.showHistory(historyItems)
        viewState.setButtonImages(hasNoOlderItems(), hasNoNewerItems())
    }

    fun loadOlderPage() {

        if (hasNoOlderItems()) return

        var result = loadedItems.filter {
            (it.year == cursorYear && it.month < cursorMonth) || it.year < cursorYear
        }
        result = result.sortedWith(compareBy({ it.year }, { it.month }))

        // Записываем курсор (следующие от upper в порядке возрастания year,month)
        val historyItems = ArrayList<ResultDayStat>()
        if (result.isNotEmpty()) {
            // After the ascending sort, last() is the nearest older month. In the same example,
            // the cursor moves from 5 to 3, or from 8 to 5.
            cursorYear = result.last().year
            cursorMonth = result.last().month

            result.forEach {
                if (it.year == cursorYear && it.month == cursorMonth)
                    historyItems.add(it)
            }
        }
        viewState.showHistory(historyItems)
        viewState.setButtonImages(hasNoOlderItems(), hasNoNewerItems())
    }
}

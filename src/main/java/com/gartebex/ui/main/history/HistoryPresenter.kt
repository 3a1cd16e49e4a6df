/*
 * Loads the order history in pages of 10 from TicketApi, and each non-empty page is added to the
 * view. The loading, endReached and page fields sequence the requests. The first view attach
 * starts the first load, and any later call that finds a load in progress or the end reached does
 * nothing. A failed request opens the fail screen tagged "historyFragment".
 */
package com.gartebex.ui.main.history

import com.gartebex.domain.usecase.TicketApi
import com.gartebex.model.ShortOrderInfo
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.HistoryDetailsScreen
import com.gartebex.ui.navigation.showFailScreen
import com.gartebex.util.isConnectionError
import moxy.InjectViewState
import java.util.concurrent.TimeUnit

@InjectViewState
class HistoryPresenter(
        private val router: ru.terrakok.cicerone.Router,
        private val historyUseCase: TicketApi
) : BasePresenter<HistoryView>() {

    /**
     * Guards against overlapping requests; it is cleared after an error and stays true after an
     * empty page, which blocks further loads.
     */
    private var loading: Boolean = false
    /**
     * Set by the first empty page and never reset, so no further pages are requested after that.
     */
    private var endReached: Boolean = false
    /**
     * Offset passed to getOrderHistory, advanced by 10 per non-empty page: 0, 10, 20.
     */
    private var page: Int = 0

    /**
     * Clearing loading lets a later loadNextPage retry the same offset, because page is left
     * unchanged on error.
     */
    private fun onLoadError(e: Throwable) {
        loading = false
        timber.log.Timber.e(e)
        showFailScreen(
                FailScreenData(
                        "historyFragment",
                        isConnectionError = e.isConnectionError()
                ),
                router
        )
    }

    private fun onPageLoaded(list: List<ShortOrderInfo>) {
        if (list.isEmpty()) endReached = true
        else {
            page += 10
            viewState.showHistory(list)
            loading = false
        }
    }

    fun loadNextPage() {
        if (loading || endReached) return
        loading = true
        // Each result is delayed by 150 ms before it is delivered.
        subscribe(historyUseCase.getOrderHistory(page)?.delay(150, TimeUnit.MILLISECONDS), {
            // A null list is treated as empty and null entries are dropped, so a page made only of
            // nulls also ends paging.
            onPageLoaded(it.orEmpty().filterNotNull())
        }, {
            onLoadError(it)
        })
    }

    fun openDetails(shortOrderInfo: ShortOrderInfo) {
        router.navigateTo(HistoryDetailsScreen(shortOrderInfo))
    }

    fun goBack() {
        router.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A load starts here only while no page has yet been counted.
        if (page == 0) loadNextPage()
    }
}

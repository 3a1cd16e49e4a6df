/*
 * Loads the address list for one tab and pushes it to the view. The fragment calls initArguments
 * first; on the first view attach the tab type picks a source Single. Its result is delayed 150 ms
 * and passed to showAddresses together with the stored screen key and tab type, while errors are
 * only logged through Timber.
 */
package com.gartebex.ui.main.geocodingScreen.tabGeocoding

import com.gartebex.domain.usecase.Authorization
import com.gartebex.domain.usecase.RouteApi
import com.gartebex.domain.usecase.TicketApi
import com.gartebex.domain.usecase.impl.GeocodingUseCaseImpl
import com.gartebex.model.ClientAddress
import com.gartebex.ui.common.base.BasePresenter
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import moxy.InjectViewState

@InjectViewState
class TabGeocodingPresenter internal constructor(
        private val historyUseCase: TicketApi,
        private val myAddressesUseCase: RouteApi,
        private val geocodingUseCase: Authorization)
    : BasePresenter<TabGeocodingView>() {

    private var screenKey: String? = null
    private var tabType: Int? = null
    private var needSearchOnMap: Boolean = true

    fun initArguments(screenKey: String?, tabType: Int?, needSearchOnMap: Boolean) {
        this.screenKey = screenKey
        this.tabType = tabType
        this.needSearchOnMap = needSearchOnMap
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // onFirstViewAttach runs once per presenter, so a null tab type at that point means no
        // list is ever loaded for this presenter.
        val tabType = tabType ?: return
        val addressListObservable: Single<List<ClientAddress>>
        when (tabType) {
            // Tab 0 needs the injected object to be a GeocodingUseCaseImpl; tab 1 reads
            // orderHistoryAddresses and tab 2 getMyAddressesForSearch.
            0 -> addressListObservable = (geocodingUseCase as GeocodingUseCaseImpl).addresses
            1 -> addressListObservable = historyUseCase.orderHistoryAddresses
            2 -> addressListObservable = myAddressesUseCase.getMyAddressesForSearch()
            else -> return
        }

        subscribe(addressListObservable
                .delay(150, TimeUnit.MILLISECONDS),
                { pushAddresses(this, it) },
                { timber.log.Timber.e(it) })
    }

    companion object {
        /**
         * The stored tabType travels with the list so the fragment can pick the row icon, for
         * example 1 gives the history icon.
         */
        private fun pushAddresses(presenter: TabGeocodingPresenter, addressList: List<ClientAddress>) {
            presenter.viewState.showAddresses(presenter.screenKey, presenter.tabType, addressList)
        }
    }

    fun isNeedSearchOnMap(): Boolean {
        return needSearchOnMap
    }
}

/*
 * Loads the user's orders when a view attaches or the user pulls to refresh, then decides where to
 * go. With no orders it replaces the navigation stack with an order-creation screen. Otherwise it
 * hands the list to the view, together with a click handler that opens the chosen order. The
 * loadInProgress flag stops a second load from starting while one is still running.
 */
package com.gartebex.ui.main.ordersList

import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.data.repository2.SettingsStore
import com.gartebex.geo.ModelMapper
import com.gartebex.model.ShortOrderInfo
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.DepartureMapScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import com.gartebex.ui.navigation.OrderProcessingScreen
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class OrdersListPresenter(
    private val orderProcessingUseCase: OrderSessionApi,
    private val appSettingsUseCase: SettingsStore,
    private val router: Router
) : BasePresenter<OrdersListView>() {

    private var loadInProgress = false
    private var shortOrders = listOf<ShortOrderInfo>()

    override fun attachView(view: OrdersListView?) {
        super.attachView(view)
        // Each attach triggers a new load, including a return to this screen.
        loadOrders()
    }

    private fun loadOrders() {
        if (!loadInProgress) {
            loadInProgress = true
            if (shortOrders.isEmpty())
                // The result is held back 150 ms before it is handled.
                subscribe(orderProcessingUseCase.getShortOrders()
                    .delay(
                    150,
                    TimeUnit.MILLISECONDS
                ), {
                    // Null lists and null entries are dropped before mapping, so a null or empty
                    // response takes the no-orders route.
                    handleOrders(it.orEmpty().filterNotNull().map { ModelMapper.toUiOffer(it) })
                }, {
                    timber.log.Timber.e(it)
                    // On failure the flag is cleared, so a later refresh can try again.
                    loadInProgress = false
                    viewState.hideRefreshing()
                })
            else {
                handleOrders(shortOrders)
                shortOrders = listOf()
            }
        }
    }

    private fun handleOrders(list: List<ShortOrderInfo>) {
        viewState.hideRefreshing()
        if (list.isEmpty()) {
            // No orders yet: go straight to order creation
            if (appSettingsUseCase.isDarkThemeEnabled())
                // Which creation screen opens depends on isDarkThemeEnabled; the same choice is
                // made in onAddOrderClicked.
                router.newRootScreen(OneScreenOrderCreation())
            else
                router.newRootScreen(DepartureMapScreen())
        } else {
            viewState.showOrders(list) {
                router.navigateTo(OrderProcessingScreen(it.id))
            }
            loadInProgress = false
        }
    }

    fun onAddOrderClicked() {
        if (appSettingsUseCase.isDarkThemeEnabled())
            router.navigateTo(OneScreenOrderCreation())
        else
            router.navigateTo(DepartureMapScreen())

    }

    fun onRefresh() {
        loadOrders()
    }
}

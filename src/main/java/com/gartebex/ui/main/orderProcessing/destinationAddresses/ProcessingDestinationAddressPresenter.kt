/*
 * Keeps the destination route of an order being processed. The route itself lives in the
 * OrderSessionApi use case, which this presenter seeds, edits and reads. setOrderData stores a
 * copy of the starting addresses and also writes them into the use case, after which moves and
 * removals change only the use case. On save the two are compared, and the route is sent only when
 * it differs.
 */
package com.gartebex.ui.main.orderProcessing.destinationAddresses

import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.model.ClientAddress
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.AddressDestinationScreen
import com.gartebex.ui.navigation.GeocodingScreenData
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.functions.Consumer
import moxy.InjectViewState

@InjectViewState
class ProcessingDestinationAddressPresenter(
    private val orderProcessingUseCase: OrderSessionApi,
    private val router: ru.terrakok.cicerone.Router,
) : BasePresenter<DestinationAddressesView>() {

    override fun attachView(view: DestinationAddressesView) {
        super.attachView(view)
        // Null entries in the use case's route are dropped before display.
        viewState.showRoute(orderProcessingUseCase.getRouteAddresses().mapNotNull { it?.address })
    }

    fun moveAddress(position1: Int, position2: Int) {
        orderProcessingUseCase.moveRouteAddress(position1, position2)
    }

    fun removeAddress(position: Int) {
        orderProcessingUseCase.removeRouteAddressAt(position)
    }

    fun openAddAddress() {
        router.navigateTo(
            AddressDestinationScreen(
                GeocodingScreenData(
                    "processingAddressDestinationFragment",
                    "processingDestinationAddressesFragment",
                    false,
                ),
            )
        )
    }

    private var addresses = ArrayList<ClientAddress>()
    private var orderId: Long = 0

    fun setOrderData(orderId: Long, addresses: List<ClientAddress>) {
        this.orderId = orderId
        // A copy, so this list stays as given for the comparison in saveAddresses while the use
        // case's route is edited.
        this.addresses = ArrayList<ClientAddress>(addresses)
        orderProcessingUseCase.setRouteAddresses(addresses)
    }

    fun saveAddresses() {
        val currentOrders = orderProcessingUseCase.getRouteAddresses().toTypedArray()
        val newList = addresses.toTypedArray()
        // contentEquals compares element by element in order, so a moved or removed address counts
        // as a change. An unchanged route exits without any request.
        if (!newList.contentEquals(currentOrders)) {
            // The screen exits only after the send succeeds. Errors are only logged and leave it
            // open, and a null from sendRoute subscribes to nothing and also leaves it open.
            orderProcessingUseCase.sendRoute(orderId)
                ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe({ router.exit() }, ErrorLogConsumer)
                ?.apply {
                    disposables += this
                }
        } else {
            router.exit()
        }
    }

    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            timber.log.Timber.e(throwable)
        }
    }
}

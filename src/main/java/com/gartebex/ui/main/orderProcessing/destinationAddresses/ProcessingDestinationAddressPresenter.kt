package com.gartebex.ui.main.orderProcessing.destinationAddresses

import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.models.ui.ClientAddress
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.AddressDestinationScreen
import com.gartebex.ui.navigation.GeocodingScreenData
import com.theartofdev.edmodo.cropper.i_2
import h.b.b0.f_2
import moxy.InjectViewState

@InjectViewState
class ProcessingDestinationAddressPresenter(
    private val orderProcessingUseCase: OrderSessionApi,
    private val router: n.a.a.f_2,
) : BasePresenter<DestinationAddressesView>() {

    override fun attachView(view: DestinationAddressesView) {
        super.attachView(view)
        // Shows the use case's current list, so edits made while detached appear on reattach.
        viewState.showRoute(orderProcessingUseCase.orders.map { it.address })
    }

    fun moveAddress(position1: Int, position2: Int) {
        orderProcessingUseCase.setRange(position1, position2)
    }

    fun removeAddress(position: Int) {
        orderProcessingUseCase.setTab(position)
    }

    fun openAddAddress() {
        router.f(
            AddressDestinationScreen(
                GeocodingScreenData(
                    targetScreenKey = "processingAddressDestinationFragment",
                    returnScreenKey = "processingDestinationAddressesFragment",
                    false,
                ),
            )
        )
    }

    private var addresses = ArrayList<ClientAddress>()
    private var orderId: Long = 0

    fun setOrderData(orderId: Long, addresses: List<ClientAddress>) {
        this.orderId = orderId
        // A copy of the list as it was on entry, used to tell in saveAddresses whether anything
        // changed.
        this.addresses = ArrayList<ClientAddress>(addresses)
        orderProcessingUseCase.orders = addresses
    }

    fun saveAddresses() {
        val currentOrders = orderProcessingUseCase.orders.toTypedArray()
        val newList = addresses.toTypedArray()
        // contentEquals compares in order, so [A, B] against [B, A] counts as a change; an
        // unchanged list just leaves the screen.
        if (!newList.contentEquals(currentOrders)) {
            orderProcessingUseCase.deleteDraft(orderId)
                .j(h.b.i0.a.c())
                .g(h.b.z.a.a.a())
                .h({ router.d() }, ErrorLogConsumer)
                .apply {
                    // Added to disposables so the request is released with the presenter.
                    i_2.B(disposables, this)
                }
        } else {
            router.d()
        }
    }

    private object ErrorLogConsumer : f_2<Throwable> {
        override fun accept(p1: Throwable) {
            o.a.a.b(p1)
        }
    }
}

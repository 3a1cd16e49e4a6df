/*
 * Backs a screen for editing an address's details (the `ClientAddress.Details` value) and saving
 * them. It works in one of two modes, set by whichever of `setClientAddress` or `setOrderId` was
 * called last. In order mode, `loadOrder` fetches the order, fills the address from the first
 * route point, and keeps reloading through the tracker callback and bus events. Once the order
 * leaves states 1, 2 and 7, the screen is replaced with the order-processing screen. In address
 * mode, details are stored through `orderUseCase` instead of the order session.
 */
package com.gartebex.ui.main.addressDetails

import com.gartebex.model.ClientAddress
import com.gartebex.storage.MyAddressRoomModel
import com.gartebex.geo.toNetworkPlace
import com.gartebex.tracking.IdHolder
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.Order
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.domain.usecase.RouteApi
import com.gartebex.mapicons.MessageDialog.ProgressTrackerBuilder
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.util.isConnectionError
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class AddressDetailsEditPresenter(private val router: Router,
                                  private val rxBusCommon: RxBusCommon,
                                  private val profileUseCase: Order,
                                  private val orderUseCase: AppStateStore,
                                  private val myAddressesUseCase: RouteApi,
                                  private val orderProcessingUseCase: OrderSessionApi) : BasePresenter<AddressDetailsView>() {

    /**
     * In order mode this is non-null and `clientAddress` is filled from the loaded order;
     * `setClientAddress` sets it back to null.
     */
    private var orderId: Long? = null
    private var clientAddress: ClientAddress? = null

    /**
     * Guards against overlapping `loadOrder` requests: a call made while one is in flight is
     * dropped rather than queued.
     */
    private var loading = false

    private fun openFailScreen(throwable: Throwable) {
        timber.log.Timber.e(throwable)
        // This screen hides the keyboard while leaving, unlike openFailScreenForError, which also
        // passes the connection-error flag.
        viewState.hideKeyboard()
        // In address mode `orderId` is null here, so the fail screen gets no order id.
        val failScreenData = FailScreenData("addressDetailsEditFragment", orderId)
        router.navigateTo(FailScreen(failScreenData))
    }

    private fun openFailScreenForError(throwable: Throwable) {
        timber.log.Timber.e(throwable)
        val networkConnection = throwable.isConnectionError()
        val data = FailScreenData("addressDetailsEditFragment", orderId, isConnectionError = networkConnection)
        router.navigateTo(FailScreen(data))
    }

    private fun loadOrder(orderId: Long) {
        // The guard checks the field, not the parameter, so after `setClientAddress` has cleared
        // `orderId` no load is started.
        if (!loading && this.orderId != null) {
            loading = true
            subscribeSingle(orderProcessingUseCase.loadOrderInfo(orderId), { orderInfo ->
                // The flag is reset as soon as a result or an error arrives, so later calls can load again.
                loading = false
                this.orderId?.let { orderId ->
                    when (orderInfo.stateId) {
                        // For states 1, 2 and 7 the screen stays and the tracker callback is
                        // registered again. Any other state leaves for order processing.
                        1, 2, 7 -> {
                            ProgressTrackerBuilder(2).apply {
                                onProjectId { loadOrder(orderId) }
                            }.start()
                            // The address is shown only on the first successful load, so later
                            // reloads do not call `showAddress` again.
                            if (clientAddress == null) {
                                clientAddress = orderInfo.route.first()
                                viewState.showAddress(clientAddress!!.details)
                                var name = clientAddress!!.address.name
                                // An empty name falls back to the full address; `setClientAddress`
                                // applies the same rule.
                                if (name.isEmpty()) name = clientAddress!!.address.fullAddress
                                viewState.showAddressName(name)
                            }
                        }
                        else -> router.replaceScreen(OrderProcessingScreen(orderId))
                    }
                }
            }, { error ->
                loading = false
                openFailScreenForError(error)
            })
        }
    }

    override fun attachView(view: AddressDetailsView) {
        super.attachView(view)
        // Load the order only if the tracker has no project id set
        if (ProgressTrackerBuilder(2).projectId == null) {
            // A reattached view reloads the order only when the tracker reports no project id.
            orderId?.let { loadOrder(it) }
        }
    }

    override fun detachView(view: AddressDetailsView) {
        super.detachView(view)
        ProgressTrackerBuilder(2).stop()
    }

    /**
     * In order mode this moves forward to order processing; in address mode it leaves the screen.
     */
    fun proceedToOrder() {
        orderId?.let {
            viewState.hideKeyboard()
            router.replaceScreen(OrderProcessingScreen(it))
        }
                ?: run {
                    router.exit()
                }
    }

    fun saveAddressDetails(details: ClientAddress.Details) {
        viewState.hideKeyboard()
        orderId?.let {
            // On failure the fail screen is opened without the connection-error flag. On success
            // the screen moves to order processing.
            subscribeSingle(orderProcessingUseCase.editSubmissionDetails(it, details), {
                proceedToOrder()
            }, { error ->
                openFailScreen(error)
            })
        } ?: run {
            // With no order, the details are handed to `orderUseCase` and the screen exits at
            // once.
            orderUseCase.setPickupDetails(details)
            proceedToOrder()
        }
    }

    fun saveToMyAddresses(details: ClientAddress.Details) {
        // Does nothing until an address is held, for example before the first order load has
        // filled it.
        clientAddress?.let {
            // The new details are written into the held address, so the saved model and any later
            // save see them. A failed save is only logged, and the view is not told.
            it.details = details
            subscribeCompletable(myAddressesUseCase.saveMyAddressRoomModel(MyAddressRoomModel(0L, "", it.address.toNetworkPlace(), it.details.flat,
                    it.details.entrance, it.details.comment, it.pickupPointId)), {
                viewState.onAddressSaved()
            }, { throwable ->
                timber.log.Timber.e(throwable)
            })
        }
    }

    fun setClientAddress(clientAddress: ClientAddress) {
        orderId = null
        this.clientAddress = clientAddress
        viewState.showAddress(clientAddress.details)
        var name = clientAddress.address.name
        if (name.isEmpty()) name = clientAddress.address.fullAddress
        viewState.showAddressName(name)
        // The add-to-my-addresses button is hidden only when the client is not signed in.
        if (!profileUseCase.isSignedIn()) {
            viewState.hideAddToMyAddressButton()
        }
    }

    fun setOrderId(orderId: Long) {
        this.orderId = orderId
        // Cleared so that the next successful load fills the address from the order's route.
        clientAddress = null
        loadOrder(orderId)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Polling and the bus subscription are set up only if `setOrderId` ran before the first
        // attach. Each `IdHolder` event on the bus reloads the order.
        orderId?.let { orderId ->
            ProgressTrackerBuilder(2).apply {
                onProjectId { loadOrder(orderId) }
            }.start()
            subscribeToBus(rxBusCommon, IdHolder::class.java, {
                loadOrder(orderId)
            })
        }
    }
}

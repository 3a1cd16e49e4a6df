/*
 * Drives the saved-address screen. It loads the addresses when a view attaches, stores the tapped
 * address in selectedAddress, and turns the actions sheet's choices into order state and
 * navigation. The departure and destination choices write the address into orderUseCase before
 * navigating. Actions on the selection do nothing until selectAddress has run. View calls go
 * through viewState, so Moxy can keep them for a view that is not attached.
 */
package com.gartebex.ui.main.myAddresses

import com.gartebex.model.MyAddress
import com.gartebex.model.OrderType
import com.gartebex.model.TypedRecord
import com.gartebex.geo.pointToLocation
import com.gartebex.geo.toNetworkTariff
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.Cacheable
import com.gartebex.domain.usecase.Receipt
import com.gartebex.domain.usecase.RouteApi
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.AddressDepartureScreen
import com.gartebex.ui.navigation.AddressDestinationScreen
import com.gartebex.ui.navigation.GeocodingScreenData
import com.gartebex.ui.navigation.MyAddressDetailsScreen
import com.gartebex.ui.navigation.MyAddressGeocodingScreen
import com.gartebex.ui.navigation.OrderCreationScreen
import com.gartebex.util.performActionAndNavigateTo
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class MyAddressPresenter(
    private val router: Router,
    private val myAddressesUseCase: RouteApi,
    private val locationUseCase: Cacheable,
    private val orderUseCase: AppStateStore,
    private val serviceUseCase: Receipt,
) : BasePresenter<MyAddressView>() {

    companion object {
        /**
         * Runs after a successful delete. It reads selectedAddress at that moment, removes that
         * roomId from the list and closes the sheet; with no selection it does nothing.
         */
        private fun onDeleteSucceeded(presenter: MyAddressPresenter) {
            presenter.selectedAddress?.let { address ->
                with(presenter.viewState) {
                    removeAddress(address.roomId)
                    hideActionsDialog()
                }
            }
        }

        /**
         * A "stub" kind only shows the record's note, or an empty message when the note is null.
         * Any other kind sets the tariff and navigates.
         */
        private fun handleServiceResponse(presenter: MyAddressPresenter, result: TypedRecord) {
            when (result.kind) {
                "stub" -> { presenter.viewState.showError(result.note ?: ""); Unit }
                else -> {
                    // The first item becomes the tariff; with an empty or null list, null is
                    // passed to setTariff.
                    result.items?.firstOrNull()?.let { it.toNetworkTariff() }
                        .also(presenter.orderUseCase::setTariff)

                    val mainInterface = result.header?.mainInterface
                    // the first order type goes straight to order creation
                    val screen = if (mainInterface == null || mainInterface.ordinal != 0) {
                        AddressDestinationScreen(
                            GeocodingScreenData(
                                "addressDestinationFragment",
                                "myAddressFragment",
                                mainInterface == OrderType.ADVANCED
                            )
                        )
                    } else {
                        OrderCreationScreen("myAddressFragment")
                    }

                    performActionAndNavigateTo(
                        router = presenter.router,
                        screen = screen,
                        action = ViewRefreshAction(presenter)
                    )
                }
            }
        }
    }

    override fun attachView(view: MyAddressView) {
        super.attachView(view)
        // Subscribes on every attach, so each re-attach requests the list again. Results go to
        // AddressesLoadedHandler and errors to ErrorLoggingHandler.
        subscribeTo(
            myAddressesUseCase.getMyAddresses(),
            AddressesLoadedHandler(this),
            ErrorLoggingHandler()
        )
    }

    /**
     * Set only by selectAddress and never cleared here, so later actions keep using the last
     * tapped address.
     */
    private var selectedAddress: MyAddress? = null

    fun openAddAddress() {
        // open the screen
        router.navigateTo(
            MyAddressGeocodingScreen(
                GeocodingScreenData(
                    screenKey = "myAddressGeocodingFragment",
                    previousScreenKey = "myAddressFragment"
                )
            )
        )
    }

    fun goBack() {
        // leave the current screen
        router.exit()
    }

    fun deleteAddress() {
        // Deletes by roomId; a failure only goes to ErrorLogger.
        selectedAddress?.let { address ->
            subscribeAndCall(
                myAddressesUseCase.deleteMyAddress(address.roomId),
                { onDeleteSucceeded(this) },
                ErrorLogger
            )
        }
    }

    fun selectAddress(address: MyAddress) {
        selectedAddress = address
        val clientAddress = address.clientAddress.address
        val title = address.name.takeIf { it.isNotBlank() } ?: clientAddress.title
        // A subtitle is sent only for an address with a street or a non-blank name. For example,
        // an unnamed address without a street gets its title alone.
        if (clientAddress.street != null || address.name.isNotBlank()) {
            val subtitle = clientAddress.subtitle
            viewState.showActionsDialog(title, subtitle)
        } else
            viewState.showActionsDialog(title, "")
    }

    fun chooseDeparture() {
        selectedAddress?.let { address ->
            address.clientAddress?.let {
                // When the address has a point, that point also becomes the current location.
                it.address.point?.let {
                    locationUseCase.currentLocation = it.pointToLocation()
                }
                // Route points are cleared and the pickup is replaced before the service info
                // request, whose result picks the next screen; request errors are only logged.
                orderUseCase.clearRoutePoints()
                orderUseCase.pickup = it
                subscribeTo(serviceUseCase.serviceInfo, { result -> handleServiceResponse(this, result) }, ThrowableLogger )
            }
        }
    }


    fun chooseDestination() {
        selectedAddress?.let { address ->
            address.clientAddress?.let {
                // Here the address becomes the only route point and the pickup is cleared, the
                // reverse of chooseDeparture.
                orderUseCase.clearRoutePoints()
                orderUseCase.clearPickup()
                orderUseCase.addRoutePoint(it)
                // For a "stub" service the departure step is skipped and order creation opens
                // directly.
                val screen = when (serviceUseCase.serviceKind) {
                    "stub" -> OrderCreationScreen("myAddressFragment")
                    else -> AddressDepartureScreen(
                        GeocodingScreenData(
                            "addressDepartureFragment",
                            "myAddressFragment",
                            false
                        )
                    )
                }
                performActionAndNavigateTo(router, screen) {
                    viewState.hideActionsDialog()
                }
            }
        }
    }

    fun openDetails() {
        // The sheet closes even when no address is selected, in which case nothing opens.
        viewState.hideActionsDialog()
        selectedAddress?.let {
            // open the screen
            router.navigateTo(
                MyAddressDetailsScreen(it)
            )
        }
    }
}

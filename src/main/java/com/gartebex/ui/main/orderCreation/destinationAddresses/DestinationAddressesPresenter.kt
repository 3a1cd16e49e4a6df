/*
 * Drives the destination list screen on top of the shared order state in AppStateStore. On each
 * view attach it sends the current route points along with two display flags. Drag moves and
 * removals are written back to the store. Choosing or adding an address navigates to the
 * destination search screen, with GeocodingScreenData naming both screens.
 */
package com.gartebex.ui.main.orderCreation.destinationAddresses

import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.Receipt
import com.gartebex.model.Address
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.AddressDestinationScreen
import com.gartebex.ui.navigation.GeocodingScreenData
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class DestinationAddressesPresenter(
    private val orderUseCase: AppStateStore,
    private val serviceUseCase: Receipt,
    private val router: Router)
    : BasePresenter<DestinationAddressesView>() {


    private fun buildGeocodingScreenData(): GeocodingScreenData = GeocodingScreenData("addressDestinationFragment", "destinationAddressesFragment")

    override fun attachView(view: DestinationAddressesView?) {
        super.attachView(view)
        // Names are shown only when the route is outside the pickup area. The last address may be
        // removed only when isNotAdvanced is true.
        viewState.showAddresses(orderUseCase.routePoints, !orderUseCase.isRouteInPickupArea(), serviceUseCase.isNotAdvanced())
    }

    fun moveAddress(fromPosition: Int, toPosition: Int) {
        orderUseCase.moveRoutePoint(fromPosition, toPosition)
    }

    fun removeAddress(position: Int) {
        //Check minimum one address rule
        if (orderUseCase.routePoints.size == 1 && !serviceUseCase.isNotAdvanced()) return

        orderUseCase.removeRoutePointAt(position)
    }

    fun goBack() {
        router.exit()
    }

    fun onAddressSelected(address: Address){
        val bundle = buildGeocodingScreenData()
        // indexOf matches by equals and returns the first match, or -1 when the address is not
        // among the route points.
        bundle.currentAddressPosition = orderUseCase.routePoints.indexOf(address)
        bundle.selectedAddress = address.fullName
        router.navigateTo(AddressDestinationScreen(bundle))
    }

    fun addAddress() {
        router.navigateTo(AddressDestinationScreen(buildGeocodingScreenData()))
    }
}

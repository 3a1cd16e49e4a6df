package com.gartebex.ui.common.map.mapImplementation

import com.gartebex.tracking.FareEstimate
import com.gartebex.tracking.RideRequest
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.Cacheable
import com.gartebex.domain.usecase.Receipt
import com.gartebex.domain.usecase.RouteApi
import com.gartebex.ui.common.map.MapPresenter

import moxy.InjectViewState

import ru.terrakok.cicerone.Router

@InjectViewState
class MapImplementationPresenter(
    myAddressesUseCase: RouteApi,
    private val rxBusCommon: RxBusCommon,
    router:Router,
    serviceUseCase:Receipt,
    locationUseCase:Cacheable
) : MapPresenter<MapImplementationView>(myAddressesUseCase,serviceUseCase,locationUseCase, rxBusCommon,router) {

    /**
     * Thin public entry that forwards to the base presenter's setMapCustomizing.
     */
    fun applyMapCustomizing(mapCustomizing: RideRequest) {
        setMapCustomizing(mapCustomizing)
    }

    /**
     * Draws what the request asks for: its stops as the route, and its drivers.
     */
    fun setMapCustomizing(mapCustomizing: RideRequest) {
        mapCustomizing.stops?.let { viewState.drawRoute(it, mapCustomizing.spacing) }
        mapCustomizing.options?.forEach { viewState.showDriver(it, mapCustomizing.isEnabled) }
    }

    /**
     * The screen key is set after the base setup in super.onFirstViewAttach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        setScreenKey("historyItemDetailsFragment")
        // The order details screen draws its route once the map is there.
        rxBusCommon.post(FareEstimate())
    }
}

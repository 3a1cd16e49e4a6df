/*
 * Handles the overlay's locate request: it reads the device location, stores it as the current
 * location and sends it to the view.
 */
package com.gartebex.ui.common.serviceNotSupported

import com.gartebex.domain.usecase.Cacheable
import com.gartebex.ui.common.base.BasePresenter

import moxy.InjectViewState

@InjectViewState
class ServiceNotSupportedPresenter(private val locationUseCase: Cacheable) : BasePresenter<ServiceNotSupportedView>() {


    fun requestLocation() {
        val deviceLocation = locationUseCase.deviceLocation
        // The location is stored before the view is told, so anything that reads currentLocation
        // afterwards gets the same value.
        locationUseCase.currentLocation = deviceLocation
        viewState.onLocationReceived(deviceLocation)
    }

}

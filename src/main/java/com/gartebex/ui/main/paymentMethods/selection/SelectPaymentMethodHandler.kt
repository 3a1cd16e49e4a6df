/*
 * Callback run after a payment choice: it maps the chosen preference, sets it on the current order
 * and saves it, publishes a RouteSegment event on the shared bus, then opens order processing.
 */
package com.gartebex.ui.main.paymentMethods.selection

import com.gartebex.geo.ModelMapper
import com.gartebex.geo.PreferenceItem
import com.gartebex.tracking.RouteSegment

internal class SelectPaymentMethodHandler(
    private val presenter: PaymentSelectionPresenter,
    private val paymentMethod: PreferenceItem
) : (Boolean) -> Unit {

    override fun invoke(isDetailsChanged: Boolean){
        // The preference is set on the order before being saved, and both happen before the bus
        // event and navigation.
        presenter.orderUseCase.setPaymentMethod(ModelMapper.toPreferencesPaymentMethod(paymentMethod))
        presenter.orderUseCase.savePaymentMethod(ModelMapper.toPreferencesPaymentMethod(paymentMethod))
        presenter.rxBusCommon.publish(RouteSegment())
        presenter.openOrderProcessing()
    }
}

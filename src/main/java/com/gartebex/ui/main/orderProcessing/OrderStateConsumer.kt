/*
 * Callback that forwards each ConnectionRef it receives to the presenter's onConnectionRef.
 */
package com.gartebex.ui.main.orderProcessing

import com.gartebex.model.ConnectionRef

internal class OrderStateConsumer(
    private val presenter: OrderProcessingPresenter,
) : (ConnectionRef) -> Unit {

    override fun invoke(connectionRef: ConnectionRef) {
        presenter.onConnectionRef(connectionRef)
    }
}

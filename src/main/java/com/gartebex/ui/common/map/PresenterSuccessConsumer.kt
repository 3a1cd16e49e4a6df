/*
 * A callback that passes a loaded address, which may be null, on to onAddressLoaded.
 */
package com.gartebex.ui.common.map

import com.gartebex.model.Address2

private class PresenterSuccessConsumer(private val presenter: MapPresenter<*>) : (Address2?) -> Unit {
    override fun invoke(address: Address2?) {
        presenter.onAddressLoaded(address)
    }
}

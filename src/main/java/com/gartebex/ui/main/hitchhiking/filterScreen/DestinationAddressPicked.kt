/*
 * Passes each destination entry the user picks to the fragment's presenter through
 * setDestinationAddress.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import com.gartebex.model.NamedEntry

class DestinationAddressPicked(private val fragment: HitchhikingFilterFragment) :
    (NamedEntry) -> Unit {
    override fun invoke(it: NamedEntry) {
        fragment.presenter.setDestinationAddress(it)
    }
}

/*
 * Passes each origin entry the user picks to the fragment's presenter through setOriginAddress.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import com.gartebex.model.NamedEntry

class OriginAddressPicked(private val fragment: HitchhikingFilterFragment) :
    (NamedEntry) -> Unit {
    override fun invoke(it: NamedEntry) {
        fragment.presenter.setOriginAddress(it)
    }
}

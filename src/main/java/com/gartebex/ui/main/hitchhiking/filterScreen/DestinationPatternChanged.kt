/*
 * Forwards every change of the destination search text to the presenter's searchDestination.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

class DestinationPatternChanged(private val fragment: HitchhikingFilterFragment) :
    (String) -> Unit {
    override fun invoke(it: String) {
        fragment.presenter.searchDestination(it)
    }
}

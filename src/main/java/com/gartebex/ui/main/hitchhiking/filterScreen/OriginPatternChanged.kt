/*
 * Forwards every change of the origin search text to the presenter's searchOrigin.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

class OriginPatternChanged(private val fragment: HitchhikingFilterFragment) :
    (String) -> Unit {
    override fun invoke(it: String) {
        fragment.presenter.searchOrigin(it)
    }
}

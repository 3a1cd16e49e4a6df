package com.gartebex.ui.main.slidingMenu

/**
 * Function0 that asks the owner's host presenter to open the hitchhiking filter.
 */
internal class OpenHitchhikingFilterAction(private val owner: HitchhikingFilterClickListener) : Function0<Unit> {
    override fun invoke() {
        owner.host.presenter.openHitchhikingFilter()
    }
}

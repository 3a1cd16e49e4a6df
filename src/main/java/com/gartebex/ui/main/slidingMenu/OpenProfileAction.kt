package com.gartebex.ui.main.slidingMenu

/**
 * Function0 that asks the owner's host presenter to open the profile.
 */
internal class OpenProfileAction(private val owner: ProfileClickListener) : Function0<Unit> {
    override fun invoke() {
        owner.host.presenter.openProfile()
    }
}

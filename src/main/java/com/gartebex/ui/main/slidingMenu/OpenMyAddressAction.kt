package com.gartebex.ui.main.slidingMenu

/**
 * Function0 that asks the owner's host presenter to open my address.
 */
internal class OpenMyAddressAction(private val owner: MyAddressClickListener) : Function0<Unit> {
    override fun invoke() {
        owner.host.presenter.openMyAddress()
    }
}

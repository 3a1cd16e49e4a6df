package com.gartebex.ui.main.slidingMenu

/**
 * Function0 that asks the owner's host presenter to open settings.
 */
internal class OpenSettingsAction(private val owner: SettingsClickListener) : Function0<Unit> {
    override fun invoke() {
        owner.host.presenter.openSettings()
    }
}

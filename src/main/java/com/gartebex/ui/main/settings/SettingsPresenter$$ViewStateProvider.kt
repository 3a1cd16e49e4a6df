// Stand-in for the Moxy-generated view-state provider of SettingsPresenter.
package com.gartebex.ui.main.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a fresh SettingsViewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = SettingsViewState()
}

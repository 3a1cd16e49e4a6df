// Stand-in for the Moxy-generated view-state provider of ProfilePresenter.
package com.gartebex.ui.main.profileScreen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy asks this class for the view state of ProfilePresenter.
 */
class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a fresh ProfileScreenViewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = ProfileScreenViewState()
}

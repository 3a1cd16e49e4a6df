// Stand-in for the Moxy-generated view-state provider of EditProfileNamePresenter.
package com.gartebex.ui.main.profileScreen.editProfileName

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditProfileNamePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a fresh ProfileNameViewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = ProfileNameViewState()
}

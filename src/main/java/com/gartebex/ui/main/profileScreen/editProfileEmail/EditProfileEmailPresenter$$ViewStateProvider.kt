// Stand-in for the Moxy-generated view-state provider of EditProfileEmailPresenter.
package com.gartebex.ui.main.profileScreen.editProfileEmail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call returns a fresh EditProfileEmailViewState.
 */
class `EditProfileEmailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = EditProfileEmailViewState()
}

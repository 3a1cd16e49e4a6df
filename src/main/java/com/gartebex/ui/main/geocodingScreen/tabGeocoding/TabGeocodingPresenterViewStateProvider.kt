/*
 * Gives Moxy a new TabGeocodingViewState, which records view commands for this presenter.
 */
package com.gartebex.ui.main.geocodingScreen.tabGeocoding

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TabGeocodingPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView>? {
        return TabGeocodingViewState()
    }
}

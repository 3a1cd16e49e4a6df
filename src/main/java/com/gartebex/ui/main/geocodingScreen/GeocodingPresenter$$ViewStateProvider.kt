/*
 * Gives Moxy a new GeocodingViewState each time a view state is requested for this presenter.
 */
package com.gartebex.ui.main.geocodingScreen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GeocodingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = GeocodingViewState()
}

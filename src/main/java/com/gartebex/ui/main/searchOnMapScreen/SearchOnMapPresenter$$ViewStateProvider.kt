/*
 * Returns a new SearchOnMapViewState from every getViewState call, giving Moxy the view state that
 * view commands pass through.
 */
package com.gartebex.ui.main.searchOnMapScreen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SearchOnMapPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SearchOnMapViewState()
    }
}

/*
 * Gives Moxy a new FilterScreenViewState for HitchhikingFilterPresenter on each request.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HitchhikingFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FilterScreenViewState()
}

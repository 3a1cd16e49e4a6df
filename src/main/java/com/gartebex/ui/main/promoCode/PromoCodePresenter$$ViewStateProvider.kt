// Stand-in for the Moxy-generated view-state provider of PromoCodePresenter.
package com.gartebex.ui.main.promoCode

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PromoCodePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a fresh PromoCodeViewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = PromoCodeViewState()
}

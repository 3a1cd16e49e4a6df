package com.gartebex.ui.main.timePicker

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives the presenter its view state, which records commands and replays them to the view.
 */
class `TimePickerPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a fresh TimePickerViewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = TimePickerViewState()
}

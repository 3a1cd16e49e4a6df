/*
 * No-argument action that only asks the presenter's view state to hide the keyboard.
 */
package com.gartebex.ui.main.geocodingScreen

class PresenterCloseAction(private val presenter: GeocodingPresenter) : () -> Unit {
    override fun invoke() {
        presenter.viewState.hideKeyboard()
    }
}

/*
 * Behaves the same as PresenterCloseAction: invoking it only hides the keyboard through the
 * presenter's view state.
 */
package com.gartebex.ui.main.geocodingScreen

class PresenterCloseAction2(private val presenter: GeocodingPresenter) : () -> Unit {
    override fun invoke() {
        presenter.viewState.hideKeyboard()
    }
}

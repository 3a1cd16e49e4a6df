/*
 * Handles a selected record by giving the presenter's router, via performActionAndExit, an action
 * that hides the keyboard through the view state.
 */
package com.gartebex.ui.main.geocodingScreen

import com.gartebex.model.TypedRecord
import com.gartebex.util.performActionAndExit

class AddressSelectedCallback(
    private val presenter: GeocodingPresenter
) : (TypedRecord) -> Unit {
    override fun invoke(p1: TypedRecord) {
        this.presenter.getRouter().performActionAndExit {
            presenter.viewState.hideKeyboard()
        }
    }
}

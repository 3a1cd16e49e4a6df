/*
 * Callback that passes each received driver list straight to the presenter's showDrivers.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import com.gartebex.model.Driver

class ListUpdateHandler (private val presenter: OneScreenOrderCreationPresenter) : (List<Driver>) -> Unit {
    override fun invoke(list: List<Driver>){
        presenter.showDrivers(list)
    }
}

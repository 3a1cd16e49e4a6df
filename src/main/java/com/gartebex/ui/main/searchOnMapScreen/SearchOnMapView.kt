/*
 * Declares the commands SearchOnMapPresenter sends to the map screen. Under
 * AddToEndSingleStrategy, Moxy keeps only the latest call of each command and replays the kept
 * calls to a view that attaches again.
 */
package com.gartebex.ui.main.searchOnMapScreen

import com.gartebex.ui.common.map.MapMvpView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SearchOnMapView : MapMvpView, MvpView {
    fun hideAddressField()
    fun setAddressText(note: String)
    fun disableConfirmButton()
    fun showAddressField()
    fun hideProgress()
    fun centerPin(mapWidth: Int, mapHeight: Int)
    fun showCenterPin()
    fun hideLocateMeButton()
    fun showLocateMeButton()
    fun showConfirmButton()
    fun showLoading()
    fun showAddressText(text: String)
    fun showAddressNotFound()
    fun hideLoading()
}

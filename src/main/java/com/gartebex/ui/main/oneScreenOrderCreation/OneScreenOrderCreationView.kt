/*
 * Declares the Moxy view commands for the map-based order creation screen. The interface default,
 * AddToEndSingleStrategy, keeps only the latest call of each command in the view state and replays
 * it when a view attaches. That way lasting UI state, such as addresses, distance, driver markers,
 * the toolbar and the pin position, comes back after the view is recreated. Commands marked
 * SkipStrategy are one-shot: they reach only a view that is attached at the time and are never
 * replayed. Dialogs, routes, markers, tariffs, pin visibility and button toggles must therefore be
 * issued again by the presenter.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.gartebex.geo.PaymentPreference.PreferenceItem
import com.gartebex.model.ClientAddress
import com.gartebex.model.GeoPoint
import com.gartebex.model.Driver
import com.gartebex.model.Tariff
import com.gartebex.ui.common.map.MapMvpView
import com.gartebex.ui.customView.MapPinState

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface OneScreenOrderCreationView : MapMvpView, MvpView {

    /**
     * Hide and show are separate commands, so each keeps its own latest call; whichever was called
     * more recently sits last in the queue and wins on replay.
     */
    fun hideAddAddressIcon()

    fun showAddAddressIcon()

    /**
     * Skipped, so the toast is not shown again after recreation; the presenter must call it
     * again.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showToastMessage(message: Int)

    /**
     * Pin visibility is skipped, so after recreation the presenter must call showPin or hidePin
     * again; only updatePinPosition is replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showPin()

    fun showDistance(distance: String)

    @StateStrategyType(SkipStrategy::class)
    fun hidePin()

    /**
     * One-shot, so a recreated view does not show a stale departure address again.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showDepartureAddress(clientAddress: ClientAddress)

    @StateStrategyType(SkipStrategy::class)
    fun showBonuses()

    fun hideCityAddress()

    @StateStrategyType(SkipStrategy::class)
    fun showPriceChangeDialog()

    fun setCityDestinationAddress(address: String)

    @StateStrategyType(SkipStrategy::class)
    fun showToBook()

    fun hideCityDestinationAddress()

    @StateStrategyType(SkipStrategy::class)
    fun disableButtons()

    @StateStrategyType(SkipStrategy::class)
    fun updateEstimate(tariffId: Long)

    /**
     * Replayed with the latest list only; an empty list replaces any earlier list in the state.
     */
    fun updateDriverMarkers(drivers: List<Driver>)

    @StateStrategyType(SkipStrategy::class)
    fun reloadTariffs()

    fun setCurrencySign(currencySign: String)

    fun hideMessage()

    @StateStrategyType(SkipStrategy::class)
    fun showGpsUnavailable()

    /**
     * Takes a string resource id, not text; likewise setDestinationTextColor takes a color
     * resource id, not a color value.
     */
    fun setDestinationAddress(@StringRes stringId: Int)

    @StateStrategyType(SkipStrategy::class)
    fun disableMyLocationButton()

    /**
     * The tariff list may be null here, unlike showTariffs.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showTariffDescriptionDialog(tariffs: List<Tariff>?, position: Int, currencySign: String)


    @StateStrategyType(SkipStrategy::class)
    fun activateButtons()

    fun setCommentCheckMarkVisible(visible: Boolean)

    /**
     * Replayed, so the last pin position comes back after the view is recreated.
     */
    fun updatePinPosition(x: Int, y: Int)

    fun toggleToolbar(isLoggedIn: Boolean)

    fun showHint(string: String)

    fun setDestinationTextColor(@ColorRes color: Int)

    @StateStrategyType(SkipStrategy::class)
    fun enableMyLocationButton()

    @StateStrategyType(SkipStrategy::class)
    fun hideOrderTimeDelay()

    /**
     * Pairs with showDistance as two separate commands; the more recent of the two is replayed
     * last.
     */
    fun hideDistance()
    @StateStrategyType(SkipStrategy::class)
    fun showTariffs(tariffs: List<Tariff>, position: Int, currencySign: String)

    fun showTitleText(@StringRes text: Int)

    fun showPaymentPreference(paymentPreference: PreferenceItem)

    @StateStrategyType(SkipStrategy::class)
    fun drawMarkers(points: List<GeoPoint>)

    @StateStrategyType(SkipStrategy::class)
    fun hideGpsInfo()

    @StateStrategyType(SkipStrategy::class)
    fun showToOrder()

    @StateStrategyType(SkipStrategy::class)
    fun showGeocodingUnavailable()


    @StateStrategyType(SkipStrategy::class)
    fun buildRoute(route: List<GeoPoint>)


    fun showDrivers()

    @StateStrategyType(SkipStrategy::class)
    fun setPinState(state: MapPinState)

    @StateStrategyType(SkipStrategy::class)
    fun openDrawer()

    @StateStrategyType(SkipStrategy::class)
    fun showAlertInDebtDialog()

    fun initToolbar(enabled: Boolean)

    fun setCostAndShortDescription(shortDescription: String?)

    fun showOptionsCount(count: String)

    /**
     * One-shot order time that is not replayed to a reattached view.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showOrderTimeDelay(timestamp: String)

    fun showDestinationAddresses(text: String, addressCount: Int)
}

/*
 * Declares the commands the departure-address map presenter sends to its screen: pin and marker
 * updates, toolbar, footer and address-layout visibility, messages, button locking, and GPS or
 * geocoding notices. Under Moxy's AddToEndSingleStrategy, the default here, the latest call of
 * each command is kept and replayed when a view reattaches. SkipStrategy commands reach only an
 * attached view and are never replayed.
 */
package com.gartebex.ui.main.departureAddressMapScreen

import androidx.annotation.StringRes
import com.gartebex.model.Driver
import com.gartebex.model.MyAddress
import com.gartebex.ui.common.map.MapMvpView
import com.gartebex.ui.customView.MapPinState
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface DepartureAddressMapView : MapMvpView, MvpView {

    fun updatePinPosition(x: Int, y: Int)

    fun toggleToolbar(isLoggedIn: Boolean)

    fun showFooter()

    fun hideFooter()

    fun showAddressLayout()

    fun showToolbar()

    fun showMessage(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setAddressName(addressName: String)

    fun unlockAcceptAndNavigationButtons()

    fun showLocationButton()

    fun showDriverMarkers()

    /**
     * Skipped so that recreating the view does not open the drawer again.
     */
    @StateStrategyType(SkipStrategy::class)
    fun openDrawer()

    fun hideAddressLayout()

    fun updateMarkerAddress()

    fun updateDriverMarkers(drivers: List<Driver>)

    /**
     * Skipped so the favorites list is shown once and not reopened on each reattach. The list may
     * be null.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showFavoriteAddresses(addresses: List<MyAddress>?)

    fun lockAcceptAndNavigationButtons()

    fun hideLocationButton()

    fun hideToolbar()

    fun hideMessage()

    @StateStrategyType(SkipStrategy::class)
    fun showGpsUnavailable()

    @StateStrategyType(SkipStrategy::class)
    fun hideGpsInfo()

    @StateStrategyType(SkipStrategy::class)
    fun showGeocodingUnavailable()

    /**
     * This shares its method name with showMessage(String), and AddToEndSingleStrategy uses that
     * name as its default tag, so in the saved state either overload replaces the other.
     */
    fun showMessage(@StringRes messageResourceId: Int)

    @StateStrategyType(SkipStrategy::class)
    fun disableMyLocationButton()

    fun startRegistrationArrowAnimations()

    @StateStrategyType(SkipStrategy::class)
    fun enableMyLocationButton()

    fun initToolbar(isMenu: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun setPinState(mapPinState: MapPinState)

    fun stopRegistrationArrowAnimations()
}

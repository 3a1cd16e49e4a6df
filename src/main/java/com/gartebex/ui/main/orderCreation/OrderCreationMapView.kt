/*
 * Declares the commands the order-creation presenter sends to its map screen through Moxy's view
 * state. By default AddToEndSingleStrategy applies: only the latest call of each method is stored,
 * and it is replayed when a view attaches or is recreated. Methods marked SkipStrategy are not
 * stored. They reach only a view attached at that moment, so dialogs and one-off events are not
 * shown again after recreation. A skipped call made while no view is attached is lost.
 */
package com.gartebex.ui.main.orderCreation

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.gartebex.model.ClientAddress
import com.gartebex.model.GeoPoint
import com.gartebex.model.Tariff
import com.gartebex.geo.PaymentPreference.PreferenceItem
import com.gartebex.ui.common.map.MapMvpView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface OrderCreationMapView : MapMvpView, MvpView {

    /**
     * One-shot order time, not restored after the view reattaches.
     */
    @StateStrategyType(SkipStrategy::class) fun showOrderTimeDelay(timestamp: String)

    @StateStrategyType(SkipStrategy::class) fun showDepartureAddress(clientAddress: ClientAddress)

    @StateStrategyType(SkipStrategy::class) fun showBonuses()

    /**
     * Kept under the default strategy, so a recreated view hides the city destination address
     * again.
     */
    fun hideCityDestinationAddress()

    @StateStrategyType(SkipStrategy::class) fun showPriceChangeDialog()

    fun hideAddAddressIcon()

    fun showToBook()

    /**
     * Takes a string resource id, not text, so the view resolves the message itself.
     */
    fun setDestinationAddress(@StringRes messageRes: Int)

    fun setCityDestinationAddress(address: String)

    fun showDistance(distance: String)

    /**
     * Skipped, so a recreated view gets no destination text or count until the presenter sends
     * them again.
     */
    @StateStrategyType(SkipStrategy::class) fun showDestinationAddresses(text: String, addressCount: Int)

    /**
     * The markers are not replayed on reattach, so a recreated view must be given them again.
     */
    @StateStrategyType(SkipStrategy::class)
    fun drawMarkers(points: List<GeoPoint>)

    /**
     * Kept and replayed on reattach. The matching disableMyLocationButton is skipped, so it
     * reaches only a view attached when it is sent.
     */
    fun enableMyLocationButton()

    @StateStrategyType(SkipStrategy::class)
    fun showToOrder()

    @StateStrategyType(SkipStrategy::class)
    fun hideCityAddress()

    override fun clearMap()

    @StateStrategyType(SkipStrategy::class)
    fun hideDistance()

    /**
     * The description and count are kept, so a recreated view shows the latest values.
     */
    fun setCostAndShortDescription(shortDescription: String?)

    fun showOptionsCount(count: String)

    /**
     * This and hideAddAddressIcon are stored as separate commands, and on reattach they replay in
     * the order they were sent.
     */
    fun showAddAddressIcon()

    /**
     * The tariff list may be null. The position and currency form are passed along with it.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showTariffDescriptionDialog(tariffs: List<Tariff>?,
                    currentTariffPosition: Int,
                    currencyForm: String)

    @StateStrategyType(SkipStrategy::class)
    fun updateTariffs(tariffs: List<Tariff>,
                      currentTariffPosition: Int,
                      currencyForm: String)

    @StateStrategyType(SkipStrategy::class)
    fun showGeocodingUnavailable()

    @StateStrategyType(SkipStrategy::class)
    fun showGpsUnavailable()

    fun setCommentCheckMarkVisible(visible: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun disableMyLocationButton()

    @StateStrategyType(SkipStrategy::class)
    fun hideOrderTimeDelay()

    @StateStrategyType(SkipStrategy::class)
    fun buildRoute(routePoints: List<GeoPoint>)

    @StateStrategyType(SkipStrategy::class)
    fun hideGpsInfo()

    /**
     * Skipped, so the in-debt dialog is shown once and does not reappear after recreation.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showAlertInDebtDialog()

    /**
     * Takes a color resource id rather than a resolved color. The last value is replayed to a
     * recreated view.
     */
    fun setStatusColor(@ColorRes color: Int)

    /**
     * Kept, so a recreated view shows the last payment preference it was given.
     */
    fun showPaymentPreference(paymentMethod: PreferenceItem)

    fun setCurrencySign(currencySign:String)

    /**
     * Skipped, so a reload requested while no view is attached is dropped.
     */
    @StateStrategyType(SkipStrategy::class)
    fun reloadTariffs()
}

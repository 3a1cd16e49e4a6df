/*
 * Drives an address search screen and decides what to do with the address the user picks. Typed
 * queries are trimmed and passed to geocodingUseCase, and results come back through
 * subscribeToAddresses to the view. A picked address is routed by screenData.screenKey into the
 * departure, destination, my-address or in-progress-order handling, each of which updates order
 * state and then navigates through the router. Call setScreenData before the view first attaches,
 * because onFirstViewAttach reads screenData to fill the field and buttons. currentAddress
 * connects onAddressSelected to a later onAddressConfirmed, and lastLocation, captured at first
 * attach, is restored on back.
 */
package com.gartebex.ui.main.geocodingScreen

import android.location.Location
import com.gartebex.geo.ModelMapper
import com.gartebex.model.ClientAddress
import com.gartebex.model.MyAddress
import com.gartebex.model.OrderType
import com.gartebex.model.TypedRecord
import com.gartebex.tracking.AddressWrapper
import com.gartebex.tracking.ClientAddressHolder
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.Authorization
import com.gartebex.domain.usecase.Cacheable
import com.gartebex.domain.usecase.Order
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.domain.usecase.Receipt
import com.gartebex.data.repository2.SettingsStore
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.DestinationAddressesScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.GeocodingScreenData
import com.gartebex.ui.navigation.MyAddressDetailsScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import com.gartebex.ui.navigation.OrderCreationScreen
import com.gartebex.ui.navigation.Screens
import com.gartebex.ui.navigation.SearchOnMapScreen
import com.gartebex.ui.navigation.SearchOnMapScreenData
import com.gartebex.util.isConnectionError
import com.gartebex.util.performActionAndBackTo
import com.gartebex.util.performActionAndExit
import com.gartebex.util.performActionAndNavigateTo
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import timber.log.Timber

@InjectViewState
class GeocodingPresenter(
    private val router: Router,
    private val serviceUseCase: Receipt,
    private val profileUseCase: Order,
    private val appSettingsUseCase: SettingsStore,
    private val orderUseCase: AppStateStore,
    private val orderProcessingUseCase: OrderSessionApi,
    private val rxBusCommon: RxBusCommon,
    private val locationUseCase: Cacheable,
    private val geocodingUseCase: Authorization
) : BasePresenter<GeocodingView>() {

    /**
     * Holds the routing keys for this screen. While it is null, most handlers return without doing
     * anything.
     */
    private var screenData: GeocodingScreenData? = null
    fun getScreenKey(): String? = screenData?.screenKey
    /**
     * Restored in onBackPressed because bindDepartureAddress overwrites the current location with
     * the picked point.
     */
    private var lastLocation: Location? = null
    /**
     * The last address passed to onAddressSelected. onAddressConfirmed does nothing while it is
     * null.
     */
    private var currentAddress: ClientAddress? = null

    /**
     * Logs the error in every case, but opens the fail screen only when both screenData and its
     * screenKey are present.
     */
    private fun handleError(throwable: Throwable) {
        Timber.e(throwable)

        val data = screenData ?: return
        data.screenKey ?: return

        viewState.hideKeyboard()
        // Replaces this screen instead of pushing a new one, and hands over this screen's key so
        // the fail screen knows where it came from.
        router.replaceScreen(FailScreen(FailScreenData(
            previousScreenKey = data.screenKey!!,
            isConnectionError = throwable.isConnectionError()
        )))
    }

    /**
     * A "stub" result only shows its note and leaves the pickup unset. Any other result stores the
     * pickup and then picks one exit path, with the checks tried in order. If none match, because
     * the destination is required, the type is not SIMPLE, the caller is not the departure map and
     * there is no position, the pickup is stored and the screen stays open.
     */
    private fun handleAddressResult(orderInfo: TypedRecord, address: ClientAddress) {
        if (orderInfo.kind == "stub") {
            orderInfo.note?.let { viewState.showError(it) }
            return
        }

        orderUseCase.setPickup(address)
        val data = screenData
        if (data != null) {
            val hasCurrentPosition = data.currentAddressPosition != null
            // When the destination is optional this is true. When it is required, a missing header
            // compares null with SIMPLE and gives false.
            val shouldShowSkipOrder = if (data.isDestinationAddressRequired) {
                orderInfo.header?.mainInterface == OrderType.SIMPLE
            } else true

            val isFromDepartureMap = data.previousScreenKey == "departureMapFragment"

            val destinationScreen = if (appSettingsUseCase.isDarkThemeEnabled) {
                OneScreenOrderCreation()
            } else {
                OrderCreationScreen()
            }

            when {
                hasCurrentPosition -> {
                    router.performActionAndBackTo(destinationScreen, {
                        viewState.hideKeyboard()
                    })
                }

                isFromDepartureMap -> {
                    // Returning to the departure map sends the address over the bus and leaves,
                    // instead of opening order creation.
                    rxBusCommon.post(ClientAddressHolder(address))
                    router.performActionAndExit {
                        viewState.hideKeyboard()
                    }
                }

                shouldShowSkipOrder -> {
                    router.performActionAndNavigateTo(destinationScreen) {
                        viewState.hideKeyboard()
                    }
                }
            }
        }
    }

    /**
     * An address with no position is ignored and nothing else happens.
     */
    private fun bindDepartureAddress(address: ClientAddress) {
        val point = address.address.position ?: return

        val location: Location = ModelMapper.pointToLocation(point)

        // The location is set before serviceInfo is requested, so the subscriber runs with the new
        // departure point already stored.
        locationUseCase.setCurrentLocation(location)
        subscribe(serviceUseCase.serviceInfo, {
            // Posted before handleAddressResult, so the address is broadcast even when the result
            // is "stub".
            rxBusCommon.post(AddressWrapper(address.address))
            handleAddressResult(it, address)
        } , {
            handleError(it)
        })
    }

    /**
     * Replaces the stop at currentAddressPosition or appends a new stop, then returns to the order
     * flow named by previousScreenKey.
     */
    private fun handleDestinationAddress(clientAddress: ClientAddress) {
        val screenData = screenData ?: return

        // Coming from the destinations list, we always go back to that list; a position
        // replaces that stop, and no position appends a new one.
        if (screenData.previousScreenKey == "destinationAddressesFragment") {
            val currentAddressPosition = screenData.currentAddressPosition
            if (currentAddressPosition != null) {
                orderUseCase.setRoutePointAt(currentAddressPosition, clientAddress)
                viewState.hideKeyboard()
                router.backTo(DestinationAddressesScreen())
            } else {
                orderUseCase.addRoutePoint(clientAddress)
                viewState.hideKeyboard()
                router.backTo(DestinationAddressesScreen())
            }
        } else {
            // Same rule as above: a position overwrites that stop, and null appends.
            val currentAddressPosition = screenData.currentAddressPosition
            if (currentAddressPosition != null) {
                orderUseCase.setRoutePointAt(currentAddressPosition, clientAddress)
            } else {
                orderUseCase.addRoutePoint(clientAddress)
            }

            when {
                screenData.previousScreenKey == "orderCreationScreenFragment" -> {
                    router.performActionAndBackTo(OrderCreationScreen()) {
                        viewState.hideKeyboard()
                    }
                }

                screenData.previousScreenKey == "oneScreenOrderCreationFragment" -> {
                    router.performActionAndBackTo(OneScreenOrderCreation()) {
                        viewState.hideKeyboard()
                    }
                }

                else -> {
                    // Example: a previousScreenKey of "myAddressFragment" with mainInterfaceType
                    // SIMPLE opens OrderCreationScreen("myAddressFragment"). Any other combination
                    // passes null.
                    val shouldShowSkipOrder =
                        (screenData.previousScreenKey == "myAddressFragment") and
                                (serviceUseCase.mainInterfaceType == OrderType.SIMPLE)

                    router.performActionAndNavigateTo(OrderCreationScreen(if (shouldShowSkipOrder) "myAddressFragment" else null)) {
                        viewState.hideKeyboard()
                    }
                }
            }
        }
    }

    /**
     * From "myAddressFragment" a new MyAddress is built. From any other caller the MyAddress
     * already held in screenData is edited.
     */
    private fun handleMyAddress(clientAddress: ClientAddress) {
        val data = screenData ?: return
        val previousScreenKey = data.previousScreenKey ?: return
        when (previousScreenKey) {
            "myAddressFragment" -> {
                val myAddress = MyAddress(0L, "", clientAddress)
                viewState.hideKeyboard()
                router.replaceScreen(MyAddressDetailsScreen(myAddress))
            }
            else -> {
                val myAddress = screenData?.myAddress ?: return
                // Changes the object held by screenData in place, then returns to the details
                // screen with that same instance.
                myAddress.clientAddress = clientAddress
                router.performActionAndBackTo(MyAddressDetailsScreen(myAddress)) {
                    viewState.hideKeyboard()
                }
            }
        }
    }

    /**
     * A negative position becomes null. For example, -1 is stored as null, so
     * handleDestinationAddress appends a stop instead of calling setRoutePointAt(-1).
     */
    fun setScreenData(data: GeocodingScreenData?) {
        screenData = data

        val currentAddressPosition = screenData?.currentAddressPosition
        if (currentAddressPosition != null && currentAddressPosition < 0) {
            screenData?.currentAddressPosition = null
        }
    }

    /**
     * True for every screen except departure, where the screen data's own flag decides.
     */
    fun needsSearchOnMap(): Boolean {
        val data = screenData

        return if (data == null || data.screenKey != "addressDepartureFragment") {
            true
        } else {
            data.isNeedSearchOnMap
        }
    }

    fun isStubMode(): Boolean = serviceUseCase.serviceKind == "stub"

    fun onAddressSelected(addressForOrder: ClientAddress) {
        currentAddress = addressForOrder
        val address = addressForOrder.address

        // An address counts as complete when its alias name or its house number name is non-empty.
        // Otherwise the user is sent back to refine the search.
        val hasAlias = !address.alias?.name.isNullOrEmpty()
        val hasHouseNumber = !address.houseNumber?.name.isNullOrEmpty()

        val needHouseNumber = hasAlias || hasHouseNumber

        if (needHouseNumber) {
            // "historyItemDetailsFragment" and "processingAddressDestinationFragment" are handled
            // only here, not in onAddressConfirmed.
            when (screenData?.screenKey) {
                "addressDestinationFragment",
                "historyItemDetailsFragment" -> {
                    handleDestinationAddress(addressForOrder)
                }

                "processingAddressDestinationFragment" -> {
                    // Adds the address straight to the order in progress and closes the screen.
                    orderProcessingUseCase.addRouteAddress(addressForOrder)
                    router.exit()
                }

                "addressDepartureFragment" -> {
                    bindDepartureAddress(addressForOrder)
                }

                "myAddressGeocodingFragment" -> {
                    handleMyAddress(addressForOrder)
                }
            }
        } else {
            // Put the address back into the search field so it can be refined
            viewState.showAddressName(addressForOrder.address.fullName, true)
            onSearchQueryChanged(addressForOrder.address.formattedName)

            // This can still auto-confirm, because the branch tests non-null objects while the
            // check above tested non-empty names. For example, an alias and a house number both
            // present with empty names, plus a position, lead to onAddressConfirmed.
            when {
                addressForOrder.address.position != null
                        && addressForOrder.address.alias != null
                        && addressForOrder.address.houseNumber != null -> {
                    onAddressConfirmed()
                }

                addressForOrder.address.position != null -> {
                    // With only a position, the user confirms by hand.
                    viewState.showChooseButton()
                }
            }
        }
    }

    /**
     * The location is restored first. Departure, in-progress-order and my-address screens then
     * leave through their own branches. Any other screen exits when it has a position; without one
     * it goes back to the screen built from previousScreenKey, and nothing happens if that screen
     * cannot be built.
     */
    fun onBackPressed() {
        lastLocation?.let { locationUseCase.setCurrentLocation(it) }

        val screenKey = screenData?.screenKey
        when (screenKey) {
            "addressDepartureFragment" -> {
                // In "stub" mode, back does not close the screen. It requests serviceInfo again
                // and re-posts the stored pickup address, and its error handler does nothing.
                if (serviceUseCase.serviceKind == "stub") {
                    subscribe(serviceUseCase.serviceInfo,
                        { orderUseCase.getPickup()?.let { order -> rxBusCommon.post(AddressWrapper(order.address)) } },
                        { }
                    )
                } else {
                    router.performActionAndExit { viewState.hideKeyboard() }
                }
                return
            }
            "processingAddressDestinationFragment" -> {
                router.exit()
                return
            }
            "myAddressGeocodingFragment" -> {
                router.performActionAndExit { viewState.hideKeyboard() }
                return
            }
        }

        val data = screenData

        if (data != null) {
            val currentAddressPosition = data.currentAddressPosition
            if (currentAddressPosition != null) {
                router.performActionAndExit {
                    viewState.hideKeyboard()
                }
            } else {
                val previousScreenKey = data.previousScreenKey
                if (previousScreenKey != null) {
                    val screen = Screens.createFrom(previousScreenKey)
                    if (screen != null) {
                        router.performActionAndBackTo(screen) {
                            viewState.hideKeyboard()
                        }
                    }
                }
            }
        }
    }

    fun onAddressConfirmed() {
        val address = currentAddress ?: return

        when (screenData?.screenKey) {
            "addressDestinationFragment" -> {
                handleDestinationAddress(address)
            }

            "addressDepartureFragment" -> {
                bindDepartureAddress(address)
            }

            "myAddressGeocodingFragment" -> {
                handleMyAddress(address)
            }
        }
    }

    /**
     * Releases geocodingUseCase after the base cleanup, matching the subscription opened in
     * onFirstViewAttach.
     */
    override fun onDestroy() {
        super.onDestroy()
        geocodingUseCase.dispose()
    }

    /**
     * Fills the search field and buttons from screenData, records the location to restore on back,
     * and starts listening for search results.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        if (profileUseCase.isTrial()) {
            viewState.showProfileAddresses()
        }

        if (screenData?.screenKey == "addressDestinationFragment") {
            val data = screenData
            if (data != null) {
                val currentAddressPosition = data.currentAddressPosition
                if (currentAddressPosition != null) {
                    // The street line is preferred, and fullName is used only when the street line
                    // is empty.
                    val destinationAddress = orderUseCase.getRoutePointAt(currentAddressPosition)
                    if (destinationAddress.streetLine.isNotEmpty()) {
                        viewState.showAddressName(destinationAddress.streetLine, false)
                    } else {
                        viewState.showAddressName(destinationAddress.fullName, false)
                    }
                } else {
                    viewState.showAddressName("", false)
                }

                // Only one of the two buttons is shown. Delete wins when there is exactly one
                // route point and the interface is not ADVANCED.
                if (orderUseCase.getRoutePoints().size == 1 && serviceUseCase.mainInterfaceType != OrderType.ADVANCED) {
                    viewState.showDeleteButton()
                } else if (!data.isDestinationAddressRequired) {
                    viewState.showSkipButton()
                }
            }
        } else if (screenData?.screenKey == "addressDepartureFragment") {
            val data = screenData
            val selectedAddress = data?.selectedAddress
            if (selectedAddress != null) {
                viewState.showAddressName(selectedAddress, false)
            }
        }
        lastLocation = locationUseCase.getCurrentLocation()
        viewState.switchLayoutState(profileUseCase.isTrial())

        subscribeToAddresses()
    }

    /**
     * The error callback subscribes again, so each stream error leads to a new subscription.
     */
    private fun subscribeToAddresses() {
        geocodingUseCase.subscribeToAddresses(
            { addresses -> this@GeocodingPresenter.viewState.showAddresses(addresses) },
            { throwable: Throwable ->
                Timber.e(throwable)
                // A search stream error only hides progress; the screen stays open and no fail
                // screen is shown. The error ended the stream, so the next query needs a new one.
                this@GeocodingPresenter.viewState.showNetworkError()
                subscribeToAddresses()
            }
        )
    }

    /**
     * Clears every route point before leaving, so cancelling discards the whole route.
     */
    fun onCancel() {
        viewState.hideKeyboard()
        orderUseCase.clearRoutePoints()
        router.exit()
    }

    /**
     * Example: "  " trims to "", so in trial mode switchLayoutState(true) runs and an empty search
     * is sent.
     */
    fun onSearchQueryChanged(query: String) {
        val queryTrimmed = query.trim()

        if (profileUseCase.isTrial()) {
            viewState.switchLayoutState(queryTrimmed.isEmpty())
        }

        geocodingUseCase.search(queryTrimmed)
    }

    /**
     * The keys shift by one level: this screen's key becomes previousScreenKey, and this screen's
     * previousScreenKey becomes backToScreenKey.
     */
    fun openSearchOnMap() {
        screenData?.let { screenData ->
            val data = SearchOnMapScreenData(
                previousScreenKey = screenData.screenKey,
                backToScreenKey = screenData.previousScreenKey,
                myAddress = screenData.myAddress,
                currentAddressPosition = screenData.currentAddressPosition
            )
            router.performActionAndNavigateTo(SearchOnMapScreen(data),
                {
                    viewState.hideKeyboard()
                }
            )
        }
    }

    /**
     * Replaces this screen with the matching order creation screen. Any caller other than the
     * one-screen flow gets OrderCreationScreen.
     */
    fun onSkip() {
        viewState.hideKeyboard()
        when (screenData?.previousScreenKey) {
            "oneScreenOrderCreationFragment" -> {
                router.replaceScreen(OneScreenOrderCreation())
            }
            else -> {
                router.replaceScreen(OrderCreationScreen())
            }
        }
    }
}

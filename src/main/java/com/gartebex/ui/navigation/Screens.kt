/*
 * Maps string screen keys to Cicerone screen objects, so callers can navigate by key and an
 * optional untyped payload instead of building screens themselves. The constants hold the keys,
 * and createFrom turns a key plus payload into the matching SupportAppScreen. createFrom casts the
 * payload to the type each screen's constructor expects, so the caller must pass a payload of that
 * type. The screen then packs the payload into its fragment's arguments.
 */
package com.gartebex.ui.navigation

import com.gartebex.geo.PaymentPreference.PreferenceOption
import com.gartebex.model.CardAdditionRef
import com.gartebex.model.ClientAddress
import com.gartebex.model.CommentWithOrderId
import com.gartebex.model.MyAddress
import com.gartebex.model.OrderOptions
import com.gartebex.model.RideOrder
import com.gartebex.model.ShortOrderInfo
import com.gartebex.model.WaitingCarInfo
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Single shared registry; it holds no mutable state, only constant keys and a pure factory method.
 */
object Screens {
    /**
     * Every key value must be distinct: createFrom matches keys with a when on strings, so a
     * duplicated value would make every branch after the first match unreachable. Values need not
     * match the constant names, for example ORDER_WAITING_SCREEN is "taxiWaitingFragment".
     */
    const val ABOUT_APP_SCREEN = "AboutAppFragment"
    const val ADDITION_CARD_SCREEN = "additionCardFragment"
    const val ADDRESS_DETAILS_EDIT_SCREEN = "addressDetailsEditFragment"
    const val AGREEMENT_SCREEN = "agreementFragment"
    const val BONUSES_REGISTRATION_SCREEN = "bonusesRegistrationFragment"
    const val BONUSES_TYPE_BASIC_SCREEN = "bonusesTypeBasicFragment"
    const val BONUSES_TYPE_VIP_SCREEN = "bonusesTypeVipFragment"
    const val BONUS_INFO_SCREEN = "bonusInfoFragment"
    const val BONUS_PAYMENT_SCREEN = "bonusPaymentFragment"
    const val CONFIRM_REGISTRATION_SCREEN = "confirmRegistrationFragment"
    const val DEPARTURE_ADDRESS_GEOCODING_SCREEN = "addressDepartureFragment"
    const val DEPARTURE_MAP_SCREEN = "departureMapFragment"
    const val DESTINATION_ADDRESSES_SCREEN = "destinationAddressesFragment"
    const val DESTINATION_ADDRESS_GEOCODING_SCREEN = "addressDestinationFragment"
    const val EDIT_ORDER_COMMENT_SCREEN = "editOrderCommentFragment"
    const val EDIT_ORDER_OPTIONS_SCREEN = "editOrderOptionsFragment"
    const val EDIT_PROFILE_EMAIL_SCREEN = "editProfileEmailFragment"
    const val EDIT_PROFILE_NAME_SCREEN = "editProfileNameFragment"
    const val FAIL_SCREEN_FRAGMENT = "failScreenFragment"
    const val HISTORY_DETAILS_SCREEN = "historyItemDetailsFragment"
    const val HISTORY_SCREEN = "historyFragment"
    const val HITCHHIKING_CREATE_TICKET = "HitchhikingCreateTicket"
    const val HITCHHIKING_EDIT_TICKET = "HitchhikingEditTicket"
    const val HITCHHIKING_FILTER_SCREEN = "hitchhikingFilterFragment"
    const val LOGIN_SCREEN = "loginFragment"
    const val MAIN_ACTIVITY = "MainActivity"
    const val MY_ADDRESS_DETAILS_SCREEN = "myAddressDetailsFragment"
    const val MY_ADDRESS_GEOCODING_SCREEN = "myAddressGeocodingFragment"
    const val MY_ADDRESS_SCREEN = "myAddressFragment"
    const val MY_ORDERS_SCREEN = "myOrdersScreen"
    const val NO_SERVICE_ZONE_OVERLAY_SCREEN = "noServiceZoneOverlayFragment"
    const val ONE_SCREEN_ORDER_CREATION = "oneScreenOrderCreationFragment"
    const val ORDERS_LIST_SCREEN = "orderStatusList"
    const val ORDER_COMPLETION = "orderCompletionFragment"
    const val ORDER_CREATION_SCREEN = "orderCreationScreenFragment"
    const val ORDER_PROCESSING_SCREEN = "orderProcessingFragment"
    const val ORDER_PROLONGATION_SCREEN = "orderProlongationFragment"
    const val ORDER_WAITING_SCREEN = "taxiWaitingFragment"
    const val PAYMENT_SELECTION_SCREEN = "paymentSelectionFragment"
    const val PROCESSING_DESTINATION_ADDRESSES_SCREEN = "processingDestinationAddressesFragment"
    const val PROCESSING_DESTINATION_ADDRESS_GEOCODING_SCREEN =
        "processingAddressDestinationFragment"
    const val PROFILE_SCREEN = "profileFragment"
    const val QR_CODE_GENERATE_SCREEN = "qrCodeGenerateFragment"
    const val RANGE_OPTIONS_SCREEN = "RangeOptionsFragment"
    const val RATING_SCREEN = "ratingScreen"
    const val REPLENISHMENT_SCREEN = "replenishmentFragment"
    const val REPLENISHMENT_SELECTION_SCREEN = "replenishmentSelectionFragment"
    const val SEARCH_ON_MAP_SCREEN = "searchOnMapFragment"
    const val SERVICE_NOT_SUPPORTED_OVERLAY_SCREEN = "serviceNotSupportedOverlayFragment"
    const val SETTINGS_SCREEN = "settingsFragment"
    const val TIME_PICKER_SCREEN = "timePickerFragment"

    /**
     * Returns null for any key without a branch, so callers must handle that case. Payloads go
     * through unchecked `as T?` casts. Null passes through and yields a screen built with null,
     * but a payload of the wrong type throws ClassCastException here rather than later in the
     * fragment.
     */
    fun createFrom(screenKey: String, data: Any? = null): SupportAppScreen? {
        return when (screenKey) {
            ABOUT_APP_SCREEN -> AboutAppScreen()
            ADDITION_CARD_SCREEN -> AdditionCardScreen(data as CardAdditionRef?)
            // This key picks the constructor by the payload's runtime type. A Long becomes
            // createdOrderId, a ClientAddress becomes the address to edit, and any other value,
            // null included, builds the screen with its defaults.
            ADDRESS_DETAILS_EDIT_SCREEN -> when (data) {
                is Long -> AddressDetailsEditScreen(createdOrderId = data)
                is ClientAddress -> AddressDetailsEditScreen(clientAddressForEdit = data)
                else -> AddressDetailsEditScreen()
            }
            AGREEMENT_SCREEN -> AgreementScreen(data as String?)
            BONUS_INFO_SCREEN -> BonusInfoScreen()
            BONUS_PAYMENT_SCREEN -> BonusPaymentScreen()
            BONUSES_REGISTRATION_SCREEN -> BonusesRegistrationScreen()
            BONUSES_TYPE_BASIC_SCREEN -> BonusesTypeBasicScreen()
            BONUSES_TYPE_VIP_SCREEN -> BonusesTypeVipScreen()
            CONFIRM_REGISTRATION_SCREEN ->
                ConfirmRegistrationScreen(data as ConfirmRegistrationScreenData?)
            DEPARTURE_ADDRESS_GEOCODING_SCREEN ->
                AddressDepartureScreen(data as GeocodingScreenData?)
            DEPARTURE_MAP_SCREEN -> DepartureMapScreen()
            DESTINATION_ADDRESSES_SCREEN -> DestinationAddressesScreen()
            DESTINATION_ADDRESS_GEOCODING_SCREEN ->
                AddressDestinationScreen(data as GeocodingScreenData?)
            // The processing-flow geocoding key builds the same AddressDestinationScreen as the
            // regular destination key; only the key string differs.
            PROCESSING_DESTINATION_ADDRESS_GEOCODING_SCREEN ->
                AddressDestinationScreen(data as GeocodingScreenData?)
            EDIT_ORDER_COMMENT_SCREEN -> EditOrderCommentScreen(data as CommentWithOrderId?)
            EDIT_ORDER_OPTIONS_SCREEN -> EditOrderOptionsScreen(data as OrderOptions?)
            EDIT_PROFILE_EMAIL_SCREEN -> EditProfileEmailScreen()
            EDIT_PROFILE_NAME_SCREEN -> EditProfileNameScreen()
            FAIL_SCREEN_FRAGMENT -> FailScreen(data as FailScreenData?)
            HISTORY_DETAILS_SCREEN -> HistoryDetailsScreen(data as ShortOrderInfo?)
            HISTORY_SCREEN -> HistoryScreen()
            HITCHHIKING_FILTER_SCREEN -> HitchhikingFilterScreen()
            LOGIN_SCREEN -> LoginScreen(data as String?)
            MAIN_ACTIVITY -> MainActivityScreen()

            MY_ADDRESS_DETAILS_SCREEN -> MyAddressDetailsScreen(data as MyAddress?)
            MY_ADDRESS_GEOCODING_SCREEN -> MyAddressGeocodingScreen(data as GeocodingScreenData?)
            MY_ADDRESS_SCREEN -> MyAddressScreen()

            MY_ORDERS_SCREEN -> MyOrdersScreen()
            NO_SERVICE_ZONE_OVERLAY_SCREEN -> NoServiceZoneOverlayScreen()
            ONE_SCREEN_ORDER_CREATION -> OneScreenOrderCreation()
            // The cast needs a boxed Long. An Int such as 5 would throw ClassCastException, so ids
            // must be passed as 5L.
            ORDER_COMPLETION -> OrderCompletionScreen(data as Long?)
            ORDER_CREATION_SCREEN -> OrderCreationScreen(data as String?)
            ORDER_PROCESSING_SCREEN -> OrderProcessingScreen(data as Long?)
            ORDER_PROLONGATION_SCREEN -> OrderProlongationScreen(data as RideOrder?)
            ORDER_WAITING_SCREEN -> OrderWaitingScreen(data as WaitingCarInfo?)
            ORDERS_LIST_SCREEN -> OrdersListScreen()
            PAYMENT_SELECTION_SCREEN -> PaymentSelectionScreen(data as Long?)
            PROFILE_SCREEN -> ProfileScreen()
            QR_CODE_GENERATE_SCREEN -> QrCodeGenerateScreen(data as String?)
            RANGE_OPTIONS_SCREEN -> RangeOptionsScreen()
            // Both replenishment keys take an optional PreferenceOption; null yields a fragment
            // with no arguments.
            REPLENISHMENT_SCREEN -> ReplenishmentScreen(data as PreferenceOption?)
            SEARCH_ON_MAP_SCREEN -> SearchOnMapScreen(data as SearchOnMapScreenData?)
            SERVICE_NOT_SUPPORTED_OVERLAY_SCREEN -> ServiceNotSupportedOverlayScreen()
            SETTINGS_SCREEN -> SettingsScreen()
            TIME_PICKER_SCREEN -> TimePickerScreen()

            REPLENISHMENT_SELECTION_SCREEN -> ReplenishmentSelectionScreen(data as PreferenceOption?)

            else -> null
        }
    }
}

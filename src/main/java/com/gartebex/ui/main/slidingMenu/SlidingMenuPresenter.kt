/*
 * Drives the sliding menu: it fills the view with profile, payment preference, loyalty bonus,
 * dispatcher and hitchhiker rows, and turns menu actions into router navigation. Loyalty results
 * pass through handler lambdas that set membershipType and loyaltyLink. navigateToLoyalty later
 * reads both to pick a bonuses screen or a share dialog. onFirstViewAttach subscribes to bus
 * events that reload parts of the menu and builds link items from BuildConfig arrays. attachView
 * refreshes the profile, loyalty and service-kind rows on each attach.
 */
package com.gartebex.ui.main.slidingMenu

import com.gartebex.BuildConfig
import com.gartebex.LoyaltyPointType
import com.gartebex.model.MenuItem
import com.gartebex.model.PriceBreakdown
import com.gartebex.model.TypedRecord
import com.gartebex.geo.toPaymentMethodFromPreferences
import com.gartebex.tracking.ChatMessage
import com.gartebex.tracking.DriverProfile
import com.gartebex.tracking.GeoFence
import com.gartebex.tracking.PaymentMethod
import com.gartebex.tracking.RouteSegment
import com.gartebex.tracking.RxBusCommon
import com.gartebex.tracking.ServiceHolder
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.HitchhikeApi
import com.gartebex.domain.usecase.Order
import com.gartebex.domain.usecase.ProfileApi
import com.gartebex.domain.usecase.Receipt
import com.gartebex.data.repository2.SettingsStore
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.AboutAppScreen
import com.gartebex.ui.navigation.BonusesRegistrationScreen
import com.gartebex.ui.navigation.BonusesTypeBasicScreen
import com.gartebex.ui.navigation.BonusesTypeVipScreen
import com.gartebex.ui.navigation.HistoryScreen
import com.gartebex.ui.navigation.HitchhikingFilterScreen
import com.gartebex.ui.navigation.MyAddressScreen
import com.gartebex.ui.navigation.MyOrdersScreen
import com.gartebex.ui.navigation.PaymentSelectionScreen
import com.gartebex.ui.navigation.ProfileScreen
import com.gartebex.ui.navigation.PromoCodeScreen
import com.gartebex.ui.navigation.SettingsScreen
import com.gartebex.util.getHiveException
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class SlidingMenuPresenter(
    private val router: Router,
    private val orderUseCase: AppStateStore,
    private val profileUseCase: Order,
    private val loyaltyProgramUseCase: ProfileApi,
    private val appSettingsUseCase: SettingsStore,
    private val serviceUseCase: Receipt,
    private val hitchhikerUseCase: HitchhikeApi,
    private val rxBusCommon: RxBusCommon
) : BasePresenter<SplashViewState>() {

    /**
     * Last known loyalty tier. It is null until a load or error handler sets it, and
     * navigateToLoyalty does nothing while it is null.
     */
    private var membershipType: LoyaltyPointType? = null

    /**
     * Link for the share dialog. It is set only from a NONE note that carries a label, and is
     * never cleared.
     */
    private var loyaltyLink: String? = null

    /**
     * Logs the error, then reacts to two result codes of the hive exception; with no hive
     * exception, code stays null and only the log runs. -41308 shortens navigation and sets the
     * tier to UNDEFINE. -60009 shows share-and-earn and the promo row and sets the tier to
     * UNREGISTERED. Any other code leaves membershipType unchanged.
     */
    private val handleLoyaltyError: (Throwable) -> Unit = { e ->
        timber.log.Timber.e(e)
        var code: Int? = null
        e.getHiveException()?.let {
            code = it.code
        }
        when (code) {
            -41308 -> {
                viewState.setShortNavigationInterface()
                membershipType = LoyaltyPointType.UNDEFINE
            }

            -60009 -> {
                viewState.showShareAndEarn(true)
                viewState.showPromo()
                membershipType = LoyaltyPointType.UNREGISTERED
            }
        }
    }

    /**
     * BASIC and VIP show the promo row; every other note hides it. A null note keeps the
     * previous membershipType.
     */
    private val handleLoyaltyLoaded: (PriceBreakdown) -> Unit = { value ->
        viewState.showShareAndEarn(false)
        if (value.note == LoyaltyPointType.BASIC.lpType || value.note == LoyaltyPointType.VIP.lpType) {
            viewState.showPromo()
        } else {
            viewState.hidePromo()
        }
        value.note?.let { membershipType = LoyaltyPointType.findByLpType(it) }
        if (value.note == LoyaltyPointType.NONE.lpType) {
            // A NONE note without a label keeps any earlier loyaltyLink.
            value.label?.let { loyaltyLink = it }
        }
        viewState.showBonuses(value)
    }

    /**
     * A failed refresh still navigates, using whatever membershipType was set before.
     */
    private val handleLoyaltyReloadError: (Throwable) -> Unit = { e ->
        timber.log.Timber.e(e)
        navigateToLoyalty()
    }

    /**
     * Unlike handleLoyaltyLoaded, a null note here resets the tier to UNDEFINE instead of keeping
     * the old one. navigateToLoyalty then takes the share-dialog branch, which shows nothing if no
     * link was stored.
     */
    private val handleLoyaltyReloaded: (PriceBreakdown) -> Unit = { value ->
        membershipType = value.note?.let { LoyaltyPointType.findByLpType(it) } ?: LoyaltyPointType.UNDEFINE
        viewState.showBonuses(value)
        navigateToLoyalty()
    }

    /**
     * Any allow value other than exactly "no", including a missing header, shows the dispatcher
     * call button.
     */
    private val handleAppStatus: (TypedRecord) -> Unit = { value ->
        handleServiceType(value.kind)
        if (value.header?.dispatcherCall?.allow != "no") {
            viewState.showDispatcherCallButton()
        } else {
            viewState.hideDispatcherCallButton()
        }
    }

    private fun showProfile() {
        val profile = profileUseCase.clientInfo
        viewState.showProfileInfo(profile)
    }

    /**
     * Does nothing for a signed-out client. The kind "service" shows the stored payment
     * preference, loads loyalty and switches to full navigation. "stub" switches to short
     * navigation, and any other kind changes nothing.
     */
    private fun handleServiceType(type: String) {
        if (!profileUseCase.isSignedIn)
            return
        when (type) {
            "service" -> {
                val paymentMetod = orderUseCase.paymentPreference.toPaymentMethodFromPreferences()
                viewState.showPayPrefer(paymentMetod)
                loadLoyaltyProgram()
                viewState.setFullNavigationInterface()
            }

            "stub" -> viewState.setShortNavigationInterface()
        }
    }

    private fun loadLoyaltyProgram() {
        execute(loyaltyProgramUseCase.loyaltyProgram, handleLoyaltyLoaded, handleLoyaltyError)
    }

    private fun loadHitchhikeStatus() {
        // True shows the hitchhiker row and false hides it; an error is ignored and leaves the row
        // as it was.
        execute(hitchhikerUseCase.hitchhikeStatus, {
            if (it)
                viewState.showHitchhiker()
            else
                viewState.hideHitchhiker()
        }, { })
    }

    /**
     * Reads membershipType as the last loyalty handler left it; null or any unlisted tier does
     * nothing.
     */
    private fun navigateToLoyalty() {
        when (membershipType) {
            LoyaltyPointType.BASIC -> router.navigateTo(BonusesTypeBasicScreen())
            LoyaltyPointType.VIP -> router.navigateTo(BonusesTypeVipScreen())
            LoyaltyPointType.UNREGISTERED -> router.navigateTo(BonusesRegistrationScreen())
            LoyaltyPointType.NONE, LoyaltyPointType.UNDEFINE -> {
                loyaltyLink?.let { viewState.showShareDialog(it) }
            }

            else -> {}
        }
    }

    fun openProfile() {
        router.navigateTo(ProfileScreen())
    }

    fun openMyAddress() {
        router.navigateTo(MyAddressScreen())
    }

    fun openHitchhikingFilter() {
        // Existing tickets open the filter with the orders screen via router.newChain; empty tickets or
        // an error open the filter alone.
        execute(hitchhikerUseCase.clientTickets, {
            if (it.isNotEmpty())
                router.newChain(HitchhikingFilterScreen(), MyOrdersScreen())
            else
                router.navigateTo(HitchhikingFilterScreen())
        }, {
            router.navigateTo(HitchhikingFilterScreen())
        })
    }

    fun openPromoCode() {
        router.navigateTo(PromoCodeScreen())
    }

    fun openSettings() {
        router.navigateTo(SettingsScreen())
    }

    /**
     * Runs on every attach, not only the first, so the profile, loyalty and service-kind rows
     * refresh each time the view returns. App info always receives the auth token from settings.
     */
    override fun attachView(view: SplashViewState) {
        super.attachView(view)
        if (profileUseCase.isSignedIn) {
            val user = profileUseCase.clientInfo
            viewState.showProfileInfo(user)
            loadLoyaltyProgram()
        }
        val type = serviceUseCase.getServiceKind()
        handleServiceType(type)

        viewState.showAppInfo(appSettingsUseCase.getAuthToken())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Each subscription reloads only its own part. Service status updates the service kind and
        // the dispatcher button, a route segment updates the payment preference, a chat message
        // the profile, and a payment method the loyalty data.
        observeBus<ServiceHolder>(rxBusCommon) {
            handleAppStatus(it.service)
        }
        observeBus<RouteSegment>(rxBusCommon) {
            val paymentMetod = orderUseCase.paymentPreference.toPaymentMethodFromPreferences()
            viewState?.showPayPrefer(paymentMetod)
        }
        observeBus<ChatMessage>(rxBusCommon) {
            showProfile()
        }
        // Posted when the phone is confirmed: the signed-in client's rows show at once.
        observeBus<DriverProfile>(rxBusCommon) {
            handleServiceType(serviceUseCase.getServiceKind())
            loadHitchhikeStatus()
        }
        observeBus<PaymentMethod>(rxBusCommon) {
            loadLoyaltyProgram()
        }
        loadLoyaltyProgram()
        loadHitchhikeStatus()

        val menuItems = mutableListOf<MenuItem>()
        val size = BuildConfig.menuTitles.size

        // Items are built only when the link and image arrays are at least as long as the titles.
        // For example, 3 titles, 3 images and 2 links give an empty list, and links or images
        // beyond the titles' count are ignored.
        if (BuildConfig.menuLinks.size >= size
            && BuildConfig.menuImages.size >= size
        ) {
            for (i in 0 until size) {
                val title = BuildConfig.menuTitles[i]
                val image = BuildConfig.menuImages[i]
                val link = BuildConfig.menuLinks[i]
                menuItems.add(MenuItem(title, image, link))
            }
        }

        // The list is set even when empty, so the view gets a menu list on first attach.
        viewState.setMenuItems(menuItems)
    }

    fun openAboutApp() {
        router.navigateTo(AboutAppScreen())
    }

    fun requestDispatcherCall() {
        // Only posts a GeoFence event on the shared bus; this presenter starts no call itself.
        rxBusCommon.post(GeoFence())
    }

    fun refreshLoyaltyProgram() {
        // Reloads loyalty and then navigates to the matching bonuses screen, whether the load
        // succeeds or fails.
        execute(
            loyaltyProgramUseCase.loyaltyProgram,
            handleLoyaltyReloaded,
            handleLoyaltyReloadError
        )
    }

    fun openHistory() {
        router.navigateTo(HistoryScreen())
    }

    fun openPaymentSelection() {
        router.navigateTo(PaymentSelectionScreen())
    }
}

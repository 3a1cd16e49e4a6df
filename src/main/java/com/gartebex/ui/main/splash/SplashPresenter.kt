/*
 * Decides which screen the app opens with, once two startup conditions are met. A CountDownLatch
 * of two is counted down once by a successful loadScreens. It is counted down once more by the
 * location side: GPS off, permissions not granted, or the first LocationChangedEvent.
 * loadStartupData waits for both on an IO thread. Then, on the main thread, handleInitialData
 * routes by sign-in state and navigationType, optionally chaining order, chat or bonus screens.
 * Loading errors are shown, and the load is retried every ten seconds.
 */
package com.gartebex.ui.main.splash

import com.gartebex.LoyaltyPointType
import com.gartebex.model.OrdersState
import com.gartebex.model.PriceBreakdown
import com.gartebex.model.ShortOrderInfo
import com.gartebex.model.Toggle
import com.gartebex.tracking.LocationChangedEvent
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.Order
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.domain.usecase.ProfileApi
import com.gartebex.domain.usecase.Receipt
import com.gartebex.domain.usecase.StatusApi
import com.gartebex.data.repository2.ServiceRepository
import com.gartebex.data.repository2.SettingsFlags
import com.gartebex.data.repository2.SettingsStore
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.BonusesRegistrationScreen
import com.gartebex.ui.navigation.BonusesTypeBasicScreen
import com.gartebex.ui.navigation.BonusesTypeVipScreen
import com.gartebex.ui.navigation.ChatScreen
import com.gartebex.ui.navigation.DepartureMapScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import com.gartebex.ui.navigation.OrderCompletionScreen
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.ui.navigation.OrdersListScreen
import com.gartebex.util.isConnectionError

import ge.luckycab.client.R

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import org.reactivestreams.Publisher

import timber.log.Timber

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class SplashPresenter(
    private val router: ru.terrakok.cicerone.Router,
    internal val serviceUseCase: Receipt,
    internal val appSettingsUseCase: SettingsStore,
    internal val orderProcessingUseCase: OrderSessionApi,
    private val permissionUseCase: SettingsFlags,
    private val firebaseUseCase: StatusApi,
    internal val profileUseCase: Order,
    private val loyaltyProgramUseCase: ProfileApi,
    private val rxBusCommon: RxBusCommon
) : BasePresenter<SplashView>() {

    /**
     * Filled by a successful loadScreens and read only after the latch opens; a null value means
     * no navigation happens.
     */
    private var initialData: OrdersState? = null
    internal var orders: List<ShortOrderInfo>? = null
    private var navigationType: String? = null
    private var bonusType: LoyaltyPointType? = null
    private var orderId: Long? = null
    private var chatLocation: String? = null

    // Released once by the screen loading and once by the location permission check
    private val startupLatch = CountDownLatch(2)
    /**
     * Ensures the location side counts the latch down only once. This holds even if the permission
     * check, the GPS-off path and several location events all call releaseStartupLatch.
     */
    private val locationLatchReleased = AtomicBoolean(false)

    private fun openStartScreen(isMapEnabled: Boolean) {
        if (isMapEnabled) {
            router.newRootScreen(DepartureMapScreen())
        } else {
            router.newRootScreen(OneScreenOrderCreation())
        }
    }

    /**
     * Picks the screen beneath a chained screen. With no stored orders (null or empty) it is the
     * map when enabled, otherwise the one-screen order form. With any orders it is the order list.
     */
    private fun chooseNextScreen(isMapEnabled: Boolean): ru.terrakok.cicerone.Screen {
        return if (orders.isNullOrEmpty()) {
            if (isMapEnabled) DepartureMapScreen() else OneScreenOrderCreation()
        } else {
            OrdersListScreen()
        }
    }
    /**
     * await has no timeout, so the IO thread stays blocked until both counts arrive; the result is
     * then handled on the main thread.
     */
    private fun loadStartupData() {
        disposable().add(
            Single.fromCallable { startupLatch.await() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        initialData?.let { data ->
                            handleInitialData(data)
                        }
                    },
                    { Timber.e(it) }
                )
        )
    }

    private fun handleInitialData(state: OrdersState) {
        with(state) {
            // Signed-in profiles get the main screen and the FCM token sent. Others always take
            // the default route.
            if (profileUseCase.isSignedIn()) {
                if (!firebaseUseCase.isFcmTokenSent()) {
                    subscribeSafely(
                        firebaseUseCase.sendFcmToken(),
                        ReloadAction(this@SplashPresenter),
                        ShowErrorAction(this@SplashPresenter)
                    )
                }

                viewState.unlockDrawer()
                // A signed-in user with orders and no specific target lands on the order list;
                // explicit targets such as openChat are kept.
                if (orders.isNotEmpty() && (navigationType == "openDefault" || navigationType == null)) navigationType = "openOrderList"
            } else {
                // A user who is not signed in gets the start screen, overriding any navigation
                // argument.
                navigationType = "openDefault"
            }

            val isMapEnabled = updated
            when (navigationType) {
                "openDefault" -> {
                    openStartScreen(isMapEnabled)
                }
                "openBonusScreen" -> {
                    // Bonus screens need the loyalty program first; the two action objects receive
                    // the result or error together with isMapEnabled.
                    subscribeWith(
                        loyaltyProgramUseCase.getLoyaltyProgram(),
                        OnOrdersLoadedAction(this@SplashPresenter, isMapEnabled),
                        OnLoadErrorAction(this@SplashPresenter, isMapEnabled)
                    )
                }
                "openOrderCompleted" -> {
                    router.newRootChain(OrderCompletionScreen(orderId ?: 0L, TARGETING_NAVIGATION))
                }
                "openOrderList" -> {
                    router.newRootChain(OrdersListScreen())
                }
                "openOrder" -> {
                    router.newRootChain(
                        chooseNextScreen(isMapEnabled),
                        OrderProcessingScreen(orderId ?: 0L)
                    )
                }
                "openChat" -> {
                    // Builds the back stack list, order, chat; a missing chat location becomes an
                    // empty string and a missing orderId becomes 0.
                    router.newRootChain(OrdersListScreen(), OrderProcessingScreen(orderId ?: 0L), ChatScreen(chatLocation ?: "", orderId ?: 0L))
                }
                else -> {
                    openStartScreen(isMapEnabled)
                }
            }
            // Runs after every route, including the asynchronous bonus lookup, which may not have
            // finished yet.
            viewState.startLocationUpdates()
        }
    }

    internal fun onSetFlagTrue() {
        firebaseUseCase.setFcmTokenSent(true)
    }

    /**
     * Resetting the flag makes the next signed-in start try sending the token again.
     */
    internal fun onSetFlagError(e: Throwable) {
        firebaseUseCase.setFcmTokenSent(false)
        Timber.e(e)
    }

    internal fun openBonusType(isMapEnabled: Boolean, program: PriceBreakdown) {
        val type = program.note
        // A null note gives UNDEFINE, which, like NONE, leads to no navigation. Otherwise ordinals
        // 1, 2 and 3 map to the basic, VIP and registration screens, each chained over
        // chooseNextScreen. Any other ordinal also navigates nowhere.
        val bonusType = if (type == null) LoyaltyPointType.UNDEFINE else LoyaltyPointType.findByLpType(type)
        this.bonusType = bonusType
        if (bonusType != LoyaltyPointType.NONE && bonusType != LoyaltyPointType.UNDEFINE) {
            val screen: ru.terrakok.cicerone.android.support.SupportAppScreen? = when (bonusType?.ordinal) {
                1 -> BonusesTypeBasicScreen()
                2 -> BonusesTypeVipScreen()
                3 -> BonusesRegistrationScreen()
                else -> null
            }
            if (screen != null) {
                router.newRootChain(chooseNextScreen(isMapEnabled), screen)
            }
        }
    }

    internal fun onOpenError(isMapEnabled: Boolean, e: Throwable) {
        Timber.e(e)
        openStartScreen(isMapEnabled)
    }

    private fun loadScreensError(e: Throwable) {
        if (e.isConnectionError()) {
            viewState.showError(R.string.fail_screen_please_check_connection)
        } else {
            viewState.showError(R.string.fail_screen_something_went_wrong)
        }
        Timber.e(e)
    }

    /**
     * Runs initDrawer on the main thread, then continues on the computation scheduler. Any error
     * from initDrawer through SaveOrdersFunction is replaced by Toggle(true), so only the later
     * steps can fail. Such a failure is shown through loadScreensError. Via TimeoutMapper, the
     * chain is then resubscribed from initDrawer after ten seconds. The first success stores the
     * state and counts down the startup latch.
     */
    fun loadScreens() {
        disposable().add(
            Single.fromCallable(ShowSlidingMenuCallable(this@SplashPresenter))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.computation())
                .flatMap(OrderProcessingMapper(this@SplashPresenter))
                .flatMap(SaveOrdersFunction(this@SplashPresenter))
                .onErrorReturnItem(Toggle(true))
                .flatMap(ResultUnwrapFunction(this@SplashPresenter))
                .map(StoreInstallationFunction(this@SplashPresenter))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { loadScreensError(it) }
                .toFlowable()
                .retryWhen(TimeoutMapper.instance)
                .singleOrError()
                .subscribe(
                    { initialData = it; startupLatch.countDown() },
                    { loadScreensError(it) }
                )
        )
    }
    fun releaseStartupLatch() {
        // Only the first call counts down; later calls return without effect.
        if (locationLatchReleased.compareAndSet(false, true)) startupLatch.countDown()
    }

    /**
     * Both service info and server time must succeed for the zip to emit; serviceUseCase is cast
     * to ServiceRepository for these calls.
     */
    internal fun loadPreInstallation(isMapEnabled: Boolean): Single<OrdersState> {
        return Single.zip(
            (serviceUseCase as ServiceRepository).getServiceInfo(),
            (serviceUseCase as ServiceRepository).getServerTime(),
            CombineResultFunction(this@SplashPresenter, isMapEnabled)
        ).flatMap(LoadPreInstallationFunction(this@SplashPresenter))
    }

    fun setNavigationArgs(orderId: Long, chatLocation: String, navigationType: String?) {
        // 0 stands for no order and is stored as null, so later routes substitute 0 again.
        this.orderId = orderId.takeIf { it != 0L }
        this.chatLocation = chatLocation
        this.navigationType = navigationType
        loadScreens()
    }

    /**
     * The wait starts before the location side can release. With GPS off the latch is released at
     * once. Otherwise the view checks permissions and either releases it or starts tracking, whose
     * first location event releases it.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadStartupData()
        subscribeTo(rxBusCommon, LocationChangedEvent::class.java) {
            releaseStartupLatch()
        }

        if (permissionUseCase.isGpsEnabled()) {
            viewState.startLocationUpdatesWithPermission()
        } else {
            releaseStartupLatch()
        }
    }

    // Retries the failed loading ten seconds after each error
    private class TimeoutMapper private constructor() : Function<Flowable<Throwable>, Publisher<*>> {

        /**
         * Each error is emitted again after ten seconds, and retryWhen resubscribes on every such
         * emission; take(Long.MAX_VALUE) sets no effective limit on retries.
         */
        override fun apply(data: Flowable<Throwable>): Publisher<*> =
                data.take(Long.MAX_VALUE).delay(10, TimeUnit.SECONDS)

        companion object {
            val instance = TimeoutMapper()
        }
    }

    private companion object {
        const val TARGETING_NAVIGATION = "targetingNavigation"
    }
}

/*
 * Runs the main screen. It turns bus events into an FCM token upload, a dispatcher call or a
 * new-message popup, and it routes navigation through a Splash screen or a chat chain. It also
 * stores a referral code taken from dynamic links. The order and chat ids are filled by NamedId
 * events or setSelectedOrder and then read by the open methods. Bus subscriptions are set up once,
 * in onFirstViewAttach.
 */
package com.gartebex.ui.main

import android.annotation.SuppressLint
import com.gartebex.tracking.GeoFence
import com.gartebex.tracking.NamedId
import com.gartebex.tracking.OrderSummary
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.Order
import com.gartebex.domain.usecase.Receipt
import com.gartebex.domain.usecase.StatusApi
import com.gartebex.data.repository2.SettingsStore
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.ChatScreen
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.ui.navigation.OrdersListScreen
import com.gartebex.ui.navigation.SplashScreen
import com.gartebex.mapicons.MessageDialog.ProgressTrackerBuilder
import moxy.InjectViewState
import java.util.Locale

@InjectViewState
class MainPresenter(
        private val router: ru.terrakok.cicerone.Router,
        private val rxBusCommon: RxBusCommon,
        private val serviceUseCase: Receipt,
        private val appSettingsUseCase: SettingsStore,
        private val profileUseCase: Order,
        private val firebaseUseCase: StatusApi) : BasePresenter<MainView>(){

    /**
     * Null until a NamedId event or setSelectedOrder sets it; openSplash and openOrderList pass it
     * on even when null.
     */
    private var orderId: Long? = null
    private var chatId: String? = null

    private fun handleFirebaseError(e: Throwable) {
        with(firebaseUseCase) {
            // Resetting the flag to false lets the next OrderSummary event try the upload again.
            setFcmTokenSent(false)
            timber.log.Timber.e(e)
        }
    }

    private fun enableFirebase() {
        firebaseUseCase.setFcmTokenSent(true)
    }

    /**
     * Runs on each OrderSummary event. Once a send succeeds the flag stays true, so later events
     * skip the network call.
     */
    private fun loadFirebaseState() {
        if (!firebaseUseCase.isFcmTokenSent) {
            // The token is sent only when not already sent; a failure marks it unsent and logs
            // the error.
            subscribe(firebaseUseCase.sendFcmToken(), { enableFirebase() }, { handleFirebaseError(it) })
        }
    }

    private fun setChatId(chatId: String?) {
        this.chatId = chatId
    }

    private fun setOrderId(orderId: Long?) {
        this.orderId = orderId
    }

    override fun attachView(view: MainView?) {
        super.attachView(view)
        // Sound is on only while a view is attached and is turned off again in detachView.
        appSettingsUseCase.isSoundEnabled = true
    }

    override fun detachView(view: MainView?) {
        super.detachView(view)
        appSettingsUseCase.isSoundEnabled = false
    }

    /**
     * Example: allow "direct" with a label shows the dialer for that label, and "direct" without a
     * label shows the error. "via server" asks for confirmation first. Any other value, or no
     * dispatcher data, shows the error.
     */
    fun callDispatcher() {
        val dispatcherCall = serviceUseCase.dispatcherCall
        if (dispatcherCall != null) {
            when (dispatcherCall.allow) {
                "direct" -> dispatcherCall.label?.let { phoneNumber -> viewState.showCallDispatcherDialer(phoneNumber) } ?: viewState.showCallDispatcherError()
                "via server" -> viewState.showCallDispatcherViaServerDialog()
                else -> viewState.showCallDispatcherError()
            }
        } else {
            viewState.showCallDispatcherError()
        }
    }

    fun openSplash() {
        router.newRootScreen(SplashScreen(orderId, chatId, "openDefault"))
    }

    fun openOrderChat() {
        // Copied to locals so the null checks smart-cast the mutable fields.
        val orderId = this.orderId
        val chatId = this.chatId

        // Does nothing unless both ids are set. The new root chain leaves back navigation going
        // chat, then order processing, then the orders list.
        if (orderId != null && chatId != null) {
            viewState.hideNewMessagePopup()
            router.newRootChain(OrdersListScreen(), OrderProcessingScreen(orderId), ChatScreen(chatId, orderId))
        }
    }

    fun callDispatcherViaServer() {
        // A failed request is only logged, and the view gets no error command.
        subscribe(serviceUseCase.requestDispatcherCall(), { viewState.showCallDispatcherViaServerSuccess() }, { timber.log.Timber.e(it) })
    }

    /**
     * A null link data object is ignored.
     */
    fun handleDynamicLink(pendingDynamicLinkData: com.google.firebase.dynamiclinks.PendingDynamicLinkData?) {
        //get referral from deep link and save it as the referral code
        if (pendingDynamicLinkData != null) {
            val deepLink = pendingDynamicLinkData.link?.getQueryParameter("referral")
            // Missing link or missing referral parameter leaves the stored referral code unchanged.
            deepLink?.let {
                profileUseCase.referralCode = it
            }
        }
    }

    // cancel the previous tracker, then start a new one with the given callback
    private fun restartPopupTimer(onFinish: () -> Unit) {
        ProgressTrackerBuilder(8).cancel()
        val builder = ProgressTrackerBuilder(8)
        // When the tracker finishes, it hides the popup that was shown for the message.
        builder.setFinishAction(onFinish)
        builder.start()
    }

    @SuppressLint("CheckResult")
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        with(rxBusCommon) {
            observeEvent(OrderSummary::class.java) { loadFirebaseState() }
            observeEvent(GeoFence::class.java) { callDispatcher() }
            // Each NamedId event replaces the stored order and chat ids. The popup is then shown
            // and hidden again when the timer finishes.
            observeEvent(NamedId::class.java) { event ->
                io.reactivex.Single.fromCallable {
                    setOrderId(event.id)
                    setChatId(event.label)
                    restartPopupTimer {
                        viewState.hideNewMessagePopup()
                    }
                    viewState.showNewMessagePopup()
                }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.ERROR_CONSUMER)
            }
        }

        //set preferences
        if (!appSettingsUseCase.isLocationEnabled) {
            appSettingsUseCase.language = Locale.getDefault().language
            appSettingsUseCase.isDarkThemeEnabled = true
        }
    }

    fun openBonusScreen(orderId: Long) {
        // Uses the given order id but the stored chat id, and the action string tells Splash where
        // to go next.
        router.newRootScreen(SplashScreen(orderId, chatId, "openBonusScreen"))
    }

    fun openChat(orderId: Long) {
        router.newRootScreen(SplashScreen(orderId, chatId, "openChat"))
    }

    fun openOrder(orderId: Long) {
        router.newRootScreen(SplashScreen(orderId, chatId, "openOrder"))
    }

    fun openOrderCompleted(orderId: Long) {
        router.newRootScreen(SplashScreen(orderId, chatId, "openOrderCompleted"))
    }

    fun openOrderList() {
        router.newRootScreen(SplashScreen(orderId, chatId, "openOrderList"))
    }

    fun setSelectedOrder(orderId: Long, toChatType: String?) {
        this.orderId = orderId
        // The chat type is stored as the chat id that openOrderChat and the Splash routes later
        // use.
        this.chatId = toChatType
    }
}

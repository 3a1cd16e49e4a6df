/*
 * Runs the phone confirmation flow. It shows the number, limits how often a new code can be
 * requested with ProgressTrackerBuilder 0, and sends the entered code. On success it returns to
 * the screen named in the screen data and posts refresh events on the bus. setScreenData must be
 * called before onFirstViewAttach and submitCode, since both rely on what it stores. resendSent
 * and blockedTime live in the companion object, so they outlast one presenter and let a reopened
 * screen for the same number continue the countdown.
 */
package com.gartebex.ui.main.confirmRegistration

import com.gartebex.tracking.ChatMessage
import com.gartebex.tracking.DriverProfile
import com.gartebex.tracking.OrderSummary
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.AccountApi
import com.gartebex.domain.usecase.Order
import com.gartebex.mapicons.MessageDialog
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.ConfirmRegistrationScreenData
import com.gartebex.ui.navigation.Screens
import com.gartebex.util.getHiveException
import com.gartebex.util.performActionAndBackTo
import com.gartebex.util.performActionAndExit
import moxy.InjectViewState

@InjectViewState
class ConfirmRegistrationPresenter(
    private val userRegistrationUseCase: AccountApi,
    private val profileUseCase: Order,
    private val rxBusCommon: RxBusCommon,
    private val router: ru.terrakok.cicerone.Router
) : BasePresenter<ConfirmRegistrationView>() {

    private var screenData: ConfirmRegistrationScreenData? = null
    private lateinit var phone: String

    companion object {
        /**
         * Set once a voice code has been requested. It is cleared when the resend timer finishes
         * or a different number is shown. While it is set, the call option stays hidden on
         * reattach.
         */
        private var resendSent = false

        /**
         * Seconds left on the resend countdown. It is updated on each tick and reset to 60 when
         * the timer finishes or is cancelled for a new number.
         */
        private var blockedTime = 60

        private fun handleError(presenter: ConfirmRegistrationPresenter, e: Throwable) {
            // Errors that are not a hive exception fall through the elvis to the generic message.
            e.getHiveException()?.apply {
                // Server error codes: -10008 keeps the user on this screen,
                // -60009 also clears the stored profile value.
                when (code) {
                    -10008 -> {
                        presenter.viewState.showErrorDialog(message, false)
                    }
                    -60009 -> {
                        presenter.profileUseCase.setReferralCode(null)
                        presenter.viewState.showErrorDialog(message, true)
                    }
                    else -> {
                        presenter.viewState.showErrorDialog(message, true)
                    }
                }
            } ?: presenter.viewState.showGenericError()
        }

        private fun onConfirmSuccess(presenter: ConfirmRegistrationPresenter) {
            // Cancels both trackers and navigates only when screen data exists. Navigation also
            // needs a back-to key that Screens.createFrom turns into a creator. The three bus
            // posts below run in every case.
            presenter.screenData?.let { backToScreenData ->
                MessageDialog.ProgressTrackerBuilder(0).cancel()
                MessageDialog.ProgressTrackerBuilder(5).cancel()
                backToScreenData.backToScreenKey?.let {
                    Screens.createFrom(it)?.let { creator ->
                        presenter.router.performActionAndBackTo(creator) {
                            presenter.viewState.hideKeyboard()
                        }
                    }
                }
            }
            presenter.rxBusCommon.post(DriverProfile())
            presenter.rxBusCommon.post(OrderSummary())
            presenter.rxBusCommon.post(ChatMessage())
        }
    }

    private fun startResendTimer(remainingSeconds: Int?) {
        viewState.showWaitCount()
        MessageDialog.ProgressTrackerBuilder(0)
            .apply {
                setDelaySeconds(remainingSeconds)
                setTickAction { timeLeft ->
                    blockedTime = (timeLeft / 1000).toInt()
                    viewState.showWaitTime(blockedTime)
                }
                setFinishAction {
                    MessageDialog.ProgressTrackerBuilder(5).cancel()
                    // Resetting here means the next first voice request starts from a full 60
                    // seconds.
                    blockedTime = 60
                    viewState.hideWaitCount()
                    viewState.showSmsOption()
                    viewState.showCallOption()
                    resendSent = false
                }
            }.start()
    }

    fun onBackPressed() {
        router.performActionAndExit {
            viewState.hideKeyboard()
        }
    }

    fun submitCode(codeFromSMS: String) {
        // phone is only set through setScreenData
        try {
            // The handlers live in the companion object, so the lambdas pass this presenter to
            // them explicitly.
            execute(userRegistrationUseCase.confirmRegistration(phone, codeFromSMS),
                { onConfirmSuccess(this) },
                { handleError(this, it) })
        } catch (e: UninitializedPropertyAccessException) {
            throw RuntimeException("setData(ConfirmRegistrationData) from ConfirmRegistrationPresenter must be called.ConfirmRegistrationData passed in setData must contain user phone number.")
        }
    }

    fun requestVoiceCode() {
        // The timer and the hidden options do not wait for the request result; a failure is only
        // logged.
        execute(userRegistrationUseCase.resubmitRegistration("voice"),
            {},
            { timber.log.Timber.e(it) })

        // The first voice request resumes from blockedTime, which is 60 after a reset. Later ones
        // pass null, as requestSmsCode does.
        if (!resendSent)
            startResendTimer(blockedTime)
        else
            startResendTimer(null)
        viewState.hideSmsOption()
        viewState.hideCallOption()
        resendSent = true
    }

    fun requestSmsCode() {
        execute(userRegistrationUseCase.resubmitRegistration("sms"),
            {},
            { timber.log.Timber.e(it) })
        startResendTimer(null)
        viewState.hideSmsOption()
        viewState.hideCallOption()
    }

    fun setScreenData(confirmRegistrationScreenData: ConfirmRegistrationScreenData) {
        screenData = confirmRegistrationScreenData
        // A null phone number leaves phone as it was, possibly uninitialized.
        confirmRegistrationScreenData.phoneNumber?.let { phone = it }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        screenData?.phoneNumber?.let { newPhoneNumber ->
            val storedPhoneNumber = userRegistrationUseCase.getPhoneNumber()
            viewState.showPhoneNumber(newPhoneNumber)
            // A different number cancels a running countdown and restarts with null. The same
            // number keeps the SMS option hidden and resumes from the saved blockedTime.
            if (newPhoneNumber != storedPhoneNumber) {
                if (MessageDialog.ProgressTrackerBuilder(0)
                        .getTimer() != null
                ) {
                    MessageDialog.ProgressTrackerBuilder(0).cancel()
                    blockedTime = 60
                }
                resendSent = false
                viewState.hideSmsOption()
                startResendTimer(null)
            } else {
                viewState.hideSmsOption()
                if (resendSent) viewState.hideCallOption()
                startResendTimer(blockedTime)
            }
        }
        // When timer 5 finishes, the keyboard is hidden and router.exit() is called.
        MessageDialog.ProgressTrackerBuilder(5)
            .apply {
                setFinishAction {
                    viewState.hideKeyboard()
                    router.exit()
                    MessageDialog.ProgressTrackerBuilder(5).cancel()
                }
            }.start()
    }
}

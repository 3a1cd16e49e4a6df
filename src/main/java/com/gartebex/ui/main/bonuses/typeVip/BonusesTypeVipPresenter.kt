/*
 * Loads the loyalty program whenever a view attaches and pushes the fields that are present to the
 * view. It caches the result, and the share and QR actions read that cache. If they run before the
 * first successful load, sharing does nothing and the QR screen gets an empty link. A failed load
 * replaces this screen, either with registration or with a failure screen. Navigation goes through
 * the Cicerone router.
 */
package com.gartebex.ui.main.bonuses.typeVip

import android.webkit.URLUtil
import com.gartebex.data.network.HiveApiException
import com.gartebex.domain.usecase.ProfileApi
import com.gartebex.model.PriceBreakdown
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.BonusHistoryScreen
import com.gartebex.ui.navigation.BonusInfoScreen
import com.gartebex.ui.navigation.BonusesRegistrationScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.QrCodeGenerateScreen
import com.gartebex.util.getHiveException
import com.gartebex.util.isConnectionError
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class BonusesTypeVipPresenter(
    private val loyaltyProgramUseCase: ProfileApi,
    private val router: Router
): BasePresenter<BonusesTypeVipView>() {

    /**
     * Stays null until the first successful load; it is read by shareReferralCode and
     * openQrCodeScreen.
     */
    private var loyaltyProgram: PriceBreakdown? = null

    /**
     * The program is fetched again on every attach, so a view that comes back after detaching is
     * filled with fresh data.
     */
    override fun attachView(view: BonusesTypeVipView?) {
        super.attachView(view)
        subscribe(
            loyaltyProgramUseCase.getLoyaltyProgram(),
            { handleLoyaltyProgram(it) },
            { handleError(it) }
        )
    }

    fun goBack() {
        router.exit()
    }

    fun openBonusHistory() {
        router.navigateTo(BonusHistoryScreen())
    }

    fun openBonusInfo() {
        router.navigateTo(BonusInfoScreen())
    }

    fun shareReferralCode() {
        loyaltyProgram
            ?.label
            ?.let { viewState.shareText(it) }
    }

    fun openQrCodeScreen() {
        // Splits the label on single spaces and keeps the first token that URLUtil accepts as a
        // URL. If the label has no such token, or nothing has loaded yet, an empty string is
        // passed on.
        val referralLink = loyaltyProgram?.label?.split(" ")
            ?.filter { URLUtil.isValidUrl(it) }
            ?.firstOrNull() ?: ""
        router.navigateTo(QrCodeGenerateScreen(referralLink))
    }

    /**
     * Fields that are null are skipped, so their views keep whatever text they had before. The
     * cache is set only after the view calls.
     */
    private fun handleLoyaltyProgram(loyaltyProgram: PriceBreakdown) {
        loyaltyProgram.currency?.let {
            viewState.showReferralCode(it)
        }
        loyaltyProgram.discountPercent?.let {
            viewState.showFriendsCount(it.toInt())
        }
        loyaltyProgram.total?.let {
            viewState.showBonusBalance(it)
        }
        this.loyaltyProgram = loyaltyProgram
    }

    private fun handleError(throwable: Throwable) {
        val hiveException: HiveApiException? = throwable.getHiveException()
        // Only this exact error code leads to registration. Any other failure, including one with
        // no API exception, is logged and goes to the failure screen.
        if (hiveException?.code == -60009) {
            router.replaceScreen(BonusesRegistrationScreen())
        } else {
            timber.log.Timber.e(throwable)
            // replaceScreen swaps out this screen instead of pushing a new one, so going back does
            // not return to the failed screen.
            router.replaceScreen(
                FailScreen(
                    FailScreenData(
                        previousScreenKey = "bonusesTypeVipFragment",
                        isConnectionError = throwable.isConnectionError()
                    )
                )
            )
        }
    }
}

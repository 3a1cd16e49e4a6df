package com.gartebex.ui.main.bonuses.qrCodeGenerate

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * AddToEndSingleStrategy keeps only the latest referral code and replays it to each newly attached
 * view.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface QrCodeGenerateView: MvpView {
   fun showReferralQr(referralCode: String)
}

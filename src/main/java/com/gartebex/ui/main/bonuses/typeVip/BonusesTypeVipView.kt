/*
 * With SkipStrategy, commands sent while no view is attached are dropped, not replayed, so the
 * data is restored only by the fetch made on the next attach.
 */
package com.gartebex.ui.main.bonuses.typeVip

import java.math.BigDecimal
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface BonusesTypeVipView: MvpView {
    fun showReferralCode(referralCode: String)
    fun showFriendsCount(count: Int)
    fun showBonusBalance(bonusBalance: BigDecimal)
    fun shareText(shareMessage: String)
}

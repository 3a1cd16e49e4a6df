/*
 * Exposes profile, bonus and loyalty data through ProfileApi by delegating each call to the
 * injected DataRepositoryImpl and keeping no state of its own. Bonus and profile responses are
 * converted inside the Rx chain by two private mapper objects. Promo codes, loyalty days and
 * transactions are passed through as the repository returns them.
 */
package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.ProfileApi
import com.gartebex.dto.BalanceCapabilitiesNetworkModel
import com.gartebex.dto.BalanceHistoryNetworkModel
import com.gartebex.dto.ProfileNetworkModel
import com.gartebex.dto.Transaction
import com.gartebex.model.BalanceInfo
import com.gartebex.model.PriceBreakdown
import com.gartebex.CapabilityType
import io.reactivex.Completable
import io.reactivex.Single
import java.math.BigDecimal
import io.reactivex.functions.Function
import java.util.ArrayList

open class LocationTracker(private val generalDataSource: DataRepositoryImpl) : ProfileApi {

    override fun getBonuses(): Single<BalanceInfo> =
        generalDataSource.getBonuses().map(BonusSummaryMapper)



    override fun applyPromoCode(referralCode: String): Completable =
        generalDataSource.applyReferralCode(referralCode)

    override fun getLoyaltyProgram(): Single<PriceBreakdown> =
        generalDataSource.getProfile().map(LoyaltyProgramMapper)

    override fun getLoyaltyDays(): Single<ArrayList<BalanceHistoryNetworkModel>> =
        generalDataSource.getLoyaltyProgramByDay()

    /**
     * Copies profile fields into PriceBreakdown by the pairing written here: balance to total,
     * friends to discountPercent, referralCode to currency, shareMessage to label and lptype to
     * note.
     */
    private object LoyaltyProgramMapper : Function<ProfileNetworkModel, PriceBreakdown> {
        override fun apply(it: ProfileNetworkModel): PriceBreakdown = PriceBreakdown(
            total = it.balance,
            discountPercent = it.friends,
            currency = it.referralCode,
            label = it.shareMessage,
            note = it.lptype
        )
    }

    private object BonusSummaryMapper : Function<BalanceCapabilitiesNetworkModel, BalanceInfo> {
        override fun apply(it: BalanceCapabilitiesNetworkModel) = it.run {
            // A missing balance becomes zero. The account type is the first CapabilityType whose
            // capabilityType equals the reported type. When capabilities or its type is null, or
            // no entry matches, VOLUNTARY is used. Threshold, limit and breakdown stay null
            // whenever capabilities is null.
            BalanceInfo(
                balance = balance ?: BigDecimal.ZERO,
                accountType = capabilities?.type?.let { type ->
                    CapabilityType.values().firstOrNull { it.capabilityType == type }
                }
                    ?: CapabilityType.VOLUNTARY,
                threshold = capabilities?.min,
                limit = capabilities?.max,
                breakdown = capabilities?.options
            )
        }
    }

    /**
     * A null offset is passed through unchanged.
     */
    override fun getTransactions(offset: Long?): Single<ArrayList<Transaction>> = generalDataSource.getTransactions(offset)
}

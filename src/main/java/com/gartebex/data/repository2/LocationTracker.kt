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
import io.reactivex.functions.Function
import java.util.ArrayList

internal class LocationTracker(private val generalDataSource: DataRepositoryImpl) : ProfileApi {

    /**
     * This reads the bonus summary and turns it into a BalanceInfo.
     */
    override val profile: Single<BalanceInfo>
        get() = generalDataSource.getBonuses().map(BonusSummaryMapper)



    override fun applyPromoCode(referralCode: String): Completable =
        generalDataSource.applyReferralCode(referralCode)

    override val loyaltyProgram: Single<PriceBreakdown>
        get() = generalDataSource.getLoyaltyProgram().map(LoyaltyProgramMapper)

    override val savedAddresses: Single<ArrayList<BalanceHistoryNetworkModel>>
        get() = generalDataSource.nearbyDrivers

    private object LoyaltyProgramMapper : Function<ProfileNetworkModel, PriceBreakdown> {
        override fun apply(it: ProfileNetworkModel): PriceBreakdown = PriceBreakdown(
            balance = it.balance,
            friendsCount = it.friends,
            referralCode = it.referralCode,
            shareMessageFormat = it.shareMessage,
            promoCodeRule = it.lptype
        )
    }

    private object BonusSummaryMapper : Function<BalanceCapabilitiesNetworkModel, BalanceInfo> {
        override fun apply(it: BalanceCapabilitiesNetworkModel) = it.run {
            BalanceInfo(
                balance = balance,
                type = capabilities?.type?.let { type ->
                    CapabilityType.values().first { it.capabilityType == type }
                }
                    ?: CapabilityType.VOLUNTARY,
                min = capabilities?.min,
                max = capabilities?.max,
                options = capabilities?.options
            )
        }
    }

    /**
     * A null accountId is passed through unchanged.
     */
    override fun getFavorites(accountId: Long?): Single<ArrayList<Transaction>> = generalDataSource.getTransactions(accountId)
}

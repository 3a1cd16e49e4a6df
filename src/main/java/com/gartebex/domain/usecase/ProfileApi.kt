package com.gartebex.domain.usecase

import com.gartebex.dto.BalanceHistoryNetworkModel
import com.gartebex.dto.Transaction
import com.gartebex.model.BalanceInfo
import com.gartebex.model.PriceBreakdown
import h.b.b
import h.b.w
import java.util.ArrayList

/**
 * Profile data access. applyPromoCode returns a non-null completion result, unlike the nullable
 * ones used elsewhere. The lists may contain null elements.
 */
interface ProfileApi {
    fun getFavorites(id: Long?): w<ArrayList<Transaction?>?>
    fun getProfile(): w<BalanceInfo>
    fun getSavedAddresses(): w<ArrayList<BalanceHistoryNetworkModel?>?>
    fun applyPromoCode(promoCode: String): b
    fun getLoyaltyProgram(): w<PriceBreakdown>
}

/*
 * Declares profile calls for profile data, favorites for an optional id, saved addresses, the
 * loyalty program and promo code application. Each call returns an RxJava Single or Completable,
 * and list results are nullable ArrayLists with nullable entries.
 */
package com.gartebex.domain.usecase

import com.gartebex.dto.BalanceHistoryNetworkModel
import com.gartebex.dto.Transaction
import com.gartebex.model.BalanceInfo
import com.gartebex.model.PriceBreakdown
import io.reactivex.Completable
import io.reactivex.Single
import java.util.ArrayList

interface ProfileApi {
    fun getFavorites(id: Long?): Single<ArrayList<Transaction?>?>
    fun getProfile(): Single<BalanceInfo>
    fun getSavedAddresses(): Single<ArrayList<BalanceHistoryNetworkModel?>?>
    fun applyPromoCode(promoCode: String): Completable
    fun getLoyaltyProgram(): Single<PriceBreakdown>
}

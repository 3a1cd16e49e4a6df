/*
 * Declares the profile's server calls: transactions from a nullable offset, bonus balance, loyalty
 * days and loyalty program as single results, and applying a promo code as a completion with no
 * value.
 */
package com.gartebex.domain.usecase;

import com.gartebex.dto.BalanceHistoryNetworkModel;
import com.gartebex.dto.Transaction;
import com.gartebex.model.BalanceInfo;
import com.gartebex.model.PriceBreakdown;
import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;

public interface ProfileApi {
    Single<ArrayList<Transaction>> getTransactions(Long offset);
    Single<BalanceInfo> getBonuses();
    Single<ArrayList<BalanceHistoryNetworkModel>> getLoyaltyDays();
    Completable applyPromoCode(String promoCode);
    Single<PriceBreakdown> getLoyaltyProgram();
}


/*
 * Converts each network transaction into the UI model through ModelMapper, as the Rx map step for
 * the first page; loadTransactions does the same conversion inline.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import com.gartebex.geo.ModelMapper
import com.gartebex.model.Transaction
import io.reactivex.functions.Function

internal object TransactionMapper : Function<List<com.gartebex.dto.Transaction>, List<Transaction>> {
    override fun apply(t: List<com.gartebex.dto.Transaction>) = t.map { ModelMapper.toUiTransaction(it) }
}

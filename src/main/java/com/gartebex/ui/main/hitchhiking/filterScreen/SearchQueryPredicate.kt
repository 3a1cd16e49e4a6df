/*
 * Lets a search request through only when its query is empty or has at least two characters,
 * dropping one-character queries.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import com.gartebex.model.LoadHitchhikeUiModel
import io.reactivex.functions.Predicate

object SearchQueryPredicate : Predicate<LoadHitchhikeUiModel> {
    override fun test(t: LoadHitchhikeUiModel): Boolean =
        t.query.length > 1 || t.query.isEmpty()
}

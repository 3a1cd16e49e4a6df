/*
 * Runs the presenter's address search for a request and pairs its result with that request, so
 * ResultConsumer knows which callback to call.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import com.gartebex.model.LoadHitchhikeUiModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.zipWith

// Pairs the search result with the request that produced it
class SearchResultMergeFunction(private val presenter: HitchhikingFilterPresenter) :
    Function<LoadHitchhikeUiModel, SingleSource<out Pair<Any, LoadHitchhikeUiModel>>> {
    /**
     * zipWith waits for both Singles; Single.just succeeds at once, so the pair is emitted when
     * the search ends, and a search error fails it.
     */
    override fun apply(it: LoadHitchhikeUiModel): SingleSource<out Pair<Any, LoadHitchhikeUiModel>> =
        presenter.searchAddresses(it).zipWith(
            Single.just(it)
        )

}

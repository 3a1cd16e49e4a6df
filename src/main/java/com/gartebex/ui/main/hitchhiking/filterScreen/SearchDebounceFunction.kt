/*
 * Returns, for each search request, a timer Observable whose delay depends on the query; a newer
 * request arriving before the timer fires can replace this one.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import com.gartebex.model.LoadHitchhikeUiModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

// Chooses the search delay depending on the query length
class SearchDebounceFunction(private val presenter: HitchhikingFilterPresenter) :
    Function<LoadHitchhikeUiModel, ObservableSource<Long>> {
    override fun apply(t: LoadHitchhikeUiModel): ObservableSource<Long> = when {
        // An empty query, as from a cleared field, waits only 200 ms.
        t.query.isEmpty() -> {
            Observable.timer(200L, TimeUnit.MILLISECONDS)
        }
        // A two-letter query, the shortest non-empty one SearchQueryPredicate passes, waits a full
        // second, longer than three letters or more at 300 ms.
        t.query.length == 2 -> {
            Observable.timer(1L, TimeUnit.SECONDS)
        }
        else -> {
            Observable.timer(300L, TimeUnit.MILLISECONDS)
        }
    }
}

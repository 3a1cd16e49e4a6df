/*
 * Completes a search by casting the first element of each pair to a list of named entries and
 * passing it to the successAction of the request it was paired with.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import com.gartebex.model.LoadHitchhikeUiModel
import com.gartebex.model.NamedEntry
import io.reactivex.functions.Consumer

object ResultConsumer :
    Consumer<Pair<Any, LoadHitchhikeUiModel>> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Pair<Any, LoadHitchhikeUiModel>) =
        t.second.successAction(t.first as List<NamedEntry>)
}

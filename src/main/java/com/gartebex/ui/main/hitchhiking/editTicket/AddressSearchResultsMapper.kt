/*
 * Runs the presenter's address search for one query and zips the found entries with that same
 * query model, so a downstream consumer gets both the results and the callback to hand them to.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import com.gartebex.model.LoadHitchhikeUiModel
import com.gartebex.model.NamedEntry
import io.reactivex.rxkotlin.zipWith
import io.reactivex.Single

//Pairs the address search result with the query it was made for
internal class AddressSearchResultsMapper(private val presenter: HitchhikingEditTicketPresenter) : io.reactivex.functions.Function<LoadHitchhikeUiModel, Single<Pair<List<NamedEntry>, LoadHitchhikeUiModel>>> {
    override fun apply(uiModel: LoadHitchhikeUiModel): Single<Pair<List<NamedEntry>, LoadHitchhikeUiModel>> {
        val func: Single<List<NamedEntry>> = presenter.searchAddresses(uiModel)

        val uiModelSingle: Single<LoadHitchhikeUiModel> = Single.just(uiModel)
        // A failed search fails the zipped Single, so no pair is emitted.
        return  func.zipWith(uiModelSingle)
    }
}

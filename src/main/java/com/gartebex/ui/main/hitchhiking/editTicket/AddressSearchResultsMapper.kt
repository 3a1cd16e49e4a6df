package com.gartebex.ui.main.hitchhiking.editTicket

import com.gartebex.model.LoadHitchhikeUiModel
import com.gartebex.model.NamedEntry
import h.b.h0.a
import h.b.w

//Pairs the address search result with the query it was made for
internal class AddressSearchResultsMapper(private val presenter: HitchhikingEditTicketPresenter) : h.b.b0.n_2<LoadHitchhikeUiModel, h.b.w<Pair<List<NamedEntry>, LoadHitchhikeUiModel>>> {
    override fun apply(uiModel: LoadHitchhikeUiModel): h.b.w<Pair<List<NamedEntry>, LoadHitchhikeUiModel>> {
        // The search result is paired with the same model, so the callback that later runs belongs
        // to the query that produced these addresses.
        val func: h.b.w<List<NamedEntry>> = presenter.searchAddresses(uiModel)

        val uiModelSingle: h.b.w<LoadHitchhikeUiModel> = w.i(uiModel)
        return  func.a(uiModelSingle)
    }
}

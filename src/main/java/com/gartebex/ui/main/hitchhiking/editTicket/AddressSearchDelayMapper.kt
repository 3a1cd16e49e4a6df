package com.gartebex.ui.main.hitchhiking.editTicket

import com.gartebex.model.LoadHitchhikeUiModel
import java.util.concurrent.TimeUnit

//Picks the debounce delay for an address query by its length
internal class AddressSearchDelayMapper(private val presenter: HitchhikingEditTicketPresenter) : h.b.b0.n_2<LoadHitchhikeUiModel, h.b.n_2<Long>> {
    /**
     * Shorter queries wait longer: an empty query fires after 200 ms, a two-character query after
     * a full second, any other length after 300 ms.
     */
    override fun apply(uiModel: LoadHitchhikeUiModel): h.b.n_2<Long> {
        return if (uiModel.query.isEmpty()) {
            h.b.n_2.timer(200, TimeUnit.MILLISECONDS)
        } else if (uiModel.query.length == 2) {
            h.b.n_2.timer(1, TimeUnit.SECONDS)
        } else {
            h.b.n_2.timer(300, TimeUnit.MILLISECONDS)
        }
    }
}

/*
 * Returns, for each address query, a single-tick timer whose length sets how long that query
 * waits: 200 ms when empty, one second at exactly two characters, 300 ms for any other length.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import com.gartebex.model.LoadHitchhikeUiModel
import java.util.concurrent.TimeUnit

//Picks the debounce delay for an address query by its length
internal class AddressSearchDelayMapper(private val presenter: HitchhikingEditTicketPresenter) : io.reactivex.functions.Function<LoadHitchhikeUiModel, io.reactivex.Observable<Long>> {
    override fun apply(uiModel: LoadHitchhikeUiModel): io.reactivex.Observable<Long> {
        return if (uiModel.query.isEmpty()) {
            io.reactivex.Observable.timer(200, TimeUnit.MILLISECONDS)
        } else if (uiModel.query.length == 2) {
            io.reactivex.Observable.timer(1, TimeUnit.SECONDS)
        } else {
            io.reactivex.Observable.timer(300, TimeUnit.MILLISECONDS)
        }
    }
}

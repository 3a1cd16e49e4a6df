package com.gartebex.ui.main.hitchhiking.editTicket

import com.gartebex.model.LoadHitchhikeUiModel
import com.gartebex.model.NamedEntry

//Hands the loaded addresses to the callback of their query
internal class CallbackInvoker private constructor() : io.reactivex.functions.Consumer<Pair<List<NamedEntry>, LoadHitchhikeUiModel>> {
    /**
     * The first element is the address list and the second the model whose successAction receives
     * it.
     */
    override fun accept(pair: Pair<List<NamedEntry>, LoadHitchhikeUiModel>) {
        pair.second.successAction.invoke(pair.first)
    }

    companion object {
        internal val instance = CallbackInvoker()
    }

}

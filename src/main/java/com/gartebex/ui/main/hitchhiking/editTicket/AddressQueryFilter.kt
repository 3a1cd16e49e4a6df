package com.gartebex.ui.main.hitchhiking.editTicket

import com.gartebex.model.LoadHitchhikeUiModel
import io.reactivex.functions.Predicate

/**
 * An empty query is allowed through, so clearing the field still triggers a load.
 */
internal object AddressQueryFilter : Predicate<LoadHitchhikeUiModel> {

    // Skips one-character queries; an empty query still passes
    override fun test(model: LoadHitchhikeUiModel): Boolean {
        return model.query.length > 1 || model.query.isEmpty()
    }
}

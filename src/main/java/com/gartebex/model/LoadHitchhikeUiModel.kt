/*
 * Carries a page number, query text and a callback for loaded entries.
 */
package com.gartebex.model

data class LoadHitchhikeUiModel(val page: Int, val query: String, val successAction: (List<NamedEntry>) -> Unit)

package com.gartebex.domain.usecase

import com.gartebex.model.ClientAddress

/**
 * Address search: queries typed by the user go in through search, results come out to the
 * callbacks given once to subscribeToAddresses.
 */
interface Authorization {
    fun search(query: String)
    fun subscribeToAddresses(onNewResult: (List<ClientAddress>) -> Unit, onError: (Throwable) -> Unit)
    fun dispose()
}

package com.gartebex.domain.usecase

import com.gartebex.model.ClientAddress

/**
 * Address search: queries typed by the user go in through search, results come out to the
 * callbacks given to subscribeToAddresses (given again after an error, which ends the stream).
 */
interface Authorization {
    fun search(query: String)
    fun subscribeToAddresses(onNewResult: (List<ClientAddress>) -> Unit, onError: (Throwable) -> Unit)
    fun dispose()
}

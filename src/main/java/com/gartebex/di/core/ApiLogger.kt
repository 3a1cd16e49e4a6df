package com.gartebex.di.core

/**
 * Логгер, пишущий сообщения с тегом "API".
 */
class ApiLogger : k.k0.a.b {
    
    override fun a(message: String) {
        // Every message is logged with the "API" tag.
        o.a.a.d("API").a(message)
    }
}

package com.gartebex.di.core

/**
 * Логгер, пишущий сообщения с тегом "API".
 */
class ApiLogger : okhttp3.logging.HttpLoggingInterceptor.Logger {
    
    override fun log(message: String) {
        // Every message is logged with the "API" tag.
        timber.log.Timber.tag("API").d(message)
    }
}

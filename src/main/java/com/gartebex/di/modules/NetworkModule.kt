package com.gartebex.di.modules

/**
 * Логгер, пишущий сообщения с тегом "API".
 */
class NetworkModule : okhttp3.logging.HttpLoggingInterceptor.Logger {
    
    /**
     * At Level.NONE, which ProvideGarteBexApiFactory sets, no line ever reaches this method.
     */
    override fun log(message: String) {
        // Every message is logged with the "API" tag.
        timber.log.Timber.tag("API").d(message)
    }
}

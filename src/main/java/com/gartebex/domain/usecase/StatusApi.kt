/*
 * Declares an online flag with a getter, a setter and an asynchronous refresh.
 */
package com.gartebex.domain.usecase

import io.reactivex.Completable

interface StatusApi {
    fun isOnline(): Boolean
    fun setOnline(online: Boolean)
    fun refreshStatus(): Completable?
}

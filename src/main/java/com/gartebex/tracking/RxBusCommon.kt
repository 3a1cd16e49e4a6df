/*
 * Broadcasts any posted object to subscribers, and each subscriber receives only the event class
 * it asked for.
 */
package com.gartebex.tracking

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Шина событий на основе PublishSubject.
 */
class RxBusCommon {
    private val publisher: PublishSubject<Any> = PublishSubject.create()

    /**
     * Subscribers see only the events that are posted after they subscribe.
     */
    fun <T> observe(eventType: Class<T>): Observable<T> {
        return publisher.ofType(eventType)
    }

    fun post(event: Any) {
        publisher.onNext(event)
    }
}

/*
 * Wraps OrderRepository writes in RxJava Actions. blockingAwait makes run wait for the returned
 * Completable and rethrow its error, so a failed write fails the enclosing Completable rather than
 * being lost.
 */
package com.gartebex.data.repository

import com.gartebex.storage.MyAddressRoomModel
import io.reactivex.functions.Action

// The database writes DataRepositoryImpl defers with Completable.fromAction; each runs its
// OrderRepository operation to the end on the subscribing thread.

class SaveAddressAction(private val source: OrderRepository, private val address: MyAddressRoomModel) : Action {
    override fun run() = source.saveAddress(address).blockingAwait()
}

class ClearAddressesAction(private val source: OrderRepository) : Action {
    override fun run() = source.clearAddresses().blockingAwait()
}

/**
 * Deletes through OrderRepository.deleteChat, keyed by the order id rather than by an address id.
 */
class DeleteByOrderIdAction(private val source: OrderRepository, private val orderId: Long) : Action {
    override fun run() = source.deleteChat(orderId).blockingAwait()
}

class DeleteAddressAction(private val source: OrderRepository, private val id: Long) : Action {
    override fun run() = source.deleteAddress(id).blockingAwait()
}

class ClearTimeStartAction(private val source: OrderRepository) : Action {
    override fun run() = source.clearTimeStart().blockingAwait()
}

/*
 * Wraps three DAOs (saved addresses, order start times and chat notifications) behind RxJava
 * types. Writes and deletes go through Completable.fromAction, so the database is touched only
 * when a caller subscribes, and each new subscription repeats the work. Reads hand back the DAO's
 * Single unchanged. observeStart chains a count query into an optional insert and then a lookup,
 * so a start time is stamped only for an order with none counted.
 */
package com.gartebex.data.repository

import com.gartebex.core.data.sources.DatabaseDataSource

import com.gartebex.data.database.ChatNotificationDao
import com.gartebex.data.database.MyAddressDao
import com.gartebex.data.database.TimeStartWorkStatusDao
import com.gartebex.storage.ChatNotificationRoomModel
import com.gartebex.storage.MyAddressRoomModel
import com.gartebex.storage.StartTimeStatusWorkRootModel

import io.reactivex.Completable
import io.reactivex.Single

class OrderRepository(
    private val myAddressDao: MyAddressDao,
    private val timeStartWorkStatusInfoDao: TimeStartWorkStatusDao,
    private val chatNotificationsDao: ChatNotificationDao
) : DatabaseDataSource {
    /**
     * Nothing runs at call time; the insert happens on subscribe.
     */
    fun saveAddress(address: MyAddressRoomModel): Completable = Completable.fromAction {
        myAddressDao.insert(address)
    }

    fun clearTimeStart(): Completable = Completable.fromAction {
        timeStartWorkStatusInfoDao.deleteAll()
    }

    /**
     * Unlike the wrapped deletes, this calls the DAO as soon as the method is called.
     */
    fun clearChats() = chatNotificationsDao.deleteAll()

    fun getChats(orderId: Long): Single<List<Long>> =
        chatNotificationsDao.observeOrderIds(orderId)

    fun deleteChat(orderId: Long): Completable = Completable.fromAction {
        chatNotificationsDao.deleteByOrderId(orderId)
    }

    fun getAllAddresses(): Single<List<MyAddressRoomModel>> = myAddressDao.getAll()

    /**
     * The argument is passed to deleteById, so it is a row id rather than a list position.
     */
    fun deleteAddress(index: Long): Completable = Completable.fromAction {
        myAddressDao.deleteById(index)
    }

    fun addChatNotification(orderId: Long): Completable = Completable.fromAction {
        chatNotificationsDao.insert(
            ChatNotificationRoomModel(
                orderId = orderId
            )
        )
    }

    fun clearAddresses(): Completable = Completable.fromAction {
        myAddressDao.deleteAll()
    }

    // Stores the start time on the first request for an order, then reads it back.
    fun observeStart(idCurrent: Long): Single<Long> =
        timeStartWorkStatusInfoDao.countByOrderId(idCurrent).flatMap { countTimeStart ->
            if (countTimeStart == 0)
                // The row is keyed by the order id and stamped with the current wall-clock time in
                // milliseconds.
                timeStartWorkStatusInfoDao.insert(
                    StartTimeStatusWorkRootModel(
                        idCurrent,
                        System.currentTimeMillis()
                    )
                )
            // The read comes after the count check, so it sees whatever start time that order
            // already had.
            timeStartWorkStatusInfoDao.getTimeStartWorkStatusByOrderId(idCurrent)
        }
}

package com.gartebex.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gartebex.storage.ChatNotificationRoomModel
import io.reactivex.Single

@Dao
interface ChatNotificationDao {
    /** Replaces a row with the same id; the generated code takes the entity as Object. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: Any)

    @Query("DELETE FROM chatNotifications WHERE orderId = :orderId")
    fun deleteByOrderId(orderId: Long)

    @Query("DELETE FROM chatNotifications")
    fun deleteAll()

    /**
     * A Single, so it emits one snapshot and does not follow later inserts; one orderId per row,
     * an empty list when the order has none.
     */
    @Query("SELECT orderId FROM chatNotifications WHERE orderId = :orderId")
    fun observeOrderIds(orderId: Long): Single<List<Long>>
}

package com.gartebex.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gartebex.storage.StartTimeStatusWorkRootModel
import io.reactivex.Single

@Dao
interface TimeStartWorkStatusDao {
    /** Replaces a row with the same id; the generated code takes the entity as Object. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: Any)

    @Query("DELETE FROM timeStartWorkStatusInfo")
    fun deleteAll()

    /**
     * With no matching row Room's Single fails with EmptyResultSetException; countByOrderId tells
     * first whether a row exists.
     */
    @Query("SELECT timeStartWorkStatus FROM timeStartWorkStatusInfo WHERE orderId = :orderId")
    fun getTimeStartWorkStatusByOrderId(orderId: Long): Single<Long>

    /**
     * Gives 0, not an error, when the order has no row.
     */
    @Query("SELECT COUNT(*) FROM timeStartWorkStatusInfo WHERE orderId = :orderId")
    fun countByOrderId(orderId: Long): Single<Int>
}

package com.gartebex.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gartebex.storage.MyAddressRoomModel
import io.reactivex.Single

@Dao
interface MyAddressDao {
    /** Replaces a row with the same id; the generated code takes the entity as Object. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: Any)

    /**
     * IN with one id acts as equality; an unknown id deletes nothing.
     */
    @Query("DELETE FROM myAddress WHERE id IN (:id)")
    fun deleteById(id: Long)

    @Query("DELETE FROM myAddress")
    fun deleteAll()

    /**
     * An empty table gives an empty list, not an error.
     */
    @Query("SELECT * FROM myAddress")
    fun getAll(): Single<List<MyAddressRoomModel>>
}

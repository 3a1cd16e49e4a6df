/*
 * A Room row that links an orderId to a Long start time.
 */
package com.gartebex.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "timeStartWorkStatusInfo")
data class StartTimeStatusWorkRootModel(
    @ColumnInfo(name = "orderId") var orderId: Long,
    @ColumnInfo(name = "timeStartWorkStatus") var timeStartWorkStatus: Long
) {
    /**
     * This is declared outside the constructor, so the data-class equals, hashCode and copy ignore
     * it; a null value lets Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}

/*
 * A Room entity that stores one orderId per row in chatNotifications; leaving id at its default of
 * 0 makes Room assign a new key on insert.
 */
package com.gartebex.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chatNotifications")
data class ChatNotificationRoomModel(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") var id: Long = 0,
    @ColumnInfo(name = "orderId") var orderId: Long
)

/*
 * Room database over three entity tables, with the address column converted to and from JSON; its
 * DAOs come from the generated implementation.
 */
package com.gartebex.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.gartebex.storage.ChatNotificationRoomModel
import com.gartebex.storage.MyAddressRoomModel
import com.gartebex.storage.StartTimeStatusWorkRootModel

/**
 * Raising version needs a matching Migration, as in Migrations.
 */
@Database(
    entities = [StartTimeStatusWorkRootModel::class, MyAddressRoomModel::class, ChatNotificationRoomModel::class],
    version = 3
)
@TypeConverters(Converters::class)
abstract class InfoDatabase : RoomDatabase() {
    abstract fun myAddressDao(): MyAddressDao
    abstract fun timeStartWorkStatusDao(): TimeStartWorkStatusDao
    abstract fun chatNotificationDao(): ChatNotificationDao
}

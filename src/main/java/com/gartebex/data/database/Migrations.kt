package com.gartebex.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 1 kept only the work start times; version 2 added the saved addresses and version 3 the
 * chat notifications. The tables are made as InfoDatabase_Impl creates them.
 */
object Migrations {
    @JvmStatic
    fun firstMigration(): Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The SQL must match what Room builds from MyAddressRoomModel, column for column; Room
            // checks the schema after migrating and throws on a mismatch.
            database.execSQL("CREATE TABLE IF NOT EXISTS `myAddress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `numberFlat` TEXT, `numberFrontDoor` TEXT, `comment` TEXT, `pickupPointId` INTEGER)")
        }
    }

    @JvmStatic
    fun secondMigration(): Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // No unique rule on orderId: one order can have many rows.
            database.execSQL("CREATE TABLE IF NOT EXISTS `chatNotifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` INTEGER NOT NULL)")
        }
    }
}

/*
 * Checks the Room InfoDatabase through OrderRepository in three cases: created fresh at version 3,
 * and upgraded from hand-written version 1 and version 2 files through the two registered
 * migrations. oldDatabase writes a raw SQLite file under the same name that open() later hands to
 * Room, so it must run before open(). After every open, savesReadsAndDeletes runs the address and
 * chat-notification round trips to show the resulting schema works.
 */
package com.gartebex.data.database

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.gartebex.data.repository.OrderRepository
import com.gartebex.dto.AddressNetworkModel
import com.gartebex.storage.MyAddressRoomModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InfoDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private var db: InfoDatabase? = null

    @After
    fun close() {
        db?.close()
    }

    private fun open(): OrderRepository {
        // The name must match the file oldDatabase writes, or Room would create a new database and
        // no migration would run.
        val database = Room.databaseBuilder(context, InfoDatabase::class.java, "localDatabase")
            .addMigrations(Migrations.firstMigration(), Migrations.secondMigration())
            .allowMainThreadQueries().build()
        db = database
        return OrderRepository(database.myAddressDao(), database.timeStartWorkStatusDao(), database.chatNotificationDao())
    }

    private fun oldDatabase(version: Int, vararg sql: String) {
        // The parent directory is created first because the databases folder may not exist yet in
        // a fresh environment.
        val file = context.getDatabasePath("localDatabase").apply { parentFile!!.mkdirs() }
        // The null is cast to CursorFactory to select the file-based overload.
        SQLiteDatabase.openOrCreateDatabase(file, null as SQLiteDatabase.CursorFactory?).apply {
            // Both old versions share this table and one row, order 7 with start time 1234, which
            // the version-1 test reads back after migrating.
            execSQL("CREATE TABLE `timeStartWorkStatusInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `orderId` INTEGER NOT NULL, `timeStartWorkStatus` INTEGER NOT NULL)")
            execSQL("INSERT INTO timeStartWorkStatusInfo (orderId, timeStartWorkStatus) VALUES (7, 1234)")
            // Extra per-version statements, for example the myAddress table that version 2 already
            // has.
            sql.forEach { execSQL(it) }
            // Sets the file's user_version, which Room reads to decide which of the added
            // migrations to apply to reach version 3.
            this.version = version
            close()
        }
    }

    private fun savesReadsAndDeletes(repository: OrderRepository) {
        val address = AddressNetworkModel("Rustaveli Ave 12", null, null, null)
        // Saved with id 0; the single() below also proves the table held no other address.
        repository.saveAddress(MyAddressRoomModel(0, "Home", address, "5", null, null, 3L)).blockingAwait()
        val saved = repository.getAllAddresses().blockingGet().single()
        assertEquals("Home", saved.name)
        assertEquals("Rustaveli Ave 12", saved.address.name)
        assertEquals(3L, saved.pickupPointId)
        // Deletes by the id the read returned, after which the list must be empty.
        repository.deleteAddress(saved.id).blockingAwait()
        assertTrue(repository.getAllAddresses().blockingGet().isEmpty())

        repository.addChatNotification(42L).blockingAwait() // records a chat notification for order 42
        // getChats for order 42 returns exactly that one id.
        assertEquals(listOf(42L), repository.getChats(42L).blockingGet())
        repository.deleteChat(42L).blockingAwait()
        assertTrue(repository.getChats(42L).blockingGet().isEmpty())
    }

    @Test
    fun newDatabaseOpensAtVersion3AndKeepsAddressesAndChatNotifications() {
        savesReadsAndDeletes(open())
        // A new database is built at version 3 without any migration.
        assertEquals(3, db!!.openHelper.readableDatabase.version)
    }

    @Test
    fun version1MigratesAndKeepsTheWorkStartTimes() {
        oldDatabase(1)
        val repository = open()
        // The row inserted into the version-1 file survives the upgrade: order 7 still yields
        // 1234.
        assertEquals(1234L, repository.observeStart(7L).blockingGet())
        savesReadsAndDeletes(repository)
    }

    @Test
    fun version2Migrates() {
        // The version-2 file already has myAddress with a nullable pickupPointId, which the shared
        // round trip then writes and reads.
        oldDatabase(2, "CREATE TABLE `myAddress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `numberFlat` TEXT, `numberFrontDoor` TEXT, `comment` TEXT, `pickupPointId` INTEGER)")
        val repository = open()
        assertEquals(3, db!!.openHelper.readableDatabase.version)
        savesReadsAndDeletes(repository)
    }
}

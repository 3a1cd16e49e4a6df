/*
 * A concrete Room database holds three tables: timeStartWorkStatusInfo, myAddress and
 * chatNotifications. DAO getters create their implementations lazily and cache them, and
 * clearAllTables empties all three tables in one transaction. createOpenHelper hands the schema
 * version, create and drop SQL, open hooks and a post-migration schema check to RoomOpenHelper,
 * then builds the SQLite helper from the given configuration. createInvalidationTracker registers
 * the same three tables so that observers hear of changes to them.
 */
package com.gartebex.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class InfoDatabase_Impl extends InfoDatabase {
    /**
     * Volatile lets the unlocked first read in each getter see a DAO fully published under the
     * lock by another thread.
     */
    private volatile MyAddressDao myAddressDao;

    private volatile TimeStartWorkStatusDao timeStartWorkStatusDao;

    private volatile ChatNotificationDao chatNotificationDao;

    /**
     * Double-checked locking: once the DAO exists, the fast path skips the lock. The second check
     * inside synchronized stops two threads that both passed the first check from each creating an
     * instance, so every call returns the same object.
     */
    @Override
    public MyAddressDao myAddressDao() {
        if (this.myAddressDao != null) {
            return this.myAddressDao;
        }
        synchronized (this) {
            if (this.myAddressDao == null) {
                this.myAddressDao = new AddressDao_Impl(this);
            }
            return this.myAddressDao;
        }
    }

    @Override
    public ChatNotificationDao chatNotificationDao() {
        if (this.chatNotificationDao != null) {
            return this.chatNotificationDao;
        }
        synchronized (this) {
            if (this.chatNotificationDao == null) {
                this.chatNotificationDao = new ChatNotificationDao_Impl(this);
            }
            return this.chatNotificationDao;
        }
    }

    @Override
    public TimeStartWorkStatusDao timeStartWorkStatusDao() {
        if (this.timeStartWorkStatusDao != null) {
            return this.timeStartWorkStatusDao;
        }
        synchronized (this) {
            if (this.timeStartWorkStatusDao == null) {
                this.timeStartWorkStatusDao = new TimeStartWorkStatusDao_Impl(this);
            }
            return this.timeStartWorkStatusDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, unless main-thread queries were
        // allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together, or none of them do if one throws.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `timeStartWorkStatusInfo`");
            _db.execSQL("DELETE FROM `myAddress`");
            _db.execSQL("DELETE FROM `chatNotifications`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs after endTransaction. A full WAL checkpoint writes logged pages back to
            // the main file. SQLite refuses VACUUM inside a transaction, so it runs only when no
            // outer transaction, such as one opened by the caller, is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The tracker reports changes only for the tables named here, so a new table must be added
        // to this list to notify observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "timeStartWorkStatusInfo", "myAddress", "chatNotifications");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(3) sets the schema version. The two hash strings after it are the identity hash
        // written to room_master_table and a legacy hash. RoomOpenHelper compares these with the
        // stored value on open to detect a schema change that has no version change.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes creation idempotent. This id column lacks NOT NULL, unlike
                // the other two tables, and validateMigration below expects exactly that.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `timeStartWorkStatusInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `orderId` INTEGER NOT NULL, `timeStartWorkStatus` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `myAddress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `numberFlat` TEXT, `numberFrontDoor` TEXT, `comment` TEXT, `pickupPointId` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chatNotifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash, which must equal the hash passed to
                // RoomOpenHelper, or a later open reports a mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68983c8088621e0878368783038c3b9b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `timeStartWorkStatusInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `myAddress`");
                _db.execSQL("DROP TABLE IF EXISTS `chatNotifications`");
            }

            // Forwards creation to each registered callback in list order, and does nothing when
            // there are none.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference and invalidation tracker are set before user callbacks
                // run, so a callback's queries can go through this database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS content-sync triggers before migrations touch the tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // After migrations, the actual shape of each table, read by TableInfo.read, must equal
            // the expected columns, foreign keys and indices. The first mismatch throws
            // IllegalStateException with both descriptions, so a migration that leaves a column's
            // type or nullability different fails on open.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsTimeStartWorkStatusInfo = new HashMap<String, TableInfo.Column>(3);
                // Column arguments are name, type affinity, NOT NULL flag and primary-key
                // position: 1 marks the single-column key, and 0 marks a non-key column.
                _columnsTimeStartWorkStatusInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsTimeStartWorkStatusInfo.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0));
                _columnsTimeStartWorkStatusInfo.put("timeStartWorkStatus", new TableInfo.Column("timeStartWorkStatus", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTimeStartWorkStatusInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTimeStartWorkStatusInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTimeStartWorkStatusInfo = new TableInfo("timeStartWorkStatusInfo", _columnsTimeStartWorkStatusInfo, _foreignKeysTimeStartWorkStatusInfo, _indicesTimeStartWorkStatusInfo);
                final TableInfo _existingTimeStartWorkStatusInfo = TableInfo.read(_db, "timeStartWorkStatusInfo");
                if (!_infoTimeStartWorkStatusInfo.equals(_existingTimeStartWorkStatusInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle timeStartWorkStatusInfo(com.gartebex.models.database.StartTimeStatusWorkRootModel).\n"
                            + " Expected:\n" + _infoTimeStartWorkStatusInfo + "\n"
                            + " Found:\n" + _existingTimeStartWorkStatusInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsMyAddress = new HashMap<String, TableInfo.Column>(7);
                _columnsMyAddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsMyAddress.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsMyAddress.put("address", new TableInfo.Column("address", "TEXT", true, 0));
                _columnsMyAddress.put("numberFlat", new TableInfo.Column("numberFlat", "TEXT", false, 0));
                _columnsMyAddress.put("numberFrontDoor", new TableInfo.Column("numberFrontDoor", "TEXT", false, 0));
                _columnsMyAddress.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
                _columnsMyAddress.put("pickupPointId", new TableInfo.Column("pickupPointId", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyAddress = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMyAddress = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMyAddress = new TableInfo("myAddress", _columnsMyAddress, _foreignKeysMyAddress, _indicesMyAddress);
                final TableInfo _existingMyAddress = TableInfo.read(_db, "myAddress");
                if (!_infoMyAddress.equals(_existingMyAddress)) {
                    throw new IllegalStateException("Migration didn't properly handle myAddress(com.gartebex.models.database.MyAddressRoomModel).\n"
                            + " Expected:\n" + _infoMyAddress + "\n"
                            + " Found:\n" + _existingMyAddress);
                }
                final HashMap<String, TableInfo.Column> _columnsChatNotifications = new HashMap<String, TableInfo.Column>(2);
                _columnsChatNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsChatNotifications.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatNotifications = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatNotifications = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatNotifications = new TableInfo("chatNotifications", _columnsChatNotifications, _foreignKeysChatNotifications, _indicesChatNotifications);
                final TableInfo _existingChatNotifications = TableInfo.read(_db, "chatNotifications");
                if (!_infoChatNotifications.equals(_existingChatNotifications)) {
                    throw new IllegalStateException("Migration didn't properly handle chatNotifications(com.gartebex.models.database.ChatNotificationRoomModel).\n"
                            + " Expected:\n" + _infoChatNotifications + "\n"
                            + " Found:\n" + _existingChatNotifications);
                }
            }
        }, "68983c8088621e0878368783038c3b9b", "aa6801a1183bfccec4f153e743094a27");
        // The database name and callback come from the configuration, whose factory chooses the
        // SQLite implementation.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }
}

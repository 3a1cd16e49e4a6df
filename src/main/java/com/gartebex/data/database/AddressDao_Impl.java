/*
 * Stores saved addresses in the myAddress table through Room. Inserts bind every field of a
 * MyAddressRoomModel, deletes go through reusable shared statements, and getAll returns a Single
 * that maps each row back into a model when it runs. The address column holds text produced by
 * Converters from the address object, and that text is parsed back on read. Each write runs in its
 * own transaction after checking that no suspending transaction is open on the thread.
 */
package com.gartebex.data.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gartebex.dto.AddressNetworkModel;
import com.gartebex.storage.MyAddressRoomModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the myAddress table, exposed through the ChatNotificationDao interface; inserts
 * replace rows on key conflict and reads are deferred until the returned Single is run.
 */
public final class AddressDao_Impl implements MyAddressDao {
    private final RoomDatabase db;
    /**
     * Compiled once and reused by every insert call; it acquires and releases its own statement on
     * each insert.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Shared statements are reused between calls, so every acquire is paired with a release in a
     * finally block.
     */
    private final SharedSQLiteStatement deleteByIdStatement;
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Used in both directions, by bind to write the address and by getAll to read it, so the two
     * conversions have to match for the stored text to round-trip.
     */
    private final Converters converter = new Converters();

    public AddressDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<MyAddressRoomModel>(roomDatabase) { // from class: com.gartebex.data.database.AddressDao_Impl.1
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // An id of 0 is bound as NULL so the key column can assign a value, while a
                // nonzero id replaces any row that already holds that key because of OR REPLACE.
                return "INSERT OR REPLACE INTO `myAddress`(`id`,`name`,`address`,`numberFlat`,`numberFrontDoor`,`comment`,`pickupPointId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, MyAddressRoomModel myAddressRoomModel) {
                // The parameter indices 1 to 7 follow the column order in the INSERT above, so the
                // column list and these binds must change together.
                supportSQLiteStatement.bindLong(1, myAddressRoomModel.getId());
                if (myAddressRoomModel.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, myAddressRoomModel.getName());
                }
                String fromAddressModel = AddressDao_Impl.this.converter.fromAddressModel(myAddressRoomModel.getAddress());
                supportSQLiteStatement.bindString(3, fromAddressModel);
                if (myAddressRoomModel.getNumberFlat() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, myAddressRoomModel.getNumberFlat());
                }
                if (myAddressRoomModel.getNumberFrontDoor() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, myAddressRoomModel.getNumberFrontDoor());
                }
                if (myAddressRoomModel.getComment() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, myAddressRoomModel.getComment());
                }
                if (myAddressRoomModel.getPickupPointId() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    // pickupPointId is unboxed only when it is present; a null value is bound as
                    // SQL NULL instead.
                    supportSQLiteStatement.bindLong(7, myAddressRoomModel.getPickupPointId().longValue());
                }
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) { // from class: com.gartebex.data.database.AddressDao_Impl.2
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With a single bound value, IN (?) behaves like id = ?, so at most the row with
                // that key is removed.
                return "DELETE FROM myAddress WHERE id IN (?)";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) { // from class: com.gartebex.data.database.AddressDao_Impl.3
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM myAddress";
            }
        };
    }

    @Override // com.gartebex.data.database.MyAddressDao
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // If the delete throws, endTransaction rolls back because setTransactionSuccessful was not
        // reached, and the finally block still returns the statement for reuse.
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override // com.gartebex.data.database.MyAddressDao
    public void deleteById(long id) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteByIdStatement.acquire();
        // The id is bound before the transaction starts; an id with no matching row deletes
        // nothing and does not fail.
        acquire.bindLong(1, id);
        this.db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteByIdStatement.release(acquire);
        }
    }

    @Override // com.gartebex.data.database.MyAddressDao
    public void insert(Object item) {
        // Any item that is not a MyAddressRoomModel throws ClassCastException here, before a
        // transaction is opened.
        MyAddressRoomModel myAddressRoomModel = (MyAddressRoomModel) item;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(myAddressRoomModel);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.gartebex.data.database.MyAddressDao
    public Single<List<MyAddressRoomModel>> getAll() {
        // The query has no arguments; it is acquired now but released only in finalize, so it
        // stays reserved while the Single can still be run, possibly several times.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM myAddress", 0);
        return Single.fromCallable(new Callable<List<MyAddressRoomModel>>() { // from class: com.gartebex.data.database.AddressDao_Impl.4
            @Override // java.lang.Object
            protected void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public List<MyAddressRoomModel> call() throws Exception {
                Cursor query = DBUtil.query(AddressDao_Impl.this.db, acquire, false);
                try {
                    // Column positions are looked up by name once per run, and
                    // getColumnIndexOrThrow fails right away if a column is missing instead of
                    // reading the wrong one.
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int indexOfName = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int indexOfAddress = CursorUtil.getColumnIndexOrThrow(query, "address");
                    int indexOfNumberFlat = CursorUtil.getColumnIndexOrThrow(query, "numberFlat");
                    int indexOfNumberFrontDoor = CursorUtil.getColumnIndexOrThrow(query, "numberFrontDoor");
                    int indexOfComment = CursorUtil.getColumnIndexOrThrow(query, "comment");
                    int indexOfPickupPointId = CursorUtil.getColumnIndexOrThrow(query, "pickupPointId");
                    // The list is sized to the row count; an empty table yields an empty list, not
                    // an error.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        long id = query.getLong(indexOfId);
                        String name = query.getString(indexOfName);
                        AddressNetworkModel fromAddressNetworkModel = AddressDao_Impl.this.converter.fromAddressNetworkModel(query.getString(indexOfAddress));
                        String numberFlat = query.getString(indexOfNumberFlat);
                        String numberFrontDoor = query.getString(indexOfNumberFrontDoor);
                        String comment = query.getString(indexOfComment);
                        // pickupPointId is checked with isNull first so that a stored NULL stays
                        // null instead of being read as a number.
                        arrayList.add(new MyAddressRoomModel(id, name, fromAddressNetworkModel, numberFlat, numberFrontDoor, comment, query.isNull(indexOfPickupPointId) ? null : Long.valueOf(query.getLong(indexOfPickupPointId))));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even when the conversion or model construction throws,
                    // and the exception then propagates as the Single's error.
                    query.close();
                }
            }
        });
    }
}

/*
 * Keeps, per order id, a start-work-status time value in the timeStartWorkStatusInfo table through
 * Room. Inserts replace conflicting rows, deleteAll clears the table, and two read methods each
 * return a Single built around a query whose orderId is bound when the method is called. Each
 * write runs in its own transaction. The reads execute only when the Single runs and take just the
 * first column of the first row.
 */
package com.gartebex.data.database;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gartebex.storage.StartTimeStatusWorkRootModel;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class TimeStartWorkStatusDao_Impl implements TimeStartWorkStatusDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public TimeStartWorkStatusDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<StartTimeStatusWorkRootModel>(roomDatabase) { // from class: com.gartebex.data.database.TimeStartWorkStatusDao_Impl.1
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // Unlike an insert that uses nullif, the id is bound as given, so a null id lets
                // the key column assign one, while an existing id replaces that row under OR
                // REPLACE.
                return "INSERT OR REPLACE INTO `timeStartWorkStatusInfo`(`id`,`orderId`,`timeStartWorkStatus`) VALUES (?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, StartTimeStatusWorkRootModel startTimeStatusWorkRootModel) {
                if (startTimeStatusWorkRootModel.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    // The id is narrowed with intValue before it is bound as a long, so it is
                    // limited to the int range.
                    supportSQLiteStatement.bindLong(1, startTimeStatusWorkRootModel.getId().intValue());
                }
                // orderId and timeStartWorkStatus fill parameters 2 and 3, in the column order of
                // the INSERT.
                supportSQLiteStatement.bindLong(2, startTimeStatusWorkRootModel.getOrderId());
                supportSQLiteStatement.bindLong(3, startTimeStatusWorkRootModel.getTimeStartWorkStatus());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) { // from class: com.gartebex.data.database.TimeStartWorkStatusDao_Impl.2
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM timeStartWorkStatusInfo";
            }
        };
    }

    @Override // com.gartebex.data.database.TimeStartWorkStatusDao
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // Same pattern as the other writes: if the delete throws, the transaction rolls back, and
        // the shared statement is released in the finally block either way.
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

    @Override // com.gartebex.data.database.TimeStartWorkStatusDao
    public void insert(Object item) {
        // A non-StartTimeStatusWorkRootModel item throws ClassCastException before any transaction
        // begins.
        StartTimeStatusWorkRootModel startTimeStatusWorkRootModel = (StartTimeStatusWorkRootModel) item;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(startTimeStatusWorkRootModel);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.gartebex.data.database.TimeStartWorkStatusDao
    public Single<Long> getTimeStartWorkStatusByOrderId(long orderId) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT timeStartWorkStatus FROM timeStartWorkStatusInfo WHERE orderId = ?", 1);
        // orderId is fixed when the method is called, so every run of the returned Single queries
        // that same order.
        acquire.bindLong(1, orderId);
        return Single.fromCallable(new Callable<Long>() { // from class: com.gartebex.data.database.TimeStartWorkStatusDao_Impl.3
            @Override // java.lang.Object
            protected void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                Long timeStartWorkStatus;
                Cursor query = DBUtil.query(TimeStartWorkStatusDao_Impl.this.db, acquire, false);
                try {
                    // Only the first row is read, so if several rows share the orderId, which
                    // value comes back depends on the row order SQLite returns. A NULL
                    // timeStartWorkStatus is treated the same as having no row.
                    if (!query.moveToFirst() || query.isNull(0)) {
                        timeStartWorkStatus = null;
                    } else {
                        timeStartWorkStatus = Long.valueOf(query.getLong(0));
                    }
                    if (timeStartWorkStatus != null) {
                        return timeStartWorkStatus;
                    }
                    // The returned Single fails with EmptyResultSetException for an unknown orderId, so
                    // callers have to handle the error path rather than expect an empty value.
                    throw new EmptyResultSetException("Query returned empty result set: " + acquire.getSql());
                } finally {
                    // The cursor is closed in every case, including when EmptyResultSetException
                    // is thrown.
                    query.close();
                }
            }
        });
    }

    @Override // com.gartebex.data.database.TimeStartWorkStatusDao
    public Single<Integer> countByOrderId(long orderId) {
        // COUNT(*) always produces exactly one row, so an orderId with no stored rows emits 0
        // rather than an error.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM timeStartWorkStatusInfo WHERE orderId = ?", 1);
        acquire.bindLong(1, orderId);
        return Single.fromCallable(new Callable<Integer>() { // from class: com.gartebex.data.database.TimeStartWorkStatusDao_Impl.4
            @Override // java.lang.Object
            protected void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                Integer num;
                Cursor query = DBUtil.query(TimeStartWorkStatusDao_Impl.this.db, acquire, false);
                try {
                    if (!query.moveToFirst() || query.isNull(0)) {
                        num = null;
                    } else {
                        num = Integer.valueOf(query.getInt(0));
                    }
                    if (num != null) {
                        return num;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + acquire.getSql());
                } finally {
                    // The cursor is closed before the count or any exception leaves call.
                    query.close();
                }
            }
        });
    }
}

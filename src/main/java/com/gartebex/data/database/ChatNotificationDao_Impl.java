/*
 * Implements ChatNotificationDao against the chatNotifications table through Room. The constructor
 * prepares one insertion adapter and two reusable delete statements. Each write runs in its own
 * transaction and releases any shared statement in finally. The read returns an RxJava Single
 * whose callable queries only when subscribed, so the caller's scheduler picks the thread.
 */
package com.gartebex.data.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gartebex.storage.ChatNotificationRoomModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ChatNotificationDao_Impl implements ChatNotificationDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<ChatNotificationRoomModel> insertAdapter;

    private final SharedSQLiteStatement deleteByOrderIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public ChatNotificationDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ChatNotificationRoomModel>(database) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so SQLite assigns a new autoincrement
                // id, while an id that already exists replaces that row. Example: id 0 with
                // orderId 12 adds a row, and id 5 overwrites row 5.
                return "INSERT OR REPLACE INTO `chatNotifications`(`id`,`orderId`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatNotificationRoomModel value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getOrderId());
            }
        };

        this.deleteByOrderIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM chatNotifications WHERE orderId = ?";
                return query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM chatNotifications";
                return query;
            }
        };
    }

    @Override
    public void insert(Object o) {
        // An argument that is not a ChatNotificationRoomModel throws ClassCastException here,
        // before any transaction opens.
        ChatNotificationRoomModel info = (ChatNotificationRoomModel) o;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(info);
            // If insert throws, this line is skipped and endTransaction rolls the insert back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released after endTransaction, so it returns to the shared pool
            // even when the delete throws.
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByOrderId(long orderId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByOrderIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByOrderIdStatement.release(_stmt);
        }
    }

    @Override
    public Single<List<Long>> observeOrderIds(long orderId) {
        final String _sql = "SELECT orderId FROM chatNotifications WHERE orderId = ?";
        // The orderId is bound once, when the Single is built, so every subscription queries the
        // same order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orderId);
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _item;
                        // Each row repeats the argument, so the list length is the number of
                        // matching rows. Example: two rows for order 7 give [7, 7], and none give
                        // an empty list.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getLong(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this callable is garbage-collected, so the
            // Single can be subscribed repeatedly before then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}

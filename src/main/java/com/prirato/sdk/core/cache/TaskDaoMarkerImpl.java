/*
 * Stores WithdrawRecord rows in withdraw_record and reads them back newest first. Inserts run in a
 * transaction through one adapter built in the constructor. The one-off read and the observable
 * read both call the private query method, so they map rows the same way.
 */
package com.prirato.sdk.core.cache;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalroria.tube.video.tracker.database.entity.WithdrawRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDaoMarkerImpl implements TaskDaoMarker {
    // Newest records come first because rows are sorted on date descending.
    private static final String SELECT_ALL = "SELECT * FROM withdraw_record ORDER BY date DESC";

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<WithdrawRecord> __insertionAdapterOfWithdrawRecord;

    public TaskDaoMarkerImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWithdrawRecord = new EntityInsertionAdapter<WithdrawRecord>(__db) {
            @Override
            public String createQuery() {
                // A conflicting row is replaced instead of failing; date and the two counts bind
                // as numbers, while type and amountString may bind NULL.
                return "INSERT OR REPLACE INTO `withdraw_record` (`date`,`bankQueueNum`,`type`,`countdownVideoCount`,`amountString`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WithdrawRecord value) {
                stmt.bindLong(1, value.date);
                stmt.bindLong(2, value.bankQueueNum);
                if (value.type == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.type);
                }
                stmt.bindLong(4, value.countdownVideoCount);
                if (value.amountString == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.amountString);
                }
            }
        };
    }

    @Override
    public void insert(WithdrawRecord record) {
        __db.assertNotSuspendingTransaction();
        // A failed bind or insert skips setTransactionSuccessful, so endTransaction rolls the row
        // back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfWithdrawRecord.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<WithdrawRecord> getAll() {
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread and blocks until the whole table is read.
        return query();
    }

    @Override
    public LiveData<List<WithdrawRecord>> getAllRecords() {
        // The LiveData reruns query whenever the invalidation tracker reports a change to
        // withdraw_record; false means each run is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"withdraw_record"}, false, this::query);
    }

    // Shared by getAll and the LiveData; it does not assert transaction state itself, so the
    // LiveData path, which runs on Room's query executor, skips that check.
    private List<WithdrawRecord> query() {
        // No arguments are bound, so the pooled query is acquired with zero parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfBankQueueNum = CursorUtil.getColumnIndexOrThrow(_cursor, "bankQueueNum");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCountdownVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "countdownVideoCount");
            final int _cursorIndexOfAmountString = CursorUtil.getColumnIndexOrThrow(_cursor, "amountString");
            final List<WithdrawRecord> _result = new ArrayList<WithdrawRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WithdrawRecord _item = new WithdrawRecord();
                _item.date = _cursor.getLong(_cursorIndexOfDate);
                _item.bankQueueNum = _cursor.getInt(_cursorIndexOfBankQueueNum);
                // Only type and amountString are nullable; the date and the counts are read as
                // primitives.
                _item.type = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                _item.countdownVideoCount = _cursor.getInt(_cursorIndexOfCountdownVideoCount);
                _item.amountString = _cursor.isNull(_cursorIndexOfAmountString) ? null : _cursor.getString(_cursorIndexOfAmountString);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed and released in finally, so an exception while mapping cannot leak the cursor
            // or the pooled statement.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Maps PunchRecord objects to rows of task_minder_table through SQLite statements on a shared
 * RoomDatabase. Writes go through two adapters built once in the constructor. Both adapters bind
 * the same eight columns in a fixed order, and each write runs inside a transaction that commits
 * only if the adapter call returns normally. Reads bind their arguments into a pooled query and
 * resolve column indexes by name. They rebuild each PunchRecord from the cursor, and a finally
 * block closes the cursor and releases the query. No state is kept beyond the database handle and
 * the two adapters.
 */
package com.prirato.sdk.core.cache;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalroria.tube.video.tracker.database.entity.PunchRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDaoImpl implements TaskDao {
    // Database that owns the connection and transactions; every method here runs its statements
    // against it.
    private final RoomDatabase __db;

    // Inserts rows with INSERT OR REPLACE, so a row that conflicts with an existing one replaces
    // it instead of failing.
    private final EntityInsertionAdapter<PunchRecord> __insertionAdapterOfPunchRecord;

    // Updates the row matched by id; its statement binds nine parameters, the eight column values
    // followed by the id again for the WHERE clause.
    private final EntityDeletionOrUpdateAdapter<PunchRecord> __updateAdapterOfPunchRecord;

    public TaskDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPunchRecord = new EntityInsertionAdapter<PunchRecord>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes parameter indexes 1 to 8 used in bind below;
                // changing one requires changing the other.
                return "INSERT OR REPLACE INTO `task_minder_table` (`id`,`punch_type`,`punch_desc`,`punch_status`,`punch_status_desc`,`punch_period`,`create_time`,`group_name`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PunchRecord value) {
                // Nullable fields bind SQL NULL explicitly because bindLong and bindString take
                // non-null values; punchType and punchStatus are primitives and always bind as
                // numbers.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                stmt.bindLong(2, value.punchType);
                if (value.punchDesc == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.punchDesc);
                }
                stmt.bindLong(4, value.punchStatus);
                if (value.punchStatusDesc == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.punchStatusDesc);
                }
                if (value.punchPeriod == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.punchPeriod);
                }
                if (value.createTime == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.createTime);
                }
                if (value.groupName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.groupName);
                }
            }
        };

        this.__updateAdapterOfPunchRecord = new EntityDeletionOrUpdateAdapter<PunchRecord>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that if the new values collide with a uniqueness constraint
                // held by another row, that other row is removed rather than the update failing.
                return "UPDATE OR REPLACE `task_minder_table` SET `id` = ?,`punch_type` = ?,`punch_desc` = ?,`punch_status` = ?,`punch_status_desc` = ?,`punch_period` = ?,`create_time` = ?,`group_name` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PunchRecord value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                stmt.bindLong(2, value.punchType);
                if (value.punchDesc == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.punchDesc);
                }
                stmt.bindLong(4, value.punchStatus);
                if (value.punchStatusDesc == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.punchStatusDesc);
                }
                if (value.punchPeriod == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.punchPeriod);
                }
                if (value.createTime == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.createTime);
                }
                if (value.groupName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.groupName);
                }
                // Parameter 9 is the WHERE id; a null id binds NULL, and since id = NULL is never
                // true in SQL, no row is updated.
                if (value.id == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.id);
                }
            }
        };
    }

    @Override
    public void insert(List<PunchRecord> taskEntity) {
        // Guards against being called from inside a suspending transaction, which this blocking
        // code cannot join.
        __db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction: if any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of the batch.
        __db.beginTransaction();
        try {
            // An empty list inserts nothing, and the transaction commits with no change.
            __insertionAdapterOfPunchRecord.insert(taskEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(PunchRecord taskEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the UPDATE for this one record; the count of changed rows it produces is
            // not passed back to the caller.
            __updateAdapterOfPunchRecord.handle(taskEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<PunchRecord> getByCreateTime(String createTime) {
        // Returns every row whose create_time equals the argument, in whatever order SQLite yields
        // them, since the query has no ORDER BY.
        final String _sql = "SELECT * FROM task_minder_table WHERE create_time = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL, and create_time = NULL matches no row, so the result is then
        // an empty list.
        if (createTime == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, createTime);
        }
        __db.assertNotSuspendingTransaction();
        // The read runs outside an explicit transaction; false asks for the cursor as-is rather
        // than a copied one, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by column name, so the SELECT * column order does not matter;
            // a missing column throws instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPunchType = CursorUtil.getColumnIndexOrThrow(_cursor, "punch_type");
            final int _cursorIndexOfPunchDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "punch_desc");
            final int _cursorIndexOfPunchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "punch_status");
            final int _cursorIndexOfPunchStatusDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "punch_status_desc");
            final int _cursorIndexOfPunchPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "punch_period");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
            // The list is presized to the row count so adding rows does not grow it.
            final List<PunchRecord> _result = new ArrayList<PunchRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final int _tmpPunchType;
                _tmpPunchType = _cursor.getInt(_cursorIndexOfPunchType);
                final String _tmpPunchDesc;
                if (_cursor.isNull(_cursorIndexOfPunchDesc)) {
                    _tmpPunchDesc = null;
                } else {
                    _tmpPunchDesc = _cursor.getString(_cursorIndexOfPunchDesc);
                }
                final int _tmpPunchStatus;
                _tmpPunchStatus = _cursor.getInt(_cursorIndexOfPunchStatus);
                final String _tmpPunchStatusDesc;
                if (_cursor.isNull(_cursorIndexOfPunchStatusDesc)) {
                    _tmpPunchStatusDesc = null;
                } else {
                    _tmpPunchStatusDesc = _cursor.getString(_cursorIndexOfPunchStatusDesc);
                }
                final String _tmpPunchPeriod;
                if (_cursor.isNull(_cursorIndexOfPunchPeriod)) {
                    _tmpPunchPeriod = null;
                } else {
                    _tmpPunchPeriod = _cursor.getString(_cursorIndexOfPunchPeriod);
                }
                final String _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                }
                final String _tmpGroupName;
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _tmpGroupName = null;
                } else {
                    _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                }
                // The constructor takes punchPeriod before punchDesc, unlike the column order, so
                // the arguments must stay in this sequence; id is not a constructor argument and
                // is assigned afterwards.
                final PunchRecord _item = new PunchRecord(_tmpPunchType,_tmpPunchPeriod,_tmpPunchDesc,_tmpPunchStatus,_tmpPunchStatusDesc,_tmpCreateTime,_tmpGroupName);
                // A NULL id column leaves the record's id null, the same value the write paths
                // bind as NULL.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether mapping finishes or throws: the cursor is closed and the pooled query
            // is returned for reuse, so neither leaks.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public PunchRecord getByTypeAndTime(int punchType, String createTime) {
        // Looks up one record for a punch type on a given creation time.
        final String _sql = "SELECT * FROM task_minder_table WHERE punch_type = ? and create_time = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Parameters are 1-based: index 1 is punch_type and index 2 is create_time; a null
        // createTime again matches nothing.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, punchType);
        _argIndex = 2;
        if (createTime == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, createTime);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPunchType = CursorUtil.getColumnIndexOrThrow(_cursor, "punch_type");
            final int _cursorIndexOfPunchDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "punch_desc");
            final int _cursorIndexOfPunchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "punch_status");
            final int _cursorIndexOfPunchStatusDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "punch_status_desc");
            final int _cursorIndexOfPunchPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "punch_period");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
            final PunchRecord _result;
            // Only the first matching row is read; if several rows share the type and time, which
            // one comes first is not fixed because there is no ORDER BY.
            if(_cursor.moveToFirst()) {
                final int _tmpPunchType;
                _tmpPunchType = _cursor.getInt(_cursorIndexOfPunchType);
                final String _tmpPunchDesc;
                if (_cursor.isNull(_cursorIndexOfPunchDesc)) {
                    _tmpPunchDesc = null;
                } else {
                    _tmpPunchDesc = _cursor.getString(_cursorIndexOfPunchDesc);
                }
                final int _tmpPunchStatus;
                _tmpPunchStatus = _cursor.getInt(_cursorIndexOfPunchStatus);
                final String _tmpPunchStatusDesc;
                if (_cursor.isNull(_cursorIndexOfPunchStatusDesc)) {
                    _tmpPunchStatusDesc = null;
                } else {
                    _tmpPunchStatusDesc = _cursor.getString(_cursorIndexOfPunchStatusDesc);
                }
                final String _tmpPunchPeriod;
                if (_cursor.isNull(_cursorIndexOfPunchPeriod)) {
                    _tmpPunchPeriod = null;
                } else {
                    _tmpPunchPeriod = _cursor.getString(_cursorIndexOfPunchPeriod);
                }
                final String _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                }
                final String _tmpGroupName;
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _tmpGroupName = null;
                } else {
                    _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                }
                _result = new PunchRecord(_tmpPunchType,_tmpPunchPeriod,_tmpPunchDesc,_tmpPunchStatus,_tmpPunchStatusDesc,_tmpCreateTime,_tmpGroupName);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getLong(_cursorIndexOfId);
                }
            } else {
                // No match yields null rather than an exception, so callers must check for it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Lists the type converter classes this DAO depends on; none are needed because every field
    // maps straight to a SQLite integer or text column.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

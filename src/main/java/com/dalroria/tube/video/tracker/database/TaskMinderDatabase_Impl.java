/*
 * Implements the abstract database on SQLite through Room's open helper. createOpenHelper supplies
 * schema-version-1 callbacks that create, drop, open and validate task_minder_table and
 * withdraw_record. createInvalidationTracker registers the same two tables for change
 * notifications, and the two DAO getters each lazily build one DAO on first use. Room calls these
 * hooks while building and opening the database, so the table names must agree across
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 */
package com.dalroria.tube.video.tracker.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.prirato.sdk.core.cache.TaskDao;
import com.prirato.sdk.core.cache.TaskDaoImpl;
import com.prirato.sdk.core.cache.TaskDaoMarker;
import com.prirato.sdk.core.cache.TaskDaoMarkerImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskMinderDatabase_Impl extends TaskMinderDatabase {
  // Cached DAO, volatile so the unlocked fast-path read in getTaskMinderDao sees a fully
  // constructed instance.
  private volatile TaskDao taskMinderDao;

  private volatile TaskDaoMarker withdrawRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version. The first hash string passed after the
    // delegate must equal the value createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task_minder_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `punch_type` INTEGER NOT NULL, `punch_desc` TEXT, `punch_status` INTEGER NOT NULL, `punch_status_desc` TEXT, `punch_period` TEXT, `create_time` TEXT, `group_name` TEXT)");
        // withdraw_record is keyed by date alone, so a second row with the same date conflicts
        // with the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `withdraw_record` (`date` INTEGER NOT NULL, `bankQueueNum` INTEGER NOT NULL, `type` TEXT, `countdownVideoCount` INTEGER NOT NULL, `amountString` TEXT, PRIMARY KEY(`date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id with INSERT OR REPLACE keeps a single row holding the identity hash, even
        // if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3c24bf6601173193cbc07b34c122294')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping both tables discards all stored rows. Registered callbacks are told through
        // onDestructiveMigration only after both drops.
        _db.execSQL("DROP TABLE IF EXISTS `task_minder_table`");
        _db.execSQL("DROP TABLE IF EXISTS `withdraw_record`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Passes the freshly created database to each RoomDatabase.Callback registered on the
        // builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle and starts invalidation tracking before user callbacks run, so a
        // callback that queries or writes already sees a tracked database.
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
        // Removes FTS sync triggers before any migration alters the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the live file. The first mismatch returns an invalid result whose message prints both
        // shapes, and RoomOpenHelper treats that as a failed open.
        final HashMap<String, TableInfo.Column> _columnsTaskMinderTable = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, affinity, not-null flag and primary-key position, where 0
        // means not part of the key. id is key position 1 but not marked not-null, matching the
        // DDL, which has no NOT NULL on id.
        _columnsTaskMinderTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMinderTable.put("punch_type", new TableInfo.Column("punch_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMinderTable.put("punch_desc", new TableInfo.Column("punch_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMinderTable.put("punch_status", new TableInfo.Column("punch_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMinderTable.put("punch_status_desc", new TableInfo.Column("punch_status_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMinderTable.put("punch_period", new TableInfo.Column("punch_period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMinderTable.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMinderTable.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskMinderTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskMinderTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskMinderTable = new TableInfo("task_minder_table", _columnsTaskMinderTable, _foreignKeysTaskMinderTable, _indicesTaskMinderTable);
        final TableInfo _existingTaskMinderTable = TableInfo.read(_db, "task_minder_table");
        if (! _infoTaskMinderTable.equals(_existingTaskMinderTable)) {
          return new RoomOpenHelper.ValidationResult(false, "task_minder_table(com.dalroria.tube.video.tracker.database.entity.TaskMinderEntity).\n"
                  + " Expected:\n" + _infoTaskMinderTable + "\n"
                  + " Found:\n" + _existingTaskMinderTable);
        }
        final HashMap<String, TableInfo.Column> _columnsWithdrawRecord = new HashMap<String, TableInfo.Column>(5);
        // date is the sole primary key and is NOT NULL, matching PRIMARY KEY(`date`) in the CREATE
        // statement.
        _columnsWithdrawRecord.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawRecord.put("bankQueueNum", new TableInfo.Column("bankQueueNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawRecord.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawRecord.put("countdownVideoCount", new TableInfo.Column("countdownVideoCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawRecord.put("amountString", new TableInfo.Column("amountString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWithdrawRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWithdrawRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWithdrawRecord = new TableInfo("withdraw_record", _columnsWithdrawRecord, _foreignKeysWithdrawRecord, _indicesWithdrawRecord);
        final TableInfo _existingWithdrawRecord = TableInfo.read(_db, "withdraw_record");
        if (! _infoWithdrawRecord.equals(_existingWithdrawRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "withdraw_record(com.dalroria.tube.video.tracker.database.entity.WithdrawRecord).\n"
                  + " Expected:\n" + _infoWithdrawRecord + "\n"
                  + " Found:\n" + _existingWithdrawRecord);
        }
        // Reached only when both tables match their expected shapes exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3c24bf6601173193cbc07b34c122294", "0d681bb532c27be4600fdcb15c7e74e0");
    // The helper opens the file named in the configuration, which is the name given to
    // Room.databaseBuilder, and routes create, open and migrate events to the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried in the configuration creates the actual helper. It is the framework
    // SQLite one unless another was set on the builder.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty and only the two real tables
    // are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "task_minder_table","withdraw_record");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls only when main-thread queries are disallowed. TaskMinderDatabase
    // allows them, so this check passes on any thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `task_minder_table`");
      _db.execSQL("DELETE FROM `withdraw_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so even after a failed delete a full WAL checkpoint is forced once the
      // transaction has ended.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation requires, so Room can
    // check that they were supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TaskDao.class, TaskDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TaskDaoMarker.class, TaskDaoMarkerImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty set: this schema declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty list: no automatic migrations are declared, so moving off version 1 depends on
    // whatever the builder supplies.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public TaskDao getTaskMinderDao() {
    // Double-checked lazy creation. The unlocked read returns the cached DAO, and the locked
    // re-check makes concurrent first calls share one TaskDaoImpl bound to this database.
    if (taskMinderDao != null) {
      return taskMinderDao;
    } else {
      synchronized(this) {
        if(taskMinderDao == null) {
          taskMinderDao = new TaskDaoImpl(this);
        }
        return taskMinderDao;
      }
    }
  }

  @Override
  public TaskDaoMarker withdrawRecordDao() {
    // Uses the same pattern with TaskDaoMarkerImpl. Both getters lock on this database object, so
    // a first call to one can briefly block a first call to the other.
    if (withdrawRecordDao != null) {
      return withdrawRecordDao;
    } else {
      synchronized(this) {
        if(withdrawRecordDao == null) {
          withdrawRecordDao = new TaskDaoMarkerImpl(this);
        }
        return withdrawRecordDao;
      }
    }
  }
}

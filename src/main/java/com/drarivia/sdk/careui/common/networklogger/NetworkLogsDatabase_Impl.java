/*
 * Implements NetworkLogsDatabase on Room. createOpenHelper builds a RoomOpenHelper delegate that
 * creates, drops, opens and validates the NetworkLog and NetworkDebugRequest tables, and passes it
 * to the configured SQLite open-helper factory. createInvalidationTracker registers the same two
 * tables so that writes to them can be observed. clearAllTables empties both tables inside one
 * transaction. Each of the two DAO accessors lazily builds a single DAO bound to this database and
 * caches it in a volatile field.
 */
package com.drarivia.sdk.careui.common.networklogger;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkLogsDatabase_Impl extends NetworkLogsDatabase {
  // Cached DAO. It is volatile so that a value published inside the synchronized block of
  // networkLogDao() is seen by threads reading it on the unsynchronized fast path.
  public volatile NetworkLogDao networkLogDao;

  // Same lazily filled, volatile cache, used by networkDebugRequestDao().
  public volatile NetworkDebugRequestDao networkDebugRequestDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 2 and the two hash strings at the end go to RoomOpenHelper, which
    // compares them with what is stored when the file is opened. The first hash is also the value
    // written into room_master_table below.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The columns and their nullability here must stay in step with the expected columns in
        // onValidateSchema, or validation fails on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NetworkLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestId` INTEGER NOT NULL, `requestStatus` TEXT, `requestType` TEXT, `request` TEXT, `requestParameters` TEXT, `requestBody` TEXT, `requestException` TEXT, `header` TEXT, `time` TEXT, `retry` TEXT, `responseHeader` TEXT, `response` TEXT, `exception` TEXT, `socketSignature` TEXT, `socketPayLoad` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `NetworkDebugRequest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request` TEXT)");
        // room_master_table holds one row (id 42) whose identity_hash is read back on later opens;
        // INSERT OR REPLACE keeps it to a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f28eb70656d29e1c617acee97ceba9aa')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the two entity tables, then tells each registered callback about the
        // destructive migration. With fallbackToDestructiveMigration set in getDatabase, this is
        // the route taken when no migration applies.
        db.execSQL("DROP TABLE IF EXISTS `NetworkLog`");
        db.execSQL("DROP TABLE IF EXISTS `NetworkDebugRequest`");
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            mCallbacks.get(i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Callbacks get onCreate only after createAllTables has built the schema.
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            mCallbacks.get(i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase must be set and the invalidation tracker started before the callbacks run, so
        // a callback that queries through this database finds it ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            mCallbacks.get(i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before a migration; this schema has no FTS
        // entities.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db
          ) {
        // Expected NetworkLog schema: 16 columns, with id as the not-null INTEGER primary key,
        // requestId as a not-null INTEGER, and every other column as nullable TEXT; there are no
        // foreign keys or indices. TableInfo.equals compares this with what TableInfo.read finds
        // in the open file.
        final HashMap<String, TableInfo.Column> _columnsNetworkLog = new HashMap<String, TableInfo.Column>(16);
        _columnsNetworkLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNetworkLog.put("requestId", new TableInfo.Column("requestId", "INTEGER", true, 0, null, 1));
        _columnsNetworkLog.put("requestStatus", new TableInfo.Column("requestStatus", "TEXT", false, 0, null, 1));
        _columnsNetworkLog.put("requestType", new TableInfo.Column("requestType", "TEXT", false, 0, null, 1));
        _columnsNetworkLog.put("request", new TableInfo.Column("request", "TEXT", false, 0, null, 1));
        _columnsNetworkLog.put("requestParameters", new TableInfo.Column("requestParameters", "TEXT", false, 0, null, 1));
        _columnsNetworkLog.put("requestBody", new TableInfo.Column("requestBody", "TEXT", false, 0, null, 1));
        _columnsNetworkLog.put("requestException", new TableInfo.Column("requestException", "TEXT", false, 0, null, 1));
        _columnsNetworkLog.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, 1));
        _columnsNetworkLog.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsNetworkLog.put("retry", new TableInfo.Column("retry", "TEXT", false, 0, null, 1));
        _columnsNetworkLog.put("responseHeader", new TableInfo.Column("responseHeader", "TEXT", false, 0, null, 1));
        _columnsNetworkLog.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, 1));
        _columnsNetworkLog.put("exception", new TableInfo.Column("exception", "TEXT", false, 0, null, 1));
        _columnsNetworkLog.put("socketSignature", new TableInfo.Column("socketSignature", "TEXT", false, 0, null, 1));
        _columnsNetworkLog.put("socketPayLoad", new TableInfo.Column("socketPayLoad", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkLog = new TableInfo("NetworkLog", _columnsNetworkLog, _foreignKeysNetworkLog, _indicesNetworkLog);
        final TableInfo _existingNetworkLog = TableInfo.read(db, "NetworkLog");
        // A mismatch returns a failed result whose message shows both the expected and the found
        // schema; the second table is then not checked.
        if (! _infoNetworkLog.equals(_existingNetworkLog)) {
          return new RoomOpenHelper.ValidationResult(false, "NetworkLog(com.drarivia.sdk.careui.common.networklogger.NetworkLog).\n"
                  + " Expected:\n" + _infoNetworkLog + "\n"
                  + " Found:\n" + _existingNetworkLog);
        }
        final HashMap<String, TableInfo.Column> _columnsNetworkDebugRequest = new HashMap<String, TableInfo.Column>(2);
        _columnsNetworkDebugRequest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNetworkDebugRequest.put("request", new TableInfo.Column("request", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkDebugRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkDebugRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkDebugRequest = new TableInfo("NetworkDebugRequest", _columnsNetworkDebugRequest, _foreignKeysNetworkDebugRequest, _indicesNetworkDebugRequest);
        final TableInfo _existingNetworkDebugRequest = TableInfo.read(db, "NetworkDebugRequest");
        if (! _infoNetworkDebugRequest.equals(_existingNetworkDebugRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "NetworkDebugRequest(com.drarivia.sdk.careui.common.networklogger.NetworkDebugRequest).\n"
                  + " Expected:\n" + _infoNetworkDebugRequest + "\n"
                  + " Found:\n" + _existingNetworkDebugRequest);
        }
        // Both tables matched their expected schemas.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f28eb70656d29e1c617acee97ceba9aa", "38ea11c0f7ceb32033e85aea07c4a754");
    // The SQLite file name comes from the configuration; with the in-memory builder used by
    // getDatabase it is null, which gives an unnamed in-memory database.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfig.name(configuration.name);
    _sqliteConfig.callback(_openHelper);
    return  configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks NetworkLog and NetworkDebugRequest with no shadow tables or views, so observers are
    // notified when either table is written.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NetworkLog","NetworkDebugRequest");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls unless the builder allowed main-thread queries, as getDatabase
    // does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NetworkLog`");
      _db.execSQL("DELETE FROM `NetworkDebugRequest`");
      super.setTransactionSuccessful();
    } finally {
      // This cleanup runs even if a DELETE throws. The transaction is ended and a full WAL
      // checkpoint is forced; VACUUM runs only when no outer transaction is still open, since
      // SQLite refuses VACUUM inside one.
      super.endTransaction();
      _db.query(new SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NetworkLogDao networkLogDao() {
    // Double-checked lazy initialisation: the unsynchronized read returns the cached DAO, and the
    // check is repeated under the lock so that concurrent first callers build only one
    // NetworkLogDao_Impl.
    if (networkLogDao != null) {
      return networkLogDao;
    } else {
      synchronized(this) {
        if(networkLogDao == null) {
          networkLogDao = new NetworkLogDao_Impl(this);
        }
        return networkLogDao;
      }
    }
  }

  @Override
  public NetworkDebugRequestDao networkDebugRequestDao() {
    // Same double-checked pattern, applied to the debug-request DAO.
    if (networkDebugRequestDao != null) {
      return networkDebugRequestDao;
    } else {
      synchronized(this) {
        if(networkDebugRequestDao == null) {
          networkDebugRequestDao = new NetworkDebugRequestDao_Impl(this);
        }
        return networkDebugRequestDao;
      }
    }
  }
}

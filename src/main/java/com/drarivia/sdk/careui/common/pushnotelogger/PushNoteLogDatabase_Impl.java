/*
 * Builds the Room database behind PushNoteLogDatabase, which creates and checks a single
 * PushNoteLog table, tracks changes to it and hands out one shared DAO. createOpenHelper wraps a
 * RoomOpenHelper delegate. The delegate creates the schema on first open, validates it against the
 * expected columns, and on each open stores the connection and starts the invalidation tracker.
 * createInvalidationTracker names the only observed table, clearAllTables empties that table off
 * the main thread, and pushNoteLogDao builds the DAO once and then reuses it.
 */
package com.drarivia.sdk.careui.common.pushnotelogger;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.drarivia.sdk.careui.common.pushnotelog.PushNoteLogDao;
import com.drarivia.sdk.careui.common.pushnotelog.PushNoteLogDao_Impl;

public final class PushNoteLogDatabase_Impl extends PushNoteLogDatabase {
  /**
   * Volatile so that the unsynchronized first read in pushNoteLogDao sees a fully published DAO
   * written by another thread.
   */
  public volatile PushNoteLogDao _pushNoteLogDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1. The two hash strings passed after the delegate are compared by
    // RoomOpenHelper with the one stored in room_master_table to decide whether the on-disk schema
    // matches.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
        @Override
        public void createAllTables(SupportSQLiteDatabase _db) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `PushNoteLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `signature` TEXT NOT NULL, `pushDetails` TEXT NOT NULL)");
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
          // Row 42 holds the identity hash, and INSERT OR REPLACE keeps exactly one such row even
          // if creation runs again.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8678b14455484eb2ea74bea03fa333e6')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase _db) {
          _db.execSQL("DROP TABLE IF EXISTS `PushNoteLog`");
          if (PushNoteLogDatabase_Impl.this.mCallbacks != null) {
            for (int _i = 0, _size = PushNoteLogDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
              // a null callback entry is an error
              if (PushNoteLogDatabase_Impl.this.mCallbacks.get(_i) == null) {
                throw null;
              }
            }
          }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase _db) {
          if (PushNoteLogDatabase_Impl.this.mCallbacks != null) {
            for (int _i = 0, _size = PushNoteLogDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
              if (PushNoteLogDatabase_Impl.this.mCallbacks.get(_i) == null) {
                throw null;
              }
            }
          }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase _db) {
          // The open connection is stored first so that it is available when the tracker is set up
          // on the next line.
          PushNoteLogDatabase_Impl.this.mDatabase = _db;
          PushNoteLogDatabase_Impl.this.internalInitInvalidationTracker(_db);
          if (PushNoteLogDatabase_Impl.this.mCallbacks != null) {
            for (int _i = 0, _size = PushNoteLogDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
              if (PushNoteLogDatabase_Impl.this.mCallbacks.get(_i) == null) {
                throw null;
              }
            }
          }
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase _db) {
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase _db) {
          DBUtil.dropFtsSyncTriggers(_db);
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
          final HashMap<String, TableInfo.Column> _columnsPushNoteLog = new HashMap<String, TableInfo.Column>(4);
          // The arguments are name, SQL type, not-null, primary-key position and default. id is
          // position 1 of the key, and 0 marks the other columns as outside it.
          _columnsPushNoteLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
          _columnsPushNoteLog.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
          _columnsPushNoteLog.put("signature", new TableInfo.Column("signature", "TEXT", true, 0, null, 1));
          _columnsPushNoteLog.put("pushDetails", new TableInfo.Column("pushDetails", "TEXT", true, 0, null, 1));
          // The expected table has no foreign keys or indices, so the table read from disk must
          // have none either.
          final HashSet<TableInfo.ForeignKey> _foreignKeysPushNoteLog = new HashSet<TableInfo.ForeignKey>(0);
          final HashSet<TableInfo.Index> _indicesPushNoteLog = new HashSet<TableInfo.Index>(0);
          final TableInfo _infoPushNoteLog = new TableInfo("PushNoteLog", _columnsPushNoteLog, _foreignKeysPushNoteLog, _indicesPushNoteLog);
          final TableInfo _existingPushNoteLog = TableInfo.read(_db, "PushNoteLog");
          // Any difference in columns, keys or indices fails validation, and the message shows
          // both the expected and the found layout so a schema mismatch can be traced.
          if (! _infoPushNoteLog.equals(_existingPushNoteLog)) {
            return new RoomOpenHelper.ValidationResult(false, "PushNoteLog(com.drarivia.sdk.careui.common.pushnotelogger.PushNoteLog).\n"
                    + " Expected:\n" + _infoPushNoteLog + "\n"
                    + " Found:\n" + _existingPushNoteLog);
          }
          return new RoomOpenHelper.ValidationResult(true, null);
        }
      }, "8678b14455484eb2ea74bea03fa333e6", "c16c39e6af8542cdd5b1af94cbf7a15b");
    final Context _context = config.context;
    final String _name = config.name;
    // The context is required to build the SQLite configuration; the name is passed through as
    // given.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Both flags are off: the file is not placed in the no-backup directory, and data loss on
    // corruption recovery is not allowed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker observes only the PushNoteLog
    // table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PushNoteLog");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below are
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PushNoteLog`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so the WAL is flushed into the main file before the
      // optional VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still holds an outer transaction,
      // endTransaction above leaves it open and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PushNoteLogDao pushNoteLogDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from each creating one.
    if (_pushNoteLogDao != null) {
      return _pushNoteLogDao;
    } else {
      synchronized(this) {
        if(_pushNoteLogDao == null) {
          _pushNoteLogDao = new PushNoteLogDao_Impl(this);
        }
        return _pushNoteLogDao;
      }
    }
  }
}

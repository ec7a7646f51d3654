package com.drarivia.sdk.careui.common.pushnotelogger;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import lib.core.ui.impl.common.pushlog.PushNoteLogDao;
import lib.core.ui.impl.common.pushlog.PushNoteLogDao_Impl;
import y2.x.j;
import y2.x.n;

/**
 * Room database whose schema is the single PushNoteLog table; the open callback below creates,
 * drops, validates and reports it by that schema.
 */
public final class PushNoteLogDatabase_Impl extends PushNoteLogDatabase {
  public volatile PushNoteLogDao _pushNoteLogDao;

  @Override
  public y2.z.a.c g(y2.x.d config) {
    // The 1 passed to n.a is the schema version the open helper compares against the stored
    // database version.
    final n _openCallback = new n(config, new n.a(1) {
        @Override
        public void a(y2.z.a.b _db) {
          ((y2.z.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `PushNoteLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `signature` TEXT NOT NULL, `pushDetails` TEXT NOT NULL)");
          ((y2.z.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
          ((y2.z.a.f.a) _db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8678b14455484eb2ea74bea03fa333e6')");
        }

        // Drops the table; if any entry in h is null this throws a NullPointerException rather
        // than skipping it.
        @Override
        public void b(y2.z.a.b _db) {
          ((y2.z.a.f.a) _db).a.execSQL("DROP TABLE IF EXISTS `PushNoteLog`");
          // h may be null, so every loop over it is guarded first.
          if (PushNoteLogDatabase_Impl.this.h != null) {
            for (int _i = 0, _size = PushNoteLogDatabase_Impl.this.h.size(); _i < _size; _i++) {
              // a null callback entry is an error
              if (PushNoteLogDatabase_Impl.this.h.get(_i) == null) {
                throw null;
              }
            }
          }
        }

        @Override
        public void c(y2.z.a.b _db) {
          if (PushNoteLogDatabase_Impl.this.h != null) {
            for (int _i = 0, _size = PushNoteLogDatabase_Impl.this.h.size(); _i < _size; _i++) {
              if (PushNoteLogDatabase_Impl.this.h.get(_i) == null) {
                throw null;
              }
            }
          }
        }

        @Override
        public void d(y2.z.a.b _db) {
          // The database must be stored before j(_db) runs so that later work sees the opened
          // handle.
          PushNoteLogDatabase_Impl.this.a_5 = _db;
          PushNoteLogDatabase_Impl.this.j(_db);
          if (PushNoteLogDatabase_Impl.this.h != null) {
            for (int _i = 0, _size = PushNoteLogDatabase_Impl.this.h.size(); _i < _size; _i++) {
              if (PushNoteLogDatabase_Impl.this.h.get(_i) == null) {
                throw null;
              }
            }
          }
        }

        @Override
        public void e(y2.z.a.b _db) {
        }

        @Override
        public void f(y2.z.a.b _db) {
          y2.x.w.b.a(_db);
        }

        // Builds the expected column, foreign key and index description and compares it with what
        // is on disk; any difference reports failure with both descriptions.
        @Override
        public n.b g(y2.z.a.b _db) {
          final HashMap<String, y2.x.w.c.a> _columnsPushNoteLog = new HashMap<String, y2.x.w.c.a>(4);
          // The 1 after true marks id as primary key position one; the other columns use 0, so
          // they are not part of the key.
          _columnsPushNoteLog.put("id", new y2.x.w.c.a("id", "INTEGER", true, 1, null, 1));
          _columnsPushNoteLog.put("timestamp", new y2.x.w.c.a("timestamp", "INTEGER", true, 0, null, 1));
          _columnsPushNoteLog.put("signature", new y2.x.w.c.a("signature", "TEXT", true, 0, null, 1));
          _columnsPushNoteLog.put("pushDetails", new y2.x.w.c.a("pushDetails", "TEXT", true, 0, null, 1));
          final HashSet<y2.x.w.c.b> _foreignKeysPushNoteLog = new HashSet<y2.x.w.c.b>(0);
          final HashSet<y2.x.w.c.d> _indicesPushNoteLog = new HashSet<y2.x.w.c.d>(0);
          final y2.x.w.c _infoPushNoteLog = new y2.x.w.c("PushNoteLog", _columnsPushNoteLog, _foreignKeysPushNoteLog, _indicesPushNoteLog);
          final y2.x.w.c _existingPushNoteLog = y2.x.w.c.a(_db, "PushNoteLog");
          if (! _infoPushNoteLog.equals(_existingPushNoteLog)) {
            return new n.b(false, "PushNoteLog(com.drarivia.sdk.careui.common.pushnotelogger.PushNoteLog).\n"
                    + " Expected:\n" + _infoPushNoteLog + "\n"
                    + " Found:\n" + _existingPushNoteLog);
          }
          return new n.b(true, null);
        }
      }, "8678b14455484eb2ea74bea03fa333e6", "c16c39e6af8542cdd5b1af94cbf7a15b");
    final Context _context = config.b;
    final String _name = config.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The false flag is passed to the SQLite open helper configuration unchanged.
    final y2.z.a.c.b _sqliteConfig = new y2.z.a.c.b(_context, _name, _openCallback, false);
    return config.a.a(_sqliteConfig);
  }

  @Override
  public j f() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new j(this, _shadowTablesMap, _viewTables, "PushNoteLog");
  }

  @Override
  public void d() {
    // Clears all rows in one transaction; the finally block always ends the transaction, even when
    // the delete throws.
    super.a();
    final y2.z.a.b _db = d_4.d0();
    try {
      super.c();
      ((y2.z.a.f.a) _db).a.execSQL("DELETE FROM `PushNoteLog`");
      super.m();
    } finally {
      super.h();
      ((y2.z.a.f.a) _db).c(new y2.z.a.a("PRAGMA wal_checkpoint(FULL)")).close();
      if (!((y2.z.a.f.a) _db).b()) {
        ((y2.z.a.f.a) _db).a.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PushNoteLogDao pushNoteLogDao() {
    // Double-checked lazy creation: the volatile field lets the first read skip the lock, and the
    // second check under the lock keeps two threads from each building a DAO.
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

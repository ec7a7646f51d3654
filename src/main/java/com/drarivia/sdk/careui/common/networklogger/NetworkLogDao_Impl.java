/*
 * Maps the two NetworkLogDao calls onto the RoomDatabase it is given. getAll runs a plain SELECT,
 * copies each row into a NetworkLog by column name, and frees the cursor and the pooled statement
 * whatever happens. deleteLogs reuses one shared DELETE statement inside its own transaction. Both
 * calls first assert that no suspending transaction is open on the calling thread. The database
 * and the prepared delete statement are the only state kept.
 */
package com.drarivia.sdk.careui.common.networklogger;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of NetworkLogDao over the NetworkLog table (written by hand, as the
 * database's other generated classes are): all rows in table order, and deleting them all.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkLogDao_Impl implements NetworkLogDao {
  private final RoomDatabase __db;

  // Built once and handed out through acquire and release, so repeated clears reuse one compiled
  // statement instead of compiling the DELETE each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLogs;

  public NetworkLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM NetworkLog";
      }
    };
  }

  @Override
  public List<NetworkLog> getAll() {
    // The count is 0 because the query has no placeholders. The statement comes from Room's pool
    // and must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NetworkLog", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than position, so a different column order still maps. A
      // missing column throws before any row is read.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _requestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _requestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
      final int _requestType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestType");
      final int _request = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      final int _requestParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "requestParameters");
      final int _requestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody");
      final int _requestException = CursorUtil.getColumnIndexOrThrow(_cursor, "requestException");
      final int _header = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _time = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _retry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
      final int _responseHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeader");
      final int _response = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _exception = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
      final int _socketSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "socketSignature");
      final int _socketPayLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "socketPayLoad");
      // The list is sized to the row count up front. An empty table gives an empty list, never
      // null.
      final List<NetworkLog> _result = new ArrayList<NetworkLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NetworkLog _item = new NetworkLog();
        _item.id = _cursor.getInt(_id);
        _item.requestId = _cursor.getLong(_requestId);
        // Each String column checks isNull first, so a NULL cell becomes a null field.
        _item.requestStatus = _cursor.isNull(_requestStatus) ? null : _cursor.getString(_requestStatus);
        _item.requestType = _cursor.isNull(_requestType) ? null : _cursor.getString(_requestType);
        _item.request = _cursor.isNull(_request) ? null : _cursor.getString(_request);
        _item.requestParameters = _cursor.isNull(_requestParameters) ? null : _cursor.getString(_requestParameters);
        _item.requestBody = _cursor.isNull(_requestBody) ? null : _cursor.getString(_requestBody);
        _item.requestException = _cursor.isNull(_requestException) ? null : _cursor.getString(_requestException);
        _item.header = _cursor.isNull(_header) ? null : _cursor.getString(_header);
        _item.time = _cursor.isNull(_time) ? null : _cursor.getString(_time);
        _item.retry = _cursor.isNull(_retry) ? null : _cursor.getString(_retry);
        _item.responseHeader = _cursor.isNull(_responseHeader) ? null : _cursor.getString(_responseHeader);
        _item.response = _cursor.isNull(_response) ? null : _cursor.getString(_response);
        _item.exception = _cursor.isNull(_exception) ? null : _cursor.getString(_exception);
        _item.socketSignature = _cursor.isNull(_socketSignature) ? null : _cursor.getString(_socketSignature);
        _item.socketPayLoad = _cursor.isNull(_socketPayLoad) ? null : _cursor.getString(_socketPayLoad);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the statement goes back to the pool; this also runs when
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteLogs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogs.acquire();
    try {
      // The delete runs in its own transaction. If setTransactionSuccessful is not reached,
      // endTransaction rolls back, so a failed delete leaves every row in place.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement goes back to the shared holder even on failure, so the next deleteLogs can
      // acquire it again.
      __preparedStmtOfDeleteLogs.release(_stmt);
    }
  }
}

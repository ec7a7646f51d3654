/*
 * Runs the one SELECT against the given RoomDatabase and turns each row into a PushNoteLog, in the
 * order SQLite returns them. The finally block closes the cursor and releases the pooled
 * statement, so an exception while reading still frees both.
 */
package com.drarivia.sdk.careui.common.pushnotelog;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of PushNoteLogDao, written by hand in the form Room generates: the one query reads every row
 * of the PushNoteLog table into entities.
 */
public final class PushNoteLogDao_Impl implements PushNoteLogDao {
    private final RoomDatabase __db;

    public PushNoteLogDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<PushNoteLog> getPushNoteLogs() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PushNoteLog", 0);
        // Asserts before the query that no suspending transaction is open on this thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up by column name once, before the loop. A missing column throws
            // before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfPushDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "pushDetails");
            // An empty table yields an empty list.
            final List<PushNoteLog> _result = new ArrayList<PushNoteLog>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PushNoteLog _item = new PushNoteLog();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                // These text columns are read with getString and no isNull check, in line with the
                // entity's NonNull fields.
                _item.signature = _cursor.getString(_cursorIndexOfSignature);
                _item.pushDetails = _cursor.getString(_cursorIndexOfPushDetails);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

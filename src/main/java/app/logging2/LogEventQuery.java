/*
 * Callable that runs a prepared Room query against a FeatureFlagComponent's database and turns
 * every row into a LogEventEntity. Column positions are looked up by name once, then each row is
 * read by position into a list sized from the cursor's row count. When a Sentry span is active,
 * each call opens a child span. A finally block then closes the cursor, finishes the span and
 * releases the query, whether the read succeeds or throws. Both kinds run the same code.
 */
package app.logging2;

import android.database.Cursor;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class LogEventQuery implements Callable {

   public final FeatureFlagComponent dao;
   /**
    * Released by query() in its finally block, after the cursor is closed.
    */
   public final RoomSQLiteQuery roomQuery;
   public final int kind;

   public LogEventQuery(FeatureFlagComponent dao,  RoomSQLiteQuery roomQuery, int kind) {
       this.kind = kind;
       this.dao = dao;

       this.roomQuery = roomQuery;
   }

   public final ArrayList query() {
       Cursor query;
       ISpan parentSpan;
       ISpan span;
       int kind = this.kind;
       RoomSQLiteQuery roomQuery = this.roomQuery;
       FeatureFlagComponent dao = this.dao;
       switch (kind) {
           case 0:
               parentSpan = Sentry.getSpan();
               span = parentSpan != null
                       ? parentSpan.startChild("db.sql.room", "com.drarivia.sdk.general.logger.db.LogEventDao")
                       : null;
               // The false argument asks Room not to copy the cursor into memory first, and null
               // means no cancellation signal, so rows are read straight from the database cursor.
               query = DBUtil.query(dao.database, roomQuery, false, null);
               try {
                   // getColumnIndexOrThrow throws if the result lacks a column, so the SQL must
                   // select all eight LogEvent columns under these names; extra columns are
                   // ignored.
                   int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                   int messageIndex = CursorUtil.getColumnIndexOrThrow(query, "message");
                   int levelIndex = CursorUtil.getColumnIndexOrThrow(query, "level");
                   int fieldsIndex = CursorUtil.getColumnIndexOrThrow(query, "fields");
                   int retrievedIndex = CursorUtil.getColumnIndexOrThrow(query, "retrieved");
                   int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
                   int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                   int errorCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "error_code");
                   // getCount sets the initial capacity; an empty result returns an empty list.
                   ArrayList list = new ArrayList(query.getCount());
                   // The cursor starts before the first row, so the first moveToNext lands on row
                   // 0, and the loop ends after the last row.
                   while (query.moveToNext()) {
                       // Columns are read by the indices found above. Any nonzero retrieved reads
                       // as true, and each nullable column is tested with isNull first, so a NULL
                       // error_code becomes null rather than whatever getInt returns for it.
                       list.add(new app.logging2.LogEventEntity(
                              query.getLong(idIndex),
                              query.isNull(messageIndex) ? null : query.getString(messageIndex),
                               query.isNull(levelIndex) ? null : query.getString(levelIndex),
                              query.isNull(fieldsIndex) ? null : query.getString(fieldsIndex),
                              query.getInt(retrievedIndex) != 0,
                              query.isNull(typeIndex) ? null : query.getString(typeIndex),
                              query.getLong(createdAtIndex),
                              query.isNull(errorCodeIndex)
                                   ? null
                                   : Integer.valueOf(query.getInt(errorCodeIndex))
                       ));
                   }
                   return list;
               } finally {
                   // The cursor closes before the span finishes, so the span's duration covers
                   // reading all rows.
                   query.close();
                   if (span != null) {
                       span.finish();
                   }
                   // Released last, once the cursor no longer needs it.
                   roomQuery.release();
               }
           // Same as kind 0: identical span, column lookup and row mapping.
           default:
               parentSpan = Sentry.getSpan();
               span = parentSpan != null
                       ? parentSpan.startChild("db.sql.room", "com.drarivia.sdk.general.logger.db.LogEventDao")
                       : null;
               query = DBUtil.query(dao.database, roomQuery, false, null);
               try {
                   int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                   int messageIndex = CursorUtil.getColumnIndexOrThrow(query, "message");
                   int levelIndex = CursorUtil.getColumnIndexOrThrow(query, "level");
                   int fieldsIndex = CursorUtil.getColumnIndexOrThrow(query, "fields");
                   int retrievedIndex = CursorUtil.getColumnIndexOrThrow(query, "retrieved");
                   int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
                   int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                   int errorCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "error_code");
                   ArrayList list = new ArrayList(query.getCount());
                   while (query.moveToNext()) {
                       list.add(new LogEventEntity(
                               query.getLong(idIndex),
                               query.isNull(messageIndex) ? null : query.getString(messageIndex),
                               query.isNull(levelIndex) ? null : query.getString(levelIndex),
                               query.isNull(fieldsIndex) ? null : query.getString(fieldsIndex),
                               query.getInt(retrievedIndex) != 0,
                               query.isNull(typeIndex) ? null : query.getString(typeIndex),
                               query.getLong(createdAtIndex),
                               query.isNull(errorCodeIndex)
                                       ? null
                                       : Integer.valueOf(query.getInt(errorCodeIndex))
                       ));
                   }
                   return list;
               } finally {
                   query.close();
                   if (span != null) {
                       span.finish();
                   }
                   roomQuery.release();
               }
       }
   }

   @Override 
   public final Object call() {
       return query();
   }
}

/*
 * Room insertion adapter for the LogEvent table. kind picks the conflict rule in the SQL that
 * createQuery returns, and bind fills that statement's eight placeholders from one LogEventEntity.
 * Room prepares the statement from createQuery and calls bind for each entity before running it,
 * so the placeholder order in the SQL and the index order in bindEntity have to stay the same.
 */
package app.logging2;

import com.drarivia.sdk.general.logger.db.LogRoomDatabase;

import androidx.room.EntityInsertionAdapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LogEventInsertAdapter extends EntityInsertionAdapter {

   /**
    * 0 selects INSERT OR IGNORE; any other value selects INSERT OR REPLACE.
    */
   public final int kind;

   public LogEventInsertAdapter(LogRoomDatabase logRoomDatabase, int kind) {
       super(logRoomDatabase);
       this.kind = kind;
       // Runs after super(), so the superclass constructor has already received the database
       // before this check.
       Intrinsics.checkNotNullParameter(logRoomDatabase, "database");
   }

   @Override
   public final String createQuery() {
       // With kind 0 a row that conflicts with an existing one is skipped; otherwise the existing
       // row is replaced. nullif(?, 0) turns a bound id of 0 into NULL, so new entities from
       // LogEventMapper, which all carry id 0, do not all insert the literal key 0.
       switch (this.kind) {
           case 0:
               return "INSERT OR IGNORE INTO `LogEvent` (`id`,`message`,`level`,`fields`,`retrieved`,`type`,`created_at`,`error_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
           default:
               return "INSERT OR REPLACE INTO `LogEvent` (`id`,`message`,`level`,`fields`,`retrieved`,`type`,`created_at`,`error_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
       }
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object obj) {
       // Both branches cast obj to LogEventEntity and delegate; an object of any other type throws
       // ClassCastException here.
       switch (this.kind) {
           case 0:
               LogEventEntity logEventEntity = (LogEventEntity) obj;
               bindEntity(statement, logEventEntity);
               return;
           default:
               LogEventEntity logEventEntity2 = (LogEventEntity) obj;
               bindEntity(statement, logEventEntity2);
               return;
       }
   }


   /**
    * Binds placeholders 1 to 8 in column order: id, message, level, fields, retrieved, type,
    * created_at, error_code.
    */
   public final void bindEntity(SupportSQLiteStatement statement, LogEventEntity logEventEntity) {
       switch (this.kind) {
           case 0: {
               statement.bindLong(1, logEventEntity.id);
               String message = logEventEntity.message;
               if (message == null) {
                   statement.bindNull(2);
               } else {
                   statement.bindString(2, message);
               }
               String level = logEventEntity.level;
               if (level == null) {
                   statement.bindNull(3);
               } else {
                   statement.bindString(3, level);
               }
               String fields = logEventEntity.fields;
               if (fields == null) {
                   statement.bindNull(4);
               } else {
                   statement.bindString(4, fields);
               }
               // SQLite has no boolean type, so retrieved is stored as 1 or 0; LogEventQuery reads
               // any nonzero value back as true.
               statement.bindLong(5, logEventEntity.retrieved ? 1L : 0L);
               String type = logEventEntity.type;
               if (type == null) {
                   statement.bindNull(6);
               } else {
                   statement.bindString(6, type);
               }
               statement.bindLong(7, logEventEntity.createdAt);
               Integer errorCode = logEventEntity.errorCode;
               if (errorCode == null) {
                   statement.bindNull(8);
                   return;
               } else {
                   // errorCode is widened to long for binding, and NULL is bound when it is
                   // absent, matching the nullable error_code column that LogEventQuery reads.
                   statement.bindLong(8, errorCode.intValue());
                   return;
               }
           }
           default: {
               // Same binding as kind 0; the kinds differ only in the SQL from createQuery.
               statement.bindLong(1, logEventEntity.id);
               String message = logEventEntity.message;
               if (message == null) {
                   statement.bindNull(2);
               } else {
                   statement.bindString(2, message);
               }
               String level = logEventEntity.level;
               if (level == null) {
                   statement.bindNull(3);
               } else {
                   statement.bindString(3, level);
               }
               String fields = logEventEntity.fields;
               if (fields == null) {
                   statement.bindNull(4);
               } else {
                   statement.bindString(4, fields);
               }
               statement.bindLong(5, logEventEntity.retrieved ? 1L : 0L);
               String type = logEventEntity.type;
               if (type == null) {
                   statement.bindNull(6);
               } else {
                   statement.bindString(6, type);
               }
               statement.bindLong(7, logEventEntity.createdAt);
               Integer errorCode = logEventEntity.errorCode;
               if (errorCode == null) {
                   statement.bindNull(8);
                   return;
               } else {
                   statement.bindLong(8, errorCode.intValue());
                   return;
               }
           }
       }
   }
}

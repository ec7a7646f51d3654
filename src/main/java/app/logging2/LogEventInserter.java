/*
 * Callable that writes a batch of entities through a FeatureFlagComponent's Room database inside
 * one transaction. Kind 0 inserts them with the component's insertion adapter; any other kind runs
 * the component's deletion statement once per entity. When a Sentry span is active, each run opens
 * a child span, marks it OK only after the transaction is set successful, and finishes it after
 * the transaction ends. call just runs insertEntities, so the work happens on whichever thread
 * executes the Callable.
 */
package app.logging2;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.List;
import java.util.concurrent.Callable;

import app.db.EntityWriteAdapter;
import app.db.UploadRecord;

import kotlin.Unit;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LogEventInserter implements Callable {

    public final int kind;
    public final FeatureFlagComponent owner;
    /**
     * Raw list; its element type must match what the adapter for the chosen kind casts each
     * element to.
     */
    public final List entities;

    public LogEventInserter(FeatureFlagComponent owner, List entities, int kind) {
       this.kind = kind;
       this.owner = owner;

       this.entities = entities;
    }

    public final Unit insertEntities() {
       Unit unit = Unit.INSTANCE;
       int kind = this.kind;
       Iterable entities = this.entities;
       FeatureFlagComponent owner = this.owner;
       ISpan span = null;
       // Both branches return Unit.INSTANCE, the Kotlin value for a call with no result.
       switch (kind) {
           case 0: {
               // With no active parent span, span stays null and the work runs untraced.
               ISpan parentSpan = Sentry.getSpan();
               if (parentSpan != null) {
                   span = parentSpan.startChild("db.sql.room", "com.drarivia.sdk.general.logger.db.LogEventDao");
               }
               RoomDatabase roomDatabase = owner.database;
               // beginTransaction comes before the try, so the finally block's endTransaction only
               // runs for a transaction that was actually started.
               roomDatabase.beginTransaction();
               try {
                   EntityInsertionAdapter insertionAdapter = (EntityInsertionAdapter) owner.insertionAdapter;
                   Intrinsics.checkNotNullParameter(entities, "entities");
                   // The adapter acquires a single statement, rebinds it for each entity and hands
                   // it back even when binding fails.
                   insertionAdapter.insert(entities);
                   // Reached only when every insert succeeded; if one throws, endTransaction runs
                   // without this flag and the whole batch rolls back.
                   roomDatabase.setTransactionSuccessful();
                   if (span != null) {
                       span.setStatus(SpanStatus.OK);
                   }
               } finally {
                   roomDatabase.endTransaction();
                   if (span != null) {
                       span.finish();
                   }
               }
               return unit;
           }
           default: {
               ISpan parentSpan = Sentry.getSpan();
               if (parentSpan != null) {
                   span = parentSpan.startChild("db.sql.room", "com.drarivia.sdk.general.logger.db.LogEventDao");
               }
               RoomDatabase roomDatabase2 = owner.database;
               roomDatabase2.beginTransaction();
               try {
                   SharedSQLiteStatement deletionAdapter = (EntityDeletionOrUpdateAdapter) owner.deletionAdapter;
                   Intrinsics.checkNotNullParameter(entities, "entities");
                   // One statement is acquired for the whole loop and rebound for each entity,
                   // instead of being prepared per row.
                   SupportSQLiteStatement statement = deletionAdapter.acquire();
                   try {
                       for (Object entity : entities) {
                           // The adapter is shared by several entity types; its kind selects the binding.
                           EntityWriteAdapter writeAdapter = (EntityWriteAdapter) deletionAdapter;
                           switch (writeAdapter.kind) {
                               case 0:
                                   writeAdapter.bind(statement, (UploadRecord) entity);
                                   break;
                               case 1:
                                   writeAdapter.bind(statement, (UploadRecord) entity);
                                   break;
                               default:
                                   // For any other adapter kind, the entity's id is bound to the
                                   // first placeholder, so the statement acts on the row with that
                                   // id.
                                   statement.bindLong(1, ((LogEventEntity) entity).id);
                                   break;
                           }
                           // Returns the number of changed rows, which this loop ignores.
                           statement.executeUpdateDelete();
                       }
                   } finally {
                       // Released in its own finally, so the statement goes back to the adapter
                       // before the transaction ends, even when binding or execution throws.
                       deletionAdapter.release(statement);
                   }
                   roomDatabase2.setTransactionSuccessful();
                   if (span != null) {
                       span.setStatus(SpanStatus.OK);
                   }
               } finally {
                   roomDatabase2.endTransaction();
                   if (span != null) {
                       span.finish();
                   }
               }
               return unit;
           }
       }
   }

   @Override 
   public final Object call() {
       return insertEntities();
   }
}

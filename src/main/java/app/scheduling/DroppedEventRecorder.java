/*
 * Serves two unrelated roles, chosen by the caller. As a store function it adds a dropped-event
 * count for a log source and DropReason to log_event_dropped. As a value provider it records the
 * uploader's next request time. The fields take different types in each role.
 */
package app.scheduling;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import events.DropReason;

import provider.ValueProvider;

import runtime.TransportContext;

import storage.NextRequestTimeRecorder;
import storage.StoreFunction;
import storage.TaskExecutor;

import time.DefaultClock;

import app.transport.Encoding;

public final class DroppedEventRecorder implements ValueProvider, StoreFunction {
    public final Object store;

    public final Object requests;

    public final long event;

    /**
     * The long comes first. In apply it is the number of dropped events, and in get it is the
     * delay added to the clock time.
     */
    public DroppedEventRecorder(long j, Object obj, Object obj2) {
        this.store = obj;
        this.requests = obj2;
        this.event = j;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Encoding encoding = TaskExecutor.ENCODING;
        Boolean bool = (Boolean) TaskExecutor.tryWithCursor(database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[]{(String) this.store, Integer.toString(((DropReason) this.requests).getNumber())}), new io.sentry.util.a_2(20));
        long j = this.event;
        // An existing row is increased in place, so a stored count of 3 plus 2 becomes 5;
        // otherwise a new row starts at the given count.
        if (bool.booleanValue()) {
            database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + j + " WHERE log_source = ? AND reason = ?", new String[]{(String) this.store, Integer.toString(((DropReason) this.requests).getNumber())});
            return null;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("log_source", (String) this.store);
        contentValues.put("reason", Integer.valueOf(((DropReason) this.requests).getNumber()));
        contentValues.put("events_dropped_count", Long.valueOf(j));
        database.insert("log_event_dropped", null, contentValues);
        return null;
    }

    @Override
    public final Object get() {
        Uploader uploader = (Uploader) this.store;
        TransportContext transportContext = (TransportContext) this.requests;
        // For example, a clock time of 1000 plus 200 records 1200.
        long nextTime = ((DefaultClock) uploader.clock).getTime() + this.event;
        TaskExecutor taskExecutor = (TaskExecutor) uploader.eventStore;
        taskExecutor.execute(new NextRequestTimeRecorder(nextTime, transportContext));
        return null;
    }
}

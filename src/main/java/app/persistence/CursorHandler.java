package app.persistence;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import app.scheduling.DroppedEventRecorder;

/**
 * Reads a cursor for the event store; kind 2: rows of (count, transport name) of the events that
 * reached the retry limit, each recorded as dropped for that reason.
 */
public final class CursorHandler implements StoreFunction {
    public final EventStore store;
    public final int kind;

    public CursorHandler(EventStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            store.inTransaction(new DroppedEventRecorder(cursor.getInt(0), cursor.getString(1), LogEventDropped.Reason.MAX_RETRIES_REACHED));
        }
        return null;
    }
}

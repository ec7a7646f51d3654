package app.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.google.android.datatransport.runtime.TransportContext;
import app.priority.PriorityMapping;
import app.transport.Encoding;
import javax.inject.Provider;

/**
 * SQLite store of the events waiting to be sent, with their transport contexts; its work runs in
 * transactions on the database of its open helper.
 */
public class EventStore {
    /** Encoding of stored payloads that name none. */
    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");

    public final Object clock;
    public final StoreConfig config;
    public final Provider<String> nameSupplier;
    private final SQLiteOpenHelper openHelper;

    public EventStore(SQLiteOpenHelper openHelper, Object clock, StoreConfig config, Provider<String> nameSupplier) {
        this.openHelper = openHelper;
        this.clock = clock;
        this.config = config;
        this.nameSupplier = nameSupplier;
    }

    public SQLiteDatabase getDatabase() {
        return openHelper.getWritableDatabase();
    }

    /** Runs the step in one transaction; it is rolled back if the step throws. */
    public Object inTransaction(StoreFunction function) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            Object result = function.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /** Runs the step on the cursor and closes the cursor after it. */
    public static Object withCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Row id of the stored transport context with the same backend, priority and extras, or null. */
    public static Long getTransportContextId(SQLiteDatabase database, TransportContext context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        String[] args;
        if (context.getExtras() == null) {
            selection.append(" and extras is null");
            args = new String[]{context.getBackendName(), String.valueOf(PriorityMapping.getPriorityValue(context.getPriority()))};
        } else {
            selection.append(" and extras = ?");
            args = new String[]{context.getBackendName(), String.valueOf(PriorityMapping.getPriorityValue(context.getPriority())),
                    Base64.encodeToString(context.getExtras(), 0)};
        }
        Cursor cursor = database.query("transport_contexts", new String[]{"_id"}, selection.toString(), args, null, null, null);
        try {
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }
}

package app.persistence;

import android.database.Cursor;

import app.metrics.WindowState;

/**
 * Reads the store's global state row; kind 1: the time of the last metrics upload, giving the
 * window from then to now.
 */
public final class StateReader implements StoreFunction {
    public final long now;
    public final int kind;

    public StateReader(long now, int kind) {
        this.now = now;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        cursor.moveToNext();
        return new WindowState(cursor.getLong(0), now);
    }
}

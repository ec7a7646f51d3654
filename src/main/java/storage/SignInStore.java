/*
 * Process-wide holder of one private SharedPreferences file. getInstance creates it lazily under
 * the static LOCK, and getString reads from it under the per-instance lock.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.crypto.tink.internal.w_2;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInStore {
    public static final ReentrantLock LOCK;
    public static SignInStore instance;
    public final ReentrantLock lock;
    public final SharedPreferences prefs;

    static {
        LOCK = new ReentrantLock();
    }

    public SignInStore(Context context) {
        this.lock = new ReentrantLock();
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInStore getInstance(Context context) {
        w_2.o(context);
        ReentrantLock reentrantLock = LOCK;
        reentrantLock.lock();
        try {
            if (instance == null) {
                // Uses the application context so the singleton does not keep the caller's context
                // alive; later calls get the same instance whatever context they pass.
                instance = new SignInStore(context.getApplicationContext());
            }
            return instance;
        } finally {
            reentrantLock.unlock();
        }
    }

    public final String getString(String key) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // Returns null when the key is absent.
            return this.prefs.getString(key, null);
        } finally {
            reentrantLock.unlock();
        }
    }
}

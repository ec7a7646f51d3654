package vh;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase Remote Config's cache client (ConfigCacheClient), under the short name its
 * cache-update callback (app.member.GuidelinesDialog) uses: it holds the task of the cached config
 * container, which that callback sets under this object's lock.
 */
public final class a_2 {
    public Task c;
}

package app.memory;

import android.content.Context;

/**
 * Maps a name in a given context to an int id, with a variant that takes an extra boolean.
 */
public interface IdResolver {
    public int resolveId(Context context, String name);

    public int resolveIdWithFlag(Context context, String name, boolean flag);
}

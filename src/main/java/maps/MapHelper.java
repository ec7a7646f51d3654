package maps;

import android.content.Context;

/**
 * The map support a booking card's provider marker is made with: it keeps the context the map is
 * shown in.
 */
public final class MapHelper {
    public final Context context;

    public MapHelper(Context context) {
        this.context = context;
    }
}

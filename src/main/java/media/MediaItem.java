package media;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A photo the server lists (a booking's "images"), with the kind its reader gives it (1 for an image).
 * Nothing reads its fields yet, so it keeps only the kind.
 */
public final class MediaItem implements Serializable {
    public final int kind;

    public MediaItem(JSONObject json, int kind) {
        this.kind = kind;
    }
}

/*
 * Looks up the stored thumbnail file path for an image. The last path segment of the given URI is
 * used as the image id in a MediaStore thumbnails query that returns only the DATA column.
 */
package app.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailCursorSource implements CursorQuery {
    public static final String[] PROJECTION = {MediaStore.Images.Thumbnails.DATA};
    public final ContentResolver resolver;

    public ThumbnailCursorSource(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Cursor queryThumbnail(Uri uri) {
        // E.g. a URI ending in /42 binds image_id 42 through the ? placeholder; the cursor may be
        // null, and the caller must close it.
        return resolver.query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                PROJECTION,
                "kind = 1 AND image_id = ?",
                new String[]{uri.getLastPathSegment()},
                null);
    }
}

/*
 * Receives media scanner completion callbacks and ignores the scanned path and URI.
 */
package app.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}

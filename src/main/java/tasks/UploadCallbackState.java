package tasks;

import java.util.ArrayList;

import videoupload.AmazonS3Helper;
import videoupload.UploadListener;

/**
 * What a running video upload reports through: the upload helper, the upload's id (position), its
 * file path or source (tag) and the task or redirect URL it carries (payload).
 */
public final class UploadCallbackState {
    public Object helper;
    public int position;
    public Object tag;
    public Object payload;

    /** Tells the helper's listeners that the upload of the file paused at the given progress. */
    public final void onPaused(int progress, String filePath) {
        ArrayList<UploadListener> listeners = new ArrayList<>(((AmazonS3Helper) helper).listeners);
        for (UploadListener listener : listeners) {
            listener.onUploadPaused(progress, position, filePath);
        }
    }
}

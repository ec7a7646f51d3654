package app.care.core.data.media;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.care.widgets.ImageCallback;

/**
 * Thumbnails of the device's photos and videos for the conversation's media tray and bubbles. A
 * thumbnail already loaded is returned at once; otherwise null is returned, the thumbnail is made
 * in the background and the callback is told the position it was asked for, so the row can bind
 * again and get it from the cache.
 */
public class ThumbnailLoader {
    public static ThumbnailLoader instance;
    public final LruCache<String, Bitmap> cache = new LruCache<>(64);
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized ThumbnailLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ThumbnailLoader();
        }
        return instance;
    }

    /** kind 1 is a photo and 2 a video of the media store, by its record id. */
    public Bitmap loadThumbnail(final int kind, final ContentResolver resolver, final int id,
                                final ImageCallback callback, final int position) {
        final String key = kind + ":" + id;
        Bitmap cached = cache.get(key);
        if (cached != null) {
            return cached;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = kind == 1
                        ? MediaStore.Images.Thumbnails.getThumbnail(resolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null)
                        : MediaStore.Video.Thumbnails.getThumbnail(resolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
                deliver(key, bitmap, callback, position);
            }
        });
        return null;
    }

    /** A video recorded by the camera has no media store record, so its thumbnail is made from the file. */
    public Bitmap loadVideoThumbnail(final String path, final ImageCallback callback, final int position) {
        Bitmap cached = cache.get(path);
        if (cached != null) {
            return cached;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                deliver(path, ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND), callback, position);
            }
        });
        return null;
    }

    public final void deliver(String key, Bitmap bitmap, ImageCallback callback, int position) {
        if (bitmap == null) {
            callback.onError(position, 0);
            return;
        }
        cache.put(key, bitmap);
        callback.imageReceived(position, bitmap);
    }
}

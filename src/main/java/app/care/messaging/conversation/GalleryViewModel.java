package app.care.messaging.conversation;

import android.app.Application;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The device's photos and videos for the conversation's media tray, newest first. The cursor's
 * columns are, in order: record id, path, media type ("1" a photo, "3" a video), title, path;
 * titles holds each video's length (m:ss) by record id, and a video over MAX_UPLOAD_SIZE may not
 * be sent.
 */
public class GalleryViewModel extends AndroidViewModel {
    public static final String MAX_UPLOAD_SIZE = "30MB";
    public static final long MAX_UPLOAD_BYTES = 30L * 1024 * 1024;
    public final MutableLiveData<Cursor> galleryCursor = new MutableLiveData<>();
    public final HashMap<Integer, String> titles = new HashMap<>();
    public final HashMap<Integer, Long> sizes = new HashMap<>();

    public GalleryViewModel(@NonNull final Application application) {
        super(application);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String[] projection = {"_id", "_data", "media_type", "title", "_data", "duration", "_size"};
                Cursor cursor = application.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                        projection, "media_type=1 OR media_type=3", null, "date_added DESC");
                if (cursor == null) {
                    return;
                }
                while (cursor.moveToNext()) {
                    if (cursor.getInt(2) == 3) {
                        long seconds = cursor.getLong(5) / 1000;
                        titles.put(cursor.getInt(0), String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
                        sizes.put(cursor.getInt(0), cursor.getLong(6));
                    }
                }
                galleryCursor.postValue(cursor);
            }
        });
        executor.shutdown();
    }

    public boolean isUploadAllowed(int recordId) {
        Long size = sizes.get(recordId);
        return size == null || size <= MAX_UPLOAD_BYTES;
    }
}

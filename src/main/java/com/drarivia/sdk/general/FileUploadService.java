package com.drarivia.sdk.general;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import app.db.DualLargeButtonBinding;

import com.drarivia.patternlib.DeferredTask;
import com.drarivia.sdk.AppDatabase;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

import app.care.core.upload.UploadStatus;
import app.resources.AppContextHolder;
import app.resources.CareBaseApplication;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Central service for scheduling the file uploads.
 */
public class FileUploadService extends Service {

    /**
     * Type used when a caller supplies no upload type.
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * Local binder
     */
    public final LocalBinder binder = new LocalBinder();

    /**
     * Application database access
     */
    public DualLargeButtonBinding fileUploader;

    /**
     * thread pool for managing db interactions
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);

    public final Hashtable pending = new Hashtable<>();

    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }


    @Override
    public void onCreate() {

        super.onCreate();

        /*
        get the application database, building it on first use
         */
        Context context = CareBaseApplication.application;
        // The database is built once and shared through the application; a later onCreate reuses
        // it.
        if (CareBaseApplication.database == null) {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "care");
            // A downgrade drops and rebuilds the database rather than failing, so local upload
            // rows can be lost.
            builder.fallbackToDestructiveMigration();
            CareBaseApplication.database = builder.build();
        }
        // Only the upload DAO is kept; the database itself stays owned by the application.
        fileUploader = CareBaseApplication.database.getUploadDao();

        // register the initial task
        DeferredTask deferredTask = new DeferredTask(this, 8);
        // The task runs on the two-thread pool, off the main thread, because it touches the
        // database.
        executor.submit(deferredTask);


    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        executor.shutdown();

        // The shared database is left open for the rest of the app.
        Log.v("Care Database ", " closing database");

    }

    /** The progress bars of the rows whose files are being sent, by the row's position (the screen registers them). */
    public final Hashtable<Integer, WeakReference<ProgressBar>> progressViews = new Hashtable<>();

    /** Told how a file's upload goes, for the row at a position: 1 sending, 2 sent (with where it went), 3 failed. */
    public interface UploadListener {
        void onUploadStatusChanged(UploadStatus status, int position);
    }

    /**
     * Sends a file to the server (media/upload) off the main thread. It waits in the upload table while it is sent,
     * so that a send cut short goes again at the service's next start; a kept file leaves the table, a refused one
     * stays there marked 3. The listener hears each step on the main thread.
     */
    public void upload(String title, String filePath, String mediaId, UploadListener listener, int position) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        String mimeType = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        String mediaUrl = AppContextHolder.getBaseUrl() + "media/upload";
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onUploadStatusChanged(new UploadStatus(mediaId, 1, null), position));
        executor.submit(() -> {
            androidx.sqlite.db.SupportSQLiteDatabase db = CareBaseApplication.database.getOpenHelper().getWritableDatabase();
            db.execSQL("INSERT INTO Upload (localDataFile, mimeType, mediaUrl, uploadStatus, title) VALUES (?, ?, ?, ?, ?)",
                    new Object[]{filePath, mimeType, mediaUrl, 1, title});
            String url = null;
            RequestBody body = RequestBody.create(new File(filePath), mimeType == null ? null : MediaType.parse(mimeType));
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(mediaUrl).put(body).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    url = new JSONObject(response.body().string()).getJSONObject("data").optString("url", null);
                }
            } catch (IOException | JSONException | IllegalArgumentException e) {
                Log.v("Care Database ", " upload of " + filePath + " failed: " + e.getMessage());
            }
            if (url != null) {
                db.execSQL("DELETE FROM Upload WHERE localDataFile = ? AND uploadStatus = 1", new Object[]{filePath});
            } else {
                db.execSQL("UPDATE Upload SET uploadStatus = 3 WHERE localDataFile = ? AND uploadStatus = 1", new Object[]{filePath});
            }
            UploadStatus status = new UploadStatus(mediaId, url != null ? 2 : 3, url);
            main.post(() -> {
                WeakReference<ProgressBar> bar = progressViews.remove(position);
                if (bar != null && bar.get() != null && status.status == 2) {
                    bar.get().setProgress(100);
                }
                listener.onUploadStatusChanged(status, position);
            });
        });
    }

    /**
     * The binder handed to bound screens; it gives them this service.
     */
    public class LocalBinder extends Binder {
        public FileUploadService getService() {
            return FileUploadService.this;
        }
    }
}

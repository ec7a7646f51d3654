package upload;

import android.util.Log;

import com.drarivia.sdk.general.FileUploadService;

import java.io.File;
import java.io.IOException;

import app.resources.CareBaseApplication;
import app.db.UploadRecord;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One pending row of the upload table, sent again when the upload service starts: the local file goes to the
 * record's media URL with its MIME type, and a sent record leaves the table. A failed send keeps the row for the
 * service's next start.
 */
public final class UploadTask implements Runnable {
    public final FileUploadService service;
    public final UploadRecord record;

    public UploadTask(FileUploadService service, UploadRecord record) {
        this.service = service;
        this.record = record;
    }

    @Override
    public void run() {
        File file = record.localDataFile == null ? null : new File(record.localDataFile);
        if (file == null || !file.exists() || record.mediaUrl == null) {
            Log.v("Care Database ", " upload " + record.recordId + " has nothing to send");
            return;
        }
        RequestBody body = RequestBody.create(file, record.mimeType == null ? null : MediaType.parse(record.mimeType));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(record.mediaUrl).put(body).build()).execute()) {
            if (response.isSuccessful()) {
                CareBaseApplication.database.getOpenHelper().getWritableDatabase()
                        .execSQL("DELETE FROM `Upload` WHERE `id` = ?", new Object[]{record.recordId});
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.v("Care Database ", " upload " + record.recordId + " failed: " + e.getMessage());
        }
    }
}

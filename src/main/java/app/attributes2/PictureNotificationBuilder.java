/*
 * Builds a notification whose style is chosen when build() runs. If imageUrl is set, the image is
 * downloaded and decoded on the calling thread. A decoded bitmap becomes a big-picture style with
 * the summary text and also becomes the large icon. When there is no URL, or the download or
 * decode fails, the summary is shown as big text instead. Failures are logged and never thrown,
 * and the connection is closed in every case.
 */
package app.attributes2;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import client.api.Logger2;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public final class PictureNotificationBuilder extends NotificationCompat.Builder {

    public final Context context;
    /**
     * A null value skips the network step entirely, so build() goes straight to the big-text
     * style.
     */
    public String imageUrl;
    public int priority;
    public boolean silent;
    /**
     * Used by both styles: as the caption under the picture, or as the expanded text when no
     * picture loaded.
     */
    public String summaryText;

    public PictureNotificationBuilder(Context context2, String str) {
        super(context2, str);
        this.context = context2;
    }

    @Override
    public final Notification build() {
        NotificationCompat.Style notificationCompat$Style;
        NotificationCompat.Style notificationCompat$Style2 = null;
        if (this.imageUrl != null) {
            URLConnection httpURLConnection = null;
            try {
                // The connection is wrapped by Firebase Performance so the request is measured. It
                // is kept in a variable declared outside the try block so the finally block can
                // disconnect it.
                httpURLConnection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(this.imageUrl).openConnection());
                httpURLConnection.setDoInput(true);
                httpURLConnection.connect();
                Bitmap decodeStream;
                // try-with-resources closes the stream even if decoding throws.
                try (InputStream inputStream = httpURLConnection.getInputStream()) {
                    // BitmapFactory returns null rather than throwing when the bytes are not a
                    // decodable image, which is why a null check follows.
                    decodeStream = BitmapFactory.decodeStream(inputStream);
                }
                if (decodeStream != null) {
                    // Passing null to bigLargeIcon hides the large icon while the notification is
                    // expanded, so the picture is not shown twice. setLargeIcon on the next line
                    // still shows it in collapsed form.
                    notificationCompat$Style = new NotificationCompat.BigPictureStyle().bigPicture(decodeStream).bigLargeIcon((Bitmap) null).setSummaryText(this.summaryText);
                    setLargeIcon(decodeStream);
                } else {
                    notificationCompat$Style = null;
                }
                // This catches the decode-returned-null case. A network failure instead skips to
                // the catch blocks and is logged there.
                if (notificationCompat$Style == null) {
                    Logger2.warn("IterableNotification", "Notification image could not be loaded from url: " + this.imageUrl);
                }
                notificationCompat$Style2 = notificationCompat$Style;
            } catch (MalformedURLException e) {
                Logger2.warn("IterableNotification", e.toString());
            } catch (IOException e2) {
                Logger2.warn("IterableNotification", e2.toString());
            } finally {
                // The instanceof check is false when the connection is still null because opening
                // it failed, or when the URL scheme is not HTTP. In either case there is nothing
                // to disconnect.
                if (httpURLConnection instanceof HttpURLConnection) {
                    ((HttpURLConnection) httpURLConnection).disconnect();
                }
            }
        }
        // Without a loaded image, fall back to showing the summary as big text
        if (notificationCompat$Style2 == null) {
            notificationCompat$Style2 = new NotificationCompat.BigTextStyle().bigText(this.summaryText);
        }
        // By this point the style is never null, because the big-text fallback replaces any
        // missing picture style.
        setStyle(notificationCompat$Style2);
        return super.build();
    }
}

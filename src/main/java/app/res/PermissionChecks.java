/*
 * Kotlin-style helpers that report whether the app currently holds camera, media-reading or
 * audio-recording permission. Each helper asks ContextCompat for a single permission and returns
 * true only when the result is PERMISSION_GRANTED. Which media permission is checked is fixed
 * once, when the class loads, from the running Android version.
 */
package app.res;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public abstract class PermissionChecks {

    public static final String mediaPermission;

    static {
        // Android 13 (TIRAMISU) replaced broad storage reads with media-specific permissions, so
        // devices from that version on check video access and older ones check external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mediaPermission = "android.permission.READ_MEDIA_VIDEO";
        } else {
            mediaPermission = "android.permission.READ_EXTERNAL_STORAGE";
        }
    }

    public static final boolean hasCameraPermission(Context context) {
        // A null context fails here, before any permission lookup.
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Any other result counts as not granted.
        if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Checks whichever permission the static block chose, so on Android 13 and later only video
     * access counts as granted.
     */
    public static final boolean hasMediaPermission(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        if (ContextCompat.checkSelfPermission(context, mediaPermission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static final boolean hasRecordAudioPermission(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}

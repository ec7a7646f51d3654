package app.camera;

import android.content.Context;
import android.media.MediaPlayer;

import com.drarivia.patternlib.PopoverView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Shared helpers: the one media player the video views play through, a simple popover alert, and small
 * list and text helpers.
 */
public final class AppUtils {

    /** The shared player; set to null after release so the next call makes a new one. */
    public static MediaPlayer mediaPlayer;

    private AppUtils() {
    }

    public static MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    /** Shows a one-button popover; callers may set its dismissListener on the returned view. */
    public static PopoverView showAlert(String title, String message, Context context) {
        PopoverView popover = new PopoverView(context, 0);
        popover.title = title;
        popover.description = message;
        popover.positiveText = "OK";
        popover.show();
        return popover;
    }

    public static PopoverView showErrorDialog(String title, String message, Context context) {
        return showAlert(title, message, context);
    }

    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    public static <T> ArrayList<T> asList(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}

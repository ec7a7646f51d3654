package com.bumptech.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.util.ArrayList;

import app.resources.AppContextHolder;

import kotlin.text.StringsKt;

/**
 * The app's static helpers that were merged into this class: build and environment checks, display
 * sizes, image loading and small conversions.
 */
public final class e_2 {

    /** Whether this is a debug build: the developer tools and the environment choice are on. */
    public static boolean isDebugBuild() {
        return AppContextHolder.isDebugEnabled();
    }

    /** Whether the app with this context was built debuggable. */
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The web host of the chosen environment, with its port where it has one, e.g.
     * "www.stg.backend.example" or "localhost:8080"; callers put the scheme before it.
     */
    public static String webHost() {
        return Uri.parse(AppContextHolder.getBaseUrl()).getEncodedAuthority();
    }

    /** Whether this is the provider (caregiver) app. */
    public static boolean isProviderApp() {
        return AppContextHolder.getContext().getPackageName().contains("provider");
    }

    /** Whether this is the seeker (family) app. */
    public static boolean isSeekerApp() {
        return !isProviderApp();
    }

    /** dp to whole pixels on the device's display. */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** The display's width in pixels. */
    public static int displayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The display's height in pixels. */
    public static int displayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The values from min to max, interval apart, as strings; empty when a bound is missing. */
    public static ArrayList<String> valuesInSteps(Integer min, Integer max, Integer interval) {
        ArrayList<String> values = new ArrayList<>();
        if (min == null || max == null) {
            return values;
        }
        int step = interval == null || interval <= 0 ? 1 : interval;
        for (int value = min; value <= max; value += step) {
            values.add(String.valueOf(value));
        }
        return values;
    }

    /** Kotlin's trimIndent: the text without its common indent and its blank first and last lines. */
    public static String u0(String text) {
        return StringsKt.trimIndent(text);
    }

    /** The public name standing at the internal name's place, or null when the name is not listed. */
    public static String C0(String name, String[] internalNames, String[] publicNames) {
        int count = Math.min(internalNames.length, publicNames.length);
        for (int i = 0; i < count; i++) {
            if (internalNames[i].equals(name)) {
                return publicNames[i];
            }
        }
        return null;
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, Drawable placeholder, Drawable error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * Asks the activity of this context again for the location permission (fine and coarse, request
     * 101) after removing location updates was refused; the activity's permission callback retries.
     */
    public static void requestLocationPermission(Context context) {
        androidx.core.app.ActivityCompat.requestPermissions((android.app.Activity) context, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 101);
    }

    /**
     * Loads the image at url as a bitmap (at width x height, or its own size where those are 0) and
     * hands it to the callback with which; a failed load is reported with which too.
     */
    public static void loadBitmap(Context context, String url, com.drarivia.patternlib.BitmapCallback callback, int which, int width, int height) {
        int w = width > 0 ? width : com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
        int h = height > 0 ? height : com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
        Glide.with(context).asBitmap().load(url).into(new com.bumptech.glide.request.target.CustomTarget<android.graphics.Bitmap>(w, h) {
            @Override
            public void onResourceReady(android.graphics.Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super android.graphics.Bitmap> transition) {
                callback.onBitmapReady(which, bitmap);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onLoadFailed(which);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /** The height of the theme's action bar in pixels, or 0 when the theme has none. */
    public static int actionBarHeight(Context context) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (!context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return 0;
        }
        return android.util.TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
    }

    /** The throwable's stack trace as text, as printStackTrace writes it. */
    public static String stackTraceText(Throwable throwable) {
        java.io.StringWriter writer = new java.io.StringWriter();
        throwable.printStackTrace(new java.io.PrintWriter(writer));
        return writer.toString();
    }

    /**
     * The light box's add-video choice: record a video (the first item) or pick one from the
     * gallery; the choice goes to callback. Returns the dialog shown.
     */
    public static android.app.AlertDialog showAddVideoChoice(android.app.Activity activity, app.ui.Marker callback) {
        return app.db.DialogHelper.showSingleSelectDialog(app.res.StringResources.photoViewer_title,
                app.res.ArrayIds.videoViewer_noVideoActions, activity,
                index -> callback.launchPhotoSource(index == 0 ? app.ui.ImageSource.CAPTURE : app.ui.ImageSource.GALLERY));
    }
}

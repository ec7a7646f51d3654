package app.ui.resources;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.drarivia.sdk.models.FormatType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import app.attribute.result.ListenerCallback;

/**
 * Merged companion object: the int picks which companion it stands for (3 = the spacing density
 * converter, 6 = the Fcm queue's listener, the others are the screens' companions). Only the members
 * called on it are here.
 */
public final class AdditionalSelectorsTag implements ListenerCallback {
    public final int kind;

    public AdditionalSelectorsTag(int kind) {
        this.kind = kind;
    }

    public AdditionalSelectorsTag(int kind, int unused) {
        this.kind = kind;
    }

    // As the Fcm queue's listener: that queue runs in the background, with nothing to show.
    @Override
    public void onActive() {
    }

    @Override
    public void onIdle() {
    }

    // Converts dp to whole pixels with the system display density, e.g. 20dp at density 2 = 40.
    public int toPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // Full width of the window in pixels.
    public static int screenWidth(WindowManager windowManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
            return bounds.width();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    // Opens the calendar demo in range mode with both dates chosen (dates as MM/dd/yyyy).
    public static void applySelection(Activity activity, String startDate, String endDate) {
        Intent intent = new Intent().setClassName(activity, "com.drarivia.testharness.patternlib.date_time_selectors.CalendarDefault");
        intent.putExtra("mode", "RANGE");
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        activity.startActivity(intent);
    }

    // The times of one day in half-hour steps from midnight, written in the type's pattern
    // ("h:mm a" gives 12:00 AM, 12:30 AM, ... 11:30 PM): the time pickers' and range bars' labels.
    public static ArrayList<String> getTimeOptions(FormatType type) {
        SimpleDateFormat format = new SimpleDateFormat(type.getValue(), Locale.US);
        Calendar time = Calendar.getInstance();
        time.clear();
        ArrayList<String> options = new ArrayList<>();
        for (int i = 0; i < 48; i++) {
            options.add(format.format(time.getTime()));
            time.add(Calendar.MINUTE, 30);
        }
        return options;
    }

    // As the gallery's alerts page companion (kind 0): opens that page.
    public void show(android.content.Context context) {
        context.startActivity(new Intent().setClassName(context, "com.drarivia.testharness.patternlib.takeovers.Alerts"));
    }
}

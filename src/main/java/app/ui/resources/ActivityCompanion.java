package app.ui.resources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarivia.common.ui.ComposableWebViewActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Merged companion object: the int picks which companion it stands for (3 = the time-slot text
 * converter, 4 = the barrel's 24-hour converter, the others are the screens' companions). Only the
 * members called on it are here.
 */
public final class ActivityCompanion {
    public final int kind;

    public ActivityCompanion(int kind, int unused) {
        this.kind = kind;
    }

    // "09:30" or "21:05:15" (24-hour) as the locale's 12-hour text, e.g. "9:30 am".
    public String formatTime(String time, Locale locale) {
        return convert(time, time.length() > 5 ? "HH:mm:ss" : "HH:mm", "h:mm a", locale);
    }

    // A 12-hour text such as "9:30 PM" as "21:30"; a text already in 24-hour form comes back as it is.
    public String formatTime24(String time, Locale locale) {
        return convert(time, "h:mm a", "HH:mm", locale);
    }

    // The safety guidelines page that the video guidelines' "Safety Center" link opens.
    public static final String SAFETY_PAGE_URL = "https://www.service.example/vis/safetyMatters?nonav=true";

    /**
     * Shows the feature page named by the args' "PAGE" (the safety guidelines) in the app's web
     * screen; the args go along as extras, flags (if any) are added to the intent.
     */
    public static void startFeatureListActivity(Context context, Bundle args, Integer flags) {
        Intent intent = new Intent(context, ComposableWebViewActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        intent.putExtra("url", SAFETY_PAGE_URL);
        if (flags != null) {
            intent.addFlags(flags);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String convert(String time, String from, String to, Locale locale) {
        try {
            Date date = new SimpleDateFormat(from, locale).parse(time.trim());
            return new SimpleDateFormat(to, locale).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    // The gallery's under/over page in the given Hoopla theme, with or without its toolbar and image.
    public static void startWithTheme(Context context, boolean toolbar, boolean image, String theme) {
        Intent intent = new Intent().setClassName(context, "com.drarivia.testharness.hoopla.HooplaUnderOverActivity");
        intent.putExtra("toolbar", toolbar);
        intent.putExtra("image", image);
        intent.putExtra("theme", theme);
        context.startActivity(intent);
    }
}

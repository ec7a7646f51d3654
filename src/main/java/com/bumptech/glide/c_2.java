package com.bumptech.glide;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

/**
 * The app's merged date and time helpers: the server's date and time texts read into dates, dates
 * written in a given pattern, and times turned between the server's 24-hour form and the displayed
 * 12-hour form.
 */
public final class c_2 {

    /** The server's time of day, e.g. "14:30". */
    private static final String SERVER_TIME = "HH:mm";

    /** A time of day as shown, e.g. "2:30 PM". */
    private static final String DISPLAY_TIME = "h:mm a";

    /** The server's timestamps, e.g. "2024-05-01T14:30:00". */
    private static final String SERVER_TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ss";

    /** The text read in the pattern, or null when it is empty or does not match. */
    public static Date parseDate(String text, String pattern) {
        return DateFormats.parseDateWithFormat(text, pattern);
    }

    /** The date written in the pattern; null for no date. */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** A server date ("yyyy-MM-dd") written in the pattern; text in another form is kept as it is. */
    public static String formatDate(String date, String pattern) {
        Date parsed = parseDate(date, "yyyy-MM-dd");
        return parsed == null ? date : formatDate(parsed, pattern);
    }

    /** A time written in one pattern, written again in another; null when it does not match. */
    public static String reformatTime(String time, String fromPattern, String toPattern) {
        return DateFormats.convertFormat(time, fromPattern, toPattern);
    }

    /** A shown time ("2:30 PM") as the server's 24-hour time ("14:30"). */
    public static String toServerTime(String displayTime) {
        return DateFormats.to24HRString(displayTime);
    }

    /** The server's 24-hour time as shown: "2:30 PM", or "02:30 PM" in the two-digit form. */
    public static String toDisplayTime(String serverTime, boolean twoDigitHour) {
        return reformatTime(serverTime, SERVER_TIME, twoDigitHour ? "hh:mm a" : DISPLAY_TIME);
    }

    /** A server timestamp; empty text gives null, other text that does not match throws. */
    public static Date parseServerTimestamp(String timestamp) throws ParseException {
        if (TextUtils.isEmpty(timestamp)) {
            return null;
        }
        return new SimpleDateFormat(SERVER_TIMESTAMP, Locale.US).parse(timestamp);
    }

    /**
     * Whether the typed birth date ("MM/dd/yyyy") is less than 18 years before today; text that
     * does not match throws. The caller shows its under-age message when this is true.
     */
    public static boolean isUnderEighteen(String birthDate) throws ParseException {
        Date born = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(birthDate);
        java.util.Calendar eighteenth = java.util.Calendar.getInstance();
        eighteenth.setTime(born);
        eighteenth.add(java.util.Calendar.YEAR, 18);
        return eighteenth.getTime().after(new Date());
    }

    /** A server timestamp, or null when it is empty or does not match. */
    public static Date parseServerTimestampOrNull(String timestamp) {
        return DateFormats.parseDate(timestamp);
    }

    /** The start of the day, in this device's time zone. */
    public static Date startOfDay(LocalDate date) {
        return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** The server's 24-hour time as shown ("2:30 PM"); "" when there is none or it does not match. */
    public static String toDisplayTimeOrEmpty(String serverTime) {
        String shown = toDisplayTime(serverTime, false);
        return shown == null ? "" : shown;
    }

    /**
     * Compares two moments given as a day and a server time of day ("14:30"; "24:00" is the end of the
     * day, no time is the start): below 0 when the first is earlier, 0 when equal, above 0 when later.
     */
    public static int compareDayTimes(String firstTime, String secondTime, LocalDateTime firstDay, LocalDateTime secondDay) {
        return firstDay.plusMinutes(minutes(firstTime)).compareTo(secondDay.plusMinutes(minutes(secondTime)));
    }

    private static long minutes(String serverTime) {
        if (TextUtils.isEmpty(serverTime)) {
            return 0;
        }
        String[] parts = serverTime.split(":");
        return Long.parseLong(parts[0].trim()) * 60 + (parts.length > 1 ? Long.parseLong(parts[1].trim()) : 0);
    }

    /**
     * A length in dp turned into pixels on the given context's display.
     */
    public static float dpToPx(android.content.Context context, float dp) {
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Buys the one-time offer the upsell showed (payment/oneTimeOffer/purchase); the callback hears the answer. */
    public static void purchaseOneTimeOffer(String oneTimeOffer, network.CareRequestGroup group, app.attribute.result.ResponseCallback callback) {
        app.attribute.result.ServerRequest request = new app.attribute.result.ServerRequest("payment/oneTimeOffer/purchase", 0);
        request.addStringParam("oneTimeOffer", oneTimeOffer == null ? "" : oneTimeOffer);
        request.build();
        request.send(new app.attribute.result.RequestQueue(), callback);
    }

    /** A notice with the message and one button (its text), shown over the activity. */
    public static com.drarivia.patternlib.MessageDialog showNotice(CharSequence message, String buttonText, android.app.Activity activity) {
        com.drarivia.patternlib.MessageDialog dialog = com.drarivia.patternlib.MessageDialog.newInstance(activity);
        dialog.showNotice(message, buttonText);
        return dialog;
    }

    /** A notice with the message and an OK button, shown over the activity. */
    public static com.drarivia.patternlib.MessageDialog showOkNotice(android.app.Activity activity, String message) {
        return showNotice(message, activity.getString(android.R.string.ok), activity);
    }

    /** An alert with the title and message and an OK button, over the activity; null when the activity is going. */
    public static alert.AlertUtil showAlert(android.app.Activity activity, String title, String message) {
        if (activity != null && !activity.isFinishing()) {
            return alert.AlertUtil.newInstance(title, message, activity);
        }
        return null;
    }

    /** The local date and time as epoch milliseconds in the device's zone. */
    public static long toEpochMillis(LocalDateTime dateTime) {
        return dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The epoch milliseconds as a local date and time in the device's zone. */
    public static LocalDateTime fromEpochMillis(long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    /** The time of day as shown, e.g. "2:30 pm" (callers uppercase it). */
    public static String formatTimeOfDay(LocalDateTime dateTime) {
        return dateTime.format(java.time.format.DateTimeFormatter.ofPattern(DISPLAY_TIME, Locale.US));
    }

    /** The day as shown beside a time, e.g. "May 1". */
    public static String formatMonthDay(LocalDateTime dateTime) {
        return dateTime.format(java.time.format.DateTimeFormatter.ofPattern("MMM d", Locale.US));
    }

    /** The day as the calendars key it (CareCalendarView, CareCalendarActivity), e.g. "05/01/2024". */
    public static String formatCalendarDay(LocalDateTime dateTime) {
        return dateTime.format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US));
    }

    /**
     * A dialog over the activity with the title, the message, the view under them and one button (cta) that closes
     * it; cancelable says whether back or a tap outside closes it too. Null when the activity is going.
     */
    public static androidx.appcompat.app.AlertDialog showViewDialog(String title, String message, String cta, android.view.View view,
            android.app.Activity activity, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new androidx.appcompat.app.AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setView(view).setPositiveButton(cta, null).setCancelable(cancelable).show();
    }

    /** A confirm prompt shown over the activity (title, message, positive label); its button listener is set after. */
    public static com.drarivia.patternlib.MessageDialog showConfirmPrompt(String title, String message, String positive,
            android.app.Activity activity) {
        com.drarivia.patternlib.MessageDialog dialog = new com.drarivia.patternlib.MessageDialog(activity, 0);
        dialog.setTitleText(title);
        dialog.message = message;
        dialog.positiveText = positive;
        return dialog.prompt();
    }

    /** The date as a local date and time in the device's zone. */
    public static LocalDateTime toLocalDateTime(java.util.Date date) {
        return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }

    /** An alert with the title, message and one button, over the activity; cancelable says whether back dismisses it. */
    public static void showOneButtonAlert(String title, String message, String button, android.app.Activity activity, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new androidx.appcompat.app.AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(button, null).setCancelable(cancelable).show();
    }

    /** The background check reports a seeker ordered on the caregiver (backgroundcheck/reports by providerId). */
    public static void getBackgroundCheckReports(long providerId, network.CareRequestGroup group, app.attribute.result.ResponseCallback callback) {
        network.ApiRequest request = new network.ApiRequest("backgroundcheck/reports", 0);
        request.addParam(providerId, "providerId");
        request.send(group, callback);
    }

    /** The background check report of the id (backgroundcheck/reports by reportId). */
    public static void getBackgroundCheckReport(long reportId, network.CareRequestGroup group, app.attribute.result.ResponseCallback callback) {
        network.ApiRequest request = new network.ApiRequest("backgroundcheck/reports", 0);
        request.addParam(reportId, "reportId");
        request.send(group, callback);
    }
}

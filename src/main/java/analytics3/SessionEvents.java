/*
 * Builds analytics events for app foreground, app login and calendar add or edit, each as a list
 * of EventLogger.Param queued through EventLoggerService with the shared appContext. Foreground
 * and login events are throttled by a lastShownTime preference: isLogDue reads it, and the two
 * senders write it through prefsEditor after queueing. Unless the stored visitor ID is empty,
 * logAppLogin ends by calling logAppForeground, which checks isLogDue itself.
 */
package analytics3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarivia.sdk.general.logger.EventLogger;
import com.drarivia.sdk.general.logger.EventLoggerService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import app.member.SessionState;
import app.prefs.PreferencesHelper;
import app.resources.CareBaseApplication;

/**
 * These statics are read once, when the class is loaded, so CareBaseApplication.application must
 * already be set by the first call.
 */
public abstract class SessionEvents {
    /**
     * Application context handed to each enqueue call.
     */
    public static final Context appContext = CareBaseApplication.application.getApplicationContext();
    /**
     * Shared editor used to store lastShownTime; commit() writes synchronously and its boolean
     * result is ignored.
     */
    public static final SharedPreferences.Editor prefsEditor = PreferencesHelper.getEditor(CareBaseApplication.application);

    /**
     * Does nothing unless isLogDue; when it sends, it stamps lastShownTime with the same timestamp
     * used in the session ID.
     */
    public static void logAppForeground(String zenSessionId, String visitorId) {
        if (isLogDue()) {
            ArrayList<EventLogger.Param> eventParams = new ArrayList<>();
            TimeZone tz = TimeZone.getTimeZone("EST5EDT");
            Calendar mCalendar = Calendar.getInstance(tz);
            long timeStamp = mCalendar.getTimeInMillis();
            String idStr = ((SessionState) SessionState.getInstance()).authToken;
            // Session ID is the auth token with the timestamp appended, or the timestamp alone
            // when the token is empty; token abc at 1700 ms gives abc1700.
            idStr = TextUtils.isEmpty(idStr) ? String.valueOf(timeStamp) : idStr + timeStamp;
            eventParams.add(new EventLogger.Param("session", idStr));
            eventParams.add(new EventLogger.Param("sessionZipCode", ((SessionState) SessionState.getInstance()).getZipcode()));
            eventParams.add(new EventLogger.Param("type", "event"));
            eventParams.add(new EventLogger.Param("eventType", "Action"));
            eventParams.add(new EventLogger.Param("eventName", "appForeground"));
            ArrayList<EventLogger.Param> dataParams = new ArrayList<>();
            // czenSessionId is sent only when non-empty, while czenVisitorId is always added.
            if (!TextUtils.isEmpty(zenSessionId)) {
                dataParams.add(new EventLogger.Param("czenSessionId", zenSessionId));
            }
            dataParams.add(new EventLogger.Param("czenVisitorId", visitorId));
            EventLoggerService.enqueueWriteWithAttributes(appContext, eventParams, dataParams);
            // Written after enqueueing, so the 30-minute window starts from this event.
            prefsEditor.putLong("lastShownTime", timeStamp);
            prefsEditor.commit();
        }
    }

    /**
     * Not throttled; the session parameter is the raw auth token without a timestamp, and exactly
     * one flag records whether the add came from a plus click or a release.
     */
    public static void logCalEventAdd(boolean clickPlus) {
        ArrayList<EventLogger.Param> eventParams = new ArrayList<>();
        eventParams.add(new EventLogger.Param("session", ((SessionState) SessionState.getInstance()).authToken));
        eventParams.add(new EventLogger.Param("type", "event"));
        eventParams.add(new EventLogger.Param("eventType", "Action"));
        eventParams.add(new EventLogger.Param("eventName", "calEventAdd"));
        ArrayList<EventLogger.Param> dataParams = new ArrayList<>();
        if (clickPlus) {
            dataParams.add(new EventLogger.Param("logClickPlus", "true"));
        } else {
            dataParams.add(new EventLogger.Param("logClickRelease", "true"));
        }
        EventLoggerService.enqueueWriteWithAttributes(appContext, eventParams, dataParams);
    }

    /**
     * Same shape as logCalEventAdd, flagging either a manual edit or a resize.
     */
    public static void logCalEventEdit(boolean manualEdit) {
        ArrayList<EventLogger.Param> eventParams = new ArrayList<>();
        eventParams.add(new EventLogger.Param("session", ((SessionState) SessionState.getInstance()).authToken));
        eventParams.add(new EventLogger.Param("type", "event"));
        eventParams.add(new EventLogger.Param("eventType", "Action"));
        eventParams.add(new EventLogger.Param("eventName", "calEventEdit"));
        ArrayList<EventLogger.Param> dataParams = new ArrayList<>();
        if (manualEdit) {
            dataParams.add(new EventLogger.Param("logManualEdit", "true"));
        } else {
            dataParams.add(new EventLogger.Param("logResize", "true"));
        }
        EventLoggerService.enqueueWriteWithAttributes(appContext, eventParams, dataParams);
    }

    // True when nothing was logged yet or the last log is more than 30 minutes old
    public static boolean isLogDue() {
        SharedPreferences preferences = CareBaseApplication.getPreferences();
        // A missing key defaults to 0, which counts as due.
        long lastSentTime = preferences.getLong("lastShownTime", 0L);

        TimeZone tz = TimeZone.getTimeZone("EST5EDT");
        Calendar mCalendar = Calendar.getInstance(tz);
        // The Calendar's time in millis is epoch-based, so the chosen zone does not change the
        // difference.
        long timeStamp = mCalendar.getTimeInMillis();
        // Example: last 1,000,000 ms and now 2,801,000 ms give 1801 s, which is due; exactly 1800
        // s is not.
        double diffInSeconds = (timeStamp - lastSentTime) / 1000.0;

        return diffInSeconds > 1800.0 || lastSentTime == 0L;
    }

    /**
     * Requires a stored visitor ID; without one, neither a login nor a foreground event is logged.
     */
    public static void logAppLogin() {
        String zenSessionId = ((SessionState) SessionState.getInstance()).getSessionId();
        SharedPreferences preferences = CareBaseApplication.getPreferences();
        String visitorId = preferences.getString("X-Care.com-CZEN-Visitor-ID", "");

        if (TextUtils.isEmpty(visitorId)) {
            return;
        }

        if (((SessionState) SessionState.getInstance()).isVisitor()) {
            // Visitors with a session ID and a due log also get an appLogin event, queued without
            // data params, and the lastShownTime stamp before the foreground check.
            if (!TextUtils.isEmpty(zenSessionId) && isLogDue()) {
                ArrayList<EventLogger.Param> eventParams = new ArrayList<>();
                TimeZone tz = TimeZone.getTimeZone("EST5EDT");
                Calendar mCalendar = Calendar.getInstance(tz);
                long timeStamp = mCalendar.getTimeInMillis();
                String idStr = ((SessionState) SessionState.getInstance()).authToken;
                idStr = idStr + timeStamp;
                eventParams.add(new EventLogger.Param("session", idStr));
                eventParams.add(new EventLogger.Param("sessionZipCode", ((SessionState) SessionState.getInstance()).getZipcode()));
                eventParams.add(new EventLogger.Param("type", "event"));
                eventParams.add(new EventLogger.Param("eventType", "Action"));
                eventParams.add(new EventLogger.Param("eventName", "appLogin"));
                EventLoggerService.enqueueWrite(appContext, eventParams);
                prefsEditor.putLong("lastShownTime", timeStamp);
                prefsEditor.commit();
            }
            // The foreground event is checked again here through its own isLogDue call.
            logAppForeground(zenSessionId, visitorId);
        } else {
            // Non-visitors pass an empty session ID, so czenSessionId is left out of their
            // foreground event.
            logAppForeground("", visitorId);
        }
    }
}

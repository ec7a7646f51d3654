/*
 * Records events as JSON in a log file under the app's files directory and hands the file off for
 * upload. Callers enqueue work through enqueueWrite or its wrappers, which also arm a repeating
 * 30-second alarm. Each work item then reaches onHandleWork through the job engine set up by
 * JobLoggerService. The first write of a session lays down a header object, and later events are
 * appended as elements of its logs array. Alarm ticks arrive as work items without extras. Session
 * progress sits in static fields shared by every instance, so it persists across service instances
 * within one process.
 */
package com.drarivia.sdk.general.logger;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import io.sentry.instrumentation.file.SentryFileOutputStream;
import io.sentry.instrumentation.file.SentryFileReader;
import io.sentry.instrumentation.file.SentryFileWriter;

import analytics3.LogUploadThread;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.CareBaseApplication;

import app.member.SessionState;

public class EventLoggerService extends JobLoggerService {

    public final Context appContext;
    public final File filesDir;
    /**
     * True until the current session's first event is written; it decides whether the next event
     * needs a leading comma. It is reset to true whenever a new header is written.
     */
    public static boolean firstEntry = true;
    public static String logFileName;
    public static String logFilePath;
    /**
     * Set once a header has been written. It gates both header writing and the upload branch in
     * onHandleWork.
     */
    public static boolean sessionStarted = false;
    /**
     * A single shared instance that only holds the alarm's manager, pending intent and scheduled
     * flag. When the alarm fires, the broadcast is delivered to a separate receiver instance, not
     * to this one.
     */
    public static final EventLoggerAlarmReceiver alarmReceiver = new EventLoggerAlarmReceiver();
    /**
     * Used as the job id for every enqueue, so all log work shares one job.
     */
    public static final int REQUEST_CODE = 50;
    /**
     * When true, write requests are dropped in onHandleWork, but alarm ticks still start uploads.
     */
    public static boolean eventLogDisabled = false;

    /**
     * Reads the application context during construction, so CareBaseApplication.application must
     * already be set when the system creates this service.
     */
    public EventLoggerService() {
        super();
        appContext = CareBaseApplication.application.getApplicationContext();
        filesDir = appContext.getFilesDir();
    }

    /**
     * Schedule the alarm to trigger EventLoggerAlarmReceiver and enqueue work to write an event in the log file
     */

    public static void enqueueWrite(Context ctx, ArrayList<EventLogger.Param> params) {
        // scheduleAlarm does nothing once the alarm is armed, so calling it on every event only
        // registers the alarm the first time.
        scheduleAlarm();
        Intent intent = new Intent(ctx, EventLoggerService.class);
        intent.putExtra("ForWriting", true);
        intent.putParcelableArrayListExtra("params", params);
        enqueueWork(ctx, REQUEST_CODE, intent);
    }

    /**
     * Schedule the alarm to trigger EventLoggerAlarmReceiver and enqueue work to write an event in the log file. (with optional event attributes)
     */

    public static void enqueueWriteWithAttributes(Context ctx, ArrayList<EventLogger.Param> params, ArrayList<EventLogger.Param> eventAttributes) {
        scheduleAlarm();
        Intent intent = new Intent(ctx, EventLoggerService.class);
        intent.putExtra("ForWriting", true);
        intent.putParcelableArrayListExtra("params", params);
        intent.putParcelableArrayListExtra("eventAttributes", eventAttributes);
        enqueueWork(ctx, REQUEST_CODE, intent);
    }

    /**
     * Builds one JSON object from params, where a later param with the same name overwrites an
     * earlier one. It nests eventAttributes when present, stamps creationTime, and appends the
     * object to the file. params must be non-null because it is iterated directly.
     */
    public static void writeEventToFile(File logFile, Intent intent) throws JSONException {
        ArrayList<EventLogger.Param> params = intent.getParcelableArrayListExtra("params");
        ArrayList<EventLogger.Param> eventAttributes = intent.getParcelableArrayListExtra("eventAttributes");
        JSONObject event = new JSONObject();
        for (EventLogger.Param p : params) {
            event.put(p.name, p.value);
        }
        if (eventAttributes != null) {
            JSONObject attributesJson = new JSONObject();
            for (EventLogger.Param p : eventAttributes) {
                attributesJson.put(p.name, p.value);
            }
            event.put("eventAttributes", attributesJson);
        }
        // Gives the date, a literal T padded by spaces, 24-hour time and a zone abbreviation,
        // using the default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 'T' HH:mm:ss zzz");
        String now = sdf.format(new Date());
        event.put("creationTime", now);

        try {
            // Append mode places each event after the header and the earlier events.
            Writer fileWriter = new SentryFileWriter(logFile.getPath(), true);
            BufferedWriter bw = new BufferedWriter(fileWriter);
            // Only the session's first event lacks the comma, so the file reads header, then {a},
            // then ,{b}, and so on.
            bw.write((firstEntry ? "" : ",") + event.toString());
            bw.close();
            fileWriter.close();
            // Cleared only after a successful write, so if the first write fails the next event
            // also goes without a comma.
            firstEntry = false;
        } catch (Exception e) {
            d_2.p("Exception while LogEvent: " + logFile.getName());
        }
    }

    /**
     * Collects app, device and member details from the build and SessionState, then replaces the
     * log file with that object, left open for the logs array. If a put throws, the fields
     * gathered so far are still written.
     */
    public final void writeSessionHeader(File logFile) {
        JSONObject sessionInfoJson = new JSONObject();
        try {
            sessionInfoJson.put("appName", e_2.isSeekerApp() ? "Care.com Android" : "Provider App Android");
            String fullVersion = CareBaseApplication.getVersionName() + "." + CareBaseApplication.getVersionCode();
            sessionInfoJson.put("appVersion", fullVersion);

            JSONObject deviceInfoJson = new JSONObject();
            deviceInfoJson.put("KernelVersion", System.getProperty("os.version"));
            deviceInfoJson.put("APILevel", Integer.toString(android.os.Build.VERSION.SDK_INT));
            deviceInfoJson.put("osVersion", "Android " + android.os.Build.VERSION.RELEASE);
            deviceInfoJson.put("Device", android.os.Build.DEVICE);
            deviceInfoJson.put("deviceModel", android.os.Build.MODEL);
            deviceInfoJson.put("Product", android.os.Build.PRODUCT);
            WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            String deviceResolution = display.getWidth() + "x" + display.getHeight();
            deviceInfoJson.put("screenResolution", deviceResolution);
            deviceInfoJson.put("deviceToken", CareBaseApplication.getPreferences().getString("deviceToken", ""));
            sessionInfoJson.put("deviceInfo", deviceInfoJson);


            JSONObject memberInfoJson = new JSONObject();
            memberInfoJson.put("sessionZipCode", ((SessionState) SessionState.getInstance()).getZipcode());
            memberInfoJson.put("memberType", ((SessionState) SessionState.getInstance()).memberType);
            memberInfoJson.put("csrId", "");
            memberInfoJson.put("subscriptionType", ((SessionState) SessionState.getInstance()).subscriptionType);
            // The secure-settings ANDROID_ID is recorded as the visitorId.
            memberInfoJson.put("visitorId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            memberInfoJson.put("overallStatus", ((SessionState) SessionState.getInstance()).overallStatus);
            memberInfoJson.put("memberId", ((SessionState) SessionState.getInstance()).getMemberId() + "");
            sessionInfoJson.put("memberInfo", memberInfoJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Opened without append, so a new header discards whatever the file held before.
            SentryFileOutputStream fi = new SentryFileOutputStream(logFile.getPath() == null ? null : new File(logFile.getPath()));
            Writer fileWriter = new OutputStreamWriter(fi);
            BufferedWriter bw = new BufferedWriter(fileWriter);
            String sessionInfo = sessionInfoJson.toString();
            // Drops the closing brace so more keys can follow. For example, {"appName":"X"}
            // becomes {"appName":"X", then ,"logs": [ is added, leaving the object and array
            // unterminated for events.
            sessionInfo = sessionInfo.substring(0, sessionInfo.length() - 1);
            bw.write(sessionInfo + ",\"logs\": [ ");
            bw.close();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the named file in filesDir as text, with a newline after every line. On an I/O error
     * it returns whatever was read before the failure, possibly an empty string.
     */
    public final String readLogFile(String uploadFileName) {
        SentryFileReader is;
        BufferedReader br;
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            File file = new File(filesDir, uploadFileName);
            is = new SentryFileReader(file);
            br = new BufferedReader(is);
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append('\n');
            }

            br.close();
        } catch (IOException e) {
            e.printStackTrace();
            d_2.p("Exception while reading log file: " + uploadFileName);
        }
        return sb.toString();
    }

    /**
     * Cancels only if scheduleAlarm has stored both a manager and an intent, then clears scheduled
     * so the next write re-arms the alarm.
     */
    public static void cancelAlarm() {
        EventLoggerAlarmReceiver receiver = alarmReceiver;
        Context ctx = CareBaseApplication.application.getApplicationContext();
        if (receiver.alarmManager != null && receiver.pendingIntent != null) {
            AlarmManager alarmManager = receiver.alarmManager;
            PendingIntent intent = receiver.pendingIntent;
            if (alarmManager != null && intent != null) {
                alarmManager.cancel(intent);
                receiver.scheduled = false;
            }
        }
    }

    /**
     * The scheduled flag on the shared receiver keeps this from re-registering on every event. The
     * broadcast targets EventLoggerAlarmReceiver, which enqueues a work item without extras.
     */
    public static void scheduleAlarm() {
        EventLoggerAlarmReceiver receiver = alarmReceiver;
        if (!receiver.scheduled) {
            Context ctx = CareBaseApplication.application.getApplicationContext();
            receiver.alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
            receiver.pendingIntent = PendingIntent.getBroadcast(ctx, 0, new Intent(ctx, EventLoggerAlarmReceiver.class),
                    PendingIntent.FLAG_IMMUTABLE);
            // Start 30 seconds from now and repeat roughly every 30 seconds
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Inexact RTC_WAKEUP repetition lets the system batch ticks and wake the device. The
            // first tick comes about 30000 ms from now, then roughly every 30000 ms.
            receiver.alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 30000L, 30000L, receiver.pendingIntent);
            receiver.scheduled = true;
        }
    }

    @Override
    public void onCreate() {
        // JobLoggerService's onCreate builds the job engine that onBind returns, so this call must
        // stay.
        super.onCreate();
    }

    /**
     * One queued work item, run on the job engine's worker. A "ForWriting" item appends its event
     * to the log file, starting the file with the session header when no session is open; while a
     * failed upload waits (eventLogDisabled) events are not written. An alarm tick (no extras) is
     * the upload's turn once a session was written: analytics3.LogUploadThread closes and sends
     * the file and resets the session.
     */
    @Override
    public void onHandleWork(Intent intent) {
        // Falls back to eventlog.json only when no name has been set yet.
        if (logFileName == null) {
            logFileName = "eventlog.json";
        }
        File logFile = new File(filesDir, logFileName);
        if (intent.getBooleanExtra("ForWriting", false)) {
            if (eventLogDisabled) {
                return;
            }
            // Opens a session by writing a fresh header and resetting firstEntry, so the first
            // event gets no comma.
            if (!sessionStarted) {
                writeSessionHeader(logFile);
                sessionStarted = true;
                firstEntry = true;
            }
            try {
                writeEventToFile(logFile, intent);
            } catch (JSONException e) {
                d_2.p("Exception while LogEvent: " + logFile.getName());
            }
        } else if (sessionStarted) {
            new LogUploadThread(this, logFile).start();
        }
    }

    /** Writes one event, given as its list of parameters, to the log, as enqueueWrite does. */
    public static void logEvents(Context ctx, java.util.List<EventLogger.Param> params) {
        // Copies the list because putParcelableArrayListExtra requires an ArrayList.
        enqueueWrite(ctx, new ArrayList<>(params));
    }

    /** Writes one event: the session's parameters followed by the event's own. */
    public static void logEvent(Context ctx, java.util.List<EventLogger.Param> params, java.util.List<EventLogger.Param> eventParams) {
        // Session params come first, so on a duplicate name the event's own value wins when
        // writeEventToFile builds the JSON.
        ArrayList<EventLogger.Param> all = new ArrayList<>(params);
        all.addAll(eventParams);
        logEvents(ctx, all);
    }
}

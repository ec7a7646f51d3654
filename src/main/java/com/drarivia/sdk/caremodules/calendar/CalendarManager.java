package com.drarivia.sdk.caremodules.calendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.b_2;

import app.base.BaseActivity;

import callbacks.DialogCallback;

import com.drarivia.patternlib.SingleLiveEvent;

import app.camera.AppUtils;

import app.booking.model.CalendarEvent;
import app.booking.model.EventProcessingState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import android.content.BroadcastReceiver;

import app.resources.CareBaseApplication;

import result.BaseHandler;
import app.attribute.result.ServerStatus;

/**
 * Receives the retry alarm broadcast and handles server status. Shared state lives in the
 * getInstance() singleton.
 */
public class CalendarManager extends BroadcastReceiver implements BaseHandler {
    public static CalendarManager instance;
    public final ArrayList pendingUpdates;
    /**
     * Events are grouped by day key in "yyyy/MM/dd" form, then keyed by event id.
     */
    public final LinkedHashMap<String, LinkedHashMap<String, CalendarEvent>> eventsByDate;

    public static AlarmManager alarmManager;
    public static PendingIntent alarmIntent;

    public static BaseActivity snackbar;
    public EventProcessingState processingState;
    /** The events of the loaded profile, by event id. */
    public final HashMap<String, CalendarEvent> eventCache;

    public CalendarManager() {
        new SingleLiveEvent();
        eventsByDate = new LinkedHashMap<String, LinkedHashMap<String, CalendarEvent>>();
        new LinkedHashMap<String, CalendarEvent>();
        eventCache = new HashMap<String, CalendarEvent>();
        pendingUpdates = new ArrayList();
        processingState = EventProcessingState.EVENT_PROCESSED;
    }

    public static CalendarManager getInstance() {
        if (instance == null) {
            synchronized (CalendarManager.class) {
                if (instance == null) {
                    instance = new CalendarManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        getInstance();
        // The system creates a new receiver object for each broadcast, so state is read from the
        // singleton, not from this.
        CalendarManager manager = getInstance();
        ArrayList updates = manager.pendingUpdates;
        if (!updates.isEmpty() && manager.processingState != EventProcessingState.EVENT_BEING_PROCESSED) {
            b_2.s(updates.get(0));
            throw null;
        }
        // With nothing pending, the retry alarm is no longer needed and is cancelled.
        if (updates.isEmpty()) {
            manager.cancelAlarm(CareBaseApplication.application.getApplicationContext());
        }
        if (!updates.isEmpty()) {
            b_2.s(updates.get(0));
            throw null;
        }
    }

    public static void updateEventKey(CalendarManager manager, Date date, String oldKey, String newKey) {
        // Keys containing "eventId" are left untouched.
        if (!oldKey.contains("eventId")) {
            // The day key must use the same "yyyy/MM/dd" format used to fill eventsByDate, or the
            // lookup misses.
            LinkedHashMap<String, CalendarEvent> events = manager.eventsByDate.get(new SimpleDateFormat("yyyy/MM/dd").format(date));
            if (events == null) {
                // The error is shown only when an activity is stored and not stopped.
                if (snackbar != null && !snackbar.stopped) {
                    manager.showUpdateError(snackbar);
                }
            } else {
                CalendarEvent event = events.get(oldKey);
                // The old key is removed even when there is no replacement, which then shows the
                // error.
                events.remove(oldKey);
                if (newKey != null && event != null) {
                    events.put(newKey, event);
                    // The event's own id is updated to match its new map key.
                    event.eventId = newKey;
                    if (manager.eventIdChangeListener != null) {
                        manager.eventIdChangeListener.onEventIdChanged(date, oldKey, newKey);
                    }
                    Iterator iterator = manager.pendingUpdates.iterator();
                    if (iterator.hasNext()) {
                        b_2.s(iterator.next());
                        throw null;
                    }
                } else if (snackbar != null && !snackbar.stopped) {
                    manager.showUpdateError(snackbar);
                }

            }
        }
    }

    public final void handleStatus(ServerStatus status) {
        if (status == ServerStatus.OK || status == ServerStatus.FAIL || status == ServerStatus.GENERAL_ERROR) {
            throw null;
        } else {
            if (status == ServerStatus.SERVER_NOT_REACHABLE) {
                // Retry roughly every 30 seconds until the server is reachable again.
                final Context context = CareBaseApplication.application.getApplicationContext();
                alarmManager = (AlarmManager) context.getSystemService("alarm");
                final Intent intent = new Intent(context, CalendarManager.class);
                // Request code 0 and this intent must match cancelAlarm, so that cancel finds the
                // same PendingIntent.
                alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                final Calendar now = Calendar.getInstance();
                now.setTimeInMillis(System.currentTimeMillis());
                // Type 0 is RTC_WAKEUP. The first trigger is 30000 ms from now, then repeats
                // inexactly every 30000 ms.
                alarmManager.setInexactRepeating(0, now.getTimeInMillis() + 30000L, 30000L, alarmIntent);
                // Processing is no longer marked as in progress, so the next alarm can handle
                // pending updates.
                processingState = EventProcessingState.EVENT_PROCESSED;
            } else if (status == ServerStatus.INVALID_STATE && snackbar != null && !snackbar.stopped) {
                showUpdateError(snackbar);
            }

        }
    }

    /**
     * A null, empty or literal "null" value gives the current time. A parse failure returns null
     * instead.
     */
    public static Date parseDate(String value) {
        if (value == null) {
            return Calendar.getInstance().getTime();
        } else {
            String pattern = "yyyy-MM-dd HH:mm";

            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Date date = null;
            if (!value.isEmpty() && !value.equals("null")) {
                try {
                    // The "T" separator is replaced so values in the form yyyy-MM-ddTHH:mm match
                    // the pattern. Any trailing seconds are ignored by parse.
                    date = format.parse(value.replace("T", " "));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return date;
            }
            return Calendar.getInstance().getTime();
        }
    }

    public final void showUpdateError(BaseActivity activity) {
        // The activity is kept so later errors can be shown on it while it is not stopped.
        snackbar = activity;
        AppUtils.showAlert("", "Oops! There was an error updating your calendar.", activity).dismissListener = new DialogCallback(this, 21);
    }

    public final void cancelAlarm(Context context) {
        alarmManager = (AlarmManager) context.getSystemService("alarm");
        final Intent intent = new Intent(context, CalendarManager.class);
        // Rebuilt with the same context, request code and intent as in handleStatus, so the cancel
        // matches the scheduled alarm.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(alarmIntent);
    }

    /** Hears the end of an availability change, with the first date it applies from. */
    public interface AvailabilityCallback {
        void onResult(ServerStatus severity, String errorMessage, Date minStartDate, AvailabilityState availRemovedState);
    }

    /** Whether a change removed availability that was there before. */
    public enum AvailabilityState {NONE, REMOVED}

    /** Stores one event of date under eventId, from startTime to endTime ("H:mm"). */
    public final void saveEvent(Date date, String eventId, String startTime, String endTime, boolean notify, AvailabilityCallback callback) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(date);
        try {
            org.json.JSONObject json = new org.json.JSONObject().put("eventId", eventId)
                    .put("start", day + " " + startTime).put("end", day + " " + endTime);
            CalendarEvent event = new CalendarEvent(json);
            String key = new SimpleDateFormat("yyyy/MM/dd").format(date);
            LinkedHashMap<String, CalendarEvent> events = eventsByDate.get(key);
            if (events == null) {
                events = new LinkedHashMap<String, CalendarEvent>();
                eventsByDate.put(key, events);
            }
            events.put(eventId, event);
            eventCache.put(eventId, event);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(ServerStatus.OK, null, date, AvailabilityState.NONE);
        }
    }

    /** Removes the event eventId of date. */
    public final void delete(String eventId, Date date) {
        LinkedHashMap<String, CalendarEvent> events = eventsByDate.get(new SimpleDateFormat("yyyy/MM/dd").format(date));
        if (events != null) {
            events.remove(eventId);
        }
        eventCache.remove(eventId);
    }

    /**
     * Adds startTime to endTime on each day from startDate to endDate whose short weekday name is
     * in days ("MON|TUE"), or on startDate alone when days is empty; days before now are skipped.
     */
    public final void addAvailability(Calendar now, String days, String startTime, String endTime, Date startDate, Date endDate, boolean notify, AvailabilityCallback callback) {
        Calendar day = Calendar.getInstance();
        day.setTime(startDate);
        Calendar today = (Calendar) now.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        while (!day.getTime().after(endDate)) {
            String name = day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, java.util.Locale.US).toUpperCase();
            if ((days == null || days.isEmpty() || days.contains(name)) && !day.before(today)) {
                saveEvent(day.getTime(), "event-" + day.getTimeInMillis() + "-" + startTime, startTime, endTime, notify, null);
            }
            day.add(Calendar.DATE, 1);
        }
        if (callback != null) {
            callback.onResult(ServerStatus.OK, null, startDate, AvailabilityState.NONE);
        }
    }

    /** Boarding availability: the whole of each day in days from startDate to endDate. */
    public final void setAvailability(String days, Date startDate, Date endDate, network.CareRequestGroup group, AvailabilityCallback callback) {
        addAvailability(Calendar.getInstance(), days, "0:00", "24:00", startDate, endDate, true, callback);
    }

    /** Hears that the device calendar's sync with the availability is on. */
    public interface SyncListener {
        default void onSyncActivated() {
        }
    }

    /** The preference that keeps the device calendar's sync with the availability on. */
    public static final String CALENDAR_SYNC_KEY = "calendarSyncEnabled";

    /** Turns the device calendar's sync with the availability on, kept in the app's preferences. */
    public final void activateCalendarSync(android.app.Activity activity, SyncListener listener) {
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean(CALENDAR_SYNC_KEY, true).apply();
        listener.onSyncActivated();
    }

    /** The date ("yyyy/MM/dd") whose availability changed last, for the calendars that show it. */
    public final androidx.lifecycle.MutableLiveData<String> calendarUpdates = new androidx.lifecycle.MutableLiveData<>();

    /** The free gaps between each day's availability, by day ("yyyy/MM/dd"), for a booking to be placed in. */
    public final LinkedHashMap<String, LinkedHashMap<String, CalendarEvent>> inverseSlots = new LinkedHashMap<String, LinkedHashMap<String, CalendarEvent>>();
    /** The last availability's end ("yyyy-MM-ddTHH:mm"); null gives now. */
    public String lastSlotDate;
    /** When the availability was last changed, as the server gave it. */
    public String lastUpdatedTimeStamp;
    /** The calendar screen the availability is shown on. */
    public static android.app.Activity hostActivity;
    /** Hears that an event's temporary id was replaced by the one it is kept under. */
    public EventIdChangeListener eventIdChangeListener;

    public interface EventIdChangeListener {
        void onEventIdChanged(Date eventDate, String eventId, String nativeEventId);
    }

    /** How a day's events changed: an event edited in place. */
    public enum UpdateMode {EVENT_EDIT}

    /** Hears that the device calendar's events of the asked days are in AvailabilityStore. */
    public interface NativeEventsCallback {
        void onNativeEventsLoaded();
    }

    /** A wish to extend the availability, answered once the extension ends. */
    public static final class ExtendRequest {
        public final network.ApiRequest.ResponseListener listener;

        public ExtendRequest(network.ApiRequest.ResponseListener listener) {
            this.listener = listener;
        }
    }

    /** The extensions asked for and not yet answered. */
    public final ArrayList<ExtendRequest> extendRequests = new ArrayList<ExtendRequest>();

    /** Extends the availability past its expiry (availability/extend); each waiting request hears the answer. */
    public final void extend() {
        final ArrayList<ExtendRequest> waiting = new ArrayList<ExtendRequest>(extendRequests);
        extendRequests.clear();
        network.ApiRequest request = new network.ApiRequest("availability/extend", 0);
        request.addParam(com.drarivia.sdk.caremodules.UserSession.getInstance().getMemberId(), "providerId");
        request.send(new app.care.sdk.data.availability.RequestCallbackAdapter(this, (severity, message) -> {
            for (ExtendRequest extendRequest : waiting) {
                extendRequest.listener.onResponse(severity, message);
            }
        }));
    }

    /**
     * The days holding availability from startDate on, which an extension renews: those of the week
     * ending at endDate and every later one.
     */
    public final long countDaysToUpdate(Date startDate, Date endDate) {
        String first = new SimpleDateFormat("yyyy/MM/dd").format(startDate);
        long count = 0;
        for (String day : eventsByDate.keySet()) {
            if (day.compareTo(first) >= 0 && !eventsByDate.get(day).isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Reads the events of the device calendars ids ("1,3"; null for none) from startDate to endDate into
     * AvailabilityStore's native events, by day and id, then tells callback.
     */
    public final void loadNativeEvents(String ids, Date startDate, Date endDate, NativeEventsCallback callback) {
        LinkedHashMap<String, LinkedHashMap<String, com.drarivia.sdk.models.Event>> nativeEvents =
                app.care.sdk.data.availability.AvailabilityStore.getInstance().nativeEvents;
        nativeEvents.clear();
        if (ids != null && !ids.isEmpty() && hostActivity != null) {
            android.net.Uri.Builder uri = android.provider.CalendarContract.Instances.CONTENT_URI.buildUpon();
            android.content.ContentUris.appendId(uri, startDate.getTime());
            android.content.ContentUris.appendId(uri, endDate.getTime() + 86400000L);
            String[] projection = {android.provider.CalendarContract.Instances.EVENT_ID,
                    android.provider.CalendarContract.Instances.BEGIN, android.provider.CalendarContract.Instances.END};
            android.database.Cursor cursor = hostActivity.getContentResolver().query(uri.build(), projection,
                    android.provider.CalendarContract.Instances.CALENDAR_ID + " IN (" + ids.replaceAll("[^0-9,]", "") + ")", null, null);
            SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd");
            SimpleDateFormat time = new SimpleDateFormat("H:mm");
            while (cursor != null && cursor.moveToNext()) {
                Date begin = new Date(cursor.getLong(1));
                Date end = new Date(cursor.getLong(2));
                String date = day.format(begin);
                com.drarivia.sdk.models.Event event = new com.drarivia.sdk.models.Event(date, time.format(begin),
                        day.format(end).equals(date) ? time.format(end) : "24:00", cursor.getString(0),
                        com.drarivia.sdk.models.Event.Type.NATIVE_EVENT);
                if (!nativeEvents.containsKey(date)) {
                    nativeEvents.put(date, new LinkedHashMap<String, com.drarivia.sdk.models.Event>());
                }
                nativeEvents.get(date).put(event.id, event);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        callback.onNativeEventsLoaded();
    }

    /**
     * Takes every device calendar the screen can read as the ones whose events are shown (kept under
     * nativeCalendarIds), turns the sync on, and loads their events from startDate to endDate.
     */
    public final void configureNativeCalendars(Date startDate, Date endDate, NativeEventsCallback callback, SyncListener listener) {
        StringBuilder ids = new StringBuilder();
        android.database.Cursor cursor = hostActivity.getContentResolver().query(android.provider.CalendarContract.Calendars.CONTENT_URI,
                new String[] {android.provider.CalendarContract.Calendars._ID}, null, null, null);
        while (cursor != null && cursor.moveToNext()) {
            ids.append(ids.length() == 0 ? "" : ",").append(cursor.getLong(0));
        }
        if (cursor != null) {
            cursor.close();
        }
        CareBaseApplication.getPreferences().edit().putString("nativeCalendarIds", ids.toString()).apply();
        if (listener != null) {
            listener.onSyncActivated();
        }
        loadNativeEvents(ids.toString(), startDate, endDate, callback);
    }
}

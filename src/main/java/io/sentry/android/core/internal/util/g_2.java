package io.sentry.android.core.internal.util;

import android.content.Intent;
import android.os.Bundle;

import com.drarivia.sdk.caremodules.OpenMode;

import java.io.Serializable;

/**
 * Typed reads of the Serializable values screens keep in their intents and saved state (the API 33 forms of
 * getSerializable), one member per key and type; each is null when the value is missing.
 */
public final class g_2 {
    private g_2() {
    }

    /** The daily note's reminder, from its saved state. */
    public static Serializable getReminder(Bundle bundle) {
        return bundle.getSerializable("reminder", model.Reminder.class);
    }

    /** The daily note's open mode, from its saved state. */
    public static Serializable getOpenMode(Bundle bundle) {
        return bundle.getSerializable("open_mode", OpenMode.class);
    }

    /** The daily note's reminder, from its intent. */
    public static Serializable getReminder(Intent intent) {
        return intent.getSerializableExtra("reminder", model.Reminder.class);
    }

    /** The daily note's open mode, from its intent. */
    public static Serializable getOpenMode(Intent intent) {
        return intent.getSerializableExtra("open_mode", OpenMode.class);
    }

    /** The note list's entry point, from its saved state. */
    public static Serializable getEntryPoint(Bundle bundle) {
        return bundle.getSerializable("entry_point", com.drarivia.sdk.caremodules.EntryPoint.class);
    }

    /** The note list's entry point, from its intent. */
    public static Serializable getEntryPoint(Intent intent) {
        return intent.getSerializableExtra("entry_point", com.drarivia.sdk.caremodules.EntryPoint.class);
    }

    /** The applicants triage's loaded job, from its saved state under the key it names. */
    public static Serializable getJobInfo(Bundle bundle, String key) {
        return bundle.getSerializable(key, com.drarivia.sdk.caremodules.JobInfo.class);
    }

    /** The note a daily note screen answered, from its result. */
    public static Serializable getNote(Intent intent) {
        return intent.getSerializableExtra("note", com.drarivia.sdk.caremodules.ReminderNote.class);
    }

    /** The Hoopla slot selection's chosen day, from its intent. */
    public static Serializable getSelectedDate(Intent intent) {
        return intent.getSerializableExtra("selectedDate", java.time.LocalDateTime.class);
    }

    /** The Hoopla slot selection's availability events, from its intent. */
    public static Serializable getEventsList(Intent intent) {
        return intent.getSerializableExtra("eventsList", java.util.ArrayList.class);
    }

    /** The Hoopla slot selection's start, from its intent. */
    public static Serializable getStartDateTime(Intent intent) {
        return intent.getSerializableExtra("startDateTime", java.time.LocalDateTime.class);
    }

    /** The Hoopla slot selection's end, from its intent. */
    public static Serializable getEndDateTime(Intent intent) {
        return intent.getSerializableExtra("endDateTime", java.time.LocalDateTime.class);
    }

    /** The Hoopla slot selection's chosen day, from its saved state. */
    public static Serializable getSelectedDate(Bundle bundle) {
        return bundle.getSerializable("selectedDate", java.time.LocalDateTime.class);
    }

    /** The Hoopla slot selection's availability events, from its saved state. */
    public static Serializable getEventsList(Bundle bundle) {
        return bundle.getSerializable("eventsList", java.util.ArrayList.class);
    }

    /** The Hoopla slot selection's start, from its saved state. */
    public static Serializable getStartDateTime(Bundle bundle) {
        return bundle.getSerializable("startDateTime", java.time.LocalDateTime.class);
    }

    /** The Hoopla slot selection's end, from its saved state. */
    public static Serializable getEndDateTime(Bundle bundle) {
        return bundle.getSerializable("endDateTime", java.time.LocalDateTime.class);
    }

    /** The Hoopla booking preview's availability events, from its intent. */
    public static Serializable getEventList(Intent intent) {
        return intent.getSerializableExtra("eventList", java.util.ArrayList.class);
    }

    /** The Hoopla booking preview's availability events, from its saved state. */
    public static Serializable getEventList(Bundle bundle) {
        return bundle.getSerializable("eventList", java.util.ArrayList.class);
    }

    /** The child picker's chosen children's ids, from its result. */
    public static Serializable getSelectedChildIds(Intent intent) {
        return intent.getSerializableExtra("result_selected_children", String[].class);
    }
}

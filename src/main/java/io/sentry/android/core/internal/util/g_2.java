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
    public static Serializable D(Bundle bundle) {
        return bundle.getSerializable("reminder", model.Reminder.class);
    }

    /** The daily note's open mode, from its saved state. */
    public static Serializable h(Bundle bundle) {
        return bundle.getSerializable("open_mode", OpenMode.class);
    }

    /** The daily note's reminder, from its intent. */
    public static Serializable k(Intent intent) {
        return intent.getSerializableExtra("reminder", model.Reminder.class);
    }

    /** The daily note's open mode, from its intent. */
    public static Serializable l(Intent intent) {
        return intent.getSerializableExtra("open_mode", OpenMode.class);
    }
}

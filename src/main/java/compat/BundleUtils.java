package compat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import android.os.Parcelable;

import androidx.core.content.IntentCompat;

import java.io.Serializable;

/** Typed reads of serializable and parcelable values from bundles and intents, on every API level. */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** The value under key when it is of the given class, else null. */
    @SuppressWarnings({"deprecation", "unchecked"})
    public static <T extends Serializable> T getSerializable(Bundle bundle, String key, Class<T> type) {
        if (bundle == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getSerializable(key, type);
        }
        Serializable value = bundle.getSerializable(key);
        return type.isInstance(value) ? (T) value : null;
    }

    /** The extra under key when it is of the given class, else null. */
    @SuppressWarnings({"deprecation", "unchecked"})
    public static <T extends Serializable> T getSerializableExtra(Intent intent, String key, Class<T> type) {
        if (intent == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getSerializableExtra(key, type);
        }
        Serializable value = intent.getSerializableExtra(key);
        return type.isInstance(value) ? (T) value : null;
    }

    /** The parcelable extra under key when it is of the given class, else null. */
    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String key, Class<T> type) {
        return intent == null ? null : IntentCompat.getParcelableExtra(intent, key, type);
    }
}

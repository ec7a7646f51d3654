package arguments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.os.BundleCompat;

import java.io.Serializable;

/** Reads a screen's arguments from its extras: a Parcelable or Serializable of the given type under the key. */
public final class ArgsReader {
    private ArgsReader() {
    }

    @SuppressWarnings("unchecked")
    public static Object readArgs(Bundle bundle, String key, Class<?> type) {
        if (bundle == null) {
            return null;
        }
        if (Parcelable.class.isAssignableFrom(type)) {
            return BundleCompat.getParcelable(bundle, key, (Class<? extends Parcelable>) type);
        }
        Serializable value = bundle.getSerializable(key);
        return type.isInstance(value) ? value : null;
    }
}

package device;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id as the app sends it to its servers: the platform's ANDROID_ID (as the event
 * logger's visitor id), empty when the platform has none.
 */
public final class DeviceIds {
    private DeviceIds() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}

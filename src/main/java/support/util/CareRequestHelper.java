package support.util;

import android.content.res.Resources;


/** The video call screen's measures (in the display's pixels) and the brand the app is built as. */
public final class CareRequestHelper {
    private CareRequestHelper() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The family's app (the primary brand) makes video calls; the caregiver's receives them. */
    public static boolean isPrimaryBrand() {
        return com.drarivia.sdk.caremodules.UserSession.current().isSeeker();
    }

    /** The caller card is laid out anew for each call state (its parameters set by the screen), so nothing is kept to reset. */
    public static void resetLayout() {
    }

    /** Asks for the permissions to read and write the device calendar. */
    public static void requestCalendarPermission(android.app.Activity activity) {
        androidx.core.app.ActivityCompat.requestPermissions(activity,
                new String[] {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"}, 0);
    }

    public static int getScreenHeight() {
        return util.ViewUtils.getScreenHeight();
    }
}

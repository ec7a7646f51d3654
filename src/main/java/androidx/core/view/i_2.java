package androidx.core.view;

import android.view.WindowInsetsController;

/** Static helpers of the app's merged into one class (it only kept the library's package). */
public final class i_2 {
    private i_2() {
    }

    /** Draws the status bar's icons dark, for a light status bar (Android R and later). */
    public static void setLightStatusBarIcons(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}

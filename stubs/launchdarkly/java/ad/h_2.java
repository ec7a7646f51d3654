package ad;

import com.launchdarkly.logging.LDLogger;
import com.launchdarkly.sdk.android.m0_2;

/**
 * Stand-in for LaunchDarkly's store migration (its Android SDK is not served here): moves data of older SDK versions into the
 * store. The stand-in's store has only ever been written in its own layout, so there is nothing
 * to move.
 */
public final class h_2 {
    private h_2() {
    }

    /** migrateWhenNeeded(store, logger) */
    public static void k(m0_2 store, LDLogger logger) {
    }
}

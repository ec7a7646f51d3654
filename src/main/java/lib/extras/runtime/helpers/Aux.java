package lib.extras.runtime.helpers;

import android.content.Context;
import android.content.Intent;

/** Small helpers of the classic compose screen: who started a thread, and a screen's intent with its first extra. */
public final class Aux {
    private Aux() {
    }

    /** Whether the member type is the seeker's, as the message log's initiator. */
    public static boolean builderOf(String memberType) {
        return "SEEKER".equals(memberType);
    }

    public static Intent intentWith(Context context, Class<?> screen, String key, long value) {
        return new Intent(context, screen).putExtra(key, value);
    }
}

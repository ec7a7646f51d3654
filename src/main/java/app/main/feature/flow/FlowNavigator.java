package app.main.feature.flow;

import android.app.Activity;

/** The experience's navigator as a step of a sign-up flow goes on with it (DoubleYourChancesActivity's Skip). */
public interface FlowNavigator {
    /** Goes on from the step shown by activity to what follows in the member's flow. */
    void startFlow(Activity activity, int requestCode);
}

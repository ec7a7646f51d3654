/*
 * Receives InputHolder values from observed data, casts each one and then ignores it, so a change
 * has no visible effect.
 */
package app.attribute;

import androidx.lifecycle.Observer;

import app.datemask.InputHolder;
import app.ui.resources.AdditionalSelectorsTag;

import com.drarivia.testharness.hoopla.HooplaTextInputActivity;

public final class TextInputObserver implements Observer {
    @Override
    public final void onChanged(Object object) {
        // The cast throws ClassCastException if the observed source ever emits another type.
        InputHolder input = (InputHolder) object;
        // The observed value is not used further.
        HooplaTextInputActivity.Companion companion = HooplaTextInputActivity.Companion;
    }
}

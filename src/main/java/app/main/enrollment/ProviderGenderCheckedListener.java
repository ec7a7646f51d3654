/*
 * Keeps the male and female radios exclusive, acting on the radio given at construction rather
 * than the button the event names.
 */
package app.main.enrollment;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.drarivia.enrollment.ProviderBasicInformationActivity;

/** One of the gender radios checked: the other is unchecked. */
public final class ProviderGenderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ProviderBasicInformationActivity activity;
    public final RadioButton radio;

    public ProviderGenderCheckedListener(ProviderBasicInformationActivity activity, RadioButton radio) {
        this.activity = activity;
        this.radio = radio;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check acts, so the uncheck below causes no further change; a radio other than
        // maleRadio clears maleRadio.
        if (isChecked) {
            (radio == activity.maleRadio ? activity.femaleRadio : activity.maleRadio).setChecked(false);
        }
    }
}

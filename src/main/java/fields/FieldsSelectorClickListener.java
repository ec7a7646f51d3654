/*
 * Click handler that opens one of three fields screens, using the FieldsSelector as the launching
 * context. The choice is fixed when the listener is built and read on every click.
 */
package fields;

import android.view.View;

import app.ui.resources.AdditionalSelectorsTag;

import com.drarivia.testharness.patternlib.fields.AdditionalFieldsActivity;
import com.drarivia.testharness.patternlib.fields.BasicFieldsActivity;
import com.drarivia.testharness.patternlib.fields.FieldsSelector;
import com.drarivia.testharness.patternlib.fields.OnboardingFieldsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FieldsSelectorClickListener implements View.OnClickListener {
    // Selects which fields screen to open: 0 basic, 1 additional, otherwise onboarding.
    public final int target;
    public final FieldsSelector selector;

    public FieldsSelectorClickListener(FieldsSelector fieldsSelector, int target) {
        this.target = target;
        this.selector = fieldsSelector;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int target = this.target;
        FieldsSelector fieldsSelector = this.selector;
        // Any value other than 0 or 1, such as 5 or -1, falls to the default and opens the
        // onboarding screen.
        switch (target) {
            case 0:
                FieldsSelector.Companion additionalSelectorsTag = FieldsSelector.Companion;
                // Fails fast if the selector is null, before `start` receives it.
                Intrinsics.checkNotNull(fieldsSelector, "this$0");
                BasicFieldsActivity.Companion.start(fieldsSelector);
                return;
            case 1:
                FieldsSelector.Companion additionalSelectorsTagAdditional = FieldsSelector.Companion;
                Intrinsics.checkNotNull(fieldsSelector, "this$0");
                AdditionalFieldsActivity.Companion.start(fieldsSelector);
                return;
            default:
                FieldsSelector.Companion additionalSelectorsTagOnboarding = FieldsSelector.Companion;
                Intrinsics.checkNotNull(fieldsSelector, "this$0");
                OnboardingFieldsActivity.Companion.start(fieldsSelector);
                return;
        }
    }
}

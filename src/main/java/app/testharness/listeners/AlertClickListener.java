/*
 * Click handler for a test screen that demonstrates toast alerts. The variant fixed at
 * construction picks one of four toasts, each created from the alerts object, given a message and
 * a text style, set to long duration and shown. Variants 0 and 1 use the positive style and every
 * other value the neutral style. Variants 0 and 2 use short literal messages; 1 and the default
 * use string resources.
 */
package app.testharness.listeners;

import android.view.View;

import app.ui.resources.AdditionalSelectorsTag;
import app.ui.ids.StringResources;
import app.ui.ids.StyleResources;

import com.drarivia.patternlib.CareToast;
import com.drarivia.testharness.patternlib.takeovers.Alerts;

public final class AlertClickListener implements View.OnClickListener {
    /**
     * Any value outside 0 to 2, negatives included, falls to the default case.
     */
    public final int variant;
    public final Alerts alerts;

    public AlertClickListener(Alerts alerts, int variant) {
        this.variant = variant;
        this.alerts = alerts;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        Alerts alerts = this.alerts;
        switch (variant) {
            case 0:
                AdditionalSelectorsTag additionalSelectorsTag = Alerts.Companion;
                // Throws NullPointerException if the listener was built with null alerts, before
                // any toast is created.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alerts, "this$0");
                CareToast toast = CareToast.create(alerts);
                // Short literal message; case 1 uses the same positive style with a string
                // resource instead.
                toast.builder.message = "Something awesome happened! Min height.";
                toast.messageView.setTextAppearance(StyleResources.AlertPositiveTextStyle);
                toast.setLongDuration();
                toast.show();
                return;
            case 1:
                AdditionalSelectorsTag additionalSelectorsTag2 = Alerts.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alerts, "this$0");
                CareToast toast2 = CareToast.create(alerts);
                toast2.builder.message = alerts.getString(StringResources.alerts_positive_max);
                toast2.messageView.setTextAppearance(StyleResources.AlertPositiveTextStyle);
                toast2.setLongDuration();
                toast2.show();
                return;
            case 2:
                AdditionalSelectorsTag additionalSelectorsTag3 = Alerts.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alerts, "this$0");
                CareToast toast3 = CareToast.create(alerts);
                toast3.builder.message = "Something neutral happened. Min height.";
                toast3.messageView.setTextAppearance(StyleResources.AlertNeutralTextStyle);
                toast3.setLongDuration();
                toast3.show();
                return;
            default:
                AdditionalSelectorsTag additionalSelectorsTag4 = Alerts.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alerts, "this$0");
                CareToast toast4 = CareToast.create(alerts);
                // Neutral style with a string resource, the counterpart of case 2's short literal.
                toast4.builder.message = alerts.getString(StringResources.alerts_neutral_max);
                toast4.messageView.setTextAppearance(StyleResources.AlertNeutralTextStyle);
                toast4.setLongDuration();
                toast4.show();
                return;
        }
    }
}

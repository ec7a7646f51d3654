/*
 * Shows one of three demo toasts, chosen by an action code fixed at construction. Code 0 shows a
 * plain toast at the top, code 1 shows an action toast with neutral greys, and any other code
 * shows an action toast with navy and white. Each action toast gets a ToastEventHandler, which
 * runs when the toast's action is used.
 */
package app.attribute;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.res.AdditionalPetType;
import app.ui.ToastConfig;
import app.ui.resources.ColorIds;
import app.ui.resources.Drawables;

import com.drarivia.testharness.hoopla.HooplaToastActivity;

import app.ui3.Resource;

public final class ToastClickListener implements View.OnClickListener {
    public final int action;
    public final HooplaToastActivity activity;

    public ToastClickListener(HooplaToastActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Cases 1 and default return early, so only code 0 reaches the plain toast after the
        // switch.
        switch (this.action) {
            default: {
                HooplaToastActivity.Companion companion = HooplaToastActivity.Companion;
                Resources resources = this.activity.getResources();
                // Colors are resolved against the activity's theme, whereas case 1 resolves them
                // through ContextCompat.
                int greyLight = resources.getColor(ColorIds.care_grey_light, this.activity.getTheme());
                int navy = resources.getColor(ColorIds.brand_navy_900, this.activity.getTheme());
                int white = resources.getColor(ColorIds.white, this.activity.getTheme());
                Integer greyLightColor = greyLight;
                Integer navyColor = navy;
                Integer whiteColor = white;
                Integer icon = Drawables.ic_hoopla_green_tick;
                Resource.showActionToast(this.activity,
                        new ToastConfig(icon, "Info message default", "info message action view", null, greyLightColor,
                                navyColor, whiteColor, null, 49), new ToastEventHandler(this.activity, 1));
                return;
            }
            case 1: {
                HooplaToastActivity.Companion companion = HooplaToastActivity.Companion;
                int icon = AdditionalPetType.ic_check;
                int transparent = ContextCompat.getColor(this.activity, android.R.color.transparent);
                int grey500 = ContextCompat.getColor(this.activity, ColorIds.neutral_grey_500);
                int grey300 = ContextCompat.getColor(this.activity, ColorIds.neutral_grey_300);
                int white = ContextCompat.getColor(this.activity, ColorIds.white);
                Resource.showActionToast(this.activity,
                        new ToastConfig(Integer.valueOf(icon), "Simple message bottom", "Simple message view action",
                                Integer.valueOf(transparent), Integer.valueOf(grey300), Integer.valueOf(grey500),
                                Integer.valueOf(white), 80, 128), new ToastEventHandler(this.activity, 0));
                return;
            }
            // This case has no body, so code 0 leaves the switch and falls through to the
            // top-gravity toast.
            case 0: 
        }
        HooplaToastActivity.Companion companion = HooplaToastActivity.Companion;
        Resource.showToast(this.activity, "simple message top", Gravity.TOP);
    }
}

/*
 * Handles the OK and Cancel buttons of CustomUrlFragment, with the action code set in its
 * onViewCreated. On OK it copies the three text fields into the fragment and shows a toast if any
 * field is blank. Otherwise it slides the dialog's root view down by half the screen height, and
 * an ActionAnimatorListener takes the animation's events. Cancel clears the address and key and
 * dismisses the dialog.
 */
package app.buildtype;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import com.drarivia.common.ui.easytestbuild.SelectBuildTypeActivity;

import anim.ActionAnimatorListener;
import app.resources.CareBaseApplication;

/**
 * CustomUrlClickListener is responsible for handling click events for Ok and Cancel buttons.
 */
public final class CustomUrlClickListener implements View.OnClickListener {

    public final CustomUrlFragment fragment;

    /**
     * 0 means OK; any other value, such as the 1 passed for Cancel, takes the Cancel branch.
     */
    public final int action;

    public CustomUrlClickListener(CustomUrlFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // The values are stored on the fragment before validation, so they stay there even
                // when a toast rejects them.
                fragment.url = fragment.urlEditText.getText().toString();
                fragment.apiKey = fragment.apiKeyEditText.getText().toString();
                fragment.urlName = fragment.nameEditText.getText().toString();

                // Whitespace-only input is rejected, and the message below names the first
                // blank field.
                if (fragment.url.trim().isEmpty() || fragment.apiKey.trim().isEmpty() || fragment.urlName.trim().isEmpty()) {
                    String msg = "";
                    if (fragment.url.trim().isEmpty()) {
                        msg = "Enter Ip address";
                    } else if (fragment.apiKey.trim().isEmpty()) {
                        msg = "Enter Api Key";
                    } else msg = "Enter UAT Name";
                    Toast.makeText(CareBaseApplication.application.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    break;
                } else {
                    int height = SelectBuildTypeActivity.NO_VALUE;
                    int systemHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                    // The view moves from 0 to half the display height in pixels, so on a
                    // 1920-pixel-tall screen it ends 960 pixels lower.
                    float halfHeight = systemHeight / 2.0F;
                    ObjectAnimator translation = ObjectAnimator.ofFloat(fragment.rootView, "translationY", 0.0F, halfHeight);
                    translation.start();
                    translation.setDuration(300);
                    translation.setInterpolator(new AccelerateDecelerateInterpolator());
                    // ActionAnimatorListener receives this listener and action code 3 along with
                    // the animation's events.
                    translation.addListener(new ActionAnimatorListener(this, 3));
                }
                break;
            }
            default: {
                // Cancel clears url and apiKey but leaves urlName as it was last read or passed
                // in.
                fragment.url = null;
                fragment.apiKey = null;
                fragment.getDialog().dismiss();
                break;
            }
        }

    }

}

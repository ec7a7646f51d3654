package app.core.feature.experience.module;

import android.app.Activity;

import com.drarivia.android.careview.ui.home.BottomBarHomeActivity;

/** The experience's home shell: showTab opens the home over the screens above it, on the named tab. */
public final class ExperienceModule {
    public void showTab(Activity from, String tag, int index) {
        BottomBarHomeActivity.launch(index, from, tag);
    }
}

package com.drarivia.navigation.app;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * The app's navigator for the screens the debug dashboard opens: a provider's profile by member id, and the
 * component gallery. Both are started by class name, as the rest of the tree reaches screens of other modules.
 */
public class AppNavigator implements ProfileLauncher {

    @Override
    public void launchProfile(Activity activity, long memberId, boolean favorite, String serviceId) {
        Intent intent = new Intent().setClassName(activity, "com.drarivia.member.view.profile.HooplaProviderProfileActivity")
                .putExtra("providerId", memberId).putExtra("favorite", favorite);
        if (!TextUtils.isEmpty(serviceId)) {
            intent.putExtra("serviceId", serviceId);
        }
        activity.startActivity(intent);
    }

    public void launchTestHarness(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.drarivia.testharness.TestHarnessSelectorActivity"));
    }
}

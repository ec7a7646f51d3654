package app.main.experience.impl.core;

import android.app.Activity;

import app.main.common.member.MemberInfo;
import app.main.common.navigation.Navigator;
import app.main.feature.flow.FlowNavigator;

/**
 * Goes on from an upgrade offer that was skipped during sign-up, or from a step of the sign-up's flow: the member's home
 * (the app's navigator).
 */
public final class NavigatorImpl implements Navigator, FlowNavigator {
    public void navigate(Activity activity, int requestCode, String memberId, String memberType, MemberInfo member, boolean clearTop) {
        app.resources.CareBaseApplication.singleton().getNavigator().openHome(activity);
    }

    public void startFlow(Activity activity, int requestCode) {
        navigate(activity, requestCode, null, null, null, false);
    }
}

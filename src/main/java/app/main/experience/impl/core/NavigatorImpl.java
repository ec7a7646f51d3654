package app.main.experience.impl.core;

import android.app.Activity;

import app.main.common.member.MemberInfo;
import app.main.common.navigation.Navigator;

/** Goes on from an upgrade offer that was skipped during sign-up: the member's home (the app's navigator). */
public final class NavigatorImpl implements Navigator {
    public void navigate(Activity activity, int requestCode, String memberId, String memberType, MemberInfo member, boolean clearTop) {
        app.resources.CareBaseApplication.singleton().getNavigator().openHome(activity);
    }
}

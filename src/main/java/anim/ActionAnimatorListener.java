package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import android.content.SharedPreferences;

import app.buildtype.CustomUrlClickListener;
import app.buildtype.CustomUrlFragment;
import app.featureflag.ServerTypeStore;

import com.drarivia.common.ui.easytestbuild.SelectBuildTypeActivity;

/**
 * Animation-end actions chosen by kind. Kind 3 ends the custom-address dialog once its slide-out
 * after Ok has run: the entry is kept under its name plus URL and API (where the long-click edit and
 * Environment read it), and the entry the build-type screen was waiting for becomes the server type.
 */
public final class ActionAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public ActionAnimatorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.kind == 3) {
            CustomUrlFragment fragment = ((CustomUrlClickListener) this.target).fragment;
            SharedPreferences.Editor editor = ServerTypeStore.preferences().edit()
                    .putString(fragment.urlName + "URL", fragment.url)
                    .putString(fragment.urlName + "API", fragment.apiKey);
            SelectBuildTypeActivity activity = (SelectBuildTypeActivity) fragment.getActivity();
            if (activity != null && activity.pendingFlag) {
                editor.putString(ServerTypeStore.KEY, fragment.urlName);
                activity.pendingFlag = false;
            }
            editor.apply();
            fragment.getDialog().dismiss();
        }
    }
}

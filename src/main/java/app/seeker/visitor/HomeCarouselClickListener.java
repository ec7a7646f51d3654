/*
 * Handles clicks on the visitor home buttons, and action chooses the behaviour. Action 0 opens the
 * embedded web screen at the sign-up step, tracks "get_started" and finishes the home activity.
 * Action 1 tracks "log_in", clears the deep link and starts a lifecycle-scoped coroutine that runs
 * HomeVisitorCollector with the feature-flag source. Action 2 opens the build-type picker for a
 * result, and any other action value ends in an exception.
 */
package app.seeker.visitor;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.db.AppComponentHolder;
import app.embedded.ui.OnboardingStep;
import app.featureflags.FeatureFlagSource;
import app.logging2.FeatureFlagComponent;

import analytics3.EventTracker;

import com.drarivia.common.ui.easytestbuild.SelectBuildTypeActivity;
import com.drarivia.embedded.ui.main.WebEmbeddedActivity;
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity;

public final class HomeCarouselClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for sign-up, 1 for log-in, 2 for the build-type picker.
     */
    public final int action;
    /**
     * The activity that every branch launches from, tracks for or finishes.
     */
    public final SeekerVisitorHomeActivity activity;

    public HomeCarouselClickListener(SeekerVisitorHomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int defaultValue = SeekerVisitorHomeActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, WebEmbeddedActivity.class);
                // The starting onboarding step is passed in the "state" extra.
                intent.putExtra("state", OnboardingStep.SIGN_UP);
                activity.startActivity(intent);
                EventTracker eventTracker = EventTracker.getInstance();
                Boolean bool = Boolean.FALSE;
                eventTracker.trackSeekerEnrolled("", "", "Carousel Welcome", "get_started", bool);
                // Finishing removes the visitor home from the back stack, so going back from the
                // sign-up screen does not return to it.
                activity.finish();
                return;
            }
            case 1: {
                int defaultValue = SeekerVisitorHomeActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                FeatureFlagComponent featureFlagComponent = AppComponentHolder.featureFlagComponent;
                // AppComponentHolder.featureFlagComponent must be set before this click; if it is
                // still null, the uninitialized-property exception is thrown and throw null is
                // never reached.
                if (featureFlagComponent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("featureFlagComponent");
                    throw null;
                }
                // The flag source is fetched here, on the click thread, and handed to the
                // collector.
                FeatureFlagSource featureFlagSource = featureFlagComponent.featureFlagSource();
                EventTracker eventTracker = EventTracker.getInstance();
                Boolean bool = Boolean.FALSE;
                eventTracker.trackSeekerEnrolled("", "", "Carousel Welcome", "log_in", bool);
                activity.setDeepLinkUri(null);
                // The coroutine runs in the activity's lifecycle scope, so it is cancelled when
                // the activity is destroyed; collect receives the coroutine's continuation.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new HomeVisitorCollector(featureFlagSource, activity).collect(continuation));
                return;
            }
            case 2: {
                int defaultValue = SeekerVisitorHomeActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Request code 2001 identifies this picker's result when it returns to the
                // activity.
                activity.startActivityForResult(new Intent(activity, SelectBuildTypeActivity.class), 2001);
                return;
            }
            default: {
                int defaultValue = SeekerVisitorHomeActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any other action throws UninitializedPropertyAccessException naming
                // debugDashboardInterface, so the following throw null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("debugDashboardInterface");
                throw null;
            }
        }
    }
}

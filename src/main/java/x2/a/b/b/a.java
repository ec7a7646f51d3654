package x2.a.b.b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;
import app.embedded.ui.OnboardingStep;
import app.member.SessionState;

import com.drarivia.embedded.ui.main.WebEmbeddedActivity;
import com.drarivia.helper.AppHelper;

/** The app's static helpers that were merged into this class. */
public final class a {
    private a() {
    }

    /** Opens the signed-in member's home. */
    public static void y0(BaseActivity activity) {
        AppHelper.openHomeScreen(activity, false, 0, null);
    }

    /**
     * Goes on to the member's next screen, the embedded web app: at its home for a signed-in member, and at its
     * sign-up for a visitor, whose enrollment goes on there. The extras go along.
     */
    public static void G0(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, WebEmbeddedActivity.class);
        intent.putExtra("state", ((SessionState) SessionState.getInstance()).isVisitor() ? OnboardingStep.AUTHENTICATED : OnboardingStep.SIGN_UP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    /** The number of steps of the sign-up under way: the caregiver's or the family's. */
    public static int J() {
        return app.member.EnrollmentManager.getInstance().enrollmentType == app.member.MemberType.PROVIDER
                ? app.main.enrollment.ProviderEnrollmentStep.values().length
                : app.main.enrollment.SeekerEnrollmentStep.values().length;
    }

    /**
     * The point at radius from center, degrees below the horizontal (screen y grows down): where the online dot sits
     * on a round avatar.
     */
    public static android.graphics.PointF O(float radius, float degrees, android.graphics.PointF center) {
        double angle = Math.toRadians(degrees);
        return new android.graphics.PointF(center.x + (float) (radius * Math.cos(angle)),
                center.y + (float) (radius * Math.sin(angle)));
    }
}

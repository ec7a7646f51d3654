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
    public static void openHome(BaseActivity activity) {
        AppHelper.openHomeScreen(activity, false, 0, null);
    }

    /**
     * Goes on to the member's next screen, the embedded web app: at its home for a signed-in member, and at its
     * sign-up for a visitor, whose enrollment goes on there. The extras go along.
     */
    public static void openEmbeddedWebApp(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, WebEmbeddedActivity.class);
        intent.putExtra("state", ((SessionState) SessionState.getInstance()).isVisitor() ? OnboardingStep.AUTHENTICATED : OnboardingStep.SIGN_UP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    /** The number of steps of the sign-up under way: the caregiver's or the family's. */
    public static int enrollmentStepCount() {
        return app.member.EnrollmentManager.getInstance().enrollmentType == app.member.MemberType.PROVIDER
                ? app.main.enrollment.ProviderEnrollmentStep.values().length
                : app.main.enrollment.SeekerEnrollmentStep.values().length;
    }

    /**
     * The point at radius from center, degrees below the horizontal (screen y grows down): where the online dot sits
     * on a round avatar.
     */
    public static android.graphics.PointF pointOnCircle(float radius, float degrees, android.graphics.PointF center) {
        double angle = Math.toRadians(degrees);
        return new android.graphics.PointF(center.x + (float) (radius * Math.cos(angle)),
                center.y + (float) (radius * Math.sin(angle)));
    }

    /**
     * The conversation's row for a card of the view type (its layout), which shows what the card says; null for a
     * type that is no layout holding views.
     */
    public static androidx.recyclerview.widget.RecyclerView.ViewHolder createCardHolder(app.care.core.model.CardContext context,
                                                                         android.view.ViewGroup parent, int viewType) {
        android.view.View card = android.view.LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (!(card instanceof android.view.ViewGroup)) {
            return null;
        }
        app.care.messaging.conversation.cards.CardTextHolder holder =
                new app.care.messaging.conversation.cards.CardTextHolder((android.view.ViewGroup) card);
        holder.cardContext = context;
        return holder;
    }

    /** Binds a card to its row: the care assistant's items, or a banner's two lines, one under the other. */
    public static void bindCard(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, app.care.core.model.MessageCard card,
                          int position) {
        if (!(holder instanceof app.care.messaging.conversation.cards.CardTextHolder)) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (card instanceof app.care.core.model.CardMessage) {
            for (Object item : ((app.care.core.model.CardMessage) card).items) {
                if (item instanceof app.care.core.model.AydaCard) {
                    text.append(text.length() > 0 ? "\n" : "").append(((app.care.core.model.AydaCard) item).text);
                }
            }
        } else if (card instanceof app.care.core.model.BannerCard) {
            app.care.core.model.BannerCard banner = (app.care.core.model.BannerCard) card;
            for (app.care.core.model.Banner line : new app.care.core.model.Banner[]{banner.primary, banner.secondary}) {
                if (line != null && line.text != null) {
                    text.append(text.length() > 0 ? "\n" : "").append(line.text);
                }
            }
        }
        ((app.care.messaging.conversation.cards.CardTextHolder) holder).text.setText(text);
    }

    /** Asks where a photo is to come from, the camera or the phone's pictures, and tells listener the choice. */
    public static void askPhotoSource(Activity activity, app.main.photo.chooser.PhotoSourceListener listener) {
        new android.app.AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{activity.getString(app.main.StringIds.take_photo),
                        activity.getString(app.main.StringIds.choose_photo)}, (dialog, which) ->
                        listener.onSourceSelected(which == 0 ? app.main.photo.chooser.PhotoSource.CAPTURE
                                : app.main.photo.chooser.PhotoSource.GALLERY))
                .show();
    }
}

/*
 * Starts the review submission screen for a result; the booking-details entry point runs through
 * the same form builder with fixed source and type values.
 */
package app.care.reviews.navigation;

import android.app.Activity;
import android.content.Intent;

import com.drarivia.reviews.submit.SubmitReviewActivity;
import com.drarivia.sdk.caremodules.ReviewSource;

import app.care.core.navigation.ReviewNavigator;
import app.care.core.service.ProviderReviews;
import app.care.core.service.profile.ProviderProfile;

/** Opens the review form for a caregiver, with the rating already given and the booking reviewed (0: none). */
public class ReviewNavigatorImpl implements ReviewNavigator {
    public void openReviewForm(Activity activity, long memberId, ProviderProfile profile, float rating, long bookingId,
                               int requestCode, ProviderReviews.Source source, ProviderReviews.Type type) {
        Intent intent = new Intent(activity, SubmitReviewActivity.class);
        intent.putExtra("ProviderId", memberId);
        // Without a profile the form gets no short name extra.
        if (profile != null) {
            intent.putExtra("ProviderShortName", profile.firstName);
        }
        intent.putExtra("ProviderRating", rating);
        intent.putExtra("BookingId", bookingId);
        // The review type is matched by constant name, so ReviewSource needs a constant with the
        // same name as type, or valueOf throws IllegalArgumentException; a null type throws
        // NullPointerException.
        intent.putExtra("ReviewSource", ReviewSource.valueOf(type.name()));
        activity.startActivityForResult(intent, requestCode);
    }

    /** The review form as the booking details open it: for the caregiver, from the booking. */
    public void startReview(Activity activity, long memberId, ProviderProfile profile, float rating, long bookingId,
                            int requestCode, com.drarivia.sdk.model.ReviewFlow.Source source,
                            com.drarivia.sdk.model.ReviewFlow.Destination destination) {
        // Because the type is fixed to STANDALONE_FORM here, the booking path always sends the
        // ReviewSource constant named STANDALONE_FORM.
        openReviewForm(activity, memberId, profile, rating, bookingId, requestCode, ProviderReviews.Source.NONE,
                ProviderReviews.Type.STANDALONE_FORM);
    }
}

/*
 * Shows a compact provider profile header and opens the full profile from it. onCreate restores
 * the member and provider profiles from saved state, and onSaveInstanceState writes them back
 * under the same keys. onCreateView inflates the layout, keeps the views it needs in fields and
 * builds the avatar click listener. showProfileFor then fills those views from a Member.Profile,
 * adjusts them for the current mUsage and records providerId, which the static openProviderProfile
 * reads to launch the full profile for seekers.
 */
package com.drarivia.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drarivia.member.view.profile.HooplaProviderProfileActivity;
import com.drarivia.patternlib.CircularImageView;
import com.drarivia.sdk.caremodules.Member;
import com.drarivia.sdk.caremodules.Member.OptInStatus;
import com.drarivia.sdk.caremodules.UserSession;
import com.drarivia.sdk.caremodules.provider.ProviderProfile;
import com.drarivia.sdk.caremodules.provider.ServiceType;
import com.whinc.widget.ratingbar.RatingBar;
import listeners.AvatarClickListener;
import app.db.AppComponentHolder;
import compat.BundleUtils;
import no.ImageLoader;
import analytics.CollectionUtils;
import resources.R;

/**
 * Views are public fields so the static openProviderProfile and outside code can reach them; each
 * stays null until onCreateView runs.
 */
public class ProviderMiniProfileFragment extends BaseFragment {
    public RatingBar ratingBar;
    public View rootView;
    public TextView distanceText,ageText,rateText,reviewCountText,locationText,nameText,descriptionText,repeatFamilyCountText;
    public CircularImageView avatarImage;
    public Member.Profile memberProfile;
    public ImageView favouriteImage,distanceImage,rateIcon;
    /**
     * Set by each showProfileFor call and read by openProviderProfile; it stays 0 until a profile
     * has been shown.
     */
    public long providerId;
    public AvatarClickListener avatarClickListener;
    public ProviderProfile providerProfile;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state, so on first creation both profile fields stay
        // null.
        if (savedInstanceState != null) {
            memberProfile = (Member.Profile) AppComponentHolder.getParcelableCompat(savedInstanceState, "member_profile", Member.Profile.class);
            providerProfile = BundleUtils.getSerializable(savedInstanceState, "provider_profile", ProviderProfile.class);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds it to the container
        // itself.
        rootView = inflater.inflate(R.layout.provider_mini_profile, container, false);
        avatarImage = rootView.findViewById(R.id.msg_detail_img);
        favouriteImage = rootView.findViewById(R.id.msg_detail_favourite_img);
        nameText = rootView.findViewById(R.id.msg_detail_name);
        descriptionText = rootView.findViewById(R.id.msg_detail_profile_description);
        locationText = rootView.findViewById(R.id.msg_detail_sender_location);
        distanceImage = rootView.findViewById(R.id.msg_detail_distance_img);
        distanceText = rootView.findViewById(R.id.msg_detail_distance_text);
        rateText = rootView.findViewById(R.id.msg_detail_rate);
        ageText = rootView.findViewById(R.id.age_text);
        TextView teenProviderLbl = rootView.findViewById(R.id.teen_provider_lbl);
        rateIcon = rootView.findViewById(R.id.msg_detail_distance_img1);
        TextView experienceText = rootView.findViewById(R.id.experience_text);
        ratingBar = rootView.findViewById(R.id.profile_rating);
        reviewCountText = rootView.findViewById(R.id.no_of_reviews);
        LinearLayout reviewsLayout = rootView.findViewById(R.id.reviews_layout);
        TextView reviewsNameText = rootView.findViewById(R.id.reviews_name);
        TextView reviewsCityText = rootView.findViewById(R.id.reviews_city);
        repeatFamilyCountText=rootView.findViewById(R.id.provider_min_profile_repeat_family_count);

        // Built once per view creation and reused by every showProfileFor call, which may detach
        // it again for some usages.
        avatarClickListener = new AvatarClickListener(this, 16);

        return rootView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Absent profiles are left out of the bundle, so onCreate's reads of these keys find
        // nothing for them.
        if (memberProfile != null) {
            outState.putParcelable("member_profile", memberProfile);
        }
        if(providerProfile!=null){
            outState.putSerializable("provider_profile",providerProfile);
        }
        super.onSaveInstanceState(outState);
    }


    /**
     * onCreateView must have run first, since rootView and the view fields are dereferenced here.
     * Each call overwrites the views from the new profile, then applies the usage-specific changes
     * last so they win.
     */
    public final void showProfileFor(final Member.Profile mProfile) {
        setVisibility(rootView.findViewById(R.id.headerLayout), View.VISIBLE);
        final String providerName = mProfile.imageUrl;
        providerId = mProfile.memberId;
        // For example, city "Austin" and state "TX" give "Austin, TX".
        final String addr = mProfile.city + ", " + mProfile.state;
        // With whole-number rates 12 and 20 this gives "$12-$20/hr".
        final String rate = "$" + mProfile.hourlyRateFrom + "-$" + mProfile.hourlyRateTo + "/hr";
        final String acceptedStatus = mProfile.paymentReadyOptIn == OptInStatus.OPTED_IN ? "Accepted" : (mProfile.paymentReadyOptIn == OptInStatus.OPTED_OUT ? "Not Accepted" : ("Not Set"));
        // The name-based default is set before the remote image is requested, so the view has
        // something to show first.
        avatarImage.setDefaultProfileBitmap(mProfile.displayName);
        ImageLoader.loadProfileImage(getActivity(), mProfile.imageUrl, avatarImage);
        avatarImage.setOnClickListener(avatarClickListener);
        setVisibility(distanceText, View.GONE);
        setVisibility(favouriteImage, View.GONE);
        setText(nameText, mProfile.displayName);
        setText(descriptionText, mProfile.extraInfo);
        setText(locationText, addr);
        // serviceId must be non-null for these equals calls. Age is hidden for these three service
        // types; other types show the teen label or the age.
        if(mProfile.serviceId.equals(ServiceType.toValue(ServiceType.HOUSEKEEPING)) || mProfile.serviceId.equals(ServiceType.toValue(ServiceType.ODD_JOBS)) || mProfile.serviceId.equals(ServiceType.toValue(ServiceType.PET_CARE))) {
            setVisibility(ageText, View.GONE);
        }else {
            if(mProfile.underAge) {
                setText(ageText, getString(R.string.teen_lbl));
            }else {
                // An age of 0 leaves the text empty; age 34 gives "34" followed by the years_old
                // string.
                setText(ageText, (mProfile.age == 0) ? ("") : (mProfile.age + getString(R.string.years_old)));
            }
        }

        // acceptedStatus is always one of three non-empty labels, so the rate line and icon are
        // made visible for every profile before the usage checks below.
        if(!acceptedStatus.equals("")) {
            setVisibility(rateText, View.VISIBLE);
            setText(rateText, rate);
            setVisibility(rateIcon, View.VISIBLE);
        }
        double mAvRating = mProfile.avgReviewRating;
        // A rating of 4.5 with 12 reviews sets the bar to 4.5 and shows "(12)". Zero or lower
        // makes both INVISIBLE, so they keep their space in the layout.
        if (mAvRating > 0.0) {
            setVisibility(ratingBar, View.VISIBLE);
            ratingBar.setCount((float) mAvRating);
            setVisibility(reviewCountText, View.VISIBLE);
            reviewCountText.setText("(" + mProfile.numberOfReviews + ")");
        } else {
            setVisibility(ratingBar, View.INVISIBLE);
            setVisibility(reviewCountText, View.INVISIBLE);
        }

        // Each usage check is a separate if that overrides only its own views; removing the
        // listener stops avatar taps from opening the profile.
        if (mUsage == ProfileUsage.INVITE_PROVIDER) {
            setVisibility(rateText, View.GONE);
            setVisibility(ratingBar, View.GONE);
            setVisibility(reviewCountText, View.GONE);
            setVisibility(rateIcon, View.GONE);
            setVisibility(descriptionText, View.GONE);
            avatarImage.setOnClickListener(null);
        }

        if (mUsage == ProfileUsage.PAYMENT) {
            setVisibility(distanceImage, View.INVISIBLE);
            avatarImage.setOnClickListener(null);
        }


        // This forces the age visible even for the three service types that hid it above.
        if( mUsage== ProfileUsage.MESSAGE_DETAIL){
            setVisibility(ageText, View.VISIBLE);
            setVisibility(rateText, View.GONE);
            setVisibility(descriptionText, View.VISIBLE);
        }

        if( mUsage== ProfileUsage.BACKGROUND_CHECK){
            avatarImage.setOnClickListener(null);

        }

        // For example, 5 shows "Cared for 5 families ", while 2 hides the line.
        int mRepeatFamilyCount=mProfile.hireCount;

        // Fewer than three repeat families shows nothing, and the line is hidden again if a later
        // profile has fewer.
        if(mRepeatFamilyCount>=3) {
            repeatFamilyCountText.setVisibility(View.VISIBLE);
            repeatFamilyCountText.setText("Cared for " + mRepeatFamilyCount+" families ");
        } else {
            repeatFamilyCountText.setVisibility(View.GONE);
        }

    }

    /**
     * Relies on providerId from the fragment's last showProfileFor call. Users whose type is not
     * "SEEKER" get no action at all.
     */
    public static void openProviderProfile(final ProviderMiniProfileFragment providerMiniProfileFragment) {

        // userType is the session's member type, "" for a visitor.
        final boolean showProfileOption = UserSession.getInstance().userType.equals("SEEKER");
        if (showProfileOption) {
            FragmentActivity activity = providerMiniProfileFragment.getActivity();
            HooplaProviderProfileActivity.show(activity, providerMiniProfileFragment.providerId, null, null, null, null, null, Boolean.FALSE);

            // The analytics event is logged after the launch, and only when the header is used on
            // message detail.
            if(providerMiniProfileFragment.mUsage.equals(ProfileUsage.MESSAGE_DETAIL)){
                CollectionUtils.logEvent("Message Threads", "Profile");
            }

        }
    }
}

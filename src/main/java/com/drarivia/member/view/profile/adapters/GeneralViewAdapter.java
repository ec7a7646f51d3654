/*
 * Builds and fills the general section of a provider profile screen from a shared
 * ProfileViewModel, with one sub-view for each attribute id. inflate turns an attribute id into a
 * fresh layout, bind fills that layout from the view model, and bindHandlers attaches click
 * listeners, but only to the provider header. The four recognised ids are attr_covid19,
 * attr_meet_provider, attr_availability and attr_provider_name. Any other id gets a null view from
 * inflate and no work from bind. Before reading data, each update method and bindHandlers re-fetch
 * the ProfileViewModel scoped to the fragment's activity, so every section reads the same
 * providerProfile and serviceCategory. Taps are not acted on here; they are posted as ProfileEvent
 * values on the view model's events field.
 */
package com.drarivia.member.view.profile.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import shared.app.pattern.form.binding.AttributeBinder;
import app.care.core.service.ProviderReviews;
import app.member.ProfilePhoto;
import care.model.FeverStatus;
import com.drarivia.core.models.profile.CovidStatus;
import care.model.ProviderProfile;
import app.care.core.service.profile.ServiceCategory;
import shared.app.data.rates.ProviderRate;
import app.care.dialog.CareDialog;
import com.drarivia.member.R;
import app.core.profile.events.ProfileEvent;
import com.drarivia.member.view.profile.ProviderProfileViewFragment;
import shared.app.profile.viewmodel.ProfileViewModel;
import com.drarivia.patternlib.CareBadge;
import com.drarivia.patternlib.CareTextBlock;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.careui.views.CircularProfileImageView;
import app.core.util.DateUtil;
import com.whinc.widget.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.apmem.tools.layouts.FlowLayout;

import y2.x.l;

/**
 * Uses the fragment to reach its activity for the view model, and as the source of strings,
 * resources, context and dialogs. mCareDialog carries the COVID info popup from the tap that opens
 * it to the link tap that closes it.
 */
public final class GeneralViewAdapter extends AttributePlaceHolderViewAdapter {
    /**
     * Set when the COVID info popup is created and cleared after its link is tapped, so it can be
     * null between those points; the link handler checks for null before dismissing.
     */
    public CareDialog mCareDialog;
    public final ProviderProfileViewFragment mFragment;

    /**
     * Returns the rating of the first review summary item whose category is the same constant as
     * the view model's serviceCategory, cast to float, or 0 when no item matches. Example: items
     * (PET_CARE, 4.5) and (CHILD_CARE, 3.0) with category CHILD_CARE give 3.0.
     */
    private final float getRatings() {
        ArrayList<ProviderReviews.ReviewItem> ratings;
        ProviderReviews.ReviewSummary reviewSummary;
        ProviderProfile providerProfile = getMViewModel().providerProfile;
        // A null anywhere along profile, reviewSummary and items falls back to an empty list, so
        // the loop does not run and the method returns 0.
        if (providerProfile == null || (reviewSummary = providerProfile.reviewSummary) == null || (ratings = reviewSummary.items) == null) {
            ratings = new ArrayList<>();
        }
        for (ProviderReviews.ReviewItem reviewItem : ratings) {
            if (reviewItem.category == getMViewModel().serviceCategory) {
                return (float) reviewItem.rating;
            }
        }
        return 0.0F;
    }

    /**
     * Counts the reviews that apply to the current service category. With UNKNOWN every review in
     * the summary counts; otherwise only reviews whose categories list contains that category
     * count. Example: reviews tagged [CHILD_CARE], [PET_CARE, CHILD_CARE] and [PET_CARE] give 3
     * for UNKNOWN and 2 for CHILD_CARE.
     */
    private final int getReviewListCount() {
        ArrayList<ProviderReviews.ReviewDetail> reviewList;
        ArrayList<ProviderReviews.ReviewDetail> reviews;

        // UNKNOWN means no category filter, so the raw list size is returned. It is 0 when the
        // profile, summary or list is missing.
        if (getMViewModel().serviceCategory == ServiceCategory.UNKNOWN) {
            ProviderProfile providerProfile = getMViewModel().providerProfile;
            if (providerProfile != null) {
                ProviderReviews.ReviewSummary reviewSummary = providerProfile.reviewSummary;
                if (!(reviewSummary == null || (reviews = reviewSummary.reviews) == null)) {
                    reviewList = reviews;
                    return reviewList.size();
                }
            }
            // The empty-list fallback is what makes missing review data count as 0.
            reviewList = new ArrayList<>();
            return reviewList.size();
        }
        int count = 0;
        ProviderProfile providerProfile2 = getMViewModel().providerProfile;
        ArrayList<ProviderReviews.ReviewDetail> reviews2;
        ProviderReviews.ReviewSummary reviewSummary2;
        if (providerProfile2 == null || (reviewSummary2 = providerProfile2.reviewSummary) == null || (reviews2 = reviewSummary2.reviews) == null) {
            reviews2 = new ArrayList<>();
        }
        for (ProviderReviews.ReviewDetail reviewDetail : reviews2) {
            // indexOf above -1 means the category appears in the list at least once. A review that
            // lists the category twice still adds only one to the count.
            if (reviewDetail.categories.indexOf(getMViewModel().serviceCategory) > -1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Shows the availability row only for CHILD_CARE profiles that have a start or end value and a
     * non-empty availability text. Every other case hides the row.
     */
    private final void updateAvailability(View view) {
        Resources mResources;
        int mColor;
        // Refreshes mViewModel from the provider scoped to the activity, so this section reads the
        // same model as its sibling sections. If the fragment has no activity, the model that was
        // set earlier is used instead.
        FragmentActivity it = this.mFragment.getActivity();
        if (it != null) {
            ViewModel viewModel = new ViewModelProvider(it, getMFactory()).get(ProfileViewModel.class);
            setMViewModel((ProfileViewModel) viewModel);
        }
        // Besides the cases in the method comment, the row is also hidden when availabilityText is
        // the literal string "null". Example: CHILD_CARE with a start value, an empty end value
        // and real text passes this test, so the row is shown.
        if (getMViewModel().serviceCategory != ServiceCategory.CHILD_CARE || !(!TextUtils.isEmpty(getMViewModel().availabilityStart) || !TextUtils.isEmpty(getMViewModel().availabilityEnd)) || TextUtils.isEmpty(getMViewModel().availabilityText) || Intrinsics.areEqual(getMViewModel().availabilityText, "null")) {
            RelativeLayout availability_label_container = (RelativeLayout) view.findViewById(R.id.availability_label_container);
            availability_label_container.setVisibility(View.GONE);
            return;
        }
        CustomTextView availability_label = (CustomTextView) view.findViewById(R.id.availability_label);
        availability_label.setText(getMViewModel().availabilityText);

        // This is a second lookup of the same availability_label view that was just given its
        // text; the colour below is applied to it.
        CustomTextView mTextView = (CustomTextView) view.findViewById(R.id.availability_label);

        // The status "full" gets pl_green text and the ic_calendar icon. Any other value, null
        // included, gets grey text and the ic_calendar_gray icon.
        if (Intrinsics.areEqual(getMViewModel().availabilityStatus, "full")) {
            mResources = mFragment.getResources();
            mColor = R.color.pl_green;
        } else {
            mResources = mFragment.getResources();
            mColor = R.color.pl_light_grey_text_color;
        }
        mTextView.setTextColor(mResources.getColor(mColor));
        ((ImageView) view.findViewById(R.id.availability_image)).setImageResource(Intrinsics.areEqual(getMViewModel().availabilityStatus, "full") ? R.drawable.ic_calendar : R.drawable.ic_calendar_gray);
        RelativeLayout availability_label_container2 = (RelativeLayout) view.findViewById(R.id.availability_label_container);
        // The row is shown only after its text, colour and icon are set.
        availability_label_container2.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the bio section: a heading with the display name, the age, gender, city and state
     * line, and the experience summary with a read-more hook.
     */
    private final void updateBio(View view) {
        FragmentActivity it = this.mFragment.getActivity();
        if (it != null) {
            // This is the same activity-scoped view model refresh as in updateAvailability.
            ViewModel viewModel = new ViewModelProvider(it, getMFactory()).get(ProfileViewModel.class);
            setMViewModel((ProfileViewModel) viewModel);
        }
        CustomTextView meetProviderView = (CustomTextView) view.findViewById(R.id.meet_provider);
        ProviderProfile providerProfile = getMViewModel().providerProfile;
        String displayName = null;
        if (providerProfile != null) {
            displayName = providerProfile.getDisplayName();
        }
        // When there is no profile, the display name passed to the meet_provider format string is
        // null.
        meetProviderView.setText(this.mFragment.getString(R.string.meet_provider, displayName));
        CustomTextView ageView = (CustomTextView) view.findViewById(R.id.provider_age);
        CustomTextView genderDot = (CustomTextView) view.findViewById(R.id.provider_gender_dot);
        ProviderProfile providerProfile2 = getMViewModel().providerProfile;
        // Age text is set only when the age is positive, and the gender dot separator is shown
        // with it. Otherwise only the dot is hidden; the age view keeps whatever text the inflated
        // layout gave it.
        if ((providerProfile2 == null ? 0 : providerProfile2.age) > 0) {
            Fragment fragment = this.mFragment;
            int ageRes = R.string.age;
            Object[] formatArgs = new Object[1];
            ProviderProfile providerProfile3 = getMViewModel().providerProfile;
            formatArgs[0] = providerProfile3 == null ? null : Integer.valueOf(providerProfile3.age);
            ageView.setText(fragment.getString(ageRes, formatArgs));
            genderDot.setVisibility(View.VISIBLE);
        } else {
            genderDot.setVisibility(View.GONE);
        }
        CustomTextView genderView = (CustomTextView) view.findViewById(R.id.provider_gender);
        ProviderProfile providerProfile4 = getMViewModel().providerProfile;
        // Only the exact value "F" selects the female label; any other value, null included, shows
        // the male label.
        genderView.setText(Intrinsics.areEqual(providerProfile4 == null ? null : providerProfile4.mGender, "F") ? this.mFragment.getString(R.string.female) : this.mFragment.getString(R.string.male));
        CustomTextView cityView = (CustomTextView) view.findViewById(R.id.provider_city);
        // Builds "city, state". StringBuilder appends a missing profile or a null field as the
        // text "null".
        StringBuilder sb = new StringBuilder();
        ProviderProfile providerProfile5 = getMViewModel().providerProfile;
        sb.append(providerProfile5 == null ? null : providerProfile5.city);
        sb.append(", ");
        ProviderProfile providerProfile6 = getMViewModel().providerProfile;
        sb.append(providerProfile6 == null ? null : providerProfile6.state);
        cityView.setText(sb.toString());
        CareTextBlock bioView = (CareTextBlock) view.findViewById(R.id.provider_bio_body);
        ProviderProfile providerProfile7 = getMViewModel().providerProfile;
        bioView.setValue(providerProfile7 == null ? null : providerProfile7.experienceSummary);
        // A read-more tap posts ProfileEvent.ReadMore on the shared view model instead of
        // expanding the block here.
        bioView.setReadMoreClickListener(new CareTextBlock.ReadMoreClickListener() {
            @Override
            public final void click(View view2) {
                GeneralViewAdapter.this.getMViewModel().events.setValue(ProfileEvent.ReadMore.INSTANCE);
            }
        });
    }

    /**
     * Shows the household fever check row only when the profile is not deactivated and its
     * covidStatus has both isFeverFree set and status FEVER_FREE.
     */
    private final void updateCovid19(View view) {
        FragmentActivity it = this.mFragment.getActivity();
        if (it != null) {
            ViewModel viewModel = new ViewModelProvider(it, getMFactory()).get(ProfileViewModel.class);
            setMViewModel((ProfileViewModel) viewModel);
        }
        RelativeLayout covid19_container = (RelativeLayout) view.findViewById(R.id.covid19_container);
        // Hiding the container first means every path that fails the checks below leaves the row
        // hidden, with no else branches needed.
        covid19_container.setVisibility(View.GONE);
        ProviderProfile providerProfile = getMViewModel().providerProfile;
        if (providerProfile != null) {
            CovidStatus covidStatus = providerProfile.covidStatus;
            if (covidStatus != null) {
                ProviderProfile providerProfile2 = getMViewModel().providerProfile;
                // The profile is read again only to call isDeactivated. A deactivated provider
                // never shows the row, even with a fever-free status.
                if (providerProfile2 != null && !providerProfile2.isDeactivated() && covidStatus.isFeverFree && covidStatus.status == FeverStatus.FEVER_FREE) {
                    RelativeLayout covid19_container2 = (RelativeLayout) view.findViewById(R.id.covid19_container);
                    covid19_container2.setVisibility(View.VISIBLE);
                    // daysAgo picks the suffix. A value of 0 or less keeps the today string, 1
                    // uses day_ago, and anything above 1 uses days_ago with the count. Example:
                    // daysAgo 3 formats days_ago with 3, and the result is wrapped in parentheses
                    // after the household text.
                    String text = this.mFragment.getString(R.string.today);
                    int days = covidStatus.daysAgo;
                    if (days == 1) {
                        Fragment fragment = this.mFragment;
                        text = fragment.getString(R.string.day_ago, Integer.valueOf(days));
                    } else if (days > 1) {
                        Fragment fragment2 = this.mFragment;
                        text = fragment2.getString(R.string.days_ago, Integer.valueOf(days));
                    }
                    ((CustomTextView) view.findViewById(R.id.covid19Disc)).setText(l.withSuffix(this.mFragment.getString(R.string.household_checked_fever), " (" + text + ')'), TextView.BufferType.SPANNABLE);
                    ((ImageView) view.findViewById(R.id.covid19_info)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // Each tap inflates a fresh popup layout and makes one phrase in its
                            // text clickable. The popup is then shown in a dialog whose handle is
                            // kept in mCareDialog so the link can close it.
                            View popupView = LayoutInflater.from(GeneralViewAdapter.this.mFragment.getContext()).inflate(R.layout.covid19_household_popup, (ViewGroup) null, false);
                            CustomTextView textView = (CustomTextView) popupView.findViewById(R.id.covid19HouseholdDisc);
                            CharSequence text = textView.getText();
                            // Spans cannot be added to the view's plain text, so the text is
                            // copied into a SpannableString, the link goes onto that copy, and the
                            // copy then replaces the view's text.
                            SpannableString spannableText = new SpannableString(text);
                            ClickableSpan linkSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View textView2) {
                                    // If the call on the next line throws
                                    // ActivityNotFoundException, the dismiss and clear steps are
                                    // skipped. An error dialog then asks the user to install a web
                                    // browser, and the popup stays open.
                                    try {
                                        l.openInBrowser(GeneralViewAdapter.this.mFragment, "https://www.cdc.gov/coronavirus/2019-ncov/community/index.html", 0);
                                        CareDialog dialog = GeneralViewAdapter.this.mCareDialog;
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        // Clears the handle so no reference to the dismissed
                                        // dialog is kept; the next icon tap builds a new one.
                                        GeneralViewAdapter.this.mCareDialog = null;
                                    } catch (ActivityNotFoundException e) {
                                        DateUtil.showErrorDialog("", GeneralViewAdapter.this.mFragment.getString(R.string.install_web_browser), GeneralViewAdapter.this.mFragment.getActivity());
                                    }
                                }
                            };
                            // the link covers the 42 characters of the matched phrase
                            int p = StringsKt.indexOf(text, "additional safety information from the CDC", 0, false);
                            // The span runs from the
                            // phrase start to its end.
                            spannableText.setSpan(linkSpan, p, p + 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setText(spannableText);
                            // Without LinkMovementMethod the ClickableSpan would be drawn but
                            // would never receive taps.
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            GeneralViewAdapter generalViewAdapter = GeneralViewAdapter.this;
                            // The dialog is built from the popup view with an "OK" label. Its
                            // handle is stored so the link handler above can dismiss it.
                            generalViewAdapter.mCareDialog = DateUtil.createDialog(null, null, "OK", popupView, generalViewAdapter.mFragment.getActivity());
                        }
                    });
                }
            }
        }
    }

    /**
     * Fills the main header. It sets the photo, name, video button, rating stars, review count,
     * care check date, experience, hourly rate, response time, badges and last-active line, and
     * hides several of these rows when their data is missing.
     */
    private final void updateProviderInfo(View view) {
        String name;
        String imageUrl;
        FragmentActivity it = this.mFragment.getActivity();
        if (it != null) {
            ViewModel viewModel = new ViewModelProvider(it, getMFactory()).get(ProfileViewModel.class);
            setMViewModel((ProfileViewModel) viewModel);
        }
        CircularProfileImageView profile_image = (CircularProfileImageView) view.findViewById(R.id.profile_image);
        // Drops any bitmap already on the view before the name and image URL are set.
        profile_image.setImageBitmap(null);
        ProviderProfile providerProfile = getMViewModel().providerProfile;
        String videoUrl = null;
        if (providerProfile != null) {
            name = providerProfile.getName();
        } else {
            name = null;
        }
        profile_image.setName(name);
        ProviderProfile providerProfile2 = getMViewModel().providerProfile;
        if (providerProfile2 != null) {
            imageUrl = providerProfile2.getMImageUrl();
        } else {
            imageUrl = null;
        }
        profile_image.setImageUrl(imageUrl);
        ProviderProfile providerProfile3 = getMViewModel().providerProfile;
        profile_image.isVerified = providerProfile3 == null ? false : providerProfile3.isVerified;
        profile_image.showVerifiedIcon = true;
        // isVerified and showVerifiedIcon are plain field writes, not setters, so invalidate is
        // needed to redraw the view with them.
        profile_image.invalidate();
        RelativeLayout videoContainer = (RelativeLayout) view.findViewById(R.id.play_video_container);
        ProviderProfile providerProfile4 = getMViewModel().providerProfile;
        boolean hasVideo = providerProfile4 == null ? false : providerProfile4.hasVideo;
        ProviderProfile providerProfile5 = getMViewModel().providerProfile;
        if (providerProfile5 != null) {
            videoUrl = providerProfile5.videoUrl;
        }
        // The video button needs both the hasVideo flag and a non-empty videoUrl; if either is
        // missing it is hidden.
        videoContainer.setVisibility(hasVideo & (!TextUtils.isEmpty(videoUrl)) ? View.VISIBLE : View.GONE);
        CustomTextView nameView = (CustomTextView) view.findViewById(R.id.provider_name);
        ProviderProfile providerProfile6 = getMViewModel().providerProfile;
        nameView.setText(providerProfile6 == null ? null : providerProfile6.getName());
        RatingBar ratingsView = (RatingBar) view.findViewById(R.id.review_ratings);
        // Stars come from getRatings and the label count from getReviewListCount. Both are
        // filtered by the serviceCategory of the view model refreshed above.
        ratingsView.setCount(getRatings());
        CustomTextView ratingsCountView = (CustomTextView) view.findViewById(R.id.review_label);
        ratingsCountView.setText(this.mFragment.getString(R.string.review_count, Integer.valueOf(getReviewListCount())));
        LinearLayout careCheckContainer = (LinearLayout) view.findViewById(R.id.care_check_container);
        ProviderProfile providerProfile7 = getMViewModel().providerProfile;
        int years = 0;

        // The care check row is shown only when the profile has a care check. Its value is
        // careCheckDate formatted with the pattern M/d/yy inside the care_check_value string.
        if (providerProfile7 != null && providerProfile7.mHasCareCheck) {
            if (careCheckContainer != null) {
                careCheckContainer.setVisibility(View.VISIBLE);
            }
            CustomTextView careCheckView = careCheckContainer != null ? (CustomTextView) careCheckContainer.findViewById(R.id.care_check_value) : null;
            if (careCheckView != null) {
                Fragment fragment = this.mFragment;
                int careCheckRes = R.string.care_check_value;
                Object[] formatArgs = new Object[1];
                ProviderProfile providerProfile8 = getMViewModel().providerProfile;
                formatArgs[0] = DateUtil.formatDate(providerProfile8 == null ? null : providerProfile8.careCheckDate, "M/d/yy");
                careCheckView.setText(fragment.getString(careCheckRes, formatArgs));
            }
        } else {
            careCheckContainer.setVisibility(View.GONE);
        }
        CustomTextView experienceView = (CustomTextView) view.findViewById(R.id.provider_experience_value);
        ProviderProfile providerProfile9 = getMViewModel().providerProfile;
        String experienceYears = providerProfile9 == null ? null : providerProfile9.mYearsOfExperience;
        // mYearsOfExperience is parsed as an int; when it is null, years stays 0.
        if (experienceYears != null) {
            years = Integer.parseInt(experienceYears);
        }
        // Zero years, or fewer, shows "< 1". Otherwise the raw string gets a plus sign, so "5"
        // becomes "5+".
        String experienceText = "< 1";
        if (years > 0) {
            StringBuilder sb = new StringBuilder();
            ProviderProfile providerProfile10 = getMViewModel().providerProfile;
            sb.append((Object) (providerProfile10 == null ? null : providerProfile10.mYearsOfExperience));
            sb.append('+');
            experienceText = sb.toString();
        }
        experienceView.setText(experienceText);
        CustomTextView rateView = (CustomTextView) view.findViewById(R.id.provider_rate_value);
        RelativeLayout rateContainer = (RelativeLayout) view.findViewById(R.id.provider_rate_container);
        String rateText;
        // Pet care hides the rate row and leaves its text empty. Every other category shows the
        // row with an hourly range.
        if (getMViewModel().serviceCategory == ServiceCategory.PET_CARE) {
            rateContainer.setVisibility(View.GONE);
            rateText = "";
        } else {
            rateContainer.setVisibility(View.VISIBLE);
            CustomTextView rateLabel = (CustomTextView) view.findViewById(R.id.provider_rate_label);
            rateLabel.setText(this.mFragment.getString(R.string.hourly_rate));
            ProviderRate rate = DateUtil.toProviderRate(getMViewModel().providerProfile);
            // fall back to the profile's own rates when no price range is set
            Integer minRate;
            // The low bound is the profile's min rate unless the price range has a non-zero
            // lowRate. In that case it is the smaller of lowRate and the profile's min rate, which
            // is taken as 0 without a profile. Example: lowRate 15 and profile min 12 give 12.
            if (rate == null || rate.priceRange == null || rate.priceRange.lowRate == 0) {
                ProviderProfile providerProfile11 = getMViewModel().providerProfile;
                minRate = providerProfile11 == null ? null : Integer.valueOf(providerProfile11.getMinRate());
            } else {
                ProviderProfile providerProfile11 = getMViewModel().providerProfile;
                minRate = Math.min(rate.priceRange.lowRate, providerProfile11 == null ? 0 : providerProfile11.getMinRate());
            }
            Integer maxRate;
            // The high bound mirrors this with the larger value. Example: highRate 25 and profile
            // max 30 give 30, so the text reads "$12-30".
            if (rate == null || rate.priceRange == null || rate.priceRange.highRate == 0) {
                ProviderProfile providerProfile11 = getMViewModel().providerProfile;
                maxRate = providerProfile11 == null ? null : Integer.valueOf(providerProfile11.getMaxRate());
            } else {
                ProviderProfile providerProfile11 = getMViewModel().providerProfile;
                maxRate = Math.max(rate.priceRange.highRate, providerProfile11 == null ? 0 : providerProfile11.getMaxRate());
            }
            rateText = "$" + minRate + "-" + maxRate;
        }
        rateView.setText(rateText);
        RelativeLayout rehireContainer = (RelativeLayout) view.findViewById(R.id.provider_rehire_container);
        CustomTextView rehireView = (CustomTextView) rehireContainer.findViewById(R.id.provider_rehire_value);
        ProviderProfile providerProfile12 = getMViewModel().providerProfile;
        // The response time row is hidden when mSitterResponseTime is empty or null, or is exactly
        // "0" or "0.0". The three checks are ORed together, so any one of them hides it.
        boolean hideRehire = TextUtils.isEmpty(providerProfile12 == null ? null : providerProfile12.mSitterResponseTime);
        ProviderProfile providerProfile13 = getMViewModel().providerProfile;
        hideRehire = hideRehire | Intrinsics.areEqual(providerProfile13 == null ? null : providerProfile13.mSitterResponseTime, "0");
        ProviderProfile providerProfile14 = getMViewModel().providerProfile;
        hideRehire = hideRehire | Intrinsics.areEqual(providerProfile14 == null ? null : providerProfile14.mSitterResponseTime, "0.0");
        if (hideRehire) {
            rehireContainer.setVisibility(View.GONE);
        } else {
            rehireContainer.setVisibility(View.VISIBLE);
            StringBuilder sb2 = new StringBuilder();
            ProviderProfile providerProfile15 = getMViewModel().providerProfile;
            sb2.append((Object) (providerProfile15 == null ? null : providerProfile15.mSitterResponseTime));
            ProviderProfile providerProfile16 = getMViewModel().providerProfile;
            // Only the exact string "1" takes the singular " hour". For example, "2" gives "2
            // hours" and "1.0" gives "1.0 hours".
            sb2.append(Intrinsics.areEqual(providerProfile16 == null ? null : providerProfile16.mSitterResponseTime, "1") ? " hour" : " hours");
            rehireView.setText(sb2.toString());
            CustomTextView rehireLabel = (CustomTextView) view.findViewById(R.id.provider_rehire_label);
            rehireLabel.setText(this.mFragment.getString(R.string.response_time));
        }
        // the badges container stays hidden unless at least one badge is shown
        boolean hideBadges;
        ProviderProfile providerProfile17 = getMViewModel().providerProfile;
        boolean hasBgcBadge = providerProfile17 != null && providerProfile17.mHasBgc;
        ProviderProfile providerProfile18 = getMViewModel().providerProfile;
        // The background check badge is shown when either mHasBgc or mHasCareCheck is set.
        if (hasBgcBadge | (providerProfile18 != null && providerProfile18.mHasCareCheck)) {
            CareBadge bgcView = (CareBadge) view.findViewById(R.id.bgc_badge);
            bgcView.setVisibility(View.VISIBLE);
            hideBadges = false;
        } else {
            hideBadges = true;
        }
        ProviderProfile providerProfile19 = getMViewModel().providerProfile;
        // A "premium" membership shows its own badge and keeps the container visible, whether or
        // not the check badge is shown.
        if (Intrinsics.areEqual(providerProfile19 == null ? null : providerProfile19.mMembershipType, "premium")) {
            CareBadge premiumView = (CareBadge) view.findViewById(R.id.premium_badge);
            premiumView.setVisibility(View.VISIBLE);
            hideBadges = false;
        }
        FlowLayout careBadgesContainer = (FlowLayout) view.findViewById(R.id.care_badges_container);
        if (hideBadges) {
            careBadgesContainer.setVisibility(View.GONE);
        } else {
            careBadgesContainer.setVisibility(View.VISIBLE);
            // A tap anywhere in the badge row posts ProfileEvent.Badges.
            careBadgesContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    GeneralViewAdapter.this.getMViewModel().events.setValue(ProfileEvent.Badges.INSTANCE);
                }
            });
        }
        LinearLayout lastActiveContainer = (LinearLayout) view.findViewById(R.id.last_active_container);
        ProviderProfile providerProfile20 = getMViewModel().providerProfile;
        CharSequence lastActiveText = providerProfile20 == null ? null : providerProfile20.mOnlineStatus;
        // The last-active line needs a non-empty mOnlineStatus that is not the literal "null". The
        // lightning bolt icon inside it is shown only for fast responders.
        if (!(lastActiveText == null || lastActiveText.length() == 0)) {
            ProviderProfile providerProfile21 = getMViewModel().providerProfile;
            if (!Intrinsics.areEqual(providerProfile21 == null ? null : providerProfile21.mOnlineStatus, "null")) {
                lastActiveContainer.setVisibility(View.VISIBLE);
                TextView lastActiveTV = (TextView) lastActiveContainer.findViewById(R.id.last_active);
                ImageView lighteningBoltIc = (ImageView) lastActiveContainer.findViewById(R.id.last_active_image);
                ProviderProfile providerProfile22 = getMViewModel().providerProfile;
                lastActiveTV.setText(providerProfile22 == null ? null : providerProfile22.mOnlineStatus);
                ProviderProfile providerProfile23 = getMViewModel().providerProfile;
                if (providerProfile23 != null && providerProfile23.isFastResponder) {
                    lighteningBoltIc.setVisibility(View.VISIBLE);
                    // Both branches return early, so the hide at the end of the method runs only
                    // when there is no usable status.
                    return;
                }
                lighteningBoltIc.setVisibility(View.GONE);
                return;
            }
        }
        lastActiveContainer.setVisibility(View.GONE);
    }

    /**
     * Passes the fragment to the superclass and also keeps its own typed reference for the
     * activity, resource and string lookups above.
     */
    public GeneralViewAdapter(ProviderProfileViewFragment mFragment) {
        super(mFragment);
        this.mFragment = mFragment;
    }

    /**
     * Routes each known attribute id to its update method and ignores unknown ids. The view must
     * be the one inflate made for the same id, because each method looks up child ids from that
     * layout.
     */
    @Override
    public void bind(String attrId, AttributeBinder.AttributeMode mode, View view) {
        switch (attrId) {
            case "attr_covid19":
                updateCovid19(view);
                break;
            case "attr_meet_provider":
                updateBio(view);
                break;
            case "attr_availability":
                updateAvailability(view);
                break;
            case "attr_provider_name":
                updateProviderInfo(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void bindHandlers(String attrId, AttributeBinder.AttributeMode mode, View view) {
        // Only the provider header gets handlers; every other id returns without touching the
        // view.
        if (!attrId.equals("attr_provider_name")) {
            return;
        }
        FragmentActivity it = this.mFragment.getActivity();
        if (it != null) {
            // This is the same activity-scoped view model refresh as in the update methods, done
            // before the listeners are attached.
            ViewModel viewModel = new ViewModelProvider(it, getMFactory()).get(ProfileViewModel.class);
            setMViewModel((ProfileViewModel) viewModel);
        }
        ((CircularProfileImageView) view.findViewById(R.id.profile_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int size;
                List<ProfilePhoto> list;
                // The profile is read when the tap happens, not when the view is bound. The tap
                // posts ProfileEvent.Photos only if there is at least one photo; with no profile
                // or a null list it does nothing.
                ProviderProfile providerProfile = GeneralViewAdapter.this.getMViewModel().providerProfile;
                if (providerProfile == null || (list = providerProfile.mPhotos) == null) {
                    size = 0;
                } else {
                    size = list.size();
                }
                if (size > 0) {
                    GeneralViewAdapter.this.getMViewModel().events.setValue(ProfileEvent.Photos.INSTANCE);
                }
            }
        });
        ((RelativeLayout) view.findViewById(R.id.play_video_container)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Video taps post ProfileEvent.Video without checking the profile;
                // updateProviderInfo hides this container when there is no video.
                GeneralViewAdapter.this.getMViewModel().events.setValue(ProfileEvent.Video.INSTANCE);
            }
        });
    }

    /**
     * Returns a new view with no parent for each known id: attr_covid19 maps to profile_covid19,
     * attr_meet_provider to profile_bio, attr_availability to profile_availability_label, and
     * attr_provider_name to profile_general. With a null root, LayoutInflater ignores the layout
     * params of the XML root view.
     */
    @Override
    public View inflate(Context context, String attrId, AttributeBinder.AttributeMode mode) {
        switch (attrId) {
            case "attr_covid19":
                return LayoutInflater.from(context).inflate(R.layout.profile_covid19, (ViewGroup) null, false);
            case "attr_meet_provider":
                return LayoutInflater.from(context).inflate(R.layout.profile_bio, (ViewGroup) null, false);
            case "attr_availability":
                return LayoutInflater.from(context).inflate(R.layout.profile_availability_label, (ViewGroup) null, false);
            case "attr_provider_name":
                return LayoutInflater.from(context).inflate(R.layout.profile_general, (ViewGroup) null, false);
            default:
                return null;
        }
    }

    /**
     * Does nothing; these views get their data only when bind runs.
     */
    @Override
    public void updateBoundData(String attrId, AttributeBinder.AttributeMode mode) {
    }
}

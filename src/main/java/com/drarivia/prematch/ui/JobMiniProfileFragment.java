/*
 * Shows a compact header summarising one job: poster image, title, posted and start dates,
 * location and distance, open or closed status, and counts of responses and credits. onCreateView
 * inflates the layout and caches the header's child views, and bindJob must run after that because
 * it writes straight into them. bindJob stores the job in jobInfo, onSaveInstanceState writes it
 * under "job_info", and onCreate reads it back when the fragment is recreated. Clicks on the root
 * view and on the optional toggle go to listener objects built with this fragment.
 */
package com.drarivia.prematch.ui;

import listeners.ActionClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;

import com.drarivia.common.ui.BaseFragment;
import com.drarivia.patternlib.CareToggleButton;
import com.drarivia.patternlib.CircularImageView;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.IdResources;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.payments.ui.upgrade.ClickDispatcher;
import com.drarivia.sdk.caremodules.JobInfo;
import com.drarivia.sdk.caremodules.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;

import no.ImageLoader;
import res.IdRes2;
import res.LayoutRes2;
import res.StringRes2;
import compat.BundleUtils;

public class JobMiniProfileFragment extends BaseFragment {

    /**
     * Last job passed to bindJob, or the one restored from saved state; it is null before either
     * happens.
     */
    public JobInfo jobInfo;
    public CircularImageView profileImage;
    public CustomTextView titleText;
    public CustomTextView addressText;
    public CustomTextView distanceText;
    public CustomTextView dayText;
    public CustomTextView postedText;
    public View profileHeader;
    public CustomTextView statusText;
    public CustomTextView companyNameText;
    public CareToggleButton toggleButton;
    /**
     * Stores the flag passed to bindJob; the toggle appears only if this is true and the session
     * also allows editing the job.
     */
    public boolean showToggle;

    /**
     * Registered while the field is initialised, since registerForActivityResult has to be called
     * before the fragment is created.
     */
    public final ActivityResultLauncher activityLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            new ActionClickListener(this, 4));

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation there is no bundle, so jobInfo stays as it is until bindJob sets it.
        if(savedInstanceState != null) {
            jobInfo = BundleUtils.getSerializable(savedInstanceState, "job_info", JobInfo.class);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(LayoutRes2.job_mini_profile, container, false);

        profileHeader = view.findViewById(IdRes2.profile_header);
        // These lookups search profileHeader rather than the root view, so each of these ids has
        // to sit inside the header in the layout.
        profileImage = (CircularImageView) profileHeader.findViewById(IdRes2.profile_img);
        titleText = (CustomTextView) profileHeader.findViewById(IdRes2.title);
        addressText = (CustomTextView) profileHeader.findViewById(IdRes2.address_text);
        distanceText = (CustomTextView) profileHeader.findViewById(IdRes2.distance_text);
        dayText = (CustomTextView) profileHeader.findViewById(IdRes2.day_text);
        postedText = (CustomTextView) profileHeader.findViewById(IdRes2.posted_block);
        statusText = (CustomTextView) profileHeader.findViewById(IdRes2.status);
        companyNameText = (CustomTextView) profileHeader.findViewById(IdRes2.company_name);

        view.setOnClickListener(new ClickDispatcher(this, 9));

        return view;
    }

    /**
     * Fills the cached header views from jobInfo and remembers both arguments. Texts are set only
     * for fields that are present, so a view whose field is missing keeps whatever it showed
     * before.
     */
    public final void bindJob(JobInfo jobInfo, boolean showToggle) {
        setVisibility(profileHeader, View.VISIBLE);

        this.jobInfo = jobInfo;
        this.showToggle = showToggle;

        String logoUrl = jobInfo.photoUrl;
        Date postedDate = jobInfo.postedDate;
        if(postedDate != null) {
            // The pattern gives the full month name, a two-digit day and a four-digit year,
            // formatted with the device's default locale.
            String postedText = getString(StringRes2.posted) + " " + new SimpleDateFormat("MMMM dd, yyyy").format(postedDate);
            this.postedText.setText(postedText);
        }
        // The text size is applied whether or not a posted date was written.
        this.postedText.setTextSize(13);

        String type = jobInfo.posterType;
        if(type.equals("COMPANY") && logoUrl != null && !logoUrl.equalsIgnoreCase("null") && !logoUrl.isEmpty()) {
        }
        // The name-based default bitmap is set first, then logoUrl goes to the loader for every
        // poster type.
        profileImage.setDefaultProfileBitmap(jobInfo.posterName);
        ImageLoader.loadImage(getActivity(), logoUrl, profileImage);

        String title = jobInfo.title;
        if(title != null && !title.equals("")) {
            // Only the first character is upper-cased and the rest is left alone, so "dog walker"
            // becomes "Dog walker".
            title = title.substring(0, 1).toUpperCase() + title.substring(1);
            setText(titleText, title);
        }

        Date eventDate = jobInfo.startDate;
        if(eventDate != null) {
            String dateFormatted = new SimpleDateFormat("EEEE, MMMM dd, yyyy").format(eventDate);
            dayText.setText(dateFormatted);
            // Shown only when a start date exists; otherwise the view keeps the visibility it has
            // in the layout.
            dayText.setVisibility(View.VISIBLE);
        }

        // City X and state Y give "X, Y " with a trailing space.
        String address = jobInfo.city + ", " + jobInfo.state + " ";
        int distance = jobInfo.distance;
        String miles;
        // A distance of 3 gives "3" followed directly by the miles-away string, with no separator
        // added here; 0 or a negative value uses the less-than-one-mile string instead.
        if(distance > 0)
            miles = distance + getResources().getString(StringRes2.job_details_mi_away);
        else
            miles = getResources().getString(StringRes2.job_details_less_1_mi);
        setText(addressText, address);
        setText(distanceText, miles);

        // Only company posters get the company name, matched without regard to case.
        if(type.equalsIgnoreCase("COMPANY")) {
            setText(companyNameText, jobInfo.companyName);
        }

        String status;
        // Status "C" in either case shows the closed text and switches to the closed flag style;
        // any other status shows the open text and keeps the current style.
        if(jobInfo.status.equalsIgnoreCase("C")) {
            status = getResources().getString(StringRes2.job_details_status_closed);
            statusText.setTextAppearance(StyleResources.pl_status_flag_3);
        } else {
            status = getResources().getString(StringRes2.job_details_status_open);
        }

        statusText.setText(status);

        // These two views are looked up on every bind instead of being cached in onCreateView.
        CustomTextView applicationsText = profileHeader.findViewById(IdRes2.applications);
        CustomTextView creditsText = profileHeader.findViewById(IdRes2.credits);

        // If the condition fails, the toggle keeps its layout visibility and toggleButton is not
        // assigned.
        if(showToggle && UserSession.getInstance().canEditJob()) {
            profileHeader.findViewById(IdRes2.toggle).setVisibility(View.VISIBLE);
            toggleButton = profileHeader.findViewById(IdResources.toggle);
            toggleButton.setState(this.jobInfo.active);
            toggleButton.setOnClickListener(new ActionClickListener(this, 1));
        }

        // In the credits model creditsA decides whether the label is shown while creditsB is the
        // number printed; in the paid-apply model creditsC does both.
        int creditsA = jobInfo.primaryCreditTotal;
        int creditsB = jobInfo.primaryCredits;
        int creditsC = jobInfo.secondaryCredits;
        // The three flags are checked in this order and only the first true one is used; if none
        // is true, neither the applications text nor the credits text is touched.
        if(jobInfo.showResponses) {
            if(((UserSession) UserSession.getInstance()).isCreditsModel()) {
                // A count of 1 takes the singular response string and any other count the plural,
                // appended straight after the number.
                applicationsText.setText(jobInfo.responseCount + (jobInfo.responseCount == 1 ? getResources().getString(StringRes2.job_details_response) : getResources().getString(StringRes2.job_details_responses)));
                if(creditsA == 0)
                    creditsText.setVisibility(View.GONE);
                else {
                    creditsText.setVisibility(View.VISIBLE);
                    // creditsB of 2 gives " 2 CREDITS " and 1 gives " 1 CREDIT ".
                    creditsText.setText(" " + creditsB + (creditsB == 1 ? " CREDIT " : " CREDITS "));
                }
            } else if(((UserSession) UserSession.getInstance()).isPaidApplyModel()) {
                applicationsText.setText(jobInfo.responseCount + (jobInfo.responseCount == 1 ? getResources().getString(StringRes2.job_details_response) : getResources().getString(StringRes2.job_details_responses)));
                if(creditsC == 0)
                    creditsText.setVisibility(View.GONE);
                else {
                    creditsText.setVisibility(View.VISIBLE);
                    creditsText.setText(" " + creditsC + (jobInfo.secondaryCredits == 1 ? " CREDIT " : " CREDITS "));
                }
            } else {
                applicationsText.setText(jobInfo.responseCount + (jobInfo.responseCount == 1 ? getResources().getString(StringRes2.job_details_response) : getResources().getString(StringRes2.job_details_responses)));
            }
        } else if(jobInfo.showLimitedResponses) {
            creditsText.setVisibility(View.VISIBLE);
            int totalResponses = jobInfo.responseLimit;
            int responses = jobInfo.limitedResponseCount;
            // With a limit of 10 and 3 responses this reads "3 of 10" followed by the plural
            // string; a limit of 0 shows the plain count with singular or plural wording.
            applicationsText.setText(totalResponses == 0 ? responses + (responses == 1 ? getResources().getString(StringRes2.job_details_response) : getResources().getString(StringRes2.job_details_responses)) :
                    responses + " of " + totalResponses + getResources().getString(StringRes2.job_details_responses));
            // The credits label stays visible only when credits are enabled, one of the two models
            // applies and its count is non-zero; every other path hides it.
            if(((UserSession) UserSession.getInstance()).hasCreditsEnabled()) {
                if(((UserSession) UserSession.getInstance()).isCreditsModel()) {
                    creditsText.setText(" " + creditsB + (jobInfo.primaryCredits == 1 ? " CREDIT " : " CREDITS "));
                    creditsText.setVisibility(View.VISIBLE);
                    // The label is made visible and then hidden again when the total is zero, so
                    // GONE is what ends up applied.
                    if(creditsA == 0)
                        creditsText.setVisibility(View.GONE);
                } else if(((UserSession) UserSession.getInstance()).isPaidApplyModel()) {
                    creditsText.setText(" " + creditsC + (jobInfo.secondaryCredits == 1 ? " CREDIT " : " CREDITS "));
                    creditsText.setVisibility(View.VISIBLE);
                    if(creditsC == 0)
                        creditsText.setVisibility(View.GONE);
                } else {
                    creditsText.setVisibility(View.GONE);
                }
            } else {
                creditsText.setVisibility(View.GONE);
            }
        } else if(jobInfo.showApplicants) {
            creditsText.setVisibility(View.VISIBLE);
            // This branch counts applicants rather than responses but follows the same credit
            // rules as the limited-responses branch.
            int responses = jobInfo.applicantCount;
            applicationsText.setText(responses + (responses == 1 ? getResources().getString(StringRes2.job_details_response) : getResources().getString(StringRes2.job_details_responses)));
            if(((UserSession) UserSession.getInstance()).hasCreditsEnabled()) {
                if(((UserSession) UserSession.getInstance()).isCreditsModel()) {
                    creditsText.setText(" " + creditsB + (jobInfo.primaryCredits == 1 ? " CREDIT " : " CREDITS "));
                    creditsText.setVisibility(View.VISIBLE);
                    if(creditsA == 0)
                        creditsText.setVisibility(View.GONE);
                } else if(((UserSession) UserSession.getInstance()).isPaidApplyModel()) {
                    creditsText.setText(" " + creditsC + (jobInfo.secondaryCredits == 1 ? " CREDIT " : " CREDITS "));
                    creditsText.setVisibility(View.VISIBLE);
                    if(creditsC == 0)
                        creditsText.setVisibility(View.GONE);
                } else {
                    creditsText.setVisibility(View.GONE);
                }
            } else {
                creditsText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that onCreate reads, so the bound job survives recreation.
        outState.putSerializable("job_info", this.jobInfo);
        super.onSaveInstanceState(outState);
    }
}

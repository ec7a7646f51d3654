/*
 * Shows the details of one job: a colored header with title, start date and profile image, a
 * footer with location, pay and a service summary, an optional weekly availability grid, and an
 * apply button whose label depends on the session's credit model. onCreateView inflates the layout
 * and wires the header and button clicks. onViewCreated prepares a detached empty-state view and
 * hands callback objects to the parent fragment or activity when they have the expected types.
 * Content appears only when bindJob is called with a job after the view exists, while
 * attachEmptyView and showPassView lay full-size overlays over the root. The current job lives in
 * jobInfo, is saved and restored under "job_info", and is read by getPreferenceSummary and
 * bindAvailabilityBox.
 */
package com.drarivia.prematch.ui;

import prematch.CtaClickListener;
import prematch.HeaderClickListener;
import prematch.JobDetailsCallback;
import prematch.ParentCallbackProvider;
import prematch.PassCallback;
import prematch.PassViewAnimatorListener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import animation.AnimationCallback;

import attributes.Attribute2;
import attributes.AttributeGroup;
import attributes.AttributeType2;
import attributes.ListAttribute;

import callbacks.FragmentCallback;

import com.drarivia.patternlib.CareCheckBox;
import com.drarivia.patternlib.CareTextBlock;
import com.drarivia.patternlib.CircularImageView;
import com.drarivia.sdk.caremodules.JobInfo;
import com.drarivia.sdk.caremodules.UserSession;
import com.drarivia.sdk.caremodules.provider.ServiceType;
import app.base.BaseActivity;

import contract.PickContract;

import credits.CreditStore;

import drawables.HeaderBackgroundDrawable;

import app.res.AdditionalPetType;

import no.ImageLoader;

import callbacks.ActivityCallback;

import app.resources.DrawableIds;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import compat.BundleUtils;

public class JobDetailsHybrid2Fragment extends Fragment {

	public static final int NONE = 0;
	
    public JobDetailsCallback listener;

    /**
     * Registered in a field initializer, so it runs while the fragment is constructed; the
     * Activity Result API requires registration before the fragment reaches the CREATED state.
     */
    public final ActivityResultLauncher resultLauncher =
            registerForActivityResult(new PickContract(), new androidx.core.view.inputmethod.a_2(this, 3));

    /**
     * Null until bindJob or a state restore sets it. getPreferenceSummary and bindAvailabilityBox
     * dereference it directly, so they may run only after a job has been bound.
     */
    public JobInfo jobInfo;

    /**
     * Inflated in onViewCreated with no parent. attachEmptyView adds it over the root and bindJob
     * hides it again.
     */
    public View emptyView;

    /**
     * applyDimension multiplies dp by the screen density, and the result is rounded to the nearest
     * pixel; at density 2.0, 6 dp gives 12 px. This needs an attached activity, because
     * getActivity() is dereferenced.
     */
    public final int dpToPx(final float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getActivity().getResources().getDisplayMetrics()));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the job under the same "job_info" key that onSaveInstanceState writes. On a
        // fresh start the bundle is null and jobInfo stays unset until bindJob runs.
        if (savedInstanceState != null) {
            jobInfo = BundleUtils.getSerializable(savedInstanceState, "job_info", JobInfo.class);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(LayoutRes.job_details_hybrid2_fragment, container, false);

        LinearLayout linearLayout = view.findViewById(IdRes.job_header);

        // The header background is built in code: two fill paints, one in the accent color and one
        // white, with reversed left false. Only these fields are set here, so the drawable's own
        // code decides how they are painted.
        HeaderBackgroundDrawable headerDrawable = new HeaderBackgroundDrawable();
        headerDrawable.accentPaint = new Paint();
        headerDrawable.basePaint = new Paint();
        headerDrawable.accentPaint.setStyle(Paint.Style.FILL);
        headerDrawable.accentPaint.setColor(Color.parseColor("#27E4C4"));
        headerDrawable.basePaint.setStyle(Paint.Style.FILL);
        headerDrawable.basePaint.setColor(Color.WHITE);
        headerDrawable.reversed = false;

        linearLayout.setBackgroundDrawable(headerDrawable);

        // The header image, pass button and apply button get their handlers here. The two buttons
        // share one listener class that also receives the root view, told apart by the trailing 0
        // for pass and 1 for apply.
        view.findViewById(IdRes.job_header_image).setOnClickListener(new HeaderClickListener(this, 0));
        view.findViewById(IdRes.job_details_pass_cta).setOnClickListener(new CtaClickListener(this, view, 0));
        view.findViewById(IdRes.job_details_apply_cta).setOnClickListener(new CtaClickListener(this, view, 1));

        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // putSerializable requires JobInfo to be Serializable. A null jobInfo is stored as null
        // and restored as null.
        outState.putSerializable("job_info", jobInfo);

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // With a null parent the view is not attached and gets no layout params from a container;
        // attachEmptyView supplies match-parent params when it adds it.
        emptyView = LayoutInflater.from(getActivity()).inflate(LayoutRes.job_details_hybrid2_empty_view, null);
        emptyView.findViewById(IdRes.emptyCTA).setOnClickListener(new HeaderClickListener(this, 1));

        // Callbacks are handed out only when the parent fragment or the activity is of the
        // expected type; otherwise nothing is registered and no error is raised.
        Fragment parent = getParentFragment();
        FragmentActivity activity = getActivity();
        if (parent instanceof ParentCallbackProvider) {
            ((ParentCallbackProvider) parent).callback = new FragmentCallback(this, 22);
        }

        if (activity instanceof JobDetailsHybrid2Activity) {
            ((JobDetailsHybrid2Activity) activity).headerTracker = new ActivityCallback(this, 18);
        }
    }

    /**
     * Shrinks the image to half size on both axes and fades the text from opaque to transparent,
     * all three together over 400 ms. With one target value, each scale animates from the view's
     * current scale. A null image skips everything, including the text fade.
     */
    public static void animateOut(JobDetailsHybrid2Fragment fragment, final View image, final TextView text, AnimationCallback callback) {
        if (image != null) {
            AnimatorSet animatorSet = new AnimatorSet();

            ObjectAnimator animator = ObjectAnimator.ofFloat(image, View.SCALE_X, 0.5f);
            animator.setDuration(400);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(image, View.SCALE_Y, 0.5f);
            animator2.setDuration(400);

            ObjectAnimator animator3 = ObjectAnimator.ofFloat(text, View.ALPHA, 1f, 0.0f);
            animator3.setDuration(400);

            animatorSet.play(animator).with(animator2).with(animator3);
            animatorSet.start();
            animatorSet.addListener(callback);
        }
    }

    /**
     * Mirrors animateOut: scales the image back to full size and fades the text from transparent
     * to opaque over 400 ms. It does nothing when the image is null.
     */
    public static void animateIn(JobDetailsHybrid2Fragment fragment, final View image, final TextView text, AnimationCallback callback) {
        if (image != null) {
            AnimatorSet animatorSet = new AnimatorSet();

            ObjectAnimator animator = ObjectAnimator.ofFloat(image, View.SCALE_X, 1f);
            animator.setDuration(400);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(image, View.SCALE_Y, 1f);
            animator2.setDuration(400);

            ObjectAnimator animator3 = ObjectAnimator.ofFloat(text, View.ALPHA, 0.0f, 1f);
            animator3.setDuration(400);

            animatorSet.play(animator).with(animator2).with(animator3);
            animatorSet.start();
            animatorSet.addListener(callback);
        }
    }

    /**
     * Has no effect before the view exists or before onViewCreated has inflated the empty view.
     * The root is cast to ViewGroup, so the fragment layout's root must be one.
     */
    public final void attachEmptyView() {
        View root = getView();
        if (root != null && emptyView != null) {
            // A view can have only one parent, and addView throws if the child is still attached.
            // Detaching first lets this method be called repeatedly without error.
            ViewGroup vg = (ViewGroup) emptyView.getParent();
            if (vg != null) {
                vg.removeView(emptyView);
            }
            ((ViewGroup) root).addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call inflates and adds a new full-size pass overlay on the root. The activity is cast
     * to BaseActivity, so a host of another type throws ClassCastException.
     */
    public final void showPassView(PassCallback callback) {
        View root = getView();
        BaseActivity activity = (BaseActivity) getActivity();

        View passView = null;
        if (activity != null) {
            passView = LayoutInflater.from(activity).inflate(LayoutRes.job_details_hybrid2_pass_view, null);
        }
        if (root != null && passView != null) {
            ((ViewGroup) root).addView(passView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            passView.setVisibility(View.VISIBLE);

            View passContainer = passView.findViewById(IdRes.job_details_pass_container);

            AnimatorSet animatorSet = new AnimatorSet();

            // Root alpha goes from 1 to 0.8, then back to 1 once the first animator ends.
            ObjectAnimator animator = ObjectAnimator.ofFloat(root, View.ALPHA, 1f, 0.8f);
            animator.setDuration(500);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(root, View.ALPHA, 0.8f, 1f);
            animator2.setDuration(500);

            ObjectAnimator animator3 = ObjectAnimator.ofFloat(passView, View.ALPHA, 0.8f, 1f);
            animator3.setDuration(500);

            // Sequence: the root dims to 0.8 while the overlay goes from 0.8 to full opacity over
            // 500 ms, then the root returns to 1 over another 500 ms, for 1000 ms in total. The
            // listener is attached before start so it sees the whole set.
            animatorSet.play(animator).with(animator3).before(animator2);
            animatorSet.addListener(new PassViewAnimatorListener(passContainer, passView, activity, callback));
            animatorSet.start();
        }
    }

    /**
     * Fills every section of the screen from the given job. If the view is not created yet or the
     * job is null, nothing is bound and the previous job stays in jobInfo.
     */
    public final void bindJob(JobInfo jobInfo) {
        View root = getView();
        if (root != null && jobInfo != null) {
            // Any empty state shown by attachEmptyView is hidden once real content arrives.
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }

            this.jobInfo = jobInfo;

            BaseActivity activity = (BaseActivity) getActivity();

            TextView header = root.findViewById(IdRes.job_header_title);
            String headerTitle = jobInfo.title;
            // Expects a non-empty title: the first character is upper-cased and the rest kept as
            // is, so "babysitter" becomes "Babysitter".
            header.setText(headerTitle.substring(0, 1).toUpperCase() + headerTitle.substring(1));
            TextView headerSub = root.findViewById(IdRes.job_header_sub_title);
            // The pattern gives the full weekday name, the full month name and a two-digit day,
            // with a trailing space, in the device's default locale.
            headerSub.setText("Starting " + new SimpleDateFormat("EEEE, MMMM dd ").format(jobInfo.startDate));
            TextView headerTitle2 = root.findViewById(IdRes.job_header_slots_title);
            // The slots title shows only while slots remain: with 2 of 3 slots filled it is
            // visible, and with 3 of 3 it is gone.
            headerTitle2.setVisibility(jobInfo.filledSlots < jobInfo.totalSlots ? View.VISIBLE : View.GONE);

            CircularImageView headerImage = root.findViewById(IdRes.job_header_image);
            int padding = ImageLoader.convertDpToPx(2.0f);
            headerImage.setPadding(padding, padding, padding, padding);

            final String name_letter = jobInfo.profileInitials;
            final String url = jobInfo.imageUrl;

            // The initials bitmap is set in both branches, so the image shows the initials when
            // there is no URL, and also before any loaded image is set.
            if (url != null && !TextUtils.isEmpty(url)) {
                headerImage.setDefaultProfileBitmap(name_letter);
                ImageLoader.loadInto(getContext(), url, headerImage);
            } else {
                // Set default resource image or image placeholder
                headerImage.setDefaultProfileBitmap(name_letter);
            }

            TextView footerTitle = root.findViewById(IdRes.job_footer_title);
            StringBuilder builder = new StringBuilder();
            // Produces "City, ST | 3 mi away" for a distance of 3. A distance of zero or less is
            // shown as "less than 1 mi".
            builder.append(jobInfo.city).append(", ").append(jobInfo.state).append(" | ");
            builder.append(jobInfo.distance > 0 ? jobInfo.distance + " mi away" : "less than 1 mi");
            footerTitle.setText(builder.toString());

            TextView footerSubTitle = root.findViewById(IdRes.job_footer_sub_title);

            // A positive flat rate takes precedence over the hourly range.
            if (jobInfo.flatRate > 0) {
                footerSubTitle.setText("$" + jobInfo.flatRate + " Flat Rate");
                footerSubTitle.setVisibility(View.VISIBLE);
            } else {
                footerSubTitle.setText("$" + jobInfo.minRate + "-" + jobInfo.maxRate + "/hr");
                // INVISIBLE rather than GONE keeps the line's space in the layout when both rates
                // are zero or less.
                footerSubTitle.setVisibility((jobInfo.minRate > 0 || jobInfo.maxRate > 0) ? View.VISIBLE : View.INVISIBLE);
            }

            ServiceType serviceType = ServiceType.fromString(jobInfo.serviceType);
            final TextView layout_item_1_text = root.findViewById(IdRes.job_footer_layout_item1_text);
            // The service row shows only when the summary is non-empty. Each listed service type
            // picks its icon, which is drawn above the text as the top compound drawable.
            if (!TextUtils.isEmpty(getPreferenceSummary(serviceType))) {
                layout_item_1_text.setVisibility(View.VISIBLE);
                FragmentActivity fa = getActivity();
                int resource = 0;
                switch (serviceType) {
                    case CHILD_CARE:
                        resource = DrawableRes.ic_kid;
                        break;
                    case PET_CARE:
                        resource = DrawableIds.ic_paw;
                        break;
                    case SPECIAL_NEEDS:
                        resource = DrawableRes.ic_kid;
                        break;
                    case HOUSEKEEPING:
                        resource = DrawableRes.house_keeping_icon;
                        break;
                    case ODD_JOBS:
                        resource = AdditionalPetType.ic_errands;
                        break;
                    case TUTORING:
                        resource = DrawableRes.ic_kid;
                        break;
                    case SENIOR_CARE:
                        resource = DrawableRes.ic_kid;
                        break;
                }
                Drawable d = ContextCompat.getDrawable(fa, resource);
                layout_item_1_text.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                layout_item_1_text.setText(getPreferenceSummary(serviceType));
            } else {
                layout_item_1_text.setVisibility(View.GONE);
            }

            final TextView layout_item_2_text = root.findViewById(IdRes.job_footer_layout_item2_text);
            layout_item_2_text.setText(jobInfo.fullTime ? "Full Time" : "Part Time");

            final TextView layout_item_3_text = root.findViewById(IdRes.job_footer_layout_item3_text);
            // scheduleType must not be null, since equals is called on it. Only "R" counts as
            // recurring; any other value reads as one time.
            layout_item_3_text.setText(jobInfo.scheduleType.equals("R") ? "Recurring" : "One Time");

            CareTextBlock block = root.findViewById(IdRes.job_details_description_block);
            block.setValue(this.jobInfo.description);

            // The availability grid is filled and shown only for recurring jobs; for any other
            // schedule it is hidden.
            if (this.jobInfo.scheduleType.equals("R")) {
                for (int i = 0; i < 7; i++) {
                    // The seven rows are found by generated ids "layout_1" to "layout_7", resolved
                    // by name in the app package and looked up in the activity's view hierarchy.
                    TableRow row = activity.findViewById(getResources().getIdentifier("layout_" + (i + 1), "id", getActivity().getPackageName()));

                    final CareCheckBox sunday = row.findViewById(IdRes.sunday_text);
                    sunday.setDrawable(DrawableRes.checkbox_calendar_pattern);
                    // Only the first checkbox of each row gets this extra padding of 6 dp
                    // horizontally and 10 dp vertically.
                    int paddingHorizontal = dpToPx(6);
                    int paddingVertical = dpToPx(10);
                    sunday.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                    // The first argument is the column (0 to 6, left to right) and the second is
                    // the row i. So availability must be at least 7 by 7 and is read as
                    // availability[column][row].
                    bindAvailabilityBox(0, i, row.findViewById(IdRes.container_layout_1), sunday);

                    final CareCheckBox monday = row.findViewById(IdRes.monday_text);
                    final LinearLayout mondayCheckboxFrame = row.findViewById(IdRes.container_layout_2);
                    monday.setDrawable(DrawableRes.checkbox_calendar_pattern);
                    bindAvailabilityBox(1, i, mondayCheckboxFrame, monday);

                    final CareCheckBox tuesday = row.findViewById(IdRes.tuesday_text);
                    final LinearLayout tuesdayCheckboxFrame = row.findViewById(IdRes.container_layout_3);
                    tuesday.setDrawable(DrawableRes.checkbox_calendar_pattern);
                    bindAvailabilityBox(2, i, tuesdayCheckboxFrame, tuesday);

                    final CareCheckBox wednesday = row.findViewById(IdRes.wednesday_text);
                    final LinearLayout wednesdayCheckboxFrame = row.findViewById(IdRes.container_layout_4);
                    wednesday.setDrawable(DrawableRes.checkbox_calendar_pattern);
                    bindAvailabilityBox(3, i, wednesdayCheckboxFrame, wednesday);

                    final CareCheckBox thursday = row.findViewById(IdRes.thursday_text);
                    final LinearLayout thursdayCheckboxFrame = row.findViewById(IdRes.container_layout_5);
                    thursday.setDrawable(DrawableRes.checkbox_calendar_pattern);
                    bindAvailabilityBox(4, i, thursdayCheckboxFrame, thursday);

                    final CareCheckBox friday = row.findViewById(IdRes.friday_text);
                    final LinearLayout fridayCheckboxFrame = row.findViewById(IdRes.container_layout_6);
                    friday.setDrawable(DrawableRes.checkbox_calendar_pattern);
                    bindAvailabilityBox(5, i, fridayCheckboxFrame, friday);

                    final CareCheckBox saturday = row.findViewById(IdRes.saturday_text);
                    final LinearLayout saturdayCheckboxFrame = row.findViewById(IdRes.container_layout_7);
                    saturday.setDrawable(DrawableRes.checkbox_calendar_pattern);
                    bindAvailabilityBox(6, i, saturdayCheckboxFrame, saturday);
                }

                // The grid container is made visible only after all rows are bound.
                View root_layout = root.findViewById(IdRes.job_details_availability_layout);
                root_layout.setVisibility(View.VISIBLE);
            } else {
                View root_layout = root.findViewById(IdRes.job_details_availability_layout);
                root_layout.setVisibility(View.GONE);
            }

            final TextView cta = root.findViewById(IdRes.apply_text);
            final TextView subCta = root.findViewById(IdRes.job_details_cta_text);
            // A balance above -1 is formatted into the balance string; -1 or anything lower is
            // shown as "Balance: Unlimited".
            int credits = CreditStore.getInstance().credits;
            String text = credits > -1 ? String.format(getString(StringRes.credits_balance), credits) : "Balance: Unlimited";
            View divider = root.findViewById(IdRes.cost_to_apply_divider);
            // The credits model is checked first, so it wins if the session also reports the
            // paid-apply model. When no credit cost applies, the button reads plain "Apply", the
            // balance line stays invisible and the divider is shown.
            if (((UserSession) UserSession.getInstance()).isCreditsModel()) {
                if (this.jobInfo.creditsToApply <= 0) {
                    cta.setText("Apply");
                    subCta.setVisibility(View.INVISIBLE);
                    divider.setVisibility(View.VISIBLE);
                } else {
                    // One credit reads "Apply\n1 credit" and three read "Apply\n3 credits".
                    cta.setText("Apply\n" + (this.jobInfo.creditsToApply == 1 ? "1 credit" : this.jobInfo.creditsToApply + " credits"));
                    subCta.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.GONE);
                }
                subCta.setText(text);
            } else if (((UserSession) UserSession.getInstance()).isPaidApplyModel()) {
                if (this.jobInfo.requiresCredits && this.jobInfo.creditPrice > 0) {
                    cta.setText("Apply\n  " + this.jobInfo.creditPrice + (this.jobInfo.creditPrice == 1 ? " credit" : " credits"));
                    subCta.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.GONE);
                } else {
                    cta.setText("Apply");
                    subCta.setVisibility(View.INVISIBLE);
                    divider.setVisibility(View.VISIBLE);
                }
                subCta.setText(text);
            } else {
                cta.setText("Apply");
                subCta.setVisibility(View.INVISIBLE);
                divider.setVisibility(View.VISIBLE);
            }

            // If a hidden action bar exists, it is shown at once with the show/hide animation
            // turned off.
            if (activity != null && activity.getSupportActionBar() != null && !activity.getSupportActionBar().isShowing()) {
                activity.getSupportActionBar().setShowHideAnimationEnabled(false);
                activity.getSupportActionBar().show();
            }

            View scrollView = root.findViewById(IdRes.job_details_hybrid2_scroll);
            scrollView.setVisibility(View.VISIBLE);

            View button_container = root.findViewById(IdRes.job_details_cta_apply_container);
            // The apply container is visible only when the session allows applying and the job has
            // no application yet; in every other case it is gone.
            button_container.setVisibility(((UserSession) UserSession.getInstance()).isApplyAvailable() ?
                    (jobInfo.application == null ? View.VISIBLE : View.GONE) : View.GONE);
        }
    }

    /**
     * Sets one read-only cell from availability[index][weekIndex]. Disabling the checkbox and
     * making its frame unclickable stops the user from changing the grid.
     */
    public final void bindAvailabilityBox(final int index, final int weekIndex, LinearLayout frame, CareCheckBox sundayCheckBox) {
        sundayCheckBox.setState(jobInfo.availability[index][weekIndex]);
        sundayCheckBox.setEnabled(false);
        frame.setClickable(false);
    }

    // Summary text of the job attribute that matters for the given service type
    public final String getPreferenceSummary(ServiceType preferenceType) {
        // Stays empty when the job has no attribute groups, when no attribute matches the key, or
        // when the matched attribute yields no text. A null service type throws
        // NullPointerException at the switch.
        String attribute = "";

        switch (preferenceType) {
            case CHILD_CARE:
            case PET_CARE:
            case SPECIAL_NEEDS:
            case HOUSEKEEPING:
            case ODD_JOBS:
            case TUTORING:
            case SENIOR_CARE:
                List<AttributeGroup> attributeGroups = this.jobInfo.attributeGroups;
                if (attributeGroups != null) {
                    // Each listed service type maps to one attribute id, and only that id is
                    // searched for.
                    final String key = preferenceType == ServiceType.CHILD_CARE ? "numberOfChildren" :
                            preferenceType == ServiceType.PET_CARE ? "numberOfPets" :
                                    preferenceType == ServiceType.TUTORING ? "educationLevel" :
                                            preferenceType == ServiceType.SENIOR_CARE ? "attr-seeker.seniorCare.alzheimerOrDementia" :
                                                    preferenceType == ServiceType.HOUSEKEEPING ? "attr-job.provideSupplies" :
                                                            preferenceType == ServiceType.ODD_JOBS ? "attr-job.careGig.services" :
                                                                    preferenceType == ServiceType.SPECIAL_NEEDS ? "attr-job.specialNeeds.ageGroups" : "";

                    // The search covers every group in order and stops at the first attribute
                    // whose id matches, even if it yields no text.
                    Iterator<AttributeGroup> it = attributeGroups.iterator();
                    boolean found = false;
                    attribute = "";

                    while (it.hasNext()) {
                        for (Attribute2 attr : it.next().attributes) {
                            if (!attr.id.equals(key)) {
                                continue;
                            }

                            // A boolean reads "Yes" or "Doesn't matter" for housekeeping and "Yes"
                            // or "No" for senior care. For other types, and for any non-boolean
                            // attribute, the value starts out empty here.
                            if (attr.type == AttributeType2.BOOLEAN) {
                                boolean isYes = attr.getBooleanValue();
                                attribute = preferenceType == ServiceType.HOUSEKEEPING ? isYes ? "Yes" : "Doesn't matter" : "";
                                attribute = preferenceType == ServiceType.SENIOR_CARE ? isYes ? "Yes" : "No" : attribute;
                            } else {
                                attribute = "";
                            }

                            // Lists the labels of the true sub-values, one per line. With
                            // "Cleaning" and "Errands" true the builder holds
                            // "Cleaning\nErrands\n", and the trailing newline is then removed.
                            if (attr.type == AttributeType2.BOOLEAN_GROUP) {
                                List<Attribute2> attributes = ((ListAttribute) attr).getGroupValues();
                                StringBuilder stringBuilder = new StringBuilder();

                                for (Attribute2 att : attributes) {
                                    if (att.getBooleanValue()) {
                                        stringBuilder.append(att.label).append("\n");
                                    }
                                }

                                // The length must be above 1 before trimming, so a buffer holding
                                // only a single newline is kept unchanged.
                                if (stringBuilder.length() > 1) {
                                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                                }

                                attribute = stringBuilder.toString();
                            }

                            // A string value is used only for tutoring; for other service types it
                            // leaves the summary empty.
                            if (attr.type == AttributeType2.STRING && preferenceType == ServiceType.TUTORING) {
                                attribute = attr.getValue();
                            }

                            // Counts above zero become "1 pet" or "3 pets" for pet care and "1
                            // child" or "2 children" for child care. A count of zero or less, or
                            // any other service type, leaves the summary empty.
                            if (attr.type == AttributeType2.INTEGER) {
                                int count = attr.getIntValue();
                                if (count > 0) {
                                    attribute = preferenceType == ServiceType.PET_CARE ? count == 1 ? "1 pet" : count + " pets" :
                                            preferenceType == ServiceType.CHILD_CARE ? count == 1 ? "1 child" : count + " children" :
                                                    "";
                                }

                            }

                            // Setting found, then breaking, leaves both the attribute loop and the
                            // outer group loop at the first match.
                            found = true;
                            break;
                        }
                        if (found) {
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }

        return attribute;
    }
}

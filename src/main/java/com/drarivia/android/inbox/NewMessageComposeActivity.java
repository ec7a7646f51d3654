/*
 * Runs a screen for writing a first message to one recipient, with the option of attaching one of
 * the sender's jobs. onCreate reads the recipient data from the intent or from saved state, sets
 * up the layout and view model, and adds a JobListFragment. onStart subscribes to the view model's
 * load and send results. onResume either asks for the screen data or reuses jobs already loaded,
 * and applyMessageData fills in the draft and the job views. Tapping a job selects it with
 * animations, while the last list entry opens job posting and reloads the data afterwards. A
 * successful send returns the thread id to the caller and finishes.
 */
package com.drarivia.android.inbox;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.drarivia.android.careview.CareApplication;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.prematch.ui.JobActivity;
import com.drarivia.postajob.PostAJobActivity;
import com.drarivia.sdk.careui.views.HorizontalListView;
import com.drarivia.sdk.careui.views.ViewsJobMiniCard;
import com.drarivia.sdk.general.logger.EventLogger;

import app.core.util.DateUtil;
import app.care.widgets.CustomCareDialog;
import g.a.h.b.d.ExperienceImpl;
import lib.core.messaging.inbox.ChangeJobsAnimationListener;
import lib.core.messaging.inbox.ChangeJobsClickListener;
import lib.core.messaging.inbox.EditMessageClickListener;
import lib.core.messaging.inbox.JobCardSlideListener;
import lib.core.messaging.inbox.JobListHideListener;
import lib.core.messaging.inbox.MessageComposeViewModel;
import lib.core.messaging.inbox.MessageTextTouchListener;
import lib.core.messaging.inbox.R;
import lib.core.messaging.inbox.Resource;
import lib.core.messaging.inbox.SendAnywayClickListener;
import com.drarivia.sdk.models.JobCategory;
import lib.core.sdk.model.JobItem;
import lib.core.sdk.model.MessageScreenData;
import app.attribute.result.ServerStatus;
import app.base.BaseActivity;
import lib.core.sdk.ui.base.JobListFragment;
import lib.core.sdk.util.JobUtil;
import g.a.a.w.Session;
import lib.core.sdk.util.attachment.AttachmentType;
import app.care.core.service.profile.ServiceCategory;
import lib.extras.runtime.helpers.Aux;
import util.ViewUtils;

import java.util.ArrayList;

/**
 * Its fields carry state across lifecycle callbacks and static helpers, so the static methods read
 * and write them through the activity they receive.
 */
public class NewMessageComposeActivity extends BaseActivity {
    /**
     * The recipient and context values come from the launching intent on first creation and from
     * the saved bundle after recreation, under the same keys that onSaveInstanceState writes.
     */
    public long recipientId;
    public boolean isRecipientProvider;
    public ServiceCategory serviceCategory;
    public String providerName;
    public String imageUrl;
    /**
     * Passed to both loadMessageScreen and sendMessage, so the screen data and the sent message
     * refer to the same service profile.
     */
    public long serviceProfileId;
    /**
     * Defaults to 0 when the caller supplied no job_id, and is only used again in the result
     * intent built by onMessageSent.
     */
    public long jobId;
    public MessageComposeViewModel messageViewModel;
    public JobListFragment jobListFragment;
    /**
     * Mirrors jobs in the same order, followed by one trailing item with id -1, so list position N
     * matches jobs.get(N) for every position except the last.
     */
    public ArrayList<JobListFragment.Item> jobListItems = new ArrayList<>();
    /**
     * 0 means no job is chosen; any positive value is sent with the message and counted as job
     * included in the tracking and logging calls.
     */
    public long selectedJobId;
    public boolean jobAttached;
    /**
     * Null until the first load finishes; onResume treats null as meaning the screen data still
     * has to be requested.
     */
    public ArrayList<JobItem> jobs;
    /**
     * The global layout listener fires on every layout pass, so this flag makes the keyboard
     * handlers act only when the state changes.
     */
    public boolean keyboardShown;

    /**
     * The layout is inflated after the saved or existing fragment is looked up, and before any
     * view lookups that follow.
     */
    public void onCreate(Bundle savedInstanceState) {
        Fragment savedFragment;
        super.onCreate(savedInstanceState);

        Intent i = this.getIntent();

        FragmentManager fragmentManager = this.getFragmentManager();
        // After recreation every value comes from the bundle, and the fragment is taken from the
        // one stored by onSaveInstanceState under its class name; on first creation the intent
        // extras are used instead, with the same defaults.
        if (savedInstanceState != null) {
            this.recipientId = savedInstanceState.getLong("recipient_id", 0);
            this.imageUrl = savedInstanceState.getString("image_url");
            this.providerName = savedInstanceState.getString("provider_name");
            this.isRecipientProvider = savedInstanceState.getBoolean("is_recipient_provider", true);
            this.serviceProfileId = savedInstanceState.getLong("service_profile_id", 0);
            this.jobId = savedInstanceState.getLong("job_id", 0);
            this.serviceCategory = ServiceCategory.fromServiceId(savedInstanceState.getString("service_id"));
            savedFragment = fragmentManager.getFragment(savedInstanceState, JobListFragment.class.getName());
        } else {
            this.isRecipientProvider = i.getBooleanExtra("is_recipient_provider", true);
            this.imageUrl = i.getStringExtra("image_url");
            this.providerName = i.getStringExtra("provider_name");
            this.recipientId = i.getLongExtra("recipient_id", 0);
            this.serviceProfileId = i.getLongExtra("service_profile_id", 0);
            this.jobId = i.getLongExtra("job_id", 0);
            this.serviceCategory = ServiceCategory.fromServiceId(i.getStringExtra("service_id"));
            i.getBooleanExtra("from_provider", false);

            savedFragment = fragmentManager.findFragmentById(R.id.job_list_fragment_container);
        }
        this.jobListFragment = (JobListFragment) savedFragment;
        // Each findViewById call below relies on this layout being set.
        this.setContentView(R.layout.message_with_job_activity);
        this.setTitle(this.getString(R.string.activityTitle_messageCompose) + " " + this.providerName);
        this.setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");

        // ViewModelProvider scoped to this activity hands back the same view model instance after
        // a configuration change, so results still pending are kept.
        this.messageViewModel = new ViewModelProvider(this).get(MessageComposeViewModel.class);

        com.drarivia.patternlib.CircularImageView profileImg =this.findViewById(R.id.provide_profile_image);

        profileImg.setDefaultProfileBitmap(this.providerName);
        ViewUtils.loadImage(this, this.imageUrl, profileImg);

        CustomTextView changeJobs = this.findViewById(R.id.change_jobs);
        ViewsJobMiniCard selectedJob = this.findViewById(R.id.selected_job);

        // The card starts with fixed text and the service icon; updateJobSelection or a list click
        // replaces the text with a job title from the loaded data.
        selectedJob.setMessage("Dog walker needed in Burlington...");
        selectedJob.setIsJobAttached(true);
        selectedJob.setImage(this.getServiceIcon());

        // A fragment is added only when none was restored or found, so recreation does not stack a
        // second list into the container.
        if (this.jobListFragment == null) {
            this.jobListFragment = new JobListFragment();

            FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
            transaction.add(R.id.job_list_fragment_container, this.jobListFragment);
            transaction.commit();
        }

        // The listeners receive this activity so they can reach its views and fields.
        changeJobs.setOnClickListener(new ChangeJobsClickListener(this));
        EditText messageInput = this.findViewById(R.id.message_text);
        messageInput.setOnTouchListener(new MessageTextTouchListener(this));
    }

    /**
     * onStart runs before this and has already attached the observers, so a load started here is
     * delivered to applyMessageData through messageResult.
     */
    public void onResume() {
        super.onResume();
        if (this.jobs != null) {
            this.updateJobSelection();
        } else {
            this.messageViewModel.loadMessageScreen(this.serviceProfileId, this.defaultCareRequestGroup());
        }

        ViewsJobMiniCard selectedJob = this.findViewById(R.id.selected_job);
        LinearLayout jobList = this.findViewById(R.id.job_list_fragment_container);
        TextView changeJobs = this.findViewById(R.id.change_jobs);

        // Unless a job is attached, these resets run after updateJobSelection, so the card and change-jobs
        // link always start hidden with selectedJobId at 0 until a job is picked or the loaded
        // data attaches one.
        if (this.jobAttached) {
            return;
        }
        selectedJob.setVisibility(View.INVISIBLE);
        selectedJob.setEnabled(false);

        changeJobs.setVisibility(View.INVISIBLE);
        changeJobs.setEnabled(false);

        jobList.setVisibility(View.VISIBLE);
        jobList.setEnabled(true);
        // Resetting to 0 makes the next send report no job until the user picks one.
        this.selectedJobId = 0;
    }

    public void onStart() {
        super.onStart();

        // A status other than OK shows an alert with the server message; OK with a null value
        // leaves the screen unchanged.
        this.messageViewModel.messageResult.observe(this, result -> {
            Resource resource = result;
            if (resource.status != ServerStatus.OK) {
                DateUtil.showAlert("Error Loading Message Screen", resource.message, NewMessageComposeActivity.this);
            } else {
                if (resource.value != null) {
                    NewMessageComposeActivity.applyMessageData(NewMessageComposeActivity.this, (MessageScreenData) resource.value);
                }
            }
        });

        // NUMBER_PRESENT is handled apart from other errors and opens the privacy dialog; any
        // other failure shows the generic alert.
        this.messageViewModel.sendResult.observe(this, result -> {
            Resource resource = result;
            if (resource.status != ServerStatus.OK) {
                if (resource.status == ServerStatus.NUMBER_PRESENT) {
                    showPrivacyDialog(NewMessageComposeActivity.this);
                } else {
                    DateUtil.showAlert("Error Loading Message Screen", resource.message, NewMessageComposeActivity.this);
                }
            } else {
                // On success the value is cast to String and handed on as the thread id.
                onMessageSent(NewMessageComposeActivity.this, (String) resource.value);
            }
        });

        // The keyboard is detected from the size of parent_view's window frame, measured in
        // startObservingKeyboard.
        startObservingKeyboard(R.id.parent_view);
    }

    /**
     * Requires jobs to be non-null. With at least one job, the first one becomes the selection and
     * the card shows its title; the link reads "ADD A NEW JOB" for exactly one job and "CHANGE
     * JOBS" for more. Only when jobAttached is set are the card and link animated in and the list
     * hidden. An empty list shows the container with just the trailing item and installs the click
     * handler.
     */
    public final void updateJobSelection() {
        JobItem job;
        if (this.jobs.size() > 0) {
            TextView changeJobs = this.findViewById(R.id.change_jobs);
            ViewsJobMiniCard selectedJob = this.findViewById(R.id.selected_job);
            LinearLayout jobList = this.findViewById(R.id.job_list_fragment_container);
            if (this.jobs.size() == 1) {
                ((CustomTextView) this.findViewById(R.id.change_jobs)).setText("ADD A NEW JOB");
            } else {
                ((CustomTextView) this.findViewById(R.id.change_jobs)).setText("CHANGE JOBS");
            }

            if (this.jobAttached) {
                this.animateViewIn(selectedJob);
                this.animateViewIn(changeJobs);
                changeJobs.setEnabled(true);
                jobList.setVisibility(View.INVISIBLE);
                jobList.setEnabled(false);
            }

            // For example, with three jobs and jobAttached false, selectedJobId becomes the first
            // job's id and the label reads CHANGE JOBS, but the callers then reset the selection
            // to 0 and hide the card.
            job = this.jobs.get(0);
            ViewsJobMiniCard firstVcjmc = this.findViewById(R.id.selected_job);
            firstVcjmc.setVisibility(View.VISIBLE);
            ((CustomTextView) this.findViewById(R.id.change_jobs)).setVisibility(View.VISIBLE);
            this.selectedJobId = job.id;
            firstVcjmc.setMessage(job.title);
            firstVcjmc.setIsJobAttached(true);
            firstVcjmc.setImage(this.getServiceIcon());
            // Rebuilds jobListItems and pushes them to the fragment, so a refresh replaces the
            // earlier entries instead of adding to them.
            this.populateJobList(this.jobs);
        } else {
            this.findViewById(R.id.job_list_fragment_container).setVisibility(View.VISIBLE);
            this.populateJobList(this.jobs);
            // For a non-empty list that is not attached, the click handler is installed by
            // applyMessageData instead.
            this.setupJobItemClicks(this.jobListFragment);
        }

    }

    /**
     * Static, and works through the activity it receives. It shows the scroll view, restores the
     * draft with the cursor at its end, stores jobs and jobAttached, and then lets
     * updateJobSelection lay out the job views. data.jobs must be non-null, because
     * updateJobSelection and the size check below read it.
     */
    public static void applyMessageData(NewMessageComposeActivity activity, MessageScreenData data) {
        ScrollView parentScroll = activity.findViewById(R.id.parent_view);
        parentScroll.setVisibility(View.VISIBLE);
        EditText messageBody = activity.findViewById(R.id.message_text);
        messageBody.setText(data.draft);
        messageBody.requestFocus();
        messageBody.setSelection(messageBody.getText().toString().length());

        // When a draft exists, the window's soft input mode is set so the restored text is
        // not covered by an automatically opened keyboard.
        if (!TextUtils.isEmpty(data.draft)) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        // These fields must be set before updateJobSelection, which reads both.
        activity.jobs = data.jobs;
        activity.jobAttached = data.jobAttached;
        activity.updateJobSelection();

        // This undoes the default pick made by updateJobSelection. With two jobs and nothing
        // attached, selectedJobId goes from the first job's id back to 0, the card and link are
        // hidden, and the list is shown so the user has to choose.
        if (!activity.jobAttached && activity.jobs.size() > 0) {
            activity.jobListFragment.setItems(activity.jobListItems, activity.getServiceIcon());
            activity.setupJobItemClicks(activity.jobListFragment);
            ViewsJobMiniCard firstVcjmc = activity.findViewById(R.id.selected_job);
            LinearLayout jobList = activity.findViewById(R.id.job_list_fragment_container);
            TextView changeJobs = activity.findViewById(R.id.change_jobs);
            firstVcjmc.setVisibility(View.INVISIBLE);
            firstVcjmc.setEnabled(false);
            changeJobs.setVisibility(View.INVISIBLE);
            changeJobs.setEnabled(false);
            jobList.setVisibility(View.VISIBLE);
            jobList.setEnabled(true);
            activity.selectedJobId = 0;
        }

        // The cursor is placed at the end of the text once more, after the job views have changed.
        messageBody.setSelection(messageBody.getText().toString().length());
    }

    /**
     * Moves the card straight down by its top offset plus 20 px over 750 ms; for example, a card
     * at top 300 moves 320 px. Because fillAfter is set, the card stays at the end position.
     * JobCardSlideListener receives the list, link and card to act on when the slide ends.
     */
    public static void slideOutSelectedJob(NewMessageComposeActivity activity) {
        ViewsJobMiniCard selectedJob = activity.findViewById(R.id.selected_job);
        LinearLayout jobList = activity.findViewById(R.id.job_list_fragment_container);
        CustomTextView changeJobs = activity.findViewById(R.id.change_jobs);
        TranslateAnimation slideDown = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, (selectedJob.getTop() + 20.0f));
        slideDown.setDuration(750);
        slideDown.setFillAfter(true);
        slideDown.setAnimationListener(new JobCardSlideListener(activity, jobList, changeJobs, selectedJob));
        selectedJob.startAnimation(slideDown);
    }

    /**
     * The fragment's rootView must already exist, since the listener is set on the
     * HorizontalListView inside it. The last position is the trailing item added by
     * populateJobList. With two jobs there are three entries: position 2 opens job posting, and
     * positions 0 and 1 select jobs.get(0) or jobs.get(1).
     */
    public final void setupJobItemClicks(JobListFragment jobListFragment) {
        AdapterView.OnItemClickListener jobListListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                if (index == NewMessageComposeActivity.this.jobListItems.size() - 1) {
                    String text = ServiceCategory.toServiceId(NewMessageComposeActivity.this.serviceCategory);
                    ((CareApplication) NewMessageComposeActivity.this.getApplication()).experience.bookingDetailViewModel();
                    // General service types go to PostAJobActivity and the others to JobActivity.
                    // Both use request code 4000, which onActivityResult checks before reloading.
                    if (JobUtil.matchesServiceType(text, JobCategory.GENERAL.id)) {
                        PostAJobActivity.Companion.launch(NewMessageComposeActivity.this, text, JobCategory.GENERAL, 4000);
                    } else {
                        Intent postAJobIntent = new Intent(NewMessageComposeActivity.this, JobActivity.class);
                        postAJobIntent.putExtra("job_type", text);
                        postAJobIntent.putExtra("job_update_notification", true);
                        JobActivity.startForResult(NewMessageComposeActivity.this, postAJobIntent, 4000);
                    }
                } else {
                    ViewsJobMiniCard sj = NewMessageComposeActivity.this.findViewById(R.id.selected_job);
                    LinearLayout list = NewMessageComposeActivity.this.findViewById(R.id.job_list_fragment_container);
                    TextView changeJobs = NewMessageComposeActivity.this.findViewById(R.id.change_jobs);
                    // The card slides from the tapped item's left edge and from 20 px below its
                    // own top back to its layout position, while fading from 0.3 to 1. For
                    // example, with an item left of 240 and a card top of 300, it starts offset by
                    // (240, 320). Passing true to AnimationSet makes both animations share one
                    // interpolator.
                    AlphaAnimation fadeIn = new AlphaAnimation(.3f, 1.0f);
                    fadeIn.setDuration(600);

                    AlphaAnimation fadeOut = new AlphaAnimation(1f, 0.0f);
                    fadeOut.setDuration(600);

                    TranslateAnimation slideOut = new TranslateAnimation(
                            Animation.ABSOLUTE, view.getLeft(),
                            Animation.ABSOLUTE, 0.0f,
                            Animation.ABSOLUTE, (sj.getTop() + 20.0f),
                            Animation.ABSOLUTE, 0.0f);

                    slideOut.setDuration(750);
                    slideOut.setFillAfter(true);

                    fadeIn.setAnimationListener(new ChangeJobsAnimationListener(NewMessageComposeActivity.this, changeJobs, sj));

                    // The list fades from 1 to 0 over 600 ms, and JobListHideListener receives the
                    // list to act on when the fade ends.
                    fadeOut.setAnimationListener(new JobListHideListener(NewMessageComposeActivity.this, list));

                    AnimationSet set = new AnimationSet(true);
                    set.addAnimation(slideOut);
                    set.addAnimation(fadeIn);

                    sj.startAnimation(set);
                    list.startAnimation(fadeOut);
                    changeJobs.startAnimation(fadeIn);
                    // The selection, title and icon are set right away, while the animations are
                    // still running.
                    NewMessageComposeActivity.this.selectedJobId = NewMessageComposeActivity.this.jobs.get(index).id;
                    ViewsJobMiniCard sjmc = NewMessageComposeActivity.this.findViewById(R.id.selected_job);
                    sjmc.setMessage(NewMessageComposeActivity.this.jobs.get(index).title);
                    sjmc.setImage(NewMessageComposeActivity.this.getServiceIcon());
                }

            }
        };
        ((HorizontalListView) jobListFragment.rootView.findViewById(lib.core.sdk.R.id.horizontal_list_view)).setOnItemClickListener(jobListListener);
    }

    /**
     * RELATIVE_TO_SELF with a Y start of 1.0 starts the view one of its own heights lower; an 80
     * px tall view starts 80 px down and rises over 750 ms while fading from 0.2 to 1 over 600 ms.
     * Without fillAfter, the view rests at its layout position afterwards.
     */
    public final void animateViewIn(View selectedJob) {
        TranslateAnimation slideIn = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        slideIn.setDuration(750);

        AlphaAnimation fadeIn = new AlphaAnimation(.2f, 1.0f);
        fadeIn.setDuration(600);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(slideIn);
        set.addAnimation(fadeIn);
        selectedJob.startAnimation(set);
    }

    /**
     * Clears and refills the shared list, then always appends the (-1, "") entry. The result has
     * items.size() + 1 entries, and an empty input leaves only that entry.
     */
    public final void populateJobList(ArrayList<JobItem> items) {
        this.jobListItems.clear();

        for (int i = 0; i < items.size(); i++) {
            this.jobListItems.add(new JobListFragment.Item(items.get(i).id, (items.get(i)).title));
        }

        this.jobListItems.add(new JobListFragment.Item(-1, ""));
        this.jobListFragment.setItems(this.jobListItems, this.getServiceIcon());
    }

    /**
     * Maps by enum ordinal, so it depends on the declaration order of ServiceCategory; ordinal 4,
     * for example, gives pet_care. Ordinal 0 and any ordinal above 7 return 0. serviceCategory
     * must be non-null.
     */
    public final int getServiceIcon() {
        int serviceIcon = 0;
        switch (serviceCategory.ordinal()) {
            case 1:
                serviceIcon = R.drawable.child_care;
                break;
            case 2:
                serviceIcon = R.drawable.special_needs;
                break;
            case 3:
                serviceIcon = R.drawable.tutor;
                break;
            case 4:
                serviceIcon = R.drawable.pet_care;
                break;
            case 5:
                serviceIcon = R.drawable.housekeeper;
                break;
            case 6:
                serviceIcon = R.drawable.errands;
                break;
            case 7:
                serviceIcon = R.drawable.senior_care;
        }

        return serviceIcon;
    }

    /**
     * Hides the keyboard, then either shows the enter_msg alert when the text is empty or tracks
     * the event and starts the send. Only the exact empty string is blocked, so text made only of
     * spaces is still sent. The result arrives through the sendResult observer set up in onStart.
     */
    public final void sendMessageFromInput() {
        EditText text = this.findViewById(R.id.message_text);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        String textString = "";

        if (text != null) {
            if (text.getText() != null) {
                textString = text.getText().toString();
            }

            imm.hideSoftInputFromWindow(text.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        if (textString.equals("")) {
            DateUtil.showAlert("", this.getString(R.string.enter_msg), NewMessageComposeActivity.this);
        } else {

            ViewsJobMiniCard sj = this.findViewById(R.id.selected_job);
            // A positive selectedJobId is reported as "1", and 0 as "0".
            String jobIncluded = this.selectedJobId > 0 ? "1" : "0";
            String eventData = "jobIncluded";
            DateUtil.trackEvent("messageSentWithJob", eventData, jobIncluded, 0);

            // An empty string, AttachmentType.NONE and 0L are passed together with the recipient,
            // text, selected job, service profile and request group.
            this.messageViewModel.sendMessage(
                    this
                    , this.recipientId
                    , textString
                    , ""
                    , AttachmentType.NONE
                    , 0L
                    , this.selectedJobId
                    , this.serviceProfileId
                    , this.defaultCareRequestGroup()
            );
        }
    }

    /**
     * Returning true keeps the inflated menu, which includes the send item, on screen.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.message_with_job_activity, menu);
        return true;
    }


    /**
     * The send item is tracked with a label chosen by the session's seeker role before sending;
     * all other items go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean completed;

        if (item.getItemId() == R.id.send_message) {
            DateUtil.trackEvent("Social", "", Session.getInstance().isSeeker() ? "Seeker to Provider" : "Provider to Seeker", 0L);
            sendMessageFromInput();
            completed = true;
        } else {
            completed = super.onOptionsItemSelected(item);
        }

        return completed;
    }

    /**
     * Code 4000 matches the requests made from setupJobItemClicks. Clearing jobs starts a new load
     * here, and the onResume that follows also sees null and requests the screen again, instead of
     * reusing the old list.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 4000 && resultCode == Activity.RESULT_OK) {
            this.jobs = null;
            this.messageViewModel.loadMessageScreen(this.serviceProfileId, this.defaultCareRequestGroup());
        }

    }

    /**
     * On the first layout pass that detects the keyboard, the job list is removed from layout with
     * GONE and the scroll view is scrolled by a full screen height so the input stays in view.
     */
    public void onKeyboardShown() {
        super.onKeyboardShown();

        if (!this.keyboardShown) {
            this.findViewById(R.id.job_list_fragment_container).setVisibility(View.GONE);
            ScrollView parentScroll = this.findViewById(R.id.parent_view);
            parentScroll.smoothScrollBy(0, ViewUtils.getScreenHeight());
            this.keyboardShown = true;
        }
    }

    /**
     * The job list comes back only when the card is not visible, so a chosen job is not shown on
     * top of the list.
     */
    public void onKeyboardHidden() {
        super.onKeyboardHidden();
        if (this.keyboardShown) {
            ViewsJobMiniCard sj = this.findViewById(R.id.selected_job);
            if (sj.getVisibility() != View.VISIBLE) {
                this.findViewById(R.id.job_list_fragment_container).setVisibility(View.VISIBLE);
            }

            this.keyboardShown = false;
        }
    }

    /**
     * Treats the keyboard as open when the root height minus the visible frame height is more than
     * a third of the screen. For example, with a 1920 px screen and root, a 1100 px frame gives
     * 820 > 640, which counts as shown, and a 1800 px frame gives 120, which counts as hidden.
     */
    public void startObservingKeyboard(int viewId) {
        ViewTreeObserver observer = this.findViewById(viewId).getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    View view = NewMessageComposeActivity.this.findViewById(viewId);
                    view.getWindowVisibleDisplayFrame(r);
                    int bh = view.getRootView().getHeight();
                    if (bh - (r.bottom - r.top) > ViewUtils.getScreenHeight() / 3) {
                        NewMessageComposeActivity.this.onKeyboardShown();
                    } else {
                        NewMessageComposeActivity.this.onKeyboardHidden();
                    }
                }
            });
        }
    }

    /**
     * Logs the send, with a positive selectedJobId counted as a job included, and shows a toast.
     * It then returns RESULT_OK with job_id and ThreadId and finishes. Only callers that started
     * this screen for a result receive those extras.
     */
    public static void onMessageSent(NewMessageComposeActivity activity, String threadId) {
        EventLogger.logP2pMessageAction(Aux.builderOf("SEEKER"), EventLogger.MessageThreadType.SEEKER_TO_PROVIDER, threadId, activity.selectedJobId > 0L);
        DateUtil.showToast(
                activity,
                "Great! Your message has been sent.",
                ""
        );
        Intent dataIntent = new Intent();
        dataIntent.putExtra("job_id", activity.jobId);
        dataIntent.putExtra("ThreadId", threadId);
        activity.setResult(Activity.RESULT_OK, dataIntent);
        activity.finish();
    }

    /**
     * Shown when the send result is NUMBER_PRESENT. The dialog's buttons are handled by
     * SendAnywayClickListener and EditMessageClickListener, which receive both the activity and
     * the dialog.
     */
    public static void showPrivacyDialog(NewMessageComposeActivity activity) {
        CustomCareDialog careDialog = new CustomCareDialog(activity);
        careDialog.setContentLayout(R.layout.carechat_organic_privacy_popup);
        careDialog.dimColor = -14144720;
        careDialog.show(activity.getSupportFragmentManager(), "CustomCareDialog");

        // A null URL, an empty one, or the text "null" in any letter case shows only the provider
        // name. Otherwise the image is also loaded, if a view with that id is found.
        if (!(activity.imageUrl == null || activity.imageUrl.equals("") || activity.imageUrl.equalsIgnoreCase("null"))) {
            careDialog.setProfileName(R.id.dp, activity.providerName);
            ImageView providerPic = activity.findViewById(R.id.dp);

            if (providerPic != null) {
                ViewUtils.loadImage(activity, activity.imageUrl, providerPic);
            }
        } else {
            careDialog.setProfileName(R.id.dp, activity.providerName);
        }

        // Runs the dialog's pending fragment transaction now, before the click handlers are
        // attached.
        activity.getSupportFragmentManager().executePendingTransactions();

        careDialog.setOnClick(R.id.send_anyway, new SendAnywayClickListener(activity, careDialog));
        careDialog.setOnClick(R.id.edit_message, new EditMessageClickListener(activity, careDialog));
    }

    /**
     * Starts without a result and without job_id, so jobId stays 0 and the result set by
     * onMessageSent is not delivered to this caller.
     */
    public static void startComposeActivity(
            Activity activity,
            long recipientId,
            boolean isRecipientProvider,
            ServiceCategory serviceCategory,
            long serviceProfileId,
            String providerProfilePicPath,
            String providerName
    ) {
        Intent i = Aux.intentWith(activity, NewMessageComposeActivity.class, "recipient_id", recipientId);
        i.putExtra("is_recipient_provider", isRecipientProvider);
        i.putExtra("service_id", ServiceCategory.toServiceId(serviceCategory));
        i.putExtra("service_profile_id", serviceProfileId);
        i.putExtra("image_url", providerProfilePicPath);
        i.putExtra("provider_name", providerName);
        activity.startActivity(i);
    }

    /**
     * Same extras as startComposeActivity, plus job_id. The result intent from onMessageSent
     * returns to the caller under requestCode.
     */
    public static void startComposeActivityForResult(
            Activity activity,
            long recipientId,
            boolean isRecipientProvider,
            ServiceCategory serviceCategory,
            long serviceProfileId,
            String providerProfilePicPath,
            String providerName,
            long jobId,
            int requestCode
    ) {
        Intent i = Aux.intentWith(activity, NewMessageComposeActivity.class, "recipient_id", recipientId);
        i.putExtra("is_recipient_provider", isRecipientProvider);
        i.putExtra("service_id", ServiceCategory.toServiceId(serviceCategory));
        i.putExtra("service_profile_id", serviceProfileId);
        i.putExtra("image_url", providerProfilePicPath);
        i.putExtra("provider_name", providerName);
        i.putExtra("job_id", jobId);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Builds the extras one by one and starts from the fragment, so the result is delivered to
     * that fragment.
     */
    public static void startComposeActivityFromFragment(
            androidx.fragment.app.Fragment fragment,
            long recipientId,
            boolean isRecipientProvider,
            ServiceCategory serviceCategory,
            long serviceProfileId,
            String providerProfilePicPath,
            String providerName,
            long jobId,
            int requestCode
    ) {
        Intent i = new Intent(fragment.getActivity(), NewMessageComposeActivity.class);
        i.putExtra("recipient_id", recipientId);
        i.putExtra("is_recipient_provider", isRecipientProvider);
        i.putExtra("service_id", ServiceCategory.toServiceId(serviceCategory));
        i.putExtra("service_profile_id", serviceProfileId);
        i.putExtra("image_url", providerProfilePicPath);
        i.putExtra("provider_name", providerName);
        i.putExtra("job_id", jobId);
        fragment.startActivityForResult(i, requestCode);
    }

    /**
     * Writes the keys that onCreate reads back. service_id is written only when the category is
     * non-null, and the fragment is stored under its class name for getFragment to find.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("is_recipient_provider", this.isRecipientProvider);
        outState.putLong("recipient_id", this.recipientId);
        outState.putString("image_url", this.imageUrl);
        outState.putString("provider_name", this.providerName);
        outState.putBoolean("is_recipient_provider", this.isRecipientProvider);
        outState.putLong("service_profile_id", this.serviceProfileId);
        outState.putLong("job_id", this.jobId);
        if (this.serviceCategory != null) {
            outState.putString("service_id", ServiceCategory.toServiceId(this.serviceCategory));
        }

        this.getFragmentManager().putFragment(outState, JobListFragment.class.getName(), this.jobListFragment);
        super.onSaveInstanceState(outState);
    }

    /**
     * Persistable variant that writes the same keys but not the fragment, and converts
     * serviceCategory without a null check.
     */
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putLong("recipient_id", this.recipientId);
        outState.putString("image_url", this.imageUrl);
        outState.putString("provider_name", this.providerName);
        outState.putBoolean("is_recipient_provider", this.isRecipientProvider);
        outState.putLong("service_profile_id", this.serviceProfileId);
        outState.putLong("job_id", this.jobId);
        outState.putString("service_id", ServiceCategory.toServiceId(this.serviceCategory));
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Static entry that runs the same send path as the menu's send item.
     */
    public static void sendFromActivity(NewMessageComposeActivity activity) {
        activity.sendMessageFromInput();
    }
}

/*
 * Lets a provider write a message, optionally attach a resume, and apply for one job, then routes
 * them to follow-up screens and returns the result to the caller. One of three static starters
 * puts extras into the intent, and onCreate reads them back from the intent or from saved state.
 * When only ids were passed, onCreate loads the job and then the profile from the server before
 * binding the views. The send menu item runs a credit check and then calls submitApplication,
 * whose server callback branches by status into dialogs, credit purchase screens or the post-apply
 * flow. The shared ResultRouter singleton is pointed at this activity for resume picking and
 * cleared in onDestroy; onActivityResult ends the flow with finishWithResult.
 */
package com.drarivia.prematch.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarivia.android.careview.CareApplication;
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity;
import com.drarivia.common.ui.SuccessActivity;
import com.drarivia.patternlib.MenuTextButton;
import com.drarivia.payments.ui.PurchaseCreditsActivity;
import com.drarivia.prematch.recommendation.RecommendedJobsActivity;
import com.drarivia.prematch.ui.payfi.UpgradeOrPurchaseCreditsTriageActivity;
import com.drarivia.sdk.careui.views.CareProfileHeader;
import com.drarivia.sdk.careui.views.ViewsJobMiniCard;

import attachment.ResultRouter;
import shared.app.common.ui.resume.ResumeOptionClickListener;
import app.resources.CareBaseApplication;
import com.drarivia.sdk.caremodules.JobRequests;
import g.a.a.w.Session;
import credits.CreditStore;
import care.model.PetServiceType;
import care.model.ProviderProfile;
import app.care.core.service.profile.ServiceCategory;
import analytics.AnalyticsTracker;
import shared.app.core.service.analytics.JobApplyTracker;
import app.attribute.result.ServerStatus;
import app.base.BaseActivity;
import app.base.BaseActivity;
import shared.app.core.ui.picker.FilePicker;
import shared.app.prematch.R;
import shared.app.prematch.ui.EditMessageClickListener;
import shared.app.prematch.ui.SendAnywayClickListener;
import app.core.util.DateUtil;
import app.care.widgets.CustomCareDialog;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.patternlib.PopoverView;
import com.drarivia.patternlib.ResultListener;
import com.drarivia.patternlib.ResultListener2;
import com.drarivia.patternlib.ButtonType;
import com.drarivia.sdk.caremodules.JobInfo;
import com.drarivia.dialog.OptionsDialog;

import java.util.HashSet;

public class ApplyForJobActivity extends BaseActivity {
    /**
     * Card-token request code; onActivityResult forwards results for this code to ResultRouter,
     * along with the literal codes 15000 and 35000.
     */
    private static final int REQUEST_GET_CACHED_CC_TOKEN_FOR_CHOOSE_EXISTING_CARD = 25000;
    /**
     * Request code used to start the upgrade-or-purchase triage screen, both from the local credit
     * check and when the server reports INSUFFICIENT_CREDITS.
     */
    public static final int REQUEST_KEY_PAYFI_TRIAGE = 5000;
    /**
     * Request code shared by the recommended jobs screen and the success screen; a result for it
     * in onActivityResult finishes this activity with RESULT_OK.
     */
    public static final int REQUEST_KEY_APPLY_JOB_ANOTHER_JOB = 1002;
    /**
     * Request code for the chat activation screen; any result for it continues to
     * showPostApplyScreen.
     */
    private static final int REQUEST_KEY_CARE_CHAT_ACTIVATION = 2001;
    /**
     * Reset to false when the post-application chat dialog opens and set to true only when its
     * activate button is tapped.
     */
    public boolean careChatEnabled;
    /**
     * True only when launched through startRecommended; it makes showPostApplyScreen finish
     * straight away instead of opening another screen.
     */
    public boolean isRecommendedJob = false;
    /**
     * 0 means no id was passed; onCreate fetches the job only when this is greater than 0.
     */
    public long jobId;
    public long providerId;
    /**
     * Its ordinal picks the job card icon in bindJobDetails, so it must be non-null before
     * binding.
     */
    public ServiceCategory serviceId;
    public JobInfo jobInfo;
    public ProviderProfile providerProfile;
    /**
     * Passed through unchanged to JobRequests.applyForJob and kept across recreation.
     */
    public String contextId;
    /**
     * Replaced by the set returned from the follow-up screen, then sent back to the caller by
     * finishWithResult.
     */
    public HashSet<Long> appliedJobIds = new HashSet<>();

    /**
     * Sent to applyForJob alongside the resume id.
     */
    public String resumeToken;
    /**
     * Set by resumeListener and cleared by the remove button; null means the application goes out
     * without a resume.
     */
    public String resumeId;
    public TextView attachResumeView;
    /**
     * Installed on ResultRouter so a picked resume updates this screen.
     */
    public ResultRouter.ResumeListener resumeListener;

    /**
     * Passes only ids, so onCreate must load the job and profile from the server before anything
     * is bound.
     */
    public static void startRecommended(Activity activity, long jobId, long providerId, int requestCode) {
        Intent i = new Intent(activity, ApplyForJobActivity.class);
        i.putExtra("JobId", jobId);
        i.putExtra("ProviderId", providerId);
        i.putExtra("isRecommendedJob", true);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Passes the full job and profile objects; the service category travels as a string id and is
     * turned back into a ServiceCategory in onCreate.
     */
    public static void start(Activity activity, JobInfo JobInfo, ProviderProfile ProvProfile, ServiceCategory serviceCategory, String contextId, int requestCode) {
        Intent i = new Intent(activity, ApplyForJobActivity.class);
        i.putExtra("JobInfo", JobInfo);
        i.putExtra("ProviderProfile", ProvProfile);
        i.putExtra("contextId", contextId);
        i.putExtra("service_id", ServiceCategory.toServiceId(serviceCategory));
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Same extras as start, but the result is delivered to the fragment rather than to its
     * activity.
     */
    public static void startFromFragment(Fragment fragment, JobInfo JobInfo, ProviderProfile ProvProfile, ServiceCategory serviceCategory, String contextId, int requestCode) {
        Intent i = new Intent(fragment.getActivity(), ApplyForJobActivity.class);
        i.putExtra("JobInfo", JobInfo);
        i.putExtra("ProviderProfile", ProvProfile);
        i.putExtra("contextId", contextId);
        i.putExtra("service_id", ServiceCategory.toServiceId(serviceCategory));
        fragment.startActivityForResult(i, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means first creation, so state comes from the launch intent; on recreation
        // it comes from the keys written by onSaveInstanceState.
        if (savedInstanceState == null) {
            Intent intent = getIntent();

            jobInfo = (JobInfo) intent.getSerializableExtra("JobInfo");
            providerProfile = (ProviderProfile) intent.getSerializableExtra("ProviderProfile");
            // Missing extras default to 0, which makes the fetch guard further down skip the
            // network call.
            jobId = intent.getLongExtra("JobId", 0);
            providerId = intent.getLongExtra("ProviderId", 0);
            contextId = intent.getStringExtra("contextId");
            serviceId = ServiceCategory.fromServiceId(intent.getStringExtra("service_id"));
            isRecommendedJob = intent.getBooleanExtra("isRecommendedJob", false);

        } else {
            // JobInfo and ProviderProfile are only saved when non-null, so either can come back
            // null here.
            jobInfo = (JobInfo) savedInstanceState.getSerializable("JobInfo");
            providerProfile = (ProviderProfile) savedInstanceState.getSerializable("ProviderProfile");
            jobId = savedInstanceState.getLong("JobId");
            providerId = savedInstanceState.getLong("ProviderId");
            contextId = savedInstanceState.getString("contextId");
            serviceId = ServiceCategory.fromServiceId(savedInstanceState.getString("service_id"));
            isRecommendedJob = savedInstanceState.getBoolean("isRecommendedJob");
        }

        setContentView(R.layout.apply_job_activity);

        setTitle(R.string.activityTitle_applyJob);
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");

        // Called by ResultRouter with the chosen resume's id and file name: it stores the id,
        // shows the name row and hides the attach link. A null file name falls back to the label
        // of the photo option.
        resumeListener = (name, filename1) -> {
            resumeId = name;
            findViewById(R.id.resume_name_layout).setVisibility(View.VISIBLE);
            attachResumeView.setVisibility(View.GONE);
            String filename = filename1;
            if (filename == null)
                filename = "Photo of resume";
            ((TextView)findViewById(R.id.resume_file_name)).setText(filename);
        };
        // Registers this activity and listener on the shared router right away; onDestroy clears
        // the same three fields.
        ResultRouter resumeHelper = ResultRouter.getInstance();
        resumeHelper.activity = this;
        resumeHelper.fragment = null;
        resumeHelper.resumeListener = resumeListener;
        // Anonymous callback that overrides nothing, so FilePicker gets the interface's default
        // behaviour.
        FilePicker.Callback pickerCallback = new FilePicker.Callback() {};
        attachResumeView = findViewById(R.id.attach_resume);
        // Re-registers the singleton on every tap so it points at this screen when a choice is
        // made, even if its fields changed after onCreate.
        attachResumeView.setOnClickListener(v -> {
            ResultRouter helper = ResultRouter.getInstance();
            helper.activity = ApplyForJobActivity.this;
            helper.fragment = null;
            helper.pickerCallback = pickerCallback;
            helper.resumeListener = resumeListener;
            // The options and icons arrays are matched by index: file, photo, paste.
            // ResumeOptionClickListener acts on the chosen entry.
            String[] options = new String[3];
            OptionsDialog optionsDialog = new OptionsDialog(ApplyForJobActivity.this);
            int[] icons = new int[3];
            if (helper.activity == null) {
                helper.activity = (BaseActivity) helper.fragment.getActivity();
            }
            options[0] = "Choose file";
            options[1] = "Photo of resume";
            options[2] = "Copy and paste";
            icons[0] = shared.app.common.R.drawable.file_icon;
            icons[1] = shared.app.common.R.drawable.ic_picture;
            icons[2] = shared.app.common.R.drawable.ic_copy_paste;
            optionsDialog.options = options;
            optionsDialog.icons = icons;
            optionsDialog.listener = new ResumeOptionClickListener(helper, optionsDialog, ApplyForJobActivity.this);
            optionsDialog.showDialog();
        });
        // Clearing resumeId means the next send goes out without a resume; the attach link comes
        // back so another file can be picked.
        findViewById(R.id.remove_resume).setOnClickListener(v -> {
            resumeId = null;
            findViewById(R.id.resume_name_layout).setVisibility(View.GONE);
            attachResumeView.setVisibility(View.VISIBLE);
        });

        // Id-only launch: fetch the job first, then the profile inside the job callback, and bind
        // only once the profile has arrived.
        if (jobInfo == null && jobId > 0) {
            JobRequests.getJob(jobId, defaultCareRequestGroup(), (status, job, errorMessage) -> {
                if (status == ServerStatus.OK) {
                    jobInfo = job;
                    if (providerProfile == null && providerId > 0) {
                        // bindJobDetails runs here only, after both the job and the profile are
                        // set.
                        DateUtil.fetchProviderProfile(providerId, ServiceCategory.UNKNOWN, defaultCareRequestGroup(), false, (app.care.sdk.data.profile.ProfileCallback) (result, status1, errorMessage1) -> {
                            if (status1 == app.care.core.data.network.Severity.OK) {
                                providerProfile = result;
                                bindJobDetails();
                            } else {
                                // Dismissing the error dialog cancels and closes the screen,
                                // because there is nothing to apply to without a profile.
                                DateUtil.showMessageDialog("", errorMessage1, ApplyForJobActivity.this).dismissListener = new ResultListener() {
                                    @Override
                                    public void onResult(@NonNull PopoverView dialog) {
                                        setResult(RESULT_CANCELED);
                                        finish();
                                    }
                                };
                            }
                        });
                    }

                } else {
                    // A failed job fetch is handled the same way: dismissing the error returns
                    // RESULT_CANCELED and finishes.
                    DateUtil.showMessageDialog("", errorMessage, ApplyForJobActivity.this).dismissListener = new ResultListener() {
                        @Override
                        public void onResult(@NonNull PopoverView dialog) {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    };
                }
            });
        }

        // Both objects came in the intent or saved state, so the ids are taken from them and the
        // views are bound at once; the id-only path leaves jobInfo null here unless its callback
        // has already run.
        if (jobInfo != null && providerProfile != null) {
            jobId = jobInfo.jobId;
            providerId = providerProfile.mProviderId;

            bindJobDetails();
        }


    }
    
    @Override
    public void onDestroy() {
        // Drops the router's references to this activity and its listener so the singleton no
        // longer points at a destroyed screen.
        ResultRouter resumeHelper = ResultRouter.getInstance();
        resumeHelper.activity = null;
        resumeHelper.fragment = null;
        resumeHelper.resumeListener = null;
        super.onDestroy();
    }

    /**
     * Needs jobInfo, providerProfile and serviceId to be set. It fills the message box, the header
     * and the job mini card.
     */
    public final void bindJobDetails() {
        EditText mltText = findViewById(R.id.message_text);
        // Text already in the box, such as text the widget restored after recreation, is kept;
        // only an empty box gets the job's default message.
        String prePopulatedMsg = mltText.getText().toString();
        mltText.setText(TextUtils.isEmpty(prePopulatedMsg) ? jobInfo.defaultMessage : prePopulatedMsg);
        // Jobs posted by a company show the resume upload link and put the job image, or a default
        // drawable, into the header.
        if(jobInfo.posterType.equals("COMPANY")){
            TextView resumeUpload = findViewById(R.id.attach_resume);
            resumeUpload.setVisibility(View.VISIBLE);
            // The literal string "null" counts as no image, just like an empty value.
            if (!TextUtils.isEmpty(jobInfo.imageUrl) && !jobInfo.imageUrl.equals("null")) {
                ((CareProfileHeader) findViewById(R.id.profile_header)).setProfile(jobInfo.imageUrl, null);
            } else {
                ((CareProfileHeader) findViewById(R.id.profile_header)).setProfile("drawable://" + R.drawable.default_profile, null);
            }
        }
        ((CareProfileHeader) findViewById(R.id.profile_header)).setProfile(providerProfile.thumbnailUrl, providerProfile.displayName);

        ViewsJobMiniCard jobCard = findViewById(R.id.selected_job);
        // Stays 0 when the ordinal is 0 or above 7, and 0 is then passed to setImage.
        @DrawableRes int img = 0;
        // Matches on the enum's declaration order. For example, ordinal 4 gives the pet care icon,
        // so reordering ServiceCategory changes which icon shows.
        switch (serviceId.ordinal()){
            case 1:
                img = R.drawable.child_care;
                break;
            case 2:
                img = R.drawable.special_needs;
                break;
            case 3:
                img = R.drawable.tutor;
                break;
            case 4:
                img = R.drawable.pet_care;
                break;
            case 5:
                img = R.drawable.housekeeper;
                break;
            case 6:
                img = R.drawable.errands;
                break;
            case 7:
                img = R.drawable.senior_care;
                break;
        }
        jobCard.setImage(img);
        jobCard.setMessage(jobInfo.description);
        jobCard.setIsJobAttached(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.apply_job_activity, menu);
        // Replaces the send item's view with a pill-styled text button and binds it to the
        // R.id.action_send item.
        MenuTextButton menuJobDetailsApply = new MenuTextButton(this, null, StyleResources.MenuTextButtonPill);
        menu.findItem(R.id.action_send).setActionView(menuJobDetailsApply);
        menuJobDetailsApply.bindMenuItem(menu, R.id.action_send);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Credit gate, used only when payfi is on and the job needs credits. A known balance below
        // the cost opens the triage or purchase screen; otherwise the application is sent.
        // Example: cost 3 with balance 1 opens the purchase flow, while balance -1 (unknown) or
        // cost 0 submits at once.
        if(item.getItemId() == R.id.action_send) {
            if (Session.getInstance().isPayfiEnabled()) {
                int credits = CreditStore.getInstance().credits;
                boolean payfi = jobInfo.requiresCredits;
                if (payfi) {
                    int creditsRequired = jobInfo.creditsRequired;
                    if (creditsRequired > 0 && credits != -1 && creditsRequired > credits) {
                        if (Session.getInstance().isUpgradeEligible()) {
                            UpgradeOrPurchaseCreditsTriageActivity.start(this, REQUEST_KEY_PAYFI_TRIAGE);
                        } else {
                            PurchaseCreditsActivity.start(this);
                        }
                    } else {
                        // On this credit path the application is sent with a null resume id.
                        submitApplication(null);
                    }
                    // Returning here stops the general submit below from sending a second
                    // application.
                    return true;
                }
            }
            // Used when payfi is off or the job needs no credits; sends with whatever resume is
            // attached.
            submitApplication(resumeId);
        }
        return true;
    }

    /**
     * Checks that the message is not empty, then calls applyForJob with the member id, context id
     * and resume data. The callback picks the next step from the returned status.
     */
    public final void submitApplication(String resumeId) {
        EditText messageText = findViewById(R.id.message_text);
        String message = messageText.getText().toString();
        // Moves the cursor to the end of the text before any validation dialog shows.
        messageText.setSelection(message.length());
        // Only an empty string is rejected; a message of spaces still goes to the server.
        if (message.equals("")) {
            DateUtil.showMessageDialog("", getString(R.string.apply_job_add_msg_error), this);
            return;
        }
        JobRequests.applyForJob(jobInfo.jobId, Session.getInstance().getMemberId(), message, false, contextId, resumeId, resumeToken, defaultCareRequestGroup(), (status, errorMessage, applicationId, conversationId, showCareChatPrompt) -> {
            if (status == ServerStatus.OK) {
                // Sends a local broadcast so receivers in the app that listen for
                // NEW_MESSAGE_THREAD learn that a conversation was created.
                broadcastNewMessage(this);
                // When the server asks for the chat prompt, a full-screen dialog offers a choice.
                // Skip finishes with a result right away; activate starts the activation screen,
                // and its result later leads to showPostApplyScreen.
                if (showCareChatPrompt) {
                    careChatEnabled = false;
                    Dialog dialog = new Dialog(ApplyForJobActivity.this, android.R.style.Theme_NoTitleBar_Fullscreen);
                    dialog.setContentView(R.layout.care_chat_post_application);
                    dialog.findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            finishFromDialog(ApplyForJobActivity.this);
                        }
                    });
                    dialog.findViewById(R.id.activate_care_chat_cta).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            careChatEnabled = true;
                            CareBaseApplication.instance.component.profileNavigator().openChatActivation(ApplyForJobActivity.this, REQUEST_KEY_CARE_CHAT_ACTIVATION);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            boolean careChatActivated = careChatEnabled;
                        }
                    });
                } else {
                    showPostApplyScreen();
                }
                // Runs for every successful apply, and its second argument is always true here
                // because an empty message returned earlier.
                AnalyticsTracker.getInstance().trackJobApplication(jobInfo.jobId, !TextUtils.isEmpty(message));
            } else {
                String applyFailedDialogTitle = "Job Application Failed";
                // A number in the message: the text is put back into the field and a privacy popup
                // lets the user send anyway or edit.
                if (status == ServerStatus.NUMBER_PRESENT) {
                    showCarechatPrivacyPopup(ApplyForJobActivity.this, message);
                } else if (status == ServerStatus.INVALID_STATE) {
                    // Builds a schedule line from the start day, the start time and the end time,
                    // appended below the conflict message.
                    String scheduleText = "\n" + DateUtil.formatDate(jobInfo.startDate, "MMMM d,") + " "
                            + DateUtil.formatDate(jobInfo.startDate, "hh:mm aaa") + " to "
                            + DateUtil.formatDate(jobInfo.endDate, "hh:mm aaa");
                    PopoverView scheduleConflictDialog = DateUtil.showConfirmationDialog(getString(R.string.schedule_conflict),
                            getString(R.string.job_schedule_conflict) + scheduleText, R.string.update_calendar_cta,
                            R.string.cancel, this);
                    // The positive button opens the calendar at the job's start, passed as a
                    // day/month/year date and a 24-hour time.
                    scheduleConflictDialog.positiveListener = new ResultListener2() {
                        @Override
                        public void onResult(@NonNull PopoverView dialog, @NonNull ButtonType which) {
                            String startDate = DateUtil.formatDate(jobInfo.startDate, "dd/MM/yyyy");
                            String startTime = DateUtil.formatDate(jobInfo.startDate, "HH:mm");
                            CareBaseApplication.instance.component.calendarNavigator()
                                    .openCalendar(ApplyForJobActivity.this, startDate, startTime, Session.getInstance().getMemberId());
                            dialog.dismiss();
                        }
                    };
                    scheduleConflictDialog.negativeListener = new ResultListener2() {
                        @Override
                        public void onResult(@NonNull PopoverView dialog, @NonNull ButtonType which) {
                            dialog.dismiss();
                        }
                    };
                } else if (status == ServerStatus.INSUFFICIENT_CREDITS) {
                    if (Session.getInstance().isUpgradeEligible()) {
                        UpgradeOrPurchaseCreditsTriageActivity.start(this, REQUEST_KEY_PAYFI_TRIAGE);
                    } else {
                        PurchaseCreditsActivity.start(this);
                    }
                } else if (status == ServerStatus.NO_PAYFI_SLOTS_AVAILABLE) {
                    String applicantFilledMessage = getString(R.string.applicants_filled_message);
                    // The message resource is read as HTML; dismissing the dialog opens the home
                    // screen filtered by the job's service type.
                    PopoverView applicantFilledDilaog = DateUtil.showActionDialog("", Html.fromHtml(applicantFilledMessage), getString(R.string.search_other_jobs), this);
                    applicantFilledDilaog.setCancelable(true);
                    applicantFilledDilaog.dismissListener = new ResultListener() {
                        @Override
                        public void onResult(@NonNull PopoverView dialog) {
                            BottomBarHomeActivity.Companion.start(ApplyForJobActivity.this, 0, jobInfo.serviceType, jobInfo.serviceType);
                        }
                    };
                } else {
                    // Any other failure shows the server's error text under a fixed title.
                    applyFailedDialogTitle = errorMessage;
                    DateUtil.showMessageDialog("Job Application Failed", applyFailedDialogTitle, ApplyForJobActivity.this);
                }
            }
        });
    }

    /**
     * Writes the message back into the field and shows the chat privacy popup with its own layout
     * and button color. executePendingTransactions commits the dialog fragment at once, so the
     * dialog has been added before setOnClick attaches the two button listeners.
     */
    public static void showCarechatPrivacyPopup(ApplyForJobActivity applyforJobActivityContext, String message) {
        EditText messageText = applyforJobActivityContext.findViewById(R.id.message_text);
        messageText.setText(message);
        int carechatDialogContentLayoutId = R.layout.carechat_privacy_popup_for_application;
        @ColorInt int carechatDialogButtonTextColorInt = 0xFF282B30;
        CustomCareDialog carePrivacyDialog;
        carePrivacyDialog = new CustomCareDialog(applyforJobActivityContext);
        carePrivacyDialog.setContentLayout(carechatDialogContentLayoutId);
        carePrivacyDialog.buttonTextColor = carechatDialogButtonTextColorInt;
        carePrivacyDialog.show(applyforJobActivityContext.getSupportFragmentManager(), "CustomCareDialog");
        applyforJobActivityContext.getSupportFragmentManager().executePendingTransactions();
        carePrivacyDialog.setOnClick(R.id.send_anyway, new SendAnywayClickListener(applyforJobActivityContext, carePrivacyDialog));
        carePrivacyDialog.setOnClick(R.id.edit_message, new EditMessageClickListener(applyforJobActivityContext, carePrivacyDialog));
    }

    /**
     * Resubmits using the text currently in the message field, without a resume id.
     */
    public static void submitWithoutResume(ApplyForJobActivity activity, String message) {
        activity.submitApplication(null);
    }

    public static void broadcastNewMessage(ApplyForJobActivity applicationActivity) {
        Intent newMessageIntent = new Intent("NEW_MESSAGE_THREAD");
        LocalBroadcastManager.getInstance(applicationActivity).sendBroadcast(newMessageIntent);
    }

    public final void showPostApplyScreen() {
        // Credits are reported as "0" when the job needs none; ids and pay rate are sent as
        // strings.
        JobApplyTracker.instance.trackJobApplied(jobInfo.jobId + "", jobInfo.payRateText + "", jobInfo.requiresCredits ? jobInfo.creditsRequired + "" : "0", "0");
        // Recommended-job launches go straight back to the caller with the result.
        if (isRecommendedJob) {
            finishWithResult();
            return;
        }
        // Childcare jobs open the recommended jobs screen; every other service type gets the
        // success screen. Both use REQUEST_KEY_APPLY_JOB_ANOTHER_JOB, so their result finishes
        // this activity.
        if ("CHILDCARE".equals(jobInfo.serviceType)) {
            Intent intent = new Intent(this, RecommendedJobsActivity.class);
            intent.putExtra("arg_job_id", jobInfo.jobId);
            startActivityForResult(intent, REQUEST_KEY_APPLY_JOB_ANOTHER_JOB);
            overridePendingTransition(R.anim.dialog_fade_in, 0);
        } else {
            SuccessActivity.start(this, R.drawable.ic_check, "", getString(R.string.great), getString(R.string.app_msg_applied_successfully), "", 0, 1000, false, REQUEST_KEY_APPLY_JOB_ANOTHER_JOB);
        }
    }

    public static void finishFromDialog(ApplyForJobActivity activity) {
        activity.finishWithResult();
    }

    /**
     * Returns RESULT_OK with the applied job's id and the set of applied ids; needs jobInfo to be
     * set.
     */
    public final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("JobId", jobInfo.jobId);
        data.putExtra("appliedJobIds", appliedJobIds);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues to the post-apply screen whatever result the activation screen returned.
        if(requestCode == REQUEST_KEY_CARE_CHAT_ACTIVATION) {
            showPostApplyScreen();
        }
        // Results for the resume and card-token requests go to ResultRouter, which reports a
        // picked resume through resumeListener.
        if (requestCode == REQUEST_GET_CACHED_CC_TOKEN_FOR_CHOOSE_EXISTING_CARD ||
                requestCode == 15000 ||
                requestCode == 35000) {
            ResultRouter.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        // Back from the follow-up screen: adopt any returned applied ids, then handle pet care
        // readiness before finishing with the result.
        if (requestCode == REQUEST_KEY_APPLY_JOB_ANOTHER_JOB) {
            if (data != null && data.hasExtra("appliedJobIds")) {
                appliedJobIds = (HashSet<Long>) data.getSerializableExtra("appliedJobIds");
            }
            // For each pet service marked not ready, the cached profile is invalidated and the
            // user is sent to set that service up. With pet details present the missing service is
            // added before the editor opens; for example, PETCARE_WALKING_NOT_READY adds WALKING.
            // Without pet details the setup screen opens instead.
            if (jobInfo.readinessStatus.equals("PETCARE_SITTING_NOT_READY")) {
                DateUtil.invalidateProfile(providerProfile.mProviderId);
                if (providerProfile.petCareDetails != null) {
                    providerProfile.petCareDetails.petCareServices.add(PetServiceType.SITTING);
                    CareBaseApplication.instance.component.profileNavigator().openPetServicesEditor(this, providerProfile.petCareDetails, true);
                } else {
                    CareBaseApplication.instance.component.profileNavigator().openPetServicesSetup(this, true);
                }
            } else if (jobInfo.readinessStatus.equals("PETCARE_GROOMING_NOT_READY")) {
                DateUtil.invalidateProfile(providerProfile.mProviderId);
                if (providerProfile.petCareDetails != null) {
                    providerProfile.petCareDetails.petCareServices.add(PetServiceType.GROOMING);
                    CareBaseApplication.instance.component.profileNavigator().openPetServicesEditor(this, providerProfile.petCareDetails, true);
                } else {
                    CareBaseApplication.instance.component.profileNavigator().openPetServicesSetup(this, true);
                }
            } else if (jobInfo.readinessStatus.equals("PETCARE_BOARDING_NOT_READY")) {
                DateUtil.invalidateProfile(providerProfile.mProviderId);
                if (providerProfile.petCareDetails != null) {
                    providerProfile.petCareDetails.petCareServices.add(PetServiceType.BOARDING);
                    CareBaseApplication.instance.component.profileNavigator().openPetServicesEditor(this, providerProfile.petCareDetails, true);
                } else {
                    CareBaseApplication.instance.component.profileNavigator().openPetServicesSetup(this, true);
                }
            } else if (jobInfo.readinessStatus.equals("PETCARE_WALKING_NOT_READY")) {
                DateUtil.invalidateProfile(providerProfile.mProviderId);
                if (providerProfile.petCareDetails != null) {
                    providerProfile.petCareDetails.petCareServices.add(PetServiceType.WALKING);
                    CareBaseApplication.instance.component.profileNavigator().openPetServicesEditor(this, providerProfile.petCareDetails, true);
                } else {
                    CareBaseApplication.instance.component.profileNavigator().openPetServicesSetup(this, true);
                }
            } else if (jobInfo.readinessStatus.equals("PREFERENCES_MISMATCH")) {
            }
            // Reached on every branch, including PREFERENCES_MISMATCH and unknown statuses, so the
            // caller always gets the applied ids.
            finishWithResult();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        // Writes the same keys onCreate reads on recreation; null objects and ids are left out, so
        // they come back as null.
        if (providerProfile != null)
            outstate.putSerializable("ProviderProfile", providerProfile);
        if (jobInfo != null)
            outstate.putSerializable("JobInfo", jobInfo);
        outstate.putLong("JobId", jobId);
        outstate.putLong("ProviderId", providerId);
        outstate.putBoolean("isRecommendedJob", isRecommendedJob);
        if (serviceId != null) {
            outstate.putString("service_id", ServiceCategory.toServiceId(serviceId));
        }
        if (contextId != null) {
            outstate.putString("contextId", contextId);
        }

        super.onSaveInstanceState(outstate);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Screen tracking runs on every start, including returns from the screens this activity
        // launches.
        DateUtil.trackScreen("ProviderApply");
    }

}

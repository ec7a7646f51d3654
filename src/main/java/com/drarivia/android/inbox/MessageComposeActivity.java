/*
 * Runs a screen for writing a message to one recipient. onCreate loads the recipient and context
 * fields from the saved-state bundle or the launch intent, finds the subject and message inputs,
 * and observes the view model's sendState. The send action checks the subject and then the body,
 * and passes both to MessageComposeViewModel.sendMessage; the result comes back through that
 * observer, which shows an error dialog or the sent alert. onResume shows the compose layout,
 * syncs the favorite flag with FavoritesCache and, for seeker accounts, builds the job picker or
 * requests the job list. onSaveInstanceState writes the same keys that onCreate reads, so the two
 * must change together.
 */
package com.drarivia.android.inbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.drarivia.patternlib.CircularImageView;
import com.drarivia.sdk.caremodules.Member;
import com.drarivia.patternlib.MenuTextButton;
import com.drarivia.sdk.general.logger.EventLogger;

import app.common.lang.util.Aux;
import app.core.messages.compose.DrawableIds;
import app.core.messages.compose.FavoriteToggleCallback;
import app.core.messages.compose.JobListCallback;
import app.core.messages.compose.LayoutIds;
import app.core.messages.compose.MenuIds;
import app.core.messages.compose.MessageComposeViewModel;
import app.core.messages.compose.MessageSentDismissListener;
import app.core.messages.compose.RemoveJobClickListener;
import app.core.messages.compose.RequestState;
import app.core.messages.compose.StringIds;
import app.core.messages.compose.ViewIds;
import app.core.sdk.model.FavoritesCache;
import app.core.sdk.model.FavoritesManager;
import app.core.sdk.model.Job;
import app.core.sdk.model.SeekerProfile;
import com.drarivia.sdk.caremodules.UserSession;
import app.core.sdk.model.inbox.ThreadContext;
import app.core.sdk.model.provider.ProviderProfile;
import com.drarivia.sdk.caremodules.provider.ServiceType;
import network.ApiRequest;
import network.CareRequestGroup;
import app.attribute.result.ServerStatus;
import app.base.BaseActivity;
import app.core.sdk.ui.dialog.StringSelectedListener;
import app.core.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import support.image.ImageLoader;

/**
 * State is kept in public fields because the activity itself is handed to helper callbacks such as
 * JobListCallback, FavoriteToggleCallback, RemoveJobClickListener and MessageSentDismissListener.
 */
public class MessageComposeActivity extends BaseActivity {
    public MessageComposeViewModel viewModel;
    public String recipientName, recipientLocation, recipientImgUrl;
    public long recipientId;
    /**
     * Holds either a ProviderProfile or a SeekerProfile, and isRelatedMemberProvider says which.
     * The casts in onOptionsItemSelected and onSaveInstanceState depend on that flag matching the
     * stored type.
     */
    public Object relatedMemberProfile;
    public boolean isRelatedMemberProvider, isRecipientProvider;
    public ServiceType serviceId;
    /**
     * Starts as NONE and is replaced in onCreate by ThreadContext.fromValue; onResume calls equals
     * on it.
     */
    public ThreadContext threadContext = ThreadContext.NONE;
    public List<Job> jobs;
    public Menu optionsMenu;
    public SeekerProfile seekerProfile;
    public ProviderProfile providerProfile;
    public Member.Profile memberProfile;
    /**
     * isFetched decides in onResume whether the compose layout and mini profile are shown. Both
     * flags are read back only from saved state, so a fresh launch starts them at false.
     */
    public boolean isFavorite, isFetched;
    /**
     * Zero means no job is attached. A value above zero is logged as "job included", and it makes
     * the job picker unclickable.
     */
    public long jobId;
    public long serviceProfileId;
    public EditText subjectInput, messageInput;

    /**
     * Puts only the recipient id and the provider flag in the intent. onCreate then uses its
     * defaults for the rest: an empty recipient name, serviceProfileId 0 and no related profile.
     */
    public static void start(final Activity context, final long providerId, final boolean isRecipientProvider) {
        final Intent intent = new Intent(context, MessageComposeActivity.class);
        intent.putExtra("recipient_id", providerId);
        intent.putExtra("is_recipient_provider", isRecipientProvider);
        context.startActivity(intent);
    }

    /**
     * Chooses the logged thread type from two flags. A seeker whose related member is not a
     * provider gives SEEKER_TO_SEEKER. A seeker whose related member is a provider gives
     * SEEKER_TO_PROVIDER. Any non-seeker gives PROVIDER_TO_PROVIDER. The last argument is true
     * only when a job is attached.
     */
    public static void showMessageSent(final MessageComposeActivity activity, final String threadId) {
        boolean isSeeker = Aux.isClientType("SEEKER");

        EventLogger.logP2pMessageAction(isSeeker,
                isSeeker ?
                        !activity.isRelatedMemberProvider ?
                                EventLogger.MessageThreadType.SEEKER_TO_SEEKER :
                                EventLogger.MessageThreadType.SEEKER_TO_PROVIDER :
                        EventLogger.MessageThreadType.PROVIDER_TO_PROVIDER,
                threadId, activity.jobId > 0);

        // The dismiss listener is set on the alert object after it is created and receives the
        // activity.
        DateUtil.showAlert("", activity.getString(StringIds.compose_msg_sent), activity).dismissListener =
                new MessageSentDismissListener(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.messages_compose_activity);

        final Intent intent = getIntent();

        // Restore from the saved state after recreation, otherwise read the launch extras
        if (savedInstanceState != null) {
            threadContext = ThreadContext.fromValue(savedInstanceState.getString("thread_context"));
            // Both provider flags default to true when the key is missing.
            isRelatedMemberProvider = savedInstanceState.getBoolean("is_related_member_provider", true);
            isRecipientProvider = savedInstanceState.getBoolean("is_recipient_provider", true);
            relatedMemberProfile = savedInstanceState.getSerializable("related_member_profile");
            recipientId = savedInstanceState.getLong("recipient_id", 0);
            recipientName = savedInstanceState.getString("recipient_name");
            recipientLocation = savedInstanceState.getString("recipient_location");
            recipientImgUrl = savedInstanceState.getString("recipient_img_url");
            serviceId = ServiceType.fromServiceId(savedInstanceState.getString("service_id"));
            providerProfile = (ProviderProfile) savedInstanceState.getSerializable("provider_profile");
            seekerProfile = (SeekerProfile) savedInstanceState.getSerializable("seeker_profile");
            // The three profiles, isFavorite, isFetched and jobId come back only from saved state.
            // On a first launch they keep the Java defaults of null, false and 0.
            memberProfile = savedInstanceState.getParcelable("member_profile");
            isFavorite = savedInstanceState.getBoolean("is_favorite");
            isFetched = savedInstanceState.getBoolean("is_fetched");
            serviceProfileId = savedInstanceState.getLong("service_profile_id", 0);
            jobId = savedInstanceState.getLong("job_id", 0);
        } else {
            threadContext = ThreadContext.fromValue(intent.getStringExtra("thread_context"));
            isRelatedMemberProvider = intent.getBooleanExtra("is_related_member_provider", true);
            isRecipientProvider = intent.getBooleanExtra("is_recipient_provider", true);
            relatedMemberProfile = intent.getSerializableExtra("related_member_profile");
            recipientId = intent.getLongExtra("recipient_id", 0);
            recipientName = intent.getStringExtra("recipient_name");
            recipientLocation = intent.getStringExtra("recipient_location");
            recipientImgUrl = intent.getStringExtra("recipient_img_url");
            serviceId = ServiceType.fromServiceId(intent.getStringExtra("service_id"));
            serviceProfileId = intent.getLongExtra("service_profile_id", 0);
        }

        // Without this, the string concatenation in the title would append the literal "null".
        if (recipientName == null)
            recipientName = "";

        subjectInput = (EditText) findViewById(ViewIds.subject);

        messageInput = (EditText) findViewById(ViewIds.message);

        setTitle(getString(StringIds.activityTitle_messageCompose) + " " + recipientName);

        CircularImageView seekerImg = (CircularImageView) findViewById(ViewIds.seeker_img);
        seekerImg.setDefaultProfileBitmap(UserSession.getInstance().getDefaultProfileBitmap());
        ImageLoader.load(this, UserSession.getInstance().getPhotoUrl(),
                seekerImg);
        // Phone-number links are added to the subject field only when the subscription type equals
        // "premium".
        if (UserSession.getInstance().getSubscriptionType().equals("premium"))
            Linkify.addLinks((TextView) findViewById(ViewIds.subject), Linkify.PHONE_NUMBERS);

        // The ViewModel is created here and sendState is observed once, so returning to the
        // screen adds no second observer.
        viewModel = new ViewModelProvider(this).get(MessageComposeViewModel.class);

        viewModel.sendState.observe(this, new Observer<RequestState>() {
            @Override
            public void onChanged(@Nullable RequestState state) {
                // The two checks are independent. A non-OK status shows the error text, and any
                // state carrying data shows the sent alert, with the data cast to the thread id
                // string.
                if (state.status != ServerStatus.OK)
                    DateUtil.showErrorDialog(getString(StringIds.message_error), state.message, MessageComposeActivity.this);

                if (state.data != null)
                    showMessageSent(MessageComposeActivity.this, (String) state.data);
            }
        });

        setOnScreenLoadAmplitudeEvent("Screen Viewed");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        this.getMenuInflater().inflate(MenuIds.message_compose_activity, menu);

        // The favorite action exists only for seeker accounts. It is hidden until providerProfile
        // is known, and its icon follows isFavorite. onResume re-runs this method through
        // invalidateOptionsMenu when the cached favorite state differs.
        if (UserSession.getInstance().isSeekerAccount()) {
            MenuItem item = menu.findItem(ViewIds.action_favorite);
            item.setVisible(providerProfile != null);
            item.setIcon(isFavorite ? DrawableIds.ic_favourites_filled : DrawableIds.ic_favourites_hollow);
        }

        MenuItem item = menu.findItem(ViewIds.action_send);

        MenuTextButton btn = new MenuTextButton(this);

        // The send item shows a MenuTextButton as its action view, bound to the send item id in
        // this menu.
        item.setActionView(btn);
        btn.bindMenuItem(menu, ViewIds.action_send);

        // Kept so the favorite branch can find its item later; it stays null until this method has
        // run.
        optionsMenu = menu;

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        if (id == ViewIds.action_send) {
            String eventLabel;

            if (UserSession.getInstance().isSeeker())
                eventLabel = "Seeker to Provider";
            else
                eventLabel = "Provider to Seeker";

            DateUtil.trackEvent("Social", "", eventLabel, 0L);

            // The subject is checked first, and the body is read only when the subject is
            // non-empty. So an empty subject reports enter_title_msg even when the body is empty
            // too.
            CharSequence subject = "";
            CharSequence text = "";

            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (subjectInput != null) {

                subject = subjectInput.getText() != null ? subjectInput.getText().toString() : "";

                imm.hideSoftInputFromWindow(
                        subjectInput.getApplicationWindowToken(), 2);
            }

            // Holds the resolved error text from getString, not a resource id; it is shown in a
            // dialog when either field is empty.
            String errorStringId = "";
            if (subject.equals(""))
                errorStringId = getString(StringIds.enter_title_msg);
            else {
                if (messageInput != null) {

                    text = messageInput.getText() != null ? messageInput.getText().toString() : "";

                    imm.hideSoftInputFromWindow(
                            messageInput.getApplicationWindowToken(), 2);
                }

                if (text.equals(""))
                    errorStringId = getString(StringIds.enter_msg);
                else {
                    long inquiryParam;

                    // The inquiry id is the related member's memberId, cast by
                    // isRelatedMemberProvider. For example, a related ProviderProfile with
                    // memberId 42 gives 42. With no related profile it is 0.
                    if (relatedMemberProfile != null) {
                        if (isRelatedMemberProvider)
                            inquiryParam = ((ProviderProfile) relatedMemberProfile).memberId;
                        else
                            inquiryParam = ((SeekerProfile) relatedMemberProfile).memberId;
                    } else
                        inquiryParam = 0;

                    DateUtil.trackEvent("messageSentWithJob", "jobIncluded", jobId > 0 ? "1" : "0", 0L);

                    // The CharSequence values are converted to String here, and the request group
                    // comes from defaultCareRequestGroup.
                    viewModel.sendMessage(this, recipientId, text.toString(), subject.toString(), threadContext, inquiryParam, jobId,
                            serviceProfileId, defaultCareRequestGroup());

                    // On success no error dialog is shown; the result arrives through sendState,
                    // observed in onCreate.
                    return true;
                }
            }

            DateUtil.showErrorDialog("", errorStringId, this);

            return true;
        } else if (id == ViewIds.action_favorite) {
            // f is the requested new state. While the request runs, the icon shows the pressed
            // form of the current state and the item is disabled, so repeated taps cannot start a
            // second toggle. The callback receives the item and f.
            final boolean f = !isFavorite;
            final MenuItem favoriteItem = optionsMenu.findItem(ViewIds.action_favorite);

            favoriteItem.setIcon(isFavorite ? DrawableIds.ic_favourites_filled_pressed : DrawableIds.ic_favourites_hollow_pressed);
            favoriteItem.setEnabled(false);

            EventLogger.logMessageAction(EventLogger.MessageAction.FAVORITE, false);

            FavoritesManager.updateFavorite(providerProfile, f, backgroundCareRequestGroup(),
                    new FavoriteToggleCallback(this, favoriteItem, f));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The CONNECTIONS context only shows the layout. The job picker and job loading sit in the
        // else branch, so they never run for this context.
        if (threadContext.equals(ThreadContext.CONNECTIONS))
            findViewById(ViewIds.compose_msg_layout).setVisibility(View.VISIBLE);
        else {
            if (isFetched) {
                findViewById(ViewIds.compose_msg_layout).setVisibility(View.VISIBLE);

                // Puts the cursor after the existing message text, or at 0 when the text is null.
                messageInput.setSelection(messageInput.getText() != null ? messageInput.getText().length() : 0);

                if (isRecipientProvider) {
                    getSupportFragmentManager().findFragmentById(ViewIds.compose_msg_provider_mini_profile);

                    if (providerProfile != null && providerProfile.isTeen) {
                        findViewById(ViewIds.teen_message).setVisibility(View.VISIBLE);
                    }

                    if (providerProfile != null) {
                        // The cache is checked on every resume, so a favorite change made
                        // elsewhere shows up here. The menu is rebuilt only when the value
                        // actually differs.
                        boolean favorite = FavoritesCache.getInstance().isFavorite(providerProfile.providerId);

                        if (favorite != isFavorite) {
                            isFavorite = favorite;

                            invalidateOptionsMenu();
                        }
                    }
                } else {
                    getSupportFragmentManager().findFragmentById(ViewIds.compose_msg_seeker_mini_profile);
                }
            } else {
                messageInput.setSelection(messageInput.getText() != null ? messageInput.getText().length() : 0);
            }

            // Once jobs is set, later resumes rebuild the picker from it without a new request.
            // Otherwise the path joins the member id and recipient id; for example, member 5 and
            // recipient 9 give "job/list/5/9". The first page holds 10 items.
            if (UserSession.getInstance().isSeekerAccount())
                if (jobs != null)
                    setupJobPicker();
                else {
                    // Load the member's jobs that can be attached to the message
                    CareRequestGroup group = backgroundCareRequestGroup();
                    JobListCallback callback = new JobListCallback(MessageComposeActivity.this);
                    String path = "job/list/" + UserSession.getInstance().getMemberId() + "/" + recipientId;
                    DateUtil.loadPage(0, 10, "O", new ApiRequest(path, 1), callback, group);
                }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Null fields are skipped. onCreate then gets null for those keys, except serviceId, which
        // passes through ServiceType.fromServiceId.
        if (threadContext != null)
            outState.putString("thread_context", threadContext.value);

        outState.putBoolean("is_related_member_provider", isRelatedMemberProvider);

        outState.putBoolean("is_recipient_provider", isRecipientProvider);

        if (relatedMemberProfile != null)
            outState.putSerializable("related_member_profile", isRelatedMemberProvider ? (ProviderProfile) relatedMemberProfile : (SeekerProfile) relatedMemberProfile);

        outState.putLong("recipient_id", recipientId);

        if (recipientName != null)
            outState.putString("recipient_name", recipientName);

        if (recipientLocation != null)
            outState.putString("recipient_location", recipientLocation);

        if (recipientImgUrl != null)
            outState.putString("recipient_img_url", recipientImgUrl);

        if (serviceId != null)
            outState.putString("service_id", ServiceType.toServiceId(serviceId));

        if (memberProfile != null)
            outState.putParcelable("member_profile", memberProfile);

        if (providerProfile != null)
            outState.putSerializable("provider_profile", providerProfile);

        if (seekerProfile != null)
            outState.putSerializable("seeker_profile", seekerProfile);

        outState.putBoolean("is_favorite", isFavorite);

        outState.putBoolean("is_fetched", isFetched);

        outState.putLong("service_profile_id", serviceProfileId);

        outState.putLong("job_id", jobId);

        super.onSaveInstanceState(outState);
    }

    public final void setupJobPicker() {
        // An empty list leaves the "include your job" view in its layout state. With one job, a
        // click attaches it directly. With more, a click opens a list of titles, and the chosen
        // position indexes back into jobs.
        if (jobs.size() > 0) {
            TextView viewJobs = (TextView) findViewById(ViewIds.include_your_job);
            viewJobs.setVisibility(View.VISIBLE);

            viewJobs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jobs.size() == 1) {
                        attachJobCard(MessageComposeActivity.this, jobs.get(0));
                    } else {
                        ArrayList<String> strings = new ArrayList<>();

                        for (Job job : jobs) {
                            strings.add(job.title);
                        }

                        DateUtil.showListDialog(getString(StringIds.add_job), strings, 0,
                                MessageComposeActivity.this, new StringSelectedListener() {
                                    @Override
                                    public void onStringSelected(String str, int position) {
                                        attachJobCard(MessageComposeActivity.this, jobs.get(position));
                                    }
                                });
                    }
                }
            });
            // The view stays clickable only while no job is attached; attachJobCard also turns
            // clicking off.
            viewJobs.setClickable(jobId <= 0);
        }
    }

    /**
     * Stores the job id and copies the job title into the hidden subject field. The send check
     * therefore finds a non-empty subject even though the field is no longer visible.
     */
    public static void attachJobCard(final MessageComposeActivity activity, Job jobCare) {
        activity.jobId = jobCare.id;
        activity.setSubjectVisible(false);
        activity.subjectInput.setText(jobCare.title);
        activity.findViewById(ViewIds.include_your_job).setClickable(false);

        View jobView = View.inflate(activity.getApplicationContext(), LayoutIds.messages_detail_job_header, null);
        jobView.setPadding(0, 0, 0, 0);

        jobView.setBackgroundResource(DrawableIds.job_card_bg);

        jobView.findViewById(ViewIds.msg_detail_job_posted_date).setVisibility(View.GONE);
        ((TextView) jobView.findViewById(ViewIds.msg_detail_job_title)).setText(jobCare.title);

        // The date text is the full day name, month, day and year, then a 12-hour time. When an
        // end time exists, its time is appended after a hyphen. SimpleDateFormat uses the default
        // locale and time zone.
        String dateVal = new SimpleDateFormat("EEEEEE, MMM dd yyyy | hh:mm a").format(jobCare.startTime);

        if (jobCare.endTime != null) {
            dateVal += "-" + new SimpleDateFormat("hh:mm a").format(jobCare.endTime);
        }
        ((TextView) jobView.findViewById(ViewIds.msg_detail_job_date)).setText(dateVal);

        ImageView cancelAddJobBtn = (ImageView) jobView.findViewById(ViewIds.msg_detail_job_next);
        cancelAddJobBtn.setImageResource(DrawableIds.cancel_add_job);

        // RemoveJobClickListener gets the activity and this card view.
        cancelAddJobBtn.setOnClickListener(new RemoveJobClickListener(activity, jobView));

        FrameLayout profileFrame = (FrameLayout) activity.findViewById(ViewIds.profile_card);
        // The card is added to the profile_card frame on top of its existing children.
        profileFrame.addView(jobView);
    }

    /**
     * Hides or shows the subject field and its divider together. GONE removes both from the
     * layout, so no empty space is left.
     */
    public final void setSubjectVisible(boolean visible) {
        findViewById(ViewIds.subject).setVisibility(visible ? View.VISIBLE : View.GONE);
        findViewById(ViewIds.edit_text_divider).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

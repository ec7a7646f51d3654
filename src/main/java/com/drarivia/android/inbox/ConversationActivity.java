/*
 * Runs the screen for one message thread. It finds the thread from saved state, launch extras or a
 * booking confirmation, leaves loading to a MessageThread taken from MessageThreadStore, and shows
 * the resulting ConversationState through MessageAdapter. That adapter's listener callbacks
 * (onConversationLoaded, the onItemRange* methods, onSendFailed and onUploadStatusChanged) are the
 * main way data reaches the screen. Outgoing text and media are first added locally as SENDING
 * items; text then goes to MessageThread.send and media to a bound FileUploadService, whose status
 * lands in the shared uploadProgress table. The conversation field stays null until the first load
 * finishes, so most handlers that read it expect onConversationLoaded to have run. Many fields are
 * public because helper listener classes and the static forwarders receive this activity and read
 * or drive it directly.
 */
package com.drarivia.android.inbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.android.careview.CareApplication;
import com.drarivia.android.inbox.videoCall.VideoCallActivity;
import com.drarivia.matching.ui.reminder.view.ReminderNotesActivity;
import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.CareToast;
import com.drarivia.patternlib.CircularImageView;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.MessageTypingIndicator;
import com.drarivia.patternlib.RatingsView;
import com.drarivia.patternlib.RoundedImageView;
import com.drarivia.patternlib.WeightedButtons;
import com.drarivia.payments.ui.RequestPaymentActivity;
import com.drarivia.payments.ui.upgrade.ProviderSelectPlan;
import com.drarivia.prematch.ui.JobDetailsHybrid2Activity;
import com.drarivia.reviews.center.ReviewCenterActivity;
import com.drarivia.sdk.caremodules.Member;
import com.drarivia.sdk.careui.views.WebViewActivity;
import com.drarivia.sdk.general.FileUploadService;
import com.drarivia.sdk.general.logger.EventLogger;
import com.drarivia.sdk.models.BookingConfirmation;
import com.google.android.material.appbar.AppBarLayout;

import app.care.bookings.model.BookingStatus;
import app.care.bookings.navigation.BookingNavigatorImpl;
import app.care.common.booking.BookingBadge;
import app.care.common.booking.BookingBadges;
import app.care.common.util.ActivityResultDispatcher;
import app.care.common.util.CountdownTimer;
import app.resources.CareBaseApplication;
import app.care.core.access.AccessStatus;
import analytics.AnalyticsTracker;
import app.care.core.data.analytics.AppLogger;
import app.care.core.data.media.ThumbnailLoader;
import app.care.core.data.network.Severity;
import app.care.core.model.AydaCard;
import app.care.core.model.Banner;
import app.care.core.model.BannerCard;
import app.care.core.model.BookingCard;
import app.care.core.model.CardContext;
import app.care.core.model.CardMessage;
import app.care.core.model.ConversationItem;
import app.care.core.model.ConversationState;
import app.care.core.model.JobCard;
import app.care.core.model.JobCardMessage;
import app.care.core.model.MessageCard;
import app.care.core.model.MessageStatus;
import app.care.core.model.PictureCard;
import app.care.core.navigation.AppNavigator;
import app.care.core.navigation.BookingNavigator;
import app.care.core.navigation.JobNavigator;
import app.care.core.navigation.PaymentNavigator;
import app.care.core.navigation.ProfileNavigator;
import app.care.core.navigation.ReportNavigator;
import app.care.core.navigation.ReviewNavigator;
import app.care.core.service.BgcReport;
import app.core.sdk.model.FavoritesManager;
import app.core.sdk.model.FavoritesCache;
import app.care.core.service.InAppRatings;
import app.care.core.service.MemberBlockService;
import app.care.core.service.ProviderReviews;
import com.drarivia.sdk.caremodules.UserSession;
import app.care.core.service.profile.PaymentEligibilityCallback;
import app.care.core.service.profile.ProfileLoadCallback;
import app.care.core.service.profile.ProviderProfile;
import app.care.core.service.profile.ServiceCategory;
import app.base.BaseActivity;
import app.care.core.ui.base.PermissionGrantedListener;
import app.care.core.ui.base.ReplyTracker;
import app.care.core.ui.dialog.CtaDialogListener;
import app.care.core.upload.UploadStatus;
import app.care.helpers.UiHelpers;
import app.care.jobs.navigation.JobNavigatorImpl;
import app.care.launch.navigation.AppNavigatorImpl;
import app.care.messaging.conversation.BgcReportListener;
import app.care.messaging.conversation.BlockResultListener;
import app.care.messaging.conversation.BlurHelper;
import app.care.messaging.conversation.BookingCountdown;
import app.care.messaging.conversation.CallOptionListener;
import app.care.messaging.conversation.CameraClickListener;
import app.care.messaging.conversation.CameraRollListener;
import app.care.messaging.conversation.CareCheckHomeListener;
import app.care.messaging.conversation.CareCheckMaskListener;
import app.care.messaging.conversation.CloseDialogListener;
import app.care.messaging.conversation.FavoriteResultListener;
import app.care.messaging.conversation.GalleryViewModel;
import app.care.messaging.conversation.MessageLimitListener;
import app.care.messaging.conversation.MessageThread;
import app.care.messaging.conversation.MessageThreadStore;
import app.care.messaging.conversation.PaywallLayoutListener;
import app.care.messaging.conversation.PhoneNumberSpan;
import app.care.messaging.conversation.PhotoOptionListener;
import app.care.messaging.conversation.ProviderCtaListener;
import app.care.messaging.conversation.R;
import app.care.messaging.conversation.SendButtonAnimationListener;
import app.care.messaging.conversation.TypingSender;
import app.care.messaging.conversation.UpgradeCtaListener;
import app.care.messaging.conversation.UpgradeDialogListener;
import app.care.messaging.conversation.VideoOptionListener;
import app.care.messaging.conversation.cards.CardViewHolder;
import app.care.messaging.internal.di.MessagingComponent;
import app.care.payments.navigation.PaymentNavigatorImpl;
import app.care.reports.navigation.ReportNavigatorImpl;
import app.care.reviews.navigation.ReviewNavigatorImpl;
import app.care.widgets.ActionItemsDialog;
import app.care.widgets.CareAlertDialog;
import app.care.widgets.CustomCareDialog;
import app.care.widgets.GridMediaScrollListener;
import app.care.widgets.ImageCallback;
import app.care.widgets.LinearMediaScrollListener;
import app.care.widgets.dimens.Margins;

import org.threeten.bp.ZonedDateTime;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ConversationActivity extends BaseActivity implements LifecycleOwner {
    /**
     * Top margin for a row whose item has showTopSpace set; outgoingMargin is used for every other
     * row. Both are set once in the static initializer below and shared by every adapter instance.
     */
    public static final int incomingMargin;
    public static final int outgoingMargin;
    /**
     * Full-size image layered over the conversation: showBlurredBackground fades a blurred
     * snapshot of the message list into it, and onConversationLoaded shows or hides it depending
     * on the paywall.
     */
    public ImageView blurVeil;
    /**
     * Created in onCreate and attached to messageList; onDestroy detaches it and sets this to
     * null, so callbacks that arrive after destruction must check it.
     */
    public MessageAdapter messageAdapter;
    public GalleryAdapter mediaAdapter;
    /**
     * Loaded thread state: profile, messages, access status, booking card and blocked flag. It
     * stays null until MessageAdapter.onConversationLoaded stores it, and most click handlers
     * dereference it without a check.
     */
    public ConversationState conversation;
    public BaseActivity hostActivity;
    /**
     * Last list position at which loadMore was triggered. Each load resets it to messages.size() -
     * 1, so another page is only asked for once the user settles on a later last row.
     */
    public int lastLoadPosition;
    /**
     * Set by inputWatcher on every non-empty edit and cleared by typingRunnable after it sends a
     * ping; if it is still false on the next tick, the timer stops itself.
     */
    public boolean typingSent;
    /**
     * Repeating task that sends typing pings every 5 seconds; it is non-null only while pings are
     * running, and typingRunnable sets it back to null when it cancels.
     */
    public ScheduledFuture<?> typingTimer;
    public Runnable typingRunnable;
    /**
     * Text reported to the caller in onBackPressed's result: the message just sent or the last
     * incoming text. It is cleared when a send fails and at the start of each insert callback.
     */
    public String pendingMessage;
    public MessageThreadStore threadManager;
    public MessageThread messageThread;
    public ImageView cameraButton;
    public ImageView cameraRollButton;
    public RecyclerView richMediaList;
    /**
     * Height of the input measured once in onResume's layout listener; 0 means not measured yet,
     * which is what makes onResume register that listener.
     */
    public int inputHeight;
    /**
     * Absolute path of the most recent file made by createMediaFile. It is kept in instance state
     * because the camera and recorder run in another app while this one may be recreated, and
     * onActivityResult reads it back afterwards.
     */
    public String mediaFilePath;
    /**
     * Visible screen rect of the picture most recently opened in the image viewer; its left edge
     * is the X end point of the return animation in onActivityResult.
     */
    public Rect windowRect;
    public ThumbnailLoader mediaLoader;
    public FragmentActivity ownerActivity;
    public Bitmap blurredBitmap;
    public boolean favoriteChanged;
    /**
     * Provider profile loaded by MessageAdapter.loadJobDetails. It decides whether the review menu
     * item shows, and the background-check, review and upgrade actions do nothing while it is
     * null.
     */
    public ProviderProfile jobDetail;
    public boolean missedVideoCall;
    public String callerName;
    /**
     * Guard set around invalidateOptionsMenu in onConversationLoaded, so a nested pass through the
     * same code does not invalidate the menu again.
     */
    public boolean invalidatingMenu;
    /**
     * Countdown started by bindBookingCard for a provider's pending booking request; onPause
     * cancels it and onResume binds the card again.
     */
    public CountdownTimer bookingCountdown;
    public boolean isFavorite;
    public AppBarLayout appBar;
    /**
     * Null when the screen was opened for a member rather than a thread; toMemberId then picks the
     * thread and is used in analytics and draft keys.
     */
    public String threadId;
    public View bookingContainer;
    public BookingConfirmation bookingConfirmation;
    /**
     * Length of the picture return animation, read from the platform's short animation time in
     * onCreate.
     */
    public int animationDuration;
    /**
     * Whichever grid or linear manager showCameraRoll installed last; the gallery holders use it
     * to scroll a selected thumbnail into view.
     */
    public LinearLayoutManager mediaLayoutManager;
    public LinearLayoutManager richMediaLayoutManager;
    /**
     * Position of this thread in the caller's list, returned in the back-press result so the
     * caller can update that row.
     */
    public int threadPosition;
    public GridLayoutManager gridLayoutManager;
    /**
     * Passed in by the launcher and saved as a flag in favorite analytics: any value above 0.0
     * counts as true.
     */
    public double careMatch;
    public BgcReport bgcReport;
    /**
     * Menu handed to onCreateOptionsMenu; the favorite action reads it to switch the icon before
     * the server confirms.
     */
    public Menu optionsMenu;
    /**
     * Set when the service binding connects and cleared on disconnect. While it is null, uploads
     * are never started, although the item is still added to the list as SENDING.
     */
    public FileUploadService uploadService;
    public RecyclerView messageList;
    public LinearLayoutManager messageLayoutManager;
    public View contentView;
    public View progressView;
    /**
     * Number to dial when the phone permission (request code 2) is granted.
     */
    public String pendingCallNumber;
    public View newCtaView;
    /**
     * Picture the user tapped to open the viewer. It stays disabled while the viewer is open and
     * is restored and set back to null when the return animation ends.
     */
    public View animatingSource;
    public WeightedButtons actionButtons;
    public TextView providerCta;
    /**
     * Set to 17000 when something worth reporting happened (a message sent or received, or a
     * favorite change) and to -1 when a send fails; onBackPressed only returns a result when this
     * is above 0.
     */
    public int resultCode = 0;
    /**
     * Overwritten in onCreate with a resource color; used as the hint color whenever the input is
     * empty.
     */
    public int greyTextColor = -10066330;
    /**
     * Default for the ThreadIdRead extra. When a launcher passes false, onConversationLoaded may
     * show the in-app rating prompt.
     */
    public boolean threadIdRead = true;
    public CareEditText messageInput = null;
    /**
     * True while the input is expanded for typing; expandReply sets it, collapseReply clears it,
     * and inputWatcher plays the slide animation only while it is true.
     */
    public boolean replyMode = false;
    public View replyLayout = null;
    public ImageView sendButton = null;
    /**
     * Length of the input after the previous edit, used to tell typing the first character apart
     * from deleting back down to one.
     */
    public int lastInputLength = 0;
    public int selectionPosition = 0;
    /**
     * Runs the repeating typing ping; in this class it schedules nothing else.
     */
    public ScheduledExecutorService executor = Executors.newScheduledThreadPool(5);
    /**
     * Message status id returned to the caller: RECEIVED at launch, DELIVERED after a local send,
     * RECEIVED_READ after a non-typing item arrives.
     */
    public int pendingStatus = MessageStatus.RECEIVED.id;
    /**
     * Recipient id from the toId extra, read only when no thread id was given.
     */
    public long toMemberId = 0L;
    /**
     * Text from the message_to_send extra, put into the input once in onCreate.
     */
    public String initialMessage = null;
    /**
     * 1 when the loaded state grants upload access, otherwise 0; collapseReply shows the camera
     * buttons again only when it is 1.
     */
    public int cameraMode = 0;
    public boolean fromFirstDayCheckList = false;
    /**
     * True when the primary access is blacklist fraud, not allowed or pay wall, or the secondary
     * access is pay to unlock; it hides the list and shows the paywall CTA.
     */
    public boolean paywalled = false;
    /**
     * Soft keyboard height in pixels, kept in preferences under keyboard_height. 0 means it has
     * not been measured yet; the gallery uses it both for its height and to choose the grid or
     * single-row layout.
     */
    public int keyboardHeight = 0;
    /**
     * 1 selects the two-row grid gallery with small send buttons and 0 the single row with big
     * ones; showCameraRoll sets it before the holders are created, because their constructors read
     * it.
     */
    public int thumbnailSize = 1;
    /**
     * Each listener is kept as a field so showCameraRoll can remove both before adding the one
     * that matches the new layout manager, which prevents stacking duplicates.
     */
    public LinearMediaScrollListener richScrollListener = new LinearMediaScrollListener();
    public GridMediaScrollListener mediaScrollListener = new GridMediaScrollListener();
    /**
     * Tracks the bound FileUploadService: onCreate binds it, onDestroy unbinds it, and the media
     * send paths read uploadService in between.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            FileUploadService.LocalBinder binder = (FileUploadService.LocalBinder) iBinder;
            uploadService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            uploadService = null;
        }
    };
    /**
     * Watches the message input for three jobs: typing pings, the send button state, and the
     * first-character animation.
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Pings need both a thread id and loaded state, so nothing is sent while composing to
            // a member who has no thread yet.
            if (s.length() > 0) {
                if (threadId != null && conversation != null) {
                    typingSent = true;
                    // First keystroke starts the timer with no initial delay, so typingRunnable
                    // runs at once and then every 5 seconds until a tick finds no new typing.
                    if (typingTimer == null) {
                        typingTimer = executor.scheduleAtFixedRate(typingRunnable, 0L, 5L, TimeUnit.SECONDS);
                    }
                    // A ping is also sent on each edit, on top of the timer's pings.
                    TypingSender.get().sendTyping(threadId, conversation.profile.memberId + "");
                }
            }
            // Before the state loads, only the enabled flag follows the text; the button's
            // visibility and icon are not touched.
            if (conversation != null) {
                if (s.length() > 0) {
                    sendButton.setEnabled(true);
                    sendButton.setVisibility(View.VISIBLE);
                    sendButton.setImageResource(R.drawable.ic_care_chat_send);
                    // Animates only when one character is reached from a length other than 1, 2 or
                    // 4; for example 0 to 1 animates, while deleting from 2 down to 1 does not.
                    if (replyMode && s.length() == 1) {
                        if (lastInputLength != 2 && lastInputLength != 4 && lastInputLength != 1) {
                            Animation show = AnimationUtils.loadAnimation(getApplicationContext(),
                                    R.anim.message_edit_text_move);
                            EditText editText = (CareEditText) findViewById(R.id.editbox);
                            show.reset();
                            editText.startAnimation(show);
                            // The send icon is cleared while the input slides;
                            // SendButtonAnimationListener receives this activity for the
                            // animation's callbacks.
                            sendButton.setImageDrawable(null);
                            show.setAnimationListener(new SendButtonAnimationListener(ConversationActivity.this));
                        }
                    }
                } else {
                    // An empty input hides the send button and resets the hint to the other
                    // member's first name, so "First Last" becomes "Message First".
                    sendButton.setVisibility(View.GONE);
                    sendButton.setImageDrawable(null);
                    String[] names = conversation.profile.displayName.split(" ");
                    messageInput.setHint("Message " + names[0]);
                }
                lastInputLength = s.length();
            } else if (s.length() > 0) {
                sendButton.setEnabled(true);
            } else {
                sendButton.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    public Hashtable<String, Integer> uploadProgress = new Hashtable<>();

    static {
        // Margins are resolved once for the class; outgoingMargin is whatever Margins converts 0.0
        // to.
        incomingMargin = Margins.incoming;
        outgoingMargin = Margins.INSTANCE.toPx(0.0F);
    }

    public ConversationActivity() {
        new ArrayList<>();
    }

    public static void logDebug(ConversationActivity activity, String message) {
    }

    /**
     * Updates the booking deadline label from the remaining milliseconds. 0 shows the expired
     * text; any other value is formatted as HH:mm:ss, so 3,723,000 ms shows "01:02:03" inside the
     * respond-within string, which is parsed as HTML.
     */
    public static void showBookingEta(ConversationActivity activity, long remaining) {
        TextView etaText = activity.findViewById(R.id.booking_eta_label);
        if (remaining == 0L) {
            etaText.setText(R.string.booking_status_request_expired);
        } else {
            String eta = org.apache.commons.lang3.time.DurationFormatUtils.formatDuration(remaining, "HH:mm:ss");
            etaText.setText(HtmlCompat.fromHtml(activity.getString(R.string.booking_respond_within_xx, eta), 0));
        }
    }

    /**
     * Shows a two-item Photo / Video sheet; each item's listener gets the activity and the dialog
     * so it can dismiss it and start the matching capture.
     */
    public static void showMediaChooser(ConversationActivity activity, View view) {
        ActionItemsDialog dialog = new ActionItemsDialog();
        dialog.addItem(view.getContext(), "Photo", new PhotoOptionListener(activity, dialog));
        dialog.addItem(view.getContext(), "Video", new VideoOptionListener(activity, dialog));
        dialog.show(activity.getSupportFragmentManager(), "ActionItems");
    }

    /**
     * Logs a media view keyed by thread id when there is one, otherwise by the recipient member id
     * as a string, with -1 passed as the third value.
     */
    public static void logMessageAction(ConversationActivity activity, String action) {
        String id = activity.threadId;
        String param;
        if (id != null) {
            param = "message_thread_id";
        } else {
            id = activity.toMemberId + "";
            param = "to_member_id";
        }
        AnalyticsTracker.getInstance().logMediaViewed(param, id, -1L, action);
    }

    public static void trackAction(ConversationActivity activity, String action) {
        AnalyticsTracker.getInstance().logThreadAction(action, activity.threadId);
    }

    /**
     * Blurs the current message list with radius 25 into blurredBitmap and hides both the cl
     * container and the list. The veil fades in over 250 ms only when a bitmap came back;
     * otherwise the content simply stays hidden.
     */
    public static void showBlurredBackground(ConversationActivity activity) {
        activity.blurredBitmap = BlurHelper.get(activity).blur(activity.messageList, 25);
        activity.findViewById(R.id.cl).setVisibility(View.INVISIBLE);
        activity.messageList.setVisibility(View.INVISIBLE);
        if (activity.blurredBitmap != null) {
            activity.blurVeil.setAlpha(0.0F);
            activity.blurVeil.setImageBitmap(activity.blurredBitmap);
            activity.blurVeil.animate().alpha(1.0F).setDuration(250L).start();
        }
    }

    /**
     * Sends a gallery row the user chose. Columns are read by index as 0 record id, 1 media id, 2
     * type, 3 title, 4 file path, so the gallery cursor must list them in that order.
     */
    public static void queueMediaUpload(ConversationActivity activity, Cursor cursor) {
        String title = cursor.getString(3);
        int type = cursor.getInt(2);
        String mediaId = cursor.getString(1);
        int mediaRecordId = cursor.getInt(0);
        String filePath = cursor.getString(4);
        // A blank outgoing SENDING item stands for the media until the upload finishes; its
        // mediaId is the key into uploadProgress.
        ConversationItem item = new ConversationItem("", null, "outgoing", "", activity.threadId,
                ConversationItem.Status.SENDING, null);
        item.mediaType = type;
        item.mediaId = mediaId;
        item.mediaRecordId = mediaRecordId;
        // Stops typing on the thread before the item is added, just as the text and camera sends
        // do.
        activity.messageThread.stopTyping();
        activity.conversation.messages.add(item);
        // itemCount is kept by hand beside messages and must grow together with the list, or the
        // adapter would report the wrong size.
        activity.messageAdapter.itemCount++;
        // Status 1 marks the upload as sending; bindDeliveryStatus and the video binder show
        // "Sending" for 1 or 3.
        activity.uploadProgress.put(mediaId, 1);
        MessageAdapter adapter = activity.messageAdapter;
        adapter.notifyItemInserted(adapter.itemCount - 1);
        // Refreshes the row before the new one so its status or avatar can change; Math.max keeps
        // the index at 0 when this is the first message.
        adapter.notifyItemChanged(Math.max(0, adapter.itemCount - 2));
        activity.messageLayoutManager.scrollToPosition(activity.messageAdapter.itemCount - 1);
        FileUploadService service = activity.uploadService;
        if (service != null) {
            // The row index goes with the request, so onUploadStatusChanged can notify that row
            // and send the uploaded URL for it.
            service.upload(title, filePath, mediaId, adapter, adapter.itemCount - 1);
        }
    }

    /**
     * Opens the reminder notes screen with result code 10015; onActivityResult puts the returned
     * text into the message input.
     */
    public void openReminderNotes(Long noteListId) {
        long longValue = noteListId;
        Intent intent = new Intent(this, ReminderNotesActivity.class);
        intent.putExtra("note_list_id", longValue);
        intent.putExtra("source", "CA card");
        startActivityForResult(intent, 10015);
    }

    /**
     * Formats a 10-digit number for the dialog title, e.g. "5551234567" becomes "(555) 123-4567".
     * Anything shorter than 6 characters throws from substring.
     */
    public final void showCallDialog(String number) {
        new ActionItemsDialog();
        StringBuffer numberBuffer = new StringBuffer().append("(").append(number.substring(0, 3)).append(") ")
                .append(number.substring(3, 6)).append("-").append(number.substring(6));
        CustomCareDialog dialogBuilder = new CustomCareDialog(this);
        dialogBuilder.setContentLayout(R.layout.carechat_calling_options);
        dialogBuilder.dismissOnOutsideTouch = false;
        dialogBuilder.dimColor = 1879048192;
        View dialogView = dialogBuilder.findView(R.id.call);
        if (dialogView != null && dialogView instanceof TextView) {
            ((TextView) dialogView).setText("Call " + numberBuffer.toString());
        }
        // The pending fragment transaction is run straight after show, so the dialog's views exist
        // before the click handlers are attached below.
        dialogBuilder.show(getSupportFragmentManager(), "CustomCareDialog");
        getSupportFragmentManager().executePendingTransactions();
        // CallOptionListener receives the raw number, not the formatted text.
        dialogBuilder.setOnClick(R.id.call, new CallOptionListener(this, number, dialogBuilder));
        dialogBuilder.setOnClick(R.id.close, new CloseDialogListener(this, dialogBuilder));
    }

    /**
     * Sends a capture from the camera or recorder. The file path serves as both the upload media
     * id and the uploadProgress key, and the title is fixed.
     */
    public final void sendMediaMessage(String mimeType, int type, String filePath, int recordId) {
        ConversationItem item = new ConversationItem("", null, "outgoing", "", threadId,
                ConversationItem.Status.SENDING, null);
        item.mediaType = type;
        item.mediaId = filePath;
        item.mediaRecordId = recordId;
        messageThread.stopTyping();
        conversation.messages.add(item);
        messageAdapter.itemCount++;
        uploadProgress.put(filePath, 1);
        messageAdapter.notifyItemInserted(messageAdapter.itemCount - 1);
        messageAdapter.notifyItemChanged(Math.max(0, messageAdapter.itemCount - 2));
        messageLayoutManager.scrollToPosition(messageAdapter.itemCount - 1);
        FileUploadService service = this.uploadService;
        if (service != null) {
            // Without a bound service the item stays SENDING in the list and no upload starts.
            service.upload("title", filePath, filePath, messageAdapter, messageAdapter.itemCount - 1);
        }
    }

    /**
     * Shows the booking card: the status badge, the schedule label and either the CTA text or a
     * respond-within row. The countdown row appears only for a provider viewing a REQUESTED
     * booking that has a deadline.
     */
    public final void bindBookingCard(@NonNull final BookingCard card) {
        View container = findViewById(R.id.booking_card);
        container.setVisibility(View.VISIBLE);
        TextView scheduleLabel = container.findViewById(R.id.schedule_label);
        TextView ctaLabel = container.findViewById(R.id.booking_cta);
        TextView statusLabel = container.findViewById(R.id.booking_status_label);
        View respondRow = container.findViewById(R.id.booking_respond_row);
        BookingStatus status = card.status;
        BookingBadge badge = BookingBadges.INSTANCE.forStatus(status);
        statusLabel.setText(badge.text);
        statusLabel.setTextColor(ResourcesCompat.getColor(getResources(), badge.color, null));
        scheduleLabel.setText(card.getLabel());
        // All three conditions must hold; otherwise the plain CTA label is shown and no countdown
        // starts.
        boolean pending = UserSession.current().isProvider() && status == BookingStatus.REQUESTED && card.deadline != null;
        if (pending) {
            respondRow.setVisibility(View.VISIBLE);
            ctaLabel.setVisibility(View.GONE);
            // Milliseconds from now until the deadline; a countdown ticking every 1000 ms then
            // starts with that length.
            long delay = ZonedDateTime.now().until(card.deadline, org.threeten.bp.temporal.ChronoUnit.MILLIS);
            (bookingCountdown = new BookingCountdown(this, delay, 1000L, card)).start();
            container.findViewById(R.id.booking_respond_cta).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookingNavigator navigator = ((MessagingComponent) CareBaseApplication.instance.component)
                            .bookingNavigator();
                    ((BookingNavigatorImpl) navigator).openBooking(ConversationActivity.this, card.bookingId);
                }
            });
        } else {
            respondRow.setVisibility(View.GONE);
            ctaLabel.setVisibility(View.VISIBLE);
        }
        // Tapping anywhere on the card opens the same booking as the respond button.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookingNavigator navigator = ((MessagingComponent) CareBaseApplication.instance.component)
                        .bookingNavigator();
                ((BookingNavigatorImpl) navigator).openBooking(ConversationActivity.this, card.bookingId);
            }
        });
    }

    /**
     * Sends each returned request code to its step. Codes 1 and 2 are the camera and recorder,
     * 12347 and 12348 the image and video send previews, 12346 the image viewer, and 25000 and
     * 15000 go to ActivityResultDispatcher. The rest reach super and the reload and menu
     * follow-ups below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request code 12345 are dropped before any other check.
        if (requestCode == 12345) {
            return;
        }
        // A captured photo is shown first in ImageSendActivity, which returns 12347 when the user
        // confirms.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, ImageSendActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("image_path", mediaFilePath);
            startActivityForResult(intent, 12347);
            return;
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, VideoSenderActivity.class);
            // If the recorder left the expected file missing or empty, the newest video in the
            // external MediaStore (media_type 3, sorted by date added, newest first) is used
            // instead.
            File videoFile = new File(mediaFilePath);
            if (!videoFile.exists() || videoFile.length() <= 0L) {
                String[] projection = {"_data", "date_added"};
                Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                        "media_type=3", null, "date_added DESC");
                // The path is replaced only when the query found at least one row; the cursor is
                // closed either way.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToPosition(0);
                    mediaFilePath = cursor.getString(0);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("video_path", mediaFilePath);
            startActivityForResult(intent, 12348);
            return;
        }
        if (requestCode == 12347 && resultCode == RESULT_OK) {
            // Confirmed photos go out as type 1 with record id 11.
            sendOrQueueMedia("image/jpeg", 1, mediaFilePath, 11);
            return;
        }
        // A confirmed video goes out as type 2 with record id -1, which later makes the binder
        // load its thumbnail from the file. This branch does not return, so the call goes on into
        // the generic handling below.
        if (requestCode == 12348 && resultCode == RESULT_OK) {
            sendOrQueueMedia("video/mp4", 2, mediaFilePath, -1);
        }
        // The image viewer has closed: a copy of the tapped picture animates from where the viewer
        // left it back to its place in the list, while the real picture stays faded.
        if (requestCode == 12346) {
            if (animatingSource != null) {
                final RoundedImageView animatingPicture = findViewById(R.id.animating_picture);
                animatingPicture.setDirection(((RoundedImageView) animatingSource).getDirection());
                animatingPicture.setImageDrawable(((RoundedImageView) animatingSource).getDrawable());
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) animatingPicture.getLayoutParams();
                lp.height = animatingSource.getHeight();
                lp.width = animatingSource.getWidth();
                animatingPicture.setLayoutParams(lp);
                if (data != null) {
                    // The viewer returns its image's left, top, end top (stored as an int) and
                    // width in screen pixels; both tops are then made relative to the list and to
                    // the conversation container.
                    float l = data.getFloatExtra("l", 0.0F);
                    float t = data.getFloatExtra("t", 0.0F);
                    float tEnd = data.getIntExtra("tEnd", 0);
                    float width = data.getFloatExtra("width", 0.0F);
                    int[] position = new int[2];
                    messageList.getLocationOnScreen(position);
                    float messageListTop = t - position[1];
                    findViewById(R.id.conversation).getLocationOnScreen(position);
                    float tEndRelativeToList = tEnd - position[1];
                    // The pivot is set to the top-left corner so the scale animation grows from
                    // the same point the X and Y animations move.
                    animatingPicture.setPivotX(0.0F);
                    animatingPicture.setPivotY(0.0F);
                    ValueAnimator cornerRadiusAnimator = ValueAnimator.ofInt(0, 48);
                    cornerRadiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int cornerRadius = (Integer) animation.getAnimatedValue();
                            // The radius runs from 0 to 48 but is only applied on multiples of 5
                            // and on the final 48, which cuts down setRadius calls.
                            if (cornerRadius % 5 == 0 || cornerRadius == 48) {
                                animatingPicture.setRadius(cornerRadius);
                            }
                        }
                    });
                    // The scale starts at the viewer's width over the list picture's width, e.g.
                    // 1080 / 540 = 2.0, and shrinks to 1.0.
                    float scaleStart = width / animatingSource.getWidth();
                    AnimatorSet set = new AnimatorSet();
                    set.play(ObjectAnimator.ofFloat(animatingPicture, View.X, l, windowRect.left))
                            .with(ObjectAnimator.ofFloat(animatingPicture, View.Y, messageListTop, tEndRelativeToList))
                            .with(ObjectAnimator.ofFloat(animatingPicture, View.SCALE_X, scaleStart, 1.0F))
                            .with(cornerRadiusAnimator)
                            .with(ObjectAnimator.ofFloat(animatingPicture, View.SCALE_Y, scaleStart, 1.0F));
                    set.setDuration(animationDuration);
                    set.setInterpolator(new DecelerateInterpolator());
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // At the end the copy is hidden and the real picture is shown, enabled
                            // again and released.
                            animatingPicture.setVisibility(View.GONE);
                            animatingSource.setAlpha(1.0F);
                            animatingSource.setEnabled(true);
                            animatingSource = null;
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            animatingPicture.setVisibility(View.VISIBLE);
                            animatingPicture.setRadius(0);
                        }
                    });
                    set.start();
                }
            }
            return;
        }
        // Codes 25000 and 15000 skip super and go only to ActivityResultDispatcher; every other
        // code first goes through super.
        if (requestCode != 25000 && requestCode != 15000) {
            super.onActivityResult(requestCode, resultCode, data);
            // A successful 10006 stops here, before any reload.
            if (resultCode == RESULT_OK && requestCode == 10006) {
                return;
            }
            // Reloads after the upgrade or plan screens (1000, also used by showPayOrUpgrade) or
            // 1500; the reload is posted to the list so it runs after the current frame.
            if (requestCode == 1000 || requestCode == 1000 || requestCode == 1500) {
                RecyclerView list = this.messageList;
                if (list != null) {
                    list.post(new Runnable() {
                        @Override
                        public void run() {
                            messageAdapter.reloadMessages();
                        }
                    });
                }
            }
            // These codes reload the thread whatever the result was.
            if (requestCode == 10002 || requestCode == 10003 || requestCode == 10004 || requestCode == 10005
                    || requestCode == 100 || requestCode == 200) {
                messageAdapter.reloadMessages();
            }
            if (requestCode == 2001 && resultCode == RESULT_OK || requestCode == 10012 && resultCode == RESULT_OK
                    || requestCode == 10013 && resultCode == RESULT_OK) {
                MessageAdapter adapter = messageAdapter;
                if (adapter != null) {
                    adapter.reloadMessages();
                }
            }
            // If the screen for 10014 was cancelled, the fallback follows the loaded state's
            // pendingAction: a pay wall offers pay or upgrade, and post-a-job offers the upgrade
            // dialog.
            if (requestCode == 10014 && resultCode == RESULT_CANCELED) {
                AccessStatus.AccessLevel action = conversation.status.pendingAction;
                if (action == AccessStatus.AccessLevel.PAY_WALL) {
                    showPayOrUpgrade();
                } else if (action == AccessStatus.AccessLevel.POST_A_JOB) {
                    showUpgradeDialog();
                }
            }
            // Refreshes the thread after request 1101, whatever the result.
            if (requestCode == 1101) {
                MessageThread thread = messageThread;
                if (thread != null) {
                    thread.refresh();
                }
            }
        } else {
            ActivityResultDispatcher.get().dispatch(requestCode, resultCode, data);
        }
        // Fills the input with the text returned by the reminder notes screen opened by
        // openReminderNotes.
        if (requestCode == 10015 && data != null) {
            String returnString = data.getStringExtra("");
            messageInput.setText(returnString);
        }
        // After result 125 for request 4, the member is reported as updated and the job details
        // are loaded again, so the menu and safety actions see fresh data.
        if (requestCode == 4 && resultCode == 125) {
            UiHelpers.notifyMemberUpdated(conversation.profile.memberId);
            MessageAdapter adapter = messageAdapter;
            if (adapter != null) {
                adapter.loadJobDetails();
            }
        }
    }

    /**
     * Builds the screen: it sends logged-out users to the launcher, reads thread data from saved
     * state or the intent, picks the MessageThread, and wires the list, input, listeners, keyboard
     * measurement and upload service binding. Loading itself is started by the MessageAdapter
     * constructor.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes null to super, so the base class restores nothing; the fields saved in
        // onSaveInstanceState are read back by hand below.
        super.onCreate(null);
        hostActivity = this;
        ownerActivity = this;
        greyTextColor = getResources().getColor(R.color.pl_light_grey_text_color);
        final SharedPreferences preferences = CareBaseApplication.instance.getPreferences();
        // Once a keyboard height has been stored, the window resizes for the keyboard and starts
        // with it hidden; otherwise the height is measured later by the global layout listener.
        if ((keyboardHeight = preferences.getInt("keyboard_height", 0)) > 0) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Logged-out users get this activity finished and the launcher opened with the job and
        // thread ids, so the launcher can send them back after sign-in.
        if (!UserSession.current().isLoggedIn()) {
            finish();
            long initialJobId = getIntent().getLongExtra("JobId", 0L);
            String initialMessageThreadId = getIntent().getStringExtra("ThreadId");
            AppNavigator appNavigator = ((MessagingComponent) ((CareApplication) getApplication()).component).appNavigator();
            Context applicationContext = getApplicationContext();
            ((AppNavigatorImpl) appNavigator).openLauncher(applicationContext, this, initialJobId, initialMessageThreadId, true);
            return;
        }
        setContentView(R.layout.messagethread);
        setTitle("");
        bookingContainer = findViewById(R.id.conversation);
        Parcelable parcelable;
        // Restored state wins over the intent. ThreadIdRead, message_to_send and toId are read
        // only from the intent, so they are lost when the activity is recreated.
        if (savedInstanceState != null) {
            threadId = savedInstanceState.getString("ThreadId");
            isFavorite = savedInstanceState.getBoolean("FavoriteStatus");
            careMatch = savedInstanceState.getDouble("CareMatch");
            threadPosition = savedInstanceState.getInt("ThreadIdPosition");
            fromFirstDayCheckList = savedInstanceState.getBoolean("isFromFirstDayCheckList");
            bgcReport = (BgcReport) savedInstanceState.getSerializable("bgc_report");
            mediaFilePath = savedInstanceState.getString("MEDIA_FILE_PATH");
            missedVideoCall = savedInstanceState.getBoolean("MissedVideoCall", false);
            callerName = savedInstanceState.getString("CallerName", "");
            parcelable = savedInstanceState.getParcelable("BookingConfirmation");
        } else {
            Intent intent = getIntent();
            threadId = intent.getStringExtra("ThreadId");
            isFavorite = intent.getBooleanExtra("FavoriteStatus", false);
            careMatch = intent.getDoubleExtra("CareMatch", 0.0);
            if (threadId == null) {
                toMemberId = intent.getLongExtra("toId", 0L);
            }
            threadPosition = intent.getIntExtra("ThreadIdPosition", 0);
            fromFirstDayCheckList = intent.getBooleanExtra("isFromFirstDayCheckList", false);
            threadIdRead = intent.getBooleanExtra("ThreadIdRead", threadIdRead);
            initialMessage = intent.getStringExtra("message_to_send");
            missedVideoCall = intent.getBooleanExtra("MissedVideoCall", false);
            callerName = intent.getStringExtra("CallerName");
            parcelable = intent.getParcelableExtra("BookingConfirmation");
        }
        BookingConfirmation confirmation = (BookingConfirmation) parcelable;
        bookingConfirmation = confirmation;
        // A booking confirmation always replaces the thread id with the confirmation's own thread.
        if (confirmation != null) {
            threadId = confirmation.getMessageThreadId();
        }
        threadManager = MessageThreadStore.get();
        // Without a thread id the store gives a thread for the recipient member; otherwise it
        // gives the thread for that id.
        if (threadId == null) {
            messageThread = threadManager.forMember(toMemberId);
        } else {
            messageThread = threadManager.forThread(threadId);
        }
        messageThread.bookingConfirmation = bookingConfirmation;
        // Screen-view analytics use the same thread-or-member key as logMessageAction and add
        // job_id only when the launcher put a JobId extra; -1 means none was given.
        long jobId = getIntent().getLongExtra("JobId", -1L);
        HashMap attributes = new HashMap<>();
        String id = threadId;
        String param;
        if (id != null) {
            param = "message_thread_id";
        } else {
            id = toMemberId + "";
            param = "to_member_id";
        }
        attributes.put(param, id);
        if (jobId != -1L) {
            attributes.put("job_id", "" + jobId);
        }
        setOnScreenLoadAmplitudeEventWithAttributes("Message Viewed", attributes);

        messageList = findViewById(R.id.recyclerview);
        messageList.setHasFixedSize(true);
        messageLayoutManager = new LinearLayoutManager(messageList.getContext());
        // Stacking from the end keeps the newest messages at the bottom and the list anchored
        // there.
        messageLayoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(messageLayoutManager);
        progressView = findViewById(R.id.pb);
        actionButtons = findViewById(R.id.wb);
        newCtaView = findViewById(R.id.newcta);
        blurVeil = findViewById(R.id.blur_veil);
        actionButtons.getChildAt(0);
        actionButtons.getChildAt(1);
        messageAdapter = new MessageAdapter();
        messageList.setAdapter(messageAdapter);
        // Without an item animator, the manual inserts, removals and changes redraw at once.
        messageList.setItemAnimator(null);
        // The camera buttons stay hidden until onConversationLoaded knows the upload access.
        cameraButton = findViewById(R.id.camera);
        cameraButton.setVisibility(View.GONE);
        cameraRollButton = findViewById(R.id.camera_roll);
        cameraRollButton.setVisibility(View.GONE);
        replyLayout = findViewById(R.id.reply_layout);
        replyLayout.setVisibility(View.VISIBLE);
        messageInput = findViewById(R.id.editbox);
        messageInput.setSingleLine(false);
        messageInput.setCollapsedMode(false);
        messageInput.setOnSoftBackPressedListener(new com.drarivia.patternlib.Marker() {
        });
        messageInput.setBackground(getResources().getDrawable(R.drawable.edit_box_bgc_light_gray_filled_rounded_rectangle));
        messageInput.addTextChangedListener(inputWatcher);
        sendButton = findViewById(R.id.send);
        // Disabled until inputWatcher sees text.
        sendButton.setEnabled(false);
        findViewById(R.id.video_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog text and the call use the other member's first word of name; the call
                // starts with request code 10018.
                final String[] names = conversation.profile.displayName.split(" ");
                UiHelpers.showVideoCallDialog(getString(R.string.video_call_with, names[0]),
                        getString(R.string.start_video_call_interview, names[0]), null,
                        R.string.video_call_cta, R.style.PrimaryButton_Small, R.string.video_call_link,
                        ConversationActivity.this, new CtaDialogListener() {
                    @Override
                    public void onCTAClicked() {
                        Member.Profile profile = conversation.profile;
                        VideoCallActivity.launchOutgoingCall(ConversationActivity.this, names[0], profile.imageUrl, profile.memberId,
                                false, threadId, 10018);
                    }

                    @Override
                    public void onLinkClicked() {
                    }
                });
            }
        });
        messageInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean canMessage;
                ConversationState state = conversation;
                // When the message limit is exceeded, the limit dialog shows instead and the input
                // is not expanded.
                if (state != null && state.status.secondary == AccessStatus.AccessLevel.PAY_WALL_MSG_LIMIT_EXCEEDED) {
                    Member.Profile profile = state.profile;
                    UiHelpers.showMessageLimitDialog(profile.imageUrl, profile.displayName, state.paywallContext,
                            ConversationActivity.this, new MessageLimitListener(ConversationActivity.this));
                    canMessage = false;
                } else {
                    canMessage = true;
                }
                if (canMessage) {
                    trackAction(ConversationActivity.this, "Reply");
                    messageInput.setFocusableInTouchMode(true);
                    messageInput.requestFocus();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(messageInput, 1);
                    expandReply();
                }
            }
        });
        messageInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // The back key's up event collapses the reply area; returning false lets the key
                // go on being handled as normal.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    collapseReplyFor(ConversationActivity.this, view);
                }
                return false;
            }
        });
        providerCta = findViewById(R.id.provider_cta);
        // Each tick sends one ping if there was typing since the last tick, otherwise stops the
        // timer; this stops pings about 5 to 10 seconds after the last keystroke.
        typingRunnable = new Runnable() {
            @Override
            public void run() {
                if (typingSent) {
                    TypingSender.get().sendTyping(threadId, conversation.profile.memberId + "");
                    typingSent = false;
                } else {
                    typingTimer.cancel(true);
                    typingTimer = null;
                }
            }
        };
        getResources().getDimensionPixelSize(R.dimen.navigation_item_padding);
        // Runs only once, on the first scroll. If the last visible row is taller than the list, it
        // scrolls back by the difference so the row's top shows; e.g. list 1000 px, row 1400 px
        // gives scrollBy(0, -400).
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                messageList.removeOnScrollListener(this);
                View lastView = messageLayoutManager.findViewByPosition(messageLayoutManager.findLastVisibleItemPosition());
                if (lastView != null) {
                    logDebug(ConversationActivity.this, "height = " + lastView.getMeasuredHeight() + " total height="
                            + messageList.getHeight());
                    if (lastView.getMeasuredHeight() > messageList.getHeight()) {
                        messageList.scrollBy(0, messageList.getHeight() - lastView.getMeasuredHeight());
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View firstView = messageLayoutManager.findViewByPosition(messageLayoutManager.findFirstVisibleItemPosition());
                if (firstView != null) {
                    logDebug(ConversationActivity.this, "height = " + firstView.getMeasuredHeight());
                }
            }
        });
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // At scroll state 0 (idle), more is loaded only when the last visible row is the
                // adapter's last row and lies past the previous trigger, e.g. 25 items,
                // lastLoadPosition 19, last visible 24 loads a page and records 24.
                if (newState == 0) {
                    int lastVisible = messageLayoutManager.findLastVisibleItemPosition();
                    if (lastLoadPosition < lastVisible && lastVisible == messageAdapter.itemCount - 1) {
                        messageThread.loadMore();
                        lastLoadPosition = lastVisible;
                    }
                }
            }
        });
        appBar = findViewById(R.id.mtappbar);
        // With no stored height, the keyboard is measured from layout changes: when the visible
        // frame's bottom is above the screen's pixel height, the gap is taken as the keyboard
        // height.
        if (keyboardHeight == 0) {
            final Window window = getWindow();
            contentView = window.getDecorView().findViewById(android.R.id.content);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    window.getDecorView().getWindowVisibleDisplayFrame(r);
                    if (r.bottom < Resources.getSystem().getDisplayMetrics().heightPixels) {
                        keyboardHeight = Resources.getSystem().getDisplayMetrics().heightPixels - r.bottom;
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("keyboard_height", keyboardHeight);
                        // commit writes the value at once; the listener then removes itself, so
                        // the height is measured only once and reused by later sessions from
                        // preferences.
                        editor.commit();
                        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // richMediaList is only set in onConversationLoaded, so this resize
                        // applies only if the keyboard opens after the load.
                        ViewGroup group = richMediaList;
                        if (group != null) {
                            group.getLayoutParams().height = keyboardHeight;
                        }
                    }
                }
            });
        }
        // Bound for the life of the activity; onDestroy unbinds only for a logged-in user, which
        // matches the early return above, where no binding happens.
        Intent intent = new Intent(this, FileUploadService.class);
        intent.setAction(FileUploadService.class.getName());
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        mediaLoader = ThumbnailLoader.getInstance(getApplicationContext());
        CareBaseApplication.instance.getSyncManager().sync();
        String message = initialMessage;
        if (message != null) {
            messageInput.setText(message);
        }
        // Opening with a job id broadcasts a new-thread event carrying the thread id and the
        // current pendingStatus, which is still RECEIVED at this point.
        if (jobId != -1L) {
            Intent intent2 = new Intent("NEW_MESSAGE_THREAD");
            intent2.putExtra("messageThreadId", threadId);
            intent2.putExtra("lastMessageStatus", pendingStatus);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
        }
    }

    /**
     * Returns false, so no menu shows, until the state has loaded, and also for seeker-to-seeker
     * threads and for users who are neither seeker nor provider. Seekers get the overflow menu and
     * providers the message details menu, with items then shown or hidden from the other member's
     * profile.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        if (!isSeekerMode() && (UserSession.current().isSeeker() || UserSession.current().isProvider())) {
            if (conversation == null) {
                return false;
            }
            if (UserSession.current().isSeeker()) {
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.overflow_menu, menu);
            } else if (UserSession.current().isProvider()) {
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.message_details, menu);
            }
            if (menu != null) {
                ConversationState state = conversation;
                if (state != null && state.profile != null && !isSeekerMode()) {
                    MenuItem bgcheckReport = menu.findItem(R.id.action_bgc);
                    MenuItem review = menu.findItem(R.id.action_review);
                    MenuItem pay = menu.findItem(R.id.action_pay);
                    MenuItem requestPayment = menu.findItem(R.id.action_requestpayment);
                    // Payment, pay and background check items appear only when the other member is
                    // not an SMB_MEMBER and not under age.
                    if (!conversation.profile.memberType.equals("SMB_MEMBER") && !conversation.profile.underAge) {
                        if (requestPayment != null) {
                            requestPayment.setVisible(true);
                        }
                        if (bgcheckReport != null) {
                            bgcheckReport.setVisible(true);
                        }
                        if (pay != null) {
                            pay.setVisible(true);
                        }
                    } else {
                        if (requestPayment != null) {
                            requestPayment.setVisible(false);
                        }
                        if (bgcheckReport != null) {
                            bgcheckReport.setVisible(false);
                        }
                        if (pay != null) {
                            pay.setVisible(false);
                        }
                    }
                    if (conversation.profile.memberType.equals("SMB_MEMBER")) {
                        if (review != null) {
                            review.setVisible(false);
                        }
                    } else if (review != null) {
                        // Review is shown only once jobDetail has loaded and its review settings
                        // mark the member's service category as reviewable; onConversationLoaded
                        // and loadJobDetails invalidate the menu so this runs again.
                        ServiceCategory serviceType = ServiceCategory.fromKey(conversation.profile.serviceId);
                        ProviderProfile detail = jobDetail;
                        review.setVisible(detail != null && detail.reviewSettings.reviewableServices.containsKey(serviceType)
                                && jobDetail.reviewSettings.reviewableServices.get(serviceType).booleanValue());
                    }
                    MenuItem block = menu.findItem(R.id.action_block);
                    MenuItem unblock = menu.findItem(R.id.action_unblock);
                    if (block != null && unblock != null) {
                        // Exactly one of block and unblock shows, and its title carries the
                        // display name from getDisplayName.
                        if (conversation.blocked) {
                            block.setVisible(false);
                            unblock.setVisible(true);
                            unblock.setTitle(getString(R.string.unblock) + " " + getDisplayName());
                        } else {
                            block.setVisible(true);
                            unblock.setVisible(false);
                            block.setTitle(getString(R.string.block) + " " + getDisplayName());
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Logs a "Member Flagged" event for every item, then handles it: bgc and safety go to
     * onSafetyClicked at the end, while review, favorite, report, block or unblock, request
     * payment and pay each have a branch; anything else goes to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        HashMap attributes = new HashMap<>();
        attributes.put("screen_name", "Message Action Bar Impression");
        attributes.put("final_step", "false");
        tracker.track("Member Flagged", attributes);
        if (item.getItemId() != R.id.action_bgc && item.getItemId() != R.id.action_safety) {
            if (item.getItemId() == R.id.action_review) {
                // Providers open the review center only once jobDetail has loaded; seekers open
                // the review form for the other member whenever the state has loaded.
                if (UserSession.current().isProvider()) {
                    if (jobDetail != null) {
                        AnalyticsTracker.getInstance().trackAction("Review");
                        ReviewCenterActivity.Companion.start(this, jobDetail.source);
                    }
                } else if (conversation != null) {
                    AnalyticsTracker.getInstance().trackAction("Review");
                    ReviewNavigator reviewNavigator = ((MessagingComponent) CareBaseApplication.instance.component)
                            .reviewNavigator();
                    long memberId = conversation.profile.memberId;
                    ((ReviewNavigatorImpl) reviewNavigator).openReviewForm(this, memberId, jobDetail, 0.0F, 0L, 4,
                            ProviderReviews.Source.NONE, ProviderReviews.Type.STANDALONE_FORM);
                }
                return true;
            }
            int itemId = item.getItemId();
            int favoriteId = R.id.action_favorite;
            if (itemId == favoriteId) {
                if (conversation != null) {
                    // The icon flips at once and the item is disabled while FavoritesManager runs;
                    // FavoriteResultListener receives the item and the new value to finish the
                    // change.
                    boolean favon = !isFavorite;
                    MenuItem favItem = optionsMenu.findItem(favoriteId);
                    favItem.setIcon(favon ? R.drawable.favorite_filled_new : R.drawable.not_favorite);
                    favItem.setEnabled(false);
                    EventLogger.logMessageAction(EventLogger.MessageAction.FAVORITE, careMatch > 0.0);
                    UiHelpers.trackEvent("Message Threads", "Favorite");
                    FavoritesManager.updateFavorite(conversation.profile, favon, backgroundCareRequestGroup(),
                            new FavoriteResultListener(this, favItem, favon));
                    // Marks the result as changed and records the new favorite value for
                    // onBackPressed; isFavorite itself is not changed here.
                    resultCode = 17000;
                    favoriteChanged = favon;
                }
                return true;
            }
            if (item.getItemId() == R.id.action_report_user) {
                ConversationState state = conversation;
                long memberId;
                String name;
                // Before the state loads, the report goes out with member id 0 and an empty name;
                // the report screen uses result code 10016.
                if (state != null) {
                    Member.Profile profile = state.profile;
                    memberId = profile.memberId;
                    name = profile.displayName;
                } else {
                    memberId = 0L;
                    name = "";
                }
                AnalyticsTracker.getInstance().trackAction("Report");
                ReportNavigator reportNavigator = ((MessagingComponent) CareBaseApplication.instance.component)
                        .reportNavigator();
                Long member = memberId;
                ((ReportNavigatorImpl) reportNavigator).openReport(this, "MESSAGE", threadId, member, name, 10016);
                return true;
            }
            if (item.getItemId() != R.id.action_block && item.getItemId() != R.id.action_unblock) {
                if (item.getItemId() == R.id.action_requestpayment) {
                    // Seekers start a payment and providers start a payment request; both pass the
                    // user's full name and the other member's profile and use result code 10010.
                    if (UserSession.current().isSeeker()) {
                        AnalyticsTracker.getInstance().trackAction("Pay");
                        EventLogger.logSendPaymentInitiated("MessageThread");
                        String accountId = UserSession.current().getUserId();
                        String imageUrl = conversation.profile.imageUrl;
                        String fullName = UserSession.current().getFirstName() + " " + UserSession.current().getLastName();
                        Member.Profile profile = conversation.profile;
                        RequestPaymentActivity.startRequestPayment(this, accountId, imageUrl, fullName, profile.displayName,
                                profile.memberId, 10010);
                    } else if (UserSession.current().isProvider()) {
                        AnalyticsTracker.getInstance().trackAction("Request Payment");
                        EventLogger.logRequestPaymentInitiated("MessageThread");
                        String accountId = UserSession.current().getUserId();
                        String imageUrl = conversation.profile.imageUrl;
                        String fullName = UserSession.current().getFirstName() + " " + UserSession.current().getLastName();
                        Member.Profile profile = conversation.profile;
                        RequestPaymentActivity.startProviderRequest(this, accountId, imageUrl, fullName, profile.displayName,
                                profile.memberId, 10010);
                    }
                    return true;
                }
                if (item.getItemId() == R.id.action_pay) {
                    onPayClicked(null);
                    return true;
                }
                return super.onOptionsItemSelected(item);
            }
            // Block and unblock both ask for confirmation first, with texts chosen by the current
            // blocked flag.
            int labelId;
            String body;
            String subject;
            if (conversation.blocked) {
                labelId = R.string.unblock;
                body = getString(R.string.unblock_dialog, getDisplayName());
                subject = getString(R.string.unblock_title, getDisplayName());
            } else {
                labelId = R.string.block;
                body = getString(R.string.block_dialog, getDisplayName());
                subject = getString(R.string.block_title, getDisplayName());
            }
            CareAlertDialog dialog = UiHelpers.showConfirmDialog(subject, body, labelId,
                    app.care.common.R.string.cancel, this);
            dialog.positiveListener = new CareAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(@NonNull CareAlertDialog dialog, @NonNull CareAlertDialog.Button which) {
                    // Unblocking goes through the thread; blocking goes through MemberBlockService
                    // with a listener tied to the thread. Neither changes conversation.blocked
                    // here; onBlockedChanged does that.
                    if (conversation.blocked) {
                        AnalyticsTracker.getInstance().trackAction("Unblock");
                        messageThread.unblock(conversation.profile.memberId, false);
                    } else {
                        AnalyticsTracker.getInstance().trackAction("Block");
                        MessageThread thread = messageThread;
                        long memberId = conversation.profile.memberId;
                        MemberBlockService.get().block(memberId, new BlockResultListener(thread));
                    }
                    dialog.dismiss();
                }
            };
            dialog.negativeListener = new CareAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(@NonNull CareAlertDialog dialog, @NonNull CareAlertDialog.Button which) {
                    dialog.dismiss();
                }
            };
            dialog.setCancelable(true);
            return true;
        }
        onSafetyClicked(null);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes match the permission calls: 2 call, 3 gallery, 4 camera, 5 video. Camera
        // and video also need write storage before they continue.
        // A refused camera or storage request stops here, so it is not asked again at once.
        if ((requestCode == 4 || requestCode == 5) && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        // Camera (4) and video (5) grants go on to ask for write storage with the same code, so
        // that grant comes back here and the chain goes on: camera, then storage, then
        // launchCamera, which checks the camera permission again and finds it granted.
        if (requestCode != 2) {
            if (requestCode != 3) {
                if (requestCode != 4) {
                    if (requestCode == 5 && checkWriteStoragePermission(5)) {
                        recordVideo();
                    }
                } else if (checkWriteStoragePermission(4)) {
                    launchCamera();
                }
            } else if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The gallery opens only if read storage was granted.
                showCameraRoll(cameraRollButton);
            }
        } else {
            // Code 2 opens the dialer straight away and also registers a listener on the base
            // activity that opens it when it reports the permission granted.
            PermissionGrantedListener listener = new PermissionGrantedListener() {
                @Override
                public void setPermissionGranted(Context context) {
                    y2.x.l.openDialer(ConversationActivity.this, pendingCallNumber);
                }
            };
            setPermissionGrantedInterface(listener);
            y2.x.l.openDialer(this, pendingCallNumber);
        }
    }

    /**
     * Seekers open the background check for the other member, but only once jobDetail has loaded;
     * everyone else opens the safety center web page.
     */
    public void onSafetyClicked(View view) {
        if (UserSession.current().isSeeker()) {
            if (jobDetail != null) {
                AnalyticsTracker.getInstance().trackAction("Backgroundcheck");
                ReportNavigator reportNavigator = ((MessagingComponent) CareBaseApplication.instance.component)
                        .reportNavigator();
                Member.Profile profile = conversation.profile;
                ((ReportNavigatorImpl) reportNavigator).openBackgroundCheck(hostActivity, profile.memberId, profile,
                        jobDetail, "");
            }
        } else {
            AnalyticsTracker.getInstance().trackAction("Safety");
            WebViewActivity.start(this, CareBaseApplication.instance.getConfig().urls.safetyCenterUrl, R.string.safty_center,
                    false);
        }
    }

    /**
     * Keeps the draft per user and thread: non-empty text is saved and empty text removes the key.
     * For a member-only screen threadId is null, so the key ends with the text null.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (typingSent) {
            typingSent = false;
        }
        String message = messageInput.getOriginalText();
        String draftKey = UserSession.current().getUserKeyPrefix() + threadId;
        if (!message.isEmpty()) {
            SharedPreferences.Editor preferenceEditor = CareBaseApplication.instance.getPreferences().edit();
            preferenceEditor.putString(draftKey, message);
            preferenceEditor.apply();
        } else {
            CareBaseApplication.instance.getPreferences().edit().remove(draftKey).apply();
        }
    }

    /**
     * Offers an upgrade when the user can upgrade to pay, otherwise plan selection when allowed,
     * both with request code 1000 so onActivityResult reloads afterwards; if neither is allowed,
     * nothing happens.
     */
    public final void showPayOrUpgrade() {
        if (UserSession.current().canUpgradeToPay()) {
            String[] names = conversation.profile.displayName.split(" ");
            PaymentNavigator paymentNavigator = ((MessagingComponent) ((CareApplication) getApplication()).component)
                    .paymentNavigator();
            String firstName = names[0];
            String imageUrl = conversation.profile.imageUrl;
            ((PaymentNavigatorImpl) paymentNavigator).openUpgrade(this, 1000, firstName, imageUrl);
        } else if (UserSession.current().canSelectPlan()) {
            String[] names = conversation.profile.displayName.split(" ");
            String firstName = names[0];
            String imageUrl = conversation.profile.imageUrl;
            Intent intent = new Intent(this, ProviderSelectPlan.class);
            intent.putExtra("profileImgUrl", imageUrl);
            intent.putExtra("firstName", firstName);
            ProviderSelectPlan.start(this, 1000, intent);
        }
    }

    /**
     * Opens or closes the gallery below the input. If read storage is missing, the permission is
     * requested with code 3 and onRequestPermissionsResult calls back here once granted.
     */
    public final void showCameraRoll(View view) {
        if (checkStoragePermission()) {
            // A keyboard taller than 720 px gets a horizontal two-row grid; a shorter one gets a
            // single horizontal row, and when the keyboard was never measured the list height is
            // set to 720 px.
            if (keyboardHeight > 720) {
                thumbnailSize = 1;
            } else {
                if (keyboardHeight == 0) {
                    ViewGroup group = richMediaList;
                    if (group != null) {
                        group.getLayoutParams().height = 720;
                    }
                }
                thumbnailSize = 0;
            }
            if (richMediaList != null) {
                // The adapter is detached before the layout manager changes, and a new
                // GalleryAdapter is made each time, so its holders pick up the new thumbnailSize.
                richMediaList.setAdapter(null);
                if (thumbnailSize != 0) {
                    if (thumbnailSize == 1) {
                        gridLayoutManager = new GridLayoutManager(this, 2, 0, false);
                        richMediaList.removeOnScrollListener(richScrollListener);
                        richMediaList.removeOnScrollListener(mediaScrollListener);
                        richMediaList.addOnScrollListener(mediaScrollListener);
                        richMediaList.setLayoutManager(gridLayoutManager);
                        mediaLayoutManager = gridLayoutManager;
                    }
                } else {
                    richMediaLayoutManager = new LinearLayoutManager(this, 0, false);
                    richMediaList.removeOnScrollListener(mediaScrollListener);
                    richMediaList.removeOnScrollListener(richScrollListener);
                    richMediaList.addOnScrollListener(richScrollListener);
                    richMediaList.setLayoutManager(richMediaLayoutManager);
                    mediaLayoutManager = richMediaLayoutManager;
                }
                mediaAdapter = new GalleryAdapter();
                richMediaList.setAdapter(mediaAdapter);
            }
        }
        if (mediaAdapter == null && checkStoragePermission()) {
            mediaAdapter = new GalleryAdapter();
            richMediaList.setAdapter(mediaAdapter);
        }
        // The toggle only happens once an adapter exists, so the first call that only asks for
        // permission changes nothing on screen.
        if (mediaAdapter != null) {
            toggleCameraRoll(view);
        }
    }

    /**
     * For a blocked member, sending offers to unblock instead and passes true to
     * MessageThread.unblock. Otherwise the text is added locally as SENDING and handed to
     * MessageThread.send.
     */
    public void sendMessage(View view) {
        if (conversation.blocked) {
            CareAlertDialog dialog = UiHelpers.showConfirmDialog(getString(R.string.unblock_message_title),
                    getString(R.string.unblock_message_description, getDisplayName()), R.string.unblock,
                    app.care.common.R.string.cancel, this);
            dialog.positiveListener = new CareAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(@NonNull CareAlertDialog dialog, @NonNull CareAlertDialog.Button which) {
                    messageThread.unblock(conversation.profile.memberId, true);
                    dialog.dismiss();
                }
            };
            dialog.negativeListener = new CareAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(@NonNull CareAlertDialog dialog, @NonNull CareAlertDialog.Button which) {
                    dialog.dismiss();
                }
            };
            dialog.setCancelable(true);
        } else {
            // The original text, not the field's current display text, is what gets sent; the
            // input may show a collapsed view.
            String message = messageInput.getOriginalText();
            messageInput.setText("");
            typingSent = false;
            ConversationItem item = new ConversationItem(message, null, "outgoing", "", threadId,
                    ConversationItem.Status.SENDING, null);
            messageThread.stopTyping();
            conversation.messages.add(item);
            messageAdapter.itemCount++;
            // A tracked assistant card is removed when the user sends, so the new message index
            // moves down by one; e.g. 10 items with the card at 4: the add makes 11, the removal
            // makes 10, and the message sits at 9.
            int cardPosition = messageAdapter.cardPosition;
            if (cardPosition != -1) {
                conversation.messages.remove(cardPosition);
                messageAdapter.cardPosition = -1;
                messageAdapter.itemCount--;
                messageAdapter.notifyItemRemoved(cardPosition);
            }
            messageAdapter.notifyItemInserted(messageAdapter.itemCount - 1);
            messageAdapter.notifyItemChanged(messageAdapter.itemCount - 2);
            // Position is read after any card removal, so the index given to send matches the
            // item's final place.
            int position = messageAdapter.itemCount - 1;
            resultCode = 17000;
            pendingMessage = message;
            pendingStatus = MessageStatus.DELIVERED.id;
            messageInput.setOriginalText("");
            messageInput.setLastLineCharStartIndex(0);
            messageInput.setLastLineCharEndIndex(0);
            // The third argument is true unless this is a seeker-to-seeker thread.
            messageThread.send(message, position, !isSeekerMode());
            messageLayoutManager.scrollToPosition(messageAdapter.itemCount - 1);
            selectionPosition = 0;
            messageInput.setOriginalText("");
            messageInput.setLastLineCharStartIndex(0);
            messageInput.setLastLineCharEndIndex(0);
        }
    }

    /**
     * Static forwarders for helpers that hold the activity and need its private flows: the booking
     * card, gallery, camera, recorder, upgrade and call dialog.
     */
    public static void bindBookingCardFor(ConversationActivity activity, BookingCard card) {
        activity.bindBookingCard(card);
    }

    public static void showCameraRollFor(ConversationActivity activity, View view) {
        activity.showCameraRoll(view);
    }

    public static void launchCameraFor(ConversationActivity activity) {
        activity.launchCamera();
    }

    public static void recordVideoFor(ConversationActivity activity) {
        activity.recordVideo();
    }

    public static void showPayOrUpgradeFor(ConversationActivity activity) {
        activity.showPayOrUpgrade();
    }

    public static void showCallDialogFor(ConversationActivity activity, View view, String number) {
        activity.showCallDialog(number);
    }

    /**
     * Plain launch with no result; bookingModified and favorite default to false.
     */
    public static void start(Activity activity, String threadId, long jobId, boolean fromPush, double careMatch) {
        startWithOptions(activity, threadId, jobId, fromPush, careMatch, false, false);
    }

    public static void startWithOptions(Activity activity, String threadId, long jobId, boolean fromPush,
                                        double careMatch, boolean bookingModified, boolean favorite) {
        Intent intent = new Intent(activity, ConversationActivity.class);
        intent.putExtra("launched_from_push_notification", fromPush);
        intent.putExtra("ThreadId", threadId);
        intent.putExtra("JobId", jobId);
        intent.putExtra("CareMatch", careMatch);
        intent.putExtra("BookingModified", bookingModified);
        intent.putExtra("FavoriteStatus", favorite);
        activity.startActivity(intent);
    }

    /**
     * Opens a thread with text ready to send; REORDER_TO_FRONT brings an existing instance in the
     * task forward instead of stacking a new one.
     */
    public static void startWithMessage(Activity activity, String threadId, String message) {
        Intent intent = new Intent(activity, ConversationActivity.class);
        intent.putExtra("ThreadId", threadId);
        intent.putExtra("message_to_send", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /**
     * Opens a thread after a missed video call; onConversationLoaded then shows a dialog naming
     * the caller until the user taps OK.
     */
    public static void startForMissedCall(Activity activity, String threadId, String callerName, boolean missedCall) {
        Intent intent = new Intent(activity, ConversationActivity.class);
        intent.putExtra("ThreadId", threadId);
        intent.putExtra("CallerName", callerName);
        intent.putExtra("MissedVideoCall", missedCall);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /**
     * Same extras as startWithOptions, but the result goes to the fragment under the given request
     * code.
     */
    public static void startFromFragment(Fragment fragment, String threadId, long jobId, boolean fromPush,
                                         double careMatch, boolean bookingModified, boolean favorite, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ConversationActivity.class);
        intent.putExtra("launched_from_push_notification", fromPush);
        intent.putExtra("ThreadId", threadId);
        intent.putExtra("JobId", jobId);
        intent.putExtra("CareMatch", careMatch);
        intent.putExtra("BookingModified", bookingModified);
        intent.putExtra("FavoriteStatus", favorite);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * A true fromFirstDayCheckList stops onBackPressed from setting any result.
     */
    public static void startFromChecklist(Activity activity, String threadId, boolean fromPush,
                                          boolean fromFirstDayCheckList) {
        Intent intent = new Intent(activity, ConversationActivity.class);
        intent.putExtra("launched_from_push_notification", fromPush);
        intent.putExtra("ThreadId", threadId);
        intent.putExtra("JobId", 0);
        intent.putExtra("CareMatch", 0);
        intent.putExtra("BookingModified", false);
        intent.putExtra("isFromFirstDayCheckList", fromFirstDayCheckList);
        activity.startActivity(intent);
    }

    /**
     * Opens for a result; passing read as false may show the in-app rating prompt after the load.
     */
    public static void startForResult(Activity activity, int position, String threadId, boolean read, boolean favorite,
                                      long jobId, int allowableApplicants, int requestCode) {
        Intent intent = new Intent(activity, ConversationActivity.class);
        intent.putExtra("ThreadIdPosition", position);
        intent.putExtra("ThreadId", threadId);
        intent.putExtra("ThreadIdRead", read);
        intent.putExtra("FavoriteStatus", favorite);
        intent.putExtra("JobId", jobId);
        intent.putExtra("allowable_applicants", allowableApplicants);
        intent.putExtra("applicant_thread", allowableApplicants > 0);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForPosition(Activity activity, String threadId, int position, int requestCode) {
        Intent intent = new Intent(activity, ConversationActivity.class);
        intent.putExtra("ThreadId", threadId);
        intent.putExtra("ThreadIdPosition", position);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startFromFragmentForPosition(Fragment fragment, String threadId, int position, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ConversationActivity.class);
        intent.putExtra("ThreadId", threadId);
        intent.putExtra("ThreadIdPosition", position);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startFromFragmentForResult(BaseActivity context, Fragment fragment, int position, String threadId,
                                                  boolean read, boolean favorite, long jobId, int allowableApplicants,
                                                  int requestCode) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("ThreadIdPosition", position);
        intent.putExtra("ThreadId", threadId);
        intent.putExtra("ThreadIdRead", read);
        intent.putExtra("FavoriteStatus", favorite);
        intent.putExtra("JobId", jobId);
        intent.putExtra("allowable_applicants", allowableApplicants);
        intent.putExtra("applicant_thread", allowableApplicants > 0);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void collapseReplyFor(ConversationActivity activity, View view) {
        activity.collapseReply();
    }

    /**
     * True only for a seeker viewing another seeker; this turns off the options menu and changes
     * the flag passed to send.
     */
    public final boolean isSeekerMode() {
        ConversationState state = conversation;
        return state != null && state.profile.memberType.equals("SEEKER") && UserSession.current().isSeeker();
    }

    /**
     * Requests the camera permission with code 4 if needed and stops; otherwise it creates a .jpg
     * target and starts the capture app with request code 1, but only if some app handles the
     * intent.
     */
    public final void launchCamera() {
        if (checkCameraPermission(4)) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (intent.resolveActivity(getPackageManager()) != null) {
                File file = createMediaFile(0);
                // If no file could be created, nothing starts, and mediaFilePath has already been
                // cleared.
                if (file == null) {
                    return;
                }
                getApplicationContext().getPackageName();
                intent.putExtra("output", getMediaUri(file));
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Records up to 30 seconds into a new .mp4 with request code 2; the camera permission uses
     * code 5 so the grant continues into recording.
     */
    public final void recordVideo() {
        if (checkCameraPermission(5)) {
            File file = createMediaFile(1);
            if (file == null) {
                return;
            }
            Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
            intent.putExtra("output", getMediaUri(file));
            intent.putExtra("android.intent.extra.durationLimit", 30);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 2);
            }
        }
    }

    // Replaces each masked "xxx-xxx-xxxx" placeholder with the formatted number; incoming numbers become clickable.
    public final void linkifyPhoneNumbers(ConversationItem item, TextView textView) {
        // Each placeholder is matched with the number at the same index: the loop stops at the
        // first missing placeholder or once the numbers run out, and each search starts after the
        // text just inserted.
        String text = item.text;
        String[] numbers = item.phoneNumbers;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (numbers != null && numbers.length != 0) {
            int start = 0;
            int i = 0;
            do {
                int index = text.indexOf("xxx-xxx-xxxx", start);
                if (index < 0 || i >= numbers.length) {
                    return;
                }
                ForegroundColorSpan span = new ForegroundColorSpan(-16728669);
                boolean isNumber;
                try {
                    // A digits-only number is formatted as country code, space, then 3-3-4:
                    // "15551234567" becomes "1 555-123-4567", while a 10-digit number has no
                    // prefix, e.g. "555-123-4567".
                    Long.parseLong(numbers[i]);
                    isNumber = true;
                } catch (Exception e) {
                    e.toString();
                    isNumber = false;
                }
                if (isNumber) {
                    // The color covers at most 12 characters from the placeholder start, which is
                    // the placeholder's own length.
                    builder.setSpan(span, index, Math.min(12, numbers[i].length()) + index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    int countryCodeEnd = numbers[i].length() - 10;
                    int placeholderEnd = index + 12;
                    StringBuilder formatted = new StringBuilder().append(numbers[i].substring(0, countryCodeEnd))
                            .append(countryCodeEnd > 0 ? " " : "");
                    int areaCodeEnd = countryCodeEnd + 3;
                    formatted.append(numbers[i].substring(countryCodeEnd, areaCodeEnd)).append("-");
                    int exchangeEnd = countryCodeEnd + 6;
                    builder.replace(index, placeholderEnd, formatted.append(numbers[i].substring(areaCodeEnd, exchangeEnd))
                            .append("-").append(numbers[i].substring(exchangeEnd)).toString());
                    String number = numbers[i];
                    // Only numbers in incoming messages become tappable PhoneNumberSpans; outgoing
                    // ones are only colored.
                    if (item.kind.equals("incoming")) {
                        builder.setSpan(new PhoneNumberSpan(this, number), index,
                                Math.min(12, numbers[i].length()) + index, 33);
                    }
                    text = builder.toString();
                } else if (numbers.length == 1) {
                    text = text.substring(0, index) + numbers[i] + text.substring(index + 12);
                    builder = new SpannableStringBuilder(text);
                    builder.setSpan(span, index, numbers[i].length() + index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                textView.setText(builder);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // Highlight color 0 removes the tint when a link is tapped.
                textView.setHighlightColor(0);
                start = index + numbers[i].length();
                i++;
            } while (start > 0);
            return;
        }
        textView.setText(text);
    }

    /**
     * Makes the capture target: 0 gives a .jpg in the app's own Pictures folder, anything else an
     * .mp4 in the public Movies folder. The name starts with threadId_yyyyMMdd_HHmmss_, and
     * createTempFile adds a unique suffix.
     */
    public final File createMediaFile(int configId) {
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String prefix = threadId + "_" + timestamp + "_";
        File baseDirectory = configId == 0 ? getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        File result;
        try {
            result = File.createTempFile(prefix, configId == 0 ? ".jpg" : ".mp4", baseDirectory);
        } catch (Exception e) {
            mediaFilePath = null;
            return null;
        }
        mediaFilePath = result.getAbsolutePath();
        return result;
    }

    /**
     * The authority is the package name plus ".provider", so it must match a FileProvider declared
     * under that name.
     */
    public final Uri getMediaUri(File file) {
        return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
    }

    /**
     * Returns the first word for one- or two-word names and the full name otherwise, e.g. "A B"
     * gives "A" and "A B C" stays "A B C"; before the state loads it returns an empty string.
     */
    public final String getDisplayName() {
        ConversationState state = conversation;
        if (state == null) {
            return "";
        }
        String[] strings = state.profile.displayName.split(" ");
        return strings.length == 1 ? strings[0] : strings.length == 2 ? strings[0] : conversation.profile.displayName;
    }

    /**
     * Does nothing until jobDetail has loaded.
     */
    public final void showUpgradeDialog() {
        ProviderProfile detail = jobDetail;
        if (detail != null) {
            UiHelpers.showUpgradeDialog(detail, this, new UpgradeDialogListener(this));
        }
    }

    /**
     * Before API 23 permissions are granted at install, so this returns true. Otherwise a missing
     * permission is requested and false is returned, and the flow picks up again in
     * onRequestPermissionsResult under the given code.
     */
    public final boolean checkCameraPermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Uses fixed request code 3, which onRequestPermissionsResult maps back to showCameraRoll.
     */
    public final boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 3);
            return false;
        }
        return true;
    }

    public final boolean checkWriteStoragePermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Expands the input for typing: it hides the camera buttons and any open gallery and keeps the
     * cursor where it was. A second call while already expanded only resets the hint color.
     */
    public final void expandReply() {
        if (messageInput.length() == 0) {
            messageInput.setMetHintTextColor(greyTextColor);
        }
        if (replyMode) {
            return;
        }
        findViewById(R.id.reply_divider).setVisibility(View.VISIBLE);
        messageInput.setBackgroundColor(getResources().getColor(R.color.transparent));
        cameraButton.setVisibility(View.GONE);
        cameraRollButton.setVisibility(View.GONE);
        cameraRollButton.setEnabled(false);
        cameraButton.setEnabled(false);
        ViewGroup group = richMediaList;
        if (group != null && group.getVisibility() == View.VISIBLE) {
            cameraRollButton.setSelected(false);
            richMediaList.setVisibility(View.GONE);
        }
        replyMode = true;
        if (TextUtils.isEmpty(messageInput.getText().toString())) {
            sendButton.setVisibility(View.GONE);
        } else {
            sendButton.setImageResource(R.drawable.ic_care_chat_send);
        }
        messageInput.setSingleLine(false);
        messageInput.setCollapsedMode(false);
        messageInput.setCursorVisible(true);
        selectionPosition = messageInput.getSelectionEnd();
        messageInput.setSelection(selectionPosition);
    }

    /**
     * Returns the input to its compact state. The camera buttons become visible only when
     * cameraMode is 1 but are enabled either way; onPause and dispatchTouchEvent also call this.
     */
    public final void collapseReply() {
        if (messageInput.length() == 0) {
            messageInput.setMetHintTextColor(greyTextColor);
        }
        if (cameraMode == 1) {
            cameraButton.setVisibility(View.VISIBLE);
            cameraRollButton.setVisibility(View.VISIBLE);
            cameraRollButton.setEnabled(true);
            cameraButton.setEnabled(true);
        }
        cameraRollButton.setEnabled(true);
        cameraButton.setEnabled(true);
        findViewById(R.id.reply_divider).setVisibility(View.INVISIBLE);
        messageInput.setBackground(getResources().getDrawable(R.drawable.edit_box_bgc_light_gray_filled_rounded_rectangle));
        selectionPosition = messageInput.getSelectionEnd();
        replyMode = false;
        int lineCount = messageInput.getLineCount();
        // Gives the input the offsets of its last laid-out line before collapsing; e.g. "hello
        // world" wrapped after "hello " gives start 6 and end 11.
        if (messageInput.getLayout() != null && lineCount > 0) {
            Layout layout = messageInput.getLayout();
            int lastLine = lineCount - 1;
            int startOfLastLine = layout.getLineStart(lastLine);
            int endOfLastLine = messageInput.getLayout().getLineEnd(lastLine);
            messageInput.setLastLineCharStartIndex(startOfLastLine);
            messageInput.setLastLineCharEndIndex(endOfLastLine);
        }
        // Sends a synthetic back-key down event through the host activity's dispatch.
        hostActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        if (TextUtils.isEmpty(messageInput.getText().toString())) {
            sendButton.setVisibility(View.GONE);
        } else {
            messageInput.setSingleLine(true);
            sendButton.setVisibility(View.VISIBLE);
        }
        // Collapsed mode is used only when the text runs to more than one line.
        if (lineCount > 1) {
            messageInput.setCollapsedMode(true);
        }
        messageInput.setCursorVisible(false);
    }

    /**
     * With the state loaded, the media is sent at once; otherwise a DeferredSendTask runs on a new
     * thread. onConversationLoaded ends by calling notifyAll on this activity's monitor.
     */
    public final void sendOrQueueMedia(String mimeType, int type, String filePath, int recordId) {
        if (conversation != null) {
            sendMediaMessage(mimeType, type, filePath, recordId);
            return;
        }
        new Thread(new DeferredSendTask(this, mimeType, type, filePath, recordId)).start();
    }

    public void closeTeenNotice(View view) {
        findViewById(R.id.notice).setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger lifted anywhere outside both the input and the send button hides the keyboard
        // and collapses the input; the raw coordinates and global rects are both in screen pixels.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            Rect outRect = new Rect();
            Rect sendRect = new Rect();
            messageInput.getGlobalVisibleRect(outRect);
            sendButton.getGlobalVisibleRect(sendRect);
            if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())
                    && !sendRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
                collapseReply();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public String getScreenName() {
        return "Message";
    }

    public void handleMe(View view) {
    }

    @Override
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // The result is set before the gallery check, so it is recorded even when this press only
        // closes the gallery.
        if (!fromFirstDayCheckList && resultCode > 0) {
            Intent intent = new Intent();
            intent.putExtra("message", pendingMessage);
            intent.putExtra("position", threadPosition);
            intent.putExtra("favoriteChangedStatus", favoriteChanged);
            intent.putExtra("messageThreadId", threadId);
            intent.putExtra("lastMessageStatus", pendingStatus);
            setResult(RESULT_OK, intent);
        }
        ViewGroup group = richMediaList;
        // An open gallery takes the back press and closes, and the activity stays.
        if (group != null && group.getVisibility() == View.VISIBLE) {
            toggleCameraRoll(cameraRollButton);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter and the thread listener stops later thread callbacks from reaching
        // a destroyed screen.
        super.onDestroy();
        RecyclerView list = this.messageList;
        if (list != null) {
            list.setAdapter(null);
            messageAdapter = null;
        }
        MessageThread thread = messageThread;
        if (thread != null) {
            thread.setListener(null);
        }
        mediaLoader = null;
        // Unbinds only when logged in, because the logged-out path in onCreate returns before
        // binding.
        if (UserSession.current().isLoggedIn()) {
            unbindService(serviceConnection);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // If a picture is open in the viewer, it is faded to 0 alpha 100 ms after pausing; the
        // return animation in onActivityResult restores it.
        View source = this.animatingSource;
        if (source != null) {
            source.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View source = animatingSource;
                    if (source != null) {
                        source.setAlpha(0.0F);
                    }
                }
            }, 100L);
        }
        collapseReply();
        // The booking countdown stops while paused; onResume binds the card again, which starts a
        // new one.
        CountdownTimer countdown = bookingCountdown;
        if (countdown != null) {
            countdown.cancel();
        }
    }

    /**
     * Checks payment eligibility for the other member, then opens the payment screen from the
     * callback with result code 10010, as the menu's request payment path does for seekers.
     */
    public void onPayClicked(View view) {
        AnalyticsTracker.getInstance().trackAction("Pay");
        UiHelpers.checkPayEligibility(conversation.profile.memberId, defaultCareRequestGroup(),
                new PaymentEligibilityCallback() {
            @Override
            public void onResult(boolean allowed, Severity severity, String message) {
                EventLogger.logSendPaymentInitiated("MessageThread");
                String accountId = UserSession.current().getUserId();
                String imageUrl = conversation.profile.imageUrl;
                String fullName = UserSession.current().getFirstName() + " " + UserSession.current().getLastName();
                Member.Profile profile = conversation.profile;
                RequestPaymentActivity.startRequestPayment(ConversationActivity.this, accountId, imageUrl, fullName,
                        profile.displayName, profile.memberId, 10010);
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        ConversationState state = conversation;
        // Only SITTER profiles update the favorite icon from isFavorite.
        if (state != null && state.profile.memberType.equals("SITTER")) {
            menu.findItem(R.id.action_favorite).setIcon(isFavorite ? R.drawable.favorite_filled_new : R.drawable.not_favorite);
        }
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        // Binding the booking card again restarts the countdown that onPause cancelled.
        super.onResume();
        ConversationState state = conversation;
        if (state != null) {
            BookingCard card = state.bookingCard;
            if (card != null) {
                bindBookingCard(card);
            }
        }
        // Runs once, after the first layout with the input measured: the camera buttons are
        // resized to half the input's height and the saved draft is restored.
        if (inputHeight == 0) {
            messageInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    inputHeight = messageInput.getHeight();
                    messageInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // E.g. an input 100 px high gives 50 px buttons, each width scaled by its
                    // width-to-height ratio.
                    int buttonHeight = (int) (inputHeight * 0.5);
                    ViewGroup.LayoutParams lp = cameraRollButton.getLayoutParams();
                    int height = lp.height;
                    if (height != 0) {
                        float contentRatio = lp.width / height;
                        lp.height = buttonHeight;
                        lp.width = (int) (contentRatio * buttonHeight);
                    }
                    ViewGroup.LayoutParams cameraLp = cameraButton.getLayoutParams();
                    int cameraHeight = cameraLp.height;
                    if (cameraHeight != 0) {
                        float contentRatio = cameraLp.width / cameraHeight;
                        cameraLp.height = buttonHeight;
                        cameraLp.width = (int) (contentRatio * buttonHeight);
                    }
                    // Reads the draft saved by onStop under the same user prefix plus thread id
                    // key.
                    String draft = CareBaseApplication.instance.getPreferences()
                            .getString(UserSession.current().getUserKeyPrefix() + threadId, "");
                    if (!draft.isEmpty()) {
                        messageInput.setText(draft);
                        sendButton.setEnabled(true);
                        sendButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys match those read in onCreate's restore branch; the background check report is saved
        // only when loaded.
        outState.putString("ThreadId", threadId);
        outState.putBoolean("FavoriteStatus", isFavorite);
        outState.putInt("ThreadIdPosition", threadPosition);
        outState.putBoolean("isFromFirstDayCheckList", fromFirstDayCheckList);
        outState.putString("MEDIA_FILE_PATH", mediaFilePath);
        BgcReport report = this.bgcReport;
        if (report != null) {
            outState.putSerializable("bgc_report", report);
        }
        outState.putBoolean("MissedVideoCall", missedVideoCall);
        outState.putString("CallerName", callerName);
        outState.putParcelable("BookingConfirmation", bookingConfirmation);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        String screenName;
        // Screen tracking covers seekers and sitters only; other member types return without
        // tracking.
        if (UserSession.current().getMemberType().equals("SEEKER")) {
            screenName = "SeekerConversationDetail";
        } else {
            if (!UserSession.current().getMemberType().equals("SITTER")) {
                return;
            }
            screenName = "ProviderConversationDetail";
        }
        UiHelpers.trackScreen(screenName);
    }

    /**
     * Shows the gallery when hidden and hides it when shown; the selected state of the tapped view
     * follows, and the window is set to resize for the keyboard either way.
     */
    public void toggleCameraRoll(View view) {
        if (richMediaList.getVisibility() != View.GONE && richMediaList.getVisibility() != View.INVISIBLE) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            richMediaList.setVisibility(View.GONE);
            view.setSelected(false);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            richMediaList.setVisibility(View.VISIBLE);
            view.setSelected(true);
        }
    }

    /**
     * Lists the device's photos and videos for sending. The cursor comes from GalleryViewModel's
     * LiveData, observed with the activity as owner; one position at a time can be selected, which
     * shows its overlay and send button, and sending hands the row to queueMediaUpload.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageCallback {
        public Cursor cursor;
        public int count = 0;
        public int selectedPosition = -1;
        public GalleryViewModel viewModel;

        public GalleryAdapter() {
            viewModel = new ViewModelProvider(ownerActivity).get(GalleryViewModel.class);
            // Each new cursor replaces the old one and the whole list redraws.
            viewModel.galleryCursor.observe(ownerActivity, new Observer() {
                @Override
                public void onChanged(Object value) {
                    Cursor newCursor = (Cursor) value;
                    cursor = newCursor;
                    count = newCursor.getCount();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Column 2 holds the type, "1" meaning a photo; column 0 is the media id used for
            // thumbnails.
            cursor.moveToPosition(position);
            if (holder instanceof PhotoHolder) {
                PhotoHolder photoHolder = (PhotoHolder) holder;
                Bitmap icon = null;
                if (cursor.getString(2).equals("1")) {
                    // Thumbnails load through mediaLoader with this adapter as callback;
                    // imageReceived then redraws the row, which asks for the thumbnail again.
                    icon = mediaLoader.loadThumbnail(1, getContentResolver(), cursor.getInt(0), this, position);
                }
                photoHolder.thumbnail.setImageBitmap(icon);
                // Binding hides the overlay and send button, so a redraw clears any selection
                // visuals; the position tag drives the click handlers.
                photoHolder.overlay.setVisibility(View.GONE);
                photoHolder.imageSend.setVisibility(View.GONE);
                photoHolder.title.setVisibility(View.GONE);
                photoHolder.thumbnail.setTag(Integer.valueOf(position));
                photoHolder.imageSend.setTag(Integer.valueOf(position));
            } else {
                VideoHolder videoHolder = (VideoHolder) holder;
                Bitmap icon = mediaLoader.loadThumbnail(2, getContentResolver(), cursor.getInt(0), this, position);
                videoHolder.thumbnail.setAlpha(1.0F);
                videoHolder.thumbnail.setImageBitmap(icon);
                // The duration label text comes from the view model's titles map, keyed by the
                // video's media id.
                videoHolder.duration.setText(viewModel.titles.get(Integer.valueOf(cursor.getInt(0))));
                videoHolder.title.setVisibility(View.GONE);
                videoHolder.overlay.setVisibility(View.GONE);
                videoHolder.imageSend.setVisibility(View.GONE);
                videoHolder.videoView.stopPlayback();
                videoHolder.videoView.setVisibility(View.GONE);
                videoHolder.thumbnail.setTag(Integer.valueOf(position));
                videoHolder.imageSend.setTag(Integer.valueOf(position));
            }
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // Layout ids double as view types, so onCreateViewHolder can inflate the view type
            // directly.
            cursor.moveToPosition(position);
            if (cursor.getString(2).equals("1")) {
                return R.layout.photo_item_one_column;
            }
            return R.layout.video_item;
        }

        @Override
        public void imageReceived(final int position, Bitmap image) {
            // Callbacks may come off the main thread, so the redraw is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            if (viewType == R.layout.photo_item_one_column) {
                return new PhotoHolder(v);
            }
            if (viewType == R.layout.video_item) {
                return new VideoHolder(v);
            }
            return new PhotoHolder(v);
        }

        @Override
        public void onError(int position, int error) {
        }

        public class PhotoHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public View overlay;
            public View imageSend;
            public TextView title;

            public PhotoHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.thumbnail);
                overlay = itemView.findViewById(R.id.overlay);
                imageSend = itemView.findViewById(R.id.imagesend);
                title = itemView.findViewById(R.id.title);
                ViewGroup.LayoutParams lp = imageSend.getLayoutParams();
                // Send button size follows the gallery mode chosen in showCameraRoll: small for
                // the grid, big for the single row.
                if (thumbnailSize == 1) {
                    lp.width = getResources().getDimensionPixelSize(R.dimen.dp_small_size);
                    lp.height = getResources().getDimensionPixelSize(R.dimen.dp_small_size);
                } else {
                    lp.width = getResources().getDimensionPixelSize(R.dimen.dp_big_size);
                    lp.height = getResources().getDimensionPixelSize(R.dimen.dp_big_size);
                }
                imageSend.setLayoutParams(lp);
                overlay.setEnabled(false);
                overlay.setClickable(false);
                thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (Integer) v.getTag();
                        int previous = selectedPosition;
                        // Redraws the previously selected row so its overlay clears, then marks
                        // this one selected.
                        if (previous >= 0 && previous != position) {
                            notifyItemChanged(previous);
                        }
                        selectedPosition = position;
                        overlay.setVisibility(View.VISIBLE);
                        imageSend.setVisibility(View.VISIBLE);
                        title.setVisibility(View.GONE);
                        int firstPosition = mediaLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastPosition = mediaLayoutManager.findLastCompletelyVisibleItemPosition();
                        // Scrolls only when the tapped item is not fully visible, i.e. after the
                        // last or before the first fully visible position.
                        if (firstPosition != position && lastPosition < position
                                || firstPosition != position && position < firstPosition) {
                            mediaLayoutManager.scrollToPosition(position);
                        }
                    }
                });
                imageSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (Integer) v.getTag();
                        // Clears the selection, moves the cursor to the tapped row so
                        // queueMediaUpload reads it, then closes the gallery.
                        selectedPosition = -1;
                        notifyItemChanged(position);
                        cursor.moveToPosition(position);
                        queueMediaUpload(ConversationActivity.this, cursor);
                        toggleCameraRoll(cameraRollButton);
                    }
                });
            }
        }

        public class VideoHolder extends RecyclerView.ViewHolder {
            public VideoView videoView;
            public ImageView thumbnail;
            public View overlay;
            public ImageView imageSend;
            public CustomTextView title;
            public CustomTextView duration;

            public VideoHolder(View itemView) {
                super(itemView);
                videoView = itemView.findViewById(R.id.video_view);
                thumbnail = itemView.findViewById(R.id.thumbnail);
                overlay = itemView.findViewById(R.id.overlay);
                imageSend = itemView.findViewById(R.id.imagesend);
                title = itemView.findViewById(R.id.title);
                duration = itemView.findViewById(R.id.duration);
                title.setVisibility(View.GONE);
                overlay.setClickable(false);
                overlay.setEnabled(false);
                ViewGroup.LayoutParams lp = imageSend.getLayoutParams();
                if (thumbnailSize == 1) {
                    lp.width = getResources().getDimensionPixelSize(R.dimen.dp_small_size);
                    lp.height = getResources().getDimensionPixelSize(R.dimen.dp_small_size);
                    duration.setTextAppearance(R.style.pl_header_10_light);
                    title.setTextAppearance(R.style.pl_header_10_light);
                } else {
                    lp.width = getResources().getDimensionPixelSize(R.dimen.dp_big_size);
                    lp.height = getResources().getDimensionPixelSize(R.dimen.dp_big_size);
                    title.setTextAppearance(R.style.pl_header_6_normal);
                }
                imageSend.setLayoutParams(lp);
                // Preview playback is muted.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setVolume(0.0F, 0.0F);
                    }
                });
                thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (Integer) v.getTag();
                        cursor.moveToPosition(position);
                        int previous = selectedPosition;
                        if (previous >= 0 && previous != position) {
                            notifyItemChanged(previous);
                        }
                        selectedPosition = position;
                        // Videos the view model allows start a preview after a 10 ms delay; others
                        // get the not-allowed icon and a "<limit> max upload" label from
                        // MAX_UPLOAD_SIZE.
                        if (viewModel.isUploadAllowed(cursor.getInt(0))) {
                            thumbnail.setAlpha(0.0F);
                            videoView.setVisibility(View.VISIBLE);
                            videoView.setVideoPath(cursor.getString(1));
                            videoView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    videoView.start();
                                }
                            }, 10L);
                            imageSend.setImageResource(R.drawable.ic_imagesend);
                        } else {
                            imageSend.setImageResource(R.drawable.upload_not_allowed);
                            title.setVisibility(View.VISIBLE);
                            title.setText(new StringBuilder().append(GalleryViewModel.MAX_UPLOAD_SIZE)
                                    .append(" max upload").toString());
                        }
                        overlay.setVisibility(View.VISIBLE);
                        imageSend.setVisibility(View.VISIBLE);
                        int firstPosition = mediaLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastPosition = mediaLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (firstPosition != position && lastPosition < position
                                || firstPosition != position && position < firstPosition) {
                            mediaLayoutManager.scrollToPosition(position);
                        }
                    }
                });
                imageSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (Integer) v.getTag();
                        cursor.moveToPosition(position);
                        selectedPosition = -1;
                        notifyItemChanged(position);
                        // A disallowed video is only deselected; nothing is uploaded.
                        if (!viewModel.isUploadAllowed(cursor.getInt(0))) {
                            return;
                        }
                        videoView.stopPlayback();
                        // The cursor is moved to this row again just before queueMediaUpload reads
                        // from it.
                        cursor.moveToPosition(position);
                        queueMediaUpload(ConversationActivity.this, cursor);
                        toggleCameraRoll(cameraRollButton);
                    }
                });
            }
        }
    }

    /**
     * Binds the conversation's items to the message list and receives every thread event.
     * itemCount is kept apart from messages.size() and must be changed in step with every local
     * add or removal, because getItemCount returns it.
     */
    public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements MessageThread.Listener, ImageCallback, FileUploadService.UploadListener {
        public int itemCount = 0;
        public String otherName = "";
        public int dotRadius;
        /**
         * Position of a card whose first item is an AydaCard, or -1; onBindViewHolder records it,
         * and sendMessage and onItemRangeInserted remove that item.
         */
        public int cardPosition;
        public View.OnClickListener avatarClickListener;
        public View.OnClickListener jobClickListener;
        public float textLineHeight;
        public PointF centerPoint;

        public MessageAdapter() {
            new Hashtable<>();
            dotRadius = 0;
            cardPosition = -1;
            avatarClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // SITTER profiles open the provider profile; otherwise only providers open the
                    // seeker profile, and other users get nothing.
                    if (conversation.profile.memberType.equals("SITTER")) {
                        ProfileNavigator navigator = ((CareApplication) getApplication()).component.profileNavigator();
                        Member.Profile profile = conversation.profile;
                        navigator.openProviderProfile(hostActivity, (int) profile.memberId, profile.underAge,
                                profile.serviceId);
                    } else if (UserSession.current().isProvider()) {
                        ProfileNavigator navigator = ((CareApplication) getApplication()).component.profileNavigator();
                        navigator.openSeekerProfile(hostActivity, conversation.profile.memberId);
                    }
                }
            };
            jobClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JobCardMessage jobCard = (JobCardMessage) v.getTag();
                    conversation.profile.memberType.equals("SMB_MEMBER");
                    // Providers on the new job flow open the hybrid job details with code 10009;
                    // everyone else opens the job detail through the job navigator.
                    if (UserSession.current().isNewJobFlow() && UserSession.current().isProvider()) {
                        long jobId = jobCard.getJobId();
                        JobDetailsHybrid2Activity.start(ConversationActivity.this, jobId, 10009, true);
                    } else {
                        JobNavigator navigator = ((MessagingComponent) ((CareApplication) getApplication()).component)
                                .jobNavigator();
                        long jobId = jobCard.getJobId();
                        ((JobNavigatorImpl) navigator).openJobDetail(ConversationActivity.this, jobId);
                    }
                    if (UserSession.current().isSeeker()) {
                        UiHelpers.trackEvent("Message Threads", "My Job");
                    }
                }
            };
            float itemHeight = getResources().getDimensionPixelSize(R.dimen.dp_big_size);
            float centerX = itemHeight / 2.0F;
            // E.g. a 100 px size gives textLineHeight 24 px; this and centerPoint size and place
            // the online indicator in JobAndProfileHolder.
            textLineHeight = itemHeight / 5.0F + 4.0F;
            centerPoint = x2.a.b.b.a.pointOnCircle(centerX, 40.0F, new PointF(centerX, centerX));
            // A member-only screen has no thread to load, so the spinner stays hidden; otherwise
            // the spinner shows and a reload starts.
            if (threadId != null) {
                progressView.setVisibility(View.VISIBLE);
                Animation rotation = AnimationUtils.loadAnimation(ConversationActivity.this,
                        app.care.core.R.anim.progress_bar_rotation);
                progressView.startAnimation(rotation);
                reloadMessages();
            } else {
                progressView.setVisibility(View.GONE);
            }
            MessageThread thread = messageThread;
            if (thread != null) {
                // Registering as listener lets every later thread event come back into this
                // adapter.
                thread.setListener(this);
            }
            TextPaint dotPaint = new TextPaint();
            dotPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.header_four_text_size));
            Paint.FontMetricsInt metrics = dotPaint.getFontMetricsInt();
            dotRadius = metrics.descent - metrics.top;
        }

        /**
         * Shows the time only on items marked showTime. The text falls back in order: "Now" when
         * there is no timestamp, then the HTML form, then the plain text, then "less than 1 minute
         * ago".
         */
        public final void bindTimestamp(ConversationItem item, TextView ageView) {
            if (item.showTime) {
                ageView.setVisibility(View.VISIBLE);
                ageView.setText(item.timestamp == null ? "Now"
                        : !TextUtils.isEmpty(item.timeHtml) ? HtmlCompat.fromHtml(item.timeHtml, 0)
                        : !TextUtils.isEmpty(item.timeText) ? item.timeText : "less than 1 minute ago");
            } else {
                ageView.setVisibility(View.GONE);
            }
        }

        /**
         * Loads the provider profile for the other member's service category. On success it stores
         * jobDetail, shows the booking confirmation toast once when ShowBookingToast is set (then
         * clears that extra), and rebuilds the menu so the review item can appear.
         */
        public final void loadJobDetails() {
            Member.Profile profile = conversation.profile;
            UiHelpers.loadProviderProfile(profile.memberId, ServiceCategory.fromKey(profile.serviceId),
                    backgroundCareRequestGroup(), false, new ProfileLoadCallback() {
                @Override
                public void onResult(ProviderProfile result, Severity severity, String message) {
                    if (severity == Severity.OK) {
                        jobDetail = result;
                        if (getIntent().getBooleanExtra("ShowBookingToast", false)) {
                            CareToast toast = CareToast.create(ConversationActivity.this);
                            toast.setText(getResources().getString(R.string.booking_confirmation_toast_message,
                                    jobDetail.firstName));
                            toast.setLongDuration();
                            toast.show();
                            getIntent().putExtra("ShowBookingToast", false);
                        }
                        invalidateOptionsMenu();
                    }
                }
            });
        }

        public void reloadMessages() {
            messageThread.reload();
        }

        /**
         * Records the image's real size on the holder, then shows a status on the last row only:
         * "Sending" while uploadProgress holds 1 or 3, otherwise "Delivered", which includes media
         * with no entry.
         */
        public final void bindDeliveryStatus(Bitmap image, int position, int lastIndex, ConversationItem item,
                                             PictureMessageHolder holder) {
            if (image != null) {
                holder.imageHeight = image.getHeight();
                holder.imageWidth = image.getWidth();
            }
            int progress;
            if (uploadProgress.containsKey(item.mediaId)) {
                progress = uploadProgress.get(item.mediaId).intValue();
            } else {
                progress = 0;
            }
            if (position == lastIndex) {
                if (progress != 1 && progress != 3) {
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusView.setText("Delivered");
                    holder.statusIcon.setImageResource(R.drawable.msg_delivered);
                } else {
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusView.setText("Sending");
                    holder.statusIcon.setImageResource(R.drawable.ic_message_sending);
                }
            }
        }

        @Override
        public void updateVideoCallButton() {
            findViewById(R.id.video_call).setVisibility(
                    conversation.status.videoCallAccess == AccessStatus.AccessLevel.ALLOW ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            logDebug(ConversationActivity.this, "item range removed = " + start + "  count = " + count);
            // itemCount is synced to the list before notifying so the RecyclerView sees a matching
            // count.
            itemCount = conversation.messages.size();
            notifyItemRangeRemoved(start, count);
            refreshRange(count);
        }

        @Override
        public void onLoadFailed(Severity severity, String errorMessage) {
            UiHelpers.showErrorDialog(getString(R.string.load_failed),
                    getString(R.string.loading_message_conversation_failed),
                    ConversationActivity.this).dismissListener = new CareAlertDialog.OnDismissListener() {
                @Override
                public void onDismissed(@NonNull CareAlertDialog dialog) {
                    finish();
                }
            };
        }

        /**
         * Picks a layout id as view type, checking in order: typing rows, local media (photo for
         * type 1, else video), introduction, pay to customize, then items with text or a card.
         * Items with neither get the empty sizezero layout.
         */
        @Override
        public int getItemViewType(int position) {
            MessageCard.Type carechat = MessageCard.Type.CARECHAT;
            ConversationItem item = conversation.messages.get(position);
            if (item.kind.equals("typing")) {
                return R.layout.typing_notification_list_item;
            }
            if (item.mediaId != null) {
                if (item.mediaType == 1) {
                    return R.layout.mypicturemessage;
                }
                return R.layout.myvideomessage;
            }
            if (item.kind.equals("introduction")) {
                return R.layout.aydaintroduction;
            }
            if (item.kind.equals("payToCustomize")) {
                return R.layout.pay_to_customize;
            }
            String text = item.text;
            if (text != null && text.length() > 0 || item.card != null) {
                MessageCard card = item.card;
                // Non-CARECHAT cards and system messages go here; a system message without a card
                // uses the system layout.
                if (card != null && card.type != carechat || item.systemMessage) {
                    if (item.card == null && item.systemMessage) {
                        return R.layout.system_message_layout;
                    }
                    MessageCard itemCard = item.card;
                    int viewType;
                    if (itemCard != null) {
                        if (itemCard.type == MessageCard.Type.CAREASSISTANT) {
                            viewType = app.care.core.R.layout.ca;
                        } else {
                            viewType = 0;
                        }
                        if (viewType != 0) {
                            return viewType;
                        }
                        int ordinal = item.card.type.ordinal();
                        if (ordinal == 1) {
                            viewType = 911;
                            return viewType;
                        }
                        if (ordinal == 5) {
                            return R.layout.care_chat_card_layout;
                        }
                        if (ordinal == 7) {
                            // Picking this view type also shows the reply area when the secondary
                            // access is ALLOW.
                            if (conversation.status.secondary == AccessStatus.AccessLevel.ALLOW) {
                                replyLayout.setVisibility(View.VISIBLE);
                            }
                            return R.layout.jobandprofile;
                        }
                        if (ordinal == 8) {
                            return item.kind.equals("outgoing") ? R.layout.jobattachment_outgoing
                                    : R.layout.jobattachment_incoming;
                        }
                        if (ordinal == 9) {
                            MessageCard pictureCard = item.card;
                            if (pictureCard instanceof PictureCard) {
                                // Picture cards choose between picture and video layouts by
                                // portrait flag and between sent and received by isReceivedMedia.
                                return ((PictureCard) pictureCard).portrait
                                        ? item.isReceivedMedia ? R.layout.received_picturemessage : R.layout.mypicturemessage
                                        : item.isReceivedMedia ? R.layout.received_videomessage : R.layout.myvideomessage;
                            }
                            return R.layout.care_chat_card_layout;
                        }
                    }
                    viewType = R.layout.system_message_layout;
                    return viewType;
                }
                MessageCard itemCard = item.card;
                // A CARECHAT card with empty text is shown as a nudge banner.
                if (itemCard != null && itemCard.type == carechat && item.text.length() == 0) {
                    return R.layout.carechatnudge;
                }
                if (item.kind.equals("incoming")) {
                    return R.layout.received_message_layout;
                }
                return R.layout.mymessage_layout;
            }
            return R.layout.sizezero;
        }

        @Override
        public void onSendFailed(String message, String error) {
            // The failed text goes back into the input, and the result code turns negative so
            // onBackPressed reports nothing.
            UiHelpers.showErrorDialog("Failed to Send Message", error, hostActivity);
            messageInput.setText(message);
            resultCode = -1;
            pendingMessage = null;
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            itemCount = conversation.messages.size();
            notifyItemRangeChanged(start, count);
            refreshRange(count);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            AppLogger.debug("ConversationActivity onBindViewHolder: ConversationItems Size: "
                    + conversation.messages.size() + ", Position:" + position);
            // Only the newest row shows delivery or seen status.
            final int lastIndex = conversation.messages.size() - 1;
            if (holder instanceof TypingHolder) {
                TypingHolder typingHolder = (TypingHolder) holder;
                // Typing rows show the other member's avatar, or the default bitmap made from
                // their name when the URL is empty or "null".
                String imageUrl = conversation.profile.imageUrl;
                typingHolder.avatar.setOnClickListener(this.avatarClickListener);
                if (imageUrl != null && !imageUrl.equals("") && !imageUrl.equalsIgnoreCase("null")) {
                    typingHolder.avatar.setDefaultProfileBitmap(conversation.profile.displayName);
                    y2.x.l.loadImage(ConversationActivity.this, imageUrl, typingHolder.avatar);
                } else {
                    y2.x.l.clearImage(ConversationActivity.this, typingHolder.avatar);
                    typingHolder.avatar.setDefaultProfileBitmap(conversation.profile.displayName);
                }
                typingHolder.typingIndicator.setVisibility(View.VISIBLE);
                typingHolder.typingIndicator.start2();
                return;
            }
            final ConversationItem item = conversation.messages.get(position);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // showTopSpace rows get incomingMargin on top, all others outgoingMargin.
            lp.topMargin = item.showTopSpace ? incomingMargin : outgoingMargin;
            holder.itemView.setLayoutParams(lp);
            if (holder instanceof BaseMessageHolder) {
                BaseMessageHolder baseHolder = (BaseMessageHolder) holder;
                String imageUrl;
                String name;
                if (item.kind.equals("incoming")) {
                    imageUrl = conversation.profile.imageUrl;
                    baseHolder.avatar.setOnClickListener(this.avatarClickListener);
                    name = conversation.profile.displayName;
                } else {
                    imageUrl = UserSession.current().getUserId();
                    name = UserSession.current().getDisplayName();
                }
                // Hidden avatars are set INVISIBLE rather than GONE, so the row keeps the same
                // indent.
                if (item.showAvatar && baseHolder.avatar != null) {
                    baseHolder.avatar.setVisibility(View.VISIBLE);
                    if (imageUrl != null && !imageUrl.equals("") && !imageUrl.equalsIgnoreCase("null")) {
                        y2.x.l.loadImage(ConversationActivity.this, imageUrl, baseHolder.avatar);
                    } else {
                        y2.x.l.clearImage(ConversationActivity.this, baseHolder.avatar);
                        baseHolder.avatar.setDefaultProfileBitmap(name);
                    }
                } else {
                    ImageView avatar = baseHolder.avatar;
                    if (avatar != null) {
                        avatar.setVisibility(View.INVISIBLE);
                    }
                }
                bindTimestamp(item, baseHolder.ageView);
                if (baseHolder.statusView != null && baseHolder.statusIcon != null) {
                    // Only the last outgoing row shows status: "Delivered" until seenAt is set,
                    // then "Seen " plus that value.
                    if (position == lastIndex && !item.kind.equals("incoming")) {
                        View statusContainer = baseHolder.statusContainer;
                        if (statusContainer != null) {
                            statusContainer.setVisibility(View.VISIBLE);
                        }
                        if (item.seenAt == null) {
                            baseHolder.statusView.setText("Delivered");
                            baseHolder.statusIcon.setImageResource(R.drawable.msg_delivered);
                        } else {
                            baseHolder.statusView.setText("Seen " + item.seenAt);
                            baseHolder.statusIcon.setImageResource(R.drawable.msg_seen);
                        }
                    } else {
                        View statusContainer = baseHolder.statusContainer;
                        if (statusContainer != null) {
                            statusContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }
            boolean isPicture = holder instanceof PictureMessageHolder;
            if (isPicture) {
                final PictureMessageHolder pictureHolder = (PictureMessageHolder) holder;
                PictureCard pictureCard = (PictureCard) item.card;
                // Size comes from the card, or 0 for local media until the bitmap arrives;
                // bindPictureSize needs a height above the width to choose the vertical view.
                if (pictureCard == null) {
                    pictureHolder.imageHeight = 0;
                    pictureHolder.imageWidth = 0;
                } else {
                    pictureHolder.imageHeight = pictureCard.height;
                    pictureHolder.imageWidth = pictureCard.width;
                }
                // Direction 0 is used for outgoing pictures, which also hide the avatar, and 1 for
                // incoming ones.
                if (item.kind.equals("outgoing")) {
                    pictureHolder.verticalThumb.setDirection(0);
                    pictureHolder.thumbnailView.setDirection(0);
                    pictureHolder.avatar.setVisibility(View.GONE);
                } else {
                    pictureHolder.verticalThumb.setDirection(1);
                    pictureHolder.thumbnailView.setDirection(1);
                }
                pictureHolder.verticalThumb.setTag(Integer.valueOf(position));
                pictureHolder.thumbnailView.setTag(Integer.valueOf(position));
                pictureHolder.shareButton.setTag(Integer.valueOf(position));
                pictureHolder.statusView.setVisibility(View.GONE);
                pictureHolder.statusIcon.setVisibility(View.GONE);
                String mediaId = item.mediaId;
                if (mediaId != null) {
                    // Local photos load from their file path; local videos with record id -1
                    // (camera recordings) take a thumbnail from the file, others from the media
                    // store by record id.
                    if (item.mediaType == 1) {
                        y2.x.l.loadBitmap(ConversationActivity.this, mediaId, new ImageCallback() {
                            @Override
                            public void imageReceived(int index, Bitmap image) {
                                bindDeliveryStatus(image, position, lastIndex, item, pictureHolder);
                                bindPictureSize(image, pictureHolder);
                            }

                            @Override
                            public void onError(int index, int error) {
                            }
                        });
                    } else {
                        Bitmap picture;
                        if (item.mediaRecordId == -1) {
                            picture = mediaLoader.loadVideoThumbnail(mediaId, this, position);
                            if (picture != null) {
                                bindDeliveryStatus(picture, position, lastIndex, item, pictureHolder);
                                bindPictureSize(picture, pictureHolder);
                            }
                        } else {
                            picture = mediaLoader.loadThumbnail(2, getContentResolver(), item.mediaRecordId, this, position);
                            if (picture != null) {
                                bindDeliveryStatus(picture, position, lastIndex, item, pictureHolder);
                                bindPictureSize(picture, pictureHolder);
                            }
                        }
                    }
                } else {
                    // Remote pictures load from the card's thumbnail URL and only set the size,
                    // with no delivery status.
                    y2.x.l.loadBitmap(ConversationActivity.this, pictureCard.getThumbnailUrl(), new ImageCallback() {
                        @Override
                        public void imageReceived(int index, Bitmap image) {
                            bindPictureSize(image, pictureHolder);
                        }

                        @Override
                        public void onError(int index, int error) {
                        }
                    });
                }
            }
            if (holder instanceof VideoMessageHolder) {
                VideoMessageHolder videoHolder = (VideoMessageHolder) holder;
                PictureCard videoCard = (PictureCard) item.card;
                // Play is enabled when there is a local file or the card carries a video URL.
                if (item.mediaId == null && (videoCard == null || videoCard.videoUrl == null)) {
                    videoHolder.playButton.setEnabled(false);
                } else {
                    videoHolder.playButton.setEnabled(true);
                }
                String mediaId = item.mediaId;
                int progress;
                if (mediaId != null && uploadProgress.containsKey(mediaId)) {
                    progress = uploadProgress.get(item.mediaId).intValue();
                } else {
                    progress = 0;
                }
                // Finished or unknown uploads show "Delivered" on the last row only; uploads at 1
                // or 3 show a progress bar instead.
                if (progress != 1 && progress != 3) {
                    if (position == this.itemCount - 1) {
                        videoHolder.progressBar.setVisibility(View.GONE);
                        videoHolder.statusView.setVisibility(View.VISIBLE);
                        videoHolder.statusIcon.setVisibility(View.VISIBLE);
                        videoHolder.statusView.setText("Delivered");
                        videoHolder.statusIcon.setImageResource(R.drawable.msg_delivered);
                    } else {
                        videoHolder.statusView.setVisibility(View.GONE);
                        videoHolder.statusIcon.setVisibility(View.GONE);
                        videoHolder.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    videoHolder.statusView.setText("Sending");
                    videoHolder.statusIcon.setImageResource(R.drawable.ic_message_sending);
                    videoHolder.statusView.setVisibility(View.GONE);
                    videoHolder.statusIcon.setVisibility(View.GONE);
                    videoHolder.progressBar.setVisibility(View.VISIBLE);
                    videoHolder.progressBar.setProgress(item.uploadProgress);
                    FileUploadService service = uploadService;
                    // The bar is given to the upload service under this row position through a
                    // weak reference, so the service can update progress without keeping the view
                    // alive.
                    WeakReference reference = new WeakReference<>(videoHolder.progressBar);
                    if (service != null) {
                        service.progressViews.put(position, reference);
                    }
                }
                videoHolder.playButton.setTag(Integer.valueOf(position));
            }
            // Picture and video rows (video holders are picture holders) are fully bound at this
            // point.
            if (isPicture) {
                return;
            }
            JobCard jobCard = null;
            if (holder instanceof TextMessageHolder) {
                TextMessageHolder textHolder = (TextMessageHolder) holder;
                bindText:
                {
                    // Messages with masked numbers are linkified; the others fall through to the
                    // booking check below.
                    if (item.phoneNumbers != null && item.text.contains("xxx-xxx-xxxx")) {
                        item.kind.equals("incoming");
                        linkifyPhoneNumbers(item, textHolder.messageView);
                    } else {
                        // When the screen opened from a booking confirmation, or the message is a
                        // LIGHT_BOOKING, the bubble is pinned to the parent's start for incoming
                        // or end for outgoing. The confirmation is then cleared, so only the first
                        // such row bound afterwards gets this from the confirmation.
                        if (bookingConfirmation == null) {
                            String messageType = item.messageType;
                            if (messageType == null || !messageType.equalsIgnoreCase("LIGHT_BOOKING")) {
                                textHolder.messageView.setText(item.text);
                                break bindText;
                            }
                        }
                        ConstraintLayout.LayoutParams layoutParams =
                                (ConstraintLayout.LayoutParams) textHolder.messageContainer.getLayoutParams();
                        if (item.kind.equals("incoming")) {
                            layoutParams.startToStart = R.id.parent;
                        } else {
                            layoutParams.endToEnd = R.id.parent;
                        }
                        textHolder.messageContainer.setLayoutParams(layoutParams);
                        textHolder.messageView.setText(item.text);
                        bookingConfirmation = null;
                    }
                }
                textHolder.messageView.setTag(Integer.valueOf(position));
                // Card-less bubbles use a "top" background on rows that show a time and the plain
                // one otherwise, split by sent or received.
                if (conversation.messages.get(position).card == null) {
                    if (textHolder.isMine) {
                        if (conversation.messages.get(position).showTime) {
                            textHolder.messageView.setBackgroundResource(R.drawable.mytop_message_bg);
                        } else {
                            textHolder.messageView.setBackgroundResource(R.drawable.mymessage_bg);
                        }
                    } else if (conversation.messages.get(position).showTime) {
                        textHolder.messageView.setBackgroundResource(R.drawable.mytop_receivedmessage_bg);
                    } else {
                        textHolder.messageView.setBackgroundResource(R.drawable.receivedmessage_bg);
                    }
                }
                // A seeker's own bubble in a thread with new messages whose first item is incoming
                // marks the seeker as replied; the provider check below mirrors it with the
                // directions swapped.
                if (UserSession.current().isSeeker() && textHolder.isMine) {
                    ConversationState state = conversation;
                    if (state.hasNewMessage && state.messages.get(0).kind.equals("incoming")) {
                        ReplyTracker.get().setSeekerReplied(true);
                    }
                }
                if (UserSession.current().isProvider() && !textHolder.isMine) {
                    ConversationState state = conversation;
                    if (state.hasNewMessage && state.messages.get(0).kind.equals("outgoing")) {
                        ReplyTracker.get().setProviderReplied(true);
                    }
                }
            } else if (holder instanceof SystemMessageHolder) {
                SystemMessageHolder systemHolder = (SystemMessageHolder) holder;
                ViewGroup.MarginLayoutParams layoutParams =
                        (RecyclerView.LayoutParams) systemHolder.itemView2.getLayoutParams();
                // System message rows are collapsed to zero height with no margins, so they take
                // no space in the list.
                layoutParams.height = 0;
                layoutParams.setMargins(0, 0, 0, 0);
                systemHolder.itemView2.setLayoutParams(layoutParams);
            } else if (holder instanceof CarechatNudgeHolder) {
                CarechatNudgeHolder nudge = (CarechatNudgeHolder) holder;
                BannerCard card = (BannerCard) item.card;
                Banner primary;
                // Title, action and subtitle each show only when the banner supplies them; the
                // action's tag carries the banner's actionTag.
                if (card != null && (primary = card.primary) != null && primary.text != null) {
                    nudge.titleView.setVisibility(View.VISIBLE);
                    nudge.titleView.setText(card.primary.text);
                    nudge.titleView.setTextAppearance(card.primary.style);
                } else {
                    nudge.titleView.setVisibility(View.GONE);
                }
                String actionText = card != null && card.primary != null ? card.primary.actionText : null;
                if (actionText != null && actionText.length() > 0) {
                    nudge.actionView.setVisibility(View.VISIBLE);
                    nudge.actionView.setText(actionText);
                    nudge.actionView.setTag(Integer.valueOf(card.primary.actionTag));
                } else {
                    nudge.actionView.setVisibility(View.GONE);
                }
                Banner secondary = card != null ? card.secondary : null;
                if (secondary != null && secondary.text != null) {
                    nudge.subtitleView.setVisibility(View.VISIBLE);
                    nudge.subtitleView.setText(card.secondary.text);
                    nudge.subtitleView.setTextAppearance(card.secondary.style);
                } else {
                    nudge.subtitleView.setVisibility(View.GONE);
                }
            } else if (holder instanceof JobAttachmentHolder) {
                JobCardMessage jobCardMessage = (JobCardMessage) item.card;
                JobAttachmentHolder attachmentHolder = (JobAttachmentHolder) holder;
                if (item.text.contains("xxx-xxx-xxxx")) {
                    item.kind.equals("incoming");
                    linkifyPhoneNumbers(item, attachmentHolder.messageView);
                } else {
                    attachmentHolder.messageView.setText(item.text);
                }
                if (item.isReceivedMedia) {
                    attachmentHolder.jobCard.setBackgroundResource(R.drawable.receivedmessage_bg);
                } else {
                    attachmentHolder.jobCard.setBackgroundResource(R.drawable.mymessage_bg);
                }
                attachmentHolder.messageView.setTag(Integer.valueOf(position));
                attachmentHolder.subjectView.setText(jobCardMessage.getTitle());
                if (!jobCardMessage.isOpen()) {
                    attachmentHolder.jobStatusView.setText("JOB CLOSED");
                    attachmentHolder.jobStatusView.setTextAppearance(R.style.pl_status_flag_1_light);
                } else {
                    attachmentHolder.jobStatusView.setTextAppearance(R.style.pl_status_flag_1_link);
                    attachmentHolder.jobStatusView.setText("JOB OPEN");
                }
                attachmentHolder.jobCard.setTag(jobCardMessage);
                attachmentHolder.jobCard.setClickable(true);
                attachmentHolder.jobCard.setOnClickListener(jobClickListener);
                String serviceCode = jobCardMessage.serviceCode;
                if (serviceCode != null) {
                    int iconId;
                    // The service category's ordinal picks the job icon; any other category sets
                    // resource 0, which leaves the image empty.
                    switch (ServiceCategory.fromKey(serviceCode).ordinal()) {
                        case 1:
                            iconId = R.drawable.child_care;
                            break;
                        case 2:
                            iconId = R.drawable.special_needs;
                            break;
                        case 3:
                            iconId = R.drawable.tutor;
                            break;
                        case 4:
                            iconId = R.drawable.pet_care;
                            break;
                        case 5:
                            iconId = R.drawable.housekeeper;
                            break;
                        case 6:
                            iconId = R.drawable.errands;
                            break;
                        case 7:
                            iconId = R.drawable.senior_care;
                            break;
                        default:
                            iconId = 0;
                            break;
                    }
                    attachmentHolder.jobDp.setImageResource(iconId);
                }
                // Only incoming attachments load the other member's avatar.
                if (item.kind.equals("incoming")) {
                    Member.Profile profile = conversation.profile;
                    loadProfileImage(profile.imageUrl, attachmentHolder.dp, profile.displayName);
                } else {
                    UserSession.current().getUserId();
                    UserSession.current().getDisplayName();
                }
                attachmentHolder.dp.setOnClickListener(this.avatarClickListener);
                bindTimestamp(item, attachmentHolder.ageView);
            } else if (holder instanceof JobAndProfileHolder) {
                JobAndProfileHolder jobHolder = (JobAndProfileHolder) holder;
                bindTimestamp(item, jobHolder.timeView);
                ViewGroup.MarginLayoutParams contentLp = (ViewGroup.MarginLayoutParams) jobHolder.content.getLayoutParams();
                // Received cards use the incoming margin and background, sent cards the outgoing
                // ones.
                if (item.isReceivedMedia) {
                    contentLp.leftMargin = Margins.incoming;
                    jobHolder.content.setBackgroundResource(R.drawable.receivedmessage_bg);
                } else {
                    contentLp.leftMargin = Margins.outgoing;
                    jobHolder.content.setBackgroundResource(R.drawable.mymessage_bg);
                }
                jobHolder.content.setLayoutParams(contentLp);
                if (item.text.contains("xxx-xxx-xxxx")) {
                    item.kind.equals("incoming");
                    linkifyPhoneNumbers(item, jobHolder.messageView);
                } else {
                    jobHolder.messageView.setText(item.text);
                }
                jobHolder.messageView.setTag(Integer.valueOf(position));
                Member.Profile profile = conversation.profile;
                loadProfileImage(profile.imageUrl, jobHolder.avatar, profile.displayName);
                jobHolder.nameView.setText(conversation.profile.displayName);
                jobHolder.locationView.setText(conversation.profile.city + ", " + conversation.profile.state.toUpperCase());
                // Only seekers see the avatar, and the rating only when the average is above 0,
                // e.g. 4.5 with a count shown as "(12)".
                if (UserSession.current().isSeeker()) {
                    jobHolder.avatar.setVisibility(View.VISIBLE);
                    if (conversation.profile.avgReviewRating > 0.0) {
                        jobHolder.ratingsView.setVisibility(View.VISIBLE);
                        jobHolder.ratingsView.setRating(conversation.profile.avgReviewRating);
                        jobHolder.countView.setVisibility(View.VISIBLE);
                        jobHolder.countView.setText("(" + conversation.profile.numberOfReviews + ")");
                    } else {
                        jobHolder.countView.setVisibility(View.GONE);
                        jobHolder.ratingsView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    jobHolder.avatar.setVisibility(View.GONE);
                    jobHolder.countView.setVisibility(View.GONE);
                    jobHolder.ratingsView.setVisibility(View.INVISIBLE);
                }
                MessageCard card = item.card;
                if (card instanceof JobCard) {
                    jobCard = (JobCard) card;
                }
                jobHolder.subjectView.setText(jobCard.title);
                if (!jobCard.open) {
                    jobHolder.jobStatusView.setText("JOB CLOSED");
                    jobHolder.jobStatusView.setTextAppearance(R.style.pl_status_flag_1_light);
                } else {
                    jobHolder.jobStatusView.setTextAppearance(R.style.pl_status_flag_1_link);
                    jobHolder.jobStatusView.setText("JOB OPEN");
                }
                jobHolder.jobSummary.setTag(jobCard);
                jobHolder.jobSummary.setClickable(true);
                jobHolder.jobSummary.setOnClickListener(jobClickListener);
                View onlineIndicator = jobHolder.onlineIndicator;
                if (onlineIndicator != null) {
                    onlineIndicator.setVisibility(conversation.profile.online ? View.VISIBLE : View.GONE);
                }
                MessageCard positionCard = conversation.messages.get(position).card;
                // CARECHAT cards replace the background chosen above.
                if (positionCard != null && positionCard.type == MessageCard.Type.CARECHAT) {
                    jobHolder.content.setBackgroundResource(R.drawable.application_details_bg_with_care_chat);
                }
            } else if (conversation.messages.get(position).card != null) {
                // Card holders get a fresh context with this activity, the current state and the
                // thread id on every bind.
                if (holder instanceof CardViewHolder) {
                    ((CardViewHolder) holder).cardContext = new CardContext(ConversationActivity.this, conversation,
                            threadId);
                }
                // Assumes this item's card is a CardMessage; an AydaCard as first item is
                // remembered so sending a message removes it.
                if (((CardMessage) conversation.messages.get(position).card).items[0] instanceof AydaCard) {
                    Log.d("Debug", "Aydacard pos: " + position);
                    cardPosition = position;
                }
                x2.a.b.b.a.bindCard(holder, conversation.messages.get(position).card, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the view type as a layout, then maps it to a holder; types with no mapping
            // come from createCardHolder, falling back to an outgoing text holder.
            View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            if (viewType == R.layout.mymessage_layout) {
                return new TextMessageHolder(v, true);
            }
            if (viewType != R.layout.received_picturemessage && viewType != R.layout.mypicturemessage) {
                if (viewType != R.layout.received_videomessage && viewType != R.layout.myvideomessage) {
                    if (viewType == R.layout.received_message_layout) {
                        return new TextMessageHolder(v, false);
                    }
                    if (viewType == R.layout.system_message_layout) {
                        return new SystemMessageHolder(v);
                    }
                    if (viewType == R.layout.jobandprofile) {
                        return new JobAndProfileHolder(v);
                    }
                    if (viewType != R.layout.jobattachment_outgoing && viewType != R.layout.jobattachment_incoming) {
                        if (viewType == R.layout.jobinvitation) {
                            return new JobInvitationHolder(v);
                        }
                        if (viewType == R.layout.typing_notification_list_item) {
                            return new TypingHolder(v);
                        }
                        if (viewType == R.layout.pay_to_customize) {
                            return new PayToCustomizeHolder(v);
                        }
                        if (viewType == R.layout.sizezero) {
                            return new EmptyHolder(v);
                        }
                        if (viewType == R.layout.carechatnudge) {
                            return new CarechatNudgeHolder(v);
                        }
                        RecyclerView.ViewHolder cardHolder = x2.a.b.b.a.createCardHolder(
                                new CardContext(ConversationActivity.this, conversation, threadId), parent, viewType);
                        return cardHolder == null ? new TextMessageHolder(v, true) : cardHolder;
                    }
                    return new JobAttachmentHolder(v);
                }
                return new VideoMessageHolder(v);
            }
            return new PictureMessageHolder(v);
        }

        @Override
        public void onBlockedChanged(boolean blocked) {
            // Only the flag and the menu change; the block and unblock items read this flag when
            // the menu is rebuilt.
            conversation.blocked = blocked;
            invalidateOptionsMenu();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            // Handles new items from the thread: drops a pending assistant card when the thread
            // asks for it, records the latest non-typing text for the back-press result, and
            // scrolls for typing indicators.
            pendingMessage = null;
            itemCount = conversation.messages.size();
            MessageThread thread = messageThread;
            // The flag is used up once: it is cleared and the tracked card, if any, is removed
            // before the insert is announced.
            if (thread.removeAydaCard) {
                thread.removeAydaCard = false;
                int position = this.cardPosition;
                if (position != -1) {
                    conversation.messages.remove(position);
                    this.cardPosition = -1;
                    itemCount--;
                    notifyItemRemoved(position);
                }
            }
            ConversationItem lastItem = conversation.messages.get(itemCount - 1);
            // A real message marks the thread read for the caller and makes onBackPressed report
            // the text.
            if (!"typing".equals(lastItem.kind)) {
                pendingStatus = MessageStatus.RECEIVED_READ.id;
                pendingMessage = lastItem.text;
                resultCode = 17000;
            }
            notifyItemRangeInserted(start, count);
            refreshRange(count);
            if ("typing".equals(lastItem.kind)) {
                // For a typing indicator the list scrolls 100 dp further so the indicator shows.
                messageList.smoothScrollBy(0, y2.x.l.dpToPx(100.0F));
            }
        }

        @Override
        public void sendText(String message) {
            messageInput.setText(message);
            sendMessage(null);
        }

        @Override
        public void onUploadStatusChanged(UploadStatus status, int position) {
            // Status 2 means the upload finished: the media URL is then sent through the thread
            // for the same row.
            uploadProgress.put(status.mediaId, status.status);
            if (status.status == 2) {
                messageThread.sendMedia("", status.url, position);
            }
            notifyItemChanged(position);
        }

        /**
         * Runs on every load or refresh of the thread. It stores the state, sets upload and
         * paywall flags, wires the camera buttons and gallery, syncs favorite status, then builds
         * one of three layouts: a pending-check mask, the paywall, or the normal list with booking
         * card and reply area.
         */
        @Override
        public void onConversationLoaded(ConversationState state) {
            AccessStatus.AccessLevel payWall = AccessStatus.AccessLevel.PAY_WALL;
            AccessStatus.AccessLevel notAllowed = AccessStatus.AccessLevel.NOT_ALLOWED;
            AccessStatus.AccessLevel blacklistFraud = AccessStatus.AccessLevel.NOT_ALLOWED_BLACKLIST_FRAUD;
            AccessStatus.AccessLevel allow = AccessStatus.AccessLevel.ALLOW;
            conversation = state;
            // Resets the pagination marker to the last loaded item.
            lastLoadPosition = state.messages.size() - 1;
            cameraMode = conversation.status.uploadAccess == allow ? 1 : 0;
            AccessStatus status = conversation.status;
            AccessStatus.AccessLevel primary = status.primary;
            paywalled = primary == blacklistFraud || primary == notAllowed || primary == payWall
                    || status.secondary == AccessStatus.AccessLevel.PAY_TO_UNLOCK;
            // Without upload access the camera buttons are hidden and the gallery button loses its
            // handler.
            if (cameraMode == 0) {
                cameraButton.setVisibility(View.GONE);
                cameraRollButton.setVisibility(View.GONE);
                cameraRollButton.setOnClickListener(null);
            } else {
                cameraButton.setVisibility(View.VISIBLE);
                cameraRollButton.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
                // richMediaList is first assigned here, so the gallery and keyboard sizing only
                // work after a load that grants upload access.
                RecyclerView mediaList = richMediaList = findViewById(R.id.recyclerview_rich_media);
                if (keyboardHeight > 0) {
                    mediaList.getLayoutParams().height = keyboardHeight;
                }
                messageList.setHasFixedSize(true);
                cameraRollButton.setOnClickListener(new CameraRollListener(ConversationActivity.this));
                cameraButton.setOnClickListener(new CameraClickListener(ConversationActivity.this));
            }
            invalidateOptionsMenu();
            otherName = conversation.profile.displayName.split(" ")[0];
            this.itemCount = conversation.messages.size();
            setTitle(conversation.profile.displayName);
            messageInput.setHint("Message " + otherName);
            if (conversation != null && conversation.profile != null) {
                findViewById(R.id.video_call).setVisibility(
                        conversation.status.videoCallAccess == allow ? View.VISIBLE : View.GONE);
                // For sitter and SMB profiles the favorite flag is synced from the cache, the job
                // details and background check report are loaded once, and the report is skipped
                // for under-age members.
                if (conversation.profile.memberType.equals("SITTER") || conversation.profile.memberType.equals("SMB_MEMBER")) {
                    boolean isFav = FavoritesCache.getInstance().isFavorite(conversation.profile.memberId);
                    if (isFav != isFavorite) {
                        isFavorite = isFav;
                        AppLogger.debug("ConversationActivity invalidateMenu at the start ");
                        if (!invalidatingMenu) {
                            invalidatingMenu = true;
                            invalidateOptionsMenu();
                            invalidatingMenu = false;
                        }
                        AppLogger.debug("ConversationActivity invalidateMenu at the end ");
                    }
                    if (jobDetail == null) {
                        loadJobDetails();
                    }
                    if (bgcReport == null) {
                        Member.Profile profile = conversation.profile;
                        if (!profile.underAge) {
                            UiHelpers.loadBackgroundReport(profile.memberId, backgroundCareRequestGroup(),
                                    new BgcReportListener(ConversationActivity.this));
                        }
                    }
                }
            }
            // The spinner only shows on the first load; it fades out over 250 ms while the list
            // fades in, or the list stays hidden when paywalled.
            if (progressView.getVisibility() == View.VISIBLE) {
                progressView.animate().alpha(0.0F).setDuration(250L).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        progressView.setAlpha(1.0F);
                        progressView.clearAnimation();
                        progressView.setVisibility(View.GONE);
                    }
                }).start();
                if (!paywalled) {
                    messageList.setAlpha(0.0F);
                    messageList.animate().alpha(1.0F).setDuration(250L).start();
                } else {
                    findViewById(R.id.my_bookings_stub).setVisibility(View.INVISIBLE);
                    messageList.setVisibility(View.INVISIBLE);
                }
            }
            appBar.setExpanded(false, true);
            ConversationState current = conversation;
            if (current != null) {
                AccessStatus currentStatus = current.status;
                AccessStatus.AccessLevel carePending = AccessStatus.AccessLevel.NOT_ALLOWED_CARE_CHECK_PENDING;
                // A pending check on either access level replaces everything with a mask inflated
                // into the conversation container; otherwise the upgrade, paywall and normal
                // layouts are chosen below.
                if (currentStatus.primary != carePending && currentStatus.secondary != carePending) {
                    CustomTextView description = findViewById(R.id.description);
                    TextView question = (CustomTextView) findViewById(R.id.question);
                    String name = conversation.profile.displayName.split(" ")[0];
                    // A secondary pay wall swaps the reply area for the upgrade box with the
                    // member's first name.
                    if (conversation.status.secondary == payWall) {
                        findViewById(R.id.upgrade_container).setVisibility(View.VISIBLE);
                        findViewById(R.id.reply_layout).setVisibility(View.GONE);
                        ((TextView) findViewById(R.id.upgrade_body)).setText(getString(R.string.upgrade_body, name));
                        findViewById(R.id.upgrade_cta).setOnClickListener(new UpgradeCtaListener(ConversationActivity.this));
                    } else {
                        findViewById(R.id.upgrade_container).setVisibility(View.GONE);
                        findViewById(R.id.reply_layout).setVisibility(View.VISIBLE);
                    }
                    if (paywalled) {
                        newCtaView.setVisibility(View.VISIBLE);
                        actionButtons.setVisibility(View.GONE);
                        replyLayout.setVisibility(View.GONE);
                        description.setVisibility(View.VISIBLE);
                        blurVeil.setVisibility(View.VISIBLE);
                        // Blacklisted members get only a bold blocked notice; others also get the
                        // question, veil and CTA, with texts for seeker or provider.
                        boolean blacklisted = conversation.status.primary == blacklistFraud;
                        if (!blacklisted) {
                            question.setVisibility(View.VISIBLE);
                            findViewById(R.id.veil).setVisibility(View.VISIBLE);
                            providerCta.setVisibility(View.VISIBLE);
                            providerCta.setOnClickListener(new ProviderCtaListener(ConversationActivity.this));
                        }
                        messageList.getViewTreeObserver().addOnGlobalLayoutListener(
                                new PaywallLayoutListener(ConversationActivity.this));
                        if (blacklisted) {
                            description.setTextAppearance(R.style.pl_body_3_bold);
                            ViewGroup.MarginLayoutParams descriptionLp =
                                    (ViewGroup.MarginLayoutParams) description.getLayoutParams();
                            descriptionLp.leftMargin = descriptionLp.rightMargin = getResources()
                                    .getDimensionPixelSize(R.dimen.margin_large);
                            descriptionLp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.margin_large);
                            description.setLayoutParams(descriptionLp);
                            description.setText(R.string.member_blocked);
                        } else if (UserSession.current().isSeeker()) {
                            question.setText(name + "'s application is waiting for your response");
                            description.setText("Upgrade now to unlock full message and reply.");
                            providerCta.setText("Upgrade to reply");
                        } else {
                            question.setText(R.string.paywall_application_sent);
                            description.setText(R.string.paywall_basic_provider);
                            providerCta.setText(R.string.paywall_upgrade_cta);
                        }
                    } else {
                        findViewById(R.id.my_bookings_stub).setVisibility(View.VISIBLE);
                        BookingCard bookingCard = conversation.bookingCard;
                        if (bookingCard != null) {
                            bindBookingCard(bookingCard);
                        }
                        messageList.setVisibility(View.VISIBLE);
                        findViewById(R.id.cl).setVisibility(View.VISIBLE);
                        question.setVisibility(View.GONE);
                        description.setVisibility(View.GONE);
                        TextView cta = providerCta;
                        if (cta != null) {
                            cta.setVisibility(View.GONE);
                        }
                        blurVeil.setVisibility(View.GONE);
                        findViewById(R.id.veil).setVisibility(View.GONE);
                        AccessStatus.AccessLevel secondary = conversation.status.secondary;
                        // The reply area stays visible only for ALLOW, message limit exceeded (a
                        // tap then shows the limit dialog) or member block (sending then offers
                        // unblock).
                        if (secondary != allow && secondary != AccessStatus.AccessLevel.PAY_WALL_MSG_LIMIT_EXCEEDED
                                && secondary != AccessStatus.AccessLevel.MEMBER_BLOCK) {
                            replyLayout.setVisibility(View.INVISIBLE);
                        } else {
                            replyLayout.setVisibility(View.VISIBLE);
                        }
                        // Seekers keep the new CTA only when the other member has a different type
                        // and none of the access or account checks below hide it.
                        if (UserSession.current().isSeeker()) {
                            if (!UserSession.current().getMemberType().equals(conversation.profile.memberType)) {
                                AccessStatus accessStatus = conversation.status;
                                if (accessStatus.secondary == notAllowed || accessStatus.primary == payWall
                                        || !UserSession.current().isVerified() && !UserSession.current().isPremium()
                                        && !UserSession.current().isPremiumMember()
                                        && (UserSession.current().canRequestPayment() || UserSession.current().canUpgradeToPay())) {
                                    newCtaView.setVisibility(View.GONE);
                                }
                            } else {
                                newCtaView.setVisibility(View.GONE);
                            }
                        } else {
                            newCtaView.setVisibility(View.GONE);
                            AccessStatus.AccessLevel level = conversation.status.secondary;
                            if (level == allow) {
                                if (level == AccessStatus.AccessLevel.APPLY_TO_JOB) {
                                    providerCta.setVisibility(View.VISIBLE);
                                } else if (!UserSession.current().isFreeUser()) {
                                    providerCta.setVisibility(View.VISIBLE);
                                    providerCta.setText("Request Payment");
                                    replyLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    replyLayout.setVisibility(View.GONE);
                    View mask = LayoutInflater.from(ConversationActivity.this)
                            .inflate(R.layout.mask_carecheck_pending, (ViewGroup) bookingContainer, false);
                    TextView pendingDescription = mask.findViewById(R.id.pendingCheckDescriptionLabel);
                    StringBuilder builder = new StringBuilder(getString(R.string.care_check_pending_description));
                    if (conversation.careCheckDelayed) {
                        builder.append("<br><br>");
                        builder.append(getString(R.string.care_check_pending_delay));
                    }
                    pendingDescription.setText(HtmlCompat.fromHtml(builder.toString(), 0));
                    mask.findViewById(R.id.homeCta).setOnClickListener(new CareCheckHomeListener(ConversationActivity.this));
                    mask.setOnClickListener(new CareCheckMaskListener(ConversationActivity.this));
                    ((ViewGroup) bookingContainer).addView(mask);
                }
            }
            // Redraws the visible rows so they pick up the new state.
            int begin = messageLayoutManager.findFirstVisibleItemPosition();
            notifyItemRangeChanged(begin, messageLayoutManager.findLastVisibleItemPosition() - begin + 1);
            // Wakes anything waiting on this activity's monitor, such as a DeferredSendTask.
            synchronized (ConversationActivity.this) {
                ConversationActivity.this.notifyAll();
            }
            // The rating prompt shows only when the launcher passed ThreadIdRead as false and the
            // session reports no unread state.
            if (!threadIdRead && !UserSession.current().isUnread()) {
                InAppRatings.prompt.show();
            }
            if (conversation.profile.underAge) {
                findViewById(R.id.notice).setVisibility(View.VISIBLE);
            }
            // The missed-call dialog cannot be dismissed without OK, which clears the flag.
            if (missedVideoCall) {
                CareAlertDialog dialog = new CareAlertDialog(ConversationActivity.this);
                dialog.title = getString(R.string.video_call);
                dialog.message = getString(R.string.missed_video_call, callerName);
                dialog.positiveText = "OK";
                dialog.dismissible = false;
                dialog.positiveListener = new CareAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(@NonNull CareAlertDialog dialog, @NonNull CareAlertDialog.Button which) {
                        dialog.dismiss();
                        missedVideoCall = false;
                    }
                };
                dialog.present();
            }
        }

        /**
         * The default bitmap from the name is set before the load, so it shows while the image
         * loads and stays when the URL is empty or "null".
         */
        public final void loadProfileImage(String imageUrl, CircularImageView avatar, String displayName) {
            if (imageUrl != null && !imageUrl.equals("") && !imageUrl.equalsIgnoreCase("null")) {
                avatar.setDefaultProfileBitmap(displayName);
                y2.x.l.loadImage(ConversationActivity.this, imageUrl, avatar);
            } else {
                y2.x.l.clearImage(ConversationActivity.this, avatar);
                avatar.setDefaultProfileBitmap(displayName);
            }
        }

        /**
         * A single-item change redraws the visible rows so neighbours can update their avatar and
         * time; any count rebuilds the menu.
         */
        public final void refreshRange(int count) {
            if (count == 1) {
                int begin = messageLayoutManager.findFirstVisibleItemPosition();
                notifyItemRangeChanged(begin, messageLayoutManager.findLastCompletelyVisibleItemPosition() - begin + 1);
            }
            invalidateOptionsMenu();
        }

        /**
         * Chooses between the vertical and the regular image view: portrait when the height is
         * positive and above the width, e.g. 800x600 is portrait and 600x800 is not. With no
         * bitmap yet, a placeholder of the known size is shown, and the regular view stays
         * disabled until an image arrives.
         */
        public final void bindPictureSize(Bitmap image, PictureMessageHolder holder) {
            int height = holder.imageHeight;
            if (height > 0 && height > holder.imageWidth) {
                holder.thumbnailView.setVisibility(View.GONE);
                holder.verticalThumb.setVisibility(View.VISIBLE);
                holder.verticalContainer.setVisibility(View.VISIBLE);
                if (image != null) {
                    holder.verticalThumb.setImageBitmap(image);
                } else {
                    holder.verticalThumb.setPlaceholderSize(holder.imageWidth, holder.imageHeight);
                }
                holder.verticalThumb.setEnabled(true);
            } else {
                holder.thumbnailView.setVisibility(View.VISIBLE);
                holder.verticalThumb.setVisibility(View.GONE);
                holder.verticalContainer.setVisibility(View.GONE);
                if (image == null) {
                    holder.thumbnailView.setPlaceholderSize(holder.imageWidth, holder.imageHeight);
                    holder.thumbnailView.setEnabled(false);
                    return;
                }
                holder.thumbnailView.setImageBitmap(image);
                holder.thumbnailView.setEnabled(true);
            }
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public void imageReceived(final int position, Bitmap image) {
            logDebug(ConversationActivity.this, "iamge received for " + position);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public void onError(int position, int error) {
        }

        @Override
        public void onSendRequested() {
            sendMessage(null);
        }

        public class CarechatNudgeHolder extends RecyclerView.ViewHolder {
            public CustomTextView titleView;
            public TextView actionView;
            public CustomTextView subtitleView;

            public CarechatNudgeHolder(View v) {
                super(v);
                titleView = v.findViewById(R.id.text1);
                actionView = v.findViewById(R.id.action1);
                subtitleView = v.findViewById(R.id.text2);
            }
        }

        public class SystemMessageHolder extends RecyclerView.ViewHolder {
            public View itemView2;

            public SystemMessageHolder(View v) {
                super(v);
                itemView2 = v;
                TextView messageAge = v.findViewById(R.id.message_age);
                TextView messageView = v.findViewById(R.id.message);
            }
        }

        public class JobInvitationHolder extends TextMessageHolder {
            public JobInvitationHolder(View itemView) {
                super(itemView, true);
                TextView subject = itemView.findViewById(R.id.subject);
                CustomTextView jobStatus = itemView.findViewById(R.id.job_status);
                itemView.findViewById(R.id.jobsummary);
            }
        }

        public class PayToCustomizeHolder extends RecyclerView.ViewHolder {
            public PayToCustomizeHolder(View itemView) {
                super(itemView);
                itemView.findViewById(R.id.single).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPayOrUpgradeFor(ConversationActivity.this);
                    }
                });
            }
        }

        public class TextMessageHolder extends BaseMessageHolder {
            public View rootView;
            public TextView messageView;
            public RelativeLayout messageContainer;
            public boolean isMine;

            public TextMessageHolder(View convertView, boolean mine) {
                super(convertView);
                rootView = convertView;
                messageView = convertView.findViewById(R.id.message);
                messageContainer = convertView.findViewById(R.id.message_container);
                convertView.findViewById(R.id.inline_cta);
                ImageView bubble = convertView.findViewById(R.id.bubble);
                MessageTypingIndicator typingIndicator = convertView.findViewById(R.id.typing_indicator);
                isMine = mine;
                // The touch listener returns false, so taps and long presses still reach the row's
                // children.
                rootView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        return false;
                    }
                });
            }
        }

        public class VideoMessageHolder extends PictureMessageHolder {
            public ImageView playButton;
            public SeekBar progressBar;

            public VideoMessageHolder(View convertView) {
                super(convertView);
                playButton = convertView.findViewById(R.id.play);
                progressBar = convertView.findViewById(R.id.progressbar);
                // Video rows clear the picture tap from the parent holder; only the play button
                // opens the viewer.
                thumbnailView.setOnClickListener(null);
                statusView = convertView.findViewById(R.id.status);
                statusIcon = convertView.findViewById(R.id.status_icon);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (Integer) v.getTag();
                        ConversationItem item = conversation.messages.get(position);
                        PictureCard sharedVideo = (PictureCard) item.card;
                        Intent intent = new Intent(ConversationActivity.this, VideoViewerActivity.class);
                        String mediaId = item.mediaId;
                        // Local videos open from their file; remote ones pass the message id,
                        // video URL and thumbnail.
                        if (mediaId != null) {
                            intent.putExtra("video_path", mediaId);
                        } else {
                            intent.putExtra("message_id", item.messageId);
                            intent.putExtra("video_path", sharedVideo.videoUrl);
                            intent.putExtra("thumbnail_path", sharedVideo.getThumbnailUrl());
                        }
                        intent.putExtra("CONTENT_ID", threadId);
                        intent.putExtra("media_id", item.mediaRecordId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        logMessageAction(ConversationActivity.this, "Video");
                        startActivity(intent);
                    }
                });
            }
        }

        public class PictureMessageHolder extends BaseMessageHolder {
            public int imageHeight;
            public int imageWidth;
            public RoundedImageView thumbnailView;
            public RoundedImageView verticalThumb;
            public View verticalContainer;
            public View shareButton;

            public PictureMessageHolder(View convertView) {
                super(convertView);
                thumbnailView = convertView.findViewById(R.id.picture);
                verticalThumb = convertView.findViewById(R.id.picture_vertical);
                verticalContainer = convertView.findViewById(R.id.vertical_picture_container);
                shareButton = convertView.findViewById(R.id.share);
                shareButton.setVisibility(View.GONE);
                shareButton.setEnabled(false);
                statusView = convertView.findViewById(R.id.status);
                statusIcon = convertView.findViewById(R.id.status_icon);
                verticalThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImageViewer(v);
                    }
                });
                thumbnailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImageViewer(v);
                    }
                });
            }

            /**
             * Opens the image viewer with the picture's screen rect so it can animate from there;
             * the picture is disabled and remembered in animatingSource until request 12346
             * returns.
             */
            public void openImageViewer(View source) {
                int position = (Integer) source.getTag();
                ConversationItem item = conversation.messages.get(position);
                PictureCard pictureCard = (PictureCard) item.card;
                Intent intent = new Intent(ConversationActivity.this, ImageViewerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("message_id", item.messageId);
                String value;
                String key;
                // A card thumbnail URL is preferred; otherwise the local media id is sent as the
                // image path.
                if (pictureCard != null && pictureCard.getThumbnailUrl() != null) {
                    value = pictureCard.getThumbnailUrl();
                    key = "image_url";
                } else {
                    value = item.mediaId;
                    key = "image_path";
                }
                intent.putExtra(key, value);
                new Point();
                windowRect = new Rect();
                source.getGlobalVisibleRect(windowRect);
                int[] myPosition = new int[2];
                source.getLocationOnScreen(myPosition);
                int[] listViewPosition = new int[2];
                messageList.getLocationOnScreen(listViewPosition);
                intent.putExtra("l", windowRect.left);
                // If the picture's top is clipped above the list's top, the offset is taken off so
                // the viewer gets the real top; e.g. list top 300, picture top 250, visible top
                // 300 gives t = 250.
                if (listViewPosition[1] >= myPosition[1]) {
                    intent.putExtra("t", windowRect.top - (listViewPosition[1] - myPosition[1]));
                } else {
                    intent.putExtra("t", windowRect.top);
                }
                intent.putExtra("r", windowRect.right);
                intent.putExtra("b", windowRect.bottom);
                animatingSource = source;
                source.setEnabled(false);
                logMessageAction(ConversationActivity.this, "Photo");
                startActivityForResult(intent, 12346);
            }
        }

        public class TypingHolder extends RecyclerView.ViewHolder {
            public CircularImageView avatar;
            public MessageTypingIndicator typingIndicator;

            public TypingHolder(View itemView) {
                super(itemView);
                avatar = itemView.findViewById(R.id.dp);
                typingIndicator = itemView.findViewById(R.id.typing_indicator);
            }
        }

        public class EmptyHolder extends RecyclerView.ViewHolder {
            public EmptyHolder(View itemView) {
                super(itemView);
            }
        }

        public class JobAndProfileHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public CustomTextView timeView;
            public TextView locationView;
            public RatingsView ratingsView;
            public TextView messageView;
            public TextView subjectView;
            public CustomTextView jobStatusView;
            public CircularImageView avatar;
            public TextView countView;
            public View jobSummary;
            public View content;
            public View onlineIndicator;

            public JobAndProfileHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.name);
                timeView = itemView.findViewById(R.id.message_age);
                locationView = itemView.findViewById(R.id.location);
                ratingsView = itemView.findViewById(R.id.ratings);
                messageView = itemView.findViewById(R.id.message);
                subjectView = itemView.findViewById(R.id.subject);
                jobStatusView = itemView.findViewById(R.id.job_status);
                avatar = itemView.findViewById(R.id.dp);
                countView = itemView.findViewById(R.id.count);
                jobSummary = itemView.findViewById(R.id.jobsummary);
                itemView.findViewById(R.id.inline_cta);
                content = itemView.findViewById(R.id.content);
                View indicator = itemView.findViewById(R.id.online_indicator);
                onlineIndicator = indicator;
                // The indicator is sized textLineHeight and centered on centerPoint through
                // margins; e.g. size 20 at center (70, 30) gives left 60 and top 20.
                if (indicator != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
                    int size = (int) textLineHeight;
                    lp.height = size;
                    lp.width = size;
                    PointF center = centerPoint;
                    int centerX = (int) center.x;
                    int half = size / 2;
                    lp.setMargins(centerX - half, (int) center.y - half, 0, 0);
                    onlineIndicator.setLayoutParams(lp);
                }
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Seekers open the provider profile; others open the seeker profile only
                        // for non-SMB members when their own zip code is known.
                        if (UserSession.current().isSeeker()) {
                            ProfileNavigator navigator = ((CareApplication) getApplication()).component.profileNavigator();
                            Member.Profile profile = conversation.profile;
                            navigator.openProviderProfile(hostActivity, (int) profile.memberId, profile.underAge,
                                    profile.serviceId);
                        } else if (!conversation.profile.memberType.equals("SMB_MEMBER")
                                && UserSession.current().getZipcode() != null) {
                            ProfileNavigator navigator = ((CareApplication) getApplication()).component.profileNavigator();
                            navigator.openSeekerProfile(hostActivity, conversation.profile.memberId);
                        }
                    }
                });
            }
        }

        public class JobAttachmentHolder extends RecyclerView.ViewHolder {
            public CustomTextView ageView;
            public CustomTextView subjectView;
            public CustomTextView jobStatusView;
            public CircularImageView dp;
            public CustomTextView messageView;
            public CircularImageView jobDp;
            public View jobCard;

            public JobAttachmentHolder(View itemView) {
                super(itemView);
                ageView = itemView.findViewById(R.id.message_age);
                subjectView = itemView.findViewById(R.id.subject);
                jobStatusView = itemView.findViewById(R.id.job_status);
                dp = itemView.findViewById(R.id.dp);
                messageView = itemView.findViewById(R.id.message);
                jobDp = itemView.findViewById(R.id.job_dp);
                jobCard = itemView.findViewById(R.id.job_attachment_jobcard);
            }
        }

        /**
         * Shared views for message rows; any of them may be null when a layout lacks that id, and
         * the binders check before use.
         */
        public class BaseMessageHolder extends RecyclerView.ViewHolder {
            public CustomTextView ageView;
            public CustomTextView statusView;
            public ImageView statusIcon;
            public View statusContainer;
            public CircularImageView avatar;

            public BaseMessageHolder(View itemView) {
                super(itemView);
                itemView.findViewById(R.id.message_container);
                ageView = itemView.findViewById(R.id.message_age);
                statusView = itemView.findViewById(R.id.status);
                statusIcon = itemView.findViewById(R.id.status_icon);
                statusContainer = itemView.findViewById(R.id.status_container);
                avatar = itemView.findViewById(R.id.dp);
            }
        }
    }
}

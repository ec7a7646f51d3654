/*
 * Runs a full-screen video call screen for one incoming or outgoing call, driven by the shared
 * CallManager singleton. Launch helpers pack call details into the intent, and requestPermissions
 * reads them back once camera, microphone and internet access are granted, then registers this
 * activity as the manager's listener and its connectivity receiver. The manager reports state
 * changes through onCallStateChanged, which swaps the caller card, publisher preview and buttons
 * for each state. onPause puts a connected call on hold and schedules a delayed timeout message,
 * which onResume cancels when it restores audio and video. The ringtone player is shared state
 * started on setup and stopped on connect, failure, disconnect or destroy.
 */
package com.drarivia.android.inbox.videoCall;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarivia.android.inbox.ConversationActivity;
import com.drarivia.android.messaging.HooplaConversationActivity;

import app.care.core.service.profile.ServiceCategory;
import app.shared.core.model.videocall.CallManager;
import app.shared.core.model.videocall.CallSession;
import app.shared.core.model.videocall.OpenTokSession;
import app.base.BaseActivity;
import app.shared.core.util.FeatureFlags;
import app.care.helpers.UiHelpers;
import app.shared.main.ui.AnimationIds;
import app.shared.main.ui.LayoutIds;
import app.shared.main.ui.ViewIds;
import app.shared.main.ui.videocall.BookingDetailViewModel;
import app.shared.main.ui.videocall.CallEndedRunnable;
import app.shared.main.ui.videocall.CallFailedRunnable;
import app.shared.main.ui.videocall.CameraFlipClickListener;
import app.shared.main.ui.videocall.CareRequestCallback;
import app.shared.main.ui.videocall.ConnectClickListener;
import app.shared.main.ui.videocall.MuteClickListener;
import app.shared.main.ui.videocall.VideoCallDeclineListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import support.util.CareRequestHelper;

public class VideoCallActivity extends BaseActivity implements CallManager.CallListener {
	/**
	 * Permission names checked and requested together before any call setup runs; the request code
	 * PERMIT_VIDEOCALL ties the system result back to requestPermissions.
	 */
	private final String PERMISSION_INTERNET   = Manifest.permission.INTERNET;
	private final String PERMISSION_CAMERA     = Manifest.permission.CAMERA;
	private final String PERMISSION_AUDIO      = Manifest.permission.RECORD_AUDIO;
	private final static int PERMIT_VIDEOCALL  = 1000;
	/**
	 * Sixty seconds in milliseconds; it is used here as the delay of the hold timeout posted in
	 * onPause.
	 */
	private final int RINGING_TIMEOUT          = 60000;
	/**
	 * Direction codes stored in the intent; a missing extra reads as 0, which matches neither and
	 * so takes the outgoing branch in requestPermissions.
	 */
	private final static int DIRECTION_OUTGOING = 1;
	private final static int DIRECTION_INCOMING = 2;

	public ImageButton connectButton;
	public ImageButton cameraFlipButton, muteButton;
	public String otherPersonName = "";
	public String otherPersonImageUrl;
	public MediaPlayer ringtonePlayer;
	/**
	 * Playback position in milliseconds saved when the activity pauses, so onResume can restart
	 * the ringtone from the same point; zero means nothing to resume.
	 */
	public int ringtonePosition;
	public boolean bookingContext, isCallActive, isVideoPaused;
	public CallManager callManager;
	public long otherPersonId;
	private final static String VIDEO_CALL_DIRECTION     = "video_call_direction";
	private final static String MESSAGE_THREAD_ID        = "message_thread_id";
	private final static String OTHER_PERSON_ID          = "other_person";
	private final static String OTHER_PERSON_DISPLAY     = "other_person_display_name";
	private final static String OTHER_PERSON_IMAGE_URL   = "other_person_image_url";
	private final static String BOOKING_CONTEXT          = "booking_context";
	private final static String RESULT_CODE_EXTRA        = "request_code";
	private final static String TIME_STAMP               = "time_stamp";
	private final static String VIDEO_ERROR              = "video_call_error";
	public          boolean     isPipMode;
	/**
	 * Delayed message posted to CallManager's handler while the call is on hold; kept so onResume
	 * can remove it, and null when no hold timeout is pending.
	 */
	private CallManager.StateChangeMessage holdTimeoutMessage;

	/**
	 * Starts the screen for an incoming call with request code 200; only the direction is passed,
	 * so name and picture come from CallManager.currentCall, and no time stamp is set, which keeps
	 * the missed-call check in requestPermissions from firing.
	 */
	public static void launchIncomingCall(Activity hostActivity) {
		Intent intent = new Intent(hostActivity, VideoCallActivity.class);
		intent.putExtra(VIDEO_CALL_DIRECTION, DIRECTION_INCOMING);
		hostActivity.startActivityForResult(intent, 200);
	}

	/**
	 * Starts the screen for an outgoing call; the given result code is both the request code and
	 * an extra, so the host sees its own code in onActivityResult. A null name or picture makes
	 * requestPermissions fetch the profile from the server.
	 */
	public static void launchOutgoingCall(Activity hostActivity, String otherPersonDisplayName, String otherPersonPicture, long otherPersonId, boolean isBookingContext, String messageThreadId, int initiateOpentokOnResultCode) {
		Intent intent = new Intent(hostActivity, VideoCallActivity.class);
		intent.putExtra(VIDEO_CALL_DIRECTION, DIRECTION_OUTGOING);
		intent.putExtra(MESSAGE_THREAD_ID, messageThreadId);
		intent.putExtra(OTHER_PERSON_ID, otherPersonId);
		intent.putExtra(OTHER_PERSON_DISPLAY, otherPersonDisplayName);
		intent.putExtra(BOOKING_CONTEXT, isBookingContext);
		intent.putExtra(RESULT_CODE_EXTRA, initiateOpentokOnResultCode);
		intent.putExtra(OTHER_PERSON_IMAGE_URL, otherPersonPicture);
		hostActivity.startActivityForResult(intent, initiateOpentokOnResultCode);
	}

	/**
	 * Static entry point that delegates to the instance method, for code that holds a reference to
	 * this activity.
	 */
	public static void stopRingtone(VideoCallActivity activity) {
		activity.stopRingtone();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on and lets the call show and wake the device over the lock screen, so
		// an incoming call is visible without unlocking.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		setContentView(LayoutIds.video_call_activity, false, false);

		hideNavigationIcon();

		// All call setup waits for permissions; if they are missing, the method asks for them and
		// the library calls it again after they are granted.
		requestPermissions();
	}

	/**
	 * EasyPermissions invokes this method again once every permission for PERMIT_VIDEOCALL has
	 * been granted, so it must stay callable more than once and keep no side effects in the
	 * request branch.
	 */
	@AfterPermissionGranted(PERMIT_VIDEOCALL)
	 private void requestPermissions() {
		String[] perms = new String[] {PERMISSION_INTERNET, PERMISSION_CAMERA, PERMISSION_AUDIO};
		if (EasyPermissions.hasPermissions(this, perms)) {
			int callDirection = getIntent().getIntExtra(VIDEO_CALL_DIRECTION, 0);
			Date dtStamp = (Date) getIntent().getSerializableExtra(TIME_STAMP);
			// An incoming call whose time stamp is over 60000 ms old is treated as missed: a stamp
			// 90 s old gives 90000 > 60000, so the conversation opens as a missed call and the
			// activity finishes without touching CallManager.
			boolean isGreaterThanOneMinute = (dtStamp != null) && ((new Date().getTime() - dtStamp.getTime()) > 60000L);
			if ((dtStamp != null) && (isGreaterThanOneMinute) && (callDirection == DIRECTION_INCOMING)) {
				String messageThreadId = getIntent().getStringExtra(MESSAGE_THREAD_ID);
				String otherPersonDisplayName   = getIntent().getStringExtra(OTHER_PERSON_DISPLAY);
				if (FeatureFlags.getInstance().isEnabled()) {
					HooplaConversationActivity.Companion.startConversationFromCall(this, messageThreadId, otherPersonDisplayName, true);
				} else {
					ConversationActivity.startForMissedCall(this, messageThreadId, otherPersonDisplayName, true);
				}
				// Returning here skips setting callManager, so onDestroy neither ends a call nor
				// unregisters the receiver for this path.
				finish();
				return;
			}
			callManager = CallManager.getInstance();
			// The listener and the connectivity receiver are set before any call action, so state
			// changes triggered below already reach onCallStateChanged; onDestroy unregisters the
			// same receiver only when callManager is non-null, which holds only after this line.
			callManager.listener = this;
			registerReceiver(callManager.connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			if (callDirection == DIRECTION_INCOMING) {
				//--> Incoming Call
				startRingtone();
				findViewById(ViewIds.incoming_actions).setVisibility(View.VISIBLE);
				// Accept and decline each get their own listener holding this activity; the
				// incoming path does not start the call itself and waits for the user.
				findViewById(ViewIds.video_call_accept).setOnClickListener(new BookingDetailViewModel(this));
				findViewById(ViewIds.video_call_decline).setOnClickListener(new VideoCallDeclineListener(this));
				showIncomingCall(true);
			} else {
				//--> Outgoing Call
				bookingContext = getIntent().getBooleanExtra(BOOKING_CONTEXT, false);
				otherPersonId = getIntent().getLongExtra(OTHER_PERSON_ID, 0);
				String tempOtherPersonDisplayName = getIntent().getStringExtra(OTHER_PERSON_DISPLAY);
				otherPersonImageUrl  = getIntent().getStringExtra(OTHER_PERSON_IMAGE_URL);
				// A missing display name becomes the empty string so the caller card and the ended
				// screen never show null.
				otherPersonName      = (tempOtherPersonDisplayName == null) ? "" : tempOtherPersonDisplayName;
				String messageThreadId                            = getIntent().getStringExtra(MESSAGE_THREAD_ID);
				CallSession.ContextType contextType               = bookingContext ? CallSession.ContextType.BOOKING : CallSession.ContextType.MESSAGE_THREAD;
				// The current call is set from the intent before the state check below, so
				// getCurrentCall reflects this thread or booking.
				CallManager.getInstance().setCurrentCall(otherPersonId, messageThreadId, contextType);
				findViewById(ViewIds.calling_actions).setVisibility(View.VISIBLE);
				showOutgoingCall(true);
				// The profile fetch runs in the background and its callback receives this
				// activity, so the name and picture may arrive after the ringing card is already
				// shown.
				if ((otherPersonImageUrl == null) || (tempOtherPersonDisplayName == null)) { // details of the other person are missing -> fetch them from the server
					UiHelpers.loadProviderProfile(otherPersonId, ServiceCategory.UNKNOWN, backgroundCareRequestGroup(), false, new CareRequestCallback(this));
				}
				startRingtone();
				// Only a fresh call (DISCONNECTED or INITIATED) is started; any other state means
				// a call is still live, so it is ended instead of starting a second one.
				if ((getCurrentCall().state == CallSession.CallState.DISCONNECTED) || (getCurrentCall().state == CallSession.CallState.INITIATED)) {
					if (getCurrentCall().direction == CallSession.Direction.INCOMING) {
						callManager.notifyIncoming();
					} else {
						callManager.callOtherPerson();
					}
				} else {
					callManager.endCall();
				}
			}
			//--> setup Buttons
			cameraFlipButton = findViewById(ViewIds.camera_flip);
			cameraFlipButton.setOnClickListener(new CameraFlipClickListener(this));
			muteButton = findViewById(ViewIds.mute);
			muteButton.setOnClickListener(new MuteClickListener(this));
			connectButton = findViewById(ViewIds.connectButton);
			connectButton.setOnClickListener(new ConnectClickListener(this));
			// Camera flip and mute stay disabled until the manager reports IN_PROGRESS, COMPLETE
			// or HOLD; the connect button is not affected.
			setButtonsEnabled(false);
		}
		else {
			// Ask for the permissions, with a rationale
			String message = ((CareRequestHelper.isPrimaryBrand()) ? "Nestly" : "Caregiver") + " app needs access to your camera and mic to " + ((CareRequestHelper.isPrimaryBrand()) ? "make" : "receive") + " video calls";
			EasyPermissions.requestPermissions(this, message, PERMIT_VIDEOCALL, perms);
		}
	}

	/**
	 * Back is ignored so the call screen can only be left through the call flow, such as decline,
	 * disconnect or failure.
	 */
	@Override
	public void onBackPressed() {
		// do nothing
	}

	@Override
	public void onDestroy() {
		// The ringtone is stopped first so it never outlives the screen, even when no call was set
		// up.
		stopRingtone();
		// A call that is connected, on hold or in progress is ended when the screen goes away, so
		// the other side is not left connected to a closed screen.
		if ((callManager != null) && (getCurrentCall() != null) && (getCurrentCall().state != null) &&
			(getCurrentCall().state.equals(CallSession.CallState.COMPLETE) || getCurrentCall().state.equals(CallSession.CallState.HOLD) ||
				getCurrentCall().state.equals(CallSession.CallState.IN_PROGRESS))) {
			callManager.endCall();
		}
		if (callManager != null) {
			unregisterReceiver(callManager.connectivityReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding the result to EasyPermissions is what lets it call requestPermissions again
		// once access is granted.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The position is read after pausing so onResume restarts from where the sound stopped
		// rather than from the beginning.
		if (ringtonePlayer != null) {
			if (ringtonePlayer.isPlaying()) {
				ringtonePlayer.pause();
				ringtonePosition = ringtonePlayer.getCurrentPosition();
			}
		}
		if (callManager != null) {
			// Only a connected call goes on hold; ringing or ended calls are left unchanged when
			// the app goes to the background.
			if (callManager.currentCall.state.equals(CallSession.CallState.COMPLETE)) {
				CallSession.CallState newCallState = CallSession.CallState.HOLD;
				OpenTokSession openTokSession = callManager.openTokSession;
				openTokSession.onPause();
				if (openTokSession.publisher != null) {
					openTokSession.publisher.setPublishVideo(false);
				}
				//--> remember the audio state to restore it when returning from hold
				openTokSession.savedPublishAudio = (openTokSession.publisher != null) ? openTokSession.publisher.getPublishAudio() : null;
				// Audio is muted both ways after the current publish flag is saved, so onResume
				// restores the user's own mute choice rather than forcing audio on.
				openTokSession.setPublishAudio(false);
				if (openTokSession.subscriber != null) {
					openTokSession.subscriber.setSubscribeToAudio(false);
				}
				// The other side is told about the hold through a session signal so its own screen
				// can react.
				openTokSession.sendSignal("", "ONHOLD", openTokSession.sessionId);
				//--> update state
				callManager.updateCallState(callManager.currentCall.threadId, newCallState, CallManager.CallError.NONE, null);
				//--> if not resumed in time, the call gets disconnected
				Message msg = Message.obtain();
				// The timeout is built with HOLD as the state list and DISCONNECTED as the target
				// state, with an error and user message, and posted with a 60 s delay; the same
				// object is kept in holdTimeoutMessage to cancel it later.
				holdTimeoutMessage = new CallManager.StateChangeMessage(callManager.currentCall.threadId, new ArrayList<>(Arrays.asList(newCallState)), CallManager.CallError.CALL_COULD_NOT_BE_COMPLETED, "We're sorry, your call could not be completed.", CallSession.CallState.DISCONNECTED);
				msg.obj = holdTimeoutMessage;
				CallManager.getInstance().handler.sendMessageDelayed(msg, RINGING_TIMEOUT);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (ringtonePlayer != null) {
			// A saved position above zero means the ringtone was playing when the screen paused,
			// so playback restarts and jumps back to that point.
			if (ringtonePosition > 0) {
				ringtonePlayer.start();
				ringtonePlayer.seekTo(ringtonePosition);
			}
		}
		if (callManager != null) {
			// Ended or dropped calls are not resumed; only a call still on hold is brought back.
			if ((callManager.currentCall.state != CallSession.CallState.DISCONNECTED) && (callManager.currentCall.state != CallSession.CallState.DROPPED)) {
				if (callManager.currentCall.state == CallSession.CallState.HOLD) {
					if (holdTimeoutMessage != null) {
						// The handler removes messages whose obj is this token, which drops the
						// pending hold timeout before the call is restored.
						CallManager.getInstance().handler.removeCallbacksAndMessages(holdTimeoutMessage);
						holdTimeoutMessage = null;
					}
					OpenTokSession openTokSession = callManager.openTokSession;
					openTokSession.onResume();
					if (openTokSession.publisher != null) {
						openTokSession.publisher.setPublishVideo(true);
					}
					// Audio returns to the value saved in onPause, while video and the remote
					// audio are always turned back on.
					openTokSession.setPublishAudio(openTokSession.savedPublishAudio);
					if (openTokSession.subscriber != null) {
						openTokSession.subscriber.setSubscribeToAudio(true);
					}
					// Mirrors the ONHOLD signal sent in onPause so the other side knows the call
					// is live again.
					openTokSession.sendSignal("", "RETURN_FROM_HOLD", openTokSession.sessionId);
					//--> update state
					callManager.updateCallState(callManager.currentCall.threadId, CallSession.CallState.COMPLETE, CallManager.CallError.NONE, null);
				}
			}
		}
		// The hold message is hidden on every resume, whether or not a hold was active.
		hideCallerMessage();
	}

	/**
	 * Only camera flip and mute are toggled; callers must run setup first, because both buttons
	 * are looked up in requestPermissions.
	 */
	public final void setButtonsEnabled(boolean isEnabled) {
		cameraFlipButton.setEnabled(isEnabled);
		muteButton.setEnabled(isEnabled);
	}


	public RelativeLayout getPublisherView() {
		return findViewById(ViewIds.publisher_view);
	}

	/**
	 * With visible true it lays out the card with the other person's name, picture and a ringing
	 * subtitle and shows it; with false it fades out the card and its background and hides both
	 * once the fade ends.
	 */
	public final void showOutgoingCall(boolean visible) {
		// Layout is reset before the card's parameters are applied.
		CareRequestHelper.resetLayout();
		final VideoCallImageView outgoingCallView = findViewById(ViewIds.calling_container);
		FrameLayout.LayoutParams middlecallingParams = (FrameLayout.LayoutParams) outgoingCallView.getLayoutParams();
		// Top margin 10 dp, zero bottom margin, left gravity, wrap_content height (-2) and
		// match_parent width (-1); the same values are applied in every caller layout below.
		middlecallingParams.topMargin = CareRequestHelper.dpToPx(10.0F);
		middlecallingParams.bottomMargin = 0;
		middlecallingParams.gravity = Gravity.LEFT;
		middlecallingParams.height = -2;
		middlecallingParams.width = -1;
		outgoingCallView.setLayoutParams(middlecallingParams);
		outgoingCallView.setText(otherPersonName);
		outgoingCallView.setSubTitle("Ringing...");
		outgoingCallView.setImageUrl(otherPersonImageUrl);
		outgoingCallView.centered = false;
		if (visible) {
			outgoingCallView.updateLayout();
		}
		if (!visible) {
			Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), AnimationIds.fade_out);
			// Fill-after keeps the views faded until the listener sets them to GONE, so they do
			// not flash back at full opacity.
			animFadeOut.setFillAfter(true);

			findViewById(ViewIds.caller_background_container).startAnimation(animFadeOut);

			outgoingCallView.startAnimation(animFadeOut);

			animFadeOut.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					outgoingCallView.setVisibility(View.GONE);
					// Clearing the animation after hiding lets later code make the card visible
					// again without the finished fade still applied.
					outgoingCallView.setAnimation(null);

					VideoCallActivity.this.findViewById(ViewIds.caller_background_container).setVisibility(View.GONE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		} else {
			outgoingCallView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same layout and fade behaviour as showOutgoingCall, but name and picture come from the
	 * current call in CallManager rather than from the intent, so callManager must already be set.
	 */
	public final void showIncomingCall(boolean visible) {

		final VideoCallImageView incomingCallView = findViewById(ViewIds.calling_container);

		FrameLayout.LayoutParams middlecallingParams = (FrameLayout.LayoutParams) incomingCallView.getLayoutParams();
		middlecallingParams.topMargin = CareRequestHelper.dpToPx(10.0F);
		middlecallingParams.bottomMargin = 0;
		middlecallingParams.gravity = Gravity.LEFT;
		middlecallingParams.height = -2;
		middlecallingParams.width = -1;
		incomingCallView.setLayoutParams(middlecallingParams);
		incomingCallView.centered = false;

		String personName = callManager.currentCall.callerName;

		// A missing caller name is shown as an empty title instead of null.
		if (personName == null)
			personName = "";
		incomingCallView.setText(personName);
		incomingCallView.setSubTitle("Incoming video call...");
		String userPicture = callManager.currentCall.callerImageUrl;
		incomingCallView.setImageUrl(userPicture);
		if (visible)
			incomingCallView.updateLayout();
		if (!visible) {
			Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), AnimationIds.fade_in);
			Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), AnimationIds.fade_out);
			animFadeIn.setFillAfter(true);
			animFadeOut.setFillAfter(true);
			findViewById(ViewIds.caller_background_container).startAnimation(animFadeOut);
			incomingCallView.startAnimation(animFadeOut);
			animFadeOut.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					incomingCallView.setVisibility(View.GONE);
					incomingCallView.setAnimation(null);
					VideoCallActivity.this.findViewById(ViewIds.caller_background_container).setVisibility(View.GONE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		} else {
			incomingCallView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Opens the message thread in one of two conversation screens depending on the feature flag,
	 * with an empty initial message.
	 */
	public final void openConversation(String messageThreadId) {
		if (FeatureFlags.getInstance().isEnabled()) {
			HooplaConversationActivity.Companion.startConversation(this, messageThreadId, "");
		} else {
			ConversationActivity.startWithMessage(this, messageThreadId, "");
		}
	}

	/**
	 * Plays the bundled ringing sound in a loop; preparation is asynchronous and playback begins
	 * only in the prepared callback, so the sound starts a moment after this returns.
	 */
	public final void startRingtone() {
		ringtonePlayer = new MediaPlayer();
		try {
			AssetFileDescriptor descriptor = getAssets().openFd("video_call_ringing.wav");
			ringtonePlayer.reset();
			ringtonePlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			// The descriptor is closed once the data source has been set, because the player keeps
			// its own reference to the file data.
			descriptor.close();
			ringtonePlayer.setLooping(true);
			ringtonePlayer.prepareAsync();
			ringtonePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mediaPlayer) {
					ringtonePlayer.start();
				}
			});
		} catch (IOException e) {
			// If the asset cannot be opened the error is only printed, and the call setup
			// continues silently without a ringtone.
			e.printStackTrace();
		}
	}

	/**
	 * Stops and releases the player, then clears the field, so a second call does nothing and
	 * onPause and onResume skip the player afterwards.
	 */
	public final void stopRingtone() {
		if (ringtonePlayer != null) {
			ringtonePlayer.stop();
			ringtonePlayer.release();
			ringtonePlayer = null;
		}
	}

	public final void hideCallerMessage() {
		findViewById(ViewIds.caller_message_container).setVisibility(View.GONE);
	}

	/**
	 * Returns null before permissions are granted, because callManager is set only in
	 * requestPermissions.
	 */
	public final CallSession getCurrentCall() {
		return (callManager == null) ? null : callManager.currentCall;
	}

	@Override
	public void onCallStateChanged(CallSession currentCall, CallManager.CallError callError, String message) {
		CallSession.CallState newState = currentCall.state;
		CallSession.Direction direction = currentCall.direction;
		switch (newState) {
			case INITIATED:
				setButtonsEnabled(false);
				break;

			case IN_PROGRESS:
				setButtonsEnabled(true);
				hideCallerMessage();
				break;

			case COMPLETE:
				// On connect the caller card fades out and the local preview shrinks to a 150 by
				// 200 dp box at the top right.
				isCallActive = true;
    			hideCallerMessage();
				showOutgoingCall(false);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CareRequestHelper.dpToPx(150), CareRequestHelper.dpToPx(200));
				// The left margin puts the 150 dp box 10 dp from the right edge: at 3 px per dp on
				// a 1080 px screen, 1080 - 480 = 600, and the box ends at 600 + 450 = 1050,
				// leaving 30 px (10 dp).
				params.leftMargin = CareRequestHelper.screenWidth() - CareRequestHelper.dpToPx(160);
				params.topMargin = CareRequestHelper.dpToPx(10.0F);
				params.rightMargin = CareRequestHelper.dpToPx(10.0F);
				getPublisherView().setLayoutParams(params);
				getPublisherView().requestLayout();
				setButtonsEnabled(true);
				// Only the caller's ringtone is stopped here; for an incoming call it is stopped
				// elsewhere, for example by the accept path or onDestroy.
				if (direction == CallSession.Direction.OUTGOING) {
					stopRingtone();
				}
				break;

			case HOLD:
				setButtonsEnabled(true);
				showOutgoingCall(false);
				// The centered message container shows the holding text while the card is faded
				// out; onResume hides it again.
				findViewById(ViewIds.caller_message_container).setVisibility(View.VISIBLE);
				TextView messageView = (TextView) findViewById(ViewIds.center_message_text);
				messageView.setText("Holding...");
				break;

			 case DISCONNECTED:
				showOutgoingCall(false);
				VideoCallImageView videoCallImageView = (VideoCallImageView) findViewById(ViewIds.calling_container);
				// Any running fade is cleared before the card is shown again, so the end screen is
				// not hidden by a fade-out started just before.
				videoCallImageView.setAnimation(null);
				videoCallImageView.setVisibility(View.VISIBLE);
				// The title uses the caller name for incoming calls and the name from the intent
				// or profile fetch for outgoing ones.
				String name = (getCurrentCall().direction.equals(CallSession.Direction.INCOMING)) ? getCurrentCall().callerName : otherPersonName;
				videoCallImageView.setText(name);
				String msg = TextUtils.isEmpty(message) ? "Video call ended" : message;
				videoCallImageView.setSubTitle(msg);
				videoCallImageView.centered = false;
				videoCallImageView.updateLayout();
				FrameLayout.LayoutParams middlecallingParams = (FrameLayout.LayoutParams) videoCallImageView.getLayoutParams();
				middlecallingParams.topMargin = CareRequestHelper.dpToPx(10.0F);
				middlecallingParams.bottomMargin = 0;
				middlecallingParams.gravity = Gravity.LEFT;
				middlecallingParams.height = -2;
				middlecallingParams.width = -1;
				videoCallImageView.setLayoutParams(middlecallingParams);

				findViewById(ViewIds.calling_actions).setVisibility(View.GONE);
				findViewById(ViewIds.subscriber_view).setVisibility(View.GONE);
				findViewById(ViewIds.publisher_view).setVisibility(View.GONE);
				View callerContainer;
				callerContainer = findViewById(ViewIds.caller_background_container_view);
				// The background turns black behind the end card while the video views are hidden.
				callerContainer.setBackgroundColor(Color.parseColor("#000000"));
				callerContainer = findViewById(ViewIds.caller_background_container);
				callerContainer.setVisibility(View.VISIBLE);
				// The end screen stays for 2800 ms before CallEndedRunnable runs with this
				// activity.
				new Handler().postDelayed(new CallEndedRunnable(this), 2800L);

				if (currentCall.direction == CallSession.Direction.OUTGOING) {
					stopRingtone();
				}
				// A call started from a message thread also opens that thread, which appears
				// alongside the end screen that is still counting down.
				if (CallManager.getInstance().currentCall.contextType != null &&
						CallManager.getInstance().currentCall.contextType.equals(CallSession.ContextType.MESSAGE_THREAD)) {
					openConversation(CallManager.getInstance().currentCall.contextId);
				}
				break;
				case FAILED:
				// A time-limit failure returns RESULT_OK with the message in the error extra, so
				// the host screen can show why the call stopped; other failures set no result
				// here.
				if ((callError != null) && (callError == CallManager.CallError.CALL_EXCEEDED_TIME_LIMIT)) {
					Intent intent = new Intent();
					intent.putExtra(VIDEO_ERROR, message);
					setResult(RESULT_OK, intent);
				}
				// Only message-thread calls pass their thread id to CallFailedRunnable; booking
				// calls pass an empty id.
				String contextId = (getCurrentCall().contextType.equals(CallSession.ContextType.MESSAGE_THREAD)) ? getCurrentCall().contextId : "";
				videoCallImageView = (VideoCallImageView) findViewById(ViewIds.calling_container);
				videoCallImageView.setAnimation(null);
				videoCallImageView.setVisibility(View.VISIBLE);
				name = (getCurrentCall().direction.equals(CallSession.Direction.INCOMING)) ? getCurrentCall().callerName : otherPersonName;
				videoCallImageView.setText(name);
				msg = TextUtils.isEmpty(message) ? "Video call failed..." : message;
				videoCallImageView.setSubTitle(msg);
				videoCallImageView.centered = false;
				videoCallImageView.updateLayout();
				middlecallingParams = (FrameLayout.LayoutParams) videoCallImageView.getLayoutParams();
				middlecallingParams.topMargin = CareRequestHelper.dpToPx(10.0F);
				middlecallingParams.bottomMargin = 0;
				middlecallingParams.gravity = Gravity.LEFT;
				middlecallingParams.height = -2;
				middlecallingParams.width = -1;
				videoCallImageView.setLayoutParams(middlecallingParams);
				findViewById(ViewIds.calling_actions).setVisibility(View.GONE);
				findViewById(ViewIds.subscriber_view).setVisibility(View.GONE);
				findViewById(ViewIds.publisher_view).setVisibility(View.GONE);
				View background_container;
				background_container = findViewById(ViewIds.caller_background_container_view);
				background_container.setBackgroundColor(Color.parseColor("#000000"));
				background_container = findViewById(ViewIds.caller_background_container);
				background_container.setVisibility(View.VISIBLE);
				// Like the disconnect case, the failure screen stays 2800 ms before
				// CallFailedRunnable runs with this activity and the thread id.
				new Handler().postDelayed(new CallFailedRunnable(this, contextId), 2800L);

				if (currentCall.direction == CallSession.Direction.OUTGOING) {
					stopRingtone();
				}
				break;
		}
	}
}

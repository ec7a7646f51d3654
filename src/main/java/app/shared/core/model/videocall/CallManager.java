package app.shared.core.model.videocall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import java.util.List;
import java.util.Objects;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;
import app.resources.CareBaseApplication;
import app.shared.main.ui.ViewIds;

/**
 * The video call under way, one at a time: the app's own set-up of a call with the server (videoCall/initiate,
 * which answers the video service's session and token, and videoCall/end), the session on the video service, and
 * the call's state, which the screen hears of. A state change can be queued to happen later, and only if the call
 * is still in one of the states it expects then (the ringing and hold time limits); a lost connection ends the call.
 */
public class CallManager {
    /** The screen that shows the call. */
    public interface CallListener {
        void onCallStateChanged(CallSession currentCall, CallError callError, String message);

        /** Where the member's own camera shows; the other person's stream fills the screen around it. */
        RelativeLayout getPublisherView();
    }

    public enum CallError { NONE, CALL_COULD_NOT_BE_COMPLETED, CALL_EXCEEDED_TIME_LIMIT }

    /** A state change queued on the handler: to newState, if the call of threadId is then in one of expectedStates. */
    public static class StateChangeMessage {
        public final String threadId;
        public final List<CallSession.CallState> expectedStates;
        public final CallError error;
        public final String message;
        public final CallSession.CallState newState;

        public StateChangeMessage(String threadId, List<CallSession.CallState> expectedStates, CallError error,
                                  String message, CallSession.CallState newState) {
            this.threadId = threadId;
            this.expectedStates = expectedStates;
            this.error = error;
            this.message = message;
            this.newState = newState;
        }
    }

    private static final String COULD_NOT_COMPLETE = "We're sorry, your call could not be completed.";
    private static CallManager instance;

    public CallSession currentCall;
    public CallListener listener;
    public OpenTokSession openTokSession;
    /** The member called, for an outgoing call. */
    public long otherPersonId;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof StateChangeMessage) {
                StateChangeMessage change = (StateChangeMessage) msg.obj;
                if (currentCall != null && change.expectedStates.contains(currentCall.state)) {
                    updateCallState(change.threadId, change.newState, change.error, change.message);
                }
            }
        }
    };

    /** A call that is ringing, connected or on hold ends when the device loses its connection. */
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            boolean connected = network != null && network.isConnected();
            if (!connected && currentCall != null && (currentCall.state == CallSession.CallState.IN_PROGRESS
                    || currentCall.state == CallSession.CallState.COMPLETE || currentCall.state == CallSession.CallState.HOLD)) {
                disconnectSession();
                updateCallState(currentCall.threadId, CallSession.CallState.DISCONNECTED, CallError.CALL_COULD_NOT_BE_COMPLETED,
                        "Your connection was lost.");
            }
        }
    };

    public static synchronized CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    /** An outgoing call to a member, about a message thread or a booking (by id). */
    public void setCurrentCall(long otherPersonId, String contextId, CallSession.ContextType contextType) {
        this.otherPersonId = otherPersonId;
        CallSession call = new CallSession();
        call.threadId = contextId;
        call.contextId = contextId;
        call.contextType = contextType;
        call.direction = CallSession.Direction.OUTGOING;
        call.state = CallSession.CallState.INITIATED;
        currentCall = call;
    }

    /**
     * Sets the call up with the server (ringing till then); once it is set up the call is in progress and joins the
     * video service's session the server answers.
     */
    public void callOtherPerson() {
        final CallSession call = currentCall;
        ServerRequest request = new ServerRequest("videoCall/initiate", 0);
        request.addLongParam(otherPersonId, "calleeId");
        request.addStringParam("contextId", call.contextId);
        request.addStringParam("contextType", call.contextType.name());
        request.send(new RequestQueue(), (json, status, title, message) -> {
            if (call.state == CallSession.CallState.DISCONNECTED) {
                // Hung up while it was being set up.
                return;
            }
            JSONObject data = json == null ? null : json.optJSONObject("data");
            if (status != ServerStatus.OK || data == null) {
                updateCallState(call.threadId, CallSession.CallState.FAILED, CallError.CALL_COULD_NOT_BE_COMPLETED, message);
                return;
            }
            updateCallState(call.threadId, CallSession.CallState.IN_PROGRESS, CallError.NONE, null);
            joinSession(call, data.optString("apiKey"), data.optString("sessionId"), data.optString("token"));
        });
    }

    /** Another member's call has come: the screen rings. */
    public void notifyIncoming() {
        updateCallState(currentCall.threadId, CallSession.CallState.IN_PROGRESS, CallError.NONE, null);
    }

    /** Hangs up: the session is left and the server told (videoCall/end). */
    public void endCall() {
        CallSession call = currentCall;
        disconnectSession();
        ServerRequest request = new ServerRequest("videoCall/end", 0);
        request.addStringParam("threadId", call.threadId);
        request.send(new RequestQueue(), (json, status, title, message) -> {
        });
        updateCallState(call.threadId, CallSession.CallState.DISCONNECTED, CallError.NONE, null);
    }

    /** Moves the call of threadId (if it is the current one) to the state given and tells the screen. */
    public void updateCallState(String threadId, CallSession.CallState state, CallError error, String message) {
        CallSession call = currentCall;
        if (call == null || !Objects.equals(threadId, call.threadId)) {
            return;
        }
        call.state = state;
        if (listener != null) {
            listener.onCallStateChanged(call, error, message);
        }
    }

    private void joinSession(final CallSession call, String apiKey, String sessionId, String token) {
        RelativeLayout publisherView = listener.getPublisherView();
        ViewGroup subscriberView = ((View) publisherView.getParent()).findViewById(ViewIds.subscriber_view);
        try {
            openTokSession = new OpenTokSession(CareBaseApplication.application, apiKey, sessionId, token, publisherView,
                    subscriberView, new OpenTokSession.Listener() {
                @Override
                public void onConnected() {
                }

                @Override
                public void onOtherPersonJoined() {
                    updateCallState(call.threadId, CallSession.CallState.COMPLETE, CallError.NONE, null);
                }

                @Override
                public void onOtherPersonLeft() {
                    disconnectSession();
                    updateCallState(call.threadId, CallSession.CallState.DISCONNECTED, CallError.NONE, null);
                }

                @Override
                public void onError(String message) {
                    disconnectSession();
                    updateCallState(call.threadId, CallSession.CallState.FAILED, CallError.CALL_COULD_NOT_BE_COMPLETED,
                            COULD_NOT_COMPLETE);
                }
            });
        } catch (RuntimeException | LinkageError e) {
            // The video service's engine could not start on this device.
            updateCallState(call.threadId, CallSession.CallState.FAILED, CallError.CALL_COULD_NOT_BE_COMPLETED,
                    COULD_NOT_COMPLETE);
        }
    }

    private void disconnectSession() {
        if (openTokSession != null) {
            openTokSession.disconnect();
            openTokSession = null;
        }
    }
}

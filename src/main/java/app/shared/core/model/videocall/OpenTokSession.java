package app.shared.core.model.videocall;

import android.content.Context;
import android.view.ViewGroup;

import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;

/**
 * A call's session on the video service (OpenTok): once connected, the member's own camera and microphone are
 * published into the screen's small view, and the other person's stream, once it comes, is shown full size.
 */
public class OpenTokSession implements Session.SessionListener {
    /** Told how the session goes. */
    public interface Listener {
        void onConnected();

        void onOtherPersonJoined();

        void onOtherPersonLeft();

        void onError(String message);
    }

    public final String sessionId;
    public final Session session;
    public Publisher publisher;
    public Subscriber subscriber;
    /** The microphone's state when the call was put on hold, restored on return. */
    public Boolean savedPublishAudio;
    private final Context context;
    private final ViewGroup publisherContainer;
    private final ViewGroup subscriberContainer;
    private final Listener listener;

    public OpenTokSession(Context context, String apiKey, String sessionId, String token, ViewGroup publisherContainer,
                          ViewGroup subscriberContainer, Listener listener) {
        this.context = context;
        this.sessionId = sessionId;
        this.publisherContainer = publisherContainer;
        this.subscriberContainer = subscriberContainer;
        this.listener = listener;
        session = new Session.Builder(context, apiKey, sessionId).build();
        session.setSessionListener(this);
        session.connect(token);
    }

    @Override
    public void onConnected(Session session) {
        publisher = new Publisher.Builder(context).build();
        publisherContainer.addView(publisher.getView());
        session.publish(publisher);
        listener.onConnected();
    }

    @Override
    public void onDisconnected(Session session) {
    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        subscriber = new Subscriber.Builder(context, stream).build();
        subscriberContainer.addView(subscriber.getView());
        session.subscribe(subscriber);
        listener.onOtherPersonJoined();
    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        listener.onOtherPersonLeft();
    }

    @Override
    public void onError(Session session, OpentokError error) {
        listener.onError(error.getMessage());
    }

    public void onPause() {
        session.onPause();
    }

    public void onResume() {
        session.onResume();
    }

    public void setPublishAudio(Boolean publishAudio) {
        if (publisher != null && publishAudio != null) {
            publisher.setPublishAudio(publishAudio);
        }
    }

    /** Tells the other side of the session (the hold and the return from it) by a signal of the type given. */
    public void sendSignal(String type, String data, String toSessionId) {
        if (sessionId.equals(toSessionId)) {
            session.sendSignal(type, data);
        }
    }

    public void disconnect() {
        session.disconnect();
    }
}

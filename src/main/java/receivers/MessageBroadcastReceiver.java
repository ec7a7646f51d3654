package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.member.MessageManager;

/**
 * Local receiver of the message manager: a changed booking or an added message (CARE_BOOKING_CHANGED,
 * CARE_MESSAGE_ADDED) fetches both inbox lists again, as the message service does.
 */
public final class MessageBroadcastReceiver extends BroadcastReceiver {
    public final MessageManager manager;

    public MessageBroadcastReceiver(MessageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.manager.fetchInbox(MessageManager.getMessageClient(), true, false);
        this.manager.fetchInbox(MessageManager.getMessageClient(), false, true);
    }
}

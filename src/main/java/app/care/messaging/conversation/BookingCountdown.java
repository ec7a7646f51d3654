package app.care.messaging.conversation;

import com.drarivia.android.inbox.ConversationActivity;

import app.care.common.util.CountdownTimer;
import app.care.core.model.BookingCard;

/** The time a caregiver has left to answer a booking request, shown on the booking card each second. */
public final class BookingCountdown extends CountdownTimer {
    private final ConversationActivity activity;
    public final BookingCard card;

    public BookingCountdown(ConversationActivity activity, long millisInFuture, long interval, BookingCard card) {
        super(millisInFuture, interval);
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ConversationActivity.showBookingEta(activity, millisUntilFinished);
    }

    @Override
    public void onFinish() {
        ConversationActivity.showBookingEta(activity, 0L);
    }
}

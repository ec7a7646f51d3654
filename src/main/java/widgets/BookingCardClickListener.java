/*
 * Sends one click to one of three optional action listeners on a ViewsBookingMiniCard. The type is
 * fixed at construction and picks which listener.
 */
package widgets;

import android.view.View;

import com.drarivia.sdk.careui.views.ViewsBookingMiniCard;

/**
 * A click on one of the card's controls goes to the listener the screen gave the card for it.
 */
public final class BookingCardClickListener implements android.view.View.OnClickListener {
    public final ViewsBookingMiniCard card;
    public final int uiType;

    public BookingCardClickListener(ViewsBookingMiniCard card, int type) {
        this.uiType =type;
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        // The listener fields are read at click time, so one set after construction is still used.
        // A null listener makes the click do nothing.
        switch (uiType) {
            case CLICK_ROW: {
                if (card.ctaListener != null) card.ctaListener.onAction();
                break;
            }
            case CLICK_PHONE: {
                if (card.cta2Listener != null) card.cta2Listener.onAction();
                break;
            }
            // Every type other than 0 or 1 lands here, so an unexpected value fires the
            // fourth-label listener.
            default: {
                if (card.fourthLabelListener != null) card.fourthLabelListener.onAction();
                break;
            }
        }
    }

    private final static int CLICK_ROW = 0;
    private final static int CLICK_PHONE = 1;
}

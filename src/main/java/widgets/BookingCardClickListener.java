package widgets;

import android.view.View;

import com.drarivia.sdk.careui.views.ViewsBookingMiniCard;

/**
 * Every branch does only card.getClass(), so a click has no effect beyond failing on a null card.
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
        switch (uiType) {
            case CLICK_ROW: {
                // This call only throws when card is null.
                card.getClass();
                break;
            }
            case CLICK_PHONE: {
                card.getClass();
                break;
            }
            default: {
                card.getClass();
                break;
            }
        }
    }

    private final static int CLICK_ROW = 0;
    private final static int CLICK_PHONE = 1;
}

package app.care.messaging.conversation.cards;

import android.view.ViewGroup;
import android.widget.TextView;

/** A card row that shows what its card says, in a line of text over the card's own layout. */
public final class CardTextHolder extends CardViewHolder {
    public final TextView text;

    public CardTextHolder(ViewGroup card) {
        super(card);
        text = new TextView(card.getContext());
        card.addView(text);
    }
}

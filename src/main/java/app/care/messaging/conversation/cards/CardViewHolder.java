package app.care.messaging.conversation.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.care.core.model.CardContext;

/** A card row of the conversation; the list hands it the conversation it shows in (its card context) when bound. */
public abstract class CardViewHolder extends RecyclerView.ViewHolder {
    public CardContext cardContext;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}

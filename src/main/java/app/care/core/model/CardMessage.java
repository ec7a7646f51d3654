package app.care.core.model;

/** A card made of several items, such as the care assistant's suggestions. */
public class CardMessage extends MessageCard {
    public Object[] items;

    public CardMessage(Type type) {
        super(type);
    }

}

package app.care.core.model;

/** A card a conversation row carries in place of, or beside, its text. */
public class MessageCard {
    public Type type;

    public MessageCard(Type type) {
        this.type = type;
    }

    /** The card kinds; the conversation picks a row layout by ordinal, so the order is kept. */
    public enum Type {
        CARECHAT,
        EMERGENCY,
        CAREASSISTANT,
        BANNER,
        BOOKING,
        CARECHAT_CALL,
        PAYMENT,
        JOB_AND_PROFILE,
        JOB_ATTACHMENT,
        PICTURE
    }
}

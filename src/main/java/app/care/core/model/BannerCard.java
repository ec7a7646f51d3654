package app.care.core.model;

/** A nudge shown in a conversation: a title line (with an action) and a subtitle line. */
public class BannerCard extends MessageCard {
    public Banner primary;
    public Banner secondary;

    public BannerCard() {
        super(Type.CARECHAT);
    }
}

package app.care.core.model;

/** One line of a banner card: its text and text style, and the action it offers with the tag the action is told by. */
public class Banner {
    public String text;
    public int style;
    public String actionText;
    public int actionTag;

}

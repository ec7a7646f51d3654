package community;

/**
 * The community card's item types; each is the layout its items inflate (the welcome banner, a discussion).
 */
public abstract class CardTypes {
  public static int discussion_card_welcome = com.drarivia.android.careview.R.layout.discussion_card_welcome;
  public static int discussioncard_item = com.drarivia.android.careview.R.layout.discussioncard_item;
}

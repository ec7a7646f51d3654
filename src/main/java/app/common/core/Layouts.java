package app.common.core;

/**
 * The CareChat card's layouts, one static field per name; each reads the app's R.layout.
 */
public abstract class Layouts {
  public static int care_chat_card = com.drarivia.android.careview.R.layout.care_chat_card;
}

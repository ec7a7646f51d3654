package dashboard;

/**
 * The dashboard module cards' view ids, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
  public static int card_profile_completion_bgc_action = com.drarivia.android.careview.R.id.card_profile_completion_bgc_action;
  public static int card_profile_completion_messages_action = com.drarivia.android.careview.R.id.card_profile_completion_messages_action;
  public static int card_profile_completion_payments_action = com.drarivia.android.careview.R.id.card_profile_completion_payments_action;
  public static int card_profile_completion_reviews_action = com.drarivia.android.careview.R.id.card_profile_completion_reviews_action;
  public static int card_profile_completion_search_action = com.drarivia.android.careview.R.id.card_profile_completion_search_action;
  public static int card_profile_phone_edit_action = com.drarivia.android.careview.R.id.card_profile_phone_edit_action;
  public static int card_profile_photo_edit_action = com.drarivia.android.careview.R.id.card_profile_photo_edit_action;
  public static int care_pro_learn_more_action = com.drarivia.android.careview.R.id.care_pro_learn_more_action;
  public static int carousel_list = com.drarivia.android.careview.R.id.carousel_list;
  public static int community_image = com.drarivia.android.careview.R.id.community_image;
  public static int community_title = com.drarivia.android.careview.R.id.community_title;
  public static int content_integration_list = com.drarivia.android.careview.R.id.content_integration_list;
  public static int learnMoreCta = com.drarivia.android.careview.R.id.learnMoreCta;
  public static int optionImage = com.drarivia.android.careview.R.id.optionImage;
  public static int optionName = com.drarivia.android.careview.R.id.optionName;
  public static int options_list = com.drarivia.android.careview.R.id.options_list;
  public static int titleLabel = com.drarivia.android.careview.R.id.titleLabel;
  public static int upload_photo_action = com.drarivia.android.careview.R.id.upload_photo_action;
}

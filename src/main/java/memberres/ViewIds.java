package memberres;

/**
 * The member profile's view ids, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
  public static int action_background_check = com.drarivia.android.careview.R.id.action_background_check;
  public static int action_edit = com.drarivia.android.careview.R.id.action_edit;
  public static int action_favorite = com.drarivia.android.careview.R.id.action_favorite;
  public static int action_save = com.drarivia.android.careview.R.id.action_save;
  public static int serviceImage = com.drarivia.android.careview.R.id.serviceImage;
  public static int serviceLabel = com.drarivia.android.careview.R.id.serviceLabel;
}

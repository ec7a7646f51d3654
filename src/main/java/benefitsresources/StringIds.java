package benefitsresources;

/**
 * The enterprise-benefits string ids, one static field per name; each reads the app's R.string.
 */
public abstract class StringIds {
  public static int care_privacy_policy = com.drarivia.android.careview.R.string.care_privacy_policy;
  public static int children_privacy_policy = com.drarivia.android.careview.R.string.children_privacy_policy;
  public static int lifemart_subpage_title = com.drarivia.android.careview.R.string.lifemart_subpage_title;
  public static int reimburse_who_edit = com.drarivia.android.careview.R.string.reimburse_who_edit;
  public static int reimburse_who_title = com.drarivia.android.careview.R.string.reimburse_who_title;
}

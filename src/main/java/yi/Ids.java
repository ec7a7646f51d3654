package yi;

/** The paid-basic intro's and the card screens' host view ids, one static field per name; each reads the app's R.id. */
public abstract class Ids {
  public static int bottomGuide = com.drarivia.android.careview.R.id.bottomGuide;
  public static int bottomNote = com.drarivia.android.careview.R.id.bottomNote;
  public static int ccBadge = com.drarivia.android.careview.R.id.ccBadge;
  public static int ccLabel = com.drarivia.android.careview.R.id.ccLabel;
  public static int continueCta = com.drarivia.android.careview.R.id.continueCta;
  public static int dpImageView = com.drarivia.android.careview.R.id.dpImageView;
  public static int hardGateTitle = com.drarivia.android.careview.R.id.hardGateTitle;
  public static int logoutCta = com.drarivia.android.careview.R.id.logoutCta;
  public static int pricingDescription = com.drarivia.android.careview.R.id.pricingDescription;
  public static int topGuide = com.drarivia.android.careview.R.id.topGuide;
  public static int fragmentHost = com.drarivia.android.careview.R.id.fragmentHost;
}

package sh;

/**
 * The member screens' drawable ids, one static field per name; each reads the app's R.drawable.
 */
public abstract class DrawableIds {
  public static int ic_edit_profile = com.drarivia.android.careview.R.drawable.ic_edit_profile;
  public static int ic_edit_pencil = com.drarivia.android.careview.R.drawable.ic_edit_pencil;
  public static int ic_card = com.drarivia.android.careview.R.drawable.ic_card;
  public static int ic_calendar_availability = com.drarivia.android.careview.R.drawable.ic_calendar_availability;
  public static int ic_favorite_hollow_new = com.drarivia.android.careview.R.drawable.ic_favorite_hollow_new;
  public static int ic_mvr_bgc_file = com.drarivia.android.careview.R.drawable.ic_mvr_bgc_file;
  public static int ic_mvr_bgc = com.drarivia.android.careview.R.drawable.ic_mvr_bgc;
  public static int ic_crc_bgc_file = com.drarivia.android.careview.R.drawable.ic_crc_bgc_file;
  public static int ic_crc_bgc = com.drarivia.android.careview.R.drawable.ic_crc_bgc;
}

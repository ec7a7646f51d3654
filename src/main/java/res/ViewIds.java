package res;

/**
 * The care picker's view ids, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
  public static int backup_care_layout = com.drarivia.android.careview.R.id.backup_care_layout;
  public static int backup_care_line_divider = com.drarivia.android.careview.R.id.backup_care_line_divider;
  public static int child_care_layout = com.drarivia.android.careview.R.id.child_care_layout;
  public static int errands_layout = com.drarivia.android.careview.R.id.errands_layout;
  public static int house_keeper_layout = com.drarivia.android.careview.R.id.house_keeper_layout;
  public static int pet_care_header = com.drarivia.android.careview.R.id.pet_care_header;
  public static int pet_care_layout = com.drarivia.android.careview.R.id.pet_care_layout;
  public static int senior_care_layout = com.drarivia.android.careview.R.id.senior_care_layout;
  public static int special_needs_layout = com.drarivia.android.careview.R.id.special_needs_layout;
  public static int tutoring_layout = com.drarivia.android.careview.R.id.tutoring_layout;
  public static int weekend_care_layout = com.drarivia.android.careview.R.id.weekend_care_layout;
  public static int desc = com.drarivia.android.careview.R.id.desc;
  public static int okCta = com.drarivia.android.careview.R.id.okCta;
  public static int title = com.drarivia.android.careview.R.id.title;
  public static int toolbar = com.drarivia.android.careview.R.id.toolbar;
  public static int nested_scroll_view_detail = com.drarivia.android.careview.R.id.nested_scroll_view_detail;
  public static int linear_layout_under_container = com.drarivia.android.careview.R.id.linear_layout_under_container;
  public static int linear_layout_over_container = com.drarivia.android.careview.R.id.linear_layout_over_container;
}

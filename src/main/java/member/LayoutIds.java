package member;

/**
 * The member account screens' layout ids, one static field per name; each reads the app's R.layout.
 */
public abstract class LayoutIds {
  public static int attribute_popover_item = com.drarivia.android.careview.R.layout.attribute_popover_item;
  public static int attribute_services_popover = com.drarivia.android.careview.R.layout.attribute_services_popover;
  public static int gender_navigation_item_left_view = com.drarivia.android.careview.R.layout.gender_navigation_item_left_view;
  public static int select_gender = com.drarivia.android.careview.R.layout.select_gender;
  public static int attributes_popover = com.drarivia.android.careview.R.layout.attributes_popover;
  public static int pc_experience_popover = com.drarivia.android.careview.R.layout.pc_experience_popover;
}

/*
 * Holds eighteen R.id values in public static int fields for the member account screens. These are
 * only ids: a caller passes each one to findViewById on an inflated layout to get the view.
 */
package member;

/**
 * The member account screens' view ids, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
  /**
   * findViewById returns null when the layout it searches lacks the id.
   */
  public static int allServicesCheckBox = com.drarivia.android.careview.R.id.allServicesCheckBox;
  public static int allServicesContainer = com.drarivia.android.careview.R.id.allServicesContainer;
  public static int attrCloseIcon = com.drarivia.android.careview.R.id.attrCloseIcon;
  public static int attrCTA = com.drarivia.android.careview.R.id.attrCTA;
  public static int attributes = com.drarivia.android.careview.R.id.attributes;
  public static int back_arrow = com.drarivia.android.careview.R.id.back_arrow;
  /**
   * Generic names such as done, title and toolbar can appear in many layouts. An id finds a view
   * only within the hierarchy it is looked up in, so the layout chosen decides which view is
   * returned.
   */
  public static int done = com.drarivia.android.careview.R.id.done;
  public static int gender_info = com.drarivia.android.careview.R.id.gender_info;
  public static int gender_label = com.drarivia.android.careview.R.id.gender_label;
  public static int gender_radio_group = com.drarivia.android.careview.R.id.gender_radio_group;
  public static int scroll_view = com.drarivia.android.careview.R.id.scroll_view;
  public static int title = com.drarivia.android.careview.R.id.title;
  public static int toolbar = com.drarivia.android.careview.R.id.toolbar;
  public static int attrHeader = com.drarivia.android.careview.R.id.attrHeader;
  public static int rulerSlider = com.drarivia.android.careview.R.id.rulerSlider;
  public static int exprCloseIcon = com.drarivia.android.careview.R.id.exprCloseIcon;
  public static int animalsAttributes = com.drarivia.android.careview.R.id.animalsAttributes;
  public static int exprCTA = com.drarivia.android.careview.R.id.exprCTA;
}

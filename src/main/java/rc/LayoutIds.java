/*
 * Exposes layout resource ids as public static int fields named after the layouts, so Java callers
 * can reference them through this abstract holder.
 */
package rc;

/**
 * The enterprise-benefits layout ids, one static field per name; each reads the app's R.layout.
 */
public abstract class LayoutIds {
  /**
   * Each value is copied from R.layout when the class is initialized. The field is not final, so
   * callers read it at run time and the compiler does not inline it.
   */
  public static int claims_list_activity = com.drarivia.android.careview.R.layout.claims_list_activity;
  public static int claims_list_fragment = com.drarivia.android.careview.R.layout.claims_list_fragment;
  public static int claims_detail_activity = com.drarivia.android.careview.R.layout.claims_detail_activity;
  public static int enterprise_reimburse_main_activity = com.drarivia.android.careview.R.layout.enterprise_reimburse_main_activity;
  public static int list_item_centre = com.drarivia.android.careview.R.layout.list_item_centre;
  public static int enterprise_buc_plan_activity = com.drarivia.android.careview.R.layout.enterprise_buc_plan_activity;
}

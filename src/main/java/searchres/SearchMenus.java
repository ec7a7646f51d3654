package searchres;

/**
 * The search filter screen's menus, one static field per name; each reads the app's R.
 */
public abstract class SearchMenus {
    public static int menu_provider_search_refine = com.drarivia.android.careview.R.menu.menu_provider_search_refine;
    public static int search_refine_activity = com.drarivia.android.careview.R.menu.search_refine_activity;
}

/*
 * Named int values held as non-final static fields of an abstract class, ascending along
 * declaration order.
 */
package app.res;

public abstract class CollapsibleView {
    public static int media_viewer_activity = 2131623943;
    public static int menu_care_calendar_activity = 2131623945;
    public static int search_refine_activity = 2131623960;
    public static int search_results_activitity = 2131623961;
}

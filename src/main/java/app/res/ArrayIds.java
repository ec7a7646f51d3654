/*
 * Public static int IDs for array resources, one per field. The fields are not final, so they are
 * not compile-time constants: they can be reassigned at runtime and cannot be used as switch case
 * labels. Their values rise in the same order as the names sort.
 */
package app.res;

public abstract class ArrayIds {
    public static int body_colors = 2130903044;
    public static int body_descriptions = 2130903045;
    public static int body_titles = 2130903046;
    public static int fileViewer_noFileActions = 2130903060;
    public static int hoopla_array_gender_list = 2130903062;
    public static int photoViewer_noPhotoActions = 2130903076;
    public static int photoViewer_nonprimaryPhotoActions = 2130903077;
    public static int photoViewer_primaryPhotoActions = 2130903078;
    public static int seekerPhotoViewer_primaryPhotoActions = 2130903081;
    public static int services = 2130903084;
    public static int subscription_details = 2130903089;
    public static int tips = 2130903091;
    public static int videoViewer_Actions = 2130903093;
    public static int videoViewer_noVideoActions = 2130903094;
    public static int videoViewer_noVideoActionsLessThan14 = 2130903095;
    public static int videoViewer_primaryVideoActions = 2130903096;
}

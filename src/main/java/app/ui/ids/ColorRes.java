/*
 * Keeps a fixed table of int values under color-style names as public static fields of an abstract
 * class, read only through static access; nothing here computes or links the values.
 */
package app.ui.ids;

public abstract class ColorRes {
    /**
     * Fields are not final, so each read returns the value stored at that moment and any
     * assignment elsewhere changes it for every reader.
     */
    public static int colorPrimary = 2131099826;
    public static int colorPrimaryDark = 2131099827;
    public static int colorAccent = 2131099825;
    public static int dark_gray = 2131099845;
    public static int medium_green = 2131100029;
    public static int light_gray = 2131099974;
    public static int faded_grey = 2131099928;
    /**
     * faded_gray and faded_grey are separate fields with different values, so code using one
     * spelling never gets the other's value.
     */
    public static int faded_gray = 2131099927;
    public static int light_red = 2131099979;
    public static int popovers_background = 2131100189;
    public static int faded_white = 2131099929;
    public static int wide_section_divider_color = 2131100323;
    public static int white_thirty_opacity = 2131100322;
    public static int text_color_selector = 2131100276;
    public static int double_it_text_color_selector = 2131099913;
    public static int black_text = 2131099702;
    public static int booking_accepted = 2131099703;
    public static int cc_field_color = 2131099816;
    public static int cc_field_color_dark = 2131099817;
    public static int navigation_item_text_color = 2131100103;
    public static int pb_grey_color_bg = 2131100131;
    public static int pl_light_grey_text_color = 2131100160;
    public static int pl_link_color = 2131100161;
    public static int pl_menu_item_text_color = 2131100166;
    public static int pl_text_color = 2131100179;
}

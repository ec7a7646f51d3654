/*
 * Gathers int resource IDs for the app's colors as assignable public static fields of an abstract
 * class that has no methods. Callers read ColorIds.name directly. As the class comment says, each
 * int is an ID for a color resource, not the color value itself. Because the fields are not final,
 * every read goes to the field at run time, not to a copy made at compile time.
 */
package app.resources;

/**
 * This class contains resource IDs for defined colors.
 */
public abstract class ColorIds
{
    public static int authorization_text_grey = 2131099686;
    public static int black = 2131099701;
    public static int booking_card_subtitle = 2131099704;
    public static int care_menu_item_pressed_text = 2131099803;
    public static int care_menu_item_text = 2131099804;
    public static int child_count_text = 2131099820;
    public static int cta_orange_selected = 2131099843;
    public static int dark_gray = 2131099845;
    public static int default_postfix = 2131099858;
    public static int divider_color = 2131099905;
    public static int divider_line_light = 2131099907;
    public static int gray = 2131099937;
    public static int gray_text = 2131099939;
    public static int grey_font = 2131099941;
    public static int grey_strip_bg = 2131099942;
    public static int header_grey = 2131099944;
    public static int join_as_caregiver_selected = 2131099967;
    public static int join_as_caregiver_unselected = 2131099968;
    public static int light_font = 2131099973;
    public static int light_gray = 2131099974;
    public static int light_gray_font = 2131099975;
    public static int light_orange = 2131099977;
    public static int light_primary = 2131099978;
    /**
     * The values jump here from 2131099978 for light_primary to 2131100192. Even so, IDs still
     * rise in the order the fields are listed.
     */
    public static int primary = 2131100192;
    public static int primary_dark = 2131100195;
    public static int profile_header_bg_color = 2131100204;
    public static int red = 2131100213;
    public static int sign_in_enabled_selected = 2131100242;
    public static int subtitle_gray = 2131100256;
    public static int text_shadow = 2131100278;
    /**
     * The blue and green button states each sit on three consecutive IDs, 2131100292 to 2131100294
     * and 2131100298 to 2131100300, in the order disabled, enabled_selected, enabled_unselected.
     */
    public static int transparent_blue_button_disabled = 2131100292;
    public static int transparent_blue_button_enabled_selected = 2131100293;
    public static int transparent_blue_button_enabled_unselected = 2131100294;
    public static int transparent_green_button_disabled = 2131100298;
    public static int transparent_green_button_enabled_selected = 2131100299;
    public static int transparent_green_button_enabled_unselected = 2131100300;
    public static int white = 2131100319;
    public static int white80 = 2131100321;
}

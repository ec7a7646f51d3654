/*
 * Maps color names to fixed integer identifiers, one public static int per name, with nothing
 * beyond the declarations. Readers look a color up by field name, and the numbers are neither
 * computed nor checked here. The fields are static but not final, so every reference reads the
 * current value at run time, and an assignment anywhere changes it for all later readers. For the
 * same reason, none of these fields can serve as a switch case label.
 */
package app.ui.resources;

/**
 * Declared abstract with no abstract members, so it has no instances and is reached only through
 * its fields. The values increase strictly from top to bottom with no repeats, but they have gaps:
 * brand_yellow_800 is 2131099741 and the next field, care_beige, is 2131099776.
 */
public abstract class ColorIds {
    /**
     * The 26 brand_ fields are contiguous, from 2131099716 to 2131099741, so inside this group
     * each value is one more than the one before it.
     */
    public static int brand_blue_100 = 2131099716;
    public static int brand_blue_300 = 2131099717;
    public static int brand_blue_500 = 2131099718;
    public static int brand_blue_700 = 2131099719;
    public static int brand_green_100 = 2131099720;
    public static int brand_green_300 = 2131099721;
    public static int brand_green_700 = 2131099722;
    public static int brand_green_800 = 2131099723;
    public static int brand_green_900 = 2131099724;
    public static int brand_navy_200 = 2131099725;
    public static int brand_navy_600 = 2131099726;
    public static int brand_navy_700 = 2131099727;
    public static int brand_navy_800 = 2131099728;
    public static int brand_navy_900 = 2131099729;
    public static int brand_red_100 = 2131099730;
    public static int brand_red_200 = 2131099731;
    public static int brand_red_400 = 2131099732;
    public static int brand_red_500 = 2131099733;
    /**
     * The pressed variant directly follows its base shade, moving from 2131099733 to 2131099734.
     */
    public static int brand_red_500_pressed = 2131099734;
    public static int brand_red_800 = 2131099735;
    public static int brand_yellow_100 = 2131099736;
    public static int brand_yellow_150 = 2131099737;
    public static int brand_yellow_300 = 2131099738;
    public static int brand_yellow_500 = 2131099739;
    public static int brand_yellow_600 = 2131099740;
    public static int brand_yellow_800 = 2131099741;
    /**
     * The care_ run is not fully contiguous. The value 2131099780 is skipped between care_blue_mid
     * and care_disabled, and 2131099803 to 2131099805 are skipped between care_magenta_pressed and
     * care_navy.
     */
    public static int care_beige = 2131099776;
    public static int care_blue = 2131099777;
    public static int care_blue_light = 2131099778;
    public static int care_blue_mid = 2131099779;
    public static int care_disabled = 2131099781;
    public static int care_error = 2131099782;
    public static int care_error_transparent = 2131099783;
    /**
     * Each care_gray field has a separate care_grey field whose value is exactly 9 higher. For
     * example, care_gray is 2131099784 and care_grey is 2131099793, and care_gray_mid is
     * 2131099790 and care_grey_mid is 2131099799. Picking one spelling over the other yields a
     * different identifier.
     */
    public static int care_gray = 2131099784;
    public static int care_gray_disabled = 2131099785;
    public static int care_gray_light = 2131099786;
    public static int care_gray_light_2 = 2131099787;
    public static int care_gray_light_2_disabled = 2131099788;
    public static int care_gray_light_3 = 2131099789;
    public static int care_gray_mid = 2131099790;
    public static int care_green = 2131099791;
    public static int care_green_light = 2131099792;
    public static int care_grey = 2131099793;
    public static int care_grey_disabled = 2131099794;
    public static int care_grey_light = 2131099795;
    public static int care_grey_light_2 = 2131099796;
    public static int care_grey_light_2_disabled = 2131099797;
    public static int care_grey_light_3 = 2131099798;
    public static int care_grey_mid = 2131099799;
    public static int care_helper = 2131099800;
    public static int care_magenta = 2131099801;
    public static int care_magenta_pressed = 2131099802;
    public static int care_navy = 2131099806;
    public static int care_navy_pressed = 2131099807;
    public static int care_orange = 2131099808;
    public static int care_pink = 2131099809;
    public static int care_red = 2131099810;
    public static int care_turquoise = 2131099811;
    public static int care_white = 2131099812;
    public static int care_yellow = 2131099813;
    public static int care_yellow_disabled = 2131099814;
    public static int care_yellow_light = 2131099815;
    public static int colorAccent = 2131099825;
    public static int colorPrimary = 2131099826;
    public static int colorPrimaryDark = 2131099827;
    public static int day_pill_text_color = 2131099851;
    public static int divider_line = 2131099906;
    public static int dot_selected_color = 2131099908;
    public static int dot_slider_bg_color = 2131099909;
    public static int dot_slider_selected_color = 2131099910;
    public static int dot_slider_unselected_color = 2131099911;
    public static int dot_unselected_color = 2131099912;
    public static int hoopla_button_disable_color = 2131099952;
    public static int hoopla_button_text_color = 2131099953;
    public static int hoopla_fab_delete = 2131099954;
    public static int hoopla_fab_disable_color = 2131099955;
    public static int hoopla_fab_pin = 2131099956;
    public static int hoopla_largebutton_decline = 2131099957;
    public static int hoopla_largebutton_enable = 2131099958;
    public static int hoopla_multiselect_pill_text_color = 2131099959;
    public static int hoopla_snackbar_action = 2131099960;
    public static int light_gray_font = 2131099975;
    public static int message_bg_color = 2131100035;
    public static int navigation_list_item_color_selector = 2131100106;
    public static int neutral_grey_100 = 2131100108;
    public static int neutral_grey_200 = 2131100109;
    public static int neutral_grey_300 = 2131100110;
    public static int neutral_grey_400 = 2131100111;
    public static int neutral_grey_500 = 2131100112;
    public static int neutral_grey_600 = 2131100113;
    public static int neutral_grey_700 = 2131100114;
    public static int neutral_grey_800 = 2131100115;
    /**
     * neutral_latte_100 (2131100116) comes before neutral_latte_50 (2131100117) because the names
     * are ordered by character, where "1" sorts before "5". The ordering does not follow the
     * numeric shade.
     */
    public static int neutral_latte_100 = 2131100116;
    public static int neutral_latte_50 = 2131100117;
    /**
     * The pb_ fields run from 2131100128 to 2131100134 and then jump to 2131100136, so 2131100135
     * is not in this table.
     */
    public static int pb_color_bg = 2131100128;
    public static int pb_color_bg_disabled = 2131100129;
    public static int pb_color_bg_pressed = 2131100130;
    public static int pb_grey_color_bg = 2131100131;
    public static int pb_grey_color_bg_disabled = 2131100132;
    public static int pb_grey_color_bg_pressed = 2131100133;
    public static int pb_grey_disabled = 2131100134;
    public static int pb_grey_text_color_selector = 2131100136;
    public static int pl_blue = 2131100139;
    public static int pl_light_green = 2131100159;
    public static int pl_light_grey_text_color = 2131100160;
    public static int pl_negative_label_color = 2131100167;
    public static int pl_notification_dot_color = 2131100168;
    public static int pl_positive_label_color = 2131100169;
    public static int pl_text_color = 2131100179;
    public static int pl_wheel_view_drawable_color = 2131100182;
    public static int pl_wheel_view_error_color = 2131100183;
    public static int pl_wheel_view_text_disabled_color = 2131100184;
    public static int pl_wheel_view_text_selected_color = 2131100185;
    public static int primary = 2131100192;
    public static int primary_cta_1_text_color = 2131100193;
    public static int primary_cta_2_text_color = 2131100194;
    public static int range_selector_trackDefaultColor = 2131100210;
    public static int range_selector_trackSelectedDefaultColor = 2131100211;
    public static int ruler_selected_color = 2131100217;
    public static int ruler_unselected_color = 2131100218;
    /**
     * The sb_ run skips 2131100221 between sb_color_disabled and sb_grey_color.
     */
    public static int sb_color = 2131100219;
    public static int sb_color_disabled = 2131100220;
    public static int sb_grey_color = 2131100222;
    public static int sb_grey_color_pressed = 2131100223;
    public static int sb_grey_disabled = 2131100224;
    public static int sb_grey_text_color_selector = 2131100225;
    public static int sb_text_color_selector = 2131100226;
    public static int sb_white_text_color_selector = 2131100227;
    public static int secondary_button_gray_two_states_text = 2131100228;
    public static int secondary_cta_1_text_color = 2131100229;
    public static int secondary_cta_2_text_color = 2131100230;
    public static int states_error = 2131100249;
    /**
     * These six dorravia_ values continue the ascending sequence directly after states_error,
     * going from 2131100249 to 2131100250. A field's position here follows its number rather than
     * its name.
     */
    public static int dorravia_default_item_color = 2131100250;
    public static int dorravia_default_item_color2 = 2131100251;
    public static int dorravia_default_item_color3 = 2131100252;
    public static int dorravia_default_item_description_color = 2131100253;
    public static int dorravia_default_item_index_color = 2131100254;
    public static int dorravia_default_item_title_color = 2131100255;
    public static int transparent = 2131100289;
    public static int transparent_green_button_disabled = 2131100298;
    public static int transparent_green_button_enabled_selected = 2131100299;
    public static int transparent_green_button_enabled_unselected = 2131100300;
    /**
     * white (2131100319) and white80 (2131100321) are two apart, with 2131100320 absent.
     */
    public static int white = 2131100319;
    public static int white80 = 2131100321;
    public static int white_thirty_opacity = 2131100322;
}

/*
 * Holds a flat set of named int values, one per line, with no logic. Every field is public, static
 * and not final, so any code can read or reassign it. None is a constant variable, so javac does
 * not copy the literal into callers, and each read sees whatever value the field holds at that
 * moment. Values rise strictly in declaration order, from 2131165315 to 2131166365, so no two
 * fields share a value. The class is abstract and carries no instance state.
 */
package c9;

public abstract class RecordingTimer extends Object
{
    /**
     * The add_button_* fields take the adjacent values 2131165315 to 2131165317. Names sharing a
     * prefix mostly sit on consecutive values, so a family reads as one unbroken run.
     */
    public static int add_button_add_icon_size = 2131165315;
    public static int add_button_label_margin_left = 2131165316;
    public static int add_button_margin_top = 2131165317;
    /**
     * app_status_flag_3_textsize (2131165318) is a separate entry from status_flag_three_text_size
     * (2131166279) further down; the words their names share do not make them share a value.
     */
    public static int app_status_flag_3_textsize = 2131165318;
    public static int barrel_selector_cta_width = 2131165340;
    public static int big_text_size = 2131165341;
    /**
     * body_1_text_size (2131165342) and body_one_text_size (2131165348) hold different values, so
     * digit-named and word-named body sizes are separate entries, not aliases; the link_* fields
     * below follow the same split.
     */
    public static int body_1_text_size = 2131165342;
    public static int body_2_text_size = 2131165343;
    public static int body_3_text_size = 2131165344;
    /**
     * The word-named body sizes are ordered by name, not by number: body_five is 2131165345,
     * body_four 2131165346, body_one 2131165348, body_three 2131165349 and body_two 2131165350.
     */
    public static int body_five_text_size = 2131165345;
    public static int body_four_text_size = 2131165346;
    public static int body_one_text_size = 2131165348;
    public static int body_three_text_size = 2131165349;
    public static int body_two_text_size = 2131165350;
    public static int bottom_bar_height = 2131165356;
    public static int checkbox_size = 2131165406;
    public static int checkbox_small_size = 2131165407;
    public static int color_activity_margin_bottom = 2131165417;
    public static int color_activity_margin_horizontal = 2131165418;
    public static int color_activity_margin_top = 2131165419;
    public static int color_iv_size = 2131165420;
    public static int day_margin_top = 2131165458;
    public static int day_pill_border = 2131165459;
    public static int day_pill_radius = 2131165460;
    public static int day_pill_size = 2131165461;
    public static int day_pill_spacing = 2131165462;
    public static int descriptive_button_corner_radius = 2131165483;
    public static int descriptive_button_line_spacing = 2131165484;
    public static int descriptive_button_margin_end = 2131165485;
    public static int descriptive_button_margin_start = 2131165486;
    public static int descriptive_button_padding = 2131165487;
    public static int descriptive_button_with_body_padding = 2131165488;
    public static int display_2_text_size = 2131165538;
    public static int display_3_text_size = 2131165539;
    /**
     * divider and its four suffixed variants take 2131165540 to 2131165544 in alphabetical order
     * of suffix, so divider_thin (2131165544) has a larger value than divider_thick (2131165543);
     * the value says nothing about thickness.
     */
    public static int divider = 2131165540;
    public static int divider_medium = 2131165541;
    public static int divider_text = 2131165542;
    public static int divider_thick = 2131165543;
    public static int divider_thin = 2131165544;
    public static int flag_2_textsize = 2131165570;
    /**
     * The header_*_text_size run follows the alphabetical order of the spelled number:
     * header_eight is 2131165575 and header_two is 2131165584, and header_one (2131165579) comes
     * after header_nine (2131165578). Sorting by value therefore does not put these sizes in
     * numeric order.
     */
    public static int header_eight_text_size = 2131165575;
    public static int header_five_text_size = 2131165576;
    public static int header_four_text_size = 2131165577;
    public static int header_nine_text_size = 2131165578;
    public static int header_one_text_size = 2131165579;
    public static int header_seven_text_size = 2131165580;
    public static int header_six_text_size = 2131165581;
    public static int header_ten_text_size = 2131165582;
    public static int header_three_text_size = 2131165583;
    public static int header_two_text_size = 2131165584;
    /**
     * headertext_size (2131165585) is its own entry, distinct from every header_*_text_size value
     * above it.
     */
    public static int headertext_size = 2131165585;
    /**
     * headline_1 to headline_5 are digit-named and so do land in numeric order, 2131165586 to
     * 2131165590.
     */
    public static int headline_1_text_size = 2131165586;
    public static int headline_2_text_size = 2131165587;
    public static int headline_3_text_size = 2131165588;
    public static int headline_4_text_size = 2131165589;
    public static int headline_5_text_size = 2131165590;
    /**
     * Each avatar radius is exactly 6 below the avatar size with the same suffix, because both
     * six-name lists run in the same alphabetical order. For example, radius_large 2131165601
     * pairs with size_large 2131165607, and radius_ultralarge 2131165606 pairs with
     * size_ultralarge 2131165612.
     */
    public static int hoopla_avatar_radius_large = 2131165601;
    public static int hoopla_avatar_radius_medium = 2131165602;
    public static int hoopla_avatar_radius_small = 2131165603;
    public static int hoopla_avatar_radius_superlarge = 2131165604;
    public static int hoopla_avatar_radius_supersmall = 2131165605;
    public static int hoopla_avatar_radius_ultralarge = 2131165606;
    public static int hoopla_avatar_size_large = 2131165607;
    public static int hoopla_avatar_size_medium = 2131165608;
    public static int hoopla_avatar_size_small = 2131165609;
    public static int hoopla_avatar_size_superlarge = 2131165610;
    public static int hoopla_avatar_size_supersmall = 2131165611;
    public static int hoopla_avatar_size_ultralarge = 2131165612;
    public static int hoopla_back_button_size = 2131165613;
    public static int hoopla_button_height = 2131165614;
    public static int hoopla_card_corner_radius = 2131165615;
    public static int hoopla_card_height_default = 2131165616;
    public static int hoopla_card_stroke_default = 2131165617;
    public static int hoopla_container_margin_bottom = 2131165619;
    public static int hoopla_fab_icon_padding_top = 2131165625;
    public static int hoopla_fab_shadow_blur = 2131165626;
    public static int hoopla_fab_shadow_size = 2131165627;
    public static int hoopla_fab_size = 2131165628;
    public static int hoopla_footer_bottom_margin = 2131165630;
    public static int hoopla_footer_side_margin = 2131165631;
    public static int hoopla_footer_top_margin = 2131165632;
    public static int hoopla_form_field_top = 2131165633;
    public static int hoopla_form_large_field_vertical = 2131165634;
    public static int hoopla_item_margin_top = 2131165635;
    public static int hoopla_largebutton_fab_icon_size = 2131165636;
    public static int hoopla_largebutton_fab_shadow_margin_start = 2131165637;
    public static int hoopla_largebutton_fab_shadow_margin_top = 2131165638;
    public static int hoopla_largebutton_height = 2131165639;
    /**
     * Despite the _float suffix this field is an int like every other here; the suffix changes
     * neither its type nor how it is read.
     */
    public static int hoopla_largebutton_radius_default_float = 2131165640;
    public static int hoopla_largebutton_stroke_size_default = 2131165641;
    public static int hoopla_over_view_corner_radius = 2131165644;
    public static int hoopla_over_view_margin = 2131165645;
    public static int hoopla_search_recurring_day_widget_size = 2131165649;
    public static int hoopla_snackbar_elevation = 2131165650;
    public static int hoopla_snackbar_radius = 2131165651;
    public static int hoopla_snackbar_stroke_size = 2131165652;
    public static int hoopla_snackbar_width = 2131165653;
    public static int hoopla_text_area_min_height = 2131165655;
    public static int hoopla_text_input_min_height = 2131165656;
    public static int hoopla_text_number_min_size = 2131165657;
    public static int hoopla_textview_margin_bottom = 2131165658;
    public static int hoopla_textview_margin_top = 2131165659;
    public static int hoopla_toast_icon_size = 2131165660;
    public static int hoopla_toolbar_height = 2131165661;
    public static int info1_text_size = 2131165687;
    public static int info2_text_size = 2131165688;
    public static int invitation_details_radius = 2131165693;
    public static int label_text_size = 2131165709;
    public static int large_button_border_width = 2131165711;
    public static int large_button_corner_radius = 2131165712;
    public static int large_button_drawable_padding = 2131165713;
    public static int large_button_height = 2131165714;
    public static int large_button_margin_end = 2131165715;
    public static int large_button_margin_start = 2131165716;
    public static int large_button_padding = 2131165717;
    public static int large_image_button_padding = 2131165718;
    public static int large_image_button_radius = 2131165719;
    /**
     * lb_padding_left (2131165728) and lb_padding_left_w (2131165729) are two adjacent but
     * separate values, so the _w suffix marks a distinct entry. The same pairing recurs in the lb_
     * right padding and in the sb_ fields.
     */
    public static int lb_height = 2131165725;
    public static int lb_icon_left_min_width = 2131165726;
    public static int lb_minimum_width = 2131165727;
    public static int lb_padding_left = 2131165728;
    public static int lb_padding_left_w = 2131165729;
    public static int lb_padding_right = 2131165730;
    public static int lb_padding_right_w = 2131165731;
    public static int lb_radius = 2131165732;
    public static int lb_text_size = 2131165733;
    public static int line_spacing_medium = 2131165736;
    public static int line_spacing_small = 2131165737;
    /**
     * link_1_text_size to link_4_text_size (2131165738 to 2131165741) and link_four to link_two
     * (2131165742 to 2131165745) are eight different values, so a digit name and its word twin
     * never resolve to the same entry.
     */
    public static int link_1_text_size = 2131165738;
    public static int link_2_text_size = 2131165739;
    public static int link_3_text_size = 2131165740;
    public static int link_4_text_size = 2131165741;
    public static int link_four_text_size = 2131165742;
    public static int link_one_text_size = 2131165743;
    public static int link_three_text_size = 2131165744;
    public static int link_two_text_size = 2131165745;
    /**
     * The lpb_* fields carry only a left padding, unlike lb_*, which has left and right paddings
     * and their _w forms.
     */
    public static int lpb_height = 2131165748;
    public static int lpb_minimum_width = 2131165749;
    public static int lpb_padding_left = 2131165750;
    public static int lpb_radius = 2131165751;
    public static int lpb_text_size = 2131165752;
    public static int lwb_padding_left = 2131165753;
    public static int lwb_padding_right = 2131165754;
    /**
     * margin_large, margin_medium and margin_normal are consecutive, 2131165763 to 2131165765,
     * again in name order rather than by size.
     */
    public static int margin_large = 2131165763;
    public static int margin_medium = 2131165764;
    public static int margin_normal = 2131165765;
    public static int margin_small = 2131165775;
    public static int margin_xlarge = 2131165791;
    public static int margin_xsmall = 2131165792;
    public static int margin_xxlarge = 2131165793;
    public static int medium_button_height = 2131165836;
    public static int multi_select_pill_horizontal_spacing = 2131166010;
    public static int multi_select_pill_item_spacing = 2131166011;
    public static int multi_select_pill_radius = 2131166012;
    public static int multi_select_pill_vertical_spacing = 2131166013;
    public static int navigation_item_margin = 2131166014;
    public static int navigation_item_padding = 2131166015;
    public static int navigation_item_padding_large = 2131166016;
    public static int navigation_item_secondary_text_size = 2131166017;
    public static int navigation_item_text_max_width = 2131166018;
    public static int navigation_item_text_size = 2131166019;
    public static int navigation_item_text_width = 2131166020;
    public static int new_indicator_tab_size = 2131166035;
    public static int ni_image_size = 2131166036;
    public static int ni_image_size_big = 2131166037;
    public static int ni_medium_image_size = 2131166038;
    public static int ni_small_image_size = 2131166039;
    public static int ni_very_small_image_height = 2131166040;
    public static int ni_very_small_image_width = 2131166041;
    public static int over_view_corner_radius = 2131166069;
    public static int over_view_footer_height = 2131166070;
    public static int over_view_negative_offset = 2131166071;
    public static int over_view_offset = 2131166072;
    /**
     * The padding_* fields are ordered by the spelled-out number in their names, so padding_eighty
     * (2131166075) has a smaller value than padding_two (2131166106). Across this run, value order
     * and the numbers named are unrelated.
     */
    public static int padding_eight = 2131166073;
    public static int padding_eighteen = 2131166074;
    public static int padding_eighty = 2131166075;
    public static int padding_fifteen = 2131166077;
    public static int padding_fifty = 2131166078;
    public static int padding_fifty_five = 2131166079;
    public static int padding_five = 2131166080;
    public static int padding_forty = 2131166081;
    public static int padding_fortyfive = 2131166082;
    public static int padding_four = 2131166083;
    public static int padding_fourteen = 2131166084;
    public static int padding_hundred = 2131166085;
    /**
     * Names containing negative (padding_negative_seven, padding_thirty_negative,
     * padding_twenty_negative, over_view_negative_offset) still hold positive ints, as does every
     * field here; nothing in the stored value marks a sign.
     */
    public static int padding_negative_seven = 2131166086;
    public static int padding_ninety = 2131166087;
    public static int padding_one = 2131166088;
    public static int padding_one_hundered_fourty = 2131166089;
    public static int padding_seventy = 2131166090;
    public static int padding_six = 2131166091;
    public static int padding_sixty = 2131166092;
    public static int padding_sixty_five = 2131166093;
    public static int padding_ten = 2131166094;
    public static int padding_thirty = 2131166095;
    public static int padding_thirty_five = 2131166096;
    public static int padding_thirty_negative = 2131166097;
    public static int padding_thirty_seven = 2131166098;
    public static int padding_thirty_two = 2131166099;
    public static int padding_three = 2131166100;
    public static int padding_twenty = 2131166101;
    public static int padding_twenty_five = 2131166102;
    public static int padding_twenty_four = 2131166103;
    public static int padding_twenty_negative = 2131166104;
    public static int padding_twentyeight = 2131166105;
    public static int padding_two = 2131166106;
    public static int padding_two_hundred = 2131166107;
    public static int padding_two_hundred_thirty = 2131166108;
    public static int pill_slider_item_min_width = 2131166109;
    public static int pill_slider_item_radius = 2131166110;
    public static int pill_slider_item_start_end_padding = 2131166111;
    public static int pill_slider_item_top_bottom_padding = 2131166112;
    public static int pill_slider_padding = 2131166113;
    public static int pill_slider_radius = 2131166114;
    /**
     * progress_bar_size (2131166173) and progressbar_size (2131166179) differ in name only by an
     * underscore, yet they hold different values, so one cannot stand in for the other.
     */
    public static int progress_bar_selected_dash_width = 2131166172;
    public static int progress_bar_size = 2131166173;
    public static int progress_bar_spacing = 2131166174;
    public static int progress_bar_unselected_dot_size = 2131166175;
    public static int progress_splash_bar_selected_dash_width = 2131166176;
    public static int progress_splash_bar_spacing = 2131166177;
    public static int progress_splash_bar_unselected_dot_size = 2131166178;
    public static int progressbar_size = 2131166179;
    public static int range_selector_default_side_padding = 2131166203;
    public static int range_selector_range_seek_bar_margin_end = 2131166204;
    public static int range_selector_range_seek_bar_margin_start = 2131166205;
    public static int range_selector_range_seek_bar_margin_top = 2131166206;
    public static int range_selector_secondary_text_margin_start = 2131166207;
    public static int range_selector_thumb_radius = 2131166208;
    public static int range_selector_track_thickness = 2131166209;
    /**
     * The ruler_* run is consecutive, 2131166218 to 2131166224, and like the others is ordered by
     * name, with ruler_divider_offset first and ruler_width last.
     */
    public static int ruler_divider_offset = 2131166218;
    public static int ruler_half_height = 2131166219;
    public static int ruler_height = 2131166220;
    public static int ruler_offset = 2131166221;
    public static int ruler_slider_height = 2131166222;
    public static int ruler_text_height = 2131166223;
    public static int ruler_width = 2131166224;
    public static int sb_height = 2131166225;
    /**
     * sb_minimum_width, sb_minimum_width_extra_small and sb_two_states_minimum_width are three
     * separate values: 2131166226, 2131166227 and 2131166240.
     */
    public static int sb_minimum_width = 2131166226;
    public static int sb_minimum_width_extra_small = 2131166227;
    public static int sb_padding_bottom = 2131166228;
    public static int sb_padding_left = 2131166229;
    public static int sb_padding_left_w = 2131166230;
    public static int sb_padding_right = 2131166233;
    public static int sb_padding_right_w = 2131166234;
    public static int sb_padding_top = 2131166237;
    public static int sb_stroke_width = 2131166238;
    public static int sb_text_size = 2131166239;
    public static int sb_two_states_minimum_width = 2131166240;
    public static int search_filter_pill_max_width = 2131166243;
    public static int search_list_item_avatar_size = 2131166244;
    public static int search_list_item_corner_radius = 2131166245;
    /**
     * size_two_hundred (2131166261) and padding_two_hundred (2131166107) are unrelated values; the
     * two_hundred their names share implies nothing shared in what they hold.
     */
    public static int size_two_hundred = 2131166261;
    public static int small_button_corner_radius = 2131166263;
    public static int small_button_height = 2131166264;
    public static int small_button_padding = 2131166265;
    public static int spacing_huge = 2131166266;
    public static int spacing_large = 2131166267;
    public static int spacing_medium = 2131166268;
    public static int spacing_micro = 2131166269;
    public static int spacing_normal = 2131166270;
    public static int spacing_tiny = 2131166271;
    public static int spacing_xlarge = 2131166272;
    public static int spacing_xxlarge = 2131166273;
    public static int split_divider_corner_radius = 2131166274;
    public static int split_divider_height = 2131166275;
    public static int split_divider_padding = 2131166276;
    /**
     * The status_flag_one, _two and _three text sizes are ordered one, three, two by value
     * (2131166277, 2131166279, 2131166280), again following the alphabetical order of the words.
     */
    public static int status_flag_one_text_size = 2131166277;
    public static int status_flag_three_text_size = 2131166279;
    public static int status_flag_two_text_size = 2131166280;
    /**
     * The dorravia_item_* fields break the alphabetical order of names between
     * status_flag_two_text_size and stepper_button_size. Their values, 2131166281 to 2131166286,
     * still continue the ascending run, so declaration order and value order agree throughout the
     * class.
     */
    public static int dorravia_item_index_shape_border_default = 2131166281;
    /**
     * This is another int with a _float suffix, read as a plain int like its neighbour
     * dorravia_item_index_shape_border_default at 2131166281.
     */
    public static int dorravia_item_index_shape_border_default_float = 2131166282;
    public static int dorravia_item_index_shape_size = 2131166283;
    public static int dorravia_item_index_text_size = 2131166284;
    public static int dorravia_item_line = 2131166285;
    public static int dorravia_item_title_padding = 2131166286;
    public static int stepper_button_size = 2131166287;
    public static int stepper_button_spacing = 2131166288;
    /**
     * swb_, lwb_ and xlb_ each hold a left and a right padding on adjacent values: lwb_ at
     * 2131165753 and 2131165754, swb_ at 2131166293 and 2131166294, and xlb_ at 2131166364 and
     * 2131166365.
     */
    public static int swb_padding_left = 2131166293;
    public static int swb_padding_right = 2131166294;
    public static int switch_icon_height = 2131166295;
    public static int switch_icon_width = 2131166296;
    public static int text_input_bottom_margin = 2131166303;
    public static int text_size = 2131166304;
    public static int title_margin_bottom = 2131166311;
    public static int tooltip_bottom_offset = 2131166316;
    /**
     * The six typing_indicator_* fields fill 2131166326 to 2131166331, with the dot settings first
     * because dot sorts before height, padding and width.
     */
    public static int typing_indicator_dot_margin_bottom = 2131166326;
    public static int typing_indicator_dot_margin_left_right = 2131166327;
    public static int typing_indicator_dot_width_height = 2131166328;
    public static int typing_indicator_height = 2131166329;
    public static int typing_indicator_padding_left_right = 2131166330;
    public static int typing_indicator_width = 2131166331;
    public static int under_header_container_height = 2131166334;
    public static int week_day_schedule_edit_btn_size = 2131166338;
    public static int week_day_schedule_min_height = 2131166339;
    public static int xlb_padding_left = 2131166364;
    /**
     * xlb_padding_right holds the largest value, 2131166365. Every field therefore lies within a
     * span of 1050 starting at 2131165315, all positive and below Integer.MAX_VALUE (2147483647).
     */
    public static int xlb_padding_right = 2131166365;

    /**
     * The constructor is empty and public, but the class is abstract, so only a subclass
     * constructor can run it. It sets nothing, because every field is static and already
     * initialized where it is declared.
     */
    public RecordingTimer ()
    {
    }
}

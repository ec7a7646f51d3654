/*
 * Lists layout-style names with int values as public static fields of an abstract class. Names
 * fall into groups by prefix: activity_ screens, a large activity_hoopla_ set, fragment and tab
 * entries, large button samples and message and item entries. Each field is set by its own
 * initializer, so reordering lines or adding a field leaves existing values unchanged.
 */
package app.ui.ids;

public abstract class LayoutRes {
    /**
     * Fields are mutable and non-final; a caller reading one gets the value stored at that moment,
     * and any assignment elsewhere affects every later reader.
     */
    public static int activity_stepped_list = 2131558524;
    public static int testharness_tab_fragment = 2131558975;
    public static int activity_fields_selector = 2131558462;
    /**
     * activity_date_time_selection and activity_date_time_selector, below, are different fields
     * with different values, as are activity_attribute and activity_attribute_selector.
     */
    public static int activity_date_time_selection = 2131558458;
    public static int activity_testharness_selector = 2131558532;
    public static int activity_additional_fields = 2131558435;
    public static int activity_basic_fields = 2131558442;
    public static int activity_onboarding_fields = 2131558511;
    public static int activity_calendar_default = 2131558448;
    public static int activity_date_time_selector = 2131558459;
    public static int activity_takeover_selector = 2131558530;
    public static int activity_attribute_selector = 2131558440;
    public static int popover_password_reset = 2131558921;
    public static int activity_popovers = 2131558515;
    public static int toolbar_layout = 2131558993;
    public static int activity_additional_selectors = 2131558436;
    public static int activity_alerts = 2131558437;
    public static int activity_android_typography = 2131558438;
    public static int activity_attribute = 2131558439;
    public static int activity_avatar = 2131558441;
    public static int activity_bottom_nav_bar = 2131558443;
    public static int activity_buttons_icons = 2131558444;
    public static int activity_buttons_molecules = 2131558445;
    public static int activity_buttons_one = 2131558446;
    public static int activity_buttons_selector = 2131558447;
    public static int activity_charges_list_elements = 2131558454;
    public static int activity_display_list = 2131558460;
    public static int activity_dividers = 2131558461;
    public static int activity_harness_availability = 2131558463;
    /**
     * The activity_hoopla_ fields run in alphabetical name order from here through
     * activity_hoopla_vertical_selection; their values are not consecutive everywhere, so a value
     * cannot be worked out from a neighbor's.
     */
    public static int activity_hoopla_alert_popovers = 2131558464;
    public static int activity_hoopla_attribute_testharness = 2131558465;
    public static int activity_hoopla_avatar = 2131558466;
    public static int activity_hoopla_banner = 2131558467;
    public static int activity_hoopla_buttons = 2131558468;
    public static int activity_hoopla_calendar = 2131558469;
    public static int activity_hoopla_cards = 2131558470;
    public static int activity_hoopla_check_box = 2131558471;
    public static int activity_hoopla_chips = 2131558472;
    public static int activity_hoopla_colors = 2131558473;
    public static int activity_hoopla_divider = 2131558474;
    public static int activity_hoopla_dot_slider = 2131558475;
    public static int activity_hoopla_fab = 2131558476;
    public static int activity_hoopla_large_button = 2131558479;
    public static int activity_hoopla_lottie_animation = 2131558480;
    public static int activity_hoopla_multi_selector = 2131558481;
    public static int activity_hoopla_pill_slider = 2131558482;
    public static int activity_hoopla_popovers = 2131558483;
    public static int activity_hoopla_radio_button = 2131558484;
    /**
     * activity_hoopla_range_selector is distinct from activity_range_selector further down.
     */
    public static int activity_hoopla_range_selector = 2131558485;
    public static int activity_hoopla_rating = 2131558486;
    public static int activity_hoopla_ruler_slider = 2131558487;
    public static int activity_hoopla_snackbar = 2131558488;
    public static int activity_hoopla_step_progress_bar = 2131558489;
    public static int activity_hoopla_stepper = 2131558490;
    public static int activity_hoopla_sticky_button = 2131558491;
    public static int activity_hoopla_switch = 2131558492;
    public static int activity_hoopla_tablayout = 2131558493;
    public static int activity_hoopla_testharness = 2131558494;
    public static int activity_hoopla_text_input = 2131558495;
    /**
     * activity_hoopla_time_slots2 and activity_hoopla_timeslots are distinct fields with different
     * values despite the similar names.
     */
    public static int activity_hoopla_time_slots2 = 2131558496;
    public static int activity_hoopla_timeslots = 2131558497;
    public static int activity_hoopla_toast = 2131558498;
    public static int activity_hoopla_typography = 2131558499;
    public static int activity_hoopla_ui_elements = 2131558500;
    public static int activity_hoopla_vertical_selection = 2131558501;
    public static int activity_links = 2131558504;
    public static int activity_links_colorblock = 2131558505;
    public static int activity_list_selector = 2131558506;
    public static int activity_nav_selector = 2131558507;
    public static int activity_navigation_list_elements = 2131558508;
    public static int activity_nudges = 2131558509;
    public static int activity_overlay_buttons = 2131558512;
    public static int activity_patternlib_testharness = 2131558513;
    public static int activity_range_selector = 2131558517;
    public static int activity_selectable_list = 2131558520;
    public static int activity_selection_screen = 2131558521;
    public static int activity_selectors = 2131558522;
    public static int activity_spinners = 2131558523;
    public static int activity_steppers = 2131558525;
    public static int activity_tabs = 2131558527;
    /**
     * activity_test_harness_base spells test_harness with an underscore while
     * activity_testharness_selector and testharness_tab_fragment do not, so the exact spelling
     * picks the field.
     */
    public static int activity_test_harness_base = 2131558531;
    public static int activity_typography_lockups = 2131558533;
    /**
     * activity_ui_elements, activity_ui_elements_two and activity_uielements_selector are three
     * separate values; each spelling names a different field.
     */
    public static int activity_ui_elements = 2131558534;
    public static int activity_ui_elements_two = 2131558535;
    public static int activity_uielements_selector = 2131558536;
    public static int activity_weekly_schedule = 2131558541;
    public static int default_fragment = 2131558684;
    public static int fragment_hoopla_attribute_testharness = 2131558729;
    /**
     * The hoopla_large_buttons_ samples, a plain one plus case1, case2 and bnt_pls_words, each
     * have their own value.
     */
    public static int hoopla_large_buttons_bnt_pls_words_sample = 2131558766;
    public static int hoopla_large_buttons_case1_sample = 2131558767;
    public static int hoopla_large_buttons_case2_sample = 2131558768;
    public static int hoopla_large_buttons_sample = 2131558769;
    /**
     * incoming_msg_layout, msg_reply_layout and outgoing_msg_layout are separate message entries;
     * the job, review and review_details item entries share the _th_layout ending but are
     * independent values.
     */
    public static int incoming_msg_layout = 2131558801;
    public static int job_item_th_layout = 2131558808;
    public static int msg_reply_layout = 2131558854;
    public static int outgoing_msg_layout = 2131558903;
    public static int review_details_item_th_layout = 2131558939;
    public static int review_item_th_layout = 2131558940;
    public static int tab_container_fragment = 2131558965;
    /**
     * under_image_view and under_view close the list and, like the rest, hold independent values.
     */
    public static int under_image_view = 2131558996;
    public static int under_view = 2131558997;
}

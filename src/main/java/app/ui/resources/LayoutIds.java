/*
 * Gives each layout name a fixed integer id as a public static field of an abstract class, read as
 * LayoutIds.name without an instance. The fields are not final, so an assignment anywhere changes
 * the value every later reader sees. Values rise strictly from the first field to the last, which
 * also makes every value unique within the table.
 */
package app.ui.resources;

public abstract class LayoutIds {
    /**
     * All values lie between 2131558477 and 2131559001, a range that does not overlap ViewIds
     * (2131361912 to 2131364724), so an int from one table never equals one from the other.
     */
    public static int activity_hoopla_fragment_container = 2131558477;
    public static int add_button = 2131558542;
    public static int auto_complete_no_matches = 2131558591;
    public static int auto_complete_previous_matches_header = 2131558592;
    public static int auto_complete_text_item = 2131558593;
    public static int bottom_navigation_bar_item = 2131558622;
    public static int bottom_sheet_layout = 2131558623;
    public static int calendar_day = 2131558629;
    public static int calendar_month = 2131558631;
    public static int calendar_week = 2131558632;
    public static int care_auto_complete_text_input = 2131558640;
    public static int care_bottom_sheet_activity = 2131558643;
    public static int care_bottom_sheet_full_screen_activity = 2131558644;
    public static int care_dot_slider_label = 2131558650;
    public static int care_dot_slider_maximum = 2131558651;
    public static int care_dot_slider_minimum = 2131558652;
    public static int care_dot_slider_value = 2131558653;
    public static int care_input_verification = 2131558654;
    /**
     * The sequence has gaps: care_input_verification is 2131558654 and this field is 2131558657,
     * so 2131558655 and 2131558656 match no field here and stepping through values by one does not
     * land on a field each time.
     */
    public static int care_text_input_cc = 2131558657;
    public static int care_text_input_date = 2131558658;
    public static int care_text_input_error = 2131558659;
    public static int care_text_input_expiry = 2131558660;
    public static int care_text_input_generic = 2131558661;
    public static int care_text_input_moy = 2131558662;
    public static int care_text_input_password = 2131558663;
    public static int care_text_input_phone = 2131558664;
    public static int care_text_input_rate = 2131558665;
    public static int care_text_input_ssn = 2131558666;
    public static int care_text_input_verification = 2131558667;
    public static int child_multi_column_layout = 2131558672;
    public static int cm_bottom_bar_item = 2131558674;
    public static int date_selector = 2131558681;
    public static int day_legend = 2131558682;
    public static int day_schedule_time_slot = 2131558683;
    public static int full_screen_bottom_sheet_layout = 2131558734;
    /**
     * header and auto_complete_text_item reuse names found in ViewIds but hold different values
     * (2131558738 against 2131362780, and 2131558593 against 2131362112), so the class name, not
     * the field name alone, selects the id.
     */
    public static int header = 2131558738;
    public static int hoopla_action_sheet_item = 2131558741;
    public static int hoopla_action_sheet_layout = 2131558742;
    public static int hoopla_alert_popover_layout = 2131558743;
    public static int hoopla_banner = 2131558748;
    public static int hoopla_barrel_apply_to_all_days = 2131558749;
    public static int hoopla_barrel_footer_check_box = 2131558750;
    public static int hoopla_barrel_multiple_time_slots_item = 2131558751;
    public static int hoopla_barrel_selector_dialog = 2131558752;
    public static int hoopla_checkbox = 2131558754;
    public static int hoopla_chip = 2131558755;
    public static int hoopla_day_schedule_view = 2131558756;
    public static int hoopla_day_view = 2131558757;
    public static int hoopla_floating_action_button_component = 2131558761;
    public static int hoopla_horizontal_calendar_view = 2131558762;
    public static int hoopla_incremental_stepper = 2131558763;
    public static int hoopla_large_button = 2131558764;
    public static int hoopla_large_button_component = 2131558765;
    /**
     * Adjacent names need not have adjacent values: hoopla_large_button_component is 2131558765
     * but this field jumps to 2131558774, so each id must be read from its own field, never
     * computed from a neighbour.
     */
    public static int hoopla_multi_choice_more_or_less = 2131558774;
    public static int hoopla_multi_choice_pill = 2131558775;
    public static int hoopla_single_select_dialog = 2131558777;
    public static int hoopla_single_select_dialog_item = 2131558778;
    public static int hoopla_snackbar = 2131558779;
    public static int hoopla_dorravia = 2131558780;
    public static int hoopla_dorravia_item = 2131558781;
    public static int hoopla_tab_container_fragment = 2131558782;
    public static int hoopla_tablayout_component = 2131558783;
    public static int hoopla_toast_small = 2131558785;
    /**
     * hoopla_tool_tip2 is exactly one above hoopla_tool_tip (2131558787 against 2131558786); each
     * is a separate field with its own value.
     */
    public static int hoopla_tool_tip = 2131558786;
    public static int hoopla_tool_tip2 = 2131558787;
    public static int hoopla_views_reviews_microattribute_layout = 2131558790;
    public static int hoopla_week_day_schedule = 2131558791;
    public static int hoopla_weekly_schedule_view = 2131558792;
    public static int horizontal_days_legend = 2131558793;
    public static int ic_tablayout_tab_icon = 2131558798;
    public static int item_time_slot = 2131558805;
    public static int layout_basic_alert_hoopla = 2131558813;
    public static int layout_hoopla_search_recurring_calendar_widget = 2131558814;
    public static int layout_top_header_beige = 2131558815;
    public static int message_popover = 2131558849;
    public static int pill_slider = 2131558914;
    public static int range_selector = 2131558937;
    public static int ruler_slider_header = 2131558941;
    public static int ruler_slider_item = 2131558942;
    public static int switch_layout = 2131558963;
    public static int time_selector_view = 2131558987;
    public static int time_slot_pop_over = 2131558988;
    public static int time_slot_selector_lite = 2131558989;
    public static int two_input = 2131558995;
    /**
     * The underover entries run from 2131558998 to 2131559001 in the order beige header, beige
     * title, navy header, navy title, ending the table at its largest value.
     */
    public static int underover_beige_header_view = 2131558998;
    public static int underover_beige_title_view = 2131558999;
    public static int underover_navy_header_view = 2131559000;
    public static int underover_navy_title_view = 2131559001;
}

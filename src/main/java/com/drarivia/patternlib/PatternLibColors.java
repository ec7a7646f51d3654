/*
 * Holds a flat set of named int values and nothing else: no methods and no logic. Each field is
 * public, static and non-final, so any code can read or overwrite it, and a write is seen by every
 * later read of that field. Because no field is final, none is a compile-time constant. Uses read
 * the field at run time instead of having the number inlined. The fields cannot serve as switch
 * case labels or annotation arguments.
 */
package com.drarivia.patternlib;

/**
 * Abstract only to prevent direct instantiation; all members are reached through the class name,
 * and a subclass would add nothing to the static state.
 */
public abstract class PatternLibColors {
  /**
   * The values are assigned when the class is initialized, on first access to any field.
   * Reassigning a field later does not change copies already stored in other variables.
   */
  public static int black = 2131099701;
  public static int black_text = 2131099702;
  public static int white = 2131100319;
  /**
   * green differs in value from pl_green, just as red differs from pl_red, so the plain and pl_
   * variants cannot be swapped.
   */
  public static int green = 2131099940;
  public static int gray_shade_1 = 2131099938;
  public static int light_gray = 2131099974;
  public static int transparent = 2131100289;
  public static int text_shadow = 2131100278;
  public static int faded_white = 2131099929;
  public static int light_font = 2131099973;
  public static int light_primary = 2131099978;
  public static int busy_circle = 2131099752;
  public static int border_color = 2131099715;
  public static int primary = 2131100192;
  public static int primary_dark = 2131100195;
  public static int colorSecondary = 2131099828;
  public static int transparent_bg = 2131100290;
  public static int msg_convo_incoming_bg = 2131100045;
  public static int msg_convo_outgoing_bg = 2131100046;
  public static int msg_convo_outgoing_stroke = 2131100047;
  public static int app_status_color = 2131099680;
  public static int edit_text_hint_color = 2131099921;
  public static int edit_text_base_color = 2131099919;
  public static int text_error_msg_color = 2131100277;
  public static int edit_text_error_msg_color = 2131099920;
  public static int switchthumbcolor = 2131100263;
  public static int auto_complete_text_view_divider = 2131099687;
  public static int label_bg_color = 2131099969;
  /**
   * Fields whose names end in selector are plain ints like every other field; nothing in the type
   * tells them apart.
   */
  public static int radio_button_text_color_selector = 2131100208;
  public static int segment_control_text_color_selector = 2131100237;
  public static int is_value_color_selector = 2131099963;
  public static int calendar_prompt_textcolor = 2131099760;
  public static int calendar_range_mode_selectioncolor = 2131099761;
  public static int calendar_single_mode_current_month_day_color = 2131099764;
  public static int calendar_date_month_textcolor = 2131099756;
  public static int calendar_range_text_color = 2131099762;
  public static int near_term_date_selector_date_color_selector = 2131100107;
  public static int text_color_selector = 2131100276;
  public static int link_one_text_color = 2131099981;
  public static int sign_in_enabled_selected = 2131100242;
  public static int link_two_text_color = 2131099982;
  public static int tab_line_color_selector = 2131100267;
  public static int calendar_days_textcolor = 2131099758;
  public static int calendar_disabled_date = 2131099759;
  public static int calendar_single_mode_current_year_textcolor = 2131099766;
  public static int headertext_color = 2131099946;
  public static int calendar_selected_date_bg = 2131099763;
  public static int tab_indicator_color_selector = 2131100265;
  public static int calendar_days_bgcolor = 2131099757;
  public static int tab_line_deselected = 2131100268;
  public static int tab_layout_tab_indicator_color = 2131100266;
  public static int calendar_date_color_selector = 2131099755;
  public static int dropdown_selected_element_color = 2131099917;
  public static int calendar_single_mode_current_month_textcolor = 2131099765;
  public static int toast_bg_white = 2131100284;
  public static int toast_text_color = 2131100285;
  public static int ayda_plaincard_text_color = 2131099690;
  public static int link_five_text_color = 2131099980;
  /**
   * darkgray and dark_gray are separate fields with different values, so the spelling used picks a
   * different number.
   */
  public static int darkgray = 2131099848;
  public static int transparent_blue_button_disabled = 2131100292;
  public static int transparent_blue_button_enabled_unselected = 2131100294;
  public static int transparent_blue_button_enabled_selected = 2131100293;
  public static int app_status_flag_3_textcolor = 2131099681;
  public static int dark_gray = 2131099845;
  public static int subtitle_gray = 2131100256;
  public static int grey_font = 2131099941;
  public static int light_orange = 2131099977;
  /**
   * Six separate status fields follow, one per name. This class has no mapping from a status to
   * its field, so callers choose the field directly.
   */
  public static int booking_requested = 2131099714;
  public static int booking_declined = 2131099708;
  public static int booking_accepted = 2131099703;
  public static int booking_completed = 2131099706;
  public static int booking_past = 2131099712;
  public static int booking_in_progress = 2131099710;
  public static int attribute_time_divider_color = 2131099685;
  public static int attribute_date_time_color = 2131099683;
  public static int attribute_date_time_focused_color = 2131099684;
  public static int barrel_time_error_color = 2131099699;
  public static int barrel_time_focused_color = 2131099700;
  public static int gray = 2131099937;
  public static int grey_strip_bg = 2131099942;
  public static int overlay_light_green = 2131100127;
  public static int red = 2131100213;
  /**
   * gray_text and grey_font are separate fields; the gray and grey spellings are not
   * interchangeable here.
   */
  public static int gray_text = 2131099939;
  public static int application_item_bg_color = 2131099682;
  public static int availability_text_color = 2131099689;
  public static int availability_circle = 2131099688;
  public static int navigation_item_text_dark_color = 2131100104;
  public static int navigation_item_value_color = 2131100105;
  public static int navigation_item_color = 2131100100;
  public static int navigation_item_text_color = 2131100103;
  public static int navigation_item_secondary_text_color = 2131100101;
  public static int navigation_item_selected_color = 2131100102;
  public static int profile_overlay = 2131100205;
  /**
   * The pl_ block runs unbroken through pl_edit_text_floating_label_focused_color. Its values span
   * 2131100139 to 2131100185 but are not listed in value order.
   */
  public static int pl_text_color = 2131100179;
  public static int pl_text_red_color = 2131100181;
  public static int pl_text_disabled_color = 2131100180;
  public static int pl_link_color = 2131100161;
  public static int pl_link_color_dim = 2131100162;
  public static int pl_secondary_link_color = 2131100171;
  public static int pl_secondary_list_item_label_color = 2131100172;
  public static int pl_edit_text_primary_color = 2131100150;
  public static int pl_edit_text_base_color = 2131100144;
  public static int pl_edit_text_hint_text_color = 2131100149;
  public static int pl_edit_text_value_text_color = 2131100152;
  public static int pl_edit_text_error_text_color = 2131100146;
  public static int pl_edit_text_cursor_color = 2131100145;
  public static int pl_list_item_label_color = 2131100163;
  public static int pl_list_item_label_dark_color = 2131100164;
  public static int pl_light_grey_text_color = 2131100160;
  public static int pl_light_green = 2131100159;
  public static int pl_list_item_value_color = 2131100165;
  public static int pl_selector_label_color = 2131100175;
  public static int pl_datetime_display_color = 2131100142;
  public static int pl_divider_color = 2131100143;
  public static int pl_error_color = 2131100153;
  public static int pl_segment_control_selected = 2131100173;
  public static int pl_segment_control_unselected = 2131100174;
  public static int pl_fab_color_normal = 2131100154;
  public static int pl_fab_color_ripple = 2131100155;
  public static int pl_fab_menu_bg_color = 2131100156;
  public static int pl_fab_menu_item_text_color = 2131100157;
  public static int pl_menu_item_text_color = 2131100166;
  public static int pl_wheel_view_drawable_color = 2131100182;
  public static int pl_wheel_view_text_disabled_color = 2131100184;
  public static int pl_wheel_view_text_selected_color = 2131100185;
  public static int pl_wheel_view_error_color = 2131100183;
  public static int pl_bottom_navigation_item_color = 2131100140;
  public static int pl_bottom_navigation_item_selected_color = 2131100141;
  public static int pl_status_flag_1_color = 2131100176;
  public static int pl_status_flag_2_color = 2131100177;
  public static int pl_status_flag_3_color = 2131100178;
  public static int pl_positive_label_color = 2131100169;
  public static int pl_red = 2131100170;
  public static int pl_negative_label_color = 2131100167;
  public static int pl_green = 2131100158;
  public static int pl_blue = 2131100139;
  public static int pl_edit_text_underline_color = 2131100151;
  public static int pl_edit_text_floating_label_color = 2131100147;
  public static int pl_edit_text_floating_label_focused_color = 2131100148;
  /**
   * sb_ has a base, disabled and pressed entry for both its plain and grey sets. Each entry is
   * distinct, so changing one state leaves the others unchanged.
   */
  public static int sb_color = 2131100219;
  public static int sb_grey_color = 2131100222;
  public static int sb_color_disabled = 2131100220;
  public static int sb_color_pressed = 2131100221;
  public static int sb_grey_disabled = 2131100224;
  public static int sb_grey_color_pressed = 2131100223;
  public static int lpb_text_color = 2131099987;
  public static int lpb_color_bg = 2131099984;
  public static int lpb_color_bg_disabled = 2131099985;
  public static int lpb_color_bg_pressed = 2131099986;
  /**
   * pb_grey_disabled is a separate field from pb_grey_color_bg_disabled and holds a different
   * value.
   */
  public static int pb_text_color = 2131100137;
  public static int pb_color_bg = 2131100128;
  public static int pb_color_bg_disabled = 2131100129;
  public static int pb_color_bg_pressed = 2131100130;
  public static int pb_grey_text_color = 2131100135;
  public static int pb_grey_color_bg = 2131100131;
  public static int pb_grey_color_bg_disabled = 2131100132;
  public static int pb_grey_color_bg_pressed = 2131100133;
  public static int pb_grey_disabled = 2131100134;
  public static int care_action_sheet_divider = 2131099774;
  public static int cc_field_color = 2131099816;
  public static int cc_field_color_dark = 2131099817;
  public static int new_indicator_color = 2131100118;
  public static int online_indicator_color = 2131100124;
  public static int popover_de_emphasized_link = 2131100186;
  public static int popover_grey_selection_bg = 2131100187;
  public static int last_message_status_stroke_color = 2131099970;
  public static int highlighted_pricing_plan = 2131099947;
  public static int divider_line_light = 2131099907;
  public static int message_reply_divider = 2131100040;
  public static int message_bg_color = 2131100035;
  public static int message_received_bg_color = 2131100039;
  public static int message_age_textcolor = 2131100034;
  public static int message_read_indicator_color = 2131100038;
  public static int tab_black_text = 2131100264;
  public static int care_badge_bg_color = 2131099775;
  public static int popover_grey_selection_text = 2131100188;
  public static int is_value_disabled_textcolor = 2131099964;
  public static int is_value_enabled_textcolor = 2131099965;
  /**
   * is_value_text_size has the same int type as its neighbours; nothing here checks what kind of
   * value a field holds.
   */
  public static int is_value_text_size = 2131099966;
  public static int care_dialog_background = 2131099780;
  /**
   * A new entry is one more public static int line; the class keeps no registry or lookup that
   * must be updated alongside it.
   */
  public static int phone_number_color = 2131100138;
}

/*
 * Maps names to int values through the public static fields of an abstract class with no methods,
 * so callers read each value by qualified name, such as DismissAnimationListener.activity_success.
 * The fields are declared in alphabetical order by name, and their values rise strictly along that
 * order with no repeats. The fields are not final, so they are not compile-time constants. Each
 * read loads the field's current value at run time, and none of these fields can serve as a switch
 * case label or an annotation argument.
 */
package app.res;

/**
 * Declared abstract, so it cannot be created with new directly; every member is static and is read
 * without an instance.
 */
public abstract class DismissAnimationListener {
    /**
     * This is the smallest value here, 2131558434. The last field holds 2131559023, so the 159
     * fields span only 589 and the values leave gaps between them.
     */
    public static int activity_add_video = 2131558434;
    public static int activity_camera_roll = 2131558449;
    public static int activity_capture_photo = 2131558450;
    public static int activity_capture_video = 2131558451;
    public static int activity_care_calendar = 2131558452;
    public static int activity_care_radio_option_select_activity = 2131558453;
    public static int activity_collect_credit_card_details = 2131558455;
    public static int activity_confirmation = 2131558456;
    public static int activity_date_picker = 2131558457;
    /**
     * Jumps from 2131558457 on the line above to 2131558502, a step of 45. No value here may be
     * derived from its neighbour by adding one.
     */
    public static int activity_image_crop_and_rotate = 2131558502;
    public static int activity_ld_triage = 2131558503;
    public static int activity_photo_rejection = 2131558514;
    public static int activity_provider_checkout_item = 2131558516;
    public static int activity_scale_photo = 2131558518;
    /**
     * Distinct from select_buildtype_activity further down (2131558519 here, 2131558950 there),
     * although the names share words.
     */
    public static int activity_select_buildtype_row = 2131558519;
    public static int activity_success = 2131558526;
    public static int activity_take_photo = 2131558528;
    public static int activity_take_video = 2131558529;
    public static int activity_view_video_playback_mode = 2131558537;
    public static int activity_view_video_record_mode = 2131558538;
    public static int add_photo_filled_view = 2131558546;
    public static int add_photo_footer = 2131558547;
    public static int add_photo_options_item = 2131558548;
    public static int add_photo_over_view = 2131558549;
    public static int add_photo_placeholder_view = 2131558550;
    public static int add_photo_under_view = 2131558551;
    public static int attribute_add_button_popover = 2131558555;
    /**
     * Separate from hoopla_attribute_boolean_view below. Changing one value leaves the other
     * untouched.
     */
    public static int attribute_boolean = 2131558556;
    public static int attribute_date_range_popover = 2131558558;
    public static int attribute_date_time_picker = 2131558559;
    public static int attribute_date_time_range = 2131558560;
    public static int attribute_grid_view_item = 2131558561;
    /**
     * The _new variant is its own entry, one above attribute_grid_view_item. Callers must pick the
     * exact name they mean.
     */
    public static int attribute_grid_view_item_new = 2131558562;
    public static int attribute_html = 2131558563;
    public static int attribute_integer_inline_stepper = 2131558564;
    public static int attribute_label = 2131558565;
    public static int attribute_multiple_time_slot_item = 2131558566;
    public static int attribute_page_accordion_list = 2131558567;
    public static int attribute_page_auto_complete_text_input = 2131558568;
    public static int attribute_page_care_edit_text = 2131558569;
    public static int attribute_page_flow_layout = 2131558570;
    public static int attribute_page_fragment = 2131558571;
    /**
     * The max and min slider entries sit one apart, 2131558572 and 2131558573, because max sorts
     * before min by name.
     */
    public static int attribute_page_max_dot_slider = 2131558572;
    public static int attribute_page_min_dot_slider = 2131558573;
    public static int attribute_page_show_more = 2131558574;
    /**
     * Has a separate counterpart, hoopla_attribute_page_single_checkbox, with value 2131558745.
     */
    public static int attribute_page_single_checkbox = 2131558575;
    public static int attribute_page_text_input_cc = 2131558576;
    public static int attribute_page_text_input_date = 2131558577;
    public static int attribute_page_text_input_generic = 2131558578;
    public static int attribute_page_text_input_password = 2131558579;
    public static int attribute_page_text_input_phone = 2131558580;
    public static int attribute_page_text_input_ssn = 2131558581;
    public static int attribute_page_toolbar_container = 2131558582;
    public static int attribute_section_fragment = 2131558583;
    public static int attribute_section_fragment_new = 2131558584;
    public static int attribute_section_fragment_rec_jobs = 2131558585;
    /**
     * The two weeklycalendar entries differ only by a trailing letter in their names and hold
     * consecutive values.
     */
    public static int attribute_weeklycalendar_mae = 2131558586;
    public static int attribute_weeklycalendar_maeo = 2131558587;
    public static int attribute_zipcode_layout = 2131558588;
    public static int attribute_zipcode_popover = 2131558589;
    public static int autobiography_activity = 2131558595;
    public static int background_check_membership_disclosure = 2131558604;
    public static int badges_popup = 2131558606;
    public static int booking_date_picker = 2131558613;
    public static int booking_time_picker = 2131558615;
    public static int bookings_list_row = 2131558617;
    public static int camera_roll_image = 2131558633;
    public static int camera_roll_layout = 2131558634;
    public static int cc_fragment = 2131558671;
    public static int choose_file_layout = 2131558673;
    public static int customize_job_polygon_map = 2131558679;
    public static int discussion_card_welcome = 2131558709;
    public static int discussioncard_item = 2131558710;
    public static int drop_down_item = 2131558711;
    public static int drop_down_popover = 2131558712;
    public static int empty_view = 2131558715;
    /**
     * Differs from empty_view above by one. The spelling of the name must be matched exactly where
     * it is referenced.
     */
    public static int empty_view_pattenrlib = 2131558716;
    public static int enrollment_toolbar = 2131558717;
    public static int find_caregivers_hooplapopover = 2131558718;
    public static int five_safety_steps_activity = 2131558719;
    /**
     * Values follow the alphabetical order of the names, not the step numbers. For example,
     * fragment_one (2131558723) is greater than fragment_five (2131558720), so sorting these six
     * by value gives five, four, intro, one, three, two.
     */
    public static int five_safety_steps_fragment_five = 2131558720;
    public static int five_safety_steps_fragment_four = 2131558721;
    public static int five_safety_steps_fragment_intro = 2131558722;
    public static int five_safety_steps_fragment_one = 2131558723;
    public static int five_safety_steps_fragment_three = 2131558724;
    public static int five_safety_steps_fragment_two = 2131558725;
    public static int fragment_camera2_video_capture = 2131558726;
    public static int fragment_day = 2131558727;
    public static int fragment_day_list = 2131558728;
    public static int fragment_text_block_preview = 2131558731;
    public static int fragment_text_block_preview_builder = 2131558732;
    public static int fragment_text_block_questions_builder = 2131558733;
    public static int getzipcode = 2131558736;
    public static int grey_area_with_dividers = 2131558737;
    /**
     * The three hoopla_attribute entries are consecutive, 2131558744 to 2131558746, and each is
     * distinct from the attribute_ entries of similar name above.
     */
    public static int hoopla_attribute_boolean_view = 2131558744;
    public static int hoopla_attribute_page_single_checkbox = 2131558745;
    public static int hoopla_attribute_string_view = 2131558746;
    public static int hoopla_empty_view_booking_list_ctas = 2131558758;
    public static int hoopla_empty_view_conf_bookings = 2131558759;
    public static int hoopla_empty_view_new_bookings = 2131558760;
    /**
     * Not the same entry as li_booking_card_v2 further down (2131558770 here, 2131558816 there).
     */
    public static int hoopla_li_booking_card_v2 = 2131558770;
    public static int hoopla_li_category_label = 2131558771;
    /**
     * Pairs by name with li_past_booking_footer below, but the two values differ by 45.
     */
    public static int hoopla_li_past_booking_footer = 2131558772;
    public static int hoopla_li_provider_booking_card = 2131558773;
    public static int hoopla_notification_dialog = 2131558776;
    public static int hoopla_toast = 2131558784;
    public static int hoopla_vertical_selection_item_view = 2131558788;
    public static int hoopla_vertical_selection_view = 2131558789;
    public static int image_fragment = 2131558799;
    public static int incremental_selector = 2131558802;
    public static int job_activity_descriptionl_fragment = 2131558807;
    public static int job_title_adapter = 2131558810;
    public static int job_title_tips_popover = 2131558811;
    public static int join_now_or_sign_in_layout = 2131558812;
    public static int li_booking_card_v2 = 2131558816;
    public static int li_past_booking_footer = 2131558817;
    public static int list_item_provider_hoopla = 2131558820;
    public static int load_more = 2131558821;
    public static int local_api_fragment = 2131558822;
    public static int media_lightbox_activity = 2131558842;
    public static int media_lightbox_photos_list_item = 2131558843;
    /**
     * Differs from CollapsibleView.media_viewer_activity (2131623943) in class, spelling and
     * value. A reference must name this field exactly to get 2131558844.
     */
    public static int media_viewer_activitity = 2131558844;
    public static int media_viewer_fragment = 2131558845;
    public static int media_viewer_fragment_image_view = 2131558846;
    public static int merge_care_credits = 2131558847;
    public static int merge_provider_thumbnails = 2131558848;
    public static int miles_map_adapter = 2131558851;
    public static int ml_warning_layout = 2131558852;
    public static int more_attribute_fragment = 2131558853;
    public static int multiline_edittext_dialog = 2131558883;
    public static int no_hours_worked = 2131558886;
    /**
     * The three photoviewer entries are consecutive, 2131558911 to 2131558913.
     */
    public static int photoviewer_activity = 2131558911;
    public static int photoviewer_fragment = 2131558912;
    public static int photoviewer_photofragment = 2131558913;
    public static int popover_why_screen = 2131558924;
    public static int postjob_edit_fragment = 2131558927;
    public static int promo_code_view = 2131558930;
    public static int provider_mini_profile = 2131558934;
    public static int review_details_item = 2131558938;
    public static int sample_video_activity = 2131558944;
    public static int save_video_dialog = 2131558945;
    public static int select_address_view = 2131558949;
    public static int select_buildtype_activity = 2131558950;
    public static int select_location_view = 2131558954;
    public static int show_location = 2131558955;
    public static int text_block_builder_layout = 2131558977;
    public static int text_builder_answer_item = 2131558978;
    public static int text_builder_answer_write_own = 2131558979;
    public static int text_builder_question_item = 2131558980;
    /**
     * The video_ run from here to video_viewer_ics_fragment holds nine values, each one above the
     * last, from 2131559002 to 2131559010.
     */
    public static int video_capture_activity = 2131559002;
    public static int video_capture_fragment = 2131559003;
    public static int video_guide_lines_layout = 2131559004;
    public static int video_tutorial_activity = 2131559005;
    public static int video_tutorial_layout = 2131559006;
    public static int video_upload_error_layout = 2131559007;
    public static int video_viewer_activity = 2131559008;
    public static int video_viewer_fragment = 2131559009;
    /**
     * The ics entry follows the plain video_viewer_fragment by one, as the names sort.
     */
    public static int video_viewer_ics_fragment = 2131559010;
    /**
     * The largest value here, 13 above the previous line. Every value is positive and the gap
     * between any two is under 600, so subtracting two of them cannot overflow an int.
     */
    public static int weekly_slots_recurring_view_item = 2131559023;
}

/*
 * Keeps int resource IDs for drawables as public static, non-final fields of an abstract holder
 * class with no methods, read directly as DrawableIds.name. Most fields hold ascending int
 * literals, from 2131230808 up to 2131232284. The last three instead copy their values from the
 * drawable class of another package's R while DrawableIds is being statically initialized. Since
 * no field is final, none is a compile-time constant: callers read the field at run time, the
 * values cannot serve as switch case labels, and any code can reassign them.
 */
package app.resources;

/**
 * This class contains resource IDs for defined drawables.
 */
public abstract class DrawableIds
{
    /**
     * Lowest literal in the class. Every later literal up to white_tick is larger than the one
     * before it, so the literal fields all hold distinct values.
     */
    public static int access_contact_icon = 2131230808;
    public static int action_bar_spacer = 2131230809;
    public static int actionbar_item_nav_drawer = 2131230816;
    public static int add_profile_photo = 2131230823;
    public static int age_not_selected = 2131230826;
    public static int age_selected = 2131230827;
    public static int age_selector_shape = 2131230828;
    public static int application_details_bg_with_care_chat = 2131230835;
    public static int blue_camera_scan_cc = 2131230869;
    public static int blue_filled_rectangle = 2131230870;
    public static int blue_stroke_rectangle = 2131230875;
    public static int booking_provider_profile = 2131230888;
    public static int bottom_corners_rounded_blue_bg = 2131230892;
    public static int bottom_sheet_title = 2131230895;
    public static int camera_scan_cc = 2131230911;
    public static int care_chat_card_border = 2131230914;
    public static int care_menu_unread_messages_number_bg = 2131230915;
    public static int caregivers_near_me_bg = 2131230917;
    /**
     * carepro and the cc_ entries from cc_back to cc_default_img fill 2131230918 to 2131230922
     * without a gap. cc_profile then skips 2131230923 and takes 2131230924.
     */
    public static int carepro = 2131230918;
    public static int cc_back = 2131230919;
    public static int cc_blue_cursor_1 = 2131230920;
    public static int cc_blue_cursor_2 = 2131230921;
    public static int cc_default_img = 2131230922;
    public static int cc_profile = 2131230924;
    /**
     * check_selected and check_unselected are two apart, 2131230929 and 2131230931. A
     * selected/unselected pair is therefore not always on neighbouring IDs.
     */
    public static int check_selected = 2131230929;
    public static int check_unselected = 2131230931;
    /**
     * The five child_ entries, from child_selection_button to child_selector, take the consecutive
     * values 2131230943 through 2131230947.
     */
    public static int child_selection_button = 2131230943;
    public static int child_selection_button_selected = 2131230944;
    public static int child_selection_button_selected_orange_filled = 2131230945;
    public static int child_selection_tick = 2131230946;
    public static int child_selector = 2131230947;
    public static int circular_progress_bar = 2131230952;
    /**
     * The cleaning banner, home and tiles drawables sit together in that order on 2131230954 to
     * 2131230956. The companion group further down breaks this pattern: its tiles entry takes
     * 2131230986, one past 2131230985, which no field here uses.
     */
    public static int cleaning_banner = 2131230954;
    public static int cleaning_home = 2131230955;
    public static int cleaning_tiles_new = 2131230956;
    public static int clock = 2131230957;
    public static int clock_icon = 2131230960;
    public static int companion_banner = 2131230983;
    public static int companion_home = 2131230984;
    public static int companion_tiles = 2131230986;
    public static int connection_flip_off = 2131230988;
    public static int connection_flip_on = 2131230989;
    public static int continue_reading_button = 2131230990;
    /**
     * The corners_rounded_ family is not contiguous. 2131230994 is followed by 2131230996, and
     * 2131230997 by 2131230999, so its members cannot be listed by counting up one at a time from
     * the first.
     */
    public static int corners_rounded_black_border = 2131230992;
    public static int corners_rounded_blue_border = 2131230993;
    public static int corners_rounded_gray_filled = 2131230994;
    public static int corners_rounded_light_blue_filled = 2131230996;
    public static int corners_rounded_light_green_filled = 2131230997;
    public static int corners_rounded_rose_filled = 2131230999;
    public static int corners_rounded_white_bg = 2131231000;
    public static int corners_rounded_white_bg_no_border = 2131231001;
    /**
     * The date_night banner, home and tiles entries form the unbroken triple 2131231013 to
     * 2131231015.
     */
    public static int date_night_banner = 2131231013;
    public static int date_night_home = 2131231014;
    public static int date_night_tiles = 2131231015;
    public static int default_dog_profile = 2131231030;
    public static int default_dog_profile_takeover = 2131231031;
    public static int dotted_line = 2131231047;
    public static int family_first_interstitial = 2131231068;
    public static int gray_filled_rounded_rectangle = 2131231082;
    public static int gray_stroke_rectangle = 2131231083;
    public static int gray_to_white_gradient = 2131231084;
    public static int green_check_selected = 2131231085;
    public static int green_filled_rectangle = 2131231086;
    /**
     * groceries_home and groceries_tiles take 2131231090 and 2131231091, ahead of
     * grocerries_banner at 2131231092. Within this group the banner holds the highest of the three
     * values, not the lowest as in the cleaning group.
     */
    public static int groceries_home = 2131231090;
    public static int groceries_tiles = 2131231091;
    public static int grocerries_banner = 2131231092;
    public static int home_list_item_favorites = 2131231100;
    public static int hybrid2_boosted_job_applied = 2131231153;
    public static int ic_add_time = 2131231162;
    public static int ic_american_express = 2131231164;
    /**
     * The bear entries form an unbroken run of 18 values, 2131231187 through 2131231204. The nine
     * ic_bear_boy_ fields come first, then the nine ic_bear_girl_ fields.
     */
    public static int ic_bear_boy_baby = 2131231187;
    public static int ic_bear_boy_default = 2131231188;
    public static int ic_bear_boy_freckles = 2131231189;
    public static int ic_bear_boy_inerd = 2131231190;
    public static int ic_bear_boy_ninja = 2131231191;
    public static int ic_bear_boy_pirate = 2131231192;
    public static int ic_bear_boy_smirk = 2131231193;
    public static int ic_bear_boy_space_head = 2131231194;
    public static int ic_bear_boy_sports = 2131231195;
    public static int ic_bear_girl_angry = 2131231196;
    public static int ic_bear_girl_book = 2131231197;
    public static int ic_bear_girl_default = 2131231198;
    public static int ic_bear_girl_doll = 2131231199;
    public static int ic_bear_girl_freckles = 2131231200;
    public static int ic_bear_girl_nerd = 2131231201;
    public static int ic_bear_girl_princess = 2131231202;
    public static int ic_bear_girl_smirk = 2131231203;
    public static int ic_bear_girl_sports = 2131231204;
    public static int ic_calendar_generic_schedule = 2131231220;
    public static int ic_care_pro_details = 2131231242;
    /**
     * The nine ic_care_tier_toast_ entries occupy 2131231245 to 2131231253 without a gap.
     * ic_carepro_white_bg follows at 2131231256.
     */
    public static int ic_care_tier_toast_bgc = 2131231245;
    public static int ic_care_tier_toast_care_force = 2131231246;
    public static int ic_care_tier_toast_care_pro = 2131231247;
    public static int ic_care_tier_toast_job = 2131231248;
    public static int ic_care_tier_toast_payment = 2131231249;
    public static int ic_care_tier_toast_phone = 2131231250;
    public static int ic_care_tier_toast_photo = 2131231251;
    public static int ic_care_tier_toast_response = 2131231252;
    public static int ic_care_tier_toast_review = 2131231253;
    public static int ic_carepro_white_bg = 2131231256;
    public static int ic_companion_gray = 2131231293;
    public static int ic_contact_info = 2131231296;
    public static int ic_creditcard = 2131231298;
    public static int ic_date_night_gray = 2131231299;
    public static int ic_discover = 2131231304;
    public static int ic_green_checkmark_filled = 2131231349;
    public static int ic_groceries_gray = 2131231350;
    /**
     * The ic_hoopla_ entries spread from 2131231365 to 2131231472 with many gaps between them. For
     * example, ic_hoopla_boarding at 2131231369 follows ic_hoopla_bed_linens at 2131231366.
     */
    public static int ic_hoopla_bathing = 2131231365;
    public static int ic_hoopla_bed_linens = 2131231366;
    public static int ic_hoopla_boarding = 2131231369;
    public static int ic_hoopla_carpet = 2131231378;
    public static int ic_hoopla_college_degree = 2131231381;
    public static int ic_hoopla_companionship = 2131231382;
    public static int ic_hoopla_drive_children = 2131231393;
    public static int ic_hoopla_dusting = 2131231394;
    public static int ic_hoopla_errands = 2131231395;
    public static int ic_hoopla_feeding = 2131231400;
    public static int ic_hoopla_first_aid = 2131231401;
    public static int ic_hoopla_fridge = 2131231402;
    public static int ic_hoopla_grooming = 2131231406;
    public static int ic_hoopla_home_work_help = 2131231407;
    /**
     * Each ic_hoopla_job_ icon is followed by its _v1 entry one higher, for example 2131231413 and
     * 2131231414 for the calendar icon. The four pairs give eight consecutive values up to
     * 2131231420, and ic_hoopla_kitchen carries the run on at 2131231421.
     */
    public static int ic_hoopla_job_calendar_icon = 2131231413;
    public static int ic_hoopla_job_calendar_icon_v1 = 2131231414;
    public static int ic_hoopla_job_cash = 2131231415;
    public static int ic_hoopla_job_cash_v1 = 2131231416;
    public static int ic_hoopla_job_child_icon = 2131231417;
    public static int ic_hoopla_job_child_icon_v1 = 2131231418;
    public static int ic_hoopla_job_location_icon = 2131231419;
    public static int ic_hoopla_job_location_icon_v1 = 2131231420;
    public static int ic_hoopla_kitchen = 2131231421;
    public static int ic_hoopla_laundry = 2131231426;
    public static int ic_hoopla_light_hk = 2131231427;
    public static int ic_hoopla_meal_prep = 2131231430;
    public static int ic_hoopla_medication = 2131231431;
    public static int ic_hoopla_medicine = 2131231432;
    public static int ic_hoopla_mobility = 2131231433;
    public static int ic_hoopla_non_smoker = 2131231434;
    public static int ic_hoopla_oven = 2131231436;
    public static int ic_hoopla_overnight = 2131231437;
    public static int ic_hoopla_own_transport = 2131231438;
    public static int ic_hoopla_pc = 2131231443;
    public static int ic_hoopla_pets = 2131231446;
    public static int ic_hoopla_pets_waste = 2131231447;
    public static int ic_hoopla_play = 2131231448;
    public static int ic_hoopla_recurring = 2131231452;
    public static int ic_hoopla_sc = 2131231454;
    public static int ic_hoopla_start_icon = 2131231462;
    public static int ic_hoopla_tick = 2131231464;
    public static int ic_hoopla_training = 2131231465;
    public static int ic_hoopla_tutor = 2131231466;
    public static int ic_hoopla_vacuuming = 2131231469;
    public static int ic_hoopla_varying_schedule = 2131231470;
    public static int ic_hoopla_walking = 2131231471;
    public static int ic_hoopla_window = 2131231472;
    public static int ic_hybrid2_job_applied = 2131231479;
    /**
     * The in-center and in-home button drawables take four consecutive IDs, 2131231483 to
     * 2131231486, with selected before unselected in each pair.
     */
    public static int ic_in_center_button_selected = 2131231483;
    public static int ic_in_center_button_unselected = 2131231484;
    public static int ic_in_home_selected = 2131231485;
    public static int ic_in_home_unselected = 2131231486;
    public static int ic_launcher = 2131231516;
    /**
     * The five ic_lg_ check and selected entries run from 2131231519 to 2131231523 without a gap.
     * Each green variant comes directly after its plain counterpart.
     */
    public static int ic_lg_check_selected = 2131231519;
    public static int ic_lg_check_selected_green = 2131231520;
    public static int ic_lg_check_unselected = 2131231521;
    public static int ic_lg_selected = 2131231522;
    public static int ic_lg_selected_green = 2131231523;
    public static int ic_lilly_unselected = 2131231526;
    public static int ic_location_gray = 2131231538;
    public static int ic_location_orange = 2131231539;
    public static int ic_master_card = 2131231544;
    public static int ic_paw = 2131231577;
    public static int ic_petcare_gray = 2131231597;
    public static int ic_safety_white_bg = 2131231670;
    public static int ic_tick_mark_in_green_circle = 2131231727;
    public static int ic_transportation_gray = 2131231739;
    public static int ic_visa = 2131231775;
    public static int in_center_care_selector = 2131231787;
    public static int in_home_care_selector = 2131231788;
    public static int inperson_accepted = 2131231790;
    public static int jobs_near_me_blue_bg = 2131231798;
    public static int jobs_near_me_white_bg = 2131231799;
    public static int laundry_gray = 2131231808;
    public static int ld_item_bg = 2131231810;
    public static int lg_x_unselected = 2131231811;
    public static int light_cleaning_gray = 2131231812;
    public static int light_gray_filled_rounded_rectangle = 2131231813;
    public static int light_gray_rounded_rectangle = 2131231814;
    public static int list_collapse_arrow = 2131231818;
    public static int list_down_arrow = 2131231820;
    public static int location_icon = 2131231825;
    public static int m2t_pb_takeover = 2131231827;
    public static int marker = 2131231828;
    public static int meal_prep_banner = 2131231843;
    public static int meal_prep_gray = 2131231844;
    public static int meal_prep_home = 2131231845;
    public static int meal_prep_tiles = 2131231846;
    public static int menu_overflow_icon = 2131231847;
    /**
     * The merch_ block is a single unbroken run of 41 values, 2131231848 through 2131231888, from
     * merch_cleaning to merch_transport. Inside it, each merch_job_ pair lists the selected entry
     * before the selector, except the personal-assistant pair, where
     * merch_job_personal_assistan_selector at 2131231864 comes before
     * merch_job_personal_assistant_selected at 2131231865.
     */
    public static int merch_cleaning = 2131231848;
    public static int merch_companion = 2131231849;
    public static int merch_dog_walking = 2131231850;
    public static int merch_groceries = 2131231851;
    public static int merch_job_cleaning_selected = 2131231852;
    public static int merch_job_cleaning_selector = 2131231853;
    public static int merch_job_companion_selected = 2131231854;
    public static int merch_job_companion_selector = 2131231855;
    public static int merch_job_dog_walking_selected = 2131231856;
    public static int merch_job_dog_walking_selector = 2131231857;
    public static int merch_job_groceries_selected = 2131231858;
    public static int merch_job_groceries_selector = 2131231859;
    public static int merch_job_meal_prep_selected = 2131231860;
    public static int merch_job_meal_prep_selector = 2131231861;
    public static int merch_job_moving_selected = 2131231862;
    public static int merch_job_moving_selector = 2131231863;
    public static int merch_job_personal_assistan_selector = 2131231864;
    public static int merch_job_personal_assistant_selected = 2131231865;
    public static int merch_job_transport_selected = 2131231866;
    public static int merch_job_transport_selector = 2131231867;
    public static int merch_meal_prep = 2131231868;
    public static int merch_moving = 2131231869;
    /**
     * The eight merch_overlay_ entries hold 2131231870 to 2131231877. The merch_profile_ entries
     * hold 2131231879 to 2131231887, and they include a date_night entry that the overlay and job
     * groups do not have, so the profile group has nine members against eight.
     */
    public static int merch_overlay_cleaning = 2131231870;
    public static int merch_overlay_companion = 2131231871;
    public static int merch_overlay_dog_walking = 2131231872;
    public static int merch_overlay_groceries = 2131231873;
    public static int merch_overlay_meal_prep = 2131231874;
    public static int merch_overlay_moving = 2131231875;
    public static int merch_overlay_personal_assistant = 2131231876;
    public static int merch_overlay_transport = 2131231877;
    public static int merch_personal_assistant = 2131231878;
    public static int merch_profile_cleaning = 2131231879;
    public static int merch_profile_companion = 2131231880;
    public static int merch_profile_date_night = 2131231881;
    public static int merch_profile_dog_walking = 2131231882;
    public static int merch_profile_groceries = 2131231883;
    public static int merch_profile_meal_prep = 2131231884;
    public static int merch_profile_moving = 2131231885;
    public static int merch_profile_personal_assistant = 2131231886;
    public static int merch_profile_transport = 2131231887;
    public static int merch_transport = 2131231888;
    /**
     * After merch_transport at 2131231888 the values jump to 2131231898, leaving nine unused
     * numbers between the merch run and the time-adjust drawables.
     */
    public static int minus_time = 2131231898;
    public static int minutes_decrement_selector = 2131231899;
    /**
     * moving_gray sits between the banner and home entries, so the four moving IDs run 2131231902
     * to 2131231905 in the order banner, gray, home, tiles.
     */
    public static int moving_banner = 2131231902;
    public static int moving_gray = 2131231903;
    public static int moving_home = 2131231904;
    public static int moving_tiles = 2131231905;
    public static int nav_profile_selected = 2131231918;
    public static int nav_profile_unselected = 2131231919;
    public static int next = 2131231927;
    public static int orange_circle_badge = 2131231947;
    /**
     * The personal_assistant and pet_care groups each keep banner, home and tiles on three
     * consecutive values: 2131231976 to 2131231978, then 2131231983 to 2131231985.
     */
    public static int personal_assistant_banner = 2131231976;
    public static int personal_assistant_home = 2131231977;
    public static int personal_assistant_tiles = 2131231978;
    public static int pet_care_banner = 2131231983;
    public static int pet_care_home = 2131231984;
    public static int pet_care_tiles = 2131231985;
    /**
     * The first six phone_ entries take 2131231989 through 2131231994. phone_red then jumps to
     * 2131231999, with phone_red_dot and phone_striked directly after it at 2131232000 and
     * 2131232001.
     */
    public static int phone_black_bg = 2131231989;
    public static int phone_black_white = 2131231990;
    public static int phone_green = 2131231991;
    public static int phone_grey = 2131231992;
    public static int phone_grey_bg = 2131231993;
    public static int phone_icon = 2131231994;
    public static int phone_red = 2131231999;
    public static int phone_red_dot = 2131232000;
    public static int phone_striked = 2131232001;
    public static int play = 2131232016;
    public static int play_video = 2131232017;
    public static int plus_horizontal = 2131232019;
    public static int plus_vertical = 2131232020;
    /**
     * The two progress_bar_ entries take 2131232044 and 2131232045. The five promo and promotion
     * entries that follow then run unbroken from 2131232051 to 2131232055.
     */
    public static int progress_bar_circle_shape = 2131232044;
    public static int progress_bar_progress = 2131232045;
    public static int promo_code_unselected_bg = 2131232051;
    public static int promotion_home_gradient = 2131232052;
    public static int promotions_background = 2131232053;
    public static int promotions_bottom_gradient = 2131232054;
    public static int provider_count_text_bg = 2131232055;
    public static int radio_button_bg = 2131232060;
    public static int radio_on = 2131232062;
    public static int recently_used_flag = 2131232069;
    public static int review_rating_bar = 2131232072;
    public static int row_with_bottom_border_bg = 2131232079;
    public static int scan_cc_booking = 2131232108;
    public static int seeker_gradient = 2131232120;
    public static int settings_icon = 2131232132;
    public static int sm_chevron = 2131232142;
    public static int smb_jobs_default_icon = 2131232144;
    public static int thumbs_down = 2131232220;
    public static int thumbs_up = 2131232221;
    public static int thumbsmall_green = 2131232224;
    public static int time_mext_button_bg = 2131232226;
    public static int toast_header = 2131232227;
    public static int transparent_blue_button = 2131232241;
    public static int transportation_banner = 2131232244;
    public static int transportation_home = 2131232245;
    public static int transportation_tiles_new = 2131232246;
    public static int upgrade_to_premium_bg = 2131232252;
    public static int video_accepted = 2131232256;
    /**
     * The five views_views_attribute_boolean_ entries occupy 2131232260 to 2131232264. The three
     * edit variants (black_true, false, true) come first, followed by the plain false and true.
     */
    public static int views_views_attribute_boolean_edit_black_true = 2131232260;
    public static int views_views_attribute_boolean_edit_false = 2131232261;
    public static int views_views_attribute_boolean_edit_true = 2131232262;
    public static int views_views_attribute_boolean_false = 2131232263;
    public static int views_views_attribute_boolean_true = 2131232264;
    public static int white_circular_image = 2131232277;
    public static int white_filled_circle = 2131232278;
    public static int white_filled_rounded_rectangle = 2131232279;
    public static int white_ring = 2131232282;
    public static int white_stroke_rounded_rectangle = 2131232283;
    /**
     * Highest literal, 2131232284, which ends the ascending run. The three fields after it are not
     * literals.
     */
    public static int white_tick = 2131232284;
    /**
     * Takes the value of the field with the same name in the other package's R drawable class
     * once, while DrawableIds is initialized. Later changes to that source field do not reach this
     * copy, and the first read of any DrawableIds field triggers that initialization if it has not
     * yet run.
     */
    public static int banner_item_image_bg = com.drarivia.android.careview.R.drawable.banner_item_image_bg;
    /**
     * banner_item_edit_media and banner_item_close_media behave in the same copy-on-initialization
     * way, so assigning a new value to one of them here leaves the source field in R unchanged.
     */
    public static int banner_item_edit_media = com.drarivia.android.careview.R.drawable.banner_item_edit_media;
    public static int banner_item_close_media = com.drarivia.android.careview.R.drawable.banner_item_close_media;
}

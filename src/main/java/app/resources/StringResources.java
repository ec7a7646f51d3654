/*
 * Maps names to int identifier values through public static fields, with no methods and no state
 * beyond those values, and nothing here turns an identifier into text. Callers read a field by
 * name and pass the int on. The fields are not final, so they are not compile-time constants: they
 * cannot serve as switch case labels, and any code may reassign one at run time, changing what
 * every later reader sees. A field's value is unrelated to its place in the list, so reordering or
 * regrouping lines changes nothing for callers.
 */
package app.resources;

/**
 * Every member is static, so no instance is needed to read a value, and being abstract the class
 * cannot be created with new.
 */
public abstract class StringResources {
    /**
     * These three values rise with their names, 2131886117, 2131886122 and 2131886129, but the
     * gaps between them differ, so no value here can be computed from another by a fixed step.
     */
    public static int action_add = 2131886117;
    public static int action_done = 2131886122;
    public static int action_save = 2131886129;
    public static int add = 2131886156;
    /**
     * The three add_child_dialog_ values follow the name order message, sub_title, title
     * (2131886164, 2131886165, 2131886166), not the order of the lines, where sub_title comes
     * last.
     */
    public static int add_child_dialog_message = 2131886164;
    public static int add_child_dialog_title = 2131886166;
    public static int add_child_dialog_sub_title = 2131886165;
    public static int add_in_cabs = 2131886169;
    public static int additional_services_needed = 2131886194;
    public static int address = 2131886195;
    public static int address_caps = 2131886196;
    public static int already_paid = 2131886218;
    public static int app_name = 2131886235;
    /**
     * The amplitude_ values run debug 2131886225, local 2131886226, release 2131886227, in name
     * order rather than line order; each field holds only an int identifier, and the key text
     * itself is not in this class.
     */
    public static int amplitude_local_api_key = 2131886226;
    public static int amplitude_debug_api_key = 2131886225;
    public static int amplitude_release_api_key = 2131886227;
    /**
     * Values run debug_provider 2131887554, debug_seeker 2131887555, release_provider 2131887556,
     * release_seeker 2131887557, so the line order, which lists both provider fields first,
     * differs from the value order.
     */
    public static int push_integration_debug_provider_name = 2131887554;
    public static int push_integration_release_provider_name = 2131887556;
    public static int push_integration_debug_seeker_name = 2131887555;
    public static int push_integration_release_seeker_name = 2131887557;
    /**
     * Card brand names such as american_express 2131886220 and visa 2131888081 are separate fields
     * with far-apart values; no range check can tell a brand field from any other.
     */
    public static int american_express = 2131886220;
    public static int begin = 2131886283;
    public static int billing_zip_code = 2131886291;
    /**
     * block, block_dialog, block_title and block_user hold 2131886298 to 2131886301 in a row; the
     * matching unblock fields near the end of the class have no unblock_user counterpart.
     */
    public static int block = 2131886298;
    public static int block_dialog = 2131886299;
    public static int block_title = 2131886300;
    public static int block_user = 2131886301;
    public static int boost_cta = 2131886341;
    public static int ca_card_data = 2131886355;
    public static int ca_card_suggestion_layout = 2131886356;
    public static int cancel = 2131886370;
    public static int card_updated = 2131886375;
    public static int care_giver_preferences = 2131886383;
    /**
     * The care_tier_toast_ fields span 2131886425 to 2131886441 in the alphabetical order of their
     * suffixes, so a title and its message are not a fixed distance apart: title_response
     * 2131886440 is 8 above message_response 2131886432, while title_care_pro 2131886435 is 5
     * above message_care_pro_common 2131886430.
     */
    public static int care_tier_toast_title_job = 2131886436;
    public static int care_tier_toast_title_payment = 2131886437;
    public static int care_tier_toast_title_bgc = 2131886433;
    public static int care_tier_toast_title_phone = 2131886438;
    public static int care_tier_toast_title_photo = 2131886439;
    public static int care_tier_toast_title_response = 2131886440;
    public static int care_tier_toast_title_care_pro = 2131886435;
    public static int care_tier_toast_title_care_force = 2131886434;
    public static int care_tier_toast_title_review = 2131886441;
    public static int care_tier_toast_cta_status = 2131886426;
    public static int care_tier_toast_cta_progress_title = 2131886425;
    public static int care_tier_toast_message_response = 2131886432;
    public static int care_tier_toast_message_care_pro_common = 2131886430;
    public static int care_tier_toast_message_care_pro_welcome = 2131886431;
    public static int care_tier_toast_message_care_force_common = 2131886428;
    public static int care_tier_toast_message_care_force_welcome = 2131886429;
    public static int care_tier_toast_link = 2131886427;
    public static int cc_warning = 2131886452;
    public static int change = 2131886456;
    public static int caregiver_standard = 2131886447;
    public static int caregivers_near_you = 2131886448;
    public static int check_network_connection = 2131886468;
    /**
     * The five child_ timeframe values are not evenly spaced, running early_school 2131886478,
     * newborn 2131886480, school 2131886482, teen 2131886483, toddler 2131886484, so stepping
     * between age bands cannot be done by adding a fixed amount.
     */
    public static int child_teen_timeframe = 2131886483;
    public static int child_school_timeframe = 2131886482;
    public static int child_early_school_timeframe = 2131886478;
    public static int child_toddler_timeframe = 2131886484;
    public static int child_newborn_timeframe = 2131886480;
    public static int close = 2131886494;
    /**
     * sub_vertical_onetime_hoopla holds the smaller value, 2131887857, even though the recurring
     * field is declared first.
     */
    public static int sub_vertical_recurring_hoopla = 2131887858;
    public static int sub_vertical_onetime_hoopla = 2131887857;
    /**
     * child_care 2131888045 and day_care_leads 2131888046 are adjacent, while errands,
     * house_keeping, pet_care, senior_care, special_needs and tutoring each sit two above the
     * previous one, up to 2131888058, so these values cannot index an array of verticals directly.
     */
    public static int vertical_child_care_hoopla = 2131888045;
    public static int vertical_day_care_leads = 2131888046;
    public static int vertical_special_needs_hoopla = 2131888056;
    public static int vertical_tutoring_hoopla = 2131888058;
    public static int vertical_errands_hoopla = 2131888048;
    public static int vertical_senior_care_hoopla = 2131888054;
    public static int vertical_house_keeping_hoopla = 2131888050;
    public static int vertical_pet_care_hoopla = 2131888052;
    /**
     * In value order the six empty_home_provider_ fields pair as favorite, new, recent, each
     * subtitle one below its title (2131886676 and 2131886677 for favorite), though the lines list
     * recent first.
     */
    public static int empty_home_provider_recent_subtitle = 2131886680;
    public static int empty_home_provider_favorite_subtitle = 2131886676;
    public static int empty_home_provider_new_title = 2131886679;
    public static int empty_home_provider_favorite_title = 2131886677;
    public static int empty_home_provider_new_subtitle = 2131886678;
    public static int empty_home_provider_recent_title = 2131886681;
    public static int confirm_interview = 2131886541;
    public static int continue_lbl = 2131886550;
    public static int continue_to_mobile_site_msg = 2131886552;
    public static int card_io_app_token = 2131886374;
    public static int credit_card_caps = 2131886570;
    public static int covid_cdc_link = 2131886559;
    public static int covid_hope_better_soon = 2131886562;
    public static int covid_dialog_desc = 2131886560;
    public static int covid_dialog_header = 2131886561;
    public static int covid_house_hold_fever_desc = 2131886563;
    public static int cute_as_button = 2131886580;
    public static int day = 2131886587;
    public static int debit_card_caps_hint = 2131886598;
    public static int dc_cvv_help_msg = 2131886596;
    public static int enter_cc_info = 2131886717;
    public static int enable_location_msg = 2131886704;
    public static int enter_contact = 2131886718;
    public static int enable_location_title = 2131886705;
    public static int expires = 2131886759;
    /**
     * fb_app_id and fb_app_link hold int identifiers like every other field; the text they name is
     * not held in this class.
     */
    public static int fb_app_id = 2131886781;
    public static int fb_app_link = 2131886785;
    public static int flag_request = 2131886812;
    /**
     * The downgrade_reason_ values follow the alphabetical order of the spelled-out number, not
     * its numeric order: eight is 2131886647, one is 2131886651 and two is the largest at
     * 2131886655, so reason n cannot be reached by adding n to a base value.
     */
    public static int downgrade_reason_eight = 2131886647;
    public static int downgrade_reason_five = 2131886648;
    public static int downgrade_reason_four = 2131886649;
    public static int downgrade_reason_nine = 2131886650;
    public static int downgrade_reason_one = 2131886651;
    public static int downgrade_reason_seven = 2131886652;
    public static int downgrade_reason_six = 2131886653;
    public static int downgrade_reason_three = 2131886654;
    public static int downgrade_reason_two = 2131886655;
    public static int gps_network_not_enabled = 2131886849;
    public static int home_list_item_background_check = 2131886885;
    public static int home_list_item_backupcare = 2131886886;
    public static int home_list_item_bookings = 2131886887;
    public static int host = 2131887000;
    public static int hour = 2131887001;
    /**
     * invalid_last_name is declared before invalid_first_name yet holds the larger value,
     * 2131887051 against 2131887050, matching name order rather than line order.
     */
    public static int invalid_address = 2131887045;
    public static int invalid_city = 2131887046;
    public static int invalid_maiden_name = 2131887057;
    public static int invalid_middle_name = 2131887058;
    public static int invalid_last_name = 2131887051;
    public static int invalid_first_name = 2131887050;
    public static int invalid_phone_number = 2131887060;
    public static int invalid_state = 2131887063;
    public static int invalid_zip = 2131887065;
    public static int job_boost_cta = 2131887077;
    public static int job_boost_popup_content = 2131887078;
    public static int job_boost_popup_title = 2131887079;
    public static int jobs = 2131887096;
    public static int last_name = 2131887104;
    public static int later_please = 2131887105;
    /**
     * The four legal_ name fields hold the consecutive values 2131887112 to 2131887115 in the
     * order first, last, maiden, middle.
     */
    public static int legal_first_name = 2131887112;
    public static int legal_last_name = 2131887113;
    public static int legal_maiden_name = 2131887114;
    public static int legal_middle_name = 2131887115;
    /**
     * map_api_key 2131887165 and map_browser_key 2131887166 are int identifiers; the key text is
     * held elsewhere.
     */
    public static int map_api_key = 2131887165;
    public static int map_browser_key = 2131887166;
    public static int maiden_name = 2131887163;
    public static int member_blocked = 2131887187;
    public static int merch_companion = 2131887192;
    public static int min = 2131887209;
    /**
     * Only identifiers are held here; the date pattern text these two fields name is not present
     * in this class, so formatting code cannot read the pattern from them.
     */
    public static int mm_dd_yyyy = 2131887219;
    public static int mm_yy = 2131887220;
    public static int month = 2131887225;
    public static int more_postfix = 2131887227;
    public static int my_household_fever = 2131887269;
    /**
     * Of the five nav_ fields, only the message entry has separate selected and unselected fields,
     * 2131887281 and 2131887282; the others have one field each.
     */
    public static int nav_fav = 2131887279;
    public static int nav_home = 2131887280;
    public static int nav_msg_selected = 2131887281;
    public static int nav_msg_unselected = 2131887282;
    public static int nav_profile = 2131887283;
    public static int near_you = 2131887303;
    public static int next = 2131887316;
    public static int nine_dollar_dialog_message = 2131887320;
    public static int nine_dollar_dialog_title = 2131887321;
    public static int no = 2131887322;
    public static int no_thanks = 2131887338;
    public static int number_children = 2131887355;
    public static int ok = 2131887360;
    public static int pay_another_way = 2131887412;
    public static int pet_who_received_care = 2131887441;
    public static int phone_delimiter = 2131887443;
    public static int phone_in_focus_hint = 2131887444;
    public static int pick_your_centers = 2131887455;
    public static int prefix = 2131887494;
    /**
     * The rta_dialog_ values run cancel, message, no, ok, title from 2131887643 to 2131887647, so
     * title, declared third, holds the largest value.
     */
    public static int rta_dialog_cancel = 2131887643;
    public static int rta_dialog_message = 2131887644;
    public static int rta_dialog_title = 2131887647;
    public static int rta_dialog_no = 2131887645;
    public static int rta_dialog_ok = 2131887646;
    public static int select = 2131887747;
    public static int selectDateOfCare = 2131887748;
    public static int select_a_date = 2131887749;
    public static int upgrade_sliding_menu_title = 2131888024;
    public static int visa = 2131888081;
    public static int week = 2131888092;
    public static int year = 2131888148;
    public static int yes = 2131888150;
    public static int zip_caps = 2131888162;
    public static int not_ready_to_pay_now = 2131887343;
    public static int wepay_url = 2131888103;
    public static int error_msg = 2131886741;
    public static int unable_verify = 2131887996;
    public static int update_credit_card = 2131888013;
    public static int update_cc_error_msg = 2131888012;
    public static int update_dialog_title = 2131888014;
    public static int update_now = 2131888018;
    public static int update_later = 2131888015;
    public static int visit_care_cta = 2131888082;
    public static int we_fever_free = 2131888088;
    public static int we_not_checked = 2131888089;
    /**
     * Singular and plural are separate fields, new_job 2131887310 and new_jobs 2131887311, as are
     * new_message and new_messages below; choosing one by count is left to the caller.
     */
    public static int new_jobs = 2131887311;
    public static int new_jobs_caps = 2131887312;
    public static int new_job = 2131887310;
    public static int hybrid_job_applied_credits_msg = 2131887019;
    public static int community_guidelines = 2131886531;
    public static int job_boost_row_message = 2131887080;
    public static int new_message = 2131887313;
    public static int new_messages = 2131887314;
    public static int job_boosted_cta = 2131887081;
    public static int job_boosted_message = 2131887082;
    public static int who_received_care = 2131888125;
    public static int navigate_to_broswer_description = 2131887284;
    public static int navigate_to_broswer_title = 2131887285;
    public static int navigate_to_browser_cta = 2131887286;
    public static int no_broswers_cta = 2131887328;
    public static int no_browsers_description = 2131887329;
    public static int no_browsers_title = 2131887331;
    public static int seeker_cc_message = 2131887715;
    public static int your_birth_day = 2131888156;
    public static int time_picker_title = 2131887927;
    public static int error_booking_list = 2131886731;
    /**
     * The merch_ values run in alphabetical order from cleaning 2131887191 to transportation
     * 2131887198, and merch_companion, declared much earlier, fills 2131887192 in that run.
     */
    public static int merch_transportation = 2131887198;
    public static int merch_groceries = 2131887194;
    public static int merch_cleaning = 2131887191;
    public static int merch_meal_prep = 2131887195;
    public static int merch_dog_walking = 2131887193;
    public static int merch_moving = 2131887196;
    public static int merch_personal_assistant = 2131887197;
    public static int error = 2131886729;
    /**
     * The side_job_ values run alphabetically from cleaning 2131887795 to pet_care 2131887802,
     * while the lines list organizing and packing first.
     */
    public static int side_job_organizing = 2131887800;
    public static int side_job_packing = 2131887801;
    public static int side_job_cleaning = 2131887795;
    public static int side_job_companion = 2131887796;
    public static int side_job_groceries = 2131887797;
    public static int side_job_has_car = 2131887798;
    public static int side_job_pet_care = 2131887802;
    public static int side_job_meal_prep = 2131887799;
    public static int message_error = 2131887201;
    public static int driving_disclaimer = 2131886659;
    public static int medication_disclaimer = 2131887185;
    public static int pet_disclimer = 2131887438;
    /**
     * These invalid_legal_ fields, with invalid_legal_maiden_name further down, fill 2131887052 to
     * 2131887056 between invalid_last_name 2131887051 and invalid_maiden_name 2131887057.
     */
    public static int invalid_ssn = 2131887062;
    public static int invalid_legal_first_name = 2131887053;
    public static int invalid_legal_middle_name = 2131887056;
    public static int invalid_legal_last_name = 2131887054;
    public static int invalid_legal_address = 2131887052;
    public static int invalid_drivers_license = 2131887049;
    public static int and_string = 2131886230;
    /**
     * The com_auth0_ fields hold domain 2131886507, scheme 2131886508 and scope 2131886509 as
     * identifiers, not the values themselves.
     */
    public static int com_auth0_domain = 2131886507;
    public static int com_auth0_scheme = 2131886508;
    public static int com_auth0_scope = 2131886509;
    public static int continue_reading = 2131886551;
    public static int cvv_caps = 2131886581;
    public static int cvv_help_msg = 2131886582;
    public static int dc_default = 2131886597;
    /**
     * The empty_view_ values rise by one from alert 2131886689 to search_result 2131886703, except
     * for a skip between favorites 2131886693 and my_jobs 2131886695, so counting from alert gives
     * the wrong value for any field after favorites.
     */
    public static int empty_view_alert = 2131886689;
    public static int empty_view_best_match = 2131886690;
    public static int empty_view_connected_providers = 2131886691;
    public static int empty_view_favorite_msg = 2131886692;
    public static int empty_view_favorites = 2131886693;
    public static int empty_view_my_jobs = 2131886695;
    public static int empty_view_nearby_jobs = 2131886696;
    public static int empty_view_new_care_givers = 2131886697;
    public static int empty_view_no_results = 2131886698;
    public static int empty_view_recently_viewed_care_givers = 2131886699;
    public static int empty_view_reviews = 2131886700;
    public static int empty_view_search = 2131886701;
    public static int empty_view_search_care_givers = 2131886702;
    public static int empty_view_search_result = 2131886703;
    public static int finish_your_profile_to_check_them_out = 2131886806;
    public static int finish_your_profile_to_start_searching = 2131886807;
    public static int first_name = 2131886810;
    public static int force_upgrade_message = 2131886814;
    public static int invalid_legal_maiden_name = 2131887055;
    public static int learn_more = 2131887109;
    public static int middle_name = 2131887205;
    public static int network_connection = 2131887306;
    public static int not_able_to_verify_credit_card = 2131887341;
    public static int open = 2131887383;
    public static int open_location_settings = 2131887385;
    public static int picture_url = 2131887457;
    public static int polygon = 2131887462;
    public static int primary_residential_address = 2131887506;
    public static int privacy_policy_title = 2131887509;
    /**
     * Each header_k and message_k pair is four apart (header_1 2131887516, message_1 2131887520),
     * which follows from the value order, not from any rule in this class, so a lookup by pair
     * number goes through the fields.
     */
    public static int promotion_sign_in_header_1 = 2131887516;
    public static int promotion_sign_in_header_2 = 2131887517;
    public static int promotion_sign_in_header_3 = 2131887518;
    public static int promotion_sign_in_header_4 = 2131887519;
    public static int promotion_sign_in_message_1 = 2131887520;
    public static int promotion_sign_in_message_2 = 2131887521;
    public static int promotion_sign_in_message_3 = 2131887522;
    public static int promotion_sign_in_message_4 = 2131887523;
    public static int report = 2131887608;
    public static int review_request_failure_msg = 2131887638;
    public static int review_request_success_msg = 2131887639;
    public static int scan_card = 2131887675;
    public static int scan_your_card = 2131887676;
    /**
     * search_child 2131887686 and search_children 2131887687 are separate singular and plural
     * fields; the caller picks one by count.
     */
    public static int search_child = 2131887686;
    public static int search_children = 2131887687;
    /**
     * Each search_unit_ plural sits one above its singular, from day 2131887694 and days
     * 2131887695 up to second 2131887700 and seconds 2131887701, in alphabetical order of the
     * unit.
     */
    public static int search_unit_day = 2131887694;
    public static int search_unit_days = 2131887695;
    public static int search_unit_hour = 2131887696;
    public static int search_unit_hours = 2131887697;
    public static int search_unit_minute = 2131887698;
    public static int search_unit_minutes = 2131887699;
    public static int search_unit_second = 2131887700;
    public static int search_unit_seconds = 2131887701;
    public static int server_not_reachable = 2131887770;
    public static int this_is_against_our = 2131887913;
    public static int txt_debug_dashboard = 2131887982;
    public static int txt_invalid_zip_code = 2131887985;
    /**
     * unblock, unblock_dialog and unblock_title hold 2131887997 to 2131887999 in a row, far from
     * the block fields, so no offset links a block field to its unblock field.
     */
    public static int unblock = 2131887997;
    public static int unblock_dialog = 2131887998;
    public static int unblock_title = 2131887999;
    /**
     * The closing when_, who_ and wpsreview_ fields, 2131888115 to 2131888129, are not
     * consecutive; like every field here they are reached only by name.
     */
    public static int when_didyou_usebuc = 2131888115;
    public static int when_doyou_needcare = 2131888117;
    public static int who_doyou_needcare_for = 2131888123;
    public static int wpsreview_payment_eachchild_uses_backupcare = 2131888129;

}

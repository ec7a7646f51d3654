/*
 * Maps string resource names to int ids through public static fields that callers read by name,
 * such as StringResources.app_name. The class has no methods and no logic, and its only state is
 * these fields, shared by every reader in the process. Being abstract, it cannot be instantiated,
 * and nothing in it needs an instance, so all access is static. Values rise strictly from the
 * first field to the last, from 2131886110 to 2131888164, so no two names share an id. The whole
 * range lies below every id in StyleResources, which starts at 2131951623.
 */
package app.ui.ids;

/**
 * R.string.* ids.
 */
public abstract class StringResources {
    /**
     * None of these fields is final, so none is a compile-time constant. Java does not inline them
     * into callers, so a caller sees whatever value is stored at the moment it reads the field.
     * They also cannot serve as case labels in a switch. Any code can assign to them, and every
     * later reader then gets the new value.
     */
    public static int accordion_list_item_collapsed_text = 2131886110;
    public static int accordion_list_item_expanded_text = 2131886111;
    public static int accordion_list_item_title = 2131886112;
    public static int accordion_list_item_with_secondary_text = 2131886113;
    /**
     * Ids are not contiguous across names, so no id may be derived by adding an offset to another:
     * accordion_list_item_with_secondary_text is 2131886113, yet the next field here,
     * add_button_no_limit_activity_title, is 2131886160, a step of 47.
     */
    public static int add_button_no_limit_activity_title = 2131886160;
    public static int add_button_single_select_activity_title = 2131886161;
    public static int add_button_with_limit_activity_title = 2131886162;
    public static int alert_popovers = 2131886207;
    public static int alerts_neutral_max = 2131886211;
    public static int alerts_positive_max = 2131886212;
    public static int app_name = 2131886235;
    public static int attribute_list_item_title = 2131886254;
    public static int attribute_test_harness = 2131886255;
    public static int attributes = 2131886256;
    public static int avatar_ni_title = 2131886263;
    public static int avatars_providers = 2131886264;
    public static int avatars_providers_with_online_presence = 2131886265;
    public static int body_1_text = 2131886303;
    public static int body_2_text = 2131886304;
    public static int body_3_text = 2131886305;
    public static int body_4_text = 2131886306;
    public static int boolean_attribute = 2131886340;
    public static int bullet = 2131886344;
    /**
     * The nine buttons_one_headertext fields are ordered by their spelled-out suffix, not by
     * count, and their ids follow that order: _one is 2131886350, _two is 2131886354 and _three is
     * 2131886353. Adding 1 to _one gives 2131886351, which is _seven, so stepping through them by
     * arithmetic picks the wrong string.
     */
    public static int buttons_one_headertext_eight = 2131886346;
    public static int buttons_one_headertext_five = 2131886347;
    public static int buttons_one_headertext_four = 2131886348;
    public static int buttons_one_headertext_nine = 2131886349;
    public static int buttons_one_headertext_one = 2131886350;
    public static int buttons_one_headertext_seven = 2131886351;
    public static int buttons_one_headertext_six = 2131886352;
    public static int buttons_one_headertext_three = 2131886353;
    public static int buttons_one_headertext_two = 2131886354;
    public static int charges_list_elements_title = 2131886460;
    public static int clone_attribute = 2131886493;
    public static int date_time_attribute = 2131886586;
    public static int display_field_with_text = 2131886628;
    public static int display_list_elements = 2131886629;
    public static int display_list_item_with_icon = 2131886630;
    public static int empty_individual_label = 2131886682;
    public static int empty_small_business_label = 2131886683;
    public static int entered_string = 2131886725;
    public static int field_label = 2131886799;
    public static int has_attr_string = 2131886853;
    /**
     * header_1_label through header_7_label run from 2131886855 to 2131886861 in step with their
     * digits, but only because of the values written here. Code that counts on that pattern breaks
     * as soon as any one of these seven values changes.
     */
    public static int header_1_label = 2131886855;
    public static int header_2_label = 2131886856;
    public static int header_3_label = 2131886857;
    public static int header_4_label = 2131886858;
    public static int header_5_label = 2131886859;
    public static int header_6_label = 2131886860;
    public static int header_7_label = 2131886861;
    public static int hello_blank_fragment = 2131886862;
    public static int hoopla_avatar_activity_title = 2131886910;
    public static int hoopla_avatar_initials = 2131886911;
    public static int hoopla_avatar_initials_url = 2131886912;
    /**
     * The avatar size fields are ordered by name rather than by size, so medium (2131886914) falls
     * between large (2131886913) and slarge (2131886915). Their ids give no ranking of sizes.
     */
    public static int hoopla_avatar_size_large = 2131886913;
    public static int hoopla_avatar_size_medium = 2131886914;
    public static int hoopla_avatar_size_slarge = 2131886915;
    public static int hoopla_avatar_size_small = 2131886916;
    public static int hoopla_avatar_size_ssmall = 2131886917;
    public static int hoopla_avatar_size_title = 2131886918;
    public static int hoopla_avatar_size_ularge = 2131886919;
    public static int hoopla_banner = 2131886920;
    public static int hoopla_card_basic = 2131886932;
    public static int hoopla_card_contrast = 2131886933;
    public static int hoopla_card_subtle = 2131886934;
    public static int hoopla_cards = 2131886935;
    public static int hoopla_chips = 2131886937;
    public static int hoopla_divider = 2131886938;
    public static int hoopla_fab_activity_title = 2131886939;
    public static int hoopla_fab_activity_title_extensive = 2131886940;
    public static int hoopla_fab_case1 = 2131886941;
    public static int hoopla_horizontal_calendar = 2131886942;
    public static int hoopla_largebutton_accept_label = 2131886943;
    public static int hoopla_largebutton_activity_title = 2131886944;
    public static int hoopla_largebutton_affirmative_title = 2131886945;
    public static int hoopla_largebutton_button_explain = 2131886946;
    public static int hoopla_largebutton_button_fab = 2131886947;
    public static int hoopla_largebutton_button_filled = 2131886948;
    public static int hoopla_largebutton_button_hollow = 2131886949;
    public static int hoopla_largebutton_button_link = 2131886950;
    public static int hoopla_largebutton_button_plus_words_title = 2131886951;
    public static int hoopla_largebutton_button_title = 2131886952;
    public static int hoopla_largebutton_case1 = 2131886953;
    public static int hoopla_largebutton_case2 = 2131886954;
    public static int hoopla_largebutton_decline_label = 2131886955;
    public static int hoopla_largebutton_destructive_title = 2131886956;
    public static int hoopla_largebutton_enable_label = 2131886957;
    public static int hoopla_largebutton_jane_title = 2131886958;
    public static int hoopla_largebutton_learnabout_title = 2131886959;
    public static int hoopla_largebutton_markhired_label = 2131886960;
    public static int hoopla_largebutton_pleaserespondein_title = 2131886961;
    public static int hoopla_largebutton_secondary_title = 2131886962;
    public static int hoopla_largebutton_side_by_side_title = 2131886963;
    /**
     * hoopla_largebutton_title is 2131886964 and hoopla_largebutton_view_label is 2131886968. The
     * three ids between them belong to no field in this class, so a value in that span matches
     * none of the names here.
     */
    public static int hoopla_largebutton_title = 2131886964;
    public static int hoopla_largebutton_view_label = 2131886968;
    public static int hoopla_largebutton_viewdetail_label = 2131886969;
    public static int hoopla_largebutton_viewprofile_label = 2131886970;
    public static int hoopla_lottie_animation = 2131886971;
    public static int hoopla_rating = 2131886973;
    public static int hoopla_snackbar_activity_title = 2131886974;
    public static int hoopla_snackbar_bottom_action_text = 2131886975;
    public static int hoopla_snackbar_bottom_click_confirmation = 2131886976;
    public static int hoopla_snackbar_bottom_description = 2131886977;
    public static int hoopla_snackbar_bottom_text = 2131886978;
    public static int hoopla_snackbar_bottom_title = 2131886979;
    public static int hoopla_snackbar_top_description = 2131886982;
    public static int hoopla_snackbar_top_text = 2131886983;
    public static int hoopla_snackbar_top_title = 2131886984;
    public static int hoopla_sticky_button = 2131886985;
    public static int hoopla_tab_material = 2131886986;
    public static int hoopla_toast_title = 2131886995;
    public static int hoopla_vertical_selection = 2131886998;
    public static int hours_text = 2131887010;
    public static int html_attribute = 2131887016;
    public static int incoming_msg_1 = 2131887034;
    public static int integer_attribute = 2131887041;
    public static int itemized_charges_title = 2131887076;
    public static int jobs_view_attribute = 2131887097;
    public static int link_1_text = 2131887137;
    public static int link_2_text = 2131887138;
    public static int link_3_text = 2131887139;
    public static int link_4_text = 2131887140;
    public static int list_attribute = 2131887143;
    public static int list_elements_ni_title = 2131887144;
    public static int list_item_selected = 2131887145;
    public static int list_item_unselected = 2131887146;
    public static int list_item_unselected_text = 2131887147;
    public static int lockups_typo_label = 2131887158;
    public static int mode = 2131887221;
    public static int mode_edit = 2131887222;
    public static int mode_view = 2131887223;
    public static int navigation_list_item_title = 2131887297;
    public static int navigation_list_item_with_icon = 2131887298;
    public static int navigation_list_item_with_secondary_text_title = 2131887299;
    public static int navigation_list_items_title = 2131887300;
    public static int ni_list_item_left_text = 2131887318;
    public static int no_attribute = 2131887326;
    public static int ntds_text = 2131887351;
    public static int nudge_desc_max_string = 2131887352;
    public static int nudge_desc_string = 2131887353;
    public static int outgoing_msg_1 = 2131887399;
    public static int patternlib_test_harness = 2131887408;
    public static int popover_desc_text = 2131887463;
    public static int popover_grey_primary_text = 2131887464;
    public static int popover_grey_secondary_text = 2131887465;
    public static int post_a_job_attribute = 2131887467;
    /**
     * radio_button_list_item_with_secondary_text (2131887559) and radio_list_item_selected_text
     * (2131887561) skip 2131887560, another gap that rules out stepping from one id to the next.
     */
    public static int radio_button_list_item = 2131887558;
    public static int radio_button_list_item_with_secondary_text = 2131887559;
    public static int radio_list_item_selected_text = 2131887561;
    public static int radio_list_unselected_text = 2131887562;
    public static int range_attribute = 2131887563;
    public static int secondary_text = 2131887705;
    public static int segmented_inner_segments_attribute = 2131887745;
    public static int segmented_section_attribute = 2131887746;
    public static int select_test_harness = 2131887757;
    public static int selectable_list_item = 2131887759;
    public static int selectable_list_item_with_secondary_text = 2131887760;
    public static int settings_list_item_off = 2131887777;
    public static int settings_list_item_on = 2131887778;
    public static int settings_list_item_title = 2131887779;
    /**
     * The three dorravia fields sit after settings_list_item_title rather than in alphabetical
     * position. Their ids, 2131887839 to 2131887841, still fall between settings_list_item_title
     * (2131887779) and sticky_button_headertext (2131887844), so the strictly rising order holds.
     */
    public static int dorravia_activity_title = 2131887839;
    public static int dorravia_programmatically = 2131887840;
    public static int dorravia_with_xml_configuration = 2131887841;
    public static int sticky_button_headertext = 2131887844;
    public static int string_attribute = 2131887845;
    public static int sub1_note_1 = 2131887847;
    public static int sub1_note_2 = 2131887848;
    public static int sub1_note_3 = 2131887849;
    public static int sub1_note_4 = 2131887850;
    public static int sub1_note_5 = 2131887851;
    public static int sub2_note_1 = 2131887852;
    public static int sub2_note_2 = 2131887853;
    public static int sub_lb_icon_c = 2131887854;
    public static int sub_sb_icon_c = 2131887855;
    public static int subtitle_lb_left_1 = 2131887867;
    public static int subtitle_lb_left_2 = 2131887868;
    public static int subtitle_light_cb_text = 2131887869;
    public static int subtitle_lwb_text = 2131887870;
    public static int subtitle_sb_left_2 = 2131887874;
    public static int switch_title = 2131887879;
    public static int tab_grey_text = 2131887883;
    public static int tab_white_text = 2131887885;
    public static int tablayout = 2131887886;
    public static int timeslots_ni_title = 2131887931;
    public static int timeslots_ni_title2 = 2131887932;
    public static int title_activity_avatar = 2131887945;
    public static int title_activity_base = 2131887946;
    public static int title_psl2_text = 2131887959;
    public static int title_psl_text_cb = 2131887960;
    public static int tooltip_text1 = 2131887966;
    public static int tooltip_text2 = 2131887967;
    public static int tooltip_text3 = 2131887968;
    public static int trbs_text = 2131887973;
    public static int typo_android_title = 2131887988;
    public static int typo_lockups_header = 2131887989;
    public static int typo_ni_title = 2131887990;
    public static int weighted_btns_desc_text = 2131888097;
    /**
     * Renaming or removing any field, this one included, breaks every source file that names it.
     * Changing only a value needs no edit to callers, since they read the field at run time.
     */
    public static int zip_code_attribute = 2131888164;
}

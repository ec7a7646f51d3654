/*
 * Holds a flat table of integer view ids, one public static field per view, with no methods and no
 * logic linking them. Callers read a field by name and pass the number wherever a view id is
 * expected; the class does nothing with the values itself. The fields are listed in rising numeric
 * order, but the numbers are not contiguous and the gaps carry no meaning in this class. Every
 * field is static and non-final, so all readers share one mutable copy of each value, and a write
 * from anywhere is seen by every later read.
 */
package app.ui.ids;

/**
 * Being abstract, the class cannot be created with new ViewIds(), but it still gets an implicit
 * public no-argument constructor, so a subclass could be instantiated. Such an instance would add
 * nothing, because each member is static and is reached through the class name, for example
 * ViewIds.accordion_list_item, which reads 2131361855.
 */
public abstract class ViewIds {
	// Resource ids of the views in the component showcase layouts.

	public static int accordion_list_item = 2131361855;

	/**
	 * None of these fields is final, so none is a constant expression. They cannot appear as case
	 * labels in a switch statement; code that dispatches on a view id has to compare against the
	 * fields in an if-else chain. The compiler also cannot inline them, so each read fetches the
	 * current value at run time.
	 */
	public static int accordion_list_item_collapsed = 2131361856;

	/**
	 * The six accordion ids run consecutively from 2131361855 to 2131361860, and the next field,
	 * addButtonNoLimit, jumps to 2131361916, a gap of 56. Nothing in this class reserves the
	 * numbers between, so code cannot assume that an id falls inside a known block.
	 */
	public static int accordion_list_item_collapsed_secondary = 2131361857;

	public static int accordion_list_item_expanded = 2131361858;

	public static int accordion_list_item_expanded_secondary = 2131361859;

	public static int accordion_list_item_secondary_text = 2131361860;

	/**
	 * The three camel-case ids 2131361916 to 2131361918 sit below add_button at 2131361939. Within
	 * this shared stem the numeric order follows character codes, where an upper-case letter comes
	 * before an underscore.
	 */
	public static int addButtonNoLimit = 2131361916;

	public static int addButtonSingleSelect = 2131361917;

	public static int addButtonWithLimit = 2131361918;

	public static int add_button = 2131361939;

	public static int add_button_and_text = 2131361940;

	public static int add_button_only = 2131361941;

	public static int additional_selectors = 2131361951;

	/**
	 * The seven numbered popover ids are consecutive, 2131361984 to 2131361990, so alertPopoverN
	 * equals 2131361983 + N here; for N = 3 that gives 2131361986. This holds only for this run. A
	 * loop over them is better served by an array of the seven fields than by computing values.
	 */
	public static int alertPopover1 = 2131361984;

	public static int alertPopover2 = 2131361985;

	public static int alertPopover3 = 2131361986;

	public static int alertPopover4 = 2131361987;

	public static int alertPopover5 = 2131361988;

	public static int alertPopover6 = 2131361989;

	public static int alertPopover7 = 2131361990;

	/**
	 * Each numbered alert pair takes two adjacent values, with the button first and the title
	 * second. For example, alerts_3_btn is 2131362004 and alerts_3_title is 2131362005.
	 */
	public static int alerts_1_btn = 2131362000;

	public static int alerts_1_title = 2131362001;

	public static int alerts_2_btn = 2131362002;

	public static int alerts_2_title = 2131362003;

	public static int alerts_3_btn = 2131362004;

	public static int alerts_3_title = 2131362005;

	public static int alerts_4_btn = 2131362006;

	public static int alerts_4_title = 2131362007;

	public static int android_typo = 2131362016;

	public static int attribute_list_item_title = 2131362073;

	public static int avail_fragment = 2131362119;

	/**
	 * The five size-suffixed initials avatars take 2131362121 to 2131362125 in the letter order of
	 * their suffixes, l, m, s, ss, xl. Their numbers follow the spelling of the suffix, not any
	 * other ranking.
	 */
	public static int avatar_from_initials_l = 2131362121;

	public static int avatar_from_initials_m = 2131362122;

	public static int avatar_from_initials_s = 2131362123;

	public static int avatar_from_initials_ss = 2131362124;

	public static int avatar_from_initials_xl = 2131362125;

	public static int avatar_from_url = 2131362126;

	/**
	 * The five banner ids are consecutive, 2131362135 through 2131362139.
	 */
	public static int banner1 = 2131362135;

	public static int banner2 = 2131362136;

	public static int banner3 = 2131362137;

	public static int banner4 = 2131362138;

	public static int banner5 = 2131362139;

	/**
	 * 2131362144 belongs to no field here: the container is 2131362143 and the title is
	 * 2131362145. A search of this class by that value finds nothing.
	 */
	public static int barrel_selector = 2131362142;

	public static int barrel_selector_container = 2131362143;

	public static int barrel_selector_title = 2131362145;

	public static int basic_field_title = 2131362154;

	/**
	 * body is 2131362173 and body_1 is 2131362175, with 2131362174 unassigned here. The bare name
	 * and the numbered names are separate ids, and none of them aliases another.
	 */
	public static int body = 2131362173;

	public static int body_1 = 2131362175;

	public static int body_2 = 2131362176;

	public static int body_3 = 2131362177;

	public static int body_4 = 2131362178;

	/**
	 * Ids whose names end in Attribute are not grouped together; each sits at its alphabetical
	 * place in the class. This one is 2131362203, and zipCodeAttribute is the last field of the
	 * class at 2131364747, so finding them all means searching by suffix.
	 */
	public static int booleanAttribute = 2131362203;

	public static int bottom_navigation_bar = 2131362208;

	public static int bubble = 2131362225;

	/**
	 * The three sizes take 2131362229, 2131362230 and 2131362231 in the order large, medium,
	 * small, following their spelling.
	 */
	public static int business_dp_large = 2131362229;

	public static int business_dp_medium = 2131362230;

	public static int business_dp_small = 2131362231;

	public static int button_psl = 2131362257;

	public static int buttons = 2131362260;

	/**
	 * calendar is 2131362263, and the calendar_ variants start at 2131362269. Other calendar ids
	 * are scattered by name, for example horizontalCalendar at 2131362917 and weekDayCalender at
	 * 2131364701.
	 */
	public static int calendar = 2131362263;

	public static int calendar_default = 2131362269;

	public static int calendar_dr_both = 2131362270;

	public static int calendar_dr_single = 2131362271;

	public static int calendar_single_date = 2131362272;

	public static int calendar_when_you_need_care = 2131362273;

	/**
	 * The colour-named ids span 2131362290 to 2131362316 with holes at 2131362293–2131362296,
	 * 2131362307–2131362310 and 2131362312. Stepping by one from a known colour id can therefore
	 * land on a number that no field holds.
	 */
	public static int care_blue = 2131362290;

	public static int care_blue_mid = 2131362291;

	public static int care_chat_call = 2131362292;

	public static int care_green = 2131362297;

	public static int care_green_light = 2131362298;

	public static int care_grey = 2131362299;

	public static int care_grey_light = 2131362300;

	public static int care_grey_light_2 = 2131362301;

	public static int care_grey_mid = 2131362302;

	public static int care_magenta = 2131362303;

	public static int care_navy = 2131362304;

	public static int care_orange = 2131362305;

	public static int care_pink = 2131362306;

	public static int care_red = 2131362311;

	public static int care_turquoise = 2131362313;

	public static int care_white = 2131362314;

	public static int care_yellow = 2131362315;

	public static int care_yellow_light = 2131362316;

	public static int charges_list_elements = 2131362349;

	/**
	 * check1 to check9 take 2131362350 to 2131362358, so checkN is 2131362349 + N for N from 1 to
	 * 9. checkBox then follows at 2131362361.
	 */
	public static int check1 = 2131362350;

	public static int check2 = 2131362351;

	public static int check3 = 2131362352;

	public static int check4 = 2131362353;

	public static int check5 = 2131362354;

	public static int check6 = 2131362355;

	public static int check7 = 2131362356;

	public static int check8 = 2131362357;

	public static int check9 = 2131362358;

	public static int checkBox = 2131362361;

	public static int check_img1 = 2131362362;

	public static int check_img2 = 2131362363;

	public static int check_img3 = 2131362364;

	public static int checked_box = 2131362367;

	/**
	 * The four default chevrons take 2131362369 to 2131362372. The tap chevrons start at
	 * 2131362374, so chevron_tap is not chevron_default4 + 1.
	 */
	public static int chevron_default = 2131362369;

	public static int chevron_default2 = 2131362370;

	public static int chevron_default3 = 2131362371;

	public static int chevron_default4 = 2131362372;

	public static int chevron_tap = 2131362374;

	public static int chevron_tap2 = 2131362375;

	public static int chevron_tap3 = 2131362376;

	public static int chevron_tap4 = 2131362377;

	public static int city_state = 2131362392;

	public static int clear_edittext_layout = 2131362394;

	public static int clear_icon = 2131362395;

	public static int cloneAttribute = 2131362400;

	/**
	 * The spelled-out suffixes sort alphabetically as four, one, three, two. So
	 * code_verification_filled_top_one is 2131362412, not the lowest of its set;
	 * code_verification_filled_top_four at 2131362411 is.
	 */
	public static int code_verification_field = 2131362410;

	public static int code_verification_filled_top_four = 2131362411;

	public static int code_verification_filled_top_one = 2131362412;

	public static int code_verification_filled_top_three = 2131362413;

	public static int code_verification_filled_top_two = 2131362414;

	public static int code_verification_top_four = 2131362415;

	public static int code_verification_top_one = 2131362416;

	public static int code_verification_top_three = 2131362417;

	public static int code_verification_top_two = 2131362418;

	/**
	 * color is 2131362421, and its guideline pair follows at 2131362422 and 2131362423. Other left
	 * and right guideline pairs sit elsewhere under their own prefixes: name at 2131363402, hex at
	 * 2131362823 and the bare guideline ids at 2131362774.
	 */
	public static int color = 2131362421;

	public static int color_guideline_left = 2131362422;

	public static int color_guideline_right = 2131362423;

	public static int colorblock_layout = 2131362424;

	public static int colored_bg_pill_slider = 2131362425;

	public static int confirm_button = 2131362433;

	public static int container = 2131362439;

	public static int content_layout = 2131362451;

	public static int cp2 = 2131362468;

	public static int cp3 = 2131362469;

	public static int cp_container1 = 2131362470;

	public static int cp_container2 = 2131362471;

	public static int cp_container3 = 2131362472;

	public static int cta_1 = 2131362479;

	public static int cta_2 = 2131362480;

	public static int dateTimeAttribute = 2131362505;

	/**
	 * The seven date range ids take the consecutive values 2131362509 through 2131362515, from
	 * container to title.
	 */
	public static int date_range_container = 2131362509;

	public static int date_range_end_date = 2131362510;

	public static int date_range_end_day = 2131362511;

	public static int date_range_label = 2131362512;

	public static int date_range_start_date = 2131362513;

	public static int date_range_start_day = 2131362514;

	public static int date_range_title = 2131362515;

	/**
	 * The ten date time ids run 2131362517 to 2131362526. 2131362516 lies between the date range
	 * and date time sets and is unassigned here.
	 */
	public static int date_time_at = 2131362517;

	public static int date_time_container = 2131362518;

	public static int date_time_date = 2131362519;

	public static int date_time_date_container = 2131362520;

	public static int date_time_day = 2131362521;

	public static int date_time_label = 2131362522;

	public static int date_time_selectors = 2131362523;

	public static int date_time_time = 2131362524;

	public static int date_time_time_container = 2131362525;

	public static int date_time_title = 2131362526;

	public static int description_text = 2131362548;

	/**
	 * The six descriptive button ids are consecutive, 2131362549 to 2131362554.
	 */
	public static int descriptive_button_multiselect = 2131362549;

	public static int descriptive_button_with_body = 2131362550;

	public static int descriptive_button_without_body = 2131362551;

	public static int descriptive_buttons = 2131362552;

	public static int descriptive_buttons_selection = 2131362553;

	public static int descriptive_buttons_selection_one = 2131362554;

	/**
	 * disable_button, disabled, disabledSelector and disabled_chip are four distinct ids,
	 * 2131362587 to 2131362590. Here the camel-case disabledSelector sorts before the underscore
	 * form.
	 */
	public static int disable_button = 2131362587;

	public static int disabled = 2131362588;

	public static int disabledSelector = 2131362589;

	public static int disabled_chip = 2131362590;

	public static int display_2 = 2131362594;

	public static int display_3 = 2131362595;

	public static int display_field_with_text_title = 2131362596;

	public static int display_list_elements = 2131362597;

	public static int display_list_item_with_icon_title = 2131362598;

	/**
	 * Stepper ids are not kept together. This one is 2131362599, while incrementalStepper is
	 * 2131362964 and roomStepper is 2131363888.
	 */
	public static int distanceStepper = 2131362599;

	/**
	 * divider1 (2131362601) and divider_one (2131362606) are separate ids, as are divider2 and
	 * divider_two (2131362607). 2131362605 is unassigned here, so the two naming styles never
	 * share a value.
	 */
	public static int divider = 2131362600;

	public static int divider1 = 2131362601;

	public static int divider2 = 2131362602;

	public static int divider3 = 2131362603;

	public static int divider4 = 2131362604;

	public static int divider_one = 2131362606;

	public static int divider_two = 2131362607;

	/**
	 * The four dot slider ids take 2131362618 to 2131362621. By spelling, Maximum (2131362619)
	 * comes before Minimum (2131362620).
	 */
	public static int dotSlider = 2131362618;

	public static int dotSliderMaximum = 2131362619;

	public static int dotSliderMinimum = 2131362620;

	public static int dotSliderValue = 2131362621;

	public static int dp = 2131362623;

	public static int dp_1 = 2131362624;

	public static int dp_2 = 2131362625;

	public static int dp_3 = 2131362626;

	public static int dp_container = 2131362627;

	public static int dual_button = 2131362642;

	/**
	 * edit_text_password is 2131362654 and editbox is 2131362655; the underscore after edit puts
	 * it first.
	 */
	public static int edit_text_password = 2131362654;

	public static int editbox = 2131362655;

	public static int educationLabel = 2131362656;

	public static int educationSelector = 2131362657;

	/**
	 * The empty ids run 2131362665 to 2131362670. 2131362666 sits between the business label and
	 * the large size and is unassigned here.
	 */
	public static int empty_business_label = 2131362665;

	public static int empty_dp_large = 2131362667;

	public static int empty_dp_medium = 2131362668;

	public static int empty_dp_small = 2131362669;

	public static int empty_individuals_label = 2131362670;

	/**
	 * The snake-case page id 2131362675 and the camel-case attribute ids are distinct values.
	 * Likewise postAJobAttribute is 2131363676 while post_a_job_attribute_page is 2131363678.
	 */
	public static int enrollment_attribute_page = 2131362675;

	public static int facebook_button = 2131362699;

	public static int favorite_icon = 2131362704;

	/**
	 * The five field_with ids are consecutive, 2131362707 to 2131362711.
	 */
	public static int field_with_helper_icon_title = 2131362707;

	public static int field_with_inline_link_title = 2131362708;

	public static int field_with_navigation_cc_title = 2131362709;

	public static int field_with_navigation_title = 2131362710;

	public static int field_with_persistent_lable_title = 2131362711;

	public static int filled_code_layout = 2131362717;

	public static int flag = 2131362724;

	public static int guideline_left = 2131362774;

	public static int guideline_right = 2131362775;

	public static int guideline_top = 2131362776;

	/**
	 * header1 to header8 take 2131362781 to 2131362788, and header_1 and header_2 are 2131362794
	 * and 2131362795. header1 and header_1 are therefore different views with different ids.
	 */
	public static int header1 = 2131362781;

	public static int header2 = 2131362782;

	public static int header3 = 2131362783;

	public static int header4 = 2131362784;

	public static int header5 = 2131362785;

	public static int header6 = 2131362786;

	public static int header7 = 2131362787;

	public static int header8 = 2131362788;

	public static int headerView = 2131362792;

	public static int headerViewContainer = 2131362793;

	public static int header_1 = 2131362794;

	public static int header_2 = 2131362795;

	/**
	 * headline_1 to headline_5 are consecutive, 2131362802 to 2131362806, so headline_N is
	 * 2131362801 + N.
	 */
	public static int headline_1 = 2131362802;

	public static int headline_2 = 2131362803;

	public static int headline_3 = 2131362804;

	public static int headline_4 = 2131362805;

	public static int headline_5 = 2131362806;

	/**
	 * The fifteen helper text ids sort by spelled number: eight, eleven, fifteen, five, four,
	 * fourteen, nine, one, and so on through two. helper_text_one is eighth at 2131362815, and
	 * helper_text_two is last at 2131362822. Numeric order never matches counting order in this
	 * set.
	 */
	public static int helper_text_eight = 2131362808;

	public static int helper_text_eleven = 2131362809;

	public static int helper_text_fifteen = 2131362810;

	public static int helper_text_five = 2131362811;

	public static int helper_text_four = 2131362812;

	public static int helper_text_fourteen = 2131362813;

	public static int helper_text_nine = 2131362814;

	public static int helper_text_one = 2131362815;

	public static int helper_text_seven = 2131362816;

	public static int helper_text_six = 2131362817;

	public static int helper_text_ten = 2131362818;

	public static int helper_text_thirteen = 2131362819;

	public static int helper_text_three = 2131362820;

	public static int helper_text_twelve = 2131362821;

	public static int helper_text_two = 2131362822;

	public static int hex_guideline_left = 2131362823;

	public static int hex_guideline_right = 2131362824;

	/**
	 * The camel-case run sharing this prefix spans 2131362863 to 2131362887, with holes at
	 * 2131362864, 2131362866–2131362868, 2131362871, 2131362874 and 2131362882–2131362885. In this
	 * run, sorting by name does not reproduce numeric order. The field at 2131362877 follows the
	 * rating id at 2131362876 even though its name would sort earlier.
	 */
	public static int hooplaAlertPopovers = 2131362863;

	public static int hooplaBanner = 2131362865;

	public static int hooplaCards = 2131362869;

	public static int hooplaChips = 2131362870;

	public static int hooplaDivider = 2131362872;

	public static int hooplaLottieAnimation = 2131362873;

	public static int hooplaPopOvers = 2131362875;

	public static int hooplaRating = 2131362876;

	public static int hooplaDorraVia = 2131362877;

	public static int hooplaStickyButton = 2131362878;

	public static int hooplaSwitch = 2131362879;

	public static int hooplaTabLayout = 2131362880;

	public static int hooplaTabMaterial = 2131362881;

	public static int hooplaToast = 2131362886;

	public static int hooplaVerticalSelection = 2131362887;

	/**
	 * The underscore forms of the same prefix start at 2131362888, after the whole camel-case run.
	 * The snackbar ids split, with _bottom at 2131362908 and _top at 2131362913.
	 */
	public static int hoopla_avatar = 2131362888;

	public static int hoopla_create_simple_toast = 2131362890;

	public static int hoopla_create_simple_toast_bottom = 2131362891;

	public static int hoopla_fab = 2131362892;

	public static int hoopla_largebutton = 2131362893;

	/**
	 * The four large button sample ids are consecutive, 2131362897 to 2131362900. The trailing 1
	 * on the last id makes it a separate value from the one before it, not an alias.
	 */
	public static int hoopla_largebutton_smaple_affirmative_button = 2131362897;

	public static int hoopla_largebutton_smaple_destructive_button = 2131362898;

	public static int hoopla_largebutton_smaple_secondary_button = 2131362899;

	public static int hoopla_largebutton_smaple_secondary_button1 = 2131362900;

	public static int hoopla_primary_cta_fill = 2131362902;

	public static int hoopla_primary_cta_outlined = 2131362903;

	public static int hoopla_secondary_cta_fill = 2131362904;

	public static int hoopla_secondary_cta_outlined = 2131362905;

	public static int hoopla_simple_toast_default_info_message = 2131362906;

	public static int hoopla_snackbar = 2131362907;

	public static int hoopla_snackbar_bottom = 2131362908;

	public static int hoopla_snackbar_top = 2131362913;

	public static int horizontalCalendar = 2131362917;

	public static int htmlAttribute = 2131362927;

	public static int hyphen = 2131362935;

	public static int id_label = 2131362942;

	public static int id_optional_subheader = 2131362943;

	/**
	 * Incoming message ids are 2131362962 and 2131362963, while the outgoing ones are far off at
	 * 2131363548 and 2131363549. Paired names do not imply nearby values.
	 */
	public static int incoming_msg1 = 2131362962;

	public static int incoming_msg2 = 2131362963;

	public static int incrementalStepper = 2131362964;

	public static int info1 = 2131362968;

	public static int info2 = 2131362969;

	public static int inline_dropdown = 2131362977;

	public static int inline_dropdown_title = 2131362978;

	public static int inline_progress_bar = 2131362979;

	public static int inline_progress_title = 2131362980;

	public static int innerSegmentAttribute = 2131362981;

	public static int intAttribute = 2131362985;

	public static int is1 = 2131362998;

	public static int is2 = 2131362999;

	public static int is3 = 2131363000;

	public static int is4 = 2131363001;

	public static int is5 = 2131363002;

	public static int is6 = 2131363003;

	public static int is_label_title = 2131363004;

	public static int is_set1_container = 2131363006;

	public static int is_set2_container = 2131363007;

	public static int is_title = 2131363008;

	/**
	 * The spelled suffixes sort around the other names, giving one 2131363026, three 2131363027,
	 * title 2131363028, total 2131363029 and two 2131363030. The two id comes after the total.
	 */
	public static int itemized_charges_one = 2131363026;

	public static int itemized_charges_three = 2131363027;

	public static int itemized_charges_title = 2131363028;

	public static int itemized_charges_total = 2131363029;

	public static int itemized_charges_two = 2131363030;

	public static int itemized_service_fees_title = 2131363031;

	public static int itemized_service_fees_total = 2131363032;

	/**
	 * The job ids skip 2131363045 to 2131363047, so job_responses_container at 2131363048 is not
	 * job_flag + 1.
	 */
	public static int job_days = 2131363042;

	public static int job_details_container = 2131363043;

	public static int job_flag = 2131363044;

	public static int job_responses_container = 2131363048;

	public static int job_title = 2131363049;

	public static int jobsViewAttribute = 2131363050;

	public static int label1 = 2131363061;

	public static int label2 = 2131363062;

	public static int label3 = 2131363063;

	/**
	 * The three left containers take 2131363070 to 2131363072, and the icon container follows at
	 * 2131363073. The small button versions repeat the same four-name shape at 2131364056 to
	 * 2131364059.
	 */
	public static int large_button_left_container_1 = 2131363070;

	public static int large_button_left_container_2 = 2131363071;

	public static int large_button_left_container_3 = 2131363072;

	public static int large_button_with_icon_container = 2131363073;

	public static int large_buttons = 2131363074;

	public static int large_image_button_1 = 2131363076;

	public static int large_image_button_2 = 2131363077;

	public static int large_image_buttons_title = 2131363078;

	/**
	 * Each numbered triple takes three adjacent values in the order bare, _icon, _text:
	 * 2131363091, 2131363092, 2131363093 for the first. The fourth triple ends at 2131363102.
	 */
	public static int lb1 = 2131363091;

	public static int lb1_icon = 2131363092;

	public static int lb1_text = 2131363093;

	public static int lb2 = 2131363094;

	public static int lb2_icon = 2131363095;

	public static int lb2_text = 2131363096;

	public static int lb3 = 2131363097;

	public static int lb3_icon = 2131363098;

	public static int lb3_text = 2131363099;

	public static int lb4 = 2131363100;

	public static int lb4_icon = 2131363101;

	public static int lb4_text = 2131363102;

	/**
	 * The six triples here follow the same bare, _icon, _text order from 2131363103 to 2131363120.
	 * They start one past the previous set of triples.
	 */
	public static int lbl1 = 2131363103;

	public static int lbl1_icon = 2131363104;

	public static int lbl1_text = 2131363105;

	public static int lbl2 = 2131363106;

	public static int lbl2_icon = 2131363107;

	public static int lbl2_text = 2131363108;

	public static int lbl3 = 2131363109;

	public static int lbl3_icon = 2131363110;

	public static int lbl3_text = 2131363111;

	public static int lbl4 = 2131363112;

	public static int lbl4_icon = 2131363113;

	public static int lbl4_text = 2131363114;

	public static int lbl5 = 2131363115;

	public static int lbl5_icon = 2131363116;

	public static int lbl5_text = 2131363117;

	public static int lbl6 = 2131363118;

	public static int lbl6_icon = 2131363119;

	public static int lbl6_text = 2131363120;

	public static int lds_button = 2131363121;

	public static int lds_label = 2131363122;

	public static int lds_optional_subheader = 2131363123;

	public static int lds_title = 2131363124;

	public static int left_gd_1 = 2131363131;

	public static int light_colorblock_layout = 2131363146;

	public static int line_divider = 2131363152;

	public static int line_divider_with_icon = 2131363153;

	public static int line_divider_with_text = 2131363154;

	/**
	 * Each numbered link set takes four values: bare, _c, _tap, _tap_c. linkN is 2131363163 + 4 ×
	 * (N − 1), so link4 is 2131363175. The underscore-numbered link_1 to link_4 then start at
	 * 2131363180, with 2131363179 unassigned here.
	 */
	public static int link1 = 2131363163;

	public static int link1_c = 2131363164;

	public static int link1_tap = 2131363165;

	public static int link1_tap_c = 2131363166;

	public static int link2 = 2131363167;

	public static int link2_c = 2131363168;

	public static int link2_tap = 2131363169;

	public static int link2_tap_c = 2131363170;

	public static int link3 = 2131363171;

	public static int link3_c = 2131363172;

	public static int link3_tap = 2131363173;

	public static int link3_tap_c = 2131363174;

	public static int link4 = 2131363175;

	public static int link4_c = 2131363176;

	public static int link4_tap = 2131363177;

	public static int link4_tap_c = 2131363178;

	public static int link_1 = 2131363180;

	public static int link_2 = 2131363181;

	public static int link_3 = 2131363182;

	public static int link_4 = 2131363183;

	public static int link_button_emphasis = 2131363184;

	public static int link_button_normal = 2131363185;

	public static int link_buttons = 2131363186;

	public static int listAttribute = 2131363188;

	/**
	 * Selected and unselected list items alternate with their secondary forms, 2131363193 to
	 * 2131363196.
	 */
	public static int list_item_selected = 2131363193;

	public static int list_item_selected_secondary = 2131363194;

	public static int list_item_unselected = 2131363195;

	public static int list_item_unselected_secondary = 2131363196;

	public static int lockups_typo = 2131363208;

	public static int lottie_animation_2 = 2131363209;

	/**
	 * Each numbered group holds the bare id, _cb and _cb_light on three adjacent values. The third
	 * group ends at 2131363219, and the three lpg ids follow at 2131363220 to 2131363222.
	 */
	public static int lp_button_1 = 2131363211;

	public static int lp_button_1_cb = 2131363212;

	public static int lp_button_1_cb_light = 2131363213;

	public static int lp_button_2 = 2131363214;

	public static int lp_button_2_cb = 2131363215;

	public static int lp_button_2_cb_light = 2131363216;

	public static int lp_button_3 = 2131363217;

	public static int lp_button_3_cb = 2131363218;

	public static int lp_button_3_cb_light = 2131363219;

	public static int lpg_button_1 = 2131363220;

	public static int lpg_button_2 = 2131363221;

	public static int lpg_button_3 = 2131363222;

	/**
	 * ls1 to ls3 (2131363223 to 2131363225) and ls_1 to ls_3 (2131363226 to 2131363228) are six
	 * separate ids; the underscore never makes two names share a value.
	 */
	public static int ls1 = 2131363223;

	public static int ls2 = 2131363224;

	public static int ls3 = 2131363225;

	public static int ls_1 = 2131363226;

	public static int ls_2 = 2131363227;

	public static int ls_3 = 2131363228;

	/**
	 * Each numbered button is followed by its _cb id: 2131363229 and 2131363230 for the first, up
	 * to 2131363234. The labels follow at 2131363235 to 2131363238.
	 */
	public static int ls_button_1 = 2131363229;

	public static int ls_button_1_cb = 2131363230;

	public static int ls_button_2 = 2131363231;

	public static int ls_button_2_cb = 2131363232;

	public static int ls_button_3 = 2131363233;

	public static int ls_button_3_cb = 2131363234;

	public static int ls_label_1 = 2131363235;

	public static int ls_label_2 = 2131363236;

	public static int ls_label_title_1 = 2131363237;

	public static int ls_label_title_2 = 2131363238;

	public static int lsg_button_1 = 2131363239;

	public static int lsg_button_2 = 2131363240;

	public static int lsg_button_3 = 2131363241;

	/**
	 * Each base id is followed by its 1-suffixed twin, from container at 2131363243 to secondary1
	 * at 2131363248. The swb ids at 2131364203 to 2131364208 repeat this shape.
	 */
	public static int lwb_container = 2131363243;

	public static int lwb_container1 = 2131363244;

	public static int lwb_primary = 2131363245;

	public static int lwb_primary1 = 2131363246;

	public static int lwb_secondary = 2131363247;

	public static int lwb_secondary1 = 2131363248;

	/**
	 * message is 2131363291, but message_age jumps to 2131363296. The values in between hold no
	 * field here.
	 */
	public static int message = 2131363291;

	public static int message_age = 2131363296;

	public static int message_container = 2131363297;

	/**
	 * The four numbered pills are consecutive, 2131363321 to 2131363324.
	 */
	public static int ms_pill_1 = 2131363321;

	public static int ms_pill_2 = 2131363322;

	public static int ms_pill_3 = 2131363323;

	public static int ms_pill_4 = 2131363324;

	/**
	 * The two msg title ids are 2131363325 and 2131363339, thirteen unassigned values apart.
	 */
	public static int msg_bubbles_title = 2131363325;

	public static int msg_fields_title = 2131363339;

	public static int msg_layout = 2131363340;

	/**
	 * The three camel-case multi ids take 2131363363 to 2131363365. multi_select_pickers is at
	 * 2131363373 and multipleTimeSlotSelector at 2131363376.
	 */
	public static int multiChoiceLabel = 2131363363;

	public static int multiSlotSchedule = 2131363364;

	public static int multiTimeSlotSelectorLite = 2131363365;

	public static int multi_select_pickers = 2131363373;

	public static int multipleTimeSlotSelector = 2131363376;

	public static int multiselect_list_item_selected = 2131363378;

	public static int multiselect_list_item_title = 2131363379;

	public static int multiselect_list_item_unselected = 2131363380;

	public static int multiselect_pills_title = 2131363381;

	/**
	 * A digit sorts before a letter, so n_double_cta_3_button (2131363382) precedes
	 * n_double_cta_button (2131363386). The single set repeats the pattern from 2131363390 to
	 * 2131363397.
	 */
	public static int n_double_cta_3_button = 2131363382;

	public static int n_double_cta_3_title = 2131363383;

	public static int n_double_cta_body_button = 2131363384;

	public static int n_double_cta_body_title = 2131363385;

	public static int n_double_cta_button = 2131363386;

	public static int n_double_cta_link_button = 2131363387;

	public static int n_double_cta_link_title = 2131363388;

	public static int n_double_cta_title = 2131363389;

	public static int n_single_cta_3_button = 2131363390;

	public static int n_single_cta_3_title = 2131363391;

	public static int n_single_cta_button = 2131363392;

	public static int n_single_cta_desc_button = 2131363393;

	public static int n_single_cta_desc_title = 2131363394;

	public static int n_single_cta_link_button = 2131363395;

	public static int n_single_cta_link_title = 2131363396;

	public static int n_single_cta_title = 2131363397;

	public static int name = 2131363398;

	public static int name_guideline_left = 2131363402;

	public static int name_guideline_right = 2131363403;

	/**
	 * The navigation ids span 2131363409 to 2131363421, with 2131363414 to 2131363416 unassigned
	 * here.
	 */
	public static int navigation_additional_fields = 2131363409;

	public static int navigation_basic_fields = 2131363410;

	public static int navigation_buttons_atoms = 2131363411;

	public static int navigation_buttons_icons = 2131363412;

	public static int navigation_buttons_molecules = 2131363413;

	public static int navigation_links = 2131363417;

	public static int navigation_links_cb = 2131363418;

	public static int navigation_list_items = 2131363419;

	public static int navigation_onboarding_fields = 2131363420;

	public static int navigation_overlay_buttons = 2131363421;

	public static int neutral_color = 2131363427;

	public static int next = 2131363432;

	public static int next_button = 2131363433;

	/**
	 * The ni ids run from 2131363436 to 2131363481.
	 */
	public static int ni_action_sheet = 2131363436;

	public static int ni_alerts_rolldown = 2131363437;

	public static int ni_attribute_testHarness = 2131363438;

	public static int ni_avatar = 2131363439;

	public static int ni_buttons_n_links = 2131363440;

	public static int ni_date_time = 2131363441;

	public static int ni_dividers = 2131363442;

	public static int ni_fields = 2131363443;

	/**
	 * This set has fourteen spelled numbers, eight to two, with no fifteen, while the helper text
	 * set has fifteen. No fixed offset maps one set onto the other: eight is 2131362808 against
	 * 2131363444, a difference of 636, while five is 2131362811 against 2131363446, a difference
	 * of 635.
	 */
	public static int ni_helper_eight = 2131363444;

	public static int ni_helper_eleven = 2131363445;

	public static int ni_helper_five = 2131363446;

	public static int ni_helper_four = 2131363447;

	public static int ni_helper_fourteen = 2131363448;

	public static int ni_helper_nine = 2131363449;

	public static int ni_helper_one = 2131363450;

	public static int ni_helper_seven = 2131363451;

	public static int ni_helper_six = 2131363452;

	public static int ni_helper_ten = 2131363453;

	public static int ni_helper_thirteen = 2131363454;

	public static int ni_helper_three = 2131363455;

	public static int ni_helper_twelve = 2131363456;

	public static int ni_helper_two = 2131363457;

	public static int ni_hoopla_attribute_testHarness = 2131363458;

	public static int ni_hoopla_testHarness = 2131363459;

	public static int ni_list_elements = 2131363460;

	/**
	 * The five numbered list items are consecutive, 2131363461 to 2131363465.
	 */
	public static int ni_list_item_1 = 2131363461;

	public static int ni_list_item_2 = 2131363462;

	public static int ni_list_item_3 = 2131363463;

	public static int ni_list_item_4 = 2131363464;

	public static int ni_list_item_5 = 2131363465;

	public static int ni_list_item_title = 2131363466;

	public static int ni_nav_bar = 2131363467;

	public static int ni_navigation = 2131363468;

	public static int ni_nudges = 2131363469;

	public static int ni_patternLib_testHarness = 2131363470;

	public static int ni_popovers = 2131363471;

	public static int ni_selectors = 2131363472;

	public static int ni_spinners = 2131363473;

	public static int ni_tabs = 2131363474;

	public static int ni_takeovers = 2131363475;

	public static int ni_title_secondary_text = 2131363476;

	public static int ni_title_with_entered_text = 2131363477;

	public static int ni_title_with_icon = 2131363478;

	public static int ni_typo = 2131363479;

	public static int ni_ui_elements = 2131363480;

	public static int ni_ui_elements_2 = 2131363481;

	public static int normal = 2131363493;

	/**
	 * Each numbered note id is followed by its _b id: note1 2131363495, note1_b 2131363496, up to
	 * note5_b 2131363504.
	 */
	public static int note1 = 2131363495;

	public static int note1_b = 2131363496;

	public static int note2 = 2131363497;

	public static int note2_b = 2131363498;

	public static int note3 = 2131363499;

	public static int note3_b = 2131363500;

	public static int note4 = 2131363501;

	public static int note4_b = 2131363502;

	public static int note5 = 2131363503;

	public static int note5_b = 2131363504;

	public static int notif = 2131363505;

	public static int ntds = 2131363510;

	public static int ntds_text = 2131363511;

	public static int ntds_title = 2131363512;

	public static int okCta = 2131363520;

	/**
	 * The bare online indicator is 2131363537 and the numbered ones follow at 2131363538 to
	 * 2131363540.
	 */
	public static int online_indicator = 2131363537;

	public static int online_indicator_1 = 2131363538;

	public static int online_indicator_2 = 2131363539;

	public static int online_indicator_3 = 2131363540;

	public static int outgoing_msg1 = 2131363548;

	public static int outgoing_msg2 = 2131363549;

	public static int overView = 2131363552;

	/**
	 * Button and title pairs here are not always adjacent. p_image_cta_button is 2131363565, but
	 * p_image_cta_title is 2131363568, because the two link ids sort between them.
	 */
	public static int p_cta_link_button = 2131363559;

	public static int p_cta_link_title = 2131363560;

	public static int p_double_cta_button = 2131363561;

	public static int p_double_cta_title = 2131363562;

	public static int p_grey_section_button = 2131363563;

	public static int p_grey_section_title = 2131363564;

	public static int p_image_cta_button = 2131363565;

	public static int p_image_cta_link_button = 2131363566;

	public static int p_image_cta_link_title = 2131363567;

	public static int p_image_cta_title = 2131363568;

	public static int p_image_double_cta_button = 2131363569;

	public static int p_image_double_cta_title = 2131363570;

	public static int p_image_grey_button = 2131363571;

	public static int p_image_grey_title = 2131363572;

	public static int p_single_cta = 2131363573;

	public static int p_single_cta_button = 2131363574;

	public static int parent_layout = 2131363585;

	public static int parent_scroll = 2131363587;

	public static int pb1 = 2131363600;

	public static int pb2 = 2131363601;

	public static int pb3 = 2131363602;

	public static int pb4 = 2131363603;

	public static int person_img = 2131363608;

	/**
	 * The digit-suffixed phone ids take 2131363611 to 2131363613. The spelled ones sort as one
	 * 2131363614, three 2131363615, two 2131363616.
	 */
	public static int phone_no_edit_1 = 2131363611;

	public static int phone_no_edit_2 = 2131363612;

	public static int phone_no_edit_3 = 2131363613;

	public static int phone_number_edit_one = 2131363614;

	public static int phone_number_edit_three = 2131363615;

	public static int phone_number_edit_two = 2131363616;

	public static int phone_verification_field = 2131363618;

	public static int photography_layout = 2131363635;

	/**
	 * Pill slider ids are spread by name: colored_bg_pill_slider 2131362425, pill_slider
	 * 2131363645, pill_slider_white 2131363650 and white_bg_pill_slider 2131364725.
	 */
	public static int pill_slider = 2131363645;

	public static int pill_slider_white = 2131363650;

	public static int play_image = 2131363660;

	public static int play_video_title = 2131363661;

	public static int popover1 = 2131363665;

	public static int postAJobAttribute = 2131363676;

	public static int post_a_job_attribute_page = 2131363678;

	public static int previous = 2131363692;

	public static int primary_color = 2131363695;

	public static int primary_cta_1 = 2131363697;

	public static int primary_cta_confirm = 2131363698;

	public static int progressBar_title = 2131363714;

	public static int providerAttributes = 2131363726;

	/**
	 * The provider sizes take 2131363731 to 2131363733, and the op sizes 2131363740 to 2131363742,
	 * each in large, medium, small order.
	 */
	public static int provider_dp_large = 2131363731;

	public static int provider_dp_medium = 2131363732;

	public static int provider_dp_small = 2131363733;

	public static int provider_op_dp_large = 2131363740;

	public static int provider_op_dp_medium = 2131363741;

	public static int provider_op_dp_small = 2131363742;

	public static int providers_avatars_label = 2131363744;

	public static int providers_avatars_online_presence_label = 2131363745;

	public static int ps_1 = 2131363746;

	public static int ps_2 = 2131363747;

	public static int ps_3 = 2131363748;

	public static int ps_label = 2131363749;

	public static int ps_label_title = 2131363750;

	public static int psl_button = 2131363751;

	public static int psl_button_cb = 2131363752;

	/**
	 * These two sets number from 0 rather than 1: pvf0 is 2131363753 and pvh2 ends at 2131363758.
	 */
	public static int pvf0 = 2131363753;

	public static int pvf1 = 2131363754;

	public static int pvf2 = 2131363755;

	public static int pvh0 = 2131363756;

	public static int pvh1 = 2131363757;

	public static int pvh2 = 2131363758;

	/**
	 * radioButton (2131363763) and the radiobutton list ids (2131363765 to 2131363770) differ only
	 * by case in their stems. They are separate fields.
	 */
	public static int radioButton = 2131363763;

	public static int radiobutton_list_item_secondary_title = 2131363765;

	public static int radiobutton_list_item_selected = 2131363766;

	public static int radiobutton_list_item_selected_secondary = 2131363767;

	public static int radiobutton_list_item_title = 2131363768;

	public static int radiobutton_list_item_unselected = 2131363769;

	public static int radiobutton_list_item_unselected_secondary = 2131363770;

	public static int rangeAttribute = 2131363771;

	public static int range_bar1 = 2131363772;

	public static int range_bar2 = 2131363773;

	public static int range_selector = 2131363778;

	public static int range_selectors = 2131363779;

	/**
	 * ratingBar1 to ratingBar4 are consecutive, 2131363782 to 2131363785.
	 */
	public static int ratingBar1 = 2131363782;

	public static int ratingBar2 = 2131363783;

	public static int ratingBar3 = 2131363784;

	public static int ratingBar4 = 2131363785;

	public static int rating_bar = 2131363786;

	/**
	 * ratings10 to ratings15 sort right after ratings1, so ratings1 is 2131363788, ratings10 is
	 * 2131363789 and ratings2 is 2131363795. Computing ratings1 + N − 1 gives the right value only
	 * for N = 1.
	 */
	public static int ratings = 2131363787;

	public static int ratings1 = 2131363788;

	public static int ratings10 = 2131363789;

	public static int ratings11 = 2131363790;

	public static int ratings12 = 2131363791;

	public static int ratings13 = 2131363792;

	public static int ratings14 = 2131363793;

	public static int ratings15 = 2131363794;

	public static int ratings2 = 2131363795;

	public static int ratings3 = 2131363796;

	public static int ratings4 = 2131363797;

	public static int ratings5 = 2131363798;

	public static int ratings6 = 2131363799;

	public static int ratings7 = 2131363800;

	public static int ratings8 = 2131363801;

	public static int ratings9 = 2131363802;

	/**
	 * The same string ordering holds here: rc1 is 2131363804, rc10 to rc15 take 2131363805 to
	 * 2131363810, and rc2 to rc9 take 2131363811 to 2131363818.
	 */
	public static int rc1 = 2131363804;

	public static int rc10 = 2131363805;

	public static int rc11 = 2131363806;

	public static int rc12 = 2131363807;

	public static int rc13 = 2131363808;

	public static int rc14 = 2131363809;

	public static int rc15 = 2131363810;

	public static int rc2 = 2131363811;

	public static int rc3 = 2131363812;

	public static int rc4 = 2131363813;

	public static int rc5 = 2131363814;

	public static int rc6 = 2131363815;

	public static int rc7 = 2131363816;

	public static int rc8 = 2131363817;

	public static int rc9 = 2131363818;

	public static int readOnlyWeekView = 2131363820;

	public static int received_message = 2131363822;

	public static int recycler_view = 2131363834;

	public static int reply_1 = 2131363839;

	public static int reply_2 = 2131363840;

	public static int reply_container = 2131363841;

	public static int reply_layout = 2131363842;

	public static int responses_text = 2131363851;

	public static int review_count = 2131363858;

	public static int review_details_th = 2131363859;

	public static int review_stars_subtext = 2131363865;

	public static int review_stars_title = 2131363866;

	public static int roomStepper = 2131363888;

	public static int root = 2131363889;

	public static int root_layout = 2131363890;

	/**
	 * Again ordered as strings: rs1 is 2131363895, rs10 to rs15 are 2131363896 to 2131363901, and
	 * rs9 ends the set at 2131363909.
	 */
	public static int rs1 = 2131363895;

	public static int rs10 = 2131363896;

	public static int rs11 = 2131363897;

	public static int rs12 = 2131363898;

	public static int rs13 = 2131363899;

	public static int rs14 = 2131363900;

	public static int rs15 = 2131363901;

	public static int rs2 = 2131363902;

	public static int rs3 = 2131363903;

	public static int rs4 = 2131363904;

	public static int rs5 = 2131363905;

	public static int rs6 = 2131363906;

	public static int rs7 = 2131363907;

	public static int rs8 = 2131363908;

	public static int rs9 = 2131363909;

	public static int ruler_slider = 2131363919;

	public static int ruler_slider_1 = 2131363920;

	public static int ruler_slider_2 = 2131363921;

	/**
	 * Each numbered triple runs bare, _icon, _text, from 2131363942 to 2131363959, like the
	 * earlier triple sets.
	 */
	public static int sbl1 = 2131363942;

	public static int sbl1_icon = 2131363943;

	public static int sbl1_text = 2131363944;

	public static int sbl2 = 2131363945;

	public static int sbl2_icon = 2131363946;

	public static int sbl2_text = 2131363947;

	public static int sbl3 = 2131363948;

	public static int sbl3_icon = 2131363949;

	public static int sbl3_text = 2131363950;

	public static int sbl4 = 2131363951;

	public static int sbl4_icon = 2131363952;

	public static int sbl4_text = 2131363953;

	public static int sbl5 = 2131363954;

	public static int sbl5_icon = 2131363955;

	public static int sbl5_text = 2131363956;

	public static int sbl6 = 2131363957;

	public static int sbl6_icon = 2131363958;

	public static int sbl6_text = 2131363959;

	public static int secodnary_link1 = 2131363985;

	public static int secodnary_link1_cb = 2131363986;

	public static int secondary_color = 2131363988;

	public static int secondary_link = 2131363991;

	/**
	 * three_options (2131363998 to 2131364001) sort before two_options (2131364002 to 2131364004).
	 * Within each set the title comes after the numbered options.
	 */
	public static int segment_control_three_options_1 = 2131363998;

	public static int segment_control_three_options_2 = 2131363999;

	public static int segment_control_three_options_3 = 2131364000;

	public static int segment_control_three_options_title = 2131364001;

	public static int segment_control_two_options_1 = 2131364002;

	public static int segment_control_two_options_2 = 2131364003;

	public static int segment_control_two_options_title = 2131364004;

	public static int segmentedAttribute = 2131364005;

	public static int selectable_list_elements = 2131364010;

	public static int selectable_list_item_secondary_title = 2131364011;

	public static int selectable_list_item_title = 2131364012;

	public static int selected = 2131364013;

	public static int selectedDaysLabel = 2131364014;

	public static int selectors = 2131364017;

	public static int send = 2131364018;

	public static int service_fee = 2131364020;

	public static int settings_list_item_title = 2131364024;

	public static int showTooltip1 = 2131364033;

	public static int showTooltip2 = 2131364034;

	/**
	 * The single slot and time slot ids are consecutive, 2131364041 to 2131364043, with the Lite
	 * form last.
	 */
	public static int singleSlotSchedule = 2131364041;

	public static int singleTimeSlotSelector = 2131364042;

	public static int singleTimeSlotSelectorLite = 2131364043;

	public static int single_button = 2131364044;

	public static int small_avatar = 2131364055;

	public static int small_button_left_container_1 = 2131364056;

	public static int small_button_left_container_2 = 2131364057;

	public static int small_button_left_container_3 = 2131364058;

	public static int small_button_with_icon_container = 2131364059;

	/**
	 * Each numbered button is paired with its _cb id, 2131364069 to 2131364074. The spg ids follow
	 * at 2131364077 to 2131364079.
	 */
	public static int sp_button_1 = 2131364069;

	public static int sp_button_1_cb = 2131364070;

	public static int sp_button_2 = 2131364071;

	public static int sp_button_2_cb = 2131364072;

	public static int sp_button_3 = 2131364073;

	public static int sp_button_3_cb = 2131364074;

	public static int spg_button_1 = 2131364077;

	public static int spg_button_2 = 2131364078;

	public static int spg_button_3 = 2131364079;

	public static int splashStepProgressBar = 2131364083;

	/**
	 * The split field title sits between its parts: one 2131364086, title 2131364087, two
	 * 2131364088.
	 */
	public static int split_field_one = 2131364086;

	public static int split_field_title = 2131364087;

	public static int split_field_two = 2131364088;

	public static int ss1 = 2131364096;

	public static int ss2 = 2131364097;

	public static int ss3 = 2131364098;

	/**
	 * The button and _cb pairs take 2131364099 to 2131364104. The label ids follow at 2131364105
	 * and 2131364106, and the ssg ids at 2131364107 to 2131364109.
	 */
	public static int ss_button_1 = 2131364099;

	public static int ss_button_1_cb = 2131364100;

	public static int ss_button_2 = 2131364101;

	public static int ss_button_2_cb = 2131364102;

	public static int ss_button_3 = 2131364103;

	public static int ss_button_3_cb = 2131364104;

	public static int ss_label_1 = 2131364105;

	public static int ss_label_1_title = 2131364106;

	public static int ssg_button_1 = 2131364107;

	public static int ssg_button_2 = 2131364108;

	public static int ssg_button_3 = 2131364109;

	public static int stars_container_1 = 2131364122;

	public static int stars_container_2 = 2131364123;

	public static int stars_container_3 = 2131364124;

	public static int stat_ring_title = 2131364129;

	public static int status_flag_1 = 2131364134;

	public static int status_flag_2 = 2131364135;

	public static int status_flag_3 = 2131364136;

	public static int stepProgressBar = 2131364137;

	/**
	 * Numerically this pair sits between stepProgressBar at 2131364137 and steppers at 2131364148,
	 * at 2131364140 and 2131364141. Locating it by name order alone would put it in the wrong
	 * place.
	 */
	public static int dorravia_activity_title = 2131364140;

	public static int dorravia_activity_title2 = 2131364141;

	public static int steppers = 2131364148;

	public static int steppxedlist_component = 2131364149;

	public static int steppxedlist_component2 = 2131364150;

	public static int sticky_button_container = 2131364152;

	public static int sticky_button_cta = 2131364153;

	public static int sticky_button_subtitle = 2131364154;

	public static int sticky_button_title = 2131364155;

	public static int stringAttribute = 2131364158;

	/**
	 * The twenty subtitle ids run unbroken from 2131364175 to 2131364194.
	 */
	public static int subtitle_1 = 2131364175;

	public static int subtitle_2 = 2131364176;

	public static int subtitle_colorblock = 2131364177;

	public static int subtitle_lb_icon_c = 2131364178;

	public static int subtitle_lb_left_1 = 2131364179;

	public static int subtitle_lb_left_2 = 2131364180;

	public static int subtitle_light_cb = 2131364181;

	public static int subtitle_link1 = 2131364182;

	public static int subtitle_link1_c = 2131364183;

	public static int subtitle_link2 = 2131364184;

	public static int subtitle_link2_c = 2131364185;

	public static int subtitle_link3 = 2131364186;

	public static int subtitle_link3_c = 2131364187;

	public static int subtitle_link4 = 2131364188;

	public static int subtitle_link4_c = 2131364189;

	public static int subtitle_lwb = 2131364190;

	public static int subtitle_psl = 2131364191;

	public static int subtitle_sb_icon_c = 2131364192;

	public static int subtitle_sb_left_1 = 2131364193;

	public static int subtitle_sb_left_2 = 2131364194;

	public static int succ_conf_title = 2131364195;

	public static int succ_image = 2131364196;

	public static int super_small_avatar = 2131364201;

	public static int swb_container = 2131364203;

	public static int swb_container1 = 2131364204;

	public static int swb_primary = 2131364205;

	public static int swb_primary1 = 2131364206;

	public static int swb_secondary = 2131364207;

	public static int swb_secondary1 = 2131364208;

	/**
	 * tabContainer1 to tabContainer8 are consecutive, 2131364212 to 2131364219.
	 */
	public static int tabContainer1 = 2131364212;

	public static int tabContainer2 = 2131364213;

	public static int tabContainer3 = 2131364214;

	public static int tabContainer4 = 2131364215;

	public static int tabContainer5 = 2131364216;

	public static int tabContainer6 = 2131364217;

	public static int tabContainer7 = 2131364218;

	public static int tabContainer8 = 2131364219;

	public static int tabHost = 2131364220;

	public static int tab_container = 2131364222;

	public static int tabindicator = 2131364224;

	public static int tablayout = 2131364225;

	public static int table_row1 = 2131364226;

	public static int table_row2 = 2131364227;

	public static int table_row3 = 2131364228;

	public static int table_row4 = 2131364229;

	public static int table_row5 = 2131364230;

	/**
	 * The tabs ids run 2131364231 to 2131364240, with 2131364235 and 2131364236 unassigned here
	 * between the plain sets and the with_icon sets.
	 */
	public static int tabs_g_1 = 2131364231;

	public static int tabs_g_2 = 2131364232;

	public static int tabs_w_1 = 2131364233;

	public static int tabs_w_2 = 2131364234;

	public static int tabs_with_icon_g = 2131364237;

	public static int tabs_with_icon_label_g = 2131364238;

	public static int tabs_with_icon_label_w = 2131364239;

	public static int tabs_with_icon_w = 2131364240;

	public static int tag_label = 2131364246;

	public static int tag_label_title = 2131364247;

	/**
	 * text1 to text9 are consecutive, so textN is 2131364275 + N; text9 is 2131364284.
	 */
	public static int text1 = 2131364276;

	public static int text2 = 2131364277;

	public static int text3 = 2131364278;

	public static int text4 = 2131364279;

	public static int text5 = 2131364280;

	public static int text6 = 2131364281;

	public static int text7 = 2131364282;

	public static int text8 = 2131364283;

	public static int text9 = 2131364284;

	/**
	 * The textInput ids span 2131364297 to 2131364313 with several unassigned values, for example
	 * 2131364300 to 2131364302.
	 */
	public static int textInputAutoComplete = 2131364297;

	public static int textInputBirthDay = 2131364298;

	public static int textInputCC = 2131364299;

	public static int textInputDisabled = 2131364303;

	public static int textInputEmail = 2131364305;

	public static int textInputName = 2131364308;

	public static int textInputPassword = 2131364309;

	public static int textInputPhone = 2131364310;

	public static int textInputSSN = 2131364312;

	public static int textInputVerification = 2131364313;

	/**
	 * Java names are case-sensitive, so textView (2131364324) and textview (2131364351) are two
	 * fields with different values. 2131364328 is unassigned here.
	 */
	public static int textView = 2131364324;

	public static int textView2 = 2131364325;

	public static int textView3 = 2131364326;

	public static int textView4 = 2131364327;

	public static int textView6 = 2131364329;

	public static int text_area_title = 2131364332;

	public static int text_input = 2131364334;

	public static int textview = 2131364351;

	public static int tick_animation = 2131364368;

	public static int tick_edittext_layout = 2131364369;

	public static int timeSelector = 2131364371;

	public static int timeSlots = 2131364374;

	public static int timeSlots2 = 2131364375;

	/**
	 * title is 2131364415 and title1 is 2131364416, but title_1 jumps to 2131364424. The seven
	 * values between hold no field here.
	 */
	public static int title = 2131364415;

	public static int title1 = 2131364416;

	public static int title_1 = 2131364424;

	public static int title_2 = 2131364425;

	public static int title_lb_icon_c = 2131364427;

	public static int title_lb_left = 2131364428;

	public static int title_link1 = 2131364429;

	public static int title_link1_c = 2131364430;

	public static int title_link2 = 2131364431;

	public static int title_link2_c = 2131364432;

	public static int title_link3 = 2131364433;

	public static int title_link3_c = 2131364434;

	public static int title_link4 = 2131364435;

	public static int title_link4_c = 2131364436;

	public static int title_lp = 2131364437;

	public static int title_lp_cb = 2131364438;

	public static int title_lp_light_cb = 2131364439;

	public static int title_ls = 2131364440;

	public static int title_ls_cb = 2131364441;

	public static int title_lwb = 2131364442;

	public static int title_lwb1 = 2131364443;

	public static int title_overlay_colorblock = 2131364444;

	public static int title_overlay_light_cb = 2131364445;

	/**
	 * A digit sorts before an underscore: title_psl is 2131364446, title_psl2 2131364447,
	 * title_psl2_cb 2131364448 and title_psl_cb 2131364449. So title_psl + 1 is the psl2 id, not
	 * the _cb id.
	 */
	public static int title_psl = 2131364446;

	public static int title_psl2 = 2131364447;

	public static int title_psl2_cb = 2131364448;

	public static int title_psl_cb = 2131364449;

	public static int title_sb_icon_c = 2131364450;

	public static int title_sb_left = 2131364451;

	public static int title_sp = 2131364452;

	public static int title_sp_cb = 2131364453;

	public static int title_ss = 2131364454;

	public static int title_ss_cb = 2131364455;

	public static int title_swb = 2131364456;

	public static int title_swb1 = 2131364457;

	/**
	 * The nineteen title_text ids run unbroken from 2131364459 to 2131364477; 2131364458 is
	 * unassigned here.
	 */
	public static int title_text_1 = 2131364459;

	public static int title_text_2 = 2131364460;

	public static int title_text_3 = 2131364461;

	public static int title_text_lpg_1 = 2131364462;

	public static int title_text_lpg_2 = 2131364463;

	public static int title_text_ls_1 = 2131364464;

	public static int title_text_ls_2 = 2131364465;

	public static int title_text_lsg_1 = 2131364466;

	public static int title_text_lsg_2 = 2131364467;

	public static int title_text_sp_1 = 2131364468;

	public static int title_text_sp_2 = 2131364469;

	public static int title_text_spg_1 = 2131364470;

	public static int title_text_spg_2 = 2131364471;

	public static int title_text_ss_1 = 2131364472;

	public static int title_text_ss_2 = 2131364473;

	public static int title_text_ssg_1 = 2131364474;

	public static int title_text_ssg_2 = 2131364475;

	public static int title_text_sticky_button = 2131364476;

	public static int title_text_sticky_button_2 = 2131364477;

	/**
	 * The off id (2131364489) precedes the on id (2131364490) by spelling.
	 */
	public static int toggle_button_off = 2131364489;

	public static int toggle_button_on = 2131364490;

	public static int toggle_new_indicator = 2131364491;

	public static int toolbar = 2131364496;

	public static int tooltip_title = 2131364502;

	public static int tooltip_title1 = 2131364503;

	public static int transaction_fee_one = 2131364515;

	public static int trbs_container = 2131364524;

	public static int trbs_text = 2131364525;

	public static int trbs_title = 2131364526;

	public static int twoTabsButton = 2131364574;

	public static int typography = 2131364581;

	public static int ui_elements = 2131364582;

	public static int unchecked_box = 2131364584;

	/**
	 * The four under_over_screen ids take 2131364587 to 2131364590. The _image_toolbar id comes
	 * before the plain _toolbar id.
	 */
	public static int under_over_screen = 2131364587;

	public static int under_over_screen_image = 2131364588;

	public static int under_over_screen_image_toolbar = 2131364589;

	public static int under_over_screen_toolbar = 2131364590;

	/**
	 * unfilled_code_layout is 2131364593, far from filled_code_layout at 2131362717.
	 */
	public static int unfilled_code_layout = 2131364593;

	public static int vertical_selection_add = 2131364615;

	public static int vertical_selection_normal = 2131364616;

	public static int view_pager = 2131364670;

	public static int weekDayCalender = 2131364701;

	public static int weekly_schedule_view = 2131364711;

	public static int weighted_buttons_desc = 2131364712;

	public static int white_bg_pill_slider = 2131364725;

	public static int wsd_title = 2131364735;

	/**
	 * Each numbered id is followed by its _container id, 2131364736 to 2131364739.
	 */
	public static int wv1 = 2131364736;

	public static int wv1_container = 2131364737;

	public static int wv2 = 2131364738;

	public static int wv2_container = 2131364739;

	/**
	 * The last and highest value in the class. The ids here span 2131361855 to 2131364747, a range
	 * of 2892, but many numbers inside that range belong to no field.
	 */
	public static int zipCodeAttribute = 2131364747;
	
}

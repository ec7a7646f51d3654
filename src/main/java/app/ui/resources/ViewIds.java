/*
 * Gives each view name a fixed integer id as a public static field of an abstract class, read as
 * ViewIds.name without an instance. Values rise strictly from the first field to the last, from
 * 2131361912 to 2131364724, so every value is unique here and none falls in LayoutIds' range of
 * 2131558477 to 2131559001. The fields are not final: assigning one changes what every later
 * reader gets. Several name families (numbered items, weekdays, wheel slots) follow different
 * numeric patterns, so each id should be taken from its field rather than computed.
 */
package app.ui.resources;

public abstract class ViewIds {
    public static int actionsContainer = 2131361912;
    public static int add_icon = 2131361945;
    public static int alert = 2131361983;
    /**
     * The alertPopover ids run from 2131361991 to 2131361996 in alphabetical order of their
     * suffixes: CTA, Description, Image, Link, Parent, Title.
     */
    public static int alertPopoverCTA = 2131361991;
    public static int alertPopoverDescription = 2131361992;
    public static int alertPopoverImage = 2131361993;
    public static int alertPopoverLink = 2131361994;
    public static int alertPopoverParent = 2131361995;
    public static int alertPopoverTitle = 2131361996;
    public static int attribute_page_single_checkbox_container = 2131362087;
    public static int attribute_title = 2131362102;
    /**
     * This value, 2131362112, differs from the LayoutIds field of the same name (2131558593); the
     * two are separate values and are not interchangeable.
     */
    public static int auto_complete_text_item = 2131362112;
    public static int auto_complete_text_item_container = 2131362113;
    public static int auto_complete_text_item_image = 2131362114;
    public static int barrel_add_time_slot = 2131362140;
    public static int barrel_container = 2131362141;
    public static int barrel_selector_parent = 2131362144;
    /**
     * Values may skip: barrel_selector_parent is 2131362144 and this field is 2131362146, so
     * 2131362145 belongs to no field.
     */
    public static int barrel_time_slot_close = 2131362146;
    public static int barrel_time_slot_item = 2131362147;
    public static int barrel_time_slot_item_parent = 2131362148;
    public static int barrel_time_slot_label = 2131362149;
    public static int barrel_top_divider = 2131362150;
    public static int body = 2131362173;
    public static int both = 2131362205;
    public static int bottom_view = 2131362212;
    public static int btnAction = 2131362223;
    public static int button = 2131362232;
    public static int buttonAddTimeSlot = 2131362233;
    public static int buttonDelete = 2131362239;
    public static int buttonSave = 2131362241;
    public static int button_shadow_view = 2131362258;
    public static int calView = 2131362262;
    public static int calendarHeader = 2131362264;
    public static int calendarHeaderContainer = 2131362265;
    public static int calendarView = 2131362266;
    public static int cbSelected = 2131362320;
    public static int center_view = 2131362342;
    public static int checkApplyToOthers = 2131362359;
    public static int checkApplyToOthersCheckBox = 2131362360;
    public static int close = 2131362401;
    public static int closeCTA = 2131362402;
    public static int confirmation = 2131362434;
    public static int container = 2131362439;
    public static int content_scroll_child = 2131362452;
    public static int content_scroll_view = 2131362453;
    public static int creditCard = 2131362474;
    public static int cta = 2131362478;
    /**
     * dashed and solid (2131362502 and 2131364067) share names with LineStyle's entries, but their
     * values bear no relation to its ordinals 0 and 1.
     */
    public static int dashed = 2131362502;
    public static int date = 2131362504;
    public static int dayLabel = 2131362529;
    public static int description = 2131362546;
    public static int divider = 2131362600;
    public static int divider_line = 2131362605;
    public static int dotSliderMaximum = 2131362619;
    public static int dotSliderMinimum = 2131362620;
    public static int drawableLeft = 2131362637;
    public static int editCta = 2131362648;
    public static int exOneDayText = 2131362685;
    public static int expiry = 2131362695;
    public static int filled = 2131362715;
    public static int footerToolbarContainer = 2131362735;
    /**
     * footerView (2131362736) and footer_view (2131362738) differ only in spelling yet are
     * distinct fields with distinct values, with footer_container between them at 2131362737.
     */
    public static int footerView = 2131362736;
    public static int footer_container = 2131362737;
    public static int footer_view = 2131362738;
    public static int fragment_container = 2131362744;
    /**
     * The numbered fragment containers are consecutive: fragment_container is 2131362744, and
     * fragment_container_N is 2131362744 + N − 1 for N from 2 to 4.
     */
    public static int fragment_container_2 = 2131362745;
    public static int fragment_container_3 = 2131362746;
    public static int fragment_container_4 = 2131362747;
    /**
     * The weekday fields are ordered by name, not by week: friday 2131362751, monday 2131363309,
     * saturday 2131363934, sunday 2131364199, thursday 2131364366, tuesday 2131364529, wednesday
     * 2131364698, so no offset maps a day number to its id.
     */
    public static int friday = 2131362751;
    public static int generic = 2131362755;
    public static int ghost_max_drawable = 2131362756;
    public static int ghost_min_drawable = 2131362757;
    public static int group = 2131362768;
    public static int guideline = 2131362772;
    /**
     * This header id (2131362780) shares its name with a LayoutIds field whose value is
     * 2131558738.
     */
    public static int header = 2131362780;
    public static int headerText = 2131362790;
    public static int header_container = 2131362796;
    public static int hollow = 2131362828;
    public static int hooplaBanner = 2131362865;
    public static int hooplaBannerHeader = 2131362866;
    public static int hooplaBannerImage = 2131362867;
    public static int hooplaBannerTips = 2131362868;
    public static int hoopla_largebutton_left = 2131362894;
    public static int hoopla_largebutton_right = 2131362895;
    public static int hoopla_largebutton_root = 2131362896;
    public static int hoopla_largebutton_spacing = 2131362901;
    /**
     * The four hoopla_snackbar ids are consecutive, from 2131362909 for card to 2131362912 for
     * text.
     */
    public static int hoopla_snackbar_card = 2131362909;
    public static int hoopla_snackbar_icon = 2131362910;
    public static int hoopla_snackbar_layout = 2131362911;
    public static int hoopla_snackbar_text = 2131362912;
    public static int hoopla_top_card = 2131362914;
    public static int hoopla_under_card = 2131362915;
    public static int horizontal = 2131362916;
    public static int icon = 2131362936;
    public static int image = 2131362947;
    public static int imageView = 2131362949;
    public static int image_container = 2131362950;
    public static int indicator = 2131362966;
    public static int information = 2131362970;
    public static int item = 2131363010;
    /**
     * Each numbered item pairs a container with a ruler one above it, e.g. item_3_container
     * 2131363013 and item_3_ruler 2131363014; numbering starts at 2, and item_6 adds item_6_text
     * at 2131363021.
     */
    public static int item_2_container = 2131363011;
    public static int item_2_ruler = 2131363012;
    public static int item_3_container = 2131363013;
    public static int item_3_ruler = 2131363014;
    public static int item_4_container = 2131363015;
    public static int item_4_ruler = 2131363016;
    public static int item_5_container = 2131363017;
    public static int item_5_ruler = 2131363018;
    public static int item_6_container = 2131363019;
    public static int item_6_ruler = 2131363020;
    public static int item_6_text = 2131363021;
    public static int item_parent = 2131363023;
    public static int itemsContainer = 2131363033;
    public static int ivBack = 2131363035;
    public static int ivCancel = 2131363036;
    public static int keyboard_type = 2131363058;
    public static int label = 2131363060;
    public static int labelView = 2131363064;
    public static int large = 2131363068;
    /**
     * The left and right families share one shape: the base id, then container, label and value,
     * one apart: left 2131363126 to leftValue 2131363129, and right 2131363872 to rightValue
     * 2131363875.
     */
    public static int left = 2131363126;
    public static int leftContainer = 2131363127;
    public static int leftLabel = 2131363128;
    public static int leftValue = 2131363129;
    public static int left_view = 2131363133;
    public static int legendLayout = 2131363135;
    /**
     * legendText1 to legendText7 are consecutive, so legendTextN equals 2131363135 + N, and
     * legendLayout sits just below at 2131363135.
     */
    public static int legendText1 = 2131363136;
    public static int legendText2 = 2131363137;
    public static int legendText3 = 2131363138;
    public static int legendText4 = 2131363139;
    public static int legendText5 = 2131363140;
    public static int legendText6 = 2131363141;
    public static int legendText7 = 2131363142;
    public static int link = 2131363162;
    public static int list_item_section_text = 2131363192;
    public static int maximum = 2131363278;
    public static int messageLabel = 2131363292;
    public static int minimum = 2131363301;
    public static int minusButton = 2131363303;
    public static int monday = 2131363309;
    public static int monthOfYear = 2131363312;
    public static int multi_choice_pill_item_id = 2131363366;
    /**
     * In the multi_choice family the value follows the spelled-out name, not the number: for
     * section one, group_one is 2131363367, group_two 2131363368 and group_zero 2131363369, and
     * section two repeats the pattern from 2131363370 to 2131363372.
     */
    public static int multi_choice_section_one_group_one_pill_item_id = 2131363367;
    public static int multi_choice_section_one_group_two_pill_item_id = 2131363368;
    public static int multi_choice_section_one_group_zero_pill_item_id = 2131363369;
    public static int multi_choice_section_two_group_one_pill_item_id = 2131363370;
    public static int multi_choice_section_two_group_two_pill_item_id = 2131363371;
    public static int multi_choice_section_two_group_zero_pill_item_id = 2131363372;
    public static int multiple = 2131363375;
    public static int navigateCalendarLeft = 2131363405;
    public static int navigateCalendarRight = 2131363406;
    public static int navigate_down = 2131363407;
    public static int navigate_up = 2131363408;
    public static int navigation_container = 2131363414;
    public static int nestedChildView = 2131363425;
    public static int nestedScrollView = 2131363426;
    public static int normal = 2131363493;
    public static int overFooterContainer = 2131363551;
    public static int overViewContainer = 2131363553;
    public static int over_view = 2131363554;
    public static int parent = 2131363579;
    public static int parent_view = 2131363590;
    public static int password = 2131363591;
    public static int phone = 2131363609;
    public static int pill_item_background = 2131363644;
    /**
     * pill_slider_item_1 to pill_slider_item_4 run from 2131363646 to 2131363649, one apart, so
     * item N is 2131363645 + N.
     */
    public static int pill_slider_item_1 = 2131363646;
    public static int pill_slider_item_2 = 2131363647;
    public static int pill_slider_item_3 = 2131363648;
    public static int pill_slider_item_4 = 2131363649;
    public static int plusButton = 2131363663;
    public static int positive_negative_container = 2131363675;
    public static int primary_cta = 2131363696;
    public static int range_seek_bar = 2131363777;
    public static int rate = 2131363780;
    public static int recyclerTimes = 2131363833;
    public static int right = 2131363872;
    public static int rightContainer = 2131363873;
    public static int rightLabel = 2131363874;
    public static int rightValue = 2131363875;
    public static int right_view = 2131363880;
    public static int saturday = 2131363934;
    public static int scheduleContainer = 2131363964;
    public static int single = 2131364037;
    public static int single_check_box = 2131364045;
    public static int single_check_box_text = 2131364046;
    public static int solid = 2131364067;
    public static int ssn = 2131364110;
    public static int stepped_recycler_list = 2131364139;
    /**
     * Fields are listed in value order, so the dorravia_item ids (2131364142 to 2131364145) come
     * between stepped_recycler_list and stepperLabel rather than in alphabetical order.
     */
    public static int dorravia_item_description = 2131364142;
    public static int dorravia_item_index_text = 2131364143;
    public static int dorravia_item_line = 2131364144;
    public static int dorravia_item_title = 2131364145;
    public static int stepperLabel = 2131364146;
    public static int stepperSubLabel = 2131364147;
    public static int sublabel = 2131364170;
    public static int sunday = 2131364199;
    public static int switch_button = 2131364209;
    public static int tab_layout = 2131364223;
    /**
     * tabs_w_1 to tabs_w_4 are consecutive from 2131364233 to 2131364236, as are textInput1 to
     * textInput4 further down, from 2131364293 to 2131364296.
     */
    public static int tabs_w_1 = 2131364233;
    public static int tabs_w_2 = 2131364234;
    public static int tabs_w_3 = 2131364235;
    public static int tabs_w_4 = 2131364236;
    public static int tag_choice_item = 2131364245;
    public static int tag_week_day = 2131364256;
    public static int textCheckLabel = 2131364291;
    public static int textInput1 = 2131364293;
    public static int textInput2 = 2131364294;
    public static int textInput3 = 2131364295;
    public static int textInput4 = 2131364296;
    public static int textInputContainer = 2131364300;
    public static int textInputEditText = 2131364304;
    public static int textInputLayout = 2131364307;
    public static int textTitle = 2131364322;
    public static int textView = 2131364324;
    public static int thursday = 2131364366;
    public static int timeSelector = 2131364371;
    public static int timeSelectorLite = 2131364372;
    public static int timeSeparatorView = 2131364373;
    public static int timeSlots = 2131364374;
    public static int tips = 2131364402;
    public static int title = 2131364415;
    public static int title_container = 2131364426;
    public static int tivTimeSlot = 2131364479;
    public static int toolTipText = 2131364494;
    public static int toolbar = 2131364496;
    public static int top_guide_line = 2131364509;
    public static int top_image_flowers = 2131364510;
    public static int top_view = 2131364512;
    public static int tuesday = 2131364529;
    /**
     * The three-letter day labels take the same alphabetical value order as the full weekday
     * names, from tvFri 2131364543 to tvWed 2131364567, with unrelated ids such as tvHeader and
     * tvLabel between them.
     */
    public static int tvFri = 2131364543;
    public static int tvHeader = 2131364544;
    public static int tvLabel = 2131364546;
    public static int tvMenuOption = 2131364548;
    public static int tvMon = 2131364550;
    public static int tvSat = 2131364556;
    public static int tvScreenHeader = 2131364557;
    public static int tvSubHeader = 2131364559;
    public static int tvSun = 2131364560;
    public static int tvThu = 2131364563;
    public static int tvTue = 2131364566;
    public static int tvWed = 2131364567;
    public static int twoInputView = 2131364573;
    public static int two_input_layout = 2131364575;
    public static int underHeaderContainer = 2131364585;
    public static int underOverParentView = 2131364586;
    public static int under_view = 2131364591;
    public static int value = 2131364605;
    public static int verification = 2131364606;
    public static int vertical = 2131364607;
    public static int view_pager = 2131364670;
    public static int warning = 2131364687;
    public static int wednesday = 2131364698;
    public static int week = 2131364700;
    public static int weekDayView = 2131364702;
    /**
     * Each wheel_time slot takes two consecutive values, container then header, so
     * wheel_timeN_container is 2131364714 + 2 × (N − 1) and its header is one more; N = 3 gives
     * 2131364718 and 2131364719.
     */
    public static int wheel_time1_container = 2131364714;
    public static int wheel_time1_header = 2131364715;
    public static int wheel_time2_container = 2131364716;
    public static int wheel_time2_header = 2131364717;
    public static int wheel_time3_container = 2131364718;
    public static int wheel_time3_header = 2131364719;
    /**
     * wheel_view_1 to wheel_view_3 step by two (2131364720, 2131364722, 2131364724), so the values
     * between them match no field and these ids cannot be found by adding one.
     */
    public static int wheel_view_1 = 2131364720;
    public static int wheel_view_2 = 2131364722;
    public static int wheel_view_3 = 2131364724;
}

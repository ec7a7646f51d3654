/*
 * Holds named int values as public static fields of an abstract class that declares no methods, so
 * it serves only as a namespace other classes read by field name. The fields are not final, so
 * they are not compile-time constants. They can't be case labels in a switch, and any code may
 * reassign one and change what every reader sees. left and right also appear in DimenResources
 * with other values, so the class name must be kept when reading them.
 */
package com.drarivia.patternlib;

public abstract class IdResources {

    /**
     * The auto_complete_* values sit close together, 2131362111 to 2131362117, but
     * auto_complete_text_view_clear_cta at 2131362116 is declared much lower, in the name-sorted
     * run.
     */
    public static int auto_complete_text_view = 2131362115;
    public static int auto_complete_divider = 2131362111;
    public static int auto_complete_text_view_container = 2131362117;
    /**
     * single_check_box is one less than single_check_box_text though declared after it;
     * declaration order in this class does not follow value order.
     */
    public static int single_check_box_text = 2131364046;
    public static int single_check_box = 2131364045;
    public static int attribute_page_single_checkbox_container = 2131362087;
    public static int calendar_container = 2131362267;
    /**
     * container_layout_1 to container_layout_7 are consecutive, 2131362440 through 2131362446,
     * each one more than the last, and container further down holds 2131362439, directly before
     * them.
     */
    public static int container_layout_1 = 2131362440;
    public static int container_layout_2 = 2131362441;
    public static int container_layout_3 = 2131362442;
    public static int container_layout_4 = 2131362443;
    public static int container_layout_5 = 2131362444;
    public static int container_layout_6 = 2131362445;
    public static int container_layout_7 = 2131362446;
    /**
     * week_day_checkbox, week_day_checkbox_label, week_day_container and week_day_text take
     * 2131364703 to 2131364706 in that name order, not in declaration order; weekDayView, further
     * down, is 2131364702.
     */
    public static int week_day_text = 2131364706;
    public static int week_day_checkbox = 2131364703;
    public static int calendar_date = 2131362268;
    public static int week_day_checkbox_label = 2131364704;
    public static int week_day_container = 2131364705;
    public static int horizontalCalendarView = 2131362918;
    public static int calendar = 2131362263;
    public static int barrel_add_time_slot = 2131362140;
    public static int barrel_time_slot_label = 2131362149;
    public static int barrel_top_divider = 2131362150;
    public static int barrel_time_slot_item = 2131362147;
    /**
     * The wheel containers and headers alternate from 2131364714 to 2131364719 (time1 container,
     * time1 header, time2 container and so on). The three wheel_view fields step by two:
     * 2131364720, 2131364722 and 2131364724.
     */
    public static int wheel_time3_container = 2131364718;
    public static int wheel_time2_container = 2131364716;
    public static int wheel_view_3 = 2131364724;
    public static int wheel_time3_header = 2131364719;
    public static int wheel_view_2 = 2131364722;
    public static int wheel_time2_header = 2131364717;
    public static int wheel_view_1 = 2131364720;
    public static int wheel_time1_header = 2131364715;
    public static int wheel_time1_container = 2131364714;
    public static int tvTitle = 2131364564;
    public static int nudge_parent = 2131363513;
    public static int barrel_container = 2131362141;
    public static int barrel_time_slot_close = 2131362146;
    public static int barrel_time_slot_item_parent = 2131362148;
    public static int barrel_selector_parent = 2131362144;
    /**
     * The three CareActionSheet fields span 2131361796 to 2131361798: Close, then Item, then
     * Parent.
     */
    public static int CareActionSheetClose = 2131361796;
    public static int CareActionSheetParent = 2131361798;
    public static int CareActionSheetItem = 2131361797;
    public static int shadow_bg = 2131364025;
    public static int container = 2131362439;
    public static int boardcontainer = 2131362172;
    public static int board = 2131362171;
    public static int confirmNoBtn = 2131362430;
    public static int confirmOkBtn = 2131362431;
    public static int confirmOkBtnSecondary = 2131362432;
    public static int button_shadow_view = 2131362258;
    /**
     * The Items fields are four consecutive values, from ItemsDivider at 2131361802 to
     * ItemsScrollParent at 2131361805, in name order.
     */
    public static int ItemsScrollParent = 2131361805;
    public static int ItemsScrollContainer = 2131361804;
    public static int ItemsDivider = 2131361802;
    public static int ItemsFooter = 2131361803;
    public static int linear = 2131363155;
    /**
     * Sixteen dialog_* fields, declared in several places in this class, fill 2131362565 to
     * 2131362580 with no gap, with values in name order. positive_button and negative_button below
     * are separate values outside that run.
     */
    public static int dialog_positive_button = 2131362576;
    public static int dialog_negative_button = 2131362574;
    public static int dialog_profile_image_holder_layout = 2131362577;
    public static int dialog_circular_profile_image = 2131362565;
    public static int dialog_header = 2131362573;
    public static int dialog_parent_image_holder_layout = 2131362575;
    public static int dialog_secondary_layout = 2131362580;
    public static int dialog_description = 2131362567;
    public static int dialog_secondary_description = 2131362579;
    public static int dialog_secondary_button = 2131362578;
    public static int positive_button = 2131363674;
    public static int negative_button = 2131363424;
    /**
     * The four msg_detail_job_* values are 2131363331 to 2131363334: date, next, posted_date,
     * title, again in name order rather than declaration order.
     */
    public static int msg_detail_job_title = 2131363334;
    public static int jobHeaderLayout = 2131363040;
    public static int msg_detail_job_date = 2131363331;
    public static int msg_detail_job_posted_date = 2131363333;
    public static int msg_detail_job_next = 2131363332;
    public static int textLabel = 2131364314;
    public static int title = 2131364415;
    public static int overflow_menu_list = 2131363556;
    public static int continueReadingContainer = 2131362455;
    public static int continueReading = 2131362454;
    public static int more_image = 2131363319;
    public static int icon = 2131362936;
    public static int bookingcard = 2131362202;
    public static int arrow_container = 2131362028;
    public static int eventdate = 2131362681;
    public static int eventstatus = 2131362683;
    public static int eventtype = 2131362684;
    public static int vertical_image_container = 2131364610;
    public static int vertical_label = 2131364611;
    public static int content_scroll_child = 2131362452;
    public static int stepperSubLabel = 2131364147;
    public static int textBlockValue = 2131364289;
    public static int textBlockValueEdit = 2131364290;
    public static int action_sheet_cancel = 2131361907;
    public static int dialog_dual_button_layout = 2131362568;
    public static int dialog_dual_button_positive = 2131362570;
    public static int dialog_dual_button_negative = 2131362569;
    public static int near_term_date_selector_date = 2131363422;
    public static int steps = 2131364151;
    public static int stepped_recycler_list = 2131364139;
    public static int dialog_dynamic_view = 2131362572;
    public static int dialog_dynamic_content = 2131362571;
    public static int editCta = 2131362648;
    /**
     * The dorravia_item_* fields take 2131364142 to 2131364145 in name order. stepperLabel and
     * stepperSubLabel continue that run at 2131364146 and 2131364147.
     */
    public static int dorravia_item_line = 2131364144;
    public static int dorravia_item_index_text = 2131364143;
    public static int dorravia_item_title = 2131364145;
    public static int dorravia_item_description = 2131364142;
    public static int toggle = 2131364488;
    /**
     * hoopla_largebutton_left, right and root are 2131362894 to 2131362896, while spacing stands
     * apart at 2131362901.
     */
    public static int hoopla_largebutton_root = 2131362896;
    public static int hoopla_largebutton_left = 2131362894;
    public static int hoopla_largebutton_right = 2131362895;
    public static int hoopla_largebutton_spacing = 2131362901;
    public static int aydaplaincard = 2131362129;
    public static int days = 2131362530;
    /**
     * none (2131363492) and normal (2131363493) are adjacent values though none is declared after
     * normal; the other names in this group are far apart.
     */
    public static int range_mode = 2131363776;
    public static int multi = 2131363362;
    public static int normal = 2131363493;
    public static int mini = 2131363300;
    public static int lite = 2131363198;
    public static int none = 2131363492;
    public static int bounce = 2131362213;
    public static int de_emphasized_link = 2131362532;
    public static int dialog_de_emphasized_link = 2131362566;
    /**
     * Pairs in this group share adjacent values: accelerate and accelerateDecelerate are
     * 2131361820 and 2131361821, anticipate and anticipateOvershoot 2131362024 and 2131362025,
     * fastOutLinearIn and fastOutSlowIn 2131362701 and 2131362702.
     */
    public static int accelerate = 2131361820;
    public static int accelerateDecelerate = 2131361821;
    public static int anticipate = 2131362024;
    public static int anticipateOvershoot = 2131362025;
    public static int cycle = 2131362500;
    public static int decelerate = 2131362534;
    public static int linearOutSlowIn = 2131363159;
    public static int fastOutSlowIn = 2131362702;
    public static int fastOutLinearIn = 2131362701;
    public static int overshoot = 2131363558;
    public static int continuous = 2131362457;
    public static int title_container = 2131364426;
    public static int hoopla_avatar_image = 2131362889;
    /**
     * From action to the end, the fields are listed by name, and their values rise in the same
     * order.
     */
    public static int action = 2131361864;
    public static int action1 = 2131361866;
    public static int action_items_layout = 2131361892;
    public static int action_sheet_content_layout = 2131361908;
    public static int add_icon = 2131361945;
    public static int attribute_title = 2131362102;
    public static int auto_complete_text_view_clear_cta = 2131362116;
    public static int aydaactioncard = 2131362127;
    public static int aydalabel = 2131362128;
    public static int aydasingleactioncard = 2131362130;
    public static int background_frame = 2131362132;
    public static int baseLayout = 2131362152;
    public static int bg = 2131362159;
    public static int border = 2131362204;
    public static int bottom = 2131362206;
    public static int btnAction = 2131362223;
    public static int button = 2131362232;
    public static int cancel = 2131362279;
    public static int care_badge_image = 2131362287;
    public static int care_badge_label = 2131362288;
    public static int care_badge_parent = 2131362289;
    public static int chevron_img = 2131362373;
    public static int contentLabel = 2131362448;
    public static int content_scroll_view = 2131362453;
    public static int cta = 2131362478;
    public static int date = 2131362504;
    public static int day = 2131362528;
    public static int dayLabel = 2131362529;
    public static int dismiss_barrel_dialog = 2131362593;
    public static int divider = 2131362600;
    public static int down = 2131362622;
    public static int dsfd = 2131362641;
    public static int end = 2131362672;
    public static int events_ll = 2131362682;
    public static int fab_label = 2131362697;
    public static int flowLayout = 2131362728;
    public static int footer_container = 2131362737;
    public static int friday_text = 2131362752;
    public static int headerTransperant = 2131362791;
    public static int header_container = 2131362796;
    public static int header_title = 2131362800;
    public static int image = 2131362947;
    public static int img = 2131362957;
    public static int in_person_view = 2131362959;
    public static int indicator = 2131362966;
    public static int interview_cancel = 2131362991;
    public static int item = 2131363010;
    public static int keyboard_label = 2131363057;
    public static int label = 2131363060;
    /**
     * layout_1 to layout_7 are consecutive, 2131363082 to 2131363088, like the container_layout
     * run above.
     */
    public static int layout_1 = 2131363082;
    public static int layout_2 = 2131363083;
    public static int layout_3 = 2131363084;
    public static int layout_4 = 2131363085;
    public static int layout_5 = 2131363086;
    public static int layout_6 = 2131363087;
    public static int layout_7 = 2131363088;
    /**
     * left and right here differ from DimenResources.left and DimenResources.right, so which value
     * a reader gets depends on the class it names or imports.
     */
    public static int left = 2131363126;
    public static int llProfileSwitcher = 2131363201;
    public static int marquee = 2131363254;
    public static int message = 2131363291;
    public static int middle = 2131363299;
    /**
     * minus and minusButton are 2131363302 and 2131363303, matching plus and plusButton at
     * 2131363662 and 2131363663.
     */
    public static int minus = 2131363302;
    public static int minusButton = 2131363303;
    /**
     * The seven weekday *_text values rise in name order, from friday_text at 2131362752 to
     * wednesday_text at 2131364699, so sorting them by value does not give calendar order.
     */
    public static int monday_text = 2131363310;
    public static int month = 2131363311;
    public static int navigate_down = 2131363407;
    public static int navigate_up = 2131363408;
    public static int navigation_container = 2131363414;
    public static int new_indicator = 2131363431;
    public static int notification_id = 2131363507;
    public static int numberLabel = 2131363515;
    public static int parent = 2131363579;
    public static int parentView = 2131363583;
    public static int perform_click = 2131363606;
    public static int phone_view = 2131363619;
    public static int placeholder = 2131363656;
    public static int plus = 2131363662;
    public static int plusButton = 2131363663;
    public static int popover_body = 2131363666;
    public static int popover_circular_header_image = 2131363667;
    public static int popover_header = 2131363668;
    public static int popover_secondary_message = 2131363669;
    public static int post_job_main_container = 2131363682;
    public static int profile_img = 2131363709;
    public static int relativeLayout = 2131363837;
    public static int right = 2131363872;
    public static int rolldown_neutral = 2131363886;
    public static int rolldown_positive = 2131363887;
    public static int root = 2131363889;
    public static int saturday_text = 2131363935;
    public static int scheduleContainer = 2131363964;
    /**
     * segmentedButton and segmentedGroup are adjacent, 2131364006 and 2131364007.
     */
    public static int segmentedButton = 2131364006;
    public static int segmentedGroup = 2131364007;
    public static int single = 2131364037;
    public static int single_mode = 2131364047;
    public static int start = 2131364125;
    public static int stepperLabel = 2131364146;
    public static int suggestions_layout = 2131364197;
    public static int sunday_text = 2131364200;
    /**
     * text and text1 are adjacent, 2131364275 and 2131364276, and textBlockContainer and
     * textBlockLayout follow at 2131364286 and 2131364287.
     */
    public static int text = 2131364275;
    public static int text1 = 2131364276;
    public static int textBlockContainer = 2131364286;
    public static int textBlockLayout = 2131364287;
    public static int thursday_text = 2131364367;
    public static int time = 2131364370;
    public static int timeSlots = 2131364374;
    public static int tuesday_text = 2131364530;
    public static int up = 2131364597;
    public static int value = 2131364605;
    public static int vertical_image = 2131364608;
    public static int vertical_image_bg = 2131364609;
    public static int vertical_list_item_container = 2131364613;
    public static int video_chat_view = 2131364633;
    public static int wednesday_text = 2131364699;
    public static int weekDayView = 2131364702;
}

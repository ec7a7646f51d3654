/*
 * Holds a flat table of named integer ids as public static fields of an abstract class, so callers
 * read them directly, as in ViewIds.title, without making an instance. Every field but two is set
 * from an int literal; those two copy the same-named field of the id class in another package. The
 * fields are not final, so any code can reassign one, and because they are not compile-time
 * constants they cannot serve as switch case labels or annotation values. There are no methods, no
 * other shared state and no required call order.
 */
package app.res;

/**
 * Marked abstract and given no explicit constructor, so it cannot be instantiated directly; all
 * access goes through the static fields. Fields run in ASCII order of name up to the final literal
 * field: capitals sort before underscores, and underscores before lowercase letters. A new field
 * therefore has one clear place in the list, and the literal values shown grow in the same order.
 */
public abstract class ViewIds {
  /**
   * Comes first only because its name starts with a capital letter, and ASCII puts every capital
   * before every lowercase letter. So ConfBookingEmptyLayout precedes acknowledge_radio_button,
   * and its value 2131361799 is the smallest literal in the table.
   */
  public static int ConfBookingEmptyLayout = 2131361799;
  public static int acknowledge_radio_button = 2131361861;
  public static int acknowledgement_layout = 2131361862;
  public static int acknowledgement_text = 2131361863;
  public static int action = 2131361864;
  public static int actionCta = 2131361870;
  public static int action_done = 2131361886;
  public static int action_edit = 2131361887;
  public static int add = 2131361915;
  public static int addPhotoCTAContainer = 2131361919;
  public static int addPhotoCamera = 2131361920;
  public static int addPhotoFilledView = 2131361921;
  public static int addPhotoFooterCTA = 2131361922;
  public static int addPhotoFooterContainer = 2131361923;
  public static int addPhotoGallery = 2131361924;
  public static int addPhotoOverHeader = 2131361925;
  public static int addPhotoOverSubHeader = 2131361926;
  public static int addPhotoOverView = 2131361927;
  /**
   * The three numbered placeholder ids as written are consecutive: 2131361928, 2131361929 and
   * 2131361930. addPhotoPlaceHolderContainer follows at 2131361931. Code that picks placeholder n
   * by adding n - 1 to the first id relies on these exact literals and on no field being
   * reassigned at run time. Reading the three fields by name avoids that reliance.
   */
  public static int addPhotoPlaceHolder1 = 2131361928;
  public static int addPhotoPlaceHolder2 = 2131361929;
  public static int addPhotoPlaceHolder3 = 2131361930;
  public static int addPhotoPlaceHolderContainer = 2131361931;
  /**
   * addPhotoPlaceHolders sorts before addPhotoPlaceholderFooter because the capital H in
   * PlaceHolders comes before the lowercase h in Placeholder. The two names differ in case, not in
   * meaning, so a lookup must match the exact spelling.
   */
  public static int addPhotoPlaceHolders = 2131361932;
  public static int addPhotoPlaceholderFooter = 2131361933;
  public static int addPhotoPlaceholderOverView = 2131361934;
  public static int addPhotoUnderView = 2131361935;
  public static int addPhotoUnderViewContainer = 2131361936;
  public static int addVideoCTA = 2131361937;
  public static int addVideoFooterIndicator = 2131361938;
  public static int age_text = 2131361982;
  public static int animation_layout = 2131362020;
  public static int answer = 2131362021;
  public static int answers = 2131362022;
  public static int attributeItemImage = 2131362031;
  public static int attributeItemText = 2131362032;
  public static int attribute_date_time_picker_parent = 2131362041;
  public static int attribute_date_time_range = 2131362042;
  /**
   * The ten footer group fields are ordered by the spelling of their number word, not by the
   * number. The sequence is eight, five, four, nine, one, seven, six, ten, three, two, taking
   * 2131362043 through 2131362052 in turn. So group one is 2131362047 and group two is 2131362052.
   * Code that maps a group index to an id must use an explicit table rather than adding to
   * attribute_footer_group_one_id.
   */
  public static int attribute_footer_group_eight_id = 2131362043;
  public static int attribute_footer_group_five_id = 2131362044;
  public static int attribute_footer_group_four_id = 2131362045;
  public static int attribute_footer_group_nine_id = 2131362046;
  public static int attribute_footer_group_one_id = 2131362047;
  public static int attribute_footer_group_seven_id = 2131362048;
  public static int attribute_footer_group_six_id = 2131362049;
  public static int attribute_footer_group_ten_id = 2131362050;
  public static int attribute_footer_group_three_id = 2131362051;
  public static int attribute_footer_group_two_id = 2131362052;
  /**
   * The plain group ids follow the same word order as the footer group ids, filling 2131362053
   * through 2131362062. Group one is 2131362057, group ten is 2131362059 and group two is
   * 2131362062, the largest of the set. Adding the group number to any one field gives the wrong
   * field.
   */
  public static int attribute_group_eight_id = 2131362053;
  public static int attribute_group_five_id = 2131362054;
  public static int attribute_group_four_id = 2131362055;
  public static int attribute_group_nine_id = 2131362056;
  public static int attribute_group_one_id = 2131362057;
  public static int attribute_group_seven_id = 2131362058;
  public static int attribute_group_six_id = 2131362059;
  public static int attribute_group_ten_id = 2131362060;
  public static int attribute_group_three_id = 2131362061;
  public static int attribute_group_two_id = 2131362062;
  /**
   * The header group ids repeat the word order again over 2131362063 through 2131362072. Within
   * each of the footer, plain and header sets, a given number word sits at the same offset from
   * that set's first field. For example, one is offset four in each: 2131362047, 2131362057 and
   * 2131362067.
   */
  public static int attribute_header_group_eight_id = 2131362063;
  public static int attribute_header_group_five_id = 2131362064;
  public static int attribute_header_group_four_id = 2131362065;
  public static int attribute_header_group_nine_id = 2131362066;
  public static int attribute_header_group_one_id = 2131362067;
  public static int attribute_header_group_seven_id = 2131362068;
  public static int attribute_header_group_six_id = 2131362069;
  public static int attribute_header_group_ten_id = 2131362070;
  public static int attribute_header_group_three_id = 2131362071;
  public static int attribute_header_group_two_id = 2131362072;
  /**
   * The attribute page fields are not a contiguous numbered run. The numbered page ids are
   * interleaved with other page fields by name order: footer (2131362079) sits between five
   * (2131362078) and four (2131362080), and header, more_options, parent and
   * single_checkbox_container also fall among the numbered ones. An index to page id mapping must
   * name each field.
   */
  public static int attribute_page_accordion_list = 2131362075;
  public static int attribute_page_care_edit_text = 2131362076;
  public static int attribute_page_eight_id = 2131362077;
  public static int attribute_page_five_id = 2131362078;
  public static int attribute_page_footer = 2131362079;
  public static int attribute_page_four_id = 2131362080;
  public static int attribute_page_header = 2131362081;
  public static int attribute_page_more_options = 2131362082;
  public static int attribute_page_nine_id = 2131362083;
  public static int attribute_page_one_id = 2131362084;
  public static int attribute_page_parent = 2131362085;
  public static int attribute_page_seven_id = 2131362086;
  public static int attribute_page_single_checkbox_container = 2131362087;
  public static int attribute_page_six_id = 2131362088;
  public static int attribute_page_ten_id = 2131362089;
  public static int attribute_page_three_id = 2131362090;
  public static int attribute_page_two_id = 2131362091;
  /**
   * The ten section ids fill 2131362092 through 2131362101 with nothing between them, in the same
   * eight, five, four, nine, one, seven, six, ten, three, two order as the group ids. Section one
   * is therefore 2131362096, not the first value of the run.
   */
  public static int attribute_section_eight_id = 2131362092;
  public static int attribute_section_five_id = 2131362093;
  public static int attribute_section_four_id = 2131362094;
  public static int attribute_section_nine_id = 2131362095;
  public static int attribute_section_one_id = 2131362096;
  public static int attribute_section_seven_id = 2131362097;
  public static int attribute_section_six_id = 2131362098;
  public static int attribute_section_ten_id = 2131362099;
  public static int attribute_section_three_id = 2131362100;
  public static int attribute_section_two_id = 2131362101;
  /**
   * One of the two fields not set from a literal. It reads the field of the same name from the id
   * class in another package at class initialization, so its value comes from that class and not
   * from this table. Its name still fits the sorted order, after attribute_section_two_id, because
   * an underscore sorts before the letter s.
   */
  public static int attributes_multiple_time_slot_days_container_tag = com.drarivia.android.careview.R.id.attributes_multiple_time_slot_days_container_tag;
  public static int authorization_header = 2131362103;
  public static int auto_bio = 2131362108;
  public static int auto_biography_next_button = 2131362109;
  public static int auto_complete = 2131362110;
  /**
   * Several short generic names such as avatar, back, body, button and container sit in the same
   * namespace as the long screen-specific names. Since every field is public and static, any
   * caller can read or reassign these shared names, and a new field must not reuse one of them.
   */
  public static int avatar = 2131362120;
  public static int back = 2131362131;
  public static int backupCare = 2131362133;
  public static int badWordsWarning = 2131362134;
  public static int bgc_badge_container = 2131362160;
  public static int bgc_badge_img = 2131362161;
  public static int bgc_badge_title = 2131362162;
  public static int bgc_details_text = 2131362163;
  public static int bgc_request_layout = 2131362164;
  public static int bgc_request_radio_button = 2131362165;
  public static int bgc_request_text = 2131362166;
  public static int bioTips = 2131362168;
  public static int biography_flow_position_indicator = 2131362169;
  public static int body = 2131362173;
  public static int bodyHeader = 2131362174;
  public static int body_layout = 2131362179;
  public static int bookingEmptyCtaLayout = 2131362181;
  public static int bookingStatusLabel = 2131362182;
  public static int booking_mini_card = 2131362184;
  public static int border = 2131362204;
  public static int bottomPhotoContainer = 2131362207;
  public static int btnBookNow = 2131362224;
  public static int bubble = 2131362225;
  public static int buildTypeSelector = 2131362226;
  public static int builder = 2131362227;
  public static int bulbTips = 2131362228;
  public static int button = 2131362232;
  public static int buttonApplyCode = 2131362234;
  /**
   * The two button fields differ only by a trailing s, with values 2131362252 and 2131362253. A
   * wrong choice between them compiles without complaint and gives no error at compile time.
   */
  public static int button_http = 2131362252;
  public static int button_https = 2131362253;
  public static int button_layout = 2131362254;
  public static int calendar = 2131362263;
  public static int calendar_container = 2131362267;
  public static int camera = 2131362275;
  public static int camera_image_large = 2131362276;
  public static int camera_image_small = 2131362277;
  public static int camera_layout = 2131362278;
  public static int cancel = 2131362279;
  public static int cancel_video = 2131362283;
  public static int captured_video_duration = 2131362284;
  public static int card_details_fragment = 2131362285;
  public static int care_pro_badge_container = 2131362307;
  public static int care_pro_badge_img = 2131362308;
  public static int care_pro_badge_title = 2131362309;
  public static int care_pro_details_text = 2131362310;
  /**
   * The card entry fields are not contiguous: cc_address 2131362321, cc_cvv 2131362323,
   * cc_cvv_help_image 2131362328, cc_edit_container 2131362333, cc_expires 2131362334 and cc_zip
   * 2131362338. Each must be referenced by name, since no fixed step leads from one to the next.
   */
  public static int cc_address = 2131362321;
  public static int cc_cvv = 2131362323;
  public static int cc_cvv_help_image = 2131362328;
  public static int cc_edit_container = 2131362333;
  public static int cc_expires = 2131362334;
  public static int cc_zip = 2131362338;
  public static int certifications_info = 2131362343;
  public static int char_count = 2131362347;
  public static int char_left = 2131362348;
  public static int checkbox = 2131362365;
  public static int chevron = 2131362368;
  public static int child = 2131362378;
  public static int circular_mask = 2131362390;
  public static int clear = 2131362393;
  /**
   * Six close-related names follow in ASCII order: close, closeCTA, closeContainer, close_btn,
   * close_btn_container and close_cta. closeCTA precedes closeContainer because capital T sorts
   * before lowercase o, and close_cta comes last because an underscore follows every capital.
   * closeCTA and close_cta are separate fields with values 2131362402 and 2131362406.
   */
  public static int close = 2131362401;
  public static int closeCTA = 2131362402;
  public static int closeContainer = 2131362403;
  public static int close_btn = 2131362404;
  public static int close_btn_container = 2131362405;
  public static int close_cta = 2131362406;
  public static int cmt_discussion_content = 2131362408;
  public static int cmt_discussion_title = 2131362409;
  public static int collect_payment_parent = 2131362420;
  public static int comment = 2131362426;
  public static int community_title = 2131362427;
  public static int completeCTA = 2131362428;
  public static int consent_text = 2131362435;
  public static int container = 2131362439;
  public static int content = 2131362447;
  public static int continue_button = 2131362456;
  public static int control_layout = 2131362460;
  /**
   * The four count fields are consecutive as written, 2131362463 through 2131362466, and counter
   * follows at 2131362467. Computing countN as count1 + N - 1 only matches these literals while
   * none of the fields has been reassigned.
   */
  public static int count1 = 2131362463;
  public static int count2 = 2131362464;
  public static int count3 = 2131362465;
  public static int count4 = 2131362466;
  public static int counter = 2131362467;
  public static int credit_card = 2131362476;
  public static int creditsLabel = 2131362477;
  public static int cta = 2131362478;
  public static int cta_container = 2131362481;
  public static int cta_find_caregivers = 2131362482;
  public static int cta_view = 2131362486;
  public static int customTextView = 2131362490;
  /**
   * custom_buildtype_Ok precedes custom_buildtype_cancel because capital O sorts before lowercase
   * c. The two buttons' ids are adjacent, 2131362495 and 2131362496, but the capital O means the
   * name is not all lowercase.
   */
  public static int custom_buildtype_Ok = 2131362495;
  public static int custom_buildtype_cancel = 2131362496;
  public static int cvv_container = 2131362499;
  public static int date = 2131362504;
  public static int date_selector = 2131362516;
  public static int days_container = 2131362531;
  public static int description = 2131362546;
  public static int descriptionText = 2131362547;
  public static int detailBullet = 2131362560;
  public static int detailHeader = 2131362561;
  public static int detailValue = 2131362562;
  public static int details_item_container = 2131362563;
  public static int discard_video_cta = 2131362591;
  public static int discussion_card_layout = 2131362592;
  public static int divider = 2131362600;
  public static int divider_view = 2131362608;
  /**
   * The field named dob holds 2131362609 and is distinct from date (2131362504), date_selector,
   * start_date and end_date. Each is a separate id, and no arithmetic connects them.
   */
  public static int dob = 2131362609;
  public static int done = 2131362615;
  public static int dot = 2131362617;
  public static int dotSliderMaximum = 2131362619;
  public static int dotSliderMinimum = 2131362620;
  public static int draw_job_map_button = 2131362636;
  public static int edit = 2131362647;
  public static int editText_ApiName = 2131362649;
  public static int editText_customApiKey = 2131362650;
  public static int editText_customUrl = 2131362651;
  public static int edit_text_layout = 2131362653;
  public static int emptyStateContainer = 2131362659;
  public static int emptyView_image = 2131362660;
  public static int emptyView_message = 2131362661;
  public static int emptyView_text_bold = 2131362662;
  public static int emptyView_text_normal = 2131362663;
  public static int emptyView_title = 2131362664;
  public static int empty_conf_bookings_img = 2131362666;
  public static int end_date = 2131362673;
  public static int enterprise_icon = 2131362678;
  public static int example = 2131362686;
  public static int example_container = 2131362687;
  public static int examples_icon = 2131362688;
  public static int exit_enrollment = 2131362690;
  public static int experience_text = 2131362693;
  public static int expires_cvv_container = 2131362694;
  public static int face_pile = 2131362698;
  public static int field_urlHolderLayout = 2131362706;
  public static int filledView = 2131362716;
  public static int first_line_container = 2131362718;
  public static int first_name = 2131362719;
  /**
   * The number words five, four, one, three and two are scattered through the table by spelling,
   * so their values do not follow their numbers. one is 2131363536 while five is 2131362721, four
   * 2131362740, three 2131364354 and two 2131364572. A numeric choice among them needs an explicit
   * mapping.
   */
  public static int five = 2131362721;
  public static int five_steps_bottom_container = 2131362722;
  public static int flash = 2131362725;
  public static int flow_layout = 2131362729;
  public static int footer = 2131362731;
  public static int footerCTA = 2131362732;
  public static int footerHeader = 2131362733;
  public static int footerIndicator = 2131362734;
  public static int four = 2131362740;
  public static int fourth_line_container = 2131362741;
  public static int fourth_line_cta = 2131362742;
  public static int fourth_line_label = 2131362743;
  public static int fragment_container = 2131362744;
  /**
   * The weekday fields fri, mon, sat, sun, thu, tue and wed are spread through the table by name
   * order, not calendar order. mon is 2131363308, tue 2131364528 and wed 2131364697, but fri is
   * 2131362750, below all of them. Code that walks a week must list the seven fields in calendar
   * order itself.
   */
  public static int fri = 2131362750;
  public static int gallery = 2131362754;
  public static int grey_area = 2131362766;
  public static int grid_chk_box = 2131362767;
  /**
   * The guideline fields run 2131362772, 2131362773, 2131362774 and 2131362775, then guideline_up
   * at 2131362777. That gap of two means even closely related ids here are not a reliable
   * arithmetic sequence.
   */
  public static int guideline = 2131362772;
  public static int guideline2 = 2131362773;
  public static int guideline_left = 2131362774;
  public static int guideline_right = 2131362775;
  public static int guideline_up = 2131362777;
  public static int header = 2131362780;
  public static int headerLayout = 2131362789;
  public static int headerText = 2131362790;
  public static int header_view = 2131362801;
  public static int help_tip_container = 2131362807;
  public static int home_activity_root = 2131362831;
  public static int horizontal_guide = 2131362919;
  public static int horizontal_scrollable_linearlayout = 2131362922;
  public static int how_did_you_hear_bottom_divider = 2131362924;
  public static int image = 2131362947;
  public static int imageButton_addUrl = 2131362948;
  public static int imageView = 2131362949;
  public static int image_grid_view = 2131362951;
  public static int image_map = 2131362953;
  public static int image_pin = 2131362954;
  public static int image_view = 2131362955;
  public static int image_view_close = 2131362956;
  public static int img = 2131362957;
  public static int indicator = 2131362966;
  public static int information_container = 2131362971;
  public static int information_header_view = 2131362972;
  public static int information_image_view = 2131362973;
  public static int information_text_view = 2131362974;
  public static int input_query = 2131362982;
  public static int intro_bottom_container = 2131362992;
  public static int intro_container = 2131362993;
  public static int intro_next = 2131362994;
  public static int invalid_zip_error = 2131362995;
  public static int item_name = 2131363022;
  public static int item_value = 2131363025;
  public static int ivActiveNow = 2131363034;
  public static int ivFavorite = 2131363037;
  public static int ivWelcomeBanner = 2131363039;
  public static int jobItemParent = 2131363041;
  public static int join_now_cta = 2131363051;
  public static int join_now_layout = 2131363052;
  public static int join_now_text = 2131363053;
  public static int join_now_top_divider = 2131363054;
  public static int kids_scroll_view = 2131363059;
  public static int label = 2131363060;
  public static int label_layout = 2131363065;
  public static int label_view = 2131363066;
  public static int last_name = 2131363079;
  public static int later = 2131363080;
  public static int learn_bgc_limitations = 2131363125;
  public static int lets_go_button = 2131363144;
  public static int like = 2131363147;
  public static int linearCodeEntered = 2131363156;
  public static int linearEnterCode = 2131363157;
  public static int linearLayout = 2131363158;
  public static int linear_layout_for_empty_message = 2131363160;
  public static int lines_container = 2131363161;
  public static int link = 2131363162;
  public static int linkCTA = 2131363179;
  public static int list = 2131363187;
  public static int listView_buildTypes = 2131363190;
  public static int list_of_items = 2131363197;
  public static int llAvatar = 2131363199;
  public static int llMidContent = 2131363200;
  public static int ll_title = 2131363202;
  public static int load_more_progress_bar = 2131363203;
  public static int loading = 2131363204;
  public static int loading_progress = 2131363206;
  public static int loading_view = 2131363207;
  public static int map = 2131363251;
  public static int map_dialog = 2131363252;
  public static int maximumCreditApplied = 2131363279;
  public static int media_viewer_container = 2131363282;
  public static int media_viewer_container_child = 2131363283;
  public static int media_viewer_fragment = 2131363284;
  public static int media_viewer_indicator = 2131363285;
  public static int media_viewer_viewPager = 2131363286;
  public static int member_sign_in = 2131363287;
  public static int menu_container = 2131363288;
  public static int menu_layout = 2131363289;
  public static int menu_layout_right = 2131363290;
  public static int message = 2131363291;
  public static int messageLabel = 2131363292;
  public static int messageText = 2131363295;
  public static int minus = 2131363302;
  public static int mlWarningContainer = 2131363307;
  public static int mon = 2131363308;
  public static int msg_detail_distance_img = 2131363326;
  /**
   * msg_detail_distance_img1 (2131363327) is a separate field from msg_detail_distance_img
   * (2131363326), not a copy or alias. Both may be needed by the same caller, and each must be
   * read by its own name.
   */
  public static int msg_detail_distance_img1 = 2131363327;
  public static int msg_detail_distance_text = 2131363328;
  public static int msg_detail_favourite_img = 2131363329;
  public static int msg_detail_img = 2131363330;
  public static int msg_detail_name = 2131363335;
  public static int msg_detail_profile_description = 2131363336;
  public static int msg_detail_rate = 2131363337;
  public static int msg_detail_sender_location = 2131363338;
  public static int multiline_edittext = 2131363374;
  public static int name = 2131363398;
  public static int nameLabel = 2131363399;
  public static int name_and_recent_ll = 2131363400;
  public static int name_container = 2131363401;
  public static int next_day = 2131363435;
  public static int no_hours_entered = 2131363486;
  public static int no_hours_parent = 2131363487;
  public static int no_of_reviews = 2131363489;
  /**
   * Five confirm-style fields sit together: ok, okCta, ok_button, ok_button_img, ok_image, and
   * then okay_cta just after. okCta precedes ok_button because capital C sorts before an
   * underscore. Each holds its own value from 2131363519 to 2131363524, so a caller must pick the
   * exact name its layout uses.
   */
  public static int ok = 2131363519;
  public static int okCta = 2131363520;
  public static int ok_button = 2131363521;
  public static int ok_button_img = 2131363522;
  public static int ok_image = 2131363523;
  public static int okay_cta = 2131363524;
  public static int onboard_confimation_description = 2131363531;
  public static int onboard_confimation_image = 2131363532;
  public static int onboard_confimation_title = 2131363533;
  public static int onboard_confirmation_button = 2131363534;
  public static int onboarding_pin = 2131363535;
  public static int one = 2131363536;
  public static int pager_indicator = 2131363576;
  public static int parent = 2131363579;
  public static int parentContainer = 2131363580;
  public static int parent_container = 2131363584;
  public static int parent_layout = 2131363585;
  public static int parent_scroll_view = 2131363588;
  public static int parent_tips_layout = 2131363589;
  public static int parent_view = 2131363590;
  public static int pastBookingsCta = 2131363593;
  public static int past_booking_lbl_img = 2131363594;
  public static int past_booking_list_view_text = 2131363595;
  public static int pause_view = 2131363598;
  public static int pb = 2131363599;
  public static int photoContainer = 2131363620;
  public static int photoEditView = 2131363621;
  public static int photoFooterCTA = 2131363622;
  public static int photoHeader = 2131363623;
  /**
   * The two photo label fields are consecutive as written, 2131363624 and 2131363625, with
   * photoHeader just before at 2131363623 and photoRotator just after. Only two labels are
   * declared, so any index beyond two has no field.
   */
  public static int photoLabel1 = 2131363624;
  public static int photoLabel2 = 2131363625;
  public static int photoRotator = 2131363626;
  public static int photoView = 2131363627;
  public static int photoViewerFragment_imageView = 2131363628;
  public static int photoViewerFragment_imageView_circular = 2131363629;
  public static int photoViewerRoot = 2131363630;
  public static int photoViewer_indicator = 2131363631;
  public static int photoViewer_viewPager = 2131363632;
  public static int photo_list_item = 2131363633;
  public static int photo_list_item_container = 2131363634;
  public static int photos_empty_container = 2131363636;
  public static int photos_layout = 2131363637;
  public static int photos_wrapper = 2131363638;
  public static int pick_date_time_container = 2131363639;
  public static int pick_date_time_cta = 2131363640;
  public static int pickup_text = 2131363643;
  public static int placeholderView = 2131363657;
  public static int play_button = 2131363659;
  public static int positionBullet = 2131363671;
  public static int positionHeader = 2131363672;
  public static int positionValue = 2131363673;
  public static int post_job_description = 2131363679;
  public static int post_job_description_scroll = 2131363680;
  public static int post_job_edit_container = 2131363681;
  public static int post_job_main_container = 2131363682;
  public static int post_job_title = 2131363683;
  public static int premium_badge_container = 2131363684;
  public static int premium_badge_title = 2131363685;
  public static int premium_text = 2131363686;
  public static int preview = 2131363687;
  public static int previewProgress = 2131363688;
  public static int previewProgressBar = 2131363689;
  public static int preview_action_buttons = 2131363690;
  public static int preview_progress_layout = 2131363691;
  public static int primaryActionCta = 2131363693;
  public static int primaryCTA = 2131363694;
  public static int profileAvatar = 2131363700;
  public static int profileFooterContainer = 2131363701;
  public static int profileHeaderContainer = 2131363702;
  public static int profileProgressBar = 2131363703;
  public static int profileProgressText = 2131363704;
  public static int profile_pic = 2131363710;
  public static int profile_rating = 2131363711;
  public static int progressBar = 2131363713;
  public static int providerDp = 2131363727;
  public static int providerThumbnails = 2131363728;
  public static int providerThumbnailsLayout = 2131363729;
  public static int provider_min_profile_repeat_family_count = 2131363738;
  public static int question = 2131363759;
  public static int questions = 2131363760;
  public static int questions_scroll = 2131363761;
  public static int radio_group = 2131363764;
  public static int ratings = 2131363787;
  public static int re_record_video = 2131363819;
  public static int reason_text = 2131363821;
  public static int record_button_layout = 2131363823;
  public static int recorder_image_large = 2131363824;
  public static int recorder_image_small = 2131363825;
  public static int recorder_progress_bar = 2131363826;
  public static int recording_tips_layout = 2131363827;
  public static int recurringDateContainer = 2131363829;
  public static int recurringTime = 2131363830;
  public static int recurringTimeDay = 2131363831;
  public static int recurringTimeImage = 2131363832;
  public static int redeemLabel = 2131363835;
  public static int replace = 2131363838;
  public static int response = 2131363845;
  public static int response_first_line_container = 2131363846;
  public static int response_img = 2131363847;
  public static int response_item_container = 2131363848;
  public static int response_lines_container = 2131363849;
  public static int response_provider_name = 2131363850;
  public static int retake = 2131363853;
  public static int retry_video_upload_cta = 2131363854;
  public static int reverse = 2131363855;
  public static int reverse_camera = 2131363857;
  public static int review_recorded_vid = 2131363864;
  public static int reviews_city = 2131363867;
  public static int reviews_layout = 2131363868;
  public static int reviews_name = 2131363869;
  public static int rewardsIcon = 2131363870;
  public static int rlProvBookingsMain = 2131363881;
  public static int rlSearchMain = 2131363882;
  public static int roleBullet = 2131363883;
  public static int roleHeader = 2131363884;
  public static int roleValue = 2131363885;
  public static int rotation = 2131363891;
  /**
   * rule1 through rule4 are consecutive at 2131363911 through 2131363914, and rule_layout1 through
   * rule_layout4 follow at 2131363915 through 2131363918. As written, each rule_layoutN is ruleN
   * plus 4: for example rule3 2131363913 plus 4 gives rule_layout3 2131363918. This offset holds
   * only for these literals and while no field is reassigned.
   */
  public static int rule1 = 2131363911;
  public static int rule2 = 2131363912;
  public static int rule3 = 2131363913;
  public static int rule4 = 2131363914;
  public static int rule_layout1 = 2131363915;
  public static int rule_layout2 = 2131363916;
  public static int rule_layout3 = 2131363917;
  public static int rule_layout4 = 2131363918;
  public static int safetyCenterText = 2131363922;
  public static int safetyText = 2131363923;
  /**
   * Each safety tip field is followed by its Dot field, so the tips sit two apart: safetyTips1
   * 2131363924, safetyTips2 2131363926, safetyTips3 2131363928. The Dot ids are one above their
   * tip, for example safetyTips2Dot 2131363927. Only three tips are declared.
   */
  public static int safetyTips1 = 2131363924;
  public static int safetyTips1Dot = 2131363925;
  public static int safetyTips2 = 2131363926;
  public static int safetyTips2Dot = 2131363927;
  public static int safetyTips3 = 2131363928;
  public static int safetyTips3Dot = 2131363929;
  public static int safety_center_label = 2131363930;
  public static int sample_video_player = 2131363931;
  public static int sat = 2131363932;
  public static int saveVideoCTA = 2131363936;
  public static int saveVideoFooterIndicator = 2131363937;
  public static int save_btn = 2131363938;
  public static int scan_cc = 2131363963;
  public static int scheduleLabel = 2131363965;
  public static int scroll = 2131363967;
  public static int scroll_child_view = 2131363971;
  public static int scroll_view = 2131363972;
  public static int search_action_filter = 2131363974;
  public static int secondaryCTA = 2131363987;
  public static int section_layout = 2131363992;
  public static int seekerBookingMain = 2131363993;
  public static int seeker_name = 2131363996;
  public static int select_location = 2131364009;
  public static int selected = 2131364013;
  public static int selected_values = 2131364015;
  public static int service_label = 2131364021;
  public static int shutter = 2131364035;
  public static int single_check_box = 2131364045;
  public static int single_check_box_text = 2131364046;
  public static int skip_text = 2131364050;
  public static int skip_to_video_button = 2131364051;
  public static int small_video_icon = 2131364060;
  public static int spinner_profiles = 2131364082;
  public static int standardized_input_top_divider = 2131364119;
  public static int start_date = 2131364128;
  public static int static_card_layout = 2131364132;
  public static int step_progress_bar = 2131364138;
  public static int stripe_terms_and_condition = 2131364161;
  public static int stripe_terms_and_condition_divider = 2131364162;
  public static int subHeader = 2131364163;
  public static int sub_label = 2131364166;
  public static int submit_video = 2131364173;
  public static int subtitle = 2131364174;
  public static int sun = 2131364198;
  public static int switch_mode = 2131364210;
  public static int takeVideo = 2131364258;
  public static int tap_to_add_photos = 2131364259;
  public static int tap_to_add_photos_container = 2131364260;
  public static int tap_to_add_photos_text = 2131364261;
  public static int tap_to_add_video = 2131364262;
  public static int tap_to_add_video_container = 2131364263;
  public static int tap_to_add_video_text = 2131364264;
  public static int teen_provider_lbl = 2131364266;
  public static int text = 2131364275;
  public static int textInputAutoComplete = 2131364297;
  public static int textInputCreditCard = 2131364301;
  public static int textInputDate = 2131364302;
  public static int textInputGeneric = 2131364306;
  public static int textInputPassword = 2131364309;
  public static int textInputPhone = 2131364310;
  public static int textInputPromoCode = 2131364311;
  public static int textInputSSN = 2131364312;
  public static int textPromoCodeInfo = 2131364315;
  public static int textPromoCodeSuccess = 2131364316;
  public static int textRedeemCode = 2131364317;
  public static int textRemoveCode = 2131364318;
  /**
   * textView5 is declared with no textView1 through textView4 in this table. It is a single field,
   * not part of a numbered run, and it sorts before textViewRespond because the digit 5 comes
   * before capital R.
   */
  public static int textView5 = 2131364328;
  public static int textViewRespond = 2131364330;
  public static int text_indicator_view = 2131364333;
  public static int text_nearby_count = 2131364337;
  public static int text_not_now = 2131364338;
  public static int text_use_current = 2131364341;
  public static int text_view = 2131364342;
  public static int text_view_page_indicator = 2131364343;
  public static int textureView = 2131364350;
  public static int third_line = 2131364353;
  public static int three = 2131364354;
  public static int thu = 2131364355;
  /**
   * thumb1 through thumb4 are consecutive, 2131364356 through 2131364359. thumbnailGuideline does
   * not follow directly but at 2131364362, so the run stops at four.
   */
  public static int thumb1 = 2131364356;
  public static int thumb2 = 2131364357;
  public static int thumb3 = 2131364358;
  public static int thumb4 = 2131364359;
  public static int thumbnailGuideline = 2131364362;
  public static int thumbnail_image = 2131364363;
  public static int thumbnail_play_button = 2131364364;
  public static int thumbnail_play_button_container = 2131364365;
  public static int time = 2131364370;
  public static int time_remaining = 2131364379;
  public static int time_stamp = 2131364380;
  public static int timer = 2131364383;
  public static int timerGroup = 2131364384;
  public static int timerIcon = 2131364385;
  public static int timerLabel = 2131364386;
  public static int timerText = 2131364387;
  public static int timer_text = 2131364388;
  public static int tip = 2131364389;
  public static int tip_container = 2131364399;
  public static int tip_text = 2131364400;
  public static int tip_title = 2131364401;
  /**
   * tips1Description sits between tips1 and tips2, so tips2 is 2131364405, two above tips1 at
   * 2131364403, not one. Stepping by one from tips1 lands on tips1Description instead of the next
   * tip.
   */
  public static int tips1 = 2131364403;
  public static int tips1Description = 2131364404;
  public static int tips2 = 2131364405;
  public static int tipsContainer = 2131364406;
  public static int tipsImage = 2131364407;
  public static int tipsMoreInfo = 2131364408;
  public static int tipsText = 2131364409;
  public static int tips_icon = 2131364410;
  public static int tips_layout = 2131364411;
  /**
   * tips_text and tipsText are separate fields, 2131364412 and 2131364409. tipsbullet1 and
   * tipsbullet2 follow at 2131364413 and 2131364414, since lowercase b sorts after an underscore.
   */
  public static int tips_text = 2131364412;
  public static int tipsbullet1 = 2131364413;
  public static int tipsbullet2 = 2131364414;
  public static int title = 2131364415;
  public static int titleCloseIcon = 2131364417;
  public static int titleContainer = 2131364418;
  public static int titleLabel = 2131364423;
  public static int toastContainer = 2131364482;
  public static int toolTip = 2131364492;
  public static int toolTipContainer = 2131364493;
  public static int tool_tip = 2131364495;
  public static int toolbarCenter = 2131364497;
  public static int toolbarMenuItem = 2131364498;
  public static int toolbarParent = 2131364499;
  public static int toolbarRight = 2131364500;
  public static int topContainer = 2131364505;
  public static int topVideoContainer = 2131364507;
  public static int top_border = 2131364508;
  public static int topic_ll = 2131364513;
  public static int transcode_state_copy = 2131364516;
  /**
   * tue is 2131364528 and wed 2131364697, both far above mon at 2131363308. In calendar order the
   * weekday values rise and fall: mon, tue, wed, thu then drop to fri, sat, sun at lower or mixed
   * values. No week-day offset formula fits them.
   */
  public static int tue = 2131364528;
  public static int tutorial_fragment = 2131364531;
  public static int tvActiveNow = 2131364532;
  public static int tvAfternoons = 2131364533;
  public static int tvCareCheck = 2131364534;
  public static int tvCareNeeded = 2131364535;
  public static int tvCommunityTitle = 2131364536;
  public static int tvEvenings = 2131364537;
  public static int tvExperience = 2131364540;
  public static int tvExpiresInTime = 2131364541;
  public static int tvFindShare = 2131364542;
  public static int tvHourlyRate = 2131364545;
  public static int tvLocation = 2131364547;
  public static int tvMessagedYou = 2131364549;
  public static int tvMornings = 2131364551;
  public static int tvName = 2131364552;
  public static int tvOvernight = 2131364553;
  public static int tvPremium = 2131364554;
  public static int tvRating = 2131364555;
  public static int tvTagOneTimeJob = 2131364561;
  public static int tvTagRecurringJob = 2131364562;
  public static int tvTotalRate = 2131364565;
  public static int tv_choose_file = 2131364568;
  public static int tv_choose_photo = 2131364569;
  public static int tv_take_photo = 2131364570;
  public static int tv_vaccine_message = 2131364571;
  public static int two = 2131364572;
  public static int txtView_selectBuild_row = 2131364576;
  public static int unselected_values = 2131364596;
  public static int update_my_map = 2131364598;
  public static int use_my_location_pill = 2131364602;
  public static int use_photo = 2131364603;
  public static int valid_zip_check_icn = 2131364604;
  public static int value = 2131364605;
  public static int vertical_line = 2131364612;
  public static int videoBackgroundOverlay = 2131364617;
  public static int videoCaptureParent = 2131364618;
  public static int videoControlsContainer = 2131364619;
  public static int videoGuideLinesHeader = 2131364620;
  public static int videoGuideLinesParent = 2131364621;
  public static int videoGuidelines = 2131364622;
  public static int videoGuidelinesCTA = 2131364623;
  public static int videoGuidelinesFooter = 2131364624;
  public static int videoGuidelinesIndicator = 2131364625;
  public static int videoPreview = 2131364626;
  public static int videoScrollChildContainer = 2131364627;
  public static int videoScrollContainer = 2131364628;
  public static int video_capture_activity_layout = 2131364629;
  public static int video_capture_container = 2131364630;
  public static int video_capture_preview_fragment = 2131364631;
  public static int video_capture_scroll_layout = 2131364632;
  public static int video_duration = 2131364634;
  public static int video_empty_container = 2131364635;
  public static int video_layout = 2131364636;
  public static int video_mirror_viewer = 2131364637;
  public static int video_play_cancel_container = 2131364638;
  public static int video_play_cancel_video = 2131364639;
  public static int video_preview_progressBar = 2131364640;
  public static int video_progress_wrapper = 2131364641;
  public static int video_record_button = 2131364642;
  public static int video_resume_wrapper = 2131364643;
  public static int video_rules_bulb = 2131364644;
  public static int video_rules_layout = 2131364645;
  public static int video_square = 2131364646;
  public static int video_stop_cancel_container = 2131364647;
  public static int video_stop_cancel_video = 2131364648;
  public static int video_thumbnail = 2131364649;
  public static int video_thumbnail_container = 2131364650;
  public static int video_thumbnail_duration = 2131364651;
  public static int video_thumbnail_image = 2131364652;
  public static int video_upload_cancel = 2131364653;
  public static int video_upload_container = 2131364654;
  public static int video_upload_empty_view = 2131364655;
  public static int video_upload_progress_bar = 2131364656;
  public static int video_upload_text = 2131364657;
  public static int video_upload_wrapper = 2131364658;
  public static int video_viewer = 2131364659;
  public static int video_viewer_container = 2131364660;
  public static int video_viewer_fragment_container = 2131364661;
  public static int video_viewer_parent = 2131364662;
  public static int video_viewer_root = 2131364663;
  public static int video_wrapper = 2131364664;
  public static int view_discussion = 2131364666;
  public static int view_first_dotted_line = 2131364667;
  public static int view_pager = 2131364670;
  public static int view_past_booking_lbl_container = 2131364671;
  public static int view_second_dotted_line = 2131364672;
  public static int viewpager_next = 2131364678;
  public static int warning = 2131364687;
  public static int warningBell = 2131364688;
  public static int watch_video_text = 2131364690;
  public static int wbuttons = 2131364691;
  public static int web_view = 2131364695;
  public static int wed = 2131364697;
  public static int weekly_calendar_time_item = 2131364707;
  public static int weekly_day_time_divider = 2131364708;
  public static int weekly_day_time_label = 2131364709;
  public static int weekly_day_time_value = 2131364710;
  /**
   * Each wheel view is followed by its container, so wheel_view_1 is 2131364720, its container
   * 2131364721, wheel_view_2 2131364722 and its container 2131364723. The second wheel is
   * therefore two above the first, not one.
   */
  public static int wheel_view_1 = 2131364720;
  public static int wheel_view_1_container = 2131364721;
  public static int wheel_view_2 = 2131364722;
  public static int wheel_view_2_container = 2131364723;
  /**
   * The last field set from a literal, holding the largest literal value, 2131364727. The field
   * that follows breaks the name order and copies its value from the other package's id class,
   * like attributes_multiple_time_slot_days_container_tag. So the position of a field in the file
   * does not always tell how its value is set.
   */
  public static int widgetRecurringCalendar = 2131364727;
  /** The decline prompt's submit menu item. */
  public static int submit = com.drarivia.android.careview.R.id.submit;
}

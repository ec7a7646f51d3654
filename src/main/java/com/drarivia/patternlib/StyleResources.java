/*
 * Holds a flat table of named integer identifiers as public static int fields, so callers read
 * them as StyleResources.Name without any instance. None of the fields is final, so none is a
 * compile-time constant: each read fetches the field's current value, and any code that can see
 * the class may assign a new one, which every later reader then sees. The class declares no
 * methods and no constructor. Values mostly rise down the list but not throughout, so no caller
 * may rely on declaration order matching numeric order.
 */
package com.drarivia.patternlib;

/**
 * Being abstract, the class cannot be instantiated directly. The first read of any field triggers
 * class initialisation, which assigns every value below in one pass before that read returns.
 */
public abstract class StyleResources {
	/**
	 * AccordionList holds 2131951616 and ActionSheet holds 2131951619, and no field here holds
	 * 2131951618, so the values leave holes; code that steps from one value to value + 1 cannot
	 * assume the next number belongs to a field.
	 */
	public static int AccordionList = 2131951616;
	public static int AccordionList_Item = 2131951617;
	public static int ActionSheet = 2131951619;
	/**
	 * ApplicationItemStyle and its two variants take three consecutive values, 2131951639 to
	 * 2131951641, after which BottomTabLayoutStyle jumps by 241 to 2131951882.
	 */
	public static int ApplicationItemStyle = 2131951639;
	public static int ApplicationItemStyleCC = 2131951640;
	public static int ApplicationItemStyle_blur = 2131951641;
	public static int BottomTabLayoutStyle = 2131951882;
	public static int CalendarView = 2131951890;
	public static int CareButtonText = 2131951901;
	public static int CareNudgeStyle = 2131951903;
	public static int CircularImageViewStyle = 2131951905;
	public static int CircularImageViewStyle_small = 2131951906;
	public static int CircularImageViewStyle_small_new = 2131951907;
	public static int CustomBottomSheetDialogTheme = 2131951912;
	public static int CustomBottomSheetStyle = 2131951913;
	public static int CustomCareDialog = 2131951915;
	public static int CustomEditText = 2131951916;
	public static int CustomProgressbar = 2131951918;
	public static int CustomTabGroup = 2131951919;
	public static int DropDownList = 2131951926;
	public static int DropdownTextLabel = 2131951927;
	public static int EditFieldStyle = 2131951929;
	public static int EditTextStyle = 2131951930;
	public static int FloatingActionBarText = 2131951934;
	public static int HomeTabTextStyle = 2131951938;
	public static int InAppNotificationImageViewStyle = 2131951958;
	public static int InAppNotificationMessageLayoutStyle = 2131951959;
	public static int InAppNotificationMessageStyle = 2131951960;
	public static int InAppNotificationParentStyle = 2131951961;
	public static int InAppNotificationTitleStyle = 2131951962;
	/**
	 * IncrementalSelector holds 2131951963 and IsImageStyle holds 2131951965, skipping 2131951964.
	 * From IsImageStyle through Is_Custom_Value_Style the ten fields run without a gap from
	 * 2131951965 to 2131951974. Names such as IsImageStyle_Minus and Is_Custom_Minus_Style differ
	 * only in underscores and word order, yet they are separate fields with separate values.
	 */
	public static int IncrementalSelector = 2131951963;
	public static int IsImageStyle = 2131951965;
	public static int IsImageStyle_Minus = 2131951966;
	public static int IsImageStyle_Plus = 2131951967;
	public static int IsTextStyle = 2131951968;
	public static int IsTextStyle_Label = 2131951969;
	public static int IsTextStyle_Value = 2131951970;
	public static int Is_Custom_Label_Style = 2131951971;
	public static int Is_Custom_Minus_Style = 2131951972;
	public static int Is_Custom_Plus_Style = 2131951973;
	public static int Is_Custom_Value_Style = 2131951974;
	public static int LastMessageStatus = 2131951977;
	public static int MenuTextButtonPill = 2131951993;
	public static int MenuTextButtonPillUnfilled = 2131951994;
	public static int MessageThreadItemStyle = 2131951995;
	public static int MessagingBarActionSheetItemText = 2131951997;
	/**
	 * NavigationItem holds 2131952000, but the next three values, 2131952001 to 2131952003, belong
	 * to the NavigationItem_ fields declared further down after all the NavigationItemText fields.
	 * No field here holds 2131952004, and NavigationItemImage starts at 2131952005.
	 */
	public static int NavigationItem = 2131952000;
	public static int NavigationItemImage = 2131952005;
	public static int NavigationItemImage_CCImage = 2131952006;
	public static int NavigationItemImage_Center = 2131952007;
	public static int NavigationItemImage_CenterInElements = 2131952008;
	public static int NavigationItemImage_CenterLeft = 2131952009;
	public static int NavigationItemImage_CenterLeftMargin = 2131952010;
	public static int NavigationItemImage_CenterRight = 2131952011;
	public static int NavigationItemImage_Fifteen = 2131952012;
	public static int NavigationItemImage_Fifteen_LeftLeaning = 2131952013;
	public static int NavigationItemImage_LeftLeaning = 2131952014;
	public static int NavigationItemImage_Medium = 2131952015;
	public static int NavigationItemImage_Medium_LeftLeaning = 2131952016;
	public static int NavigationItemImage_RightLeaning = 2131952017;
	public static int NavigationItemImage_Small = 2131952018;
	public static int NavigationItemImage_Small_DropDown = 2131952019;
	public static int NavigationItemImage_VerySmall = 2131952020;
	/**
	 * NavigationItemSecondaryText holds 2131952026 and NavigationItemText holds 2131952028, so
	 * 2131952027 is skipped. Later, NavigationItemText_Dark (2131952035) and
	 * NavigationItemText_Dark_Ellipsize (2131952037) skip 2131952036.
	 */
	public static int NavigationItemSecondaryText = 2131952026;
	public static int NavigationItemText = 2131952028;
	public static int NavigationItemText_Bold = 2131952029;
	public static int NavigationItemText_Bold_Dark = 2131952030;
	public static int NavigationItemText_Center = 2131952031;
	public static int NavigationItemText_Center_Right = 2131952032;
	public static int NavigationItemText_Center_Right_Dark = 2131952033;
	public static int NavigationItemText_Center_Right_Dark_LayAtRight = 2131952034;
	public static int NavigationItemText_Dark = 2131952035;
	public static int NavigationItemText_Dark_Ellipsize = 2131952037;
	public static int NavigationItemText_Green = 2131952038;
	public static int NavigationItemText_MaxWidth = 2131952039;
	public static int NavigationItemText_TwoLine = 2131952040;
	public static int NavigationItemText_TwoLine_Dark = 2131952041;
	/**
	 * These three fields hold values below every NavigationItemImage and NavigationItemText field
	 * listed above them. An example: NavigationItem_NoPadding holds 2131952001, while
	 * NavigationItemText_TwoLine_Dark, declared just above it, holds 2131952041.
	 */
	public static int NavigationItem_NoPadding = 2131952001;
	public static int NavigationItem_NoTopAndBottomPadding = 2131952002;
	public static int NavigationItem_SmallTopAndBottomPadding = 2131952003;
	/**
	 * The eleven NearTermDateSelector fields run without a gap from 2131952064 to 2131952074,
	 * counting the three underscore variants that close the group.
	 */
	public static int NearTermDateSelector = 2131952064;
	public static int NearTermDateSelectorItemStyle = 2131952065;
	public static int NearTermDateSelectorLayout = 2131952066;
	public static int NearTermDateSelectorListItemIndicatorStyle = 2131952067;
	public static int NearTermDateSelectorListItemTextStyle = 2131952068;
	public static int NearTermDateSelectorListItemTextStyle_DateTextStyle = 2131952069;
	public static int NearTermDateSelectorListItemTextStyle_DayTextStyle = 2131952070;
	public static int NearTermDateSelectorListItemTextStyle_MonthTextStyle = 2131952071;
	public static int NearTermDateSelector_Date = 2131952072;
	public static int NearTermDateSelector_Divider = 2131952073;
	public static int NearTermDateSelector_Divider_Bottom = 2131952074;
	public static int NewIndicator = 2131952079;
	public static int NewIndicatorTab = 2131952080;
	public static int Nudge = 2131952081;
	public static int NudgeAnimation = 2131952082;
	public static int NudgeStyle = 2131952083;
	public static int NudgeStyleTest1 = 2131952084;
	public static int OverflowMenuAnimationStyle = 2131952085;
	public static int PopoverDoubleCta = 2131952103;
	public static int PopoverImageSingleCta = 2131952104;
	public static int PopoverSingleCta = 2131952105;
	public static int PopoverStyle = 2131952106;
	public static int PopoverStyle_DeEmphasizedLink = 2131952107;
	public static int PopoverStyle_GreySelection = 2131952108;
	public static int PopoverStyle_ImageDeEmphasizedLink = 2131952109;
	public static int PopoverStyle_ImageDoubleCta = 2131952110;
	public static int PopoverStyle_ImageGreySelection = 2131952111;
	/**
	 * PrimaryButton holds 2131952112 and PrimaryButton_Grey holds 2131952113. PrimaryButton_Small
	 * jumps to 2131952116, and no field here holds 2131952114 or 2131952115.
	 */
	public static int PrimaryButton = 2131952112;
	/**
	 * PrimaryButtonWithIcon holds 2131952139. Its _Red, _Small and _White variants hold 2131952140
	 * to 2131952142, yet they are declared after the image and text style fields that start at
	 * 2131952143.
	 */
	public static int PrimaryButtonWithIcon = 2131952139;
	public static int PrimaryButtonWithIconImageStyle = 2131952143;
	public static int PrimaryButtonWithIconImageStyle_Small = 2131952144;
	public static int PrimaryButtonWithIconTextStyle = 2131952145;
	public static int PrimaryButtonWithIconTextStyle_Small = 2131952146;
	public static int PrimaryButtonWithIconTextStyle_black = 2131952147;
	public static int PrimaryButtonWithIcon_Red = 2131952140;
	public static int PrimaryButtonWithIcon_Small = 2131952141;
	public static int PrimaryButtonWithIcon_White = 2131952142;
	public static int PrimaryButton_Grey = 2131952113;
	public static int PrimaryButton_Small = 2131952116;
	public static int PrimaryButton_Small_Green = 2131952117;
	public static int PrimaryButton_Small_Grey = 2131952118;
	public static int PrimaryButton_Small_Grey_DoubleCta = 2131952119;
	public static int PrimaryButton_Small_Grey_SingleCta = 2131952120;
	public static int PrimaryButton_Small_Grey_Weighted = 2131952123;
	public static int PrimaryButton_Small_Grey_xLarge = 2131952124;
	public static int PrimaryButton_Small_Transparent = 2131952127;
	public static int PrimaryButton_Small_Weighted = 2131952128;
	public static int PrimaryButton_Transparent = 2131952130;
	public static int PrimaryButton_Transparent_RedBorder = 2131952131;
	public static int PrimaryButton_Weighted = 2131952132;
	public static int PrimaryButton_White = 2131952133;
	public static int PrimaryButton_xLarge = 2131952134;
	public static int PrimaryButton_xLarge_white = 2131952137;
	public static int ProgressBar = 2131952155;
	public static int ProgressBar_Continuous = 2131952156;
	public static int ProgressBar_Continuous_Padded = 2131952157;
	public static int ProgressBar_Steps = 2131952158;
	public static int RadioButtonStyle = 2131952160;
	public static int RecyclerViewStyle = 2131952161;
	public static int RollDownNeutralCustomTextview = 2131952163;
	public static int RollDownPositiveCustomTextview = 2131952164;
	public static int RollDownToast = 2131952165;
	public static int ScrollViewFadeStyle = 2131952183;
	public static int ScrollViewStyle = 2131952184;
	/**
	 * Within the SecondaryButton fields the declaration order and the numeric order split apart.
	 * SecondaryButton_Small_GreyThick holds 2131952198 but is declared before
	 * SecondaryButton_Small_Grey_DoubleCta, which holds 2131952191.
	 */
	public static int SecondaryButton = 2131952185;
	public static int SecondaryButton_Grey = 2131952186;
	public static int SecondaryButton_Small = 2131952189;
	public static int SecondaryButton_Small_Grey = 2131952190;
	public static int SecondaryButton_Small_GreyThick = 2131952198;
	public static int SecondaryButton_Small_Grey_DoubleCta = 2131952191;
	public static int SecondaryButton_Small_Grey_ExtraSmall = 2131952192;
	public static int SecondaryButton_Small_Grey_Medium = 2131952193;
	public static int SecondaryButton_Small_Grey_TwoStates = 2131952196;
	public static int SecondaryButton_Small_Grey_Weighted = 2131952197;
	public static int SecondaryButton_Small_Weighted = 2131952201;
	public static int SecondaryButton_Small_White = 2131952202;
	public static int SecondaryButton_Weighted = 2131952203;
	public static int Secondary_layout = 2131952209;
	public static int Secondary_layout_Transparent = 2131952210;
	/**
	 * From SegmentControl at 2131952213 through SelectorText at 2131952224, the twelve fields take
	 * consecutive values with no holes.
	 */
	public static int SegmentControl = 2131952213;
	public static int SegmentControlButton = 2131952214;
	public static int SegmentControlButton_CentreSelectorStyle = 2131952215;
	public static int SegmentControlButton_LeftSelectorStyle = 2131952216;
	public static int SegmentControlButton_RightSelectorStyle = 2131952217;
	public static int SegmentControlButton_TwoOptions = 2131952218;
	public static int SegmentControlButton_TwoOptions_LeftSelectorStyle = 2131952219;
	public static int SegmentControlButton_TwoOptions_RightSelectorStyle = 2131952220;
	public static int SegmentControlImageStyle = 2131952221;
	public static int SelectedTabTextStyle = 2131952222;
	public static int SelectorLabel = 2131952223;
	public static int SelectorText = 2131952224;
	public static int TabIndicatorStyle = 2131952257;
	public static int TabLayoutStyle = 2131952258;
	public static int TabLayoutStyle_TabWithEmptyView = 2131952259;
	public static int TabLayoutStyle_TabWithIconAndLabel = 2131952260;
	public static int TabWithEmptyViewStyle = 2131952262;
	public static int TabWithIcon = 2131952263;
	public static int TabWithIconAndLabelStyle = 2131952264;
	public static int TabWithLabel = 2131952265;
	public static int TabWithLabel_TabSelectedStyle = 2131952266;
	/**
	 * ToggleButtonImage holds 2131952515, a jump of 249 from TabWithLabel_TabSelectedStyle at
	 * 2131952266 just above it.
	 */
	public static int ToggleButtonImage = 2131952515;
	public static int Tooltip = 2131952516;
	public static int TypingIndicatorDotStyle = 2131952519;
	public static int TypingIndicatorStyle = 2131952520;
	public static int UnselectedTabTextStyle = 2131952521;
	/**
	 * Every field from here to the end has a name starting in lowercase. Each holds a value above
	 * every capitalised field: action_items_parent's 2131952719 exceeds the 2131952521 of
	 * UnselectedTabTextStyle, the largest of those.
	 */
	public static int action_items_parent = 2131952719;
	public static int at_IsImageStyle = 2131952723;
	public static int ayda_icon_medium = 2131952724;
	public static int ayda_label = 2131952725;
	/**
	 * The nine left, right and single button fields run without a gap from 2131952726 to
	 * 2131952734.
	 */
	public static int ayda_left_button = 2131952726;
	public static int ayda_left_button_negative = 2131952727;
	public static int ayda_left_button_positive = 2131952728;
	public static int ayda_right_button = 2131952729;
	public static int ayda_right_button_negative = 2131952730;
	public static int ayda_right_button_positive = 2131952731;
	public static int ayda_single_button = 2131952732;
	public static int ayda_single_button_negative = 2131952733;
	public static int ayda_single_button_positive = 2131952734;
	public static int aydaplain = 2131952735;
	public static int aydaviewtext = 2131952736;
	public static int bookingcard_eventstatus = 2131952740;
	public static int bookingcard_eventtype = 2131952741;
	public static int bookingcard_icon = 2131952742;
	/**
	 * The eighteen calendar_ fields run without a gap from 2131952743 at calendar_date to
	 * 2131952760 at calendar_topview.
	 */
	public static int calendar_date = 2131952743;
	public static int calendar_date_date = 2131952744;
	public static int calendar_date_date_bg = 2131952745;
	public static int calendar_date_month = 2131952746;
	public static int calendar_date_overlay = 2131952747;
	public static int calendar_date_selected = 2131952748;
	public static int calendar_date_today = 2131952749;
	public static int calendar_days = 2131952750;
	public static int calendar_days_text = 2131952751;
	public static int calendar_prompt = 2131952752;
	public static int calendar_range_mode_end = 2131952753;
	public static int calendar_range_mode_start = 2131952754;
	public static int calendar_single_mode_current_day = 2131952755;
	public static int calendar_single_mode_current_month = 2131952756;
	public static int calendar_single_mode_current_month_day = 2131952757;
	public static int calendar_single_mode_current_year = 2131952758;
	public static int calendar_single_mode_top_text = 2131952759;
	public static int calendar_topview = 2131952760;
	public static int care_badge_label = 2131952761;
	public static int cc_status_icon = 2131952763;
	public static int conversation_actionbar_title_style = 2131952764;
	public static int dp_big = 2131952769;
	public static int dp_dashboard = 2131952770;
	public static int dp_small = 2131952771;
	public static int dp_very_big = 2131952772;
	/**
	 * e_dp_very_big holds 2131952773, directly after dp_very_big at 2131952772. It is a distinct
	 * field despite the similar name.
	 */
	public static int e_dp_very_big = 2131952773;
	public static int favorite_icon = 2131952777;
	public static int headertext = 2131952778;
	public static int headertext_GreySelection = 2131952779;
	public static int headertext_PopoverHeader = 2131952780;
	public static int headertext_PopoverHeader_new = 2131952781;
	public static int headertext_Popoverbody = 2131952782;
	public static int headertext_PopoverbodyNoLineLimit = 2131952783;
	public static int headertext_link = 2131952784;
	/**
	 * label holds 2131952878, a jump of 94 from headertext_link at 2131952784.
	 */
	public static int label = 2131952878;
	public static int label_green = 2131952879;
	public static int link_6 = 2131952880;
	public static int menuitem = 2131952881;
	public static int message_age = 2131952882;
	public static int newjob = 2131952883;
	public static int nudge_icon_medium = 2131952885;
	public static int online = 2131952890;
	public static int online_small = 2131952891;
	public static int patternlib_link1 = 2131952892;
	public static int patternlib_link2 = 2131952893;
	public static int patternlib_link5 = 2131952894;
	/**
	 * patternlib_link5 holds 2131952894 and pl_body_1 holds 2131952896, so 2131952895 is not held
	 * by any field here.
	 */
	public static int pl_body_1 = 2131952896;
	public static int pl_body_1_bold = 2131952897;
	public static int pl_body_2 = 2131952898;
	public static int pl_body_2_light = 2131952899;
	public static int pl_body_3 = 2131952900;
	public static int pl_body_3_bold = 2131952901;
	public static int pl_body_3_light = 2131952902;
	public static int pl_body_4 = 2131952903;
	public static int pl_body_4_bold = 2131952904;
	public static int pl_body_4_light = 2131952905;
	public static int pl_body_5 = 2131952906;
	public static int pl_datetime_body_4 = 2131952907;
	public static int pl_datetime_header_1 = 2131952908;
	public static int pl_datetime_header_2 = 2131952909;
	public static int pl_datetime_header_7 = 2131952910;
	/**
	 * Every pl_header_1 variant is declared before pl_header_10, which holds 2131952918.
	 * pl_header_10 and its _light variant sit numerically between pl_header_1_white (2131952917)
	 * and pl_header_2 (2131952920).
	 */
	public static int pl_header_1 = 2131952911;
	public static int pl_header_1_medium = 2131952912;
	public static int pl_header_1_normal = 2131952913;
	public static int pl_header_1_normal_green = 2131952914;
	public static int pl_header_1_normal_medium = 2131952915;
	public static int pl_header_1_normal_purple = 2131952916;
	public static int pl_header_1_white = 2131952917;
	public static int pl_header_10 = 2131952918;
	public static int pl_header_10_light = 2131952919;
	public static int pl_header_2 = 2131952920;
	public static int pl_header_2_bold = 2131952921;
	public static int pl_header_2_bold_light = 2131952922;
	public static int pl_header_2_green = 2131952923;
	public static int pl_header_2_heavy = 2131952924;
	public static int pl_header_2_light = 2131952925;
	public static int pl_header_2_medium = 2131952926;
	public static int pl_header_3 = 2131952927;
	public static int pl_header_3_blue = 2131952928;
	public static int pl_header_3_bold = 2131952929;
	public static int pl_header_3_bold_blue = 2131952930;
	public static int pl_header_3_bold_light = 2131952931;
	public static int pl_header_3_green = 2131952932;
	public static int pl_header_3_heavy = 2131952933;
	public static int pl_header_3_light = 2131952934;
	public static int pl_header_3_medium = 2131952935;
	public static int pl_header_4 = 2131952936;
	public static int pl_header_4_green = 2131952937;
	public static int pl_header_4_light = 2131952938;
	public static int pl_header_4_medium = 2131952939;
	public static int pl_header_4_medium_light = 2131952940;
	public static int pl_header_4_medium_red = 2131952941;
	public static int pl_header_4_normal = 2131952942;
	public static int pl_header_4_normal_green = 2131952943;
	public static int pl_header_4_normal_light = 2131952944;
	public static int pl_header_4_normal_white = 2131952945;
	public static int pl_header_4_white = 2131952946;
	public static int pl_header_5 = 2131952947;
	public static int pl_header_5_blue = 2131952948;
	public static int pl_header_5_green = 2131952949;
	public static int pl_header_5_light = 2131952950;
	public static int pl_header_5_medium = 2131952951;
	public static int pl_header_5_medium_light = 2131952952;
	public static int pl_header_5_medium_normal = 2131952953;
	public static int pl_header_5_medium_normal_green = 2131952954;
	public static int pl_header_5_medium_white = 2131952955;
	public static int pl_header_5_normal = 2131952956;
	public static int pl_header_5_normal_green = 2131952957;
	public static int pl_header_5_normal_light = 2131952958;
	public static int pl_header_5_normal_red = 2131952959;
	public static int pl_header_5_normal_white = 2131952960;
	public static int pl_header_5_white = 2131952961;
	public static int pl_header_6 = 2131952962;
	public static int pl_header_6_green = 2131952963;
	public static int pl_header_6_light = 2131952964;
	public static int pl_header_6_normal = 2131952965;
	public static int pl_header_6_normal_green = 2131952966;
	public static int pl_header_6_normal_light = 2131952967;
	public static int pl_header_6_title = 2131952968;
	public static int pl_header_6_white = 2131952969;
	public static int pl_header_7 = 2131952970;
	public static int pl_header_7_light = 2131952971;
	public static int pl_header_7_white = 2131952972;
	public static int pl_header_8 = 2131952973;
	public static int pl_header_9 = 2131952974;
	public static int pl_header_9_light = 2131952975;
	public static int pl_header_9_normal = 2131952976;
	public static int pl_header_9_normal_light = 2131952977;
	/**
	 * The pl_link_ fields run from 2131952978 to 2131952984. pl_material_edit_text follows at
	 * 2131952985 with no hole.
	 */
	public static int pl_link_1 = 2131952978;
	public static int pl_link_1_bold = 2131952979;
	public static int pl_link_2 = 2131952980;
	public static int pl_link_3 = 2131952981;
	public static int pl_link_3_bold = 2131952982;
	public static int pl_link_3_light = 2131952983;
	public static int pl_link_4 = 2131952984;
	public static int pl_material_edit_text = 2131952985;
	public static int pl_provider_profile_header_name = 2131952986;
	public static int pl_status_flag_1 = 2131952987;
	public static int pl_status_flag_1_green = 2131952988;
	public static int pl_status_flag_1_light = 2131952989;
	public static int pl_status_flag_1_link = 2131952990;
	public static int pl_status_flag_1_medium = 2131952991;
	public static int pl_status_flag_1_medium_white = 2131952992;
	public static int pl_status_flag_2 = 2131952993;
	public static int pl_status_flag_3 = 2131952994;
	/**
	 * pl_status_flag_3 holds 2131952994 and ratings holds 2131952997, so no field here holds
	 * 2131952995 or 2131952996.
	 */
	public static int ratings = 2131952997;
	public static int replied_indicator = 2131952998;
	public static int selectable_circular_button = 2131952999;
	public static int split_divider = 2131953002;
	public static int sticker = 2131953003;
	public static int tablayout = 2131953007;
	/**
	 * table_cells_style holds 2131953009, the largest value in the class. tablayout holds
	 * 2131953007, and no field here holds 2131953008.
	 */
	public static int table_cells_style = 2131953009;
}

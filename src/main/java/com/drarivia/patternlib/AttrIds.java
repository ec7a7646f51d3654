/*
 * Supplies the attribute ids and positions used to read attribute values for each widget group.
 * Each group pairs an int array of attribute ids with a set of int fields giving positions in that
 * array, so reading attribute k of group G means looking at G[G_k]. Within every array the ids are
 * listed in ascending order, and the index fields follow that order, named alphabetically from 0
 * upward. Neither the fields nor the arrays are final, so any code can reassign an index or
 * overwrite an array element, and every reader sees the change.
 */
package com.drarivia.patternlib;

// Index constants into the styleable attribute arrays declared below.
public abstract class AttrIds {
    /**
     * Having no initializer, this field takes Java's default of 0 and so names the first of
     * AccordionList's two entries. selectionMode at 1 names the last.
     */
    public static int AccordionList_overwriteLeftOnSelection;
    public static int AccordionList_selectionMode = 1;
    /**
     * CareBadge's five indices run from 0 to 4 in the same order as the names. For example,
     * CareBadge[CareBadge_badgeLabelStyle] is CareBadge[4], the final element.
     */
    public static int CareBadge_badgeBackground;
    public static int CareBadge_badgeImageId = 1;
    public static int CareBadge_badgeImageStyle = 2;
    public static int CareBadge_badgeLabelId = 3;
    public static int CareBadge_badgeLabelStyle = 4;
    /**
     * Six CarePopOver indices, from 0 to 5, one for each element of the six-entry CarePopOver
     * array. The first index defaults to 0.
     */
    public static int CarePopOver_contentStyle;
    public static int CarePopOver_headerStyle = 1;
    public static int CarePopOver_includeLayout = 2;
    public static int CarePopOver_linkEnabledStyle = 3;
    public static int CarePopOver_negativeButtonStyle = 4;
    public static int CarePopOver_positiveButtonStyle = 5;
    /**
     * Twelve CareTextBlock indices, from 0 to 11. Position is the only link between a name and its
     * id, so inserting an attribute in the middle shifts every later index, and the array and
     * these fields must shift together.
     */
    public static int CareTextBlock_continueReading;
    public static int CareTextBlock_isEditing = 1;
    public static int CareTextBlock_maxLines = 2;
    public static int CareTextBlock_textBlockValueEdit_marginBottom = 3;
    public static int CareTextBlock_textBlockValueEdit_marginLeft = 4;
    public static int CareTextBlock_textBlockValueEdit_marginRight = 5;
    public static int CareTextBlock_textBlockValueEdit_marginTop = 6;
    public static int CareTextBlock_textBlockValue_marginBottom = 7;
    public static int CareTextBlock_textBlockValue_marginLeft = 8;
    public static int CareTextBlock_textBlockValue_marginRight = 9;
    public static int CareTextBlock_textBlockValue_marginTop = 10;
    public static int CareTextBlock_textBlockValue_textWeight_normal = 11;
    /**
     * CircularImageView indices run from 0 to 3. The id at strokeWidth (index 3) is the same value
     * that OrderedListNumberView holds at its own strokeWidth index (1).
     */
    public static int CircularImageView_drawArc;
    public static int CircularImageView_strokeColor = 1;
    public static int CircularImageView_strokeProperty = 2;
    public static int CircularImageView_strokeWidth = 3;
    /**
     * Nine CustomCalendarView indices, from 0 to 8, match the nine-element array. For example,
     * CustomCalendarView_totalMonths = 8 selects its last id.
     */
    public static int CustomCalendarView_calendarSelectionMode;
    public static int CustomCalendarView_displaySelection = 1;
    public static int CustomCalendarView_enableRange = 2;
    public static int CustomCalendarView_interval = 3;
    public static int CustomCalendarView_monthStyle = 4;
    public static int CustomCalendarView_pastDays = 5;
    public static int CustomCalendarView_showRangeInitially = 6;
    public static int CustomCalendarView_start = 7;
    public static int CustomCalendarView_totalMonths = 8;
    /**
     * FloatingActionButton is the largest group here, with 45 indices from 0 to 44 matching the 45
     * ids in its array. Index 0 names the one entry that is much smaller than the rest, which is
     * why it sorts first.
     */
    public static int FloatingActionButton_android_enabled;
    public static int FloatingActionButton_backgroundTint = 1;
    public static int FloatingActionButton_backgroundTintMode = 2;
    /**
     * Index 3 holds the same id that SegmentedButtonGroup lists at its own borderWidth index, 5.
     */
    public static int FloatingActionButton_borderWidth = 3;
    public static int FloatingActionButton_elevation = 4;
    public static int FloatingActionButton_ensureMinTouchTargetSize = 5;
    public static int FloatingActionButton_fabCustomSize = 6;
    public static int FloatingActionButton_fabSize = 7;
    public static int FloatingActionButton_fab_color = 8;
    public static int FloatingActionButton_fab_colorDisabled = 9;
    public static int FloatingActionButton_fab_colorNormal = 10;
    public static int FloatingActionButton_fab_colorPressed = 11;
    public static int FloatingActionButton_fab_colorRipple = 12;
    public static int FloatingActionButton_fab_elevationCompat = 13;
    public static int FloatingActionButton_fab_hideAnimation = 14;
    public static int FloatingActionButton_fab_hollow_bg_color = 15;
    public static int FloatingActionButton_fab_icon = 16;
    public static int FloatingActionButton_fab_is_active = 17;
    public static int FloatingActionButton_fab_label = 18;
    public static int FloatingActionButton_fab_labels_style = 19;
    public static int FloatingActionButton_fab_progress = 20;
    public static int FloatingActionButton_fab_progress_backgroundColor = 21;
    public static int FloatingActionButton_fab_progress_color = 22;
    public static int FloatingActionButton_fab_progress_indeterminate = 23;
    public static int FloatingActionButton_fab_progress_max = 24;
    public static int FloatingActionButton_fab_progress_showBackground = 25;
    public static int FloatingActionButton_fab_radius = 26;
    public static int FloatingActionButton_fab_shadow = 27;
    public static int FloatingActionButton_fab_shadowColor = 28;
    public static int FloatingActionButton_fab_shadowRadius = 29;
    public static int FloatingActionButton_fab_shadowXOffset = 30;
    public static int FloatingActionButton_fab_shadowYOffset = 31;
    public static int FloatingActionButton_fab_showAnimation = 32;
    public static int FloatingActionButton_fab_showShadow = 33;
    public static int FloatingActionButton_fab_size = 34;
    public static int FloatingActionButton_fab_type = 35;
    public static int FloatingActionButton_hideMotionSpec = 36;
    public static int FloatingActionButton_hoveredFocusedTranslationZ = 37;
    public static int FloatingActionButton_maxImageSize = 38;
    public static int FloatingActionButton_pressedTranslationZ = 39;
    /**
     * Index 40 holds the same id that GlobalAttrs, SegmentedButton and SegmentedButtonGroup list
     * at their own rippleColor indices, which are 0, 8 and 14.
     */
    public static int FloatingActionButton_rippleColor = 40;
    public static int FloatingActionButton_shapeAppearance = 41;
    public static int FloatingActionButton_shapeAppearanceOverlay = 42;
    public static int FloatingActionButton_showMotionSpec = 43;
    public static int FloatingActionButton_useCompatPadding = 44;
    /**
     * There are 39 FloatingActionMenu indices, from 0 to 38. The ids in that array form one
     * unbroken run of consecutive values, so index k holds the first id plus k. For example,
     * menu_labels_style = 30 gives 2130969468 + 30 = 2130969498.
     */
    public static int FloatingActionMenu_menu_animationDelayPerItem;
    public static int FloatingActionMenu_menu_backgroundColor = 1;
    public static int FloatingActionMenu_menu_buttonSpacing = 2;
    public static int FloatingActionMenu_menu_buttonToggleAnimation = 3;
    public static int FloatingActionMenu_menu_colorNormal = 4;
    public static int FloatingActionMenu_menu_colorPressed = 5;
    public static int FloatingActionMenu_menu_colorRipple = 6;
    public static int FloatingActionMenu_menu_fab_hide_animation = 7;
    public static int FloatingActionMenu_menu_fab_label = 8;
    public static int FloatingActionMenu_menu_fab_show_animation = 9;
    public static int FloatingActionMenu_menu_fab_size = 10;
    public static int FloatingActionMenu_menu_icon = 11;
    public static int FloatingActionMenu_menu_labels_colorNormal = 12;
    public static int FloatingActionMenu_menu_labels_colorPressed = 13;
    public static int FloatingActionMenu_menu_labels_colorRipple = 14;
    public static int FloatingActionMenu_menu_labels_cornerRadius = 15;
    public static int FloatingActionMenu_menu_labels_customFont = 16;
    public static int FloatingActionMenu_menu_labels_ellipsize = 17;
    public static int FloatingActionMenu_menu_labels_hideAnimation = 18;
    public static int FloatingActionMenu_menu_labels_margin = 19;
    public static int FloatingActionMenu_menu_labels_maxLines = 20;
    public static int FloatingActionMenu_menu_labels_padding = 21;
    public static int FloatingActionMenu_menu_labels_paddingBottom = 22;
    public static int FloatingActionMenu_menu_labels_paddingLeft = 23;
    public static int FloatingActionMenu_menu_labels_paddingRight = 24;
    public static int FloatingActionMenu_menu_labels_paddingTop = 25;
    public static int FloatingActionMenu_menu_labels_position = 26;
    public static int FloatingActionMenu_menu_labels_showAnimation = 27;
    public static int FloatingActionMenu_menu_labels_showShadow = 28;
    public static int FloatingActionMenu_menu_labels_singleLine = 29;
    public static int FloatingActionMenu_menu_labels_style = 30;
    public static int FloatingActionMenu_menu_labels_textColor = 31;
    public static int FloatingActionMenu_menu_labels_textSize = 32;
    public static int FloatingActionMenu_menu_openDirection = 33;
    public static int FloatingActionMenu_menu_shadowColor = 34;
    public static int FloatingActionMenu_menu_shadowRadius = 35;
    public static int FloatingActionMenu_menu_shadowXOffset = 36;
    public static int FloatingActionMenu_menu_shadowYOffset = 37;
    public static int FloatingActionMenu_menu_showShadow = 38;
    /**
     * GlobalAttrs has two indices, and both of its ids recur in other groups under the same
     * attribute names. The selectedBackground id appears at SegmentedButton index 10 and
     * SegmentedButtonGroup index 15.
     */
    public static int GlobalAttrs_rippleColor;
    public static int GlobalAttrs_selectedBackground = 1;
    /**
     * Fifteen IncrementalSelector indices, from 0 to 14, over a fifteen-element array. For
     * example, IncrementalSelector_value = 13 selects the fourteenth id and valueStyle = 14
     * selects the last.
     */
    public static int IncrementalSelector_append;
    public static int IncrementalSelector_increment = 1;
    public static int IncrementalSelector_isLayout = 2;
    public static int IncrementalSelector_label = 3;
    public static int IncrementalSelector_labelStyle = 4;
    public static int IncrementalSelector_maxValue = 5;
    public static int IncrementalSelector_minValue = 6;
    public static int IncrementalSelector_minusStyle = 7;
    public static int IncrementalSelector_onDecrease = 8;
    public static int IncrementalSelector_onIncrease = 9;
    public static int IncrementalSelector_plusStyle = 10;
    public static int IncrementalSelector_prepend = 11;
    public static int IncrementalSelector_selectorMode = 12;
    public static int IncrementalSelector_value = 13;
    public static int IncrementalSelector_valueStyle = 14;
    /**
     * Three MenuTextButton indices, from 0 to 2.
     */
    public static int MenuTextButton_showActionBarDivider;
    public static int MenuTextButton_showPill = 1;
    public static int MenuTextButton_showPillUnfilled = 2;
    /**
     * This group has a single entry, so the defaulted 0 is the only valid index into
     * MessageTypingIndicator. RatingsView below has the same shape.
     */
    public static int MessageTypingIndicator_numOfDots;
    /**
     * Sixteen NavigationItem indices, from 0 to 15. The names sort alphabetically, so center,
     * centergravity and centerstyle take the first three slots and textWeight takes the last.
     */
    public static int NavigationItem_center;
    public static int NavigationItem_centergravity = 1;
    public static int NavigationItem_centerstyle = 2;
    public static int NavigationItem_itemDefaultState = 3;
    public static int NavigationItem_left = 4;
    public static int NavigationItem_leftstyle = 5;
    public static int NavigationItem_ni_clip_divider = 6;
    public static int NavigationItem_ni_divider = 7;
    public static int NavigationItem_onCenterClick = 8;
    public static int NavigationItem_onClick = 9;
    public static int NavigationItem_onLeftClick = 10;
    public static int NavigationItem_onRightClick = 11;
    public static int NavigationItem_right = 12;
    public static int NavigationItem_rightstyle = 13;
    public static int NavigationItem_scale = 14;
    public static int NavigationItem_textWeight = 15;
    /**
     * NearTermDateSelector index 0 and SegmentControl index 0 point at the same id, which is the
     * smallest value in each of those arrays.
     */
    public static int NearTermDateSelector_android_entries;
    public static int NearTermDateSelector_dateTextStyle = 1;
    public static int NearTermDateSelector_dayTextStyle = 2;
    public static int NearTermDateSelector_endDate = 3;
    public static int NearTermDateSelector_indicatorTextStyle = 4;
    public static int NearTermDateSelector_monthTextStyle = 5;
    public static int NearTermDateSelector_startDate = 6;
    /**
     * Two indices. The id at strokeWidth (1) matches CircularImageView's strokeWidth entry.
     */
    public static int OrderedListNumberView_circleColor;
    public static int OrderedListNumberView_strokeWidth = 1;
    /**
     * Seven ProgressBar indices, from 0 to 6, match the seven-element array.
     */
    public static int ProgressBar_max;
    public static int ProgressBar_primaryDrawable = 1;
    public static int ProgressBar_progressBarProgress = 2;
    public static int ProgressBar_progressBarType = 3;
    public static int ProgressBar_progressDrawable = 4;
    public static int ProgressBar_sidePadding = 5;
    public static int ProgressBar_stepMargin = 6;
    public static int RatingsView_gutterspace;
    /**
     * Five ReadMoreTextView indices, from 0 to 4.
     */
    public static int ReadMoreTextView_showTrimExpandedText;
    public static int ReadMoreTextView_trimCollapsedText = 1;
    public static int ReadMoreTextView_trimExpandedText = 2;
    public static int ReadMoreTextView_trimLength = 3;
    public static int ReadMoreTextView_trimLines = 4;
    /**
     * Five RoundedImageView indices, from 0 to 4. The id at radius (0) is also
     * SegmentedButtonGroup's radius id, at index 12 there.
     */
    public static int RoundedImageView_radius;
    public static int RoundedImageView_radiusLeftBottom = 1;
    public static int RoundedImageView_radiusLeftTop = 2;
    public static int RoundedImageView_radiusRightBottom = 3;
    public static int RoundedImageView_radiusRightTop = 4;
    /**
     * These fields are declared before the SegmentControl fields, even though this group's array
     * comes after SegmentControl's below. Declaration order has no effect; only the index values
     * matter.
     */
    public static int SegmentControlButton_Styles_android_drawableLeft;
    public static int SegmentControlButton_Styles_android_drawablePadding = 1;
    /**
     * Two SegmentControl indices, 0 and 1.
     */
    public static int SegmentControl_android_entries;
    public static int SegmentControl_selectedIndex = 1;
    /**
     * 23 SegmentedButtonGroup indices, from 0 to 22. Index 0 shares its id with SegmentedButton
     * index 0, since both are named android_background.
     */
    public static int SegmentedButtonGroup_android_background;
    public static int SegmentedButtonGroup_android_clickable = 1;
    public static int SegmentedButtonGroup_borderColor = 2;
    public static int SegmentedButtonGroup_borderDashGap = 3;
    public static int SegmentedButtonGroup_borderDashWidth = 4;
    public static int SegmentedButtonGroup_borderWidth = 5;
    public static int SegmentedButtonGroup_divider = 6;
    public static int SegmentedButtonGroup_dividerPadding = 7;
    public static int SegmentedButtonGroup_dividerRadius = 8;
    public static int SegmentedButtonGroup_dividerWidth = 9;
    public static int SegmentedButtonGroup_draggable = 10;
    public static int SegmentedButtonGroup_position = 11;
    public static int SegmentedButtonGroup_radius = 12;
    public static int SegmentedButtonGroup_ripple = 13;
    public static int SegmentedButtonGroup_rippleColor = 14;
    public static int SegmentedButtonGroup_selectedBackground = 15;
    public static int SegmentedButtonGroup_selectedBorderColor = 16;
    public static int SegmentedButtonGroup_selectedBorderDashGap = 17;
    public static int SegmentedButtonGroup_selectedBorderDashWidth = 18;
    public static int SegmentedButtonGroup_selectedBorderWidth = 19;
    public static int SegmentedButtonGroup_selectedButtonRadius = 20;
    public static int SegmentedButtonGroup_selectionAnimationDuration = 21;
    public static int SegmentedButtonGroup_selectionAnimationInterpolator = 22;
    /**
     * 17 SegmentedButton indices, from 0 to 16, over a seventeen-element array.
     */
    public static int SegmentedButton_android_background;
    public static int SegmentedButton_android_fontFamily = 1;
    public static int SegmentedButton_drawableGravity = 2;
    public static int SegmentedButton_drawableHeight = 3;
    public static int SegmentedButton_drawablePadding = 4;
    public static int SegmentedButton_drawableSrc = 5;
    public static int SegmentedButton_drawableTint = 6;
    public static int SegmentedButton_drawableWidth = 7;
    public static int SegmentedButton_rippleColor = 8;
    public static int SegmentedButton_rounded = 9;
    public static int SegmentedButton_selectedBackground = 10;
    public static int SegmentedButton_selectedDrawableTint = 11;
    public static int SegmentedButton_selectedTextColor = 12;
    public static int SegmentedButton_text = 13;
    public static int SegmentedButton_textColor = 14;
    public static int SegmentedButton_textSize = 15;
    public static int SegmentedButton_textStyle = 16;
    /**
     * Four indices, from 0 to 3.
     */
    public static int ViewsReviewsMicroAttributes_viewsReviewsMicroAttributes_negative_btn_text_color;
    public static int ViewsReviewsMicroAttributes_viewsReviewsMicroAttributes_positive_btn_text_color = 1;
    public static int ViewsReviewsMicroAttributes_viewsReviewsMicroAttributes_title_text = 2;
    public static int ViewsReviewsMicroAttributes_viewsReviewsMicroAttributes_title_text_color = 3;
    /**
     * Six WeightedButtons indices, from 0 to 5.
     */
    public static int WeightedButtons_ids;
    public static int WeightedButtons_labels = 1;
    public static int WeightedButtons_wblayout = 2;
    public static int WeightedButtons_wbleftstyle = 3;
    public static int WeightedButtons_wbrightstyle = 4;
    public static int WeightedButtons_wbstyle = 5;
    /**
     * Two ids, read through AccordionList_overwriteLeftOnSelection (0) and
     * AccordionList_selectionMode (1).
     */
    public static int[] AccordionList = {2130969610, 2130969791};
    public static int[] CareBadge = {2130968662, 2130968664, 2130968665, 2130968666, 2130968667};
    public static int[] CarePopOver = {2130968894, 2130969156, 2130969205, 2130969371, 2130969583, 2130969655};
    /**
     * Twelve ids spread over two source lines. The last nine are consecutive values, matching the
     * nine margin and text-weight indices 3 to 11.
     */
    public static int[] CareTextBlock = {2130968895, 2130969222, 2130969443, 2130969969, 2130969970, 2130969971,
            2130969972, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977};
    public static int[] CircularImageView = {2130968985, 2130969884, 2130969885, 2130969886};
    public static int[] CustomCalendarView = {2130968751, 2130968969, 2130969019, 2130969219, 2130969559, 2130969630,
            2130969816, 2130969859, 2130970048};
    /**
     * 45 ids spread over six source lines, holding 6, 9, 9, 9, 9 and 3 values. The
     * FloatingActionButton_* fields index this array.
     */
    public static int[] FloatingActionButton = {16842766, 2130968660, 2130968661, 2130968702, 2130969013, 2130969030,
            2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067,
            2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076,
            2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085,
            2130969086, 2130969087, 2130969088, 2130969163, 2130969182, 2130969442, 2130969667, 2130969741, 2130969800,
            2130969803, 2130969812, 2130970086};
    /**
     * 39 consecutive ids, indexed by the FloatingActionMenu_* fields.
     */
    public static int[] FloatingActionMenu = {2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473,
            2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482,
            2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491,
            2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500,
            2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506};
    /**
     * Both ids also appear in the SegmentedButton and SegmentedButtonGroup arrays.
     */
    public static int[] GlobalAttrs = {2130969741, 2130969774};
    public static int[] IncrementalSelector = {2130968635, 2130969206, 2130969224, 2130969261, 2130969265, 2130969444,
            2130969550, 2130969552, 2130969597, 2130969599, 2130969648, 2130969665, 2130969794, 2130970094, 2130970095};
    public static int[] MenuTextButton = {2130969807, 2130969814, 2130969815};
    public static int[] MessageTypingIndicator = {2130969589};
    /**
     * Sixteen ids, with 6, 9 and 1 on each source line, indexed by NavigationItem_* from 0 to 15.
     */
    public static int[] NavigationItem = {2130968778, 2130968780, 2130968781, 2130969231, 2130969359, 2130969361,
            2130969586, 2130969587, 2130969593, 2130969594, 2130969600, 2130969603, 2130969737, 2130969739, 2130969747,
            2130969995};
    public static int[] NearTermDateSelector = {16842930, 2130968949, 2130968953, 2130969020, 2130969213, 2130969560,
            2130969860};
    public static int[] OrderedListNumberView = {2130968818, 2130969886};
    public static int[] ProgressBar = {2130969435, 2130969673, 2130969676, 2130969678, 2130969679, 2130969823,
            2130969877};
    public static int[] RatingsView = {2130969151};
    public static int[] ReadMoreTextView = {2130969819, 2130970068, 2130970069, 2130970070, 2130970071};
    public static int[] RoundedImageView = {2130969688, 2130969689, 2130969690, 2130969691, 2130969692};
    /**
     * Its first id equals NearTermDateSelector's first id.
     */
    public static int[] SegmentControl = {16842930, 2130969785};
    public static int[] SegmentControlButton_Styles = {16843119, 16843121};
    /**
     * Seventeen ids. Index 8 (rippleColor) and index 10 (selectedBackground) repeat the two
     * GlobalAttrs ids.
     */
    public static int[] SegmentedButton = {16842964, 16843692, 2130968993, 2130968994, 2130968997, 2130969000,
            2130969002, 2130969005, 2130969741, 2130969745, 2130969774, 2130969783, 2130969787, 2130969940, 2130969978,
            2130969992, 2130969994};
    /**
     * 23 ids, with 6, 9 and 8 on each source line. Several of them, including radius, borderWidth,
     * rippleColor and selectedBackground, are also listed in other groups.
     */
    public static int[] SegmentedButtonGroup = {16842964, 16842981, 2130968697, 2130968698, 2130968699, 2130968702,
            2130968970, 2130968974, 2130968975, 2130968978, 2130968984, 2130969654, 2130969688, 2130969740, 2130969741,
            2130969774, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969789, 2130969790};
    public static int[] ViewsReviewsMicroAttributes = {2130970118, 2130970119, 2130970120, 2130970121};
    /**
     * Six ids, read through WeightedButtons_ids (0) to WeightedButtons_wbstyle (5).
     */
    public static int[] WeightedButtons = {2130969192, 2130969269, 2130970181, 2130970182, 2130970183, 2130970184};
}

/*
 * Maps each custom view's styleable name to an int array of attribute ids, and gives each
 * attribute a static int that is its position in that array. An array like these is what
 * Context.obtainStyledAttributes takes, and the returned TypedArray is read with the matching
 * index, so an index only has meaning with its own array. The class holds only static fields and
 * is abstract, so it is never instantiated. Framework ids from android.R.attr come before the
 * numeric ids in the arrays that use them. Adding or removing an id shifts every index after it,
 * so each array and its index block must be edited together.
 */
package app.ui.resources;

/**
 * Contiene los arreglos de atributos styleable de las vistas personalizadas y los indices de cada atributo.
 */


public abstract class StyleableIds {

    //Referencia para el styleable "AddButton"
    public static int[] AddButton = new int[] {
            2130969261
    };
    /**
     * AddButton has a single id, so 0 is its only valid index. Reading index 1 from a TypedArray
     * built from this array would fall outside its one entry.
     */
    public static int AddButton_label = 0;

    //Referencia para el styleable "CheckBox"
    public static int[] CheckBox = new int[] {
            2130968783,
            2130968784,
    };
    /**
     * The trailing comma after the second id adds no element, so CheckBox holds two ids. The valid
     * indices are 0 for checkBoxChecked and 1 for checkBoxLabel.
     */
    public static int CheckBox_checkBoxChecked = 0;
    public static int CheckBox_checkBoxLabel = 1;

    //Referencia para el styleable "DescriptiveButton"
    public static int[] DescriptiveButton = new int[] {
            2130968696,
            2130969154,
            2130969227,
            2130969770,
            2130970196
    };
    /**
     * Each index is the position of an id in DescriptiveButton: body at 0 reads the first id and
     * withCheckBox at 4 reads the fifth and last. The selectable id at 3 also appears in
     * LargeImageButton at position 1, so one attribute can have a different index in each array.
     */
    public static int DescriptiveButton_body = 0;
    public static int DescriptiveButton_header = 1;
    public static int DescriptiveButton_isRadioButton = 2;
    public static int DescriptiveButton_selectable = 3;
    /**
     * withCheckBox is the last of five entries, so 4 equals the array length minus one. A new id
     * placed after it would take index 5 and leave the existing indices unchanged.
     */
    public static int DescriptiveButton_withCheckBox = 4;

    //Referencia para el styleable "DualLargeButton"
    public static int[] DualLargeButton = new int[] {
            2130968735,
            2130968736,
            2130968737,
            2130968738,
            2130968739,
            2130968740,
            2130968741,
            2130968742,
            2130968743,
            2130968744,
            2130968745,
            2130968746,
            2130968747,
            2130968748,
            2130968749,
            2130968750,
            2130969821
    };
    /**
     * Seventeen ids give indices 0 through 16. The left-button attributes take 0 to 6, the
     * right-button ones 7 to 13, then the two button sizes and show_button. Inserting an id before
     * the last position would move show_button and every index after the insertion point.
     */
    public static int DualLargeButton_button_left_color = 0;
    public static int DualLargeButton_button_left_hollow_bg_color = 1;
    public static int DualLargeButton_button_left_is_active = 2;
    public static int DualLargeButton_button_left_title = 3;
    public static int DualLargeButton_button_left_title_color = 4;
    public static int DualLargeButton_button_left_title_size = 5;
    public static int DualLargeButton_button_left_type = 6;
    public static int DualLargeButton_button_right_color = 7;
    public static int DualLargeButton_button_right_hollow_bg_color = 8;
    public static int DualLargeButton_button_right_is_active = 9;
    public static int DualLargeButton_button_right_title = 10;
    public static int DualLargeButton_button_right_title_color = 11;
    public static int DualLargeButton_button_right_title_size = 12;
    public static int DualLargeButton_button_right_type = 13;
    public static int DualLargeButton_buttons_height = 14;
    public static int DualLargeButton_buttons_width = 15;
    /**
     * show_button reads the seventeenth id, the only one in this array that is not part of the run
     * of consecutive values above it.
     */
    public static int DualLargeButton_show_button = 16;

    //Referencia para el styleable "FloatingActionButton"
    public static int[] FloatingActionButton = new int[] {
            android.R.attr.enabled,
            2130968660,
            2130968661,
            2130968702,
            2130969013,
            2130969030,
            2130969059,
            2130969060,
            2130969061,
            2130969062,
            2130969063,
            2130969064,
            2130969065,
            2130969066,
            2130969067,
            2130969068,
            2130969069,
            2130969070,
            2130969071,
            2130969072,
            2130969073,
            2130969074,
            2130969075,
            2130969076,
            2130969077,
            2130969078,
            2130969079,
            2130969080,
            2130969081,
            2130969082,
            2130969083,
            2130969084,
            2130969085,
            2130969086,
            2130969087,
            2130969088,
            2130969163,
            2130969182,
            2130969442,
            2130969667,
            2130969741,
            2130969800,
            2130969803,
            2130969812,
            2130970086
    };
    /**
     * android.R.attr.enabled is first in the array, so android_enabled is 0 and the first numeric
     * id, backgroundTint, is 1. The array has 45 entries, which matches the indices 0 through 44
     * below.
     */
    public static int FloatingActionButton_android_enabled = 0;
    public static int FloatingActionButton_backgroundTint = 1;
    public static int FloatingActionButton_backgroundTintMode = 2;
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
    public static int FloatingActionButton_rippleColor = 40;
    public static int FloatingActionButton_shapeAppearance = 41;
    public static int FloatingActionButton_shapeAppearanceOverlay = 42;
    public static int FloatingActionButton_showMotionSpec = 43;
    /**
     * useCompatPadding at 44 is the last valid index, one less than the 45 entries. A forty-sixth
     * id would need index 45.
     */
    public static int FloatingActionButton_useCompatPadding = 44;

    //Referencia para el styleable "HooplaXSmallPill"
    public static int[] HooplaXSmallPill = new int[] {
            2130969940
    };
    /**
     * The text id is at 0 here, but the same id sits at position 7 in Snackbar. Snackbar_text
     * would read past this one-entry array, so each view must use its own constant.
     */
    public static int HooplaXSmallPill_text = 0;

    //Referencia para el styleable "HooplaBanner"
    public static int[] HooplaBanner = new int[] {
            2130968614,
            2130968995,
            2130969144,
            2130969157,
            2130969259,
            2130970026
    };
    /**
     * Six ids map in listed order to indices 0 to 5, from actionText first to tips last.
     */
    public static int HooplaBanner_actionText = 0;
    public static int HooplaBanner_drawableId = 1;
    public static int HooplaBanner_fullWidth = 2;
    public static int HooplaBanner_headerValue = 3;
    public static int HooplaBanner_kind = 4;
    public static int HooplaBanner_tips = 5;

    //Referencia para el styleable "HooplaChip"
    public static int[] HooplaChip = new int[] {
            2130968817
    };
    /**
     * HooplaChip holds one id, so chipsLabel can only be 0.
     */
    public static int HooplaChip_chipsLabel = 0;

    //Referencia para el styleable "HooplaDeckView"
    public static int[] HooplaDeckView = new int[] {
            2130969633
    };
    public static int HooplaDeckView_peek_size = 0;

    //Referencia para el styleable "HooplaDivider"
    public static int[] HooplaDivider = new int[] {
            2130968973,
            2130968976
    };
    /**
     * The order in which these two constants are declared does not matter. dividerType at 1 still
     * reads the second id and dividerOrientation at 0 reads the first.
     */
    public static int HooplaDivider_dividerType = 1;
    public static int HooplaDivider_dividerOrientation = 0;

    //Referencia para el styleable "LargeButton"
    public static int[] LargeButton = new int[] {
            2130969350,
            2130969351,
            2130969352,
            2130969353,
            2130969354,
            2130969355,
            2130969356,
            2130969357,
            2130969358
    };
    /**
     * Nine consecutive ids give indices 0 to 8, from lb_button_type to lb_title_size.
     */
    public static int LargeButton_lb_button_type = 0;
    public static int LargeButton_lb_color = 1;
    public static int LargeButton_lb_hollow_bg_color = 2;
    public static int LargeButton_lb_is_active = 3;
    public static int LargeButton_lb_radius = 4;
    public static int LargeButton_lb_stroke_size = 5;
    public static int LargeButton_lb_title = 6;
    public static int LargeButton_lb_title_color = 7;
    /**
     * lb_title_size at 8 is the ninth and last entry of LargeButton.
     */
    public static int LargeButton_lb_title_size = 8;

    //Referencia para el styleable "SelectionPillsLayout"
    public static int[] SelectionPillsLayout = new int[] {
            2130969642,
            2130969792
    };
    /**
     * pillSelectionMode reads the first of the two ids and selectionRequired the second.
     */
    public static int SelectionPillsLayout_pillSelectionMode = 0;
    public static int SelectionPillsLayout_selectionRequired = 1;

    //Referencia para el styleable "SubtleCard"
    public static int[] SubtleCard = new int[] {
            2130969174
    };
    /**
     * SubtleCard and ContrastCard each hold one id, so both of their indices are 0. They hold
     * different ids, so the two indices must not be swapped between arrays.
     */
    public static int SubtleCard_hooplaElevation = 0;

    //Referencia para el styleable "ContrastCard"
    public static int[] ContrastCard = new int[] {
            2130969173
    };
    public static int ContrastCard_hooplaBackgroundColor = 0;

    //Referencia para el styleable "ConstraintWithBackground"
    public static int[] ConstraintWithBackground = new int[] {
            2130968651,
            2130968904
    };
    /**
     * The backgroundColor id at 0 here is the same value that Snackbar lists at position 1. This
     * is why each styleable defines its own index constant for a shared attribute.
     */
    public static int ConstraintWithBackground_backgroundColor = 0;
    public static int ConstraintWithBackground_cornerRadius = 1;

    //Referencia para el styleable "BasicCard"
    public static int[] BasicCard = new int[] {
            2130969175
    };
    /**
     * BasicCard has one id, so hooplaWithBorder is 0.
     */
    public static int BasicCard_hooplaWithBorder = 0;

    //Referencia para el styleable "Switch"
    public static int[] Switch = new int[] {
            2130969901
    };
    /**
     * Switch holds a single id, giving switchLabel index 0.
     */
    public static int Switch_switchLabel = 0;

    //Referencia para el styleable "RangeSelector"
    public static int[] RangeSelector = new int[] {
            2130969694,
            2130969695,
            2130969696,
            2130969697,
            2130969698,
            2130969699,
            2130969700,
            2130969701,
            2130969702,
            2130969703,
            2130969704,
            2130969705,
            2130969706,
            2130969707,
            2130969708,
            2130969709,
            2130969710,
            2130969711,
            2130969712,
            2130969713,
            2130969714,
            2130969715
    };
    /**
     * RangeSelector has 22 consecutive ids. initial_max_value at 0 comes before initial_min_value
     * at 1 because the indices follow the order of the ids.
     */
    public static int RangeSelector_range_selector_initial_max_value = 0;
    public static int RangeSelector_range_selector_initial_min_value = 1;
    public static int RangeSelector_range_selector_interval = 2;
    public static int RangeSelector_range_selector_max = 3;
    public static int RangeSelector_range_selector_maxThumbOffsetHorizontal = 4;
    public static int RangeSelector_range_selector_maxThumbOffsetVertical = 5;
    public static int RangeSelector_range_selector_max_thumb_drawable = 6;
    public static int RangeSelector_range_selector_min = 7;
    public static int RangeSelector_range_selector_minThumbOffsetHorizontal = 8;
    public static int RangeSelector_range_selector_minThumbOffsetVertical = 9;
    public static int RangeSelector_range_selector_min_thumb_drawable = 10;
    public static int RangeSelector_range_selector_onlyMaxThumb = 11;
    public static int RangeSelector_range_selector_prefix = 12;
    public static int RangeSelector_range_selector_selected_track_color = 13;
    public static int RangeSelector_range_selector_selected_track_thickness = 14;
    public static int RangeSelector_range_selector_side_padding = 15;
    public static int RangeSelector_range_selector_sublabel = 16;
    public static int RangeSelector_range_selector_thumb_radius = 17;
    public static int RangeSelector_range_selector_trackRoundedCaps = 18;
    public static int RangeSelector_range_selector_trackSelectedRoundedCaps = 19;
    public static int RangeSelector_range_selector_unselected_track_color = 20;
    /**
     * unselected_track_thickness at 21 is the last valid index of the 22 entries.
     */
    public static int RangeSelector_range_selector_unselected_track_thickness = 21;

    //Referencia para el styleable "RulerSlider"
    public static int[] RulerSlider = new int[] {
            2130968979,
            2130969219,
            2130969365,
            2130969369,
            2130969391,
            2130969392,
            2130969444,
            2130969542,
            2130969543,
            2130969544,
            2130969550,
            2130969635,
            2130969661,
            2130969784,
            2130969786,
            2130969787,
            2130969788,
            2130969805,
            2130969809,
            2130969837,
            2130969894,
            2130969978,
            2130969987,
            2130969992,
            2130970094
    };
    /**
     * RulerSlider has 25 ids, indexed 0 through 24. The textColor id at 21 also appears in
     * Snackbar at 8 and in Divider at 3.
     */
    public static int RulerSlider_divisions = 0;
    public static int RulerSlider_interval = 1;
    public static int RulerSlider_lineColor = 2;
    public static int RulerSlider_lineWidth = 3;
    public static int RulerSlider_longHeight = 4;
    public static int RulerSlider_longSpacingValue = 5;
    public static int RulerSlider_maxValue = 6;
    public static int RulerSlider_middleHeight = 7;
    public static int RulerSlider_middleLineColor = 8;
    public static int RulerSlider_middleLineWidth = 9;
    public static int RulerSlider_minValue = 10;
    public static int RulerSlider_perWidth = 11;
    public static int RulerSlider_prefix = 12;
    public static int RulerSlider_selectedHeight = 13;
    public static int RulerSlider_selectedLineColor = 14;
    public static int RulerSlider_selectedTextColor = 15;
    public static int RulerSlider_selectedTextSize = 16;
    public static int RulerSlider_shortHeight = 17;
    public static int RulerSlider_showBaseLine = 18;
    public static int RulerSlider_spacingValue = 19;
    public static int RulerSlider_suffix = 20;
    public static int RulerSlider_textColor = 21;
    public static int RulerSlider_textMargin = 22;
    public static int RulerSlider_textSize = 23;
    /**
     * value at 24 reads the last of the 25 ids.
     */
    public static int RulerSlider_value = 24;

    //Referencia para el styleable "StepProgressBar"
    public static int[] StepProgressBar = new int[] {
            2130968618,
            2130968619,
            2130969204,
            2130969591,
            2130969782,
            2130969836,
            2130970084
    };
    /**
     * Seven ids give indices 0 to 6, running from activeDotColor to unselectedDotSize.
     */
    public static int StepProgressBar_activeDotColor = 0;
    public static int StepProgressBar_activeDotIndex = 1;
    public static int StepProgressBar_inactiveDotColor = 2;
    public static int StepProgressBar_numberDots = 3;
    public static int StepProgressBar_selectedDashWidth = 4;
    public static int StepProgressBar_spacing = 5;
    public static int StepProgressBar_unselectedDotSize = 6;

    //Referencia para el styleable "Snackbar"
    public static int[] Snackbar = new int[] {
            2130968617,
            2130968651,
            2130968844,
            2130969183,
            2130969831,
            2130969832,
            2130969833,
            2130969940,
            2130969978
    };
    /**
     * Snackbar shares ids with other styleables at different positions. backgroundColor at 1 is
     * ConstraintWithBackground's id at 0, text at 7 is HooplaXSmallPill's at 0, and textColor at 8
     * matches RulerSlider at 21 and Divider at 3.
     */
    public static int Snackbar_action_text = 0;
    public static int Snackbar_backgroundColor = 1;
    public static int Snackbar_color = 2;
    public static int Snackbar_icon = 3;
    public static int Snackbar_snackbarButtonStyle = 4;
    public static int Snackbar_snackbarStyle = 5;
    public static int Snackbar_snackbarTextViewStyle = 6;
    public static int Snackbar_text = 7;
    /**
     * textColor at 8 is the ninth and last entry of Snackbar.
     */
    public static int Snackbar_textColor = 8;

    //Referencia para el styleable "LargeImageButton"
    public static int[] LargeImageButton = new int[] {
            2130968734,
            2130969770
    };
    /**
     * selectable is 1 here but 3 in DescriptiveButton, even though the id is the same.
     * button_image reads the first of the two entries.
     */
    public static int LargeImageButton_button_image = 0;
    public static int LargeImageButton_selectable = 1;

    //Referencia para el styleable "TwoInputView"
    public static int[] TwoInputView = new int[] {
            2130969221,
            2130969228,
            2130969360,
            2130969738
    };
    /**
     * Four ids give indices 0 to 3: isAutomatic and isReadOnly first, then leftLabel and
     * rightLabel.
     */
    public static int TwoInputView_isAutomatic = 0;
    public static int TwoInputView_isReadOnly = 1;
    public static int TwoInputView_leftLabel = 2;
    public static int TwoInputView_rightLabel = 3;

    //Referencia para el styleable "DorraVia"
    public static int[] DorraVia = new int[] {
            2130969209,
            2130969230,
            2130969232,
            2130969256
    };
    /**
     * These indices follow DorraVia's four ids in ascending order.
     */
    public static int DorraVia_indexTextColor = 0;
    public static int DorraVia_itemColors = 1;
    public static int DorraVia_itemDescriptions = 2;
    public static int DorraVia_itemTitles = 3;

    //Referencia para el styleable "Divider"
    public static int[] Divider = new int[] {
            2130968971,
            2130968989,
            2130969799,
            2130969978,
            2130970074
    };
    /**
     * Divider has five ids indexed 0 to 4. Its textColor at 3 is the same id that RulerSlider
     * reads at 21.
     */
    public static int Divider_dividerColor = 0;
    public static int Divider_drawable = 1;
    public static int Divider_shadow = 2;
    public static int Divider_textColor = 3;
    public static int Divider_type = 4;

    //Referencia para el styleable "Avatar"
    public static int[] Avatar = new int[] {
            2130969195,
            2130969688
    };
    /**
     * Avatar holds two ids: image reads the first and radius the second.
     */
    public static int Avatar_image = 0;
    public static int Avatar_radius = 1;

    //Referencia para el styleable "MessageTypingIndicator"
    public static int[] MessageTypingIndicator = new int[] {
            2130969589
    };
    /**
     * MessageTypingIndicator has one id, so numOfDots is 0.
     */
    public static int MessageTypingIndicator_numOfDots = 0;


    //Referencia para el styleable "PillSlider"
    public static int[] PillSlider = new int[] {
            2130969372,
            2130969595,
            2130969773
    };
    /**
     * Three ids give indices 0 to 2 for list, onColorBackground and selected.
     */
    public static int PillSlider_list = 0;
    public static int PillSlider_onColorBackground = 1;
    public static int PillSlider_selected = 2;

    //Referencia para el styleable "CareTextInput"
    public static int[] CareTextInput = {
            android.R.attr.hint,
            android.R.attr.maxLength,
            2130968650,
            2130969031,
            2130969041,
            2130969099,
            2130969121,
            2130969122,
            2130969170,
            2130969641,
            2130969856,
            2130969985,
    };

    /**
     * The framework ids hint and maxLength take 0 and 1, so the first numeric id, background, is
     * 2. The twelve entries give indices 0 through 11, and the trailing comma adds no element.
     */
    public static int CareTextInput_android_hint = 0;
    public static int CareTextInput_android_maxLength = 1;
    public static int CareTextInput_background = 2;
    public static int CareTextInput_errorBackground = 3;
    public static int CareTextInput_errorTextStyle = 4;
    public static int CareTextInput_filledTextStyle = 5;
    public static int CareTextInput_focusedBackground = 6;
    public static int CareTextInput_focusedTextStyle = 7;
    public static int CareTextInput_hintTextStyle = 8;
    public static int CareTextInput_phoneNumberDelimiter = 9;
    public static int CareTextInput_ssnDelimiter = 10;
    /**
     * textInputType at 11 reads the twelfth and last entry.
     */
    public static int CareTextInput_textInputType = 11;

    //Referencia para el styleable "CareAutoCompleteTextInput"
    public static int[] CareAutoCompleteTextInput = {
            android.R.attr.hint,
            android.R.attr.inputType,
    };

    /**
     * This array holds only framework ids, hint at 0 and inputType at 1. The trailing comma adds
     * no third entry.
     */
    public static int CareAutoCompleteTextInput_android_hint = 0;
    public static int CareAutoCompleteTextInput_android_inputType = 1;

    //Referencia para el styleable "CareDotSlider"
    public static int[] CareDotSlider = new int[] {
            2130969829,
            2130970010,
            2130970011
    };
    /**
     * Three ids give indices 0 to 2: sliderInputType first, then the two thumb stroke attributes.
     */
    public static int CareDotSlider_sliderInputType = 0;
    public static int CareDotSlider_thumbStrokeColor = 1;
    public static int CareDotSlider_thumbStrokeWidth = 2;

    //Referencia para el styleable "WeeklyCalendarView"
    public static int[] WeeklyCalendarView = new int[] {
            2130969861,
    };
    /**
     * Despite the trailing comma, WeeklyCalendarView has one entry, so startDay is 0.
     */
    public static int WeeklyCalendarView_startDay = 0;

    //Referencia para el styleable "CalendarView"
    public static int[] CalendarView = {
            android.R.attr.orientation
    };
    /**
     * CalendarView's only entry is the framework orientation attribute, so android_orientation is
     * 0.
     */
    public static int CalendarView_android_orientation = 0;

    //Referencia para el styleable "IncrementalStepper"
    public static int[] IncrementalStepper = new int[] {
            2130969264,
            2130969878,
            2130969879,
            2130969880,
            2130969881,
            2130969882,
            2130969883,
    };
    /**
     * Seven ids give indices 0 to 6. The trailing comma after the last id adds no eighth entry, so
     * stepperValue at 6 is the final index.
     */
    public static int IncrementalStepper_labelSize = 0;
    public static int IncrementalStepper_stepperLabel = 1;
    public static int IncrementalStepper_stepperLabelPlural = 2;
    public static int IncrementalStepper_stepperMax = 3;
    public static int IncrementalStepper_stepperMin = 4;
    public static int IncrementalStepper_stepperSubLabel = 5;
    public static int IncrementalStepper_stepperValue = 6;

    //Referencia para el styleable "HooplaViewsReviewsMicroAttributes"
    public static int[] HooplaViewsReviewsMicroAttributes = new int[] {
            2130968576,
            2130968577
    };
    /**
     * The two ids take indices 0 and 1. title_text reads the first id and title_text_color the
     * second.
     */
    public static int HooplaViewsReviewsMicroAttributes_HooplaViewsReviewsMicroAttributes_title_text = 0;
    public static int HooplaViewsReviewsMicroAttributes_HooplaViewsReviewsMicroAttributes_title_text_color = 1;
}

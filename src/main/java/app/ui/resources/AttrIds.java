/*
 * Holds a flat table of named integer identifiers for view attributes, one public static int per
 * name, with no methods or logic. Callers read a field by its name to get its number, and nothing
 * here computes or checks the values. The fields are static but not final, so they are ordinary
 * variables and not compile-time constants. Each use reads the field at run time, and an
 * assignment from any code changes the value for every later reader.
 */
package app.ui.resources;

/**
 * Declared abstract with no abstract members, so it cannot be created with new and is used only
 * through its static fields. The values rise strictly from the first field to the last, with no
 * repeats, but they leave gaps: nothing lies between 2130968577 and 2130968614. A new entry
 * therefore cannot be assumed to take the next free integer. Because the fields are not constant
 * variables, none of them can be a switch case label, so callers must compare with if/else or a
 * map.
 */
public abstract class AttrIds {
    /**
     * Names starting with an uppercase letter come before the lowercase names because of character
     * order. That places these two at the lowest values, 2130968576 and 2130968577, one apart.
     */
    public static int HooplaViewsReviewsMicroAttributes_title_text = 2130968576;
    public static int HooplaViewsReviewsMicroAttributes_title_text_color = 2130968577;
    /**
     * actionText (2130968614) and action_text (2130968617) are separate fields with different
     * numbers, so writing one spelling in place of the other selects a different identifier.
     */
    public static int actionText = 2130968614;
    public static int action_text = 2130968617;
    public static int activeDotColor = 2130968618;
    public static int activeDotIndex = 2130968619;
    /**
     * background (2130968650) and backgroundColor (2130968651) are likewise distinct values, not
     * aliases.
     */
    public static int background = 2130968650;
    public static int backgroundColor = 2130968651;
    public static int body = 2130968696;
    /**
     * The left and right button groups mirror each other field for field, and each right value is
     * its left counterpart plus 7. For example, button_left_color 2130968735 + 7 =
     * button_right_color 2130968742, and button_left_type 2130968741 + 7 = button_right_type
     * 2130968748.
     */
    public static int button_image = 2130968734;
    public static int button_left_color = 2130968735;
    public static int button_left_hollow_bg_color = 2130968736;
    public static int button_left_is_active = 2130968737;
    public static int button_left_title = 2130968738;
    public static int button_left_title_color = 2130968739;
    public static int button_left_title_size = 2130968740;
    public static int button_left_type = 2130968741;
    public static int button_right_color = 2130968742;
    public static int button_right_hollow_bg_color = 2130968743;
    public static int button_right_is_active = 2130968744;
    public static int button_right_title = 2130968745;
    public static int button_right_title_color = 2130968746;
    public static int button_right_title_size = 2130968747;
    public static int button_right_type = 2130968748;
    public static int buttons_height = 2130968749;
    public static int buttons_width = 2130968750;
    public static int checkBoxChecked = 2130968783;
    public static int checkBoxLabel = 2130968784;
    public static int chipsLabel = 2130968817;
    public static int color = 2130968844;
    public static int colorContrastCard = 2130968848;
    public static int colorStrokeCard = 2130968866;
    public static int cornerRadius = 2130968904;
    public static int dividerColor = 2130968971;
    public static int dividerOrientation = 2130968973;
    public static int dividerType = 2130968976;
    public static int divisions = 2130968979;
    public static int drawable = 2130968989;
    public static int drawableId = 2130968995;
    public static int errorBackground = 2130969031;
    public static int errorBackgroundColor = 2130969032;
    public static int errorFontColor = 2130969035;
    public static int errorTextStyle = 2130969041;
    public static int fab_color = 2130969061;
    public static int fab_hollow_bg_color = 2130969068;
    public static int fab_icon = 2130969069;
    public static int fab_is_active = 2130969070;
    public static int fab_radius = 2130969079;
    public static int filledTextStyle = 2130969099;
    public static int focusedBackground = 2130969121;
    public static int focusedTextStyle = 2130969122;
    public static int fullWidth = 2130969144;
    public static int header = 2130969154;
    public static int headerValue = 2130969157;
    public static int hintTextStyle = 2130969170;
    public static int hooplaBackgroundColor = 2130969173;
    public static int hooplaElevation = 2130969174;
    public static int hooplaWithBorder = 2130969175;
    /**
     * The six hoopla_ fields here, together with the three hooplaX fields just above, form one run
     * of consecutive values from 2130969173 to 2130969180.
     */
    public static int hoopla_animation_speed = 2130969176;
    public static int hoopla_indicator = 2130969177;
    public static int hoopla_indicator_margin = 2130969178;
    public static int hoopla_text_selected_color = 2130969179;
    public static int hoopla_text_unselected_color = 2130969180;
    public static int icon = 2130969183;
    public static int image = 2130969195;
    public static int inactiveDotColor = 2130969204;
    public static int indexTextColor = 2130969209;
    public static int interval = 2130969219;
    public static int isAutomatic = 2130969221;
    public static int isRadioButton = 2130969227;
    public static int isReadOnly = 2130969228;
    public static int itemColors = 2130969230;
    public static int itemDescriptions = 2130969232;
    public static int itemTitles = 2130969256;
    public static int kind = 2130969259;
    public static int label = 2130969261;
    public static int labelSize = 2130969264;
    /**
     * The nine lb_ fields are consecutive, from 2130969350 to 2130969358, with each one exactly
     * one above the previous.
     */
    public static int lb_button_type = 2130969350;
    public static int lb_color = 2130969351;
    public static int lb_hollow_bg_color = 2130969352;
    public static int lb_is_active = 2130969353;
    public static int lb_radius = 2130969354;
    public static int lb_stroke_size = 2130969355;
    public static int lb_title = 2130969356;
    public static int lb_title_color = 2130969357;
    public static int lb_title_size = 2130969358;
    public static int leftLabel = 2130969360;
    public static int lineColor = 2130969365;
    public static int lineWidth = 2130969369;
    public static int list = 2130969372;
    public static int longHeight = 2130969391;
    public static int longSpacingValue = 2130969392;
    public static int maxValue = 2130969444;
    public static int middleHeight = 2130969542;
    public static int middleLineColor = 2130969543;
    public static int middleLineWidth = 2130969544;
    public static int minValue = 2130969550;
    /**
     * numOfDots (2130969589) and numberDots (2130969591) are different identifiers, so the two
     * names cannot be used interchangeably.
     */
    public static int numOfDots = 2130969589;
    public static int numberDots = 2130969591;
    public static int onColorBackground = 2130969595;
    public static int peek_size = 2130969633;
    public static int perWidth = 2130969635;
    public static int phoneNumberDelimiter = 2130969641;
    public static int pillSelectionMode = 2130969642;
    public static int prefix = 2130969661;
    public static int primaryActionBgColor1 = 2130969668;
    public static int primaryActionBgColor2 = 2130969669;
    public static int primaryActionFontColor1 = 2130969670;
    public static int primaryActionFontColor2 = 2130969671;
    public static int primaryBackgroundColor = 2130969672;
    public static int primaryFontColor = 2130969674;
    public static int radius = 2130969688;
    /**
     * The 22 range_selector_ fields take the consecutive values 2130969694 through 2130969715.
     * Within this prefix the order follows raw character codes, so maxThumbOffsetHorizontal
     * (2130969698) comes before max_thumb_drawable (2130969700), because uppercase letters sort
     * before the underscore.
     */
    public static int range_selector_initial_max_value = 2130969694;
    public static int range_selector_initial_min_value = 2130969695;
    public static int range_selector_interval = 2130969696;
    public static int range_selector_max = 2130969697;
    public static int range_selector_maxThumbOffsetHorizontal = 2130969698;
    public static int range_selector_maxThumbOffsetVertical = 2130969699;
    public static int range_selector_max_thumb_drawable = 2130969700;
    public static int range_selector_min = 2130969701;
    public static int range_selector_minThumbOffsetHorizontal = 2130969702;
    public static int range_selector_minThumbOffsetVertical = 2130969703;
    public static int range_selector_min_thumb_drawable = 2130969704;
    public static int range_selector_onlyMaxThumb = 2130969705;
    public static int range_selector_prefix = 2130969706;
    public static int range_selector_selected_track_color = 2130969707;
    public static int range_selector_selected_track_thickness = 2130969708;
    public static int range_selector_side_padding = 2130969709;
    public static int range_selector_sublabel = 2130969710;
    public static int range_selector_thumb_radius = 2130969711;
    public static int range_selector_trackRoundedCaps = 2130969712;
    public static int range_selector_trackSelectedRoundedCaps = 2130969713;
    public static int range_selector_unselected_track_color = 2130969714;
    public static int range_selector_unselected_track_thickness = 2130969715;
    public static int rightLabel = 2130969738;
    public static int secondaryColor1 = 2130969760;
    public static int secondaryColor2 = 2130969761;
    public static int secondaryFontColor1 = 2130969762;
    public static int secondaryFontColor2 = 2130969763;
    public static int selectable = 2130969770;
    public static int selected = 2130969773;
    public static int selectedDashWidth = 2130969782;
    public static int selectedHeight = 2130969784;
    public static int selectedLineColor = 2130969786;
    public static int selectedTextColor = 2130969787;
    public static int selectedTextSize = 2130969788;
    public static int selectionRequired = 2130969792;
    public static int shadow = 2130969799;
    public static int shortHeight = 2130969805;
    public static int showBaseLine = 2130969809;
    public static int show_button = 2130969821;
    public static int sliderInputType = 2130969829;
    public static int spacing = 2130969836;
    public static int spacingValue = 2130969837;
    public static int ssnDelimiter = 2130969856;
    public static int startDay = 2130969861;
    /**
     * The six stepper fields are consecutive, from 2130969878 to 2130969883.
     */
    public static int stepperLabel = 2130969878;
    public static int stepperLabelPlural = 2130969879;
    public static int stepperMax = 2130969880;
    public static int stepperMin = 2130969881;
    public static int stepperSubLabel = 2130969882;
    public static int stepperValue = 2130969883;
    public static int suffix = 2130969894;
    public static int surfaceBackgroundColor = 2130969899;
    public static int surfaceFontColor = 2130969900;
    public static int switchLabel = 2130969901;
    public static int tabIcons = 2130969911;
    public static int tabs = 2130969933;
    public static int text = 2130969940;
    public static int textColor = 2130969978;
    public static int textInputType = 2130969985;
    public static int textMargin = 2130969987;
    public static int textSize = 2130969992;
    public static int thumbStrokeColor = 2130970010;
    public static int thumbStrokeWidth = 2130970011;
    public static int tips = 2130970026;
    public static int type = 2130970074;
    public static int unselectedDotSize = 2130970084;
    public static int value = 2130970094;
    /**
     * This is the last and highest value in the table, 2130970196.
     */
    public static int withCheckBox = 2130970196;
}

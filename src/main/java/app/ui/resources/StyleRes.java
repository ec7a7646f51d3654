/*
 * Named int constants grouped under one abstract class and read by field name. Each is public
 * static but not final, so it is fetched at run time rather than inlined, cannot be a switch case
 * label, and any assignment changes the value for every later reader. Declaration order does not
 * follow value order, so a field's position says nothing about its number or its neighbours'
 * numbers.
 */
package app.ui.resources;

public abstract class StyleRes {
    /**
     * The six Avatar_ fields are consecutive from 2131951651, the smallest value in the class, and
     * follow name order, so small sits between medium and super_large and the numbers cannot rank
     * sizes.
     */
    public static int Avatar_large = 2131951651;
    public static int Avatar_medium = 2131951652;
    public static int Avatar_small = 2131951653;
    public static int Avatar_super_large = 2131951654;
    public static int Avatar_super_small = 2131951655;
    public static int Avatar_ultra_large = 2131951656;
    public static int ButtonComponent = 2131951883;
    public static int CollapsedTitleBold = 2131951909;
    public static int ExpandedTitleBold = 2131951933;
    public static int HooplaActionSheetDialogTheme = 2131951939;
    public static int HooplaActionSheetStyle = 2131951940;
    public static int HooplaBeige_Base = 2131951941;
    public static int HooplaLush_Base = 2131951942;
    public static int HooplaSearchProgressBarStyle = 2131951943;
    public static int HooplaTabMaterialStyle = 2131951944;
    public static int HooplaTabMaterialTextStyle = 2131951945;
    public static int HooplaTheme = 2131951946;
    /**
     * HooplaThemeAttribute is declared before the HooplaTheme_ variants yet holds 2131951954, one
     * above the highest of them; with HooplaTheme at 2131951946, the seven variants fill
     * 2131951947 to 2131951953 between the two.
     */
    public static int HooplaThemeAttribute = 2131951954;
    public static int HooplaTheme_EnergyBackdrop = 2131951947;
    public static int HooplaTheme_FreshBackdrop = 2131951948;
    public static int HooplaTheme_FreshBackdrop_Otc = 2131951949;
    public static int HooplaTheme_HappySurface = 2131951950;
    public static int HooplaTheme_LushSurface = 2131951951;
    public static int HooplaTheme_TenderSurface = 2131951952;
    public static int HooplaTheme_TrustBackdrop = 2131951953;
    public static int HooplaTooltip = 2131951955;
    /**
     * Declared among the Hoopla fields, pl_header_2 holds 2131952920, far above its neighbours
     * 2131951955 and 2131951956.
     */
    public static int pl_header_2 = 2131952920;
    public static int HooplaWhite_Base = 2131951956;
    public static int HooplaWriteReviewSheetDialogTheme = 2131951957;
    public static int LargeButton = 2131951976;
    public static int PopoverAnimation = 2131952102;
    public static int ProgressBarStyle = 2131952159;
    /**
     * The three DorraVia fields are consecutive, 2131952251 to 2131952253.
     */
    public static int DorraViaDescription = 2131952251;
    public static int DorraViaIndexText = 2131952252;
    public static int DorraViaTitle = 2131952253;
    public static int TabTextAppearance = 2131952261;

    /**
     * The eight Theme_ fields are consecutive, 2131952404 to 2131952411, with each base theme
     * followed by its variants.
     */
    public static int Theme_HooplaBeige = 2131952404;
    public static int Theme_HooplaBeige_BeigeBackground = 2131952405;
    public static int Theme_HooplaBeige_BeigeBackground_NoActionbar = 2131952406;
    public static int Theme_HooplaBeige_NoActionBar = 2131952407;
    public static int Theme_HooplaLush = 2131952408;
    public static int Theme_HooplaLush_NoActionBar = 2131952409;
    public static int Theme_HooplaWhite = 2131952410;
    public static int Theme_HooplaWhite_NoActionBar = 2131952411;
    public static int customTabLayout = 2131952767;

    /**
     * The hoopla_body_ fields run without gaps from 2131952785 to 2131952793, so body_3_secondary
     * is exactly eight above body_1.
     */
    public static int hoopla_body_1 = 2131952785;
    public static int hoopla_body_1_primary = 2131952786;
    public static int hoopla_body_2 = 2131952787;
    public static int hoopla_body_2_bold = 2131952788;
    public static int hoopla_body_2_emphasis = 2131952789;
    public static int hoopla_body_2_secondary = 2131952790;
    public static int hoopla_body_3 = 2131952791;
    public static int hoopla_body_3_emphasis = 2131952792;
    public static int hoopla_body_3_secondary = 2131952793;
    public static int hoopla_check_box = 2131952794;
    public static int hoopla_dashed_divider = 2131952795;
    public static int hoopla_descriptive_button = 2131952796;
    public static int hoopla_disabled_button = 2131952797;
    public static int hoopla_disabled_button_wo_padding = 2131952798;
    public static int hoopla_display_2 = 2131952799;
    public static int hoopla_display_3 = 2131952800;
    public static int hoopla_display_3_primary = 2131952801;
    public static int hoopla_divider = 2131952802;
    /**
     * hoopla_headline_1 is 2131952804, two above hoopla_divider at 2131952802; 2131952803 is held
     * by no field here.
     */
    public static int hoopla_headline_1 = 2131952804;
    public static int hoopla_headline_1_emphasis = 2131952805;
    public static int hoopla_headline_1_light = 2131952806;
    public static int hoopla_headline_2 = 2131952807;
    public static int hoopla_headline_2_emphasis = 2131952808;
    public static int hoopla_headline_2_emphasis_bold = 2131952809;
    public static int hoopla_headline_3 = 2131952810;
    public static int hoopla_headline_3_disabled = 2131952811;
    public static int hoopla_headline_3_emphasis = 2131952812;
    public static int hoopla_headline_4 = 2131952813;
    public static int hoopla_headline_4_emphasis = 2131952814;
    public static int hoopla_headline_4_neutral_blue = 2131952815;
    public static int hoopla_headline_4_secondary = 2131952816;
    public static int hoopla_headline_4_tertiary = 2131952817;
    public static int hoopla_headline_5 = 2131952818;
    public static int hoopla_headline_5_emphasis = 2131952819;
    public static int hoopla_info1 = 2131952820;
    public static int hoopla_info1_bottom_nav = 2131952821;
    public static int hoopla_info1_emphasis = 2131952822;
    /**
     * hoopla_info1_secondary is 2131952824, skipping 2131952823 after hoopla_info1_emphasis, so
     * the info1 values are not one contiguous run.
     */
    public static int hoopla_info1_secondary = 2131952824;
    public static int hoopla_info1_tertiary = 2131952825;
    public static int hoopla_info2 = 2131952826;
    public static int hoopla_info2_secondary = 2131952827;
    public static int hoopla_info2_tertiary = 2131952828;
    public static int hoopla_large_button = 2131952829;
    public static int hoopla_large_button_icon = 2131952830;
    public static int hoopla_large_button_wo_padding = 2131952831;
    public static int hoopla_large_check_box = 2131952832;
    public static int hoopla_large_image_button = 2131952833;
    public static int hoopla_link_1 = 2131952834;
    public static int hoopla_link_1_inline = 2131952835;
    public static int hoopla_link_2 = 2131952836;
    public static int hoopla_link_2_inline = 2131952837;
    public static int hoopla_link_3 = 2131952838;
    public static int hoopla_link_3_inline = 2131952839;
    public static int hoopla_link_4 = 2131952840;
    public static int hoopla_link_4_inline = 2131952841;
    public static int hoopla_link_button = 2131952842;
    /**
     * The selected and unselected pill styles are adjacent, 2131952843 and 2131952844.
     */
    public static int hoopla_pill_button_selected = 2131952843;
    public static int hoopla_pill_button_unselected = 2131952844;
    public static int hoopla_primary_cta_1_medium = 2131952845;
    public static int hoopla_primary_cta_1_wo_padding = 2131952846;
    public static int hoopla_primary_cta_2_small = 2131952847;
    public static int hoopla_primary_cta_2_wo_padding = 2131952848;
    public static int hoopla_primary_cta_2_wo_padding_small = 2131952849;
    public static int hoopla_primary_cta_fill = 2131952850;
    public static int hoopla_primary_cta_fill_next = 2131952851;
    public static int hoopla_primary_cta_outlined = 2131952852;
    public static int hoopla_primary_cta_outlined_next = 2131952853;
    public static int hoopla_range_selector = 2131952854;
    public static int hoopla_rating_bar = 2131952855;
    public static int hoopla_ruler_slider = 2131952856;

    /**
     * This block holds 2131952860 to 2131952862, yet it is declared before the block starting at
     * 2131952857, so source order here runs against value order.
     */
    public static int hoopla_secondary_cta_fill = 2131952860;
    public static int hoopla_secondary_cta_fill_next = 2131952861;
    public static int hoopla_secondary_cta_fill_medium_flex = 2131952862;

    /**
     * These three fill the values 2131952857 to 2131952859 just below the fill block, and the
     * outlined fields after them continue at 2131952863.
     */
    public static int hoopla_secondary_cta_1_medium = 2131952857;
    public static int hoopla_secondary_cta_1_wo_padding = 2131952858;
    public static int hoopla_secondary_cta_2_medium = 2131952859;
    public static int hoopla_secondary_cta_outlined = 2131952863;
    public static int hoopla_secondary_cta_outlined_next = 2131952864;
    public static int hoopla_secondary_cta_outlined_small_flex = 2131952865;
    public static int hoopla_small_rating_bar = 2131952866;
    public static int hoopla_splash_step_progress_bar = 2131952867;
    public static int hoopla_step_progress_bar = 2131952868;
    public static int hoopla_tag = 2131952869;
    /**
     * hoopla_tag and its five variants run consecutively from 2131952869 to 2131952874.
     */
    public static int hoopla_tag_affirmative = 2131952870;
    public static int hoopla_tag_alert = 2131952871;
    public static int hoopla_tag_muted = 2131952872;
    public static int hoopla_tag_neutral = 2131952873;
    public static int hoopla_tag_neutral_blue = 2131952874;

    /**
     * The NavigationItemText_ fields are declared out of value order: Bold_Dark at 2131952030 is
     * lower than Center_Right at 2131952032, and 2131952031 is held by no field here.
     */
    public static int NavigationItemText_Center_Right = 2131952032;
    public static int NavigationItemText_Center_Right_Dark = 2131952033;
    /**
     * pl_header_3 holds 2131952927, seven above pl_header_2, and is the largest value in the
     * class.
     */
    public static int pl_header_3 = 2131952927;
    public static int NavigationItemText_Bold_Dark = 2131952030;
    /**
     * label_green at 2131952879 lies five above hoopla_tag_neutral_blue, the highest hoopla_
     * value, though it is declared last.
     */
    public static int label_green = 2131952879;
}

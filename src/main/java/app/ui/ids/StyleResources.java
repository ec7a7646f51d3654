/*
 * Maps style resource names to int ids through public static fields read by name, such as
 * StyleResources.AppTheme_NoActionBar. The class has no methods and, being abstract, is used only
 * through static access. Its ids run from 2131951623 to 2131952877, wholly above the string ids in
 * StringResources, and no two fields here share a value. As in StringResources, none of these
 * fields is final, so readers get the stored value at run time and any code can reassign it.
 */
package app.ui.ids;

/**
 * R.style.* ids.
 */
public abstract class StyleResources {
    /**
     * Ids rise with gaps, so no style id can be found by offset from another:
     * AlertPositiveTextStyle is 2131951624 but the next field, AppBarTheme, is 2131951632.
     */
    public static int AlertNeutralTextStyle = 2131951623;
    public static int AlertPositiveTextStyle = 2131951624;
    public static int AppBarTheme = 2131951632;
    public static int AppTheme = 2131951634;
    public static int AppTheme_AppBarOverlay = 2131951635;
    public static int AppTheme_NoActionBar = 2131951636;
    public static int AppTheme_PopupOverlay = 2131951637;
    /**
     * The underscored suffixes are part of each field's name only. Nothing in this class links
     * Buttons_Molecules_Text_Heavy to Buttons_Molecules_Text, so each is read on its own.
     */
    public static int Buttons_Molecules_Text = 2131951884;
    public static int Buttons_Molecules_Text_Heavy = 2131951885;
    public static int Buttons_Molecules_Text_Heavy_Fourteen = 2131951886;
    public static int Buttons_Molecules_Text_Heavy_White = 2131951887;
    public static int Buttons_Molecules_Text_Thirteen = 2131951888;
    public static int Buttons_Molecules_Text_White = 2131951889;
    public static int CustomEditText_TH = 2131951917;
    public static int MicroattributeLabel = 2131951998;
    public static int MicroattributeText = 2131951999;
    public static int NavigationItemImageNew = 2131952021;
    public static int NavigationItemImageNew_Seventeen_DP = 2131952022;
    public static int NavigationItemImageNew_SmallSquareImage = 2131952023;
    public static int NavigationItemImageNew_SmallerSquareImage = 2131952024;
    public static int NavigationItemImageNew_SquareImage = 2131952025;
    public static int NavigationItemSecondaryTextNew = 2131952027;
    public static int NavigationItemTextNew = 2131952043;
    public static int NavigationItemTextNew_Eighteen = 2131952044;
    public static int NavigationItemTextNew_Eighteen_Gray = 2131952045;
    public static int NavigationItemTextNew_Large = 2131952046;
    public static int NavigationItemTextNew_Small = 2131952047;
    public static int NavigationItemTextNew_Small_DarkGrey = 2131952048;
    public static int NavigationItemTextNew_Small_GrayShade = 2131952049;
    public static int NavigationItemTextNew_Small_Grey = 2131952050;
    public static int NavigationItemTextNew_Small_Grey_Center = 2131952051;
    public static int NavigationItemTextNew_Small_Heavy = 2131952052;
    public static int NavigationItemTextNew_Small_Heavy_Solid_Gray = 2131952053;
    public static int NavigationItemTextNew_Small_Heavy_SuperSmall = 2131952054;
    public static int NavigationItemTextNew_Small_Heavy_SuperSmall_Light_Gray = 2131952055;
    public static int NavigationItemTextNew_Small_LightGray = 2131952056;
    public static int NavigationItemTextNew_Small_Medium_Gray = 2131952057;
    public static int NavigationItemTextNew_Small_Medium_Green = 2131952058;
    public static int NavigationItemTextNew_Small_Right = 2131952059;
    public static int NavigationItemTextNew_SuperSmall = 2131952060;
    public static int NavigationItemTextWrapped = 2131952061;
    public static int NavigationItemTextWrapped_Small = 2131952062;
    public static int NavigationItemTextWrapped_Small_GrayShade = 2131952063;
    public static int PrimaryButton_Grey_TH = 2131952114;
    public static int PrimaryButton_Grey_TH_Weighted = 2131952115;
    public static int PrimaryButton_Small_Grey_TH = 2131952121;
    public static int PrimaryButton_Small_Grey_TH_Weighted = 2131952122;
    public static int PrimaryButton_Small_TH = 2131952125;
    public static int PrimaryButton_Small_TH_Weighted = 2131952126;
    public static int PrimaryButton_TH = 2131952148;
    public static int PrimaryButton_TH_Weighted = 2131952149;
    public static int PrimaryButton_TH_white = 2131952150;
    public static int PrimaryButton_TH_white_cb_green = 2131952151;
    public static int PrimaryButton_TH_white_small = 2131952152;
    public static int PrimaryButton_TH_white_small_cb_green = 2131952153;
    /**
     * PrimaryButton_xLarge_TH is the one field out of numeric order. Its id, 2131952136, is lower
     * than the 2131952148 to 2131952153 held by the six PrimaryButton_TH fields above it, so a
     * field's position in this list does not imply a larger or smaller id.
     */
    public static int PrimaryButton_xLarge_TH = 2131952136;
    public static int SecondaryButton_Grey_TH = 2131952187;
    public static int SecondaryButton_Grey_TH_Weighted = 2131952188;
    public static int SecondaryButton_Small_Grey_TH = 2131952194;
    public static int SecondaryButton_Small_Grey_TH_Weighted = 2131952195;
    public static int SecondaryButton_Small_TH = 2131952199;
    public static int SecondaryButton_Small_TH_Weighted = 2131952200;
    public static int SecondaryButton_TH = 2131952205;
    public static int SecondaryButton_TH_Weighted = 2131952206;
    public static int SecondaryButton_TH_white = 2131952207;
    public static int SecondaryButton_TH_white_small = 2131952208;
    public static int SelectorLabel = 2131952223;
    public static int SelectorText = 2131952224;
    public static int TabFragmentText = 2131952256;
    /**
     * The lower-case fields closing the list carry its highest ids, 2131952774 to 2131952877, with
     * gaps between the edittext and inline_link groups.
     */
    public static int edittext_gray_primary = 2131952774;
    public static int edittext_gray_primary_large = 2131952775;
    public static int edittext_green_hint = 2131952776;
    public static int inline_link = 2131952875;
    public static int inline_link_gray = 2131952876;
    public static int inline_link_gray_ni_right_element = 2131952877;
}

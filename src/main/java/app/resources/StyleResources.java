/*
 * Maps style names to int identifiers in public static, non-final fields, with no methods and no
 * state beyond these values. Line order does not follow value: HelpDialog holds 2131951936 yet is
 * declared after HelpDialogTitle at 2131951937.
 */
package app.resources;

public abstract class StyleResources {
    public static int ZipCode = 2131952717;
    public static int BookingDialogs = 2131951879;
    public static int DatePickerDialogStyle = 2131951921;
    public static int Dialogs = 2131951923;
    public static int DialogsTitle = 2131951924;
    public static int HelpDialogTitle = 2131951937;
    public static int HelpDialog = 2131951936;
    public static int ProgressBarStyle = 2131952159;
    public static int sign_in_header_text = 2131953001;
    public static int sign_in_body_text = 2131953000;
    public static int EBureauTheme = 2131951928;
    public static int LocationZip = 2131951978;
    public static int CareAppTheme = 2131951900;
    public static int FreeFormStyle = 2131951935;
    public static int CareActionBarSpinner = 2131951898;
    public static int CareActionBarSpinnerText = 2131951899;
    public static int PhoneNumStyle = 2131952087;
    public static int PhoneNumOkCTAStyle = 2131952086;
    public static int care_chat_card_icon = 2131952762;
    public static int AlertsTheme = 2131951625;
    public static int AppTheme = 2131951634;
    public static int AppBarTheme = 2131951632;
    public static int ViewsCallToActionButton = 2131952522;
    /**
     * AttributeBooleanTextStyle_Dark holds 2131951643, one above the base style's 2131951642; the
     * two are separate fields, so a caller picks the dark one by name.
     */
    public static int AttributeBooleanTextStyle = 2131951642;
    public static int AttributeBooleanTextStyle_Dark = 2131951643;
}

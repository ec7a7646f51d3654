/*
 * Android resource ids for common sign-in button and icon images, kept as static int fields.
 */
package ui.resources;

/**
 * The class is abstract and holds only static fields, so it cannot be instantiated; the fields are
 * not final, so they can be reassigned at runtime.
 */
public abstract class CommonIds {
    /**
     * The first nineteen ids run consecutively from 2131230963 to 2131230981, one per field in the
     * order listed.
     */
    public static int common_full_open_on_phone = 2131230963;
    public static int common_google_signin_btn_icon_dark = 2131230964;
    public static int common_google_signin_btn_icon_dark_focused = 2131230965;
    public static int common_google_signin_btn_icon_dark_normal = 2131230966;
    public static int common_google_signin_btn_icon_dark_normal_background = 2131230967;
    public static int common_google_signin_btn_icon_disabled = 2131230968;
    public static int common_google_signin_btn_icon_light = 2131230969;
    public static int common_google_signin_btn_icon_light_focused = 2131230970;
    public static int common_google_signin_btn_icon_light_normal = 2131230971;
    public static int common_google_signin_btn_icon_light_normal_background = 2131230972;
    public static int common_google_signin_btn_text_dark = 2131230973;
    public static int common_google_signin_btn_text_dark_focused = 2131230974;
    public static int common_google_signin_btn_text_dark_normal = 2131230975;
    public static int common_google_signin_btn_text_dark_normal_background = 2131230976;
    public static int common_google_signin_btn_text_disabled = 2131230977;
    public static int common_google_signin_btn_text_light = 2131230978;
    public static int common_google_signin_btn_text_light_focused = 2131230979;
    public static int common_google_signin_btn_text_light_normal = 2131230980;
    public static int common_google_signin_btn_text_light_normal_background = 2131230981;
    /**
     * These two ids are consecutive with each other but sit apart from the block above, so no id
     * here can be derived from its neighbours.
     */
    public static int googleg_disabled_color_18 = 2131231079;
    public static int googleg_standard_color_18 = 2131231080;
}

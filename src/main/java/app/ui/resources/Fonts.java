/*
 * Maps each typeface family and weight to a fixed int through public static fields, so callers
 * refer to a font by field name instead of its number.
 */
package app.ui.resources;

/**
 * Abstract, so it cannot be instantiated directly and acts only as a holder for these static
 * fields.
 */
public abstract class Fonts {
    /**
     * These fields are not final, so any code can reassign them at runtime, and the compiler does
     * not inline their values into callers.
     */
    public static int lato = 2131296256;
    public static int lato_bold = 2131296257;
    public static int lato_hairline = 2131296258;
    public static int lato_heavy = 2131296259;
    public static int lato_italic = 2131296260;
    public static int lato_light = 2131296261;
    public static int lato_medium = 2131296262;
    public static int lato_semibold = 2131296263;
    public static int lato_thin = 2131296264;
    public static int proximanova = 2131296266;
    public static int proximanova_bold = 2131296267;
    public static int proximanova_italic = 2131296268;
    public static int proximanova_light = 2131296269;
    public static int proximanova_medium = 2131296270;
    public static int proximanova_semibold = 2131296271;
    public static int proximanova_thin = 2131296272;
}

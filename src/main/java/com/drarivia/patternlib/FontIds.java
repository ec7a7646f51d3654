/*
 * Font resource ids for nine weights and styles of the Lato family, as public mutable static ints
 * whose values run consecutively.
 */
package com.drarivia.patternlib;

public abstract class FontIds {
   public static int lato = 2131296256;
   public static int lato_bold = 2131296257;
   public static int lato_hairline = 2131296258;
   public static int lato_heavy = 2131296259;
   public static int lato_italic = 2131296260;
   public static int lato_light = 2131296261;
   public static int lato_medium = 2131296262;
   public static int lato_semibold = 2131296263;
   public static int lato_thin = 2131296264;
}

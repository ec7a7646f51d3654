/*
 * Computes five spacing values once, at class load, by passing 4, 8, 16, 20 and 30 through one
 * shared AdditionalSelectorsTag. The results are stored in final ints, so they keep whatever toPx
 * returned at that moment.
 */
package app.ui.util;

import app.ui.resources.AdditionalSelectorsTag;

public abstract class SpacingConstants {
    public static final AdditionalSelectorsTag densityConverter;
    public static final int spacingLarge;
    public static final int spacingMedium;
    public static final int spacingSmall;
    public static final int spacingXLarge;
    public static final int topOffset;

    static {
        AdditionalSelectorsTag additionalSelectorsTag = new AdditionalSelectorsTag(3, 0);
        // densityConverter is assigned first because the lines after it read the field.
        densityConverter = additionalSelectorsTag;
        spacingSmall = additionalSelectorsTag.toPx(4.0f);
        spacingMedium = densityConverter.toPx(8.0f);
        spacingLarge = densityConverter.toPx(16.0f);
        spacingXLarge = densityConverter.toPx(20.0f);
        topOffset = densityConverter.toPx(30.0f);
    }
}

package k9;

import app.ui.util.SpacingConstants;

/**
 * Design-system sizes in pixels, converted once with the display density: the rounded corner of
 * selection shapes such as the toast background (8dp).
 */
public abstract class Dimens {
    public static final float cornerRadius = SpacingConstants.densityConverter.toPx(8.0f);
}

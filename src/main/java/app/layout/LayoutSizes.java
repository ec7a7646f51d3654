/*
 * Holds one shared dp-to-pixel converter and a default padding of 16 dp, converted once when the
 * class loads.
 */
package app.layout;

import app.ui.resources.AvatarCompanion;

public abstract class LayoutSizes {
    public static final AvatarCompanion dpConverter;
    public static final int defaultPadding;

    static {
        AvatarCompanion avatarCompanion = new AvatarCompanion(4, 0);
        dpConverter = avatarCompanion;
        avatarCompanion.toPixels(8.0f);
        defaultPadding = avatarCompanion.toPixels(16.0f);
        avatarCompanion.toPixels(20.0f);
        avatarCompanion.toPixels(20.0f);
    }

    /** The given dp in pixels, by the same converter as defaultPadding. */
    public static int dpToPx(float dp) {
        // Example: dpToPx(16.0f) gives the same value as defaultPadding.
        return dpConverter.toPixels(dp);
    }
}

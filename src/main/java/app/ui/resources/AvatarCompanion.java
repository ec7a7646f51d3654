package app.ui.resources;

import android.content.res.Resources;

/**
 * Merged companion object: the int picks which companion it stands for (4 = the layout sizes' dp
 * converter, the others are the screens' companions). Only the members called on it are here.
 */
public final class AvatarCompanion {
    public final int kind;

    public AvatarCompanion(int kind, int unused) {
        this.kind = kind;
    }

    // Converts dp to whole pixels with the system display density, e.g. 16dp at density 2 = 32.
    public int toPixels(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // The same conversion as the weekly calendar row names it.
    public int dpToPx(float dp) {
        return toPixels(dp);
    }

    // As the Hoopla gallery menu's companion (kind 0): opens that menu.
    public void start(android.content.Context context) {
        context.startActivity(new android.content.Intent().setClassName(context, "com.drarivia.testharness.hoopla.HooplaTestHarnessActivity"));
    }
}

/*
 * Resolves a color state list for a styled attribute. A referenced resource is loaded through
 * ContextCompat first, and the attribute's own value is the fallback when there is no resource id
 * or that lookup returns null.
 */
package app.ui.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

public abstract class ColorStateListHelper {
    public static ColorStateList resolveColorStateList(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ContextCompat.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        // Reached for inline color values and for absent attributes; for an attribute with no
        // value TypedArray returns null here.
        return typedArray.getColorStateList(i);
    }
}

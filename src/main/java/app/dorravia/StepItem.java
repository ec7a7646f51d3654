/*
 * Immutable data for one step row: the title is required, and the int mask passed to the
 * constructor nulls out selected optional fields. titleColor, descriptionColor and cornerRadius
 * are always null from this constructor, so the adapter uses its own defaults for them.
 */
package app.dorravia;

import kotlin.jvm.internal.Intrinsics;

public final class StepItem {
    public final String title;
    public final String description;
    public final String backgroundColor;
    public final String indexColor;
    public final String titleColor;
    public final String descriptionColor;
    public final Float cornerRadius;

    // Bits 2, 4 and 8 of defaultsMask reset description, backgroundColor and indexColor to null
    public StepItem(String title, String description, String backgroundColor, String indexColor, int defaultsMask) {
        Intrinsics.checkNotNullParameter(title, "title");
        // Example: a mask of 6 sets bits 2 and 4, so description and backgroundColor become null
        // while indexColor keeps the value passed in.
        description = (defaultsMask & 2) != 0 ? null : description;
        backgroundColor = (defaultsMask & 4) != 0 ? null : backgroundColor;
        indexColor = (defaultsMask & 8) != 0 ? null : indexColor;
        this.title = title;
        this.description = description;
        this.backgroundColor = backgroundColor;
        this.indexColor = indexColor;
        titleColor = null;
        descriptionColor = null;
        cornerRadius = null;
    }
}

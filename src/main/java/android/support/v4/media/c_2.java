/*
 * Stores eight views given to one constructor in public Object fields a to h for other code to
 * read back; the other constructor leaves all eight null.
 */
package android.support.v4.media;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds eight untyped slots (the views of a screen part) that the constructor fills.
 */
public final class c_2 {
    public Object c;
    public Object b;
    public Object e;
    public Object f;
    public Object d;
    public Object g;
    public Object h;
    public Object a;

    /**
     * Fields fill in parameter order, the ViewGroup into a and then each View into b through h,
     * whatever order the fields are declared in.
     */
    public c_2(ViewGroup existingAttributesContainer, View addItemView, View resolveBadgeContainer, View customAttributesContainer, View tagContainer, View existingResolveBadgeContainer, View previewViewContainer, View previewTagContainer, int setAttributeViewFactory) {
        this.a = existingAttributesContainer;
        this.b = addItemView;
        this.c = resolveBadgeContainer;
        this.d = customAttributesContainer;
        this.e = tagContainer;
        this.f = existingResolveBadgeContainer;
        this.g = previewViewContainer;
        this.h = previewTagContainer;
    }

    public c_2(int ignored) {
    }
}

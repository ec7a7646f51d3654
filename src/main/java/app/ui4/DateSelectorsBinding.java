/*
 * Collects per-corner treatments, per-corner sizes and per-edge treatments in untyped fields and
 * copies them into a new ShapeAppearanceModel when build() is called. A caller constructs it with
 * mode 2 for a preset or with no arguments for all-null fields, may change every corner size with
 * setAllCornerSizes, then builds.
 */
package app.ui4;

import com.launchdarkly.sdk.android.r0_2;

import shape.AbsoluteCornerSize;
import shape.CornerSize;
import shape.CutCornerTreatment;
import shape.EdgeTreatment;
import shape.RoundedCornerTreatment;
import shape.ShapeAppearanceModel;

public final class DateSelectorsBinding {
    /**
     * Fields are typed Object, so any value can be stored; build() casts each one and fails with
     * ClassCastException on a mismatch, while null values pass through the casts unchanged.
     */
    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomRightCorner;
    public Object bottomLeftCorner;
    public Object topLeftCornerSize;
    public Object topRightCornerSize;
    public Object bottomRightCornerSize;
    public Object bottomLeftCornerSize;
    public Object topEdge;
    public Object rightEdge;
    public Object bottomEdge;
    public Object leftEdge;

    public DateSelectorsBinding(int mode) {
        // only mode 2 starts from rounded corners, zero sizes and default edges
        if (mode != 2) {
            return;
        }
        topLeftCorner = new RoundedCornerTreatment();
        topRightCorner = new RoundedCornerTreatment();
        bottomRightCorner = new RoundedCornerTreatment();
        bottomLeftCorner = new RoundedCornerTreatment();
        topLeftCornerSize = new AbsoluteCornerSize(0.0F);
        topRightCornerSize = new AbsoluteCornerSize(0.0F);
        bottomRightCornerSize = new AbsoluteCornerSize(0.0F);
        bottomLeftCornerSize = new AbsoluteCornerSize(0.0F);
        topEdge = r0_2.m();
        rightEdge = r0_2.m();
        bottomEdge = r0_2.m();
        leftEdge = r0_2.m();
    }

    public static void checkCornerTreatment(com.bumptech.glide.e_2 treatment) {
        if (treatment instanceof RoundedCornerTreatment) {
            RoundedCornerTreatment rounded = (RoundedCornerTreatment) treatment;
            return;
        }
        if (treatment instanceof CutCornerTreatment) {
            CutCornerTreatment cut = (CutCornerTreatment) treatment;
        }
    }

    /**
     * Each call creates a fresh model, so later changes to this builder's fields do not alter
     * models already built, though the treatment and size objects are shared by reference.
     */
    public final ShapeAppearanceModel build() {
        ShapeAppearanceModel model = new ShapeAppearanceModel(0);
        model.topLeftCorner = (com.bumptech.glide.e_2) topLeftCorner;
        model.topRightCorner = (com.bumptech.glide.e_2) topRightCorner;
        model.bottomRightCorner = (com.bumptech.glide.e_2) bottomRightCorner;
        model.bottomLeftCorner = (com.bumptech.glide.e_2) bottomLeftCorner;
        model.topLeftCornerSize = (CornerSize) topLeftCornerSize;
        model.topRightCornerSize = (CornerSize) topRightCornerSize;
        model.bottomRightCornerSize = (CornerSize) bottomRightCornerSize;
        model.bottomLeftCornerSize = (CornerSize) bottomLeftCornerSize;
        model.topEdge = (EdgeTreatment) topEdge;
        model.rightEdge = (EdgeTreatment) rightEdge;
        model.bottomEdge = (EdgeTreatment) bottomEdge;
        model.leftEdge = (EdgeTreatment) leftEdge;
        return model;
    }

    /**
     * Each corner gets its own AbsoluteCornerSize of the same value, e.g. 8.0F sets all four
     * corners to 8.0F, replacing the zero sizes mode 2 starts with.
     */
    public final void setAllCornerSizes(float size) {
        topLeftCornerSize = new AbsoluteCornerSize(size);
        topRightCornerSize = new AbsoluteCornerSize(size);
        bottomRightCornerSize = new AbsoluteCornerSize(size);
        bottomLeftCornerSize = new AbsoluteCornerSize(size);
    }

    /**
     * Leaves every field null; a model built without setting them gets null corners, sizes and
     * edges.
     */
    public DateSelectorsBinding() {}
}

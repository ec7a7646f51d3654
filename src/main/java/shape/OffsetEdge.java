/*
 * Measures a wrapped CornerMeasure plus a fixed offset, never below zero. Nested OffsetEdges are
 * flattened at construction, so the measure reads only one level.
 */
package shape;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetEdge implements CornerMeasure {
    public final CornerMeasure edge;
    public final float offset;

    public OffsetEdge(float adjustment, CornerMeasure base) {
        // Folds chains into one level, e.g. OffsetEdge(3, OffsetEdge(2, m)) stores edge m with
        // offset 5.
        while (base instanceof OffsetEdge) {
            OffsetEdge offsetEdge = (OffsetEdge) base;
            base = offsetEdge.edge;
            adjustment += offsetEdge.offset;
        }
        this.edge = base;
        this.offset = adjustment;
    }

    @Override // shape.CornerMeasure
    public final float measure(RectF rectF) {
        // A base of 4 with offset -6 gives max(0, -2) = 0.
        return Math.max(0.0f, this.edge.measure(rectF) + this.offset);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetEdge)) {
            return false;
        }
        OffsetEdge offsetEdge = (OffsetEdge) obj;
        // Floats compared with ==, so a NaN offset never equals another.
        return this.edge.equals(offsetEdge.edge) && this.offset == offsetEdge.offset;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.edge, Float.valueOf(this.offset)});
    }
}

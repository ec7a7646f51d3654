/*
 * An immutable set of four corner sizes, with a shared absolute size of 0 for corners that need
 * none.
 */
package button;

import shape.AbsoluteCornerSize;
import shape.CornerSize;

public final class CornerSizes {
    public static final AbsoluteCornerSize zeroSize = new AbsoluteCornerSize(0.0f);
    public final CornerSize bottomLeftCorner;
    public final CornerSize bottomRightCorner;
    public final CornerSize topLeftCorner;
    public final CornerSize topRightCorner;

    /**
     * The arguments come in the order top-left, top-right, bottom-left, bottom-right, which is not
     * the order in which the fields are declared.
     */
    public CornerSizes(CornerSize topLeft, CornerSize topRight, CornerSize bottomLeft, CornerSize bottomRight) {
        this.topLeftCorner = topLeft;
        this.bottomLeftCorner = bottomLeft;
        this.bottomRightCorner = bottomRight;
        this.topRightCorner = topRight;
    }
}

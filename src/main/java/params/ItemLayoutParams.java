package params;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Layout params of a view placed in a NavigationItem slot (a row laid out left to right in a ConstraintLayout): the given
 * width (-1 match parent, -2 wrap content), wrap-content height, the placement rule placeView adds,
 * and whether the view stretches over the free width.
 */
public class ItemLayoutParams extends ConstraintLayout.LayoutParams {
    public boolean stretch = true;

    public ItemLayoutParams(int width) {
        super(width, WRAP_CONTENT);
    }

    /** A RelativeLayout placement rule: 11 (align parent right) puts the view at the row's right end. */
    public void addRule(int rule) {
        if (rule == 11) {
            endToEnd = PARENT_ID;
        }
    }
}

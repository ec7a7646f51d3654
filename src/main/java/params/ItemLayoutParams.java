package params;

import android.widget.RelativeLayout;

/**
 * Layout params of a view placed in a NavigationItem slot: the given width (-1 match parent, -2 wrap
 * content), wrap-content height, the placement rules placeView adds, and whether the view stretches
 * over the free width.
 */
public class ItemLayoutParams extends RelativeLayout.LayoutParams {
    public boolean stretch = true;

    public ItemLayoutParams(int width) {
        super(width, WRAP_CONTENT);
    }
}

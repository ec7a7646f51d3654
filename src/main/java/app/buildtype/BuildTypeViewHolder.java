package app.buildtype;

import android.widget.TextView;

/**
 * BuildTypeViewHolder is responsible for showing holder pattern for build type list items.
 */
public final class BuildTypeViewHolder {
    /**
     * Cached per row so findViewById runs only once per inflated view.
     */
    public TextView textView;
}

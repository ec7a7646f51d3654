package app.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.drarivia.patternlib.CustomTextView;

/**
 * Looks up the item's layout, progress bar and name views; the results are not kept in fields.
 */
public final class DayViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public DayViewHolder(View view) {
        super(view);
        RelativeLayout parentLayout = (RelativeLayout) view.findViewById(app.res.ViewIds.parent_layout);
        ProgressBar value1 = (ProgressBar) view.findViewById(app.res.ViewIds.item_value);
        CustomTextView value2 = (CustomTextView) view.findViewById(app.res.ViewIds.item_name);
    }
}

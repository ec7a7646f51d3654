package app.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.drarivia.patternlib.CustomTextView;

/**
 * Looks up the item's layout, progress bar and name views; the bar and the name are kept for the bind.
 */
public final class DayViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ProgressBar value;
    public final CustomTextView name;

    public DayViewHolder(View view) {
        super(view);
        RelativeLayout parentLayout = (RelativeLayout) view.findViewById(app.res.ViewIds.parent_layout);
        ProgressBar value1 = (ProgressBar) view.findViewById(app.res.ViewIds.item_value);
        CustomTextView value2 = (CustomTextView) view.findViewById(app.res.ViewIds.item_name);
        this.value = value1;
        this.name = value2;
    }
}

package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView adapter over a raw list of day items; the item count is the list size.
 */
public final class DayAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    /** The chart's top value, the hours a full bar stands for. */
    public int maxValue;

    @Override
    public final int getItemCount() {
        // Throws if items was never assigned.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        ArrayList arrayList = this.items;
        // The row is named by the day's weekday (the first word of Date's text); its bar is the minutes
        // worked out of maxValue hours.
        com.drarivia.common.ui.ThumbSlider item = (com.drarivia.common.ui.ThumbSlider) arrayList.get(position);
        dayViewHolder.name.setText(item.day.substring(0, 3));
        dayViewHolder.value.setMax(this.maxValue * 60);
        dayViewHolder.value.setProgress(minutes(item.start, item.end));
    }

    private static int minutes(String start, String end) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("h:mm a", java.util.Locale.US);
        try {
            return (int) ((format.parse(end).getTime() - format.parse(start).getTime()) / 60000);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(app.res.DismissAnimationListener.fragment_day, parent, false);
        return new DayViewHolder(inflate);
    }
}

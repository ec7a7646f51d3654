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
        android.support.v4.media.b_2.s(arrayList.get(position));
        android.support.v4.media.b_2.s(arrayList.get(position));
        // Binding always ends in a throw, so any bound row fails.
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(app.res.DismissAnimationListener.fragment_day, parent, false);
        return new DayViewHolder(inflate);
    }
}

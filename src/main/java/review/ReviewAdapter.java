/*
 * Shows each TimeSheetEntry of the list as one plain TextView row, with its date formatted and its
 * start and end joined.
 */
package review;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.sdk.caremodules.TimeSheetEntry;

import java.util.List;

import u90.DateFormatter;

/** The schedule review's working days, one line each: "Mon, Mar 04: 9:00 AM - 5:00 PM". */
public final class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<TimeSheetEntry> events;

    public ReviewAdapter(Context context, Object owner, List<TimeSheetEntry> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView line = new TextView(context);
        // These values are raw pixels, not dp, so the row spacing changes with screen density.
        line.setPadding(0, 8, 0, 8);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; it needs no
        // fields, since binding reads holder.itemView.
        return new RecyclerView.ViewHolder(line) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeSheetEntry event = events.get(position);
        ((TextView) holder.itemView).setText(
                DateFormatter.formatDate(event.date, "EEE, MMM dd") + ": " + event.start + " - " + event.end);
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so later changes to it show only after the adapter is
        // notified.
        return events.size();
    }
}

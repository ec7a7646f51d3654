/*
 * The list shows whatever is in entries, and whoever fills or replaces that list must ask for the
 * rows to be redrawn. Each row shows a day and its hours. Its tap reads the activity's sheet and
 * the row's position at the moment of the tap, not when the row was bound.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.scheduling.ui.timeTracking.view.EditTimeSheetEventActivity;
import com.drarivia.scheduling.ui.timeTracking.view.ReviewScheduleDetailsActivity;
import com.drarivia.sdk.caremodules.PayFrequency;
import com.drarivia.sdk.caremodules.TimeSheetEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.core.scheduling.Ids;
import timesheet.IndexClickListener;

/**
 * The time sheet details' events list: one row a day worked (the day, and its start and end). A row opens the day's
 * editor (EditTimeSheetEventActivity) on the sheet, whose edited sheet comes back for request 1000.
 */
public final class ActionClickListener extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ReviewScheduleDetailsActivity activity;
    public final IndexClickListener viewModel;
    public PayFrequency payFrequency;
    /**
     * Starts empty, so there are no rows until a caller sets it.
     */
    public ArrayList<TimeSheetEntry> entries = new ArrayList<>();

    public ActionClickListener(ReviewScheduleDetailsActivity activity, IndexClickListener viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(scheduling.BillingType.time_sheet_event_row, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold
        // the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A missing date leaves the day blank; otherwise it reads like "Mon, Mar 4", in the
        // device's language.
        TimeSheetEntry entry = entries.get(position);
        ((TextView) holder.itemView.findViewById(Ids.event_day)).setText(entry.date == null ? ""
                : new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(entry.date));
        ((TextView) holder.itemView.findViewById(Ids.event_hours)).setText(entry.start + " - " + entry.end);
        // Setting the listener on each bind replaces the one left on a recycled row.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, EditTimeSheetEventActivity.class);
            intent.putExtra("timeSheet", activity.timeSheet);
            // The position is read at the time of the tap, so it stays right after rows move
            // without being bound again; it is -1 (NO_POSITION) while the row is being removed.
            intent.putExtra("eventIndex", holder.getBindingAdapterPosition());
            activity.startActivityForResult(intent, 1000);
        });
    }
}

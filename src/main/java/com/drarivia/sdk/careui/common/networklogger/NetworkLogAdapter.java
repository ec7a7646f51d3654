/*
 * Each NetworkLog at a position is bound to a recycled LogHolder. The name view gets the request,
 * the date view gets time and status, and a tap hands that same log to
 * NetworkLogClickListener.onLogClick.
 */
package com.drarivia.sdk.careui.common.networklogger;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;

/**
 * The network log screen's list: one row per logged request, its request line and its time and status; a tap hands
 * the log to the click listener. The screen swaps logs for the filtered list.
 */
public final class NetworkLogAdapter extends RecyclerView.Adapter<NetworkLogAdapter.LogHolder> {
    public final Activity activity;
    /**
     * This field is not final, so the list can be replaced. getItemCount and onBindViewHolder read
     * it on every call, so a new list shows only after the adapter is notified.
     */
    public List<NetworkLog> logs;
    public final NetworkLogClickListener listener;

    public NetworkLogAdapter(Activity activity, List<NetworkLog> logs, NetworkLogClickListener listener) {
        this.activity = activity;
        this.logs = logs;
        this.listener = listener;
    }

    @Override
    public LogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params
        // and leaves attaching to RecyclerView.
        return new LogHolder(LayoutInflater.from(activity).inflate(LayoutIds.list_item_log_event, parent, false));
    }

    @Override
    public void onBindViewHolder(LogHolder holder, int position) {
        NetworkLog log = logs.get(position);
        holder.name.setText(log.request);
        // Time "10:02" and status "200" show as "10:02  200". String concatenation prints a null
        // field as "null".
        holder.date.setText(log.time + "  " + log.requestStatus);
        // Holders are reused, so the listener is set again on each bind; it captures this row's
        // current log.
        holder.itemView.setOnClickListener(v -> listener.onLogClick(log));
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    public static final class LogHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView date;

        public LogHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder, not on every bind.
            name = itemView.findViewById(ViewIds.tvEventName);
            date = itemView.findViewById(ViewIds.tvEventDate);
        }
    }
}

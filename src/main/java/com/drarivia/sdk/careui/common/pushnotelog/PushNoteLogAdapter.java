/*
 * Each PushNoteLog is bound to a recycled LogHolder: its signature as the name, its timestamp as a
 * local date and time, and a tap that hands the same note to OnItemClickListener. The list is
 * final but is read on every call, so edits to it appear only once the adapter is told.
 */
package com.drarivia.sdk.careui.common.pushnotelog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * The push-note logger's list: one row per received push note, its signature and when it came; a tap hands the note
 * to the listener.
 */
public final class PushNoteLogAdapter extends RecyclerView.Adapter<PushNoteLogAdapter.LogHolder> {

    /**
     * Implemented by the screen that owns the list. It is called from the row's click handler with
     * the note bound to that row.
     */
    public interface OnItemClickListener {
        void onItemClick(PushNoteLog pushNoteLog);
    }

    public final Context context;
    public final List<PushNoteLog> logs;
    public final OnItemClickListener listener;

    public PushNoteLogAdapter(Context context, List<PushNoteLog> logs, OnItemClickListener listener) {
        this.context = context;
        this.logs = logs;
        this.listener = listener;
    }

    @Override
    public LogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params
        // and leaves attaching to RecyclerView.
        return new LogHolder(LayoutInflater.from(context).inflate(LayoutIds.list_item_log_event, parent, false));
    }

    @Override
    public void onBindViewHolder(LogHolder holder, int position) {
        PushNoteLog log = logs.get(position);
        holder.name.setText(log.signature);
        // timestamp is taken as epoch milliseconds. getDateTimeInstance uses the default locale
        // and time zone, so the same note can read differently on different devices.
        holder.date.setText(DateFormat.getDateTimeInstance().format(new Date(log.timestamp)));
        // Holders are recycled, so the click listener is set again on every bind to capture this
        // row's note.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(log));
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
            name = itemView.findViewById(ViewIds.tvEventName);
            date = itemView.findViewById(ViewIds.tvEventDate);
        }
    }
}

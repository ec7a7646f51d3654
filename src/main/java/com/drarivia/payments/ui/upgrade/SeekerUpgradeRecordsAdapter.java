/*
 * Backs a list view with SeekerUpgradeOfferActivity's records, reading that list fresh on every
 * call, so the rows follow whatever list the activity holds at the time.
 */
package com.drarivia.payments.ui.upgrade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarivia.android.careview.R;

/** The records the upgrade offer's checks search, one row each. */
public final class SeekerUpgradeRecordsAdapter extends BaseAdapter {
    private final Context context;
    private final SeekerUpgradeOfferActivity activity;

    public SeekerUpgradeRecordsAdapter(Context context, SeekerUpgradeOfferActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null records list counts as zero rows, so the list asks for no items and getItem is
        // not reached with that null list.
        return activity.records == null ? 0 : activity.records.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is passed. Each row's text is String.valueOf of its
        // record, so a null record shows as "null".
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.seeker_upgrade_record_item, parent, false);
        ((TextView) row.findViewById(R.id.record_text)).setText(String.valueOf(getItem(position)));
        return row;
    }
}

/*
 * Inflates activity_ib_adjust_availability detached from any parent and resolves its four views
 * once by id into final fields. getRoot returns the inflated top view for the activity to display.
 */
package com.drarivia.enterprisebenefits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.drarivia.android.careview.R;
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorView;

/** Binding of activity_ib_adjust_availability: the provider's availability line, the time slot, its duration and book now. */
public class ActivityIbAdjustAvailabilityBinding implements ViewBinding {
    private final View root;
    public final TextView tvProviderAvailability;
    public final TimeSlotSelectorView timeSelector;
    public final TextView tvDuration;
    public final Button btnBookNow;

    private ActivityIbAdjustAvailabilityBinding(View root) {
        this.root = root;
        this.tvProviderAvailability = root.findViewById(R.id.tvProviderAvailability);
        this.timeSelector = root.findViewById(R.id.timeSelector);
        this.tvDuration = root.findViewById(R.id.tvDuration);
        this.btnBookNow = root.findViewById(R.id.btnBookNow);
    }

    /**
     * With no parent, root layout attributes that need one are not applied; the caller attaches
     * the returned root, for example as the content view.
     */
    public static ActivityIbAdjustAvailabilityBinding inflate(LayoutInflater inflater) {
        return new ActivityIbAdjustAvailabilityBinding(inflater.inflate(R.layout.activity_ib_adjust_availability, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Observes the plan choice's view model. For kind 1, the value is shown as an error alert. For any
 * other kind, the value is taken as a list of PricingPlan, the radio rows are rebuilt one per plan
 * and the first plan is chosen. Choosing writes the plan and its id onto the activity, checks only
 * its row and updates the disclaimer.
 */
package com.drarivia.payments.ui.upgrade;

import android.view.LayoutInflater;
import android.widget.RadioButton;

import androidx.lifecycle.Observer;

import com.bumptech.glide.c_2;
import com.drarivia.sdk.caremodules.provider.PricingPlan;

import java.util.ArrayList;
import java.util.Locale;

import app.resources.StringResources;
import paymentres.Layouts;

/**
 * The plan choice's state, by kind: 0 the pricing plans, one choice each (its months and monthly price), the first chosen
 * to start with and the disclaimer following the choice; 1 the server's message when they can't be had.
 */
public final class BookingUpdatedListener implements Observer<Object> {
    public final ProviderSelectPlan activity;
    public final int kind;

    public BookingUpdatedListener(ProviderSelectPlan activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (kind == 1) {
            c_2.showAlert(activity, activity.getString(StringResources.message_error), (String) value);
            return;
        }
        // items and the container's rows are kept in the same order, which choose relies on to
        // pair row i with plan i.
        activity.items.clear();
        activity.items.addAll((ArrayList<PricingPlan>) value);
        activity.pricingPlanContainer.removeAllViews();
        for (PricingPlan plan : activity.items) {
            RadioButton row = (RadioButton) LayoutInflater.from(activity)
                    .inflate(Layouts.select_plan_row, activity.pricingPlanContainer, false);
            // With 6 months at 9.5, the row reads "6 months, $9.50/month"; Locale.US keeps the dot
            // as the decimal point.
            row.setText(String.format(Locale.US, "%s months, $%.2f/month", plan.numberOfMonths, plan.price));
            row.setOnClickListener(v -> choose(plan));
            activity.pricingPlanContainer.addView(row);
        }
        // An empty list leaves no rows and keeps the previous selection fields.
        if (!activity.items.isEmpty()) {
            choose(activity.items.get(0));
        }
    }

    private void choose(PricingPlan plan) {
        activity.selectedPlan = plan;
        activity.selectedPlanId = plan.id;
        // Compares by reference, so only the row built for this exact plan object is checked.
        for (int i = 0; i < activity.pricingPlanContainer.getChildCount(); i++) {
            ((RadioButton) activity.pricingPlanContainer.getChildAt(i)).setChecked(activity.items.get(i) == plan);
        }
        activity.setDisclaimerText(plan);
    }
}

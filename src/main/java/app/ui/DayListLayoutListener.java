/*
 * One-shot global layout listener for a DayFragment's list view. On the first layout pass it
 * unregisters itself. If the view is a RecyclerView, it gets a horizontal LinearLayoutManager and
 * is filled from the fragment's dayViews through a DayAdapter. The adapter is created and attached
 * on first use, or refreshed if it already exists.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.common.ui.DayFragment;

import java.util.ArrayList;

public final class DayListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DayFragment fragment;
    public final View view;

    public DayListLayoutListener(DayFragment dayFragment, View view2) {
        this.fragment = dayFragment;
        this.view = view2;
    }

    @Override
    public void onGlobalLayout() {
        View view2 = this.view;
        view2.getHeight();
        // Removed at once so later layout passes do not reset the layout manager or reload the
        // items.
        view2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (view2 instanceof RecyclerView) {
            view2.getContext();
            RecyclerView recyclerView = (RecyclerView) view2;
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the items in normal
            // order.
            recyclerView.setLayoutManager(new LinearLayoutManager(view2.getContext(), 0, false));
            DayFragment dayFragment = this.fragment;
            DayAdapter dayAdapter = dayFragment.dayAdapter;
            if (dayAdapter == null) {
                dayFragment.getActivity();
                DayAdapter newAdapter = new DayAdapter();
                ArrayList items = new ArrayList<>();
                newAdapter.items = items;
                // The new adapter takes the fragment's maxValue at creation time only.
                newAdapter.maxValue = dayFragment.maxValue;
                dayFragment.dayAdapter = newAdapter;
                ArrayList dayViews = dayFragment.dayViews;
                // The views are copied into the adapter's own list, so later changes to dayViews
                // appear only after another refresh.
                items.clear();
                items.addAll(dayViews);
                recyclerView.setAdapter(dayFragment.dayAdapter);
                return;
            }
            ArrayList dayViews = dayFragment.dayViews;
            ArrayList items = dayAdapter.items;
            items.clear();
            items.addAll(dayViews);
            dayFragment.dayAdapter.notifyDataSetChanged();
        }
    }
}

package com.drarivia.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.res.DismissAnimationListener;
import app.ui.DayAdapter;
import app.ui.DayListLayoutListener;

import java.util.ArrayList;

/**
 * Shows the day list. Its content is set up by a global layout listener once the view has been
 * measured.
 */
public class DayFragment extends Fragment {

    public DayAdapter dayAdapter;

    public final ArrayList dayViews = new ArrayList();

    /** The chart's top value, and who hears a tap on the chart. */
    public int maxValue;
    public DayFragmentListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            // The "max-value" argument is read but not stored.
            getArguments().getInt("max-value");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(DismissAnimationListener.fragment_day_list, container, false);

        ViewTreeObserver vto = rootView.getViewTreeObserver();
        // The listener is added on every view creation and is not removed here.
        vto.addOnGlobalLayoutListener(new DayListLayoutListener(this,rootView));
        // A tap on the chart is told to the host that listens (the post-match menu opens the time sheet's details).
        rootView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onChartAreaTapped();
            }
        });

        return rootView;
    }
}

package com.drarivia.common.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The base of the mini-profile headers (provider, seeker, job): the use the header is shown for, and
 * setters that pass over a view the layout lacks.
 */
public class BaseFragment extends Fragment {
    public ProfileUsage mUsage;

    public void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}

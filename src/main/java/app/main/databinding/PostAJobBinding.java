/*
 * Binds the post-a-job layout to its view model: setViewModel routes the two tab buttons, the time
 * row and Next to it, then has it refresh the views once.
 */
package app.main.databinding;

import android.view.View;

import com.drarivia.android.careview.R;

import app.main.enrollment.PostAJobViewModel;
import bindings.MappedBinding;

/**
 * Binding of activity_post_a_job: the two tabs, the hours row and Next call the view model, which shows its tab.
 */
public class PostAJobBinding extends MappedBinding {
    public PostAJobViewModel mViewModel;

    public PostAJobBinding(View root) {
        super(null, root);
    }

    public PostAJobViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(PostAJobViewModel viewModel) {
        this.mViewModel = viewModel;
        View root = getRoot();
        // Tab 1 is one-time and tab 2 recurring; only the selected-tab value is set, and showing
        // the tab is left to the view model.
        root.findViewById(R.id.paj_tab_one_time).setOnClickListener(v -> viewModel.getSelectedTab().set(1));
        root.findViewById(R.id.paj_tab_recurring).setOnClickListener(v -> viewModel.getSelectedTab().set(2));
        root.findViewById(R.id.paj_time).setOnClickListener(v -> viewModel.selectTime());
        root.findViewById(R.id.next).setOnClickListener(v -> viewModel.next());
        // Runs once at bind time, so the screen shows the view model's state before any tap.
        viewModel.refreshViews();
    }
}

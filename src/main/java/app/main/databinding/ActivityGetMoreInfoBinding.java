/*
 * Holds the get-more-info screen's view model; unlike the other bindings here, setViewModel only
 * stores it and wires no views or listeners.
 */
package app.main.databinding;

import android.view.View;

import app.main.enrollment.GetInfoViewModel;
import bindings.MappedBinding;

/**
 * Binding of activity_get_more_info: its view model.
 */
public class ActivityGetMoreInfoBinding extends MappedBinding {
    public GetInfoViewModel mViewModel;

    public ActivityGetMoreInfoBinding(View root) {
        super(null, root);
    }

    public void setViewModel(GetInfoViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}

/*
 * Finds the back button in an inflated layout and holds the identity check's view model for
 * whoever binds the step to it.
 */
package app.core.databinding;

import android.view.View;

import com.drarivia.android.careview.R;

import app.core.feature.verification.ebureau.AdditionalDetailsVerificationViewModel;
import bindings.MappedBinding;

/**
 * Binding of additional_info_verification: back, and the identity check's view model the step binds.
 */
public class AdditionalInfoVerificationBinding extends MappedBinding {
    public final View backButton;
    /**
     * Stays null until setViewModel is called, so getViewModel returns null before then.
     */
    private AdditionalDetailsVerificationViewModel viewModel;

    public AdditionalInfoVerificationBinding(View root) {
        super(null, root);
        this.backButton = root.findViewById(R.id.back_button);
    }

    public AdditionalDetailsVerificationViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(AdditionalDetailsVerificationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}

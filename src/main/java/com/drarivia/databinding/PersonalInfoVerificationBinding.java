/*
 * Holds the personal-info verification screen's back view, looked up once from the root, and a
 * view model that the caller sets and reads back.
 */
package com.drarivia.databinding;

import android.view.View;

import com.drarivia.android.careview.R;

import app.core.feature.verification.ebureau.PersonalInfoVerificationViewModel;
import bindings.MappedBinding;

/**
 * Binding of personal_info_verfication: back, and the identity check's view model the step binds.
 */
public class PersonalInfoVerificationBinding extends MappedBinding {
    public final View backButton;
    /**
     * This field is null until setViewModel is called; the binding itself only stores it and
     * returns it from getViewModel.
     */
    private PersonalInfoVerificationViewModel viewModel;

    public PersonalInfoVerificationBinding(View root) {
        super(null, root);
        this.backButton = root.findViewById(R.id.back_button);
    }

    public PersonalInfoVerificationViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(PersonalInfoVerificationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}

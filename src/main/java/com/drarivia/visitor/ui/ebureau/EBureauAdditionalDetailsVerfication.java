/*
 * Shows the additional-details verification screen. onCreate gets the view model from a
 * ViewModelProvider, subscribes a ViewStateObserver to its verificationResult and an ErrorObserver
 * to its verificationMessage, and then calls setupViews. setupViews inflates the data-binding
 * layout, makes it the content view, gives the binding the view model and wires the back button to
 * onBackPressed. setupViews reads the viewModel field, so it has to run after onCreate has
 * assigned it. Subclasses override setupViews and reach the model through getViewModel.
 */
package com.drarivia.visitor.ui.ebureau;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.LayoutIds;
import app.core.databinding.AdditionalInfoVerificationBinding;
import app.core.feature.verification.ebureau.AdditionalDetailsVerificationViewModel;
import com.drarivia.verification.ebureau.pages.EBureauBaseActivity;
import com.drarivia.verification.ebureau.pages.ErrorObserver;
import com.drarivia.verification.ebureau.pages.ViewStateObserver;

import kotlin.jvm.internal.Intrinsics;

import androidx.databinding.DataBindingUtil;

public class EBureauAdditionalDetailsVerfication extends EBureauBaseActivity {
    /**
     * Set by setupViews. While it is null, every read in this class throws an
     * uninitialized-property exception naming "binding".
     */
    public AdditionalInfoVerificationBinding binding;
    /**
     * Assigned in onCreate before setupViews runs. getViewModel throws if this is read while it is
     * still null.
     */
    public AdditionalDetailsVerificationViewModel viewModel;

    /**
     * Each null branch ends in an uninitialized-property exception, so the method either finishes
     * all of its wiring or throws; it never returns half set up.
     */
    public void setupViews() {
        ViewDataBinding inflated = DataBindingUtil.inflate(getLayoutInflater(), LayoutIds.additional_info_verification, null, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(…verification, null,false)");
        AdditionalInfoVerificationBinding newBinding = (AdditionalInfoVerificationBinding) inflated;
        this.binding = newBinding;
        if (newBinding != null) {
            // The binding's root becomes the whole content view, so the view is only found once
            // inflation has succeeded.
            setContentView(newBinding.getRoot());
            AdditionalInfoVerificationBinding currentBinding = this.binding;
            if (currentBinding != null) {
                AdditionalDetailsVerificationViewModel currentViewModel = this.viewModel;
                if (currentViewModel != null) {
                    // Giving the binding the view model lets the layout's binding expressions read
                    // from it; this needs the model already set by onCreate.
                    currentBinding.setViewModel(currentViewModel);
                    AdditionalInfoVerificationBinding latestBinding = this.binding;
                    if (latestBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The back button runs the same path as the system back action, so a subclass
                    // that overrides onBackPressed also changes what this button does.
                    latestBinding.backButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            EBureauAdditionalDetailsVerfication.this.onBackPressed();
                        }
                    });
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A provider scoped to this activity returns the same view model instance across
        // configuration changes, so its state survives rotation.
        ViewModel viewModel = new ViewModelProvider(this).get(AdditionalDetailsVerificationViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…ionViewModel::class.java)");
        this.viewModel = (AdditionalDetailsVerificationViewModel) viewModel;
        // Both observers use this activity as lifecycle owner, so they are tied to its lifecycle
        // rather than kept by hand.
        this.viewModel.verificationResult.observe(this, new ViewStateObserver(this));
        AdditionalDetailsVerificationViewModel currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            currentViewModel.verificationMessage.observe(this, new ErrorObserver(this));
            // setupViews runs last, after the model field is set and both observers are
            // registered.
            setupViews();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Accessor that returns the model without a null result, used by subclasses and their
     * listeners. Calling it before onCreate has run throws instead of returning null.
     */
    public final AdditionalDetailsVerificationViewModel getViewModel() {
        AdditionalDetailsVerificationViewModel currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            return currentViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}

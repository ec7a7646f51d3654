package com.drarivia.visitor.ui.ebureau;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.LayoutIds;
import app.core.databinding.AdditionalInfoVerificationBinding;
import app.core.feature.verification.ebureau.AdditionalDetailsVerificationViewModel;
import app.core.feature.verification.ebureau.VerificationBaseActivity;
import app.core.feature.verification.ebureau.VerificationMessageObserver;
import app.core.feature.verification.ebureau.VerificationResultObserver;

import e3.s.c.i;

import y2.l.g_2;

/**
 * Base screen for the extra-details verification step: it owns the binding and the view model, and
 * subclasses may replace setupViews with their own layout.
 */
public class EBureauAdditionalDetailsVerfication extends VerificationBaseActivity {
    public AdditionalInfoVerificationBinding binding;
    public AdditionalDetailsVerificationViewModel viewModel;

    public void setupViews() {
        // The binding is inflated without a parent and then set as the whole content view, so
        // layout params come from the layout root alone.
        ViewDataBinding inflated = g_2.d(getLayoutInflater(), LayoutIds.additional_info_verification, null, false);
        i.d(inflated, "DataBindingUtil.inflate(…verification, null,false)");
        AdditionalInfoVerificationBinding newBinding = (AdditionalInfoVerificationBinding) inflated;
        this.binding = newBinding;
        if (newBinding != null) {
            setContentView(newBinding.f_3);
            AdditionalInfoVerificationBinding currentBinding = this.binding;
            if (currentBinding != null) {
                AdditionalDetailsVerificationViewModel currentViewModel = this.viewModel;
                if (currentViewModel != null) {
                    currentBinding.setViewModel(currentViewModel);
                    // The field is re-read before wiring the back button; a null at any stage
                    // throws instead of leaving a half-built screen.
                    AdditionalInfoVerificationBinding latestBinding = this.binding;
                    if (latestBinding == null) {
                        i.n("binding");
                        throw null;
                    }
                    latestBinding.backButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            EBureauAdditionalDetailsVerfication.this.onBackPressed();
                        }
                    });
                    return;
                }
                i.n("viewModel");
                throw null;
            }
            i.n("binding");
            throw null;
        }
        i.n("binding");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view model must exist before setupViews runs, because setupViews binds it into the
        // layout and throws if it is still null.
        ViewModel viewModel = new ViewModelProvider(this).get(AdditionalDetailsVerificationViewModel.class);
        i.d(viewModel, "ViewModelProvider(this).…ionViewModel::class.java)");
        this.viewModel = (AdditionalDetailsVerificationViewModel) viewModel;
        // Both observers are tied to this activity's lifecycle, so they stop delivering once the
        // activity is destroyed.
        this.viewModel.verificationResult.observe(this, new VerificationResultObserver<>(this));
        AdditionalDetailsVerificationViewModel currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            currentViewModel.verificationMessage.observe(this, new VerificationMessageObserver<>(this));
            setupViews();
            return;
        }
        i.n("viewModel");
        throw null;
    }

    /**
     * Throws rather than returning null, so callers such as the subclass change listeners can use
     * the result directly.
     */
    public final AdditionalDetailsVerificationViewModel getViewModel() {
        AdditionalDetailsVerificationViewModel currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            return currentViewModel;
        }
        i.n("viewModel");
        throw null;
    }
}

/*
 * Shows a full-screen, title-less password creation screen. Its data-bound layout gets a
 * CreatePasswordViewModel built from the injected EnrollmentDataModel and JobRepository. onCreate
 * injects the dependencies, sets window flags, inflates the layout and attaches the view model,
 * throwing if the binding or either dependency is missing. Back presses are ignored.
 */
package com.drarivia.enrollment;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import app.main.LayoutIds;
import app.main.databinding.ActivityCreatePasswordBinding;
import app.main.enrollment.ActivityInterceptor;
import app.main.enrollment.CreatePasswordViewModel;
import app.base.BaseActivity;
import app.main.enrollment.EnrollmentDataModel;
import app.main.enrollment.JobRepository;

public final class CreatePasswordActivity extends BaseActivity {
    /**
     * Both injected fields are filled by injectCreatePassword only when BaseActivity.component is
     * non-null. If either is still null, onCreate throws at its check below.
     */
    @Inject
    public EnrollmentDataModel enrollmentDataModel;
    @Inject
    public JobRepository repository;
    public ActivityCreatePasswordBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before content is set. DataBindingUtil.setContentView
        // below sets the content, and requesting a feature after that throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityInterceptor injector = BaseActivity.component;
        if (injector != null) {
            injector.injectCreatePassword(this);
        }
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the keyboard hidden on entry and pans the window, rather than resizing it, when
        // the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        ViewDataBinding binding = DataBindingUtil.setContentView(this, LayoutIds.activity_create_password);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.setConte…activity_create_password)");
        this.binding = (ActivityCreatePasswordBinding) binding;
        ActivityCreatePasswordBinding passwordBinding = this.binding;
        if (passwordBinding != null) {
            EnrollmentDataModel enrollmentDataModel = this.enrollmentDataModel;
            if (enrollmentDataModel == null) {
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached; the same holds for the two branches below.
                Intrinsics.throwUninitializedPropertyAccessException("enrollmentDataModel");
                throw null;
            }
            JobRepository repository = this.repository;
            if (repository != null) {
                passwordBinding.setViewModel(new CreatePasswordViewModel(this, enrollmentDataModel, repository));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * The empty body skips super, so pressing back leaves this screen as it is.
     */
    @Override
    public void onBackPressed() {
    }
}

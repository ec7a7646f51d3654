/*
 * Wires the create-password layout to its view model by hand: setViewModel looks up the password
 * field and the Create account button under the root and routes their events to the view model it
 * was given.
 */
package app.main.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.core.widget.TextViewKt;

import com.drarivia.android.careview.R;

import kotlin.Unit;

import app.main.enrollment.CreatePasswordViewModel;
import bindings.MappedBinding;

/**
 * Binding of activity_create_password: the password field hands its text to the view model, Create account calls it.
 */
public class ActivityCreatePasswordBinding extends MappedBinding {
    public CreatePasswordViewModel mViewModel;

    public ActivityCreatePasswordBinding(View root) {
        super(null, root);
    }

    public void setViewModel(CreatePasswordViewModel viewModel) {
        this.mViewModel = viewModel;
        EditText password = getRoot().findViewById(R.id.password);
        // Fires after each edit; returning Unit.INSTANCE satisfies the Kotlin function type that
        // doAfterTextChanged takes.
        TextViewKt.doAfterTextChanged(password, text -> {
            viewModel.onPasswordChanged(text);
            return Unit.INSTANCE;
        });
        getRoot().findViewById(R.id.create_account).setOnClickListener(v -> viewModel.createAccount());
    }
}

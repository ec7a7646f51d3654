package app.main.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.drarivia.android.careview.R;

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
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onPasswordChanged(s);
            }
        });
        getRoot().findViewById(R.id.create_account).setOnClickListener(v -> viewModel.createAccount());
    }
}

/*
 * Connects the create-account layout to its view model: setViewModel stores it, attaches a text
 * watcher to each of the first-name, last-name and e-mail fields, and routes Next to the view
 * model's next().
 */
package app.main.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.core.widget.TextViewKt;

import com.drarivia.android.careview.R;

import java.util.function.BiConsumer;

import kotlin.Unit;

import app.main.enrollment.CreateAccountViewModel;
import bindings.MappedBinding;

/**
 * Binding of activity_create_account: the name and e-mail fields hand their text to the view model, Next calls it.
 */
public class CreateAccountBinding extends MappedBinding {
    public CreateAccountViewModel mViewModel;

    public CreateAccountBinding(View root) {
        super(null, root);
    }

    public void setViewModel(CreateAccountViewModel viewModel) {
        this.mViewModel = viewModel;
        View root = getRoot();
        // Each handler is an unbound method reference; watch supplies the view model and the new
        // text when it runs.
        watch(root.findViewById(R.id.first_name), CreateAccountViewModel::onFirstNameChanged);
        watch(root.findViewById(R.id.last_name), CreateAccountViewModel::onLastNameChanged);
        watch(root.findViewById(R.id.email), CreateAccountViewModel::onEmailChanged);
        root.findViewById(R.id.next).setOnClickListener(v -> viewModel.next());
    }

    private void watch(EditText field, BiConsumer<CreateAccountViewModel, CharSequence> onChange) {
        TextViewKt.doAfterTextChanged(field, text -> {
            // Reads mViewModel when the text changes, not when the watcher is made, so a later
            // setViewModel redirects earlier watchers too.
            onChange.accept(mViewModel, text);
            return Unit.INSTANCE;
        });
    }
}

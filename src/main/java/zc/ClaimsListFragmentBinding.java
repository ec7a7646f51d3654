package zc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.drarivia.android.careview.R;

/**
 * Binding of claims_list_fragment: the header's back button and the new-claim action button.
 */
public class ClaimsListFragmentBinding extends ViewDataBinding {
    public final ImageButton headerButton;
    public final Button actionButton;

    public ClaimsListFragmentBinding(View root) {
        super(null, root, 0);
        this.headerButton = root.findViewById(R.id.header_button);
        this.actionButton = root.findViewById(R.id.action_button);
    }

    public static ClaimsListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ClaimsListFragmentBinding(inflater.inflate(R.layout.claims_list_fragment, parent, attachToParent));
    }

    // A binding without variables: nothing to rebind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

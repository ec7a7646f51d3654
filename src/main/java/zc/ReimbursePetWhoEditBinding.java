/*
 * Holds the pet reimbursement editor's terms text and save button, looked up once in the private
 * constructor and reachable only through inflate.
 */
package zc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.drarivia.android.careview.R;
import com.drarivia.patternlib.LinkEnabledTextView;

/** Binding of enterprise_reimburse_pet_who_edit_activity: the privacy text and save. */
public class ReimbursePetWhoEditBinding implements ViewBinding {
    private final View root;
    public final LinkEnabledTextView textViewReimbursePetEditTerms;
    public final Button btnSave;

    /**
     * Private, so every binding gets its root from inflate.
     */
    private ReimbursePetWhoEditBinding(View root) {
        this.root = root;
        // The snake-case layout id maps to a camel-case field name, while btnSave keeps its id's
        // own spelling.
        this.textViewReimbursePetEditTerms = root.findViewById(R.id.text_view_reimburse_pet_edit_terms);
        this.btnSave = root.findViewById(R.id.btnSave);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The root is inflated without a parent and returned detached, ready for the caller to attach.
     */
    public static ReimbursePetWhoEditBinding inflate(LayoutInflater inflater) {
        return new ReimbursePetWhoEditBinding(inflater.inflate(R.layout.enterprise_reimburse_pet_who_edit_activity, null, false));
    }
}

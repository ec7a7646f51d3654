/*
 * Finds the claims list's header and action buttons on a root and hands that root to
 * MappedBinding; the constructor is public, so a root inflated elsewhere can be bound too.
 */
package zc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.drarivia.android.careview.R;

import bindings.MappedBinding;

/**
 * Binding of claims_list_fragment: the header's back button and the new-claim action button.
 */
public class ClaimsListFragmentBinding extends MappedBinding {
    public final ImageButton headerButton;
    public final Button actionButton;

    public ClaimsListFragmentBinding(View root) {
        super(null, root);
        this.headerButton = root.findViewById(R.id.header_button);
        this.actionButton = root.findViewById(R.id.action_button);
    }

    /**
     * Parent and attach flag go straight to the inflater. When attachToParent is true, the
     * inflater returns parent instead of the layout's root, so the lookups and the stored root
     * both start from the parent.
     */
    public static ClaimsListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ClaimsListFragmentBinding(inflater.inflate(R.layout.claims_list_fragment, parent, attachToParent));
    }
}

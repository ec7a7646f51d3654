/*
 * Inflates the attribute_page_single_checkbox layout and keeps its root, check box and label
 * views, so the attribute page can fill and add the row; inflate is the only way to make one.
 */
package app.attribute2;

import android.view.LayoutInflater;
import android.view.View;

import app.res.DismissAnimationListener;
import app.res.ViewIds;

/**
 * View binding of attribute_page_single_checkbox: the row of one boolean attribute, its check box
 * and the check box's label.
 */
public final class AttributePageSingleCheckboxBinding {
    public final View root;
    public final View singleCheckBox;
    public final View singleCheckBoxText;

    private AttributePageSingleCheckboxBinding(View root, View singleCheckBox, View singleCheckBoxText) {
        this.root = root;
        this.singleCheckBox = singleCheckBox;
        this.singleCheckBoxText = singleCheckBoxText;
    }

    public View getRoot() {
        return root;
    }

    public static AttributePageSingleCheckboxBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the row comes back detached, so the caller must
        // add getRoot() to its container.
        View root = inflater.inflate(DismissAnimationListener.attribute_page_single_checkbox, null, false);
        // Both views are looked up once here; findViewById gives null for an id the layout lacks.
        return new AttributePageSingleCheckboxBinding(root, root.findViewById(ViewIds.single_check_box),
                root.findViewById(ViewIds.single_check_box_text));
    }
}

package lib.core.ui.impl.views;

import com.drarivia.sdk.careui.views.ViewsAttribute;

/**
 * Takes the option picked in an attribute row's picker dialog as the row's value.
 */
public final class AttributePickerListener {
    public final ViewsAttribute attribute;

    public AttributePickerListener(ViewsAttribute attribute) {
        this.attribute = attribute;
    }

    public void onPicked(String value) {
        attribute.setValue(value);
    }
}

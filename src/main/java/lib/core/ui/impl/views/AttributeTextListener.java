package lib.core.ui.impl.views;

import com.drarivia.sdk.careui.views.ViewsAttribute;

/**
 * Takes the text typed in an attribute row's free-text dialog as the row's value.
 */
public final class AttributeTextListener {
    public final ViewsAttribute attribute;

    public AttributeTextListener(ViewsAttribute attribute) {
        this.attribute = attribute;
    }

    public void onText(String text) {
        attribute.setValue(text);
    }
}

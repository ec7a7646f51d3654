package lib.core.ui.impl.views;

import com.drarivia.sdk.careui.views.ViewsAttribute;

/**
 * Takes the option picked in an attribute row's single-choice dialog as the row's value.
 */
public final class AttributeChoiceListener {
    public final ViewsAttribute attribute;

    public AttributeChoiceListener(ViewsAttribute attribute) {
        this.attribute = attribute;
    }

    public void onChoice(int index) {
        attribute.setValue(attribute.constraintStringValues.get(index));
    }
}

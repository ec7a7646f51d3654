package lib.core.ui.impl.views;

import com.drarivia.sdk.careui.views.ViewsAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the options checked in an attribute row's multi-choice dialog as the row's value, joined by ", " (the form
 * the row splits again to check them the next time).
 */
public final class AttributeMultiChoiceListener {
    public final ViewsAttribute attribute;

    public AttributeMultiChoiceListener(ViewsAttribute attribute) {
        this.attribute = attribute;
    }

    public void onChoices(boolean[] checked) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                values.add(attribute.constraintStringValues.get(i));
            }
        }
        attribute.setValue(String.join(", ", values));
    }
}

/*
 * Supplies filtered option lists for one attribute by passing the constraint text to the page
 * fragment's getOptions, choosing the string or zip code overload from the type fixed at
 * construction.
 */
package app.attributes;

import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributeValueString;
import com.drarivia.sdk.models.AttributeValueZipCode;

import java.util.ArrayList;

import app.attribute2.AttributePageFragment;
import app.common.AppContextHolder;

public final class AttributeConstraintProvider extends AppContextHolder {
    // 0 filters a string attribute, any other value a zip code attribute
    public final int type;
    public final AttributePageFragment attributePageFragment;
    public final Attribute attribute;

    public AttributeConstraintProvider(AttributePageFragment attributePageFragment, Attribute attribute, int i) {
        this.type = i;
        this.attributePageFragment = attributePageFragment;
        this.attribute = attribute;
    }

    @Override
    public final ArrayList filterValues(String constraints) {
        int i = this.type;
        AttributePageFragment attributePageFragment = this.attributePageFragment;
        Attribute attribute = this.attribute;
        switch (i) {
            case 0:
                // The cast has to match the type: a zip code attribute given type 0, or a string
                // attribute given any other type, fails with a ClassCastException.
                return attributePageFragment.getOptions((AttributeValueString) attribute, constraints);
            default:
                return attributePageFragment.getOptions((AttributeValueZipCode) attribute, constraints);
        }
    }
}

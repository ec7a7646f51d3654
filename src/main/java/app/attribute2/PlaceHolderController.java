/*
 * Controller that hands a placeholder attribute to the page fragment and reports the fragment's
 * view count.
 */
package app.attribute2;

import android.widget.LinearLayout;

import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributeSectionGroup;
import com.drarivia.sdk.models.AttributeValuePlaceHolder;

public final class PlaceHolderController extends AttributeItem {
    @Override
    public final int addToLayout(AttributePageFragment attributePageFragment, Attribute attribute, AttributeMode mode, AttributeSectionGroup sectionGroup, LinearLayout sectionGroupParent, AttributeLocation attributeLocation) {
        // Throws ClassCastException unless the attribute is an AttributeValuePlaceHolder.
        AttributeValuePlaceHolder attributeValuePlaceHolder = (AttributeValuePlaceHolder) attribute;
        // viewCount is read before handlePlaceHolder runs, so the returned count does not include
        // any views that call adds.
        count = attributePageFragment.viewCount;
        attributePageFragment.handlePlaceHolder(attributeValuePlaceHolder, mode);
        return count;
    }

    public PlaceHolderController(Attribute attribute) {
        super(attribute);
    }
}

/*
 * Mirrors a slider onto a list attribute: on each value change every item's boolean value is
 * rewritten from the slider position, then the page fragment is told of an update in EDIT mode.
 */
package app.attributes;

import com.drarivia.sdk.models.AttributeValueList;
import com.drarivia.sdk.models.AttributeValueListItem;

import app.attribute2.AttributeMode;
import app.attribute2.AttributePageEvent;
import app.attribute2.AttributePageFragment;
import com.google.android.material.slider.Slider;

public final class SliderValueListener implements Slider.OnChangeListener {
    public final AttributePageFragment attributePageFragment;
    public final AttributeValueList attributeList;

    public SliderValueListener(AttributePageFragment attributePageFragment, AttributeValueList attributeList) {
        this.attributePageFragment = attributePageFragment;
        this.attributeList = attributeList;
    }

    @Override
    public final void onValueChange(Slider obj, float f, boolean fromUser) {
        // Only the item at the slider's position is marked as selected
        int i = 0;
        for (Object f2 : this.attributeList.getMValues()) {
            int i2 = i + 1;
            ((AttributeValueListItem) f2).setMValue((int) f == i);
            i = i2;
        }
        this.attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, AttributeMode.EDIT);
    }
}

/*
 * Reacts to a radio choice in the drop-down popover by writing the chosen item's label into the
 * popover's selectedLabel and then scheduling a delayed popover action on the view it was given.
 */
package app.attributes;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributeValueListItem;

/**
 * Fires on both check and uncheck, and publishes the item's label only when it becomes checked.
 */
public final class ChoiceItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DropDownPopoverFragment popover;
    public final AttributeValueListItem choiceItem;
    public final View view;

    public ChoiceItemCheckListener(DropDownPopoverFragment dropDownPopoverFragment, AttributeValueListItem attributeValueListItem, FrameLayout frameLayout) {
        this.popover = dropDownPopoverFragment;
        this.choiceItem = attributeValueListItem;
        this.view = frameLayout;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (!z) {
            return;
        }
        DropDownPopoverFragment dropDownPopoverFragment = this.popover;
        Attribute attribute = this.choiceItem;
        View view = this.view;
        // setValue delivers synchronously, so this has to run on the main thread, where radio
        // check changes are reported.
        dropDownPopoverFragment.selectedLabel.setValue(attribute.getMLabel());
        // The 1000 ms delay starts after the label is already published, so selectedLabel
        // observers see the choice before the posted action runs.
        view.postDelayed(new androidx.activity.b_2(dropDownPopoverFragment, 15), 1000L);
    }
}

/*
 * Handles a tap on a choice pill in the add popover, given the item id, its new selected state and
 * the tapped view. It updates the matching ChoiceItem in the owner's shared items list and
 * republishes that list through itemsLiveData, then either moves the pill between the two pill
 * layouts or, in single-choice mode, clears the other selection. Last, it enables the save button
 * only while some item in the list is selected.
 */
package app.attributes;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import app.ui.resources.ChoiceItem;

import kotlin.Unit;

import com.drarivia.patternlib.hoopla.SelectionPillsLayout;
import com.drarivia.patternlib.hoopla.textinput.CareTextInput;

import kotlin.jvm.functions.Function3;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PillSelectionCallback implements Function3<String, Boolean, View, Unit> {
    public final View container;
    public final CareTextInput inputField;
    public final AttributeAddPopover owner;
    public final Button saveButton;
    /**
     * selectionLayout receives the pills a tap selects in multi-choice mode, and secondaryLayout
     * is the layout the same pill is removed from.
     */
    public final SelectionPillsLayout secondaryLayout;
    public final SelectionPillsLayout selectionLayout;

    public PillSelectionCallback(AttributeAddPopover owner, FrameLayout frameLayout, CareTextInput careTextInput, Button button, SelectionPillsLayout selectionPillsLayout, SelectionPillsLayout selectionPillsLayout2) {
        this.owner = owner;
        this.container = frameLayout;
        this.inputField = careTextInput;
        this.saveButton = button;
        this.selectionLayout = selectionPillsLayout;
        this.secondaryLayout = selectionPillsLayout2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Unit invoke(String str, Boolean obj2, View view) {
        Object obj4;
        boolean booleanValue = obj2.booleanValue();
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(view, "choiceItem");
        AttributeAddPopover attributeAddPopover = this.owner;
        // Linear search for the first item whose id equals the given id; obj4 ends as null when
        // none matches, and then no item is changed by the step below.
        Iterator it = attributeAddPopover.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj4 = null;
                break;
            }
            obj4 = it.next();
            if (Intrinsics.areEqual(((ChoiceItem) obj4).id, str)) {
                break;
            }
        }
        ChoiceItem choiceItem = (ChoiceItem) obj4;
        // When saveHidden is set, the popover works as single choice: selecting one item clears
        // the other selected item, and a delayed action on the owner runs after one second.
        boolean z = attributeAddPopover.saveHidden;
        MutableLiveData itemsLiveData = attributeAddPopover.itemsLiveData;
        List list = attributeAddPopover.items;
        SelectionPillsLayout selectionPillsLayout = this.selectionLayout;
        // The matched item takes the new selected flag and the whole list is posted again to
        // itemsLiveData; in multi-choice mode the pill is also added, animated, to selectionLayout
        // and removed from secondaryLayout.
        if (choiceItem != null) {
            choiceItem.isSelected = booleanValue;
            itemsLiveData.setValue(list);
            if (!z) {
                selectionPillsLayout.addPillAnimated(choiceItem);
                this.secondaryLayout.removePill(choiceItem);
            }
        }
        Object obj5 = null;
        if (z) {
            Iterator it2 = list.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object next = it2.next();
                // Only one item with a different id is cleared, the first selected one if any, so
                // this relies on at most one other item being selected.
                if (!Intrinsics.areEqual(((ChoiceItem) next).id, str)) {
                    // obj5 takes the first item with another id and is replaced by a selected one
                    // if found. Example: items A, B, C, tapping B with C selected gives A then C,
                    // so C is cleared. With no other item selected, the first other item is still
                    // set to false, the list is posted and the delayed action is queued.
                    if (obj5 == null || ((ChoiceItem) next).isSelected) {
                        obj5 = next;
                    }
                    if (((ChoiceItem) next).isSelected) {
                        break;
                    }
                }
            }
            ChoiceItem choiceItem2 = (ChoiceItem) obj5;
            if (choiceItem2 != null) {
                choiceItem2.isSelected = false;
                itemsLiveData.setValue(list);
                selectionPillsLayout.postDelayed(new androidx.activity.b_2(attributeAddPopover, 14), 1000L);
            }
        } else {
            // In multi-choice mode the container is realigned and the text input emptied after
            // each tap.
            AttributeAddPopover.alignPopover(this.container);
            this.inputField.setText("");
        }
        boolean z2 = true;
        // A List always passes the Collection test, so emptiness decides: an empty list leaves z2
        // false, otherwise z2 is true only if some item is selected, and that flag enables or
        // disables save.
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator it3 = list.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    z2 = false;
                    break;
                } else if (((ChoiceItem) it3.next()).isSelected) {
                    break;
                }
            }
        } else {
            z2 = false;
        }
        this.saveButton.setEnabled(z2);
        return Unit.INSTANCE;
    }
}

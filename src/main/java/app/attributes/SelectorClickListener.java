/*
 * One click listener class used by several screens: the int code picks the behaviour and the three
 * constructor objects supply its inputs. Code 0 dispatches a list item's action on an attribute
 * page; codes 1 and 2 append a new time slot to a barrel selector dialog, chained to the end of a
 * slot already in the list; code 3 checks a time-slot selector before saving; any other code
 * applies a date-time selection. Each case casts the stored objects to the types it expects and
 * checks them for null before use.
 */
package app.attributes;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import app.attribute2.AttributeMode;
import app.attribute2.AttributePageFragment;
import app.ui.resources.AdditionalSelectorsTag;
import app.ui.resources.AvatarCompanion;
import app.ui.resources.StringRes2;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import com.drarivia.patternlib.BarrelSelectorDialog;
import com.drarivia.patternlib.hoopla.HooplaBarrelSelectorDialog;
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorLite;
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorView;
import com.drarivia.sdk.models.AttributeValueListItem;
import com.drarivia.testharness.patternlib.date_time_selectors.CalendarDefault;
import com.drarivia.testharness.patternlib.date_time_selectors.DateTimeSelectionScreen;

import java.time.LocalTime;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import helpers.PreferencesHelper;

public final class SelectorClickListener implements View.OnClickListener {
    /**
     * The three objects are untyped and their meaning depends on actionType; a code paired with
     * objects of the wrong types fails in onClick with ClassCastException.
     */
    public final int actionType;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public SelectorClickListener(Object obj, Object obj2, Object obj3, int DEFAULT_FLAG) {
        this.actionType = DEFAULT_FLAG;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // list stays null unless the dialog's arguments carry barrelTwoValues.
        List<String> list = null;
        int DEFAULT_FLAG = this.actionType;
        Object obj = this.tertiary;
        Object obj2 = this.secondary;
        Object obj3 = this.primary;
        switch (DEFAULT_FLAG) {
            // Hands the item's own action to the fragment with the mode, so the fragment decides
            // what the tap does.
            case 0:
                AttributePageFragment attributePageFragment = (AttributePageFragment) obj3;
                AttributeValueListItem attributeValueListItem = (AttributeValueListItem) obj2;
                AttributeMode attributeMode = (AttributeMode) obj;
                Intrinsics.checkNotNullParameter(attributePageFragment, "$attributePageFragment");
                Intrinsics.checkNotNullParameter(attributeValueListItem, "$attributeListItem");
                Intrinsics.checkNotNullParameter(attributeMode, "$mode");
                attributePageFragment.dispatchAction(attributeValueListItem, attributeValueListItem.getMAction(), attributeMode);
                return;
            // The tapped add view is hidden, then a new slot is built whose start is copied from
            // an existing slot's end.
            case 1:
                BarrelSelectorDialog barrelSelectorDialog = (BarrelSelectorDialog) obj3;
                LinearLayout linearLayout = (LinearLayout) obj2;
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(barrelSelectorDialog, "this$0");
                Intrinsics.checkNotNullParameter(linearLayout, "$headerContainer");
                Intrinsics.checkNotNullParameter(view2, "$rootView");
                view.setVisibility(View.GONE);
                Bundle arguments = barrelSelectorDialog.getArguments();
                if (arguments != null) {
                    list = arguments.getStringArrayList("barrelTwoValues");
                }
                BarrelSelectorDialog.Value value = new BarrelSelectorDialog.Value();
                // The start time is the endTime of the slot that getFromEnd returns for
                // selectedValues with 1.
                String str = PreferencesHelper.getFromEnd(barrelSelectorDialog.selectedValues, 1).endTime;
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                value.startTime = str;
                int indexOf = 0;
                if (list != null) {
                    indexOf = list.indexOf(str);
                }
                // Example with barrelTwoValues [a, b, c]: a start of b (index 1) gives end c; a
                // start of c, the last index, wraps to a; a start not in the list gives indexOf -1
                // and so takes a. With no list the end equals the start.
                if (list == null || indexOf != list.size() - 1) {
                    String str2 = list != null ? list.get(indexOf + 1) : null;
                    if (str2 == null) {
                        str2 = value.startTime;
                    }
                    Intrinsics.checkNotNull(str2);
                    value.endTime = str2;
                } else {
                    String str3 = list.get(0);
                    if (str3 == null) {
                        str3 = value.startTime;
                    }
                    Intrinsics.checkNotNull(str3);
                    value.endTime = str3;
                }
                // The new value is appended and becomes the selected one, so selectedIndex is its
                // position and the row is built for that index.
                barrelSelectorDialog.selectedValues.add(value);
                barrelSelectorDialog.selectedIndex = barrelSelectorDialog.selectedValues.size() - 1;
                barrelSelectorDialog.addTimeSlotRow(linearLayout, view2, barrelSelectorDialog.selectedIndex, value);
                return;
            // Same steps as case 1 for HooplaBarrelSelectorDialog, going through its getters and
            // setters and adding a time-slot view instead of a row.
            case 2:
                HooplaBarrelSelectorDialog hooplaBarrelSelectorDialog = (HooplaBarrelSelectorDialog) obj3;
                LinearLayout linearLayout2 = (LinearLayout) obj2;
                View view3 = (View) obj;
                HooplaBarrelSelectorDialog.Companion companion2 = HooplaBarrelSelectorDialog.Companion;
                Intrinsics.checkNotNullParameter(hooplaBarrelSelectorDialog, "this$0");
                Intrinsics.checkNotNullParameter(linearLayout2, "$headerContainer");
                Intrinsics.checkNotNullParameter(view3, "$rootView");
                view.setVisibility(View.GONE);
                Bundle arguments2 = hooplaBarrelSelectorDialog.getArguments();
                if (arguments2 != null) {
                    list = arguments2.getStringArrayList("barrelTwoValues");
                }
                HooplaBarrelSelectorDialog.Value value2 = new HooplaBarrelSelectorDialog.Value();
                String str4 = PreferencesHelper.getFromEnd(hooplaBarrelSelectorDialog.selectedValues, 1).getEndTime();
                Intrinsics.checkNotNullParameter(str4, "<set-?>");
                value2.setStartTime(str4);
                int indexOf2 = 0;
                if (list != null) {
                    indexOf2 = list.indexOf(str4);
                }
                if (list == null || indexOf2 != list.size() - 1) {
                    String str5 = list != null ? list.get(indexOf2 + 1) : null;
                    if (str5 == null) {
                        str5 = value2.getStartTime();
                    }
                    Intrinsics.checkNotNull(str5);
                    value2.setEndTime(str5);
                } else {
                    String str6 = list.get(0);
                    if (str6 == null) {
                        str6 = value2.getStartTime();
                    }
                    Intrinsics.checkNotNull(str6);
                    value2.setEndTime(str6);
                }
                hooplaBarrelSelectorDialog.selectedValues.add(value2);
                hooplaBarrelSelectorDialog.selectedIndex = hooplaBarrelSelectorDialog.selectedValues.size() - 1;
                hooplaBarrelSelectorDialog.addTimeSlotView(linearLayout2, view3, hooplaBarrelSelectorDialog.selectedIndex, value2);
                return;
            // Saving goes ahead only if the slot list is non-empty and every pair has a non-null
            // start strictly before a non-null end; then sameDayLiveData is set to true, otherwise
            // the invalid-times toast is shown.
            case 3:
                TimeSlotSelectorLite timeSlotSelectorLite = (TimeSlotSelectorLite) obj3;
                TimeSlotSelectorView timeSlotSelectorView = (TimeSlotSelectorView) obj2;
                Button button = (Button) obj;
                Intrinsics.checkNotNullParameter(timeSlotSelectorLite, "$timeSelectorLite");
                Intrinsics.checkNotNullParameter(timeSlotSelectorView, "this$0");
                Intrinsics.checkNotNullParameter(button, "$buttonSave");
                LiveData timeSlots = timeSlotSelectorLite.getTimeSlots();
                if (timeSlots.getValue() != null) {
                    Object value3 = timeSlots.getValue();
                    Intrinsics.checkNotNull(value3);
                    // The current value is copied to a list before the checks run.
                    List list3 = CollectionsKt.toList((Iterable) value3);
                    if (!list3.isEmpty()) {
                        Iterator it = list3.iterator();
                        // Every slot is validated
                        while (it.hasNext()) {
                            Pair timeSlot = (Pair) it.next();
                            Object startTime = timeSlot.getFirst();
                            if (startTime != null) {
                                Object endTime = timeSlot.getSecond();
                                // A slot of 09:00 to 17:00 passes, while 17:00 to 09:00 or equal
                                // times such as 10:00 to 10:00 fail compareTo and fall through to
                                // the break.
                                if (endTime != null && ((LocalTime) startTime).compareTo((LocalTime) endTime) < 0) {
                                    if (it.hasNext()) {
                                        continue;
                                    }
                                    timeSlotSelectorView.sameDayLiveData.setValue(Boolean.TRUE);
                                    return;
                                }
                            }
                            // The first failing slot ends the loop, so the code after it shows the
                            // toast and nothing is saved.
                            break;
                        }
                    }
                    Toast.makeText(button.getContext(), StringRes2.invalid_times_message, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(button.getContext(), StringRes2.invalid_times_message, Toast.LENGTH_SHORT).show();
                return;
            // Any other code applies the two strings to the date-time screen; both must be
            // non-null or checkNotNull throws.
            default:
                DateTimeSelectionScreen dateTimeSelectionScreen = (DateTimeSelectionScreen) obj3;
                String str7 = (String) obj2;
                String str8 = (String) obj;
                DateTimeSelectionScreen.Companion companion3 = DateTimeSelectionScreen.Companion;
                Intrinsics.checkNotNullParameter(dateTimeSelectionScreen, "this$0");
                Intrinsics.checkNotNull(str7);
                Intrinsics.checkNotNull(str8);
                AdditionalSelectorsTag.applySelection(dateTimeSelectionScreen, str7, str8);
                return;
        }
    }
}

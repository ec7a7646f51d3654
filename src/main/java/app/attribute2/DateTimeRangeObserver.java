/*
 * Observer of a day selection that copies the chosen time range into a date-time range model and
 * shows it on a navigation row. When the new state is selected, the first selected item is read as
 * a barrel selector value. Converted start and end times go into the model. The raw strings, each
 * missing one leading zero, make up the row's right-hand text. An unselected state changes neither
 * the model nor the row.
 */
package app.attribute2;

import androidx.lifecycle.Observer;

import com.drarivia.patternlib.BarrelSelectorDialog;
import com.drarivia.patternlib.DaySelectionState;
import com.drarivia.patternlib.NavigationItem;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.sdk.models.AttributeValueDateTimeRange;

import kotlin.text.StringsKt;
import helpers.PreferencesHelper;

public final class DateTimeRangeObserver implements Observer {
    /**
     * Picks the switch branch in onChanged, but all branches do the same work.
     */
    public final int index;
    /**
     * Model that receives the converted start and end times.
     */
    public final AttributeValueDateTimeRange attributeDateTimeRange;
    /**
     * Row whose right-hand text shows the chosen range.
     */
    public final NavigationItem navigationItem;

    public DateTimeRangeObserver(AttributeValueDateTimeRange attributeDateTimeRange, NavigationItem navigationItem, int index) {
        this.index = index;
        this.attributeDateTimeRange = attributeDateTimeRange;
        this.navigationItem = navigationItem;
    }

    @Override
    public final void onChanged(Object change) {
        int index = this.index;
        NavigationItem navigationItem = this.navigationItem;
        AttributeValueDateTimeRange dateTimeRange = this.attributeDateTimeRange;
        // Four branches run identical steps, so every index, including any value above 2, gives
        // the same result.
        switch (index) {
            case 0:
                {
                    // The change must be a DaySelectionState, or the cast throws
                    // ClassCastException.
                    DaySelectionState state = (DaySelectionState) change;
                    if (state.selected) {
                        // Only the first item counts; an empty item list while selected would make
                        // get(0) throw.
                        Object item = state.items.get(0);
                        BarrelSelectorDialog.Value range = (BarrelSelectorDialog.Value) item;
                        // The model gets converted values, while the label below is built from the
                        // unconverted strings.
                        dateTimeRange.setMStartTime(com.bumptech.glide.c_2.toServerTime(range.startTime));
                        dateTimeRange.setMEndTime(com.bumptech.glide.c_2.toServerTime(range.endTime));
                        // Shown times drop a leading zero
                        String start;
                        // Only one leading zero is dropped: "09:30" becomes "9:30", "00:15"
                        // becomes "0:15", "10:00" is unchanged, and an empty string stays empty.
                        if (StringsKt.startsWith(range.startTime, "0", false)) {
                            start = range.startTime.substring(1);
                        } else {
                            start = range.startTime;
                        }
                        String end;
                        if (StringsKt.startsWith(range.endTime, "0", false)) {
                            end = range.endTime.substring(1);
                        } else {
                            end = range.endTime;
                        }
                        // For a range from "08:00" to "17:30" the pieces passed here are "8:00", "
                        // - " and "17:30".
                        String text = PreferencesHelper.concat(start, " - ", end);
                        // The text is set with the dark style every time the selection is
                        // confirmed, replacing any earlier text.
                        navigationItem.setRightText(StyleResources.NavigationItemText_Dark, text);
                    }
                    return;
                }
            // Same steps as index 0.
            case 1:
                {
                    DaySelectionState state = (DaySelectionState) change;
                    if (state.selected) {
                        Object item = state.items.get(0);
                        BarrelSelectorDialog.Value range = (BarrelSelectorDialog.Value) item;
                        dateTimeRange.setMStartTime(com.bumptech.glide.c_2.toServerTime(range.startTime));
                        dateTimeRange.setMEndTime(com.bumptech.glide.c_2.toServerTime(range.endTime));
                        String start;
                        if (StringsKt.startsWith(range.startTime, "0", false)) {
                            start = range.startTime.substring(1);
                        } else {
                            start = range.startTime;
                        }
                        String end;
                        if (StringsKt.startsWith(range.endTime, "0", false)) {
                            end = range.endTime.substring(1);
                        } else {
                            end = range.endTime;
                        }
                        String text = PreferencesHelper.concat(start, " - ", end);
                        navigationItem.setRightText(StyleResources.NavigationItemText_Dark, text);
                    }
                    return;
                }
            // Same steps as index 0.
            case 2:
                {
                    DaySelectionState state = (DaySelectionState) change;
                    if (state.selected) {
                        Object item = state.items.get(0);
                        BarrelSelectorDialog.Value range = (BarrelSelectorDialog.Value) item;
                        dateTimeRange.setMStartTime(com.bumptech.glide.c_2.toServerTime(range.startTime));
                        dateTimeRange.setMEndTime(com.bumptech.glide.c_2.toServerTime(range.endTime));
                        String start;
                        if (StringsKt.startsWith(range.startTime, "0", false)) {
                            start = range.startTime.substring(1);
                        } else {
                            start = range.startTime;
                        }
                        String end;
                        if (StringsKt.startsWith(range.endTime, "0", false)) {
                            end = range.endTime.substring(1);
                        } else {
                            end = range.endTime;
                        }
                        String text = PreferencesHelper.concat(start, " - ", end);
                        navigationItem.setRightText(StyleResources.NavigationItemText_Dark, text);
                    }
                    return;
                }
            // Same steps as index 0, reached by any index other than 0, 1 or 2.
            default:
                {
                    DaySelectionState state = (DaySelectionState) change;
                    if (state.selected) {
                        Object item = state.items.get(0);
                        BarrelSelectorDialog.Value range = (BarrelSelectorDialog.Value) item;
                        dateTimeRange.setMStartTime(com.bumptech.glide.c_2.toServerTime(range.startTime));
                        dateTimeRange.setMEndTime(com.bumptech.glide.c_2.toServerTime(range.endTime));
                        String start;
                        if (StringsKt.startsWith(range.startTime, "0", false)) {
                            start = range.startTime.substring(1);
                        } else {
                            start = range.startTime;
                        }
                        String end;
                        if (StringsKt.startsWith(range.endTime, "0", false)) {
                            end = range.endTime.substring(1);
                        } else {
                            end = range.endTime;
                        }
                        String text = PreferencesHelper.concat(start, " - ", end);
                        navigationItem.setRightText(StyleResources.NavigationItemText_Dark, text);
                    }
                    return;
                }
        }
    }
}

/*
 * Opens a time picker when either field of a two-input time view is tapped and routes the picked
 * value into the shared AttributeValueDateTimeRange. The first field edits the start time, using
 * the from_hour title and an observer of kind 2. The second field edits the end time, using the
 * to_hour title and kind 1. Each observer gets the same model, view, page and mode, so the picked
 * time is written to the model this callback reads on the next tap.
 */
package app.attributes;

import com.drarivia.patternlib.hoopla.calendar.TwoInputView;
import com.drarivia.sdk.models.AttributeValueDateTimeRange;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import app.attribute2.AttributeMode;
import app.attribute2.AttributePageFragment;
import app.ui.resources.StringRes2;

import calendar.TwoInputListener;
import kotlin.jvm.internal.Intrinsics;

public final class TimeRangeCallback implements TwoInputListener {
    public final AttributeMode mode;
    public final AttributePageFragment attributePageFragment;
    public final AttributeValueDateTimeRange attributeDateTimeRange;
    public final DateTimeRangeAttributeItem serviceType;
    public final TwoInputView twoInputView;

    /**
     * The range model is held by reference and handed to every observer created on a click, so all
     * of them write to the same object.
     */
    public TimeRangeCallback(AttributeMode attributeMode, AttributePageFragment attributePageFragment, DateTimeRangeAttributeItem serviceType, TwoInputView twoInputView, AttributeValueDateTimeRange attributeValueDateTimeRange) {
        this.attributeDateTimeRange = attributeValueDateTimeRange;
        this.serviceType = serviceType;
        this.twoInputView = twoInputView;
        this.attributePageFragment = attributePageFragment;
        this.mode = attributeMode;
    }

    @Override // calendar.TwoInputListener
    public final void onSecondInputClick(String currentValue) {
        Intrinsics.checkNotNullParameter(currentValue, "currentValue");
        String string = this.twoInputView.getResources().getString(StringRes2.to_hour);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String mEndTime = this.attributeDateTimeRange.getMEndTime();
        LocalTime localTime = null;
        LocalTime parsedTime;
        // A stored end time is parsed as HH:mm to preset the picker; for example, "21:30" becomes
        // 21:30. With nothing stored, the picker gets null. A string in any other form makes
        // LocalTime.parse throw DateTimeParseException.
        if (mEndTime != null) {
            parsedTime = LocalTime.parse(mEndTime, DateTimeFormatter.ofPattern("HH:mm"));
            localTime = parsedTime;
        }
        DateTimeRangeAttributeItem.showTimePicker(this.serviceType, this.attributePageFragment, localTime, string, new DateTimeRangeObserver(this.attributeDateTimeRange, this.serviceType, this.twoInputView, this.attributePageFragment, this.mode, 1));
    }

    @Override // calendar.TwoInputListener
    public final void onFirstInputClick(String currentValue) {
        Intrinsics.checkNotNullParameter(currentValue, "currentValue");
        String string = this.twoInputView.getResources().getString(StringRes2.from_hour);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String mStartTime = this.attributeDateTimeRange.getMStartTime();
        LocalTime localTime = null;
        LocalTime parsedTime;
        if (mStartTime != null) {
            parsedTime = LocalTime.parse(mStartTime, DateTimeFormatter.ofPattern("HH:mm"));
            localTime = parsedTime;
        }
        DateTimeRangeAttributeItem.showTimePicker(this.serviceType, this.attributePageFragment, localTime, string, new DateTimeRangeObserver(this.attributeDateTimeRange, this.serviceType, this.twoInputView, this.attributePageFragment, this.mode, 2));
    }
}

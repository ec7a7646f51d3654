/*
 * Receives the results of the date-range and time pickers and writes them into one
 * AttributeValueDateTimeRange, then refreshes the two-input view and the owning page. The kind
 * code picks the handler: 0 takes a Pair of start and end dates, 1 takes a barrel selection for
 * the end time, and any other value takes one for the start time. TimeRangeCallback builds the
 * time observers with kinds 1 and 2 and hands them to DateTimeRangeAttributeItem.showTimePicker.
 * After each accepted value, the page's enabled state is recomputed with ATTRIBUTE_UPDATED.
 */
package app.attributes;

import androidx.lifecycle.Observer;

import com.drarivia.patternlib.hoopla.HooplaBarrelSelectorDialog;
import com.drarivia.patternlib.hoopla.HooplaSelectionState;
import com.drarivia.patternlib.hoopla.calendar.TwoInputView;
import com.drarivia.sdk.models.AttributeValueDateTimeRange;

import analytics3.EventTracker;

import app.attribute2.AttributeMode;
import app.attribute2.AttributePageEvent;
import app.attribute2.AttributePageFragment;
import app.db.DateTimeFormatUtils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DateTimeRangeObserver implements Observer {
    /**
     * Fixed at construction and read on every change: 0 selects the date branch, 1 the end-time
     * branch, and any other value the start-time branch.
     */
    public final int kind;
    public final AttributeValueDateTimeRange attributeDateTimeRange;
    /**
     * Used here only as the first argument of applyRangeLabel; the other helpers called from
     * onChanged are static and do not take it.
     */
    public final DateTimeRangeAttributeItem serviceType;
    public final TwoInputView twoInputView;
    public final AttributePageFragment attributePageFragment;
    public final AttributeMode mode;

    public DateTimeRangeObserver(AttributeValueDateTimeRange attributeValueDateTimeRange, DateTimeRangeAttributeItem serviceType, TwoInputView twoInputView, AttributePageFragment attributePageFragment, AttributeMode attributeMode, int i) {
        this.kind = i;
        this.attributeDateTimeRange = attributeValueDateTimeRange;
        this.serviceType = serviceType;
        this.twoInputView = twoInputView;
        this.attributePageFragment = attributePageFragment;
        this.mode = attributeMode;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        AttributeMode attributemode = this.mode;
        AttributePageFragment attributePageFragment = this.attributePageFragment;
        TwoInputView twoinputview = this.twoInputView;
        DateTimeRangeAttributeItem serviceType = this.serviceType;
        AttributeValueDateTimeRange attributevaluedatetimerange = this.attributeDateTimeRange;
        switch (i) {
            case 0:
                // The Pair's halves are cast to LocalDate, and either may be null; a null date is
                // published to the page's LiveData as null rather than converted.
                Pair result = (Pair) obj;
                Intrinsics.checkNotNullParameter(attributevaluedatetimerange, "$attributeDateTimeRange");
                Intrinsics.checkNotNullParameter(serviceType, "this$0");
                Intrinsics.checkNotNullParameter(twoinputview, "$twoInputDateView");
                Intrinsics.checkNotNullParameter(attributePageFragment, "$attributePageFragment");
                Intrinsics.checkNotNullParameter(attributemode, "$mode");
                Pair timeSlot = result;
                // The model is written first because every later step in this branch reads the
                // dates back from it, not from the Pair.
                attributevaluedatetimerange.setMStartDate((LocalDate) timeSlot.getFirst());
                attributevaluedatetimerange.setMEndDate((LocalDate) timeSlot.getSecond());
                DateTimeRangeAttributeItem.bindDateLabels(twoinputview, attributevaluedatetimerange);
                LocalDate mStartDate = attributevaluedatetimerange.getMStartDate();
                // Start and end are converted to java.util.Date separately: the start goes to the
                // page's senary LiveData and the end to its tertiary LiveData.
                Date startDate = mStartDate != null ? DateTimeFormatUtils.toDate(mStartDate) : null;
                attributePageFragment.getSenaryLiveData().setValue(startDate);
                LocalDate mEndDate = attributevaluedatetimerange.getMEndDate();
                Date endDate = mEndDate != null ? DateTimeFormatUtils.toDate(mEndDate) : null;
                attributePageFragment.tertiaryLiveData.setValue(endDate);
                // Recomputed last, so the enabled state is computed after both dates are stored
                // and published.
                attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, attributemode);
                return;
            case 1:
                HooplaSelectionState result2 = (HooplaSelectionState) obj;
                Intrinsics.checkNotNullParameter(attributevaluedatetimerange, "$attributeDateTimeRange");
                Intrinsics.checkNotNullParameter(serviceType, "this$0");
                Intrinsics.checkNotNullParameter(twoinputview, "$twoInputTimeView");
                Intrinsics.checkNotNullParameter(attributePageFragment, "$attributePageFragment");
                Intrinsics.checkNotNullParameter(attributemode, "$mode");
                Intrinsics.checkNotNullParameter(result2, "result");
                ArrayList<HooplaBarrelSelectorDialog.Value> values = result2.values;
                // An empty selection leaves the model and view untouched but still reaches the
                // tracking step below.
                if (values.size() > 0) {
                    // The first barrel value is joined as hour, minute and period; for example,
                    // primary 9, secondary 30 and tertiary PM give "9:30 PM". That string is
                    // passed with the patterns "hh:mm a" and "HH:mm". TimeRangeCallback later
                    // parses the stored end time with "HH:mm", so the stored string has to be in
                    // that form.
                    String str = values.get(0).primaryValue + ":" + values.get(0).secondaryValue + " " + values.get(0).tertiaryValue;
                    attributevaluedatetimerange.setMEndTime(com.bumptech.glide.c_2.reformatTime(str, "hh:mm a", "HH:mm"));
                    DateTimeRangeAttributeItem.bindTimeLabels(twoinputview, attributevaluedatetimerange);
                    attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, attributemode);
                    // The labels are bound and the enabled state updated before the view is reset
                    // and the range label applied; the start-time branch below keeps the same
                    // order.
                    twoinputview.reset();
                    DateTimeRangeAttributeItem.applyRangeLabel(serviceType, twoinputview, attributevaluedatetimerange);
                }
                // The enrolment event is sent whenever isSeekerApp() returns true, whether or not
                // a time was picked.
                if (com.bumptech.glide.e_2.isSeekerApp()) {
                    EventTracker.getInstance().trackSeekerEnrolled("seeker-enrollment-apps", "seeker-enrollment-apps-hoopla", "Time Entry", "", Boolean.FALSE);
                }
                return;
            default:
                HooplaSelectionState result3 = (HooplaSelectionState) obj;
                Intrinsics.checkNotNullParameter(attributevaluedatetimerange, "$attributeDateTimeRange");
                Intrinsics.checkNotNullParameter(serviceType, "this$0");
                Intrinsics.checkNotNullParameter(twoinputview, "$twoInputTimeView");
                Intrinsics.checkNotNullParameter(attributePageFragment, "$attributePageFragment");
                Intrinsics.checkNotNullParameter(attributemode, "$mode");
                Intrinsics.checkNotNullParameter(result3, "result");
                // The same steps as the end-time branch, except that the joined time is stored as
                // the start time.
                ArrayList<HooplaBarrelSelectorDialog.Value> values2 = result3.values;
                if (values2.size() > 0) {
                    String str2 = values2.get(0).primaryValue + ":" + values2.get(0).secondaryValue + " " + values2.get(0).tertiaryValue;
                    attributevaluedatetimerange.setMStartTime(com.bumptech.glide.c_2.reformatTime(str2, "hh:mm a", "HH:mm"));
                    DateTimeRangeAttributeItem.bindTimeLabels(twoinputview, attributevaluedatetimerange);
                    attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, attributemode);
                    twoinputview.reset();
                    DateTimeRangeAttributeItem.applyRangeLabel(serviceType, twoinputview, attributevaluedatetimerange);
                }
                if (com.bumptech.glide.e_2.isSeekerApp()) {
                    EventTracker.getInstance().trackSeekerEnrolled("seeker-enrollment-apps", "seeker-enrollment-apps-hoopla", "Time Entry", "", Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}

/*
 * Renders a date range attribute as a read-only two-field input and keeps its text and the page
 * fragment's date LiveData in step with the attribute. addToLayout builds and adds the view only
 * outside VIEW mode, fills it through bindDateRangeText, wires a click handler and publishes the
 * start and end dates to the fragment. bindDateRangeText is static and needs only the attribute
 * and the view, so it can be called again on an existing view.
 */
package app.attributes;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarivia.patternlib.hoopla.calendar.TwoInputView;
import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributeSectionGroup;
import com.drarivia.sdk.models.AttributeValueDateRange;
import com.drarivia.sdk.models.FormatType;

import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.attribute2.AttributeClickHandler;
import app.attribute2.AttributeItem;
import app.attribute2.AttributeLocation;
import app.attribute2.AttributeMode;
import app.attribute2.AttributePageEvent;
import app.attribute2.AttributePageFragment;
import app.res.DimenIds;

public final class DateRangeAttributeRenderer extends AttributeItem {
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    public DateRangeAttributeRenderer(Attribute attribute) {
        super(attribute);
    }

    // Dates falling on today or tomorrow are shown by name instead of formatted
    public static void bindDateRangeText(AttributeValueDateRange attributeValueDateRange, TwoInputView twoInputView) {
        // A format type of NONE falls back to the pattern "EEE, MMM d" (short weekday, short
        // month, day); otherwise the format type's own value is the pattern.
        String str;
        if (attributeValueDateRange.getMPresentation().getMFormatType() == FormatType.NONE) {
            str = "EEE, MMM d";
        } else {
            str = attributeValueDateRange.getMPresentation().getMFormatType().getValue();
        }
        String iSODateString;
        Date mStartDate = attributeValueDateRange.getMStartDate();
        // The end label starts as "Tomorrow" and keeps it when the end date falls tomorrow, so
        // only the today and formatted branches overwrite it.
        String iSODateString2 = "Tomorrow";
        if (mStartDate != null && DateUtils.isToday(mStartDate.getTime())) {
            iSODateString = "Today";
        } else {
            Date mStartDate2 = attributeValueDateRange.getMStartDate();
            // Moving the date back 86,400,000 ms (24 hours) and asking whether that is today
            // detects tomorrow: a start at 09:00 tomorrow becomes 09:00 today.
            if (mStartDate2 != null && DateUtils.isToday(mStartDate2.getTime() - 86400000L)) {
                iSODateString = iSODateString2;
            } else {
                iSODateString = com.bumptech.glide.c_2.formatDate(attributeValueDateRange.getMStartDate(), str);
            }
        }
        Date mEndDate = attributeValueDateRange.getMEndDate();
        if (mEndDate != null) {
            Date mEndDate2 = attributeValueDateRange.getMEndDate();
            if (mEndDate2 != null && DateUtils.isToday(mEndDate2.getTime())) {
                iSODateString2 = "Today";
            } else {
                Date mEndDate3 = attributeValueDateRange.getMEndDate();
                if (mEndDate3 == null || !DateUtils.isToday(mEndDate3.getTime() - 86400000L)) {
                    iSODateString2 = com.bumptech.glide.c_2.formatDate(mEndDate, str);
                }
            }
        } else {
            // Without an end date the second field gets null, while the start text must be
            // non-null below.
            iSODateString2 = null;
        }
        // Throws a NullPointerException if the start text came out null.
        Objects.requireNonNull(iSODateString);
        twoInputView.setValues(iSODateString, iSODateString2);
    }

    @Override
    public final int addToLayout(AttributePageFragment attributePageFragment, Attribute attribute, AttributeMode attributeMode, AttributeSectionGroup attributeSectionGroup, LinearLayout linearLayout, AttributeLocation attributeLocation) {
        AttributeValueDateRange attributeValueDateRange = (AttributeValueDateRange) attribute;
        this.count = attributePageFragment.viewCount;
        // In VIEW mode nothing is added and the fragment's count is returned unchanged; otherwise
        // exactly one view is added, so a count of 5 becomes 6.
        if (attributeMode != AttributeMode.VIEW) {
            Context context = attributePageFragment.getContext();
            // A fragment with no context throws here instead of building a view.
            Objects.requireNonNull(context);
            TwoInputView twoInputView = new TwoInputView(context);
            twoInputView.setReadOnly(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = attributePageFragment.getResources().getDimensionPixelSize(DimenIds.hoopla_date_time_view_top_margin);
            linearLayout.addView(twoInputView, layoutParams);
            bindView(twoInputView);
            // The fragment is notified once the view is in the layout and bound, and the text is
            // filled in only after that.
            attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, attributeMode);
            this.count++;
            bindDateRangeText(attributeValueDateRange, twoInputView);
            twoInputView.setOnClickListener(new AttributeClickHandler(attributeValueDateRange, this, attributePageFragment, twoInputView, attributeMode, 5));
            Date mStartDate = attributeValueDateRange.getMStartDate();
            // The start and end dates go to the fragment's second and third LiveData with
            // setValue, so this must run on the main thread; a missing end date publishes null.
            attributePageFragment.secondaryLiveData.setValue(mStartDate);
            Date mEndDate = attributeValueDateRange.getMEndDate();
            attributePageFragment.tertiaryLiveData.setValue(mEndDate);
        }
        return this.count;
    }
}

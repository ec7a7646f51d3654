package attributeitems;

import android.content.Context;
import android.widget.LinearLayout;

import com.drarivia.patternlib.NavigationItem;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributeSectionGroup;
import com.drarivia.sdk.models.AttributeValueDate;
import com.drarivia.sdk.models.FormatType;

import java.time.format.DateTimeFormatter;

import app.attribute2.AttributeItem;
import app.attribute2.AttributeLocation;
import app.attribute2.AttributeMode;
import app.attribute2.AttributePageEvent;
import app.attribute2.AttributePageFragment;
import app.attribute2.NavigationClickListener;

/**
 * Item of a DATE attribute: a layout tagged with the date that holds one navigation row (tagged
 * section id + id + "_select", the tag the date observer redraws) with the label and the chosen
 * date. A tap opens the page's date picker (NavigationClickListener's date kind); the picked date
 * comes back through AttributeUpdateObserver2.
 */
public final class DateAttributeItem extends AttributeItem {

    public DateAttributeItem(Attribute attribute) {
        super(attribute);
    }

    @Override
    public final int addToLayout(AttributePageFragment attributePageFragment, Attribute attribute, AttributeMode attributeMode, AttributeSectionGroup attributeSectionGroup, LinearLayout linearLayout, AttributeLocation attributeLocation) {
        AttributeValueDate date = (AttributeValueDate) attribute;
        this.count = attributePageFragment.viewCount;
        // As for a date range, nothing is added in VIEW mode.
        if (attributeMode == AttributeMode.VIEW) {
            return this.count;
        }
        Context context = attributePageFragment.requireContext();
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setTag(date);
        NavigationItem dateItem = new NavigationItem(context);
        dateItem.setTag(date.getMSectionId() + date.getMId() + "_select");
        dateItem.setLeftText(date.getMLabel());
        if (date.getMValue() != null) {
            // The same format the date observer uses when it redraws the row.
            String pattern = date.getMPresentation().getMFormatType() != FormatType.NONE ? date.getMPresentation().getMFormatType().getValue() : "EEE, MMM d";
            dateItem.setRightText(StyleResources.NavigationItemText_Dark, date.getMValue().atStartOfDay().format(DateTimeFormatter.ofPattern(pattern)));
        }
        dateItem.setOnClickListener(new NavigationClickListener(attributePageFragment, itemLayout, linearLayout, date, attribute, attributeMode));
        itemLayout.addView(dateItem);
        linearLayout.addView(itemLayout);
        bindView(itemLayout);
        attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, attributeMode);
        return ++this.count;
    }
}

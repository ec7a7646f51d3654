package app.attribute2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.s0_2;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributePage;
import com.drarivia.sdk.models.IconType;

/**
 * Builds the views and controllers for one kind of attribute; the range-text methods differ only
 * in which range style the text is for.
 */
public interface AttributeViewFactory {

    View inflateView(ViewGroup parent, boolean attach);

    int getViewType();

    CustomTextView createSingleRangeText(AttributePage attributePage, Context context, String text, String descriptionId, ViewGroup container, int childCount);

    CustomTextView createOvernightRangeText(AttributePage attributePage, Context context, String text, String descriptionId, ViewGroup container, int childCount);

    CustomTextView createMultipleRangeText(AttributePage attributePage, Context context, String text, String descriptionId, ViewGroup container, int childCount);

    int getSpacing(Context context);

    ConstraintLayout createRowLayout(String tag, String name, String caption, s0_2 fragmentManager, IconType iconType, AttributePage attributePage, Context context, String rightText, String rightMessage, LinearLayout sectionGroupParent);

    /**
     * Returns the AttributeItem that places the given attribute on a page.
     */
    AttributeItem createController(Attribute attribute);

    void bindSection(ViewGroup sectionGroupParent);
}

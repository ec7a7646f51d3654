package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import com.drarivia.patternlib.CareRadioButton;
import com.drarivia.patternlib.RadioButtonSelectionCallback;
import com.drarivia.patternlib.SelectorTag;
import com.drarivia.sdk.models.AttributeValueBoolean;
import com.drarivia.sdk.models.AttributeValueSegment;
import com.drarivia.sdk.models.AttributeValueSegmentedSections;

import java.util.List;

import app.attribute2.AttributeMode;
import app.attribute2.AttributePageEvent;
import app.attribute2.AttributePageFragment;

/**
 * The attribute page's selection listeners (it only kept the library's package), chosen by kind.
 * Kind 1: a boolean attribute's radio group; the picked button's attribute becomes true and the
 * group's others false. Kind 3: a segmented control; the picked segment's section shows and is
 * marked selected, the others hide.
 */
public final class e_2 implements RadioButtonSelectionCallback, SelectorTag {
    public final Object a;
    public final Object b;
    public final Object c;
    public final AttributeMode mode;
    public final int kind;

    /** Kind 1: (fragment, layout, boolean attribute, mode). Kind 3: (section layouts, segmented attribute, fragment, mode). */
    public e_2(Object a, Object b, Object c, AttributeMode mode, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.mode = mode;
        this.kind = kind;
    }

    /** Kind 1. */
    @Override
    public void onSelected(CareRadioButton radioButton) {
        AttributePageFragment fragment = (AttributePageFragment) a;
        ViewGroup group = (ViewGroup) radioButton.getParent();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getTag() instanceof AttributeValueBoolean) {
                ((AttributeValueBoolean) child.getTag()).setMValue(child == radioButton);
            }
        }
        fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode);
    }

    /** Kind 3: the control's selection moved to index. */
    public void onSelectionChanged(int index) {
        List<View> sectionLayouts = (List<View>) a;
        AttributeValueSegmentedSections sections = (AttributeValueSegmentedSections) b;
        AttributePageFragment fragment = (AttributePageFragment) c;
        List<AttributeValueSegment> segments = sections.getMSegments();
        for (int i = 0; i < sectionLayouts.size(); i++) {
            sectionLayouts.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
            segments.get(i).setMSelected(i == index);
        }
        fragment.onSegmentedSectionsChanged(sections);
        fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode);
    }
}

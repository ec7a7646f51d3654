/*
 * Renders an action attribute as a styled pill or link button in the given layout and wires its
 * click to the fragment's action dispatch. addToLayout picks a style from the presentation's
 * pattern type and builds the button inside a themed context. It then sizes the button, splitting
 * width in horizontal groups, and registers it with the fragment. It returns the fragment's view
 * count plus one.
 */
package app.attribute2;

import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.DimenIds;
import com.drarivia.patternlib.IdResources;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributeSectionGroup;
import com.drarivia.sdk.models.AttributeValueAction;
import com.drarivia.sdk.models.LayoutType;
import com.drarivia.sdk.models.PatternLibType;

public final class ButtonAttributeRenderer extends AttributeItem {
    public ButtonAttributeRenderer(Attribute attribute) {
        super(attribute);
    }

    @Override
    public final int addToLayout(AttributePageFragment attributePageFragment, Attribute attribute, AttributeMode attributeMode, AttributeSectionGroup attributeSectionGroup, LinearLayout linearLayout, AttributeLocation attributeLocation) {
        final AttributeValueAction action = (AttributeValueAction)attribute;
        // count starts from the fragment's running view count; the ++count at the end returns it
        // one higher, so 5 becomes 6.
        count = attributePageFragment.viewCount;
        final PatternLibType patternLibType = action.getMPresentation().getMPatternLibType();
        int style;
        // Pattern types not listed fall back to the same primary button style as the red tint.
        switch (patternLibType) {
            case PILL_BUTTON_RED_TINT:
                style = StyleResources.PrimaryButton;
                break;
            case PILL_BUTTON_BLACK_TINT:
                style = StyleResources.PrimaryButton_Grey;
                break;
            case PILL_BUTTON_TRANSPARENT:
                style = StyleResources.PrimaryButton_Transparent;
                break;
            case PILL_BUTTON_TRANSPARENT_RED_BORDER:
                style = StyleResources.PrimaryButton_Transparent_RedBorder;
                break;
            case LINK_4:
                style = StyleResources.pl_link_4;
                break;
            case LINK_3:
                style = StyleResources.pl_link_3;
                break;
            default:
                style = StyleResources.PrimaryButton;
                break;
        }
        // The style is applied as a theme on a wrapping context, so the button takes its look from
        // that context when constructed.
        final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(attributePageFragment.getContext(), style);
        final CustomTextView customTextView = new CustomTextView(contextThemeWrapper, null, 0);
        customTextView.setId(IdResources.btnAction);
        // The attribute id becomes the content description, and the action object is set as the
        // tag so code holding the view can recover it.
        customTextView.setContentDescription(action.getMId());
        customTextView.setTag(action);
        this.bindView(customTextView);
        customTextView.setText(action.getMLabel());
        customTextView.setGravity(Gravity.CENTER);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, attributePageFragment.getResources().getDimensionPixelSize(DimenIds.lb_height));
        final int dimensionPixelSize = attributePageFragment.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding);
        layoutParams.topMargin = dimensionPixelSize;
        layoutParams.bottomMargin = dimensionPixelSize;
        // A null group counts as not horizontal. In a horizontal group of n attributes, each
        // button gets weight 1/n, so 4 gives 0.25. A lone button gets weight 0 and keeps its
        // wrapped width. Side margins are added only in this case.
        if ((attributeSectionGroup != null ? attributeSectionGroup.getMLayoutType() : null) == LayoutType.HORIZONTAL) {
            float weight;
            if (attributeSectionGroup.getMAttributes().size() > 1) {
                weight = (float)1 / attributeSectionGroup.getMAttributes().size();
            }
            else {
                weight = 0.0f;
            }
            layoutParams.weight = weight;
            layoutParams.leftMargin = dimensionPixelSize;
            layoutParams.rightMargin = dimensionPixelSize;
        }
        linearLayout.addView(customTextView, layoutParams);
        attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, attributeMode);
        customTextView.setmScale(true);
        customTextView.setOnClickListener(new AttributeActionClickListener(attributePageFragment, action, attributeMode, 0));
        // A button that must validate attributes starts disabled; a presentation marked disabled
        // keeps it disabled either way.
        customTextView.setEnabled(!action.getMValidateAttributes());
        if (!action.getMPresentation().getMEnabled()) {
            customTextView.setEnabled(false);
        }
        return ++count;
    }
}

/*
 * Renders an action attribute as one tappable view appended to a page's linear layout. addToLayout
 * picks the widget from the presentation's pattern type: a descriptive button with header and
 * body, an underlined link text for the eight link types, or a plain button for everything else.
 * Each widget is themed by a style resolved from that type. Every variant is then tagged, bound,
 * added to the layout, reported to the fragment, given a click listener and enabled or disabled.
 * The method returns the fragment's view count plus one.
 */
package app.attributes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.patternlib.hoopla.DescriptiveButton;
import com.drarivia.patternlib.hoopla.HooplaLinkUnderlineTextView;
import com.drarivia.patternlib.IdResources;
import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributeSectionGroup;
import com.drarivia.sdk.models.AttributeValueAction;
import com.drarivia.sdk.models.PatternLibType;

import app.attribute2.AttributeActionClickListener;
import app.attribute2.AttributeItem;
import app.attribute2.AttributeLocation;
import app.attribute2.AttributeMode;
import app.attribute2.AttributePageEvent;
import app.attribute2.AttributePageFragment;
import app.core.FontUtils;
import app.res.DimenIds;
import app.ui.resources.AttrIds;
import c9.RecordingTimer;
import app.ui.resources.Drawables;

public final class ActionAttributeRenderer extends AttributeItem {

    @Override
    public final int addToLayout(AttributePageFragment attributePageFragment, Attribute attribute, AttributeMode attributeMode, AttributeSectionGroup attributeSectionGroup, LinearLayout linearLayout, AttributeLocation attributeLocation) {
        AttributeValueAction attributeValueAction = (AttributeValueAction) attribute;
        // Starts from the fragment's running view count so the value returned at the end continues
        // the page's numbering; a fragment at 3 views makes this call return 4.
        this.count = attributePageFragment.viewCount;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The style id resolved from the pattern type's value is used twice: as the theme of the
        // wrapper context, and as the default style passed to the descriptive button and plain
        // button constructors.
        int parseIdFromString = FontUtils.getTextStyleResId(attributeValueAction.getMPresentation().getMPatternLibType().getValue());
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(attributePageFragment.getContext(), parseIdFromString);
        TextView descriptiveButton;
        if (attributeValueAction.getMPresentation().getMPatternLibType() == PatternLibType.DESCRIPTIVE_BUTTON) {
            descriptiveButton = new DescriptiveButton(contextThemeWrapper, null, parseIdFromString);
            ((DescriptiveButton) descriptiveButton).setHeaderAndBody(attributeValueAction.getMLabel(), attributeValueAction.getMSubLabel());
        } else {
            // All eight link types, inline or not, share the underlined text view; this variant
            // gets no id, content description or right icon.
            if (attributeValueAction.getMPresentation().getMPatternLibType() == PatternLibType.LINK_1 ||
                    attributeValueAction.getMPresentation().getMPatternLibType() == PatternLibType.LINK_1_INLINE ||
                    attributeValueAction.getMPresentation().getMPatternLibType() == PatternLibType.LINK_2 ||
                    attributeValueAction.getMPresentation().getMPatternLibType() == PatternLibType.LINK_2_INLINE ||
                    attributeValueAction.getMPresentation().getMPatternLibType() == PatternLibType.LINK_3 ||
                    attributeValueAction.getMPresentation().getMPatternLibType() == PatternLibType.LINK_3_INLINE ||
                    attributeValueAction.getMPresentation().getMPatternLibType() == PatternLibType.LINK_4 ||
                    attributeValueAction.getMPresentation().getMPatternLibType() == PatternLibType.LINK_4_INLINE) {
                descriptiveButton = new HooplaLinkUnderlineTextView(contextThemeWrapper, null);
                descriptiveButton.setText(attributeValueAction.getMLabel());
                // In the toolbar or header the link text takes the theme's primary font color,
                // read from the link's own themed context.
                if (attributeLocation == AttributeLocation.TOOLBAR || attributeLocation == AttributeLocation.HEADER) {
                    Context context = descriptiveButton.getContext();
                    descriptiveButton.setTextColor(FontUtils.getThemeColor(context, AttrIds.primaryFontColor));
                }
                descriptiveButton.setGravity(Gravity.CENTER);
                // Only the toolbar placement skips the top margin, so links in every other
                // location, the header included, are pushed down by the link margin dimension.
                if (attributeLocation != AttributeLocation.TOOLBAR) {
                    layoutParams.topMargin = attributePageFragment.getResources().getDimensionPixelSize(DimenIds.hoopla_link_button_top_margin);
                }
                attributeValueAction.getMPageId();
            } else {
                descriptiveButton = new Button(contextThemeWrapper, null, parseIdFromString);
                descriptiveButton.setId(IdResources.btnAction);
                // The action's id doubles as the button's content description.
                descriptiveButton.setContentDescription(attributeValueAction.getMId());
                descriptiveButton.setTag(attributeValueAction);
                descriptiveButton.setText(attributeValueAction.getMLabel());
                descriptiveButton.setGravity(Gravity.CENTER);
                if (attributeValueAction.getMPresentation().getMShowRightIcon()) {
                    Context context2 = attributePageFragment.getContext();
                    Resources resources;
                    // A missing context or resources leaves the drawable null, so no right icon
                    // appears; the padding on the next lines falls back to 0 in the same way.
                    Drawable drawable2 = (context2 == null || (resources = context2.getResources()) == null) ? null : resources.getDrawable(Drawables.ic_right_arrow);
                    descriptiveButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
                    Context context3 = attributePageFragment.getContext();
                    Resources resources2;
                    descriptiveButton.setCompoundDrawablePadding((context3 == null || (resources2 = context3.getResources()) == null) ? 0 : resources2.getDimensionPixelSize(RecordingTimer.large_button_drawable_padding));
                }
                // A style id of -1 triggers an explicit primary font color from the theme; this
                // step is skipped when the fragment has no context.
                if (parseIdFromString == -1) {
                    Context context1 = attributePageFragment.getContext();
                    if (context1 != null) {
                        descriptiveButton.setTextColor(FontUtils.getThemeColor(context1, AttrIds.primaryFontColor));
                    }
                }
            }
        }
        // This tag replaces the one set on the plain button above, so every variant ends up tagged
        // with the attribute's id.
        descriptiveButton.setTag(attribute.getMId());
        bindView(descriptiveButton);
        linearLayout.addView(descriptiveButton, layoutParams);
        // The fragment is told an attribute was added only after the view is in the layout, and
        // before the enabled state below is applied.
        attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, attributeMode);
        descriptiveButton.setOnClickListener(new AttributeActionClickListener(attributePageFragment, attributeValueAction, attributeMode, 1));
        // For any type but the disabled button, the view is enabled only when the action does not
        // validate attributes, and a presentation marked not enabled then forces it off. For
        // example, validate false with enabled true gives an enabled view, and validate true gives
        // a disabled one.
        if (attributeValueAction.getMPresentation().getMPatternLibType() != PatternLibType.DISABLED_BUTTON) {
            descriptiveButton.setEnabled(!attributeValueAction.getMValidateAttributes());
            if (!attributeValueAction.getMPresentation().getMEnabled()) {
                descriptiveButton.setEnabled(false);
            }
        }
        // Pre-increments the field, so it both stores and returns the count including this view.
        return ++this.count;
    }

    public ActionAttributeRenderer(Attribute attribute) {
        super(attribute);
    }
}

/*
 * Builds the widget that shows one boolean attribute on an attribute page and adds it to the
 * page's layout. addToLayout first checks whether the attribute's section group lays out
 * horizontally, then picks a pill button, small or large selection button, radio button, toggle,
 * single check box or plain check box from the presentation's pattern type. Each branch that
 * builds a view tags it, wires a click or check listener only in EDIT mode, calls bindView,
 * attaches the result, reports ATTRIBUTE_ADDED to the fragment and bumps the count it returns. The
 * static applyToolTip adds an info icon to radio buttons and plain check boxes.
 */
package app.attribute2;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivia.patternlib.CareCheckBox;
import com.drarivia.patternlib.CareRadioButton;
import com.drarivia.patternlib.CareRadioGroup;
import com.drarivia.patternlib.CareToggleButton;
import com.drarivia.patternlib.CheckableNavigationItem;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.DimenIds;
import com.drarivia.patternlib.DrawableIds;
import com.drarivia.patternlib.PatternLibColors;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributeSectionGroup;
import com.drarivia.sdk.models.AttributeValueBoolean;
import com.drarivia.sdk.models.IconType;
import com.drarivia.sdk.models.LayoutType;
import com.drarivia.sdk.models.PatternLibType;

import app.capture.MultiActionClickListener;
import app.res.AdditionalPetType;
import app.ui.resources.Drawables;
import app.ui.resources.ViewIds;
import flow.FlowLayoutParams;

import java.util.Locale;

/**
 * Extends AttributeItem and uses the count field and the bindView method it inherits from there;
 * one instance wraps one attribute, handed to the superclass constructor.
 */
public final class BooleanAttributeViewFactory extends AttributeItem {

    /**
     * Passes the attribute straight to the superclass; no view exists until addToLayout runs.
     */
    public BooleanAttributeViewFactory(Attribute attribute) {
        super(attribute);
    }

    /**
     * Returns the page's running view count: the value read from attributePageFragment.viewCount,
     * plus one when this call adds a widget. For example, with viewCount 4 a shown attribute
     * returns 5, while a VIEW-mode radio button whose value is false returns 4. attributeGroup may
     * be null, and linearLayout is used without a check, so it must be non-null for every branch
     * that adds to it.
     */
    @Override
    public final int addToLayout(final AttributePageFragment attributePageFragment,
                           final Attribute attribute, final AttributeMode mode,
                           AttributeSectionGroup attributeGroup, LinearLayout linearLayout,
                           AttributeLocation attributeLocation) {
        // These Kotlin checks throw before any view is built when the fragment, attribute, mode or
        // location is null; attributeGroup and linearLayout are not checked.
        Intrinsics.checkNotNullParameter(attributePageFragment, "attributePageFragment");
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(attributeLocation, "attributeLocation");

        // The attribute must be an AttributeValueBoolean; any other Attribute subtype makes this
        // cast throw ClassCastException before anything is added.
        final AttributeValueBoolean boolAttr = (AttributeValueBoolean) attribute;
        // Continue counting from the views the page already holds.
        count = attributePageFragment.viewCount;
        // Only a non-null group whose layout type is HORIZONTAL takes this switch; a null group
        // goes to the pattern-type chain below. The switch has no default, so a horizontal
        // attribute with any pattern type other than the four cases here, such as RADIO_BUTTON or
        // TOGGLE, adds nothing and the method returns viewCount unchanged.
        if (attributeGroup != null && attributeGroup.getMLayoutType() == LayoutType.HORIZONTAL) {
            switch (boolAttr.getMPresentation().getMPatternLibType()) {
                case PILL_BUTTON:
                    // In a horizontal group the pill shows in both EDIT and VIEW whatever its
                    // value, so a false attribute still appears, just unselected; any other mode
                    // adds nothing and does not bump count.
                    if (mode == AttributeMode.EDIT || mode == AttributeMode.VIEW) {
                        FlowLayoutParams layoutParams = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
                        // getDimensionPixelSize turns navigation_item_padding into whole pixels;
                        // the same value becomes the margin on all four sides here and the inner
                        // padding below.
                        int margin = attributePageFragment.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding);
                        layoutParams.topMargin = margin;
                        layoutParams.bottomMargin = margin;
                        layoutParams.leftMargin = margin;
                        layoutParams.rightMargin = margin;

                        ContextThemeWrapper contextThemeWrapper;
                        // The theme wrapper is picked from the value before the view exists: true
                        // gets PrimaryButton_Small_Grey, false gets
                        // PrimaryButton_Small_Transparent. The text appearance, background and
                        // selected state set below follow the same true/false split.
                        if (boolAttr.getMValue()) {
                            contextThemeWrapper =
                                    new ContextThemeWrapper(attributePageFragment.getContext(), StyleResources.PrimaryButton_Small_Grey);
                        } else {
                            contextThemeWrapper =
                                    new ContextThemeWrapper(attributePageFragment.getContext(), StyleResources.PrimaryButton_Small_Transparent);
                        }

                        CustomTextView textView = new CustomTextView(contextThemeWrapper, null, 0);
                        int padding = attributePageFragment.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding);
                        textView.setPadding(padding, padding, padding, padding);
                        textView.setText(boolAttr.getMLabel());
                        textView.setTag(boolAttr);
                        // The pill is enabled only in EDIT; in VIEW it is drawn with its current
                        // selection but disabled and gets no listener.
                        textView.setEnabled(mode == AttributeMode.EDIT);
                        if (boolAttr.getMValue()) {
                            textView.setTextAppearance(attributePageFragment.getContext(), StyleResources.PrimaryButton_Small_Grey);
                            textView.setBackgroundResource(Drawables.primary_button_grey);
                            textView.setSelected(true);
                        } else {
                            textView.setTextAppearance(attributePageFragment.getContext(), StyleResources.SecondaryButton_Small_Grey);
                            textView.setBackgroundResource(Drawables.primary_button_transparent);
                            textView.setSelected(false);
                        }
                        if (mode == AttributeMode.EDIT) {
                            // The listener receives the pill view itself, the fragment and the
                            // mode; this horizontal pill passes 0 as the last argument, while the
                            // pill outside a horizontal group passes 1.
                            textView.setOnClickListener(new BooleanToggleClickListener(textView, attributePageFragment, mode, 0));
                        }

                        // bindView runs before the view is attached. When getOrCreateFlowLayout
                        // returns null the pill is built and bound but never attached, yet
                        // updateEnabledState still fires and count still goes up.
                        bindView(textView);
                        ViewGroup flowLayout = attributePageFragment.getOrCreateFlowLayout(linearLayout);
                        if (flowLayout != null) {
                            flowLayout.addView(textView, layoutParams);
                        }
                        // Called after the pill is attached, with the mode, so the fragment sees
                        // the new attribute when it recomputes its enabled state.
                        attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode);
                        ++count;
                    }
                    break;

                case SMALL_SELECTION_BUTTON:
                    // Like the pill, the horizontal small selection button shows in both EDIT and
                    // VIEW regardless of value.
                    if (mode == AttributeMode.EDIT || mode == AttributeMode.VIEW) {
                        final LinearLayout linearLayoutView = new LinearLayout(attributePageFragment.getContext());
                        // Weight 1f is set on this vertical stack only in the horizontal cases;
                        // the vertical-layout selection buttons below use plain wrap-content
                        // params without weight.
                        linearLayoutView.setLayoutParams(
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                        linearLayoutView.setOrientation(LinearLayout.VERTICAL);
                        linearLayoutView.setGravity(Gravity.CENTER_HORIZONTAL);

                        // The RelativeLayout stacks two children: the check box, sized to a square
                        // of attribute_page_small_selection_button_size pixels with a selection
                        // margin on every side, and a centre view added after it, so the centre
                        // view draws on top.
                        RelativeLayout relativeLayout = new RelativeLayout(attributePageFragment.getContext());
                        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        relativeLayout.setLayoutParams(relativeLayoutParams);

                        CheckBox checkBox = new CheckBox(attributePageFragment.getContext());
                        int selectionButtonWidth = attributePageFragment.getResources().getDimensionPixelSize(app.res.DimenIds.attribute_page_small_selection_button_size);
                        RelativeLayout.LayoutParams checkBoxLayoutParams = new RelativeLayout.LayoutParams(selectionButtonWidth, selectionButtonWidth);
                        int checkBoxMargin = attributePageFragment.getResources().getDimensionPixelSize(app.res.DimenIds.attribute_page_selection_button_margin);
                        checkBoxLayoutParams.setMargins(checkBoxMargin, checkBoxMargin, checkBoxMargin, checkBoxMargin);


                        checkBox.setTag(boolAttr);
                        // Selected and checked both mirror the value, and the box is enabled only
                        // in EDIT, so in VIEW it shows the stored state and cannot be toggled.
                        checkBox.setSelected(boolAttr.getMValue());
                        checkBox.setChecked(boolAttr.getMValue());
                        checkBox.setEnabled(mode == AttributeMode.EDIT);
                        // This drawable is replaced in the branch below either way: IconType.NONE
                        // sets day_selector_view_bg_small again, and any other icon type switches
                        // to AdditionalPetType.day_selector_view_bg_large, so a small horizontal
                        // button with an icon ends up with the large background.
                        checkBox.setButtonDrawable(attributePageFragment.getResources().getDrawable(DrawableIds.day_selector_view_bg_small));
                        relativeLayout.addView(checkBox, checkBoxLayoutParams);

                        View imageView;
                        // With IconType.NONE this horizontal small button shows the whole label as
                        // centre text, while the other three selection-button cases show only the
                        // label's upper-cased first letter. Both branches tag the centre view with
                        // the attribute id, not the attribute object.
                        if (boolAttr.getMPresentation().getMIconType() == IconType.NONE) {
                            checkBox.setButtonDrawable(attributePageFragment.getResources().getDrawable(DrawableIds.day_selector_view_bg_small));
                            imageView = new CustomTextView(new ContextThemeWrapper(attributePageFragment.getContext(),
                                    StyleResources.SelectorText), null, 0);
                            imageView.setTag(boolAttr.getMId());
                            ((CustomTextView) imageView).setText(boolAttr.getMLabel());
                        } else {
                            checkBox.setButtonDrawable(attributePageFragment.getResources().getDrawable(AdditionalPetType.day_selector_view_bg_large));

                            imageView = new ImageView(new ContextThemeWrapper(attributePageFragment.getContext(),
                                    StyleResources.NavigationItemImage_Small));
                            imageView.setTag(boolAttr.getMId());
                            // A non-zero selector id wins over the plain icon id; an icon type
                            // whose getSelectorId() returns 0 falls back to getIconId().
                            if (boolAttr.getMPresentation().getMIconType().getSelectorId() != 0) {
                                ((ImageView) imageView).setImageResource(boolAttr.getMPresentation().getMIconType().getSelectorId());
                            } else {
                                ((ImageView) imageView).setImageResource(boolAttr.getMPresentation().getMIconType().getIconId());
                            }
                        }

                        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        // The centre view's selected state mirrors the value, matching the check
                        // box set above.
                        imageView.setSelected(boolAttr.getMValue());
                        relativeLayout.addView(imageView, imageLayoutParams);

                        if (mode == AttributeMode.EDIT) {
                            // Only EDIT wires the change listener, which receives both the check
                            // box and the centre view. The last argument is 0 here, 1 for the
                            // horizontal large button, 2 for the vertical small one and 3 for the
                            // vertical large one.
                            checkBox.setOnCheckedChangeListener(new CheckBoxChangeListener(checkBox, imageView, attributePageFragment, mode, 0));
                        }

                        linearLayoutView.addView(relativeLayout);

                        CustomTextView customTextView = new CustomTextView(
                                new ContextThemeWrapper(attributePageFragment.getActivity(), StyleResources.SelectorLabel), null, 0);
                        customTextView.setLayoutParams(
                                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        customTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                        String label1 = boolAttr.getMLabel();
                        // The caption under the button is the first three characters of the label,
                        // upper-cased: a label "Monday" gives "Mon" and then "MON". The label
                        // needs at least three characters, otherwise substring throws
                        // StringIndexOutOfBoundsException and no view is added.
                        final String label5 = label1.substring(0, 3);
                        // checkNotNullExpressionValue throws only on null, and String.substring
                        // and toUpperCase never return null, so this check and the matching ones
                        // below cannot trip; the message text appears only in that exception.
                        Intrinsics.checkNotNullExpressionValue(label5, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        // This uses Locale.ROOT, so the letters match the caption in the large
                        // vertical button under any device locale.
                        String label6 = label5.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(label6, "this as java.lang.String).toUpperCase()");
                        customTextView.setText(label6);

                        linearLayoutView.addView(customTextView);
                        // Here bindView receives the outer vertical stack, not the check box
                        // inside it.
                        bindView(linearLayoutView);
                        // As with the pill, a null flow layout leaves the stack unattached while
                        // the enabled state and count are still updated.
                        ViewGroup flowLayout = attributePageFragment.getOrCreateFlowLayout(linearLayout);
                        if (flowLayout != null) {
                            flowLayout.addView(linearLayoutView);
                        }
                        attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode);
                        ++count;
                    }
                    break;

                case LARGE_SELECTION_BUTTON:
                    // Same structure as the small horizontal button, except the check box square
                    // uses attribute_page_large_selection_button_size pixels.
                    if (mode == AttributeMode.EDIT || mode == AttributeMode.VIEW) {
                        final LinearLayout linearLayoutView = new LinearLayout(attributePageFragment.getContext());
                        linearLayoutView.setLayoutParams(
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                        linearLayoutView.setOrientation(LinearLayout.VERTICAL);
                        linearLayoutView.setGravity(Gravity.CENTER_HORIZONTAL);

                        RelativeLayout relativeLayout = new RelativeLayout(attributePageFragment.getContext());
                        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        relativeLayout.setLayoutParams(relativeLayoutParams);

                        CheckBox checkBox = new CheckBox(attributePageFragment.getContext());
                        int selectionButtonWidth = attributePageFragment.getResources().getDimensionPixelSize(app.res.DimenIds.attribute_page_large_selection_button_size);
                        RelativeLayout.LayoutParams checkBoxLayoutParams = new RelativeLayout.LayoutParams(selectionButtonWidth, selectionButtonWidth);
                        int checkBoxMargin = attributePageFragment.getResources().getDimensionPixelSize(app.res.DimenIds.attribute_page_selection_button_margin);
                        checkBoxLayoutParams.setMargins(checkBoxMargin, checkBoxMargin, checkBoxMargin, checkBoxMargin);

                        checkBox.setTag(boolAttr);
                        checkBox.setSelected(boolAttr.getMValue());
                        checkBox.setChecked(boolAttr.getMValue());
                        checkBox.setEnabled(mode == AttributeMode.EDIT);
                        // Replaced below as well: IconType.NONE switches it to
                        // day_selector_view_bg_small and any icon keeps the large background.
                        checkBox.setButtonDrawable(attributePageFragment.getResources().getDrawable(AdditionalPetType.day_selector_view_bg_large));
                        relativeLayout.addView(checkBox, checkBoxLayoutParams);

                        View imageView;
                        if (boolAttr.getMPresentation().getMIconType() == IconType.NONE) {
                            checkBox.setButtonDrawable(attributePageFragment.getResources().getDrawable(DrawableIds.day_selector_view_bg_small));
                            imageView = new CustomTextView(new ContextThemeWrapper(attributePageFragment.getContext(),
                                    StyleResources.SelectorText), null, 0);
                            imageView.setTag(boolAttr.getMId());
                            String text = boolAttr.getMLabel();
                            // With no icon the centre shows just the first letter of the label,
                            // upper-cased: "monday" becomes "M". An empty label makes substring(0,
                            // 1) throw StringIndexOutOfBoundsException.
                            final String label2 = text.substring(0, 1);
                            Intrinsics.checkNotNullExpressionValue(label2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                            // The no-argument toUpperCase uses the device's default locale; under
                            // a Turkish locale a label starting with "i" shows a dotted capital İ
                            // here, while the Locale.ROOT caption below turns the same letter into
                            // "I".
                            String uppercase = label2.toUpperCase();
                            Intrinsics.checkNotNullExpressionValue(uppercase, "this as java.lang.String).toUpperCase()");
                            ((CustomTextView) imageView).setText(uppercase);
                        } else {
                            checkBox.setButtonDrawable(attributePageFragment.getResources().getDrawable(AdditionalPetType.day_selector_view_bg_large));

                            imageView = new ImageView(new ContextThemeWrapper(attributePageFragment.getContext(),
                                    StyleResources.NavigationItemImage_Small));
                            imageView.setTag(boolAttr.getMId());
                            if (boolAttr.getMPresentation().getMIconType().getSelectorId() != 0) {
                                ((ImageView) imageView).setImageResource(boolAttr.getMPresentation().getMIconType().getSelectorId());
                            } else {
                                ((ImageView) imageView).setImageResource(boolAttr.getMPresentation().getMIconType().getIconId());
                            }

                        }
                        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        imageView.setSelected(boolAttr.getMValue());
                        relativeLayout.addView(imageView, imageLayoutParams);

                        if (mode == AttributeMode.EDIT) {
                            checkBox.setOnCheckedChangeListener(new CheckBoxChangeListener(checkBox, imageView, attributePageFragment, mode, 1));
                        }

                        linearLayoutView.addView(relativeLayout);

                        CustomTextView customTextView = new CustomTextView(
                                new ContextThemeWrapper(attributePageFragment.getActivity(), StyleResources.SelectorLabel), null, 0);
                        customTextView.setLayoutParams(
                                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        customTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                        String label1 = boolAttr.getMLabel();
                        // Same three-letter caption rule as the small button: "Tuesday" shows
                        // "TUE", and a label shorter than three characters throws.
                        final String label5 = label1.substring(0, 3);
                        Intrinsics.checkNotNullExpressionValue(label5, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        String label6 = label5.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(label6, "this as java.lang.String).toUpperCase()");
                        customTextView.setText(label6);

                        linearLayoutView.addView(customTextView);
                        bindView(linearLayoutView);
                        ViewGroup flowLayout = attributePageFragment.getOrCreateFlowLayout(linearLayout);
                        if (flowLayout != null) {
                            flowLayout.addView(linearLayoutView);
                        }
                        attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode);
                        ++count;
                    }

                    break;

                case SINGLE_CHECK_BOX:
                    // Unlike the other horizontal cases, a single check box in VIEW appears only
                    // when the value is true; a false value adds nothing and count stays at
                    // viewCount.
                    if (mode == AttributeMode.EDIT || (mode == AttributeMode.VIEW && boolAttr.getMValue())) {
                        // The binding inflates the single check box layout without a parent, so
                        // the root gets its layout params only when it is added to linearLayout
                        // below.
                        AttributePageSingleCheckboxBinding dialogFrLocationBinding =
                                AttributePageSingleCheckboxBinding.inflate(
                                        LayoutInflater.from(attributePageFragment.getActivity()));
                        View checkBoxContainerView = dialogFrLocationBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(checkBoxContainerView, "getRoot(...)");
                        CareCheckBox dialogFrCheckBox = (CareCheckBox) dialogFrLocationBinding.singleCheckBox;
                        Intrinsics.checkNotNullExpressionValue(dialogFrCheckBox, "singleCheckBox");
                        CustomTextView dialogFrCheckBoxText = (CustomTextView) dialogFrLocationBinding.singleCheckBoxText;
                        Intrinsics.checkNotNullExpressionValue(dialogFrCheckBoxText, "singleCheckBoxText");
                        dialogFrCheckBoxText.setText(boolAttr.getMLabel());
                        // setState and setSelected both take the value, while the tag and enabled
                        // flag go on the container, which is also the view that receives taps in
                        // EDIT.
                        dialogFrCheckBox.setState(boolAttr.getMValue());
                        dialogFrCheckBox.setSelected(boolAttr.getMValue());
                        checkBoxContainerView.setTag(boolAttr);
                        checkBoxContainerView.setEnabled(mode == AttributeMode.EDIT);

                        if (mode == AttributeMode.EDIT) {
                            // In EDIT a tap anywhere on the container goes to
                            // AttributeCheckBoxClickListener with the inner box and the attribute;
                            // this case passes 1, the vertical single check box 2 and the plain
                            // check box 0. VIEW reaches here only with a true value, so in VIEW
                            // the box always shows the tick drawable.
                            checkBoxContainerView.setOnClickListener(new AttributeCheckBoxClickListener(dialogFrCheckBox, attributePageFragment, boolAttr, mode, 1));
                        } else {
                            dialogFrCheckBox.setDrawable(DrawableIds.tick_btn_icon);
                        }
                        // This horizontal case binds the inner check box, while the vertical
                        // single-check-box case binds the container; in both the container is what
                        // is added to linearLayout.
                        bindView(dialogFrCheckBox);
                        // Full width with centre gravity; this case goes directly into
                        // linearLayout, not into the flow layout used by the other horizontal
                        // cases.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;
                        linearLayout.addView(checkBoxContainerView, params);
                        attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode);
                        ++count;
                    }
                    break;
            }

        } else if (boolAttr.getMPresentation().getMPatternLibType() == PatternLibType.PILL_BUTTON) {
            // Outside a horizontal group the pattern type is tested in order: pill, radio, toggle,
            // small, large and single check box, and anything else falls to the plain check box at
            // the end. For the pill only VIEW and EDIT build a view, and a false value is still
            // shown in VIEW.
            switch (mode) {

                case VIEW:
                case EDIT:
                    ContextThemeWrapper contextThemeWrapper;
                    if (boolAttr.getMValue()) {
                        contextThemeWrapper =
                                new ContextThemeWrapper(attributePageFragment.getContext(), StyleResources.PrimaryButton_Small_Grey);
                    } else {
                        contextThemeWrapper =
                                new ContextThemeWrapper(attributePageFragment.getContext(), StyleResources.PrimaryButton_Small_Transparent);
                    }
                    CustomTextView textView = new CustomTextView(contextThemeWrapper, null, 0);

                    textView.setText(boolAttr.getMLabel());
                    textView.setTag(boolAttr);
                    // Centre gravity with TEXT_ALIGNMENT_GRAVITY centres the label inside the
                    // pill; the horizontal pill sets neither and relies on its padding instead.
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
                    textView.setEnabled(mode == AttributeMode.EDIT);
                    if (boolAttr.getMValue()) {
                        textView.setTextAppearance(attributePageFragment.getContext(), StyleResources.PrimaryButton_Small_Grey);
                        textView.setBackgroundResource(Drawables.primary_button_grey);
                        textView.setSelected(true);
                    } else {
                        textView.setTextAppearance(attributePageFragment.getContext(), StyleResources.SecondaryButton_Small_Grey);
                        textView.setBackgroundResource(Drawables.primary_button_transparent);
                        textView.setSelected(false);
                    }
                    if (mode == AttributeMode.EDIT) {
                        // The same listener class as the horizontal pill, with 1 as the last
                        // argument instead of 0.
                        textView.setOnClickListener(new BooleanToggleClickListener(textView, attributePageFragment, mode, 1));
                    }
                    // Height is fixed to lb_height rather than wrap content, and
                    // navigation_item_padding is the margin on all four sides; CENTER_HORIZONTAL
                    // applies to the pill's placement within linearLayout.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            attributePageFragment.getResources().getDimensionPixelSize(DimenIds.lb_height));
                    int margin = attributePageFragment.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding);
                    layoutParams.topMargin = margin;
                    layoutParams.bottomMargin = margin;
                    layoutParams.leftMargin = margin;
                    layoutParams.rightMargin = margin;
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    bindView(textView);
                    // This pill goes straight into linearLayout, so unlike the horizontal pill it
                    // is always attached.
                    linearLayout.addView(textView, layoutParams);
                    attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode);
                    ++count;
                    break;

            }

        } else if (boolAttr.getMPresentation().getMPatternLibType() == PatternLibType.RADIO_BUTTON) {
            // RADIO_BUTTON, TOGGLE, both vertical selection buttons and the single check box share
            // this visibility rule: always in EDIT, and in VIEW only when the value is true.
            if (mode == AttributeMode.EDIT || (mode == AttributeMode.VIEW && boolAttr.getMValue())) {
                ContextThemeWrapper contextThemeWrapper =
                        new ContextThemeWrapper(attributePageFragment.getActivity(), StyleResources.NavigationItem_NoPadding);
                // The radio button takes the label, the value as its initial state, the
                // radiobuttonpattern drawable and the AttributePageBooleanText style in its
                // constructor.
                CareRadioButton careRadioButton =
                        new CareRadioButton(contextThemeWrapper, boolAttr.getMLabel(), boolAttr.getMValue(), DrawableIds.radiobuttonpattern,
                                app.res.StyleResources.AttributePageBooleanText);
                // Does nothing when the presentation has no tooltip text; otherwise adds the info
                // icon before the button is tagged and attached.
                applyToolTip(attributePageFragment, careRadioButton, boolAttr.getMPresentation().getMToolTip());
                careRadioButton.setTag(boolAttr);
                careRadioButton.setEnabled(mode == AttributeMode.EDIT);
                careRadioButton.setSelected(boolAttr.getMValue());
                if (mode == AttributeMode.EDIT) {
                    // In EDIT the change listener goes on the radio group shared under
                    // linearLayout, not on the button. getOrCreateRadioGroup is called again below
                    // to add the button; when it returns null the button stays unattached while
                    // the enabled state and count are still updated.
                    CareRadioGroup orCreateRadioGroup = attributePageFragment.getOrCreateRadioGroup(linearLayout);
                    if (orCreateRadioGroup != null) {
                        orCreateRadioGroup.setCheckedButtonChangeListener(
                                new androidx.fragment.app.e_2(attributePageFragment, linearLayout, boolAttr, mode, 1));
                    }
                } else {
                    // VIEW reaches here only with a true value, so the read-only radio always
                    // shows the tick drawable.
                    careRadioButton.setDrawable(DrawableIds.tick_btn_icon);
                }
                bindView(careRadioButton);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                CareRadioGroup orCreateRadioGroup2 = attributePageFragment.getOrCreateRadioGroup(linearLayout);
                if (orCreateRadioGroup2 != null) {
                    orCreateRadioGroup2.addView(careRadioButton, layoutParams);
                }
                attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode);
                ++count;
            }

        } else if (boolAttr.getMPresentation().getMPatternLibType() == PatternLibType.TOGGLE) {
            if (mode == AttributeMode.EDIT || (mode == AttributeMode.VIEW && boolAttr.getMValue())) {
                ContextThemeWrapper contextThemeWrapper =
                        new ContextThemeWrapper(attributePageFragment.getContext(), StyleResources.NavigationItem_NoPadding);
                // The toggle gets 0 in the drawable position, unlike the radio button and check
                // box, which pass a pattern drawable.
                CareToggleButton careToggleButton =
                        new CareToggleButton(contextThemeWrapper, boolAttr.getMLabel(), boolAttr.getMValue(), 0,
                                app.res.StyleResources.AttributePageBooleanText);
                careToggleButton.setTag(boolAttr);
                careToggleButton.setEnabled(mode == AttributeMode.EDIT);
                careToggleButton.setSelected(boolAttr.getMValue());

                if (mode == AttributeMode.EDIT) {
                    // In EDIT taps go to MultiActionClickListener with 1 and the mode;
                    // applyToolTip builds the same listener class with 2 and the tooltip text.
                    careToggleButton.setOnClickListener(new MultiActionClickListener(attributePageFragment, 1, mode));
                }

                bindView(careToggleButton);
                // Full width and wrap-content height inside linearLayout; no tooltip is applied to
                // toggles.
                linearLayout.addView(careToggleButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode);
                ++count;
            }

        } else if (boolAttr.getMPresentation().getMPatternLibType() == PatternLibType.SMALL_SELECTION_BUTTON) {
            if (mode == AttributeMode.EDIT || (mode == AttributeMode.VIEW && boolAttr.getMValue())) {
                // These params are applied when linearLayoutView is added to linearLayout at the
                // end, replacing the wrap-content params set on it just below: full width,
                // navigation_item_padding above and below, and no side margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = layoutParams.bottomMargin =
                        attributePageFragment.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding);
                final LinearLayout linearLayoutView = new LinearLayout(attributePageFragment.getContext());
                linearLayoutView.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayoutView.setOrientation(LinearLayout.VERTICAL);
                linearLayoutView.setGravity(Gravity.CENTER_HORIZONTAL);

                RelativeLayout relativeLayout = new RelativeLayout(attributePageFragment.getContext());
                RelativeLayout.LayoutParams relativeLayoutParams =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeLayout.setLayoutParams(relativeLayoutParams);

                CheckBox checkBox = new CheckBox(attributePageFragment.getContext());
                int selectionButtonWidth =
                        attributePageFragment.getResources().getDimensionPixelSize(app.res.DimenIds.attribute_page_small_selection_button_size);
                RelativeLayout.LayoutParams checkBoxLayoutParams = new RelativeLayout.LayoutParams(selectionButtonWidth, selectionButtonWidth);
                int checkBoxMargin = attributePageFragment.getResources().getDimensionPixelSize(app.res.DimenIds.attribute_page_selection_button_margin);
                checkBoxLayoutParams.setMargins(checkBoxMargin, checkBoxMargin, checkBoxMargin, checkBoxMargin);

                checkBox.setTag(boolAttr);
                checkBox.setSelected(boolAttr.getMValue());
                checkBox.setChecked(boolAttr.getMValue());
                checkBox.setEnabled(mode == AttributeMode.EDIT);
                // As in the horizontal cases, the icon-type branch below decides the final button
                // drawable.
                checkBox.setButtonDrawable(attributePageFragment.getResources().getDrawable(DrawableIds.day_selector_view_bg_small));
                relativeLayout.addView(checkBox, checkBoxLayoutParams);

                View imageView;
                if (boolAttr.getMPresentation().getMIconType() == IconType.NONE) {
                    checkBox.setButtonDrawable(attributePageFragment.getResources().getDrawable(DrawableIds.day_selector_view_bg_small));
                    imageView = new CustomTextView(new ContextThemeWrapper(attributePageFragment.getContext(),
                            StyleResources.SelectorText), null, 0);
                    imageView.setTag(boolAttr.getMId());
                    String text1 = boolAttr.getMLabel();
                    // The first letter of the label, upper-cased with the default locale, goes in
                    // the centre; the label must be at least three characters long anyway for the
                    // caption below.
                    final String label3 = text1.substring(0, 1);
                    Intrinsics.checkNotNullExpressionValue(label3, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    String uppercase2 = label3.toUpperCase();
                    Intrinsics.checkNotNullExpressionValue(uppercase2, "this as java.lang.String).toUpperCase()");
                    ((CustomTextView) imageView).setText(uppercase2);
                } else {
                    checkBox.setButtonDrawable(attributePageFragment.getResources().getDrawable(AdditionalPetType.day_selector_view_bg_large));

                    imageView = new ImageView(new ContextThemeWrapper(attributePageFragment.getContext(),
                            StyleResources.NavigationItemImage_Small));
                    imageView.setTag(boolAttr.getMId());
                    if (boolAttr.getMPresentation().getMIconType().getSelectorId() != 0) {
                        ((ImageView) imageView).setImageResource(boolAttr.getMPresentation().getMIconType().getSelectorId());
                    } else {
                        ((ImageView) imageView).setImageResource(boolAttr.getMPresentation().getMIconType().getIconId());
                    }

                }

                RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setSelected(boolAttr.getMValue());
                relativeLayout.addView(imageView, imageLayoutParams);

                if (mode == AttributeMode.EDIT) {
                    // The change listener for the vertical small button passes 2 as its last
                    // argument.
                    checkBox.setOnCheckedChangeListener(new CheckBoxChangeListener(checkBox, imageView, attributePageFragment, mode, 2));
                }

                linearLayoutView.addView(relativeLayout);

                CustomTextView customTextView = new CustomTextView(
                        new ContextThemeWrapper(attributePageFragment.getActivity(), StyleResources.SelectorLabel), null, 0);
                customTextView.setLayoutParams(
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                customTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                String label1 = boolAttr.getMLabel();
                // The caption rule again: "Wednesday" gives "WED".
                final String label7 = label1.substring(0, 3);
                Intrinsics.checkNotNullExpressionValue(label7, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String label8 = label7.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(label8, "this as java.lang.String).toUpperCase()");
                customTextView.setText(label8);

                linearLayoutView.addView(customTextView);
                bindView(linearLayoutView);
                // The vertical selection buttons go straight into linearLayout with the outer
                // params instead of a flow layout, so they are never dropped for lack of a
                // container.
                linearLayout.addView(linearLayoutView, layoutParams);
                attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode);
                ++count;
            }

        } else if (boolAttr.getMPresentation().getMPatternLibType() == PatternLibType.LARGE_SELECTION_BUTTON) {
            if (mode == AttributeMode.EDIT || (mode == AttributeMode.VIEW && boolAttr.getMValue())) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = layoutParams.bottomMargin =
                        attributePageFragment.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding);
                final LinearLayout linearLayoutView = new LinearLayout(attributePageFragment.getContext());
                // Only the large vertical button also tags its outer stack with the attribute id;
                // its check box is still tagged with the attribute object below.
                linearLayoutView.setTag(boolAttr.getMId());
                linearLayoutView.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayoutView.setOrientation(LinearLayout.VERTICAL);
                linearLayoutView.setGravity(Gravity.CENTER_HORIZONTAL);

                RelativeLayout relativeLayout = new RelativeLayout(attributePageFragment.getContext());
                RelativeLayout.LayoutParams relativeLayoutParams =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeLayout.setLayoutParams(relativeLayoutParams);

                CheckBox checkBox = new CheckBox(attributePageFragment.getContext());
                int selectionButtonWidth =
                        attributePageFragment.getResources().getDimensionPixelSize(app.res.DimenIds.attribute_page_large_selection_button_size);
                RelativeLayout.LayoutParams checkBoxLayoutParams = new RelativeLayout.LayoutParams(selectionButtonWidth, selectionButtonWidth);
                int checkBoxMargin = attributePageFragment.getResources().getDimensionPixelSize(app.res.DimenIds.attribute_page_selection_button_margin);
                checkBoxLayoutParams.setMargins(checkBoxMargin, checkBoxMargin, checkBoxMargin, checkBoxMargin);

                checkBox.setTag(boolAttr);
                checkBox.setSelected(boolAttr.getMValue());
                checkBox.setChecked(boolAttr.getMValue());
                checkBox.setEnabled(mode == AttributeMode.EDIT);
                // Replaced by the icon-type branch below: NONE gives day_selector_view_bg_small,
                // any icon keeps the large background.
                checkBox.setButtonDrawable(attributePageFragment.getResources().getDrawable(AdditionalPetType.day_selector_view_bg_large));
                relativeLayout.addView(checkBox, checkBoxLayoutParams);

                View imageView;
                if (boolAttr.getMPresentation().getMIconType() == IconType.NONE) {
                    checkBox.setButtonDrawable(attributePageFragment.getResources().getDrawable(DrawableIds.day_selector_view_bg_small));
                    imageView = new CustomTextView(new ContextThemeWrapper(attributePageFragment.getContext(),
                            StyleResources.SelectorText), null, 0);
                    imageView.setTag(boolAttr.getMId());
                    String text1 = boolAttr.getMLabel();
                    // Same first-letter rule as the small vertical button; an empty label throws
                    // here.
                    final String label3 = text1.substring(0, 1);
                    Intrinsics.checkNotNullExpressionValue(label3, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    String uppercase2 = label3.toUpperCase();
                    Intrinsics.checkNotNullExpressionValue(uppercase2, "this as java.lang.String).toUpperCase()");
                    ((CustomTextView) imageView).setText(uppercase2);
                } else {
                    checkBox.setButtonDrawable(attributePageFragment.getResources().getDrawable(AdditionalPetType.day_selector_view_bg_large));

                    imageView = new ImageView(new ContextThemeWrapper(attributePageFragment.getContext(),
                            StyleResources.NavigationItemImage_Small));
                    imageView.setTag(boolAttr.getMId());
                    if (boolAttr.getMPresentation().getMIconType().getSelectorId() != 0) {
                        ((ImageView) imageView).setImageResource(boolAttr.getMPresentation().getMIconType().getSelectorId());
                    } else {
                        ((ImageView) imageView).setImageResource(boolAttr.getMPresentation().getMIconType().getIconId());
                    }

                }

                RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setSelected(boolAttr.getMValue());
                relativeLayout.addView(imageView, imageLayoutParams);

                if (mode == AttributeMode.EDIT) {
                    // The change listener for the vertical large button passes 3 as its last
                    // argument.
                    checkBox.setOnCheckedChangeListener(new CheckBoxChangeListener(checkBox, imageView, attributePageFragment, mode, 3));
                }

                linearLayoutView.addView(relativeLayout);

                CustomTextView customTextView = new CustomTextView(
                        new ContextThemeWrapper(attributePageFragment.getActivity(), StyleResources.SelectorLabel), null, 0);
                customTextView.setLayoutParams(
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                customTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                String label1 = boolAttr.getMLabel();
                // The three-letter captions all upper-case with Locale.ROOT. The one-letter circles
                // use the default locale, so their output can differ under locales with special
                // casing rules.
                final String label9 = label1.substring(0, 3);
                Intrinsics.checkNotNullExpressionValue(label9, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String label10 = label9.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(label10, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                customTextView.setText(label10);

                linearLayoutView.addView(customTextView);
                bindView(linearLayoutView);
                linearLayout.addView(linearLayoutView, layoutParams);
                attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode);
                ++count;
            }

        } else if (boolAttr.getMPresentation().getMPatternLibType() == PatternLibType.SINGLE_CHECK_BOX) {
            // Same layout as the horizontal single check box, but with 2 as the listener's last
            // argument and the container, not the inner box, passed to bindView.
            if (mode == AttributeMode.EDIT || (mode == AttributeMode.VIEW && boolAttr.getMValue())) {
                AttributePageSingleCheckboxBinding dialogFrLocationBinding =
                        AttributePageSingleCheckboxBinding.inflate(
                                LayoutInflater.from(attributePageFragment.getActivity()));
                View checkBoxContainerView = dialogFrLocationBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(checkBoxContainerView, "getRoot(...)");
                CareCheckBox dialogFrCheckBox = (CareCheckBox) dialogFrLocationBinding.singleCheckBox;
                Intrinsics.checkNotNullExpressionValue(dialogFrCheckBox, "singleCheckBox");
                CustomTextView dialogFrCheckBoxText = (CustomTextView) dialogFrLocationBinding.singleCheckBoxText;
                Intrinsics.checkNotNullExpressionValue(dialogFrCheckBoxText, "singleCheckBoxText");
                dialogFrCheckBoxText.setText(boolAttr.getMLabel());
                dialogFrCheckBox.setState(boolAttr.getMValue());
                dialogFrCheckBox.setSelected(boolAttr.getMValue());
                checkBoxContainerView.setTag(boolAttr);
                checkBoxContainerView.setEnabled(mode == AttributeMode.EDIT);
                if (mode == AttributeMode.EDIT) {
                    checkBoxContainerView.setOnClickListener(new AttributeCheckBoxClickListener(dialogFrCheckBox, attributePageFragment, boolAttr, mode, 2));
                } else {
                    dialogFrCheckBox.setDrawable(DrawableIds.tick_btn_icon);
                }
                // bindView receives the container here, the same view that holds the tag, the
                // enabled flag and the click listener.
                bindView(checkBoxContainerView);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                linearLayout.addView(checkBoxContainerView, layoutParams);
                attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode);
                ++count;
            }

        } else if (mode == AttributeMode.EDIT || (mode == AttributeMode.VIEW && (boolAttr.getMValue() || boolAttr.getMShowAlways()))) {
            // The plain check box handles any pattern type not matched above. It shows in EDIT,
            // and in VIEW when the value is true or getMShowAlways() is true, so a false attribute
            // marked show-always still appears, read-only.
            ContextThemeWrapper contextThemeWrapper =
                    new ContextThemeWrapper(attributePageFragment.getActivity(), StyleResources.NavigationItem_NoPadding);
            // The check box takes the label, the value as its initial state, the checkboxpattern
            // drawable and the AttributePageBooleanText style.
            CareCheckBox careCheckBox =
                    new CareCheckBox(contextThemeWrapper, boolAttr.getMLabel(), boolAttr.getMValue(), Drawables.checkboxpattern,
                            app.res.StyleResources.AttributePageBooleanText);
            applyToolTip(attributePageFragment, careCheckBox, boolAttr.getMPresentation().getMToolTip());
            careCheckBox.setTag(boolAttr);
            careCheckBox.setEnabled(mode == AttributeMode.EDIT);
            careCheckBox.setSelected(boolAttr.getMValue());
            if (mode == AttributeMode.EDIT) {
                // In EDIT the box handles its own taps, passing 0 as the last argument; the
                // single-check-box cases put the listener on the container instead.
                careCheckBox.setOnClickListener(new AttributeCheckBoxClickListener(careCheckBox, attributePageFragment, boolAttr, mode, 0));
            } else {
                // In VIEW a true value shows the tick and a false one, reachable only through
                // getMShowAlways(), shows ic_line_gray; the label colour follows the same split
                // between navigation_item_text_color and pb_grey_disabled.
                careCheckBox.setDrawable(boolAttr.getMValue() ? DrawableIds.tick_btn_icon : AdditionalPetType.ic_line_gray);
                // getLeftView() may return null, in which case the colour is left as styled; when
                // present it must be a CustomTextView or the cast throws.
                CustomTextView customTextView = (CustomTextView) careCheckBox.getLeftView();
                if (customTextView != null) {
                    customTextView.setTextColor(boolAttr.getMValue() ? attributePageFragment.getResources().getColor(PatternLibColors.navigation_item_text_color)
                            : attributePageFragment.getResources().getColor(PatternLibColors.pb_grey_disabled));
                }
            }

            bindView(careCheckBox);
            linearLayout.addView(careCheckBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode);
            ++count;

        }
        // At most one widget is added per call, so the result is either viewCount or viewCount
        // plus one.
        return count;
    }

    // Puts an info icon next to the label; tapping it shows the tooltip text.
    public static void applyToolTip(AttributePageFragment attributePageFragment, CheckableNavigationItem checkableNavigationItem, final String tooltipText) {
        // TextUtils.isEmpty is true for null as well as "", so an item without tooltip text is
        // left untouched: no width cap, no icon, no listener.
        if (TextUtils.isEmpty(tooltipText)) {
            return;
        }

        // Clears the left view's padding and caps its width so the label leaves room for the info
        // icon.
        View findViewById = checkableNavigationItem.getLeftView();
        if (findViewById != null) {
            findViewById.setPadding(0, 0, 0, 0);
            // Passing 0 for both measure specs means MeasureSpec.UNSPECIFIED, so getMeasuredWidth
            // reports the view's natural width, with the padding just cleared.
            findViewById.measure(0, 0);
            // The cap is 70% of displayWidth(), truncated: for a displayWidth() of 1080, (int)
            // 756.0 gives 756, so a left view measuring 800 gets layout width 756 and one
            // measuring 700 keeps its own.
            int elementMaxWidth = (int) (com.bumptech.glide.e_2.displayWidth() * 0.7d);
            if (findViewById.getMeasuredWidth() >= elementMaxWidth) {
                // The left view must already have layout params here, since its width is written
                // into them directly.
                findViewById.getLayoutParams().width = elementMaxWidth;
            }
        }
        int imageResId = AdditionalPetType.ic_info;
        int imageStyleResource = app.res.StyleResources.AttributePageBooleanToolTipImage;
        // getResourceTypeName returns the type part of the resource's name, such as "string" or
        // "drawable"; only those two types create a view here, and any other type adds no icon
        // view.
        String resourceTypeName = checkableNavigationItem.getContext().getResources().getResourceTypeName(imageResId);
        View imageView;
        if (resourceTypeName.equals("string")) {
            // The string branch shows the resource as text; both branches give the new view the
            // ViewIds.center_view id.
            imageView = checkableNavigationItem.createTextView(-1, imageStyleResource);
            ((TextView) imageView).setText(imageResId);
            imageView.setId(ViewIds.center_view);
        } else if (resourceTypeName.equals("drawable")) {
            imageView = checkableNavigationItem.createImageView(-1, imageStyleResource);
            ((ImageView) imageView).setImageResource(imageResId);
            imageView.setId(ViewIds.center_view);
        }

        // The click listener goes on whatever getCenterView() returns, carrying 2 and the tooltip
        // text; when it returns null no listener is set.
        View centerView = checkableNavigationItem.getCenterView();
        if (centerView != null) {
            centerView.setOnClickListener(new MultiActionClickListener(attributePageFragment, 2, tooltipText));
        }
    }

}

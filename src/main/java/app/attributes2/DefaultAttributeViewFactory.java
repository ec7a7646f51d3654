/*
 * Builds the Android views for an attribute page and picks the item object that places each
 * attribute. Title, header-title and subtitle text views are inserted at a caller-given child
 * index with centred text, a theme style and margins from dimension resources. Dividers are
 * appended at the end of the parent. No method keeps state between calls, so the two static
 * instances behave the same. Every margin read from resources falls back to 0 when the context or
 * its resources are null.
 */
package app.attributes2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.attribute2.AttributeItem;
import app.attribute2.AttributeStringEditor;
import app.attributes.AttributeListBinder;
import app.attribute2.AttributeViewFactory;
import app.attribute2.BooleanAttributeViewFactory;
import app.attribute2.ButtonAttributeRenderer;
import app.attribute2.CloneAttributeItem;
import attributeitems.DateAttributeItem;
import app.attribute2.DateTimeAttributeHandler;
import app.attributes.HtmlBlockAttributeItem;
import app.attribute2.IntegerAttributeRow;
import app.attribute2.PlaceHolderController;
import app.attributes.ProgressAttributeHandler;
import app.attribute2.RangeBarAttributeRenderer;
import app.attribute2.SegmentedSectionsRenderer;
import app.attribute2.WeeklyCalendarAttribute;
import app.attribute2.ZipCodeRenderer;
import c9.RecordingTimer;
import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.DimenIds;
import com.drarivia.patternlib.Divider;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributePage;
import com.drarivia.sdk.models.AttributeType;
import com.drarivia.sdk.models.IconType;

import java.util.Locale;

/**
 * The attribute pages' view factory: dividers, titles and the item that places each attribute
 * type. R8 had merged unrelated library code into this class (OkHttp's URL encoding helpers,
 * Glide's no-op bitmap pool, an analytics SDK's request processor, Play services location and
 * task callbacks, Compose's running-recomposer set); that code is the libraries' own and runs
 * there, so only the factory is kept.
 */
public class DefaultAttributeViewFactory implements AttributeViewFactory {


    /**
     * Holds no fields of its own, so this instance and DEFAULT_INSTANCE are interchangeable and
     * can be shared across pages.
     */
    public static final DefaultAttributeViewFactory INSTANCE = new DefaultAttributeViewFactory();

    public static final DefaultAttributeViewFactory DEFAULT_INSTANCE = new DefaultAttributeViewFactory();

    @Override
    public View inflateView(ViewGroup viewGroup, boolean z) {
        int i;
        String str;
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        if (z) {
            i = viewGroup.getResources().getDimensionPixelSize(RecordingTimer.padding_twenty_five);
            str = "#FF444444";
        } else {
            i = 0;
            str = "#00000000";
        }
        Context context = viewGroup.getContext();
        int color = Color.parseColor(str);
        Divider divider = new Divider(context);
        // A zero radius keeps the line's ends square.
        divider.cornerRadius = 0.0F;
        divider.dividerColor = color;
        // Flag 1 is ANTI_ALIAS_FLAG. The paint takes its colour from divider.dividerColor, so the
        // colour must be set first.
        divider.linePaint = new Paint(1);
        divider.linePaint.setStyle(Paint.Style.FILL);
        divider.linePaint.setColor(divider.dividerColor);
        // MATCH_PARENT width with a literal height of 1 means one physical pixel on any screen
        // density, not 1 dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutParams.topMargin = i;
        layoutParams.bottomMargin = i;
        viewGroup.addView(divider, layoutParams);
        return divider;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CustomTextView addSubTitle(AttributePage attributePage, Context context, String str, String str2, ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(str, "subTitle");
        Intrinsics.checkNotNullParameter(str2, "tag");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The tag gets a "-sub-title" suffix so it can
        // be found later. With a null context or resources, every margin is 0.
        CustomTextView customTextView = new CustomTextView(new ContextThemeWrapper(context, StyleResources.pl_header_4_light), null, 0);
        customTextView.setText(str);
        customTextView.setGravity(Gravity.CENTER);
        customTextView.setTag(str2 + "-sub-title");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int i2 = 0;
        // One value serves both sides, giving symmetric navigation_item_padding insets so the
        // centred text stays centred in the row.
        int horizontalMargin = context != null ? context.getResources() != null ? context.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding) : 0 : 0;
        layoutParams.topMargin = context != null ? context.getResources() != null ? context.getResources().getDimensionPixelSize(DimenIds.padding_five) : 0 : 0;
        if (context != null) {
            if (context.getResources() != null) {
                i2 = context.getResources().getDimensionPixelSize(DimenIds.padding_five);
            }
        }
        layoutParams.bottomMargin = i2;
        layoutParams.leftMargin = horizontalMargin;
        layoutParams.rightMargin = horizontalMargin;
        viewGroup.addView(customTextView, i, layoutParams);
        return customTextView;
    }

    @Override
    public CustomTextView addTitle(AttributePage attributePage, Context context, String str, String str2, ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "tag");
        CustomTextView customTextView = new CustomTextView(new ContextThemeWrapper(context, StyleResources.pl_header_4), null, 0);
        if (attributePage.getMUpperCaseTitles()) {
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            str = str.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toUpperCase(locale)");
        }
        customTextView.setText(str);
        customTextView.setGravity(Gravity.CENTER);
        // Uses the same "-title" suffix as addHeaderTitle, so a lookup by tag finds either kind of
        // title.
        customTextView.setTag(str2 + "-title");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int i2 = 0;
        int horizontalMargin = context != null ? context.getResources() != null ? context.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding) : 0 : 0;
        layoutParams.topMargin = context != null ? context.getResources() != null ? context.getResources().getDimensionPixelSize(DimenIds.padding_ten) : 0 : 0;
        if (context != null) {
            if (context.getResources() != null) {
                i2 = context.getResources().getDimensionPixelSize(DimenIds.padding_five);
            }
        }
        layoutParams.bottomMargin = i2;
        layoutParams.leftMargin = horizontalMargin;
        layoutParams.rightMargin = horizontalMargin;
        viewGroup.addView(customTextView, i, layoutParams);
        return customTextView;
    }

    @Override
    public CustomTextView addHeaderTitle(AttributePage attributePage, Context context, String str, String str2, ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "tag");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        CustomTextView customTextView = new CustomTextView(new ContextThemeWrapper(context, StyleResources.pl_header_4), null, 0);
        if (attributePage.getMUpperCaseTitles()) {
            // The no-argument toUpperCase follows the default locale, so the same title can map
            // differently on devices set to different languages.
            str = str.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toUpperCase()");
        }
        customTextView.setText(str);
        customTextView.setGravity(Gravity.CENTER);
        customTextView.setTag(str2 + "-title");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int i2 = 0;
        // Computed once for both left and right margins; it is 0 with no context or resources,
        // like the vertical margins below.
        int horizontalMargin = context != null ? context.getResources() != null ? context.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding) : 0 : 0;
        layoutParams.topMargin = context != null ? context.getResources() != null ? context.getResources().getDimensionPixelSize(DimenIds.padding_ten) : 0 : 0;
        if (context != null) {
            if (context.getResources() != null) {
                i2 = context.getResources().getDimensionPixelSize(DimenIds.padding_five);
            }
        }
        layoutParams.bottomMargin = i2;
        layoutParams.leftMargin = horizontalMargin;
        layoutParams.rightMargin = horizontalMargin;
        viewGroup.addView(customTextView, i, layoutParams);
        return customTextView;
    }

    @Override
    public int getContentPadding(Context context) {
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                return resources.getDimensionPixelSize(DimenIds.padding_twenty);
            }
        }
        return 0;
    }

    @Override
    public ConstraintLayout createIconLayout(String str, String str2, String str3, androidx.fragment.app.FragmentManager fragmentManager, IconType iconType, AttributePage attributePage, Context context, String str4, String str5, LinearLayout linearLayout) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public AttributeItem createItem(Attribute attribute) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        AttributeType type = attribute.getMType();
        switch (type) {
            case BOOLEAN:
                return new BooleanAttributeViewFactory(attribute);
            case DATE:
                return new DateAttributeItem(attribute);
            case HTML_BLOCK:
                return new HtmlBlockAttributeItem(attribute);
            case INTEGER:
                return new IntegerAttributeRow(attribute);
            case RANGE:
                return new RangeBarAttributeRenderer(attribute);
            case STRING:
                return new AttributeStringEditor(attribute);
            case LIST:
                return new AttributeListBinder(attribute);
            case SEGMENTED_SECTIONS:
                return new SegmentedSectionsRenderer(attribute);
            case WEEKLY_SLOTS_CALENDAR:
                return new WeeklyCalendarAttribute(attribute);
            case WEEKLY_CALENDAR:
                return new WeeklyCalendarAttribute(attribute);
            case ZIP_CODE:
                return new ZipCodeRenderer(attribute);
            case CLONE:
                return new CloneAttributeItem(attribute);
            case DATE_TIME_RANGE:
                return new DateTimeAttributeHandler(attribute);
            case PLACE_HOLDER:
                return new PlaceHolderController(attribute);
            case ACTION:
                return new ButtonAttributeRenderer(attribute);
            case PROGRESS_BAR:
                return new ProgressAttributeHandler(attribute);
            default:
                return new AttributeItem(attribute);
        }
    }

    @Override
    public void finishLayout(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
    }

}

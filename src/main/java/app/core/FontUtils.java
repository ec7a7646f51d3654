/*
 * Gathers font and theme helpers for Android views and Compose text. Fonts are created as resource
 * fonts and loaded from resources by id. When a loaded typeface does not match the requested
 * weight or style, Typeface.create adds synthetic bold or italic. Theme helpers read a boolean or
 * colour attribute through the current theme, and two lookup tables turn style and theme names
 * into style resource ids. The static suppressLayoutSupported flag is shared across calls and
 * records whether suppressLayout can be called on older platforms.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyResolver_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.ResourceFont;

import app.base.CareTask;
import app.callback.ActionAttributeHandler;

import care.model.EducationLevel;

import com.drarivia.sdk.models.Slot;

import kotlin.jvm.internal.Intrinsics;

import app.ui.resources.StyleRes;

public abstract class FontUtils {
    public static EducationLevel fontResolver = null;
    public static CareTask fontDelegate = null;
    public static ActionAttributeHandler typefaceCache = null;
    /**
     * Starts true and is only ever switched to false, once a pre-Q device throws
     * NoSuchMethodError.
     */
    public static boolean suppressLayoutSupported = true;

    /**
     * A null weight fails at once with the "weight" parameter name rather than later inside the
     * font factory.
     */
    public static ResourceFont createFont(int resId, FontWeight fontWeight) {
        Intrinsics.checkNotNullParameter(fontWeight, "weight");
        // Normal style (0), loaded blocking.
        return (ResourceFont) FontStyles.resourceFont(resId, fontWeight, 0);
    }

    public static final Typeface loadFont(Context context, ResourceFont resourceFont) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resourceFont, "font");
        // Resolves the resource synchronously on the calling thread; a missing id makes Resources
        // throw instead of returning null.
        Typeface font = context.getResources().getFont(resourceFont.getResId());
        Intrinsics.checkNotNullExpressionValue(font, "context.resources.getFont(font.resId)");
        return font;
    }

    /**
     * The context's font loader with a resolve interceptor for the configuration's
     * fontWeightAdjustment (API 31 and up; older versions use an adjustment of 0).
     */
    public static final FontFamily.Resolver createFontFamilyResolver(Context context) {
        return FontFamilyResolver_androidKt.createFontFamilyResolver(context);
    }

    /**
     * Maps weight and style to flags: bold when weight is at least W600, italic when style
     * matches 1. Bold and italic gives 3, bold only 1, italic only 2, neither 0.
     */
    public static final int resolveSynthesis(FontWeight fontWeight, int style) {
        Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
        // Boldness is a threshold, not an exact match: W600, W700 and W900 all count as bold,
        // while W500 does not.
        boolean isBold = fontWeight.compareTo(FontWeight.Companion.getW600()) >= 0;
        boolean isItalic = style == 1;
        if (isItalic && isBold) {
            return 3;
        }
        if (isBold) {
            return 1;
        }
        return isItalic ? 2 : 0;
    }

    public static boolean getThemeBoolean(Context context, int attr) {
        Intrinsics.checkNotNullParameter(context, "context");
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, typedValue.data holds the resolved value of the attribute, which
        // then serves as the style id to read the same attribute from.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(typedValue.data, new int[]{attr});
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
        // Falls back to false when the attribute is absent; the array is recycled before
        // returning, so it is not touched afterwards.
        boolean value = typedArrayObtainStyledAttributes.getBoolean(0, false);
        typedArrayObtainStyledAttributes.recycle();
        return value;
    }

    public static int getThemeColor(Context context, int attr) {
        Intrinsics.checkNotNullParameter(context, "context");
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(typedValue.data, new int[]{attr});
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
        // Colour 0 is the fallback when the attribute is missing, which cannot be told apart from
        // a transparent colour.
        int color = typedArrayObtainStyledAttributes.getColor(0, 0);
        typedArrayObtainStyledAttributes.recycle();
        return color;
    }

    /**
     * The number after CTA picks primary or secondary, and the prefix picks fill or outlined:
     * "primaryCTA2" gives the secondary fill style, "secondaryCTA1" the primary outlined one.
     */
    public static int getTextStyleResId(String style) {
        Intrinsics.checkNotNullParameter(style, "style");
        switch (style) {
            case "body1":
                return StyleRes.hoopla_body_1;
            case "body2":
                return StyleRes.hoopla_body_2;
            case "body3":
                return StyleRes.hoopla_body_3;
            case "descriptiveButton":
                return StyleRes.hoopla_descriptive_button;
            case "disabledButton":
                return StyleRes.hoopla_disabled_button;
            case "display2":
                return StyleRes.hoopla_display_2;
            case "display3":
                return StyleRes.hoopla_display_3;
            case "headline1":
                return StyleRes.hoopla_headline_1;
            case "headline1Emphasis":
                return StyleRes.hoopla_headline_1_emphasis;
            case "headline2":
                return StyleRes.hoopla_headline_2;
            case "headline3":
                return StyleRes.hoopla_headline_3;
            case "headline4":
                return StyleRes.hoopla_headline_4;
            case "headline4Emphasis":
                return StyleRes.hoopla_headline_4_emphasis;
            case "info1":
                return StyleRes.hoopla_info1;
            case "info2":
                return StyleRes.hoopla_info2;
            case "link1":
                return StyleRes.hoopla_link_1;
            case "link1Inline":
                return StyleRes.hoopla_link_1_inline;
            case "link2":
                return StyleRes.hoopla_link_2;
            case "link2Inline":
                return StyleRes.hoopla_link_2_inline;
            case "link3":
                return StyleRes.hoopla_link_3;
            case "link3Inline":
                return StyleRes.hoopla_link_3_inline;
            case "link4":
                return StyleRes.hoopla_link_4;
            case "link4Inline":
                return StyleRes.hoopla_link_4_inline;
            case "linkButton":
                return StyleRes.hoopla_link_button;
            case "primaryCTA1":
                return StyleRes.hoopla_primary_cta_fill;
            case "primaryCTA2":
                return StyleRes.hoopla_secondary_cta_fill;
            case "secondaryCTA1":
                return StyleRes.hoopla_primary_cta_outlined;
            case "secondaryCTA2":
                return StyleRes.hoopla_secondary_cta_outlined;
            default:
                // Unknown names give -1 here, whereas getThemeResId returns 0 for an unknown name.
                return -1;
        }
    }

    public static int getThemeResId(String themeName) {
        // There is no null check, so a null name throws NullPointerException from the string
        // switch itself.
        switch (themeName) {
            case "HooplaTheme":
                return StyleRes.HooplaTheme;
            case "HooplaThemeAttribute":
                return StyleRes.HooplaThemeAttribute;
            case "HooplaTheme.FreshBackdrop":
                return StyleRes.HooplaTheme_FreshBackdrop;
            case "HooplaTheme.FreshBackdrop.Otc":
                return StyleRes.HooplaTheme_FreshBackdrop_Otc;
            case "HooplaTheme.TrustBackdrop":
                return StyleRes.HooplaTheme_TrustBackdrop;
            case "HooplaTheme.LushSurface":
                return StyleRes.HooplaTheme_LushSurface;
            case "HooplaTheme.TenderSurface":
                return StyleRes.HooplaTheme_TenderSurface;
            case "HooplaTheme.HappySurface":
                return StyleRes.HooplaTheme_HappySurface;
            case "HooplaTheme.EnergyBackdrop":
                return StyleRes.HooplaTheme_EnergyBackdrop;
            default:
                return 0;
        }
    }

    public static final boolean hasSlotAt(Slot[] slotArr, int index) {
        // The index must lie within the array, otherwise ArrayIndexOutOfBoundsException is thrown;
        // the method only reports whether that slot is filled.
        return slotArr[index] != null;
    }

    public static void setSuppressLayoutCompat(ViewGroup viewGroup, boolean suppress) {
        // From Q onward suppressLayout is a public method and is called directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewGroup.suppressLayout(suppress);
            return;
        }
        // Below Q the call is tried until it first fails; once the flag is false, later calls do
        // nothing at all.
        if (suppressLayoutSupported) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                suppressLayoutSupported = false;
            }
        }
    }

    /**
     * Returns either the given object unchanged or a new Typeface with synthetic weight and/or
     * italic. Example: synthesis 1, a W400 upright font and a request for W700 italic (style 1)
     * set both flags; before P this gives Typeface.create(typeface, 3), and from P it gives
     * Typeface.create(typeface, 700, true).
     */
    public static final Object applyFontSynthesis(int synthesis, Object typeface, Font font, FontWeight requestedWeight, int requestedStyle) {
        boolean synthesizeWeight;
        Typeface synthesized;
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        Intrinsics.checkNotNullParameter(font, "font");
        Intrinsics.checkNotNullParameter(requestedWeight, "requestedWeight");
        // Anything that is not a platform Typeface passes through untouched.
        if (!(typeface instanceof Typeface)) {
            return typeface;
        }
        boolean synthesizeStyle = false;
        if (synthesis == 1 || synthesis == 2) {
            // Only synthesis values 1 and 2 reach this cast, so in those cases the font must be a
            // ResourceFont; equal weights never need synthesis.
            if (Intrinsics.areEqual(((ResourceFont) font).getWeight(), requestedWeight)) {
                synthesizeWeight = false;
            } else {
                // Weight is synthesized only when the request is at least W600 and the loaded
                // font is below it; a lighter request never thins a heavier font.
                synthesizeWeight = requestedWeight.compareTo(FontWeight.Companion.getW600()) >= 0 && ((ResourceFont) font).getWeight().compareTo(FontWeight.Companion.getW600()) < 0;
            }
        } else {
            synthesizeWeight = false;
        }
        // Style is synthesized for synthesis 1 or 3 whenever the requested style differs from the
        // font's own style, in either direction.
        if ((synthesis == 1 || synthesis == 3) && requestedStyle != FontStyles.styleOf(font)) {
            synthesizeStyle = true;
        }
        // When neither flag is set the original typeface object is returned as is, without
        // creating a copy.
        if (!synthesizeStyle && !synthesizeWeight) {
            return typeface;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Older platforms only accept style flags, so a request for upright over an italic
            // font cannot be expressed and yields italic false.
            boolean italic = synthesizeStyle && requestedStyle == 1;
            // Typeface style flags: 1 bold, 2 italic, 3 both
            int style;
            if (italic && synthesizeWeight) {
                style = 3;
            } else if (synthesizeWeight) {
                style = 1;
            } else {
                style = italic ? 2 : 0;
            }
            synthesized = Typeface.create((Typeface) typeface, style);
        } else {
            // From P the exact numeric weight is passed, keeping the font's own weight when weight
            // is not synthesized.
            int weight = synthesizeWeight ? requestedWeight.getWeight() : ((ResourceFont) font).getWeight().getWeight();
            // Italic follows the request only when style is synthesized; otherwise the font's own
            // style is kept.
            boolean italic = synthesizeStyle ? requestedStyle == 1 : FontStyles.styleOf(font) == 1;
            synthesized = Typeface.create((Typeface) typeface, weight, italic);
            Intrinsics.checkNotNullExpressionValue(synthesized, "create(typeface, finalFontWeight, finalFontStyle)");
        }
        Intrinsics.checkNotNullExpressionValue(synthesized, "if (Build.VERSION.SDK_IN\u2026ht, finalFontStyle)\n    }");
        return synthesized;
    }
}

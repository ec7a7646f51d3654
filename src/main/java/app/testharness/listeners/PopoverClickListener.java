/*
 * Click handler for a test screen that demonstrates popovers. The variant set at construction
 * picks one of eight showPopover calls that vary the main text, a button label, a link, the fourth
 * and fifth string values used by the grey variants, and a drawable. Cases 0 to 3 pass 0 for the
 * drawable and cases 4 onward pass a real one. The last argument is a bit mask with one bit for
 * each of these values left null or 0.
 */
package app.testharness.listeners;

import android.view.View;

import app.ui.resources.AlertPopoverScreenTags;

import com.drarivia.testharness.patternlib.takeovers.Popovers;

import app.ui.ids.DrawableRes2;
import app.ui.ids.StringResources;

public final class PopoverClickListener implements View.OnClickListener {

    public final int variant;
    public final Popovers popovers;

    public PopoverClickListener(Popovers popovers, int variant) {
        super();
        this.variant = variant;
        this.popovers = popovers;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        Popovers popovers = this.popovers;
        switch (variant) {
            case 0:
                Popovers.Companion additionalSelectorsTag = Popovers.Companion;
                // Throws NullPointerException if popovers is null, before any string lookup.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(popovers, "this$0");
                // 248 = 8 + 16 + 32 + 64 + 128: the button label, link, fourth and fifth strings
                // and the drawable are all omitted.
                Popovers.showPopover(popovers, popovers.getString(StringResources.popover_desc_text), null, null, null, null, 0, 248);
                return;
            case 1:
                Popovers.Companion additionalSelectorsTag2 = Popovers.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(popovers, "this$0");
                // Supplying the button label clears bit 8: 248 - 8 = 240.
                Popovers.showPopover(popovers, popovers.getString(StringResources.popover_desc_text), "Button label", null, null, null, 0, 240);
                return;
            case 2:
                Popovers.Companion additionalSelectorsTag3 = Popovers.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(popovers, "this$0");
                // Supplying the link clears bit 16, giving 232.
                Popovers.showPopover(popovers, popovers.getString(StringResources.popover_desc_text), null, "De-emphasized link", null, null, 0, 232);
                return;
            case 3:
                Popovers.Companion additionalSelectorsTag4 = Popovers.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(popovers, "this$0");
                // The grey variant fills the fourth and fifth string values, clearing 32 and 64:
                // 248 - 96 = 152.
                Popovers.showPopover(popovers, popovers.getString(StringResources.popover_grey_primary_text), null, null, popovers.getString(StringResources.popover_grey_secondary_text), "Button label", 0, 152);
                return;
            case 4:
                Popovers.Companion additionalSelectorsTag5 = Popovers.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(popovers, "this$0");
                // A real drawable clears bit 128, so the base mask for cases 4 to 6 is 120.
                Popovers.showPopover(popovers, popovers.getString(StringResources.popover_desc_text), null, null, null, null, DrawableRes2.petcare_bio_profile2, 120);
                return;
            case 5:
                Popovers.Companion additionalSelectorsTag6 = Popovers.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(popovers, "this$0");
                Popovers.showPopover(popovers, popovers.getString(StringResources.popover_desc_text), "Button label", null, null, null, DrawableRes2.petcare_bio_profile2, 112);
                return;
            case 6:
                Popovers.Companion additionalSelectorsTag7 = Popovers.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(popovers, "this$0");
                Popovers.showPopover(popovers, popovers.getString(StringResources.popover_desc_text), null, "De-emphasized link", null, null, DrawableRes2.petcare_bio_profile2, 104);
                return;
            default:
                Popovers.Companion additionalSelectorsTag8 = Popovers.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(popovers, "this$0");
                // Any variant above 6 or below 0 lands here: only the button label and link are
                // omitted, 8 + 16 = 24.
                Popovers.showPopover(popovers, popovers.getString(StringResources.popover_grey_primary_text), null, null, popovers.getString(StringResources.popover_grey_secondary_text), "Button label", DrawableRes2.petcare_bio_profile2, 24);
                return;
        }
    }
}

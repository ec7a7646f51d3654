/*
 * Handles clicks on the sample buttons of HooplaAlertPopoversActivity, with one listener class
 * serving every button through an integer action code fixed at construction. A click builds a
 * fresh HooplaAlertPopover and styles it through its style fields and setter calls. It adds a link
 * for some variants, registers AlertPopoverObserver instances on ctaClicked and, where a link
 * exists, on linkClicked, then shows the popover through the activity's support fragment manager.
 * The observer codes passed here, 0 through 10, each appear exactly once, one per observed event.
 */
package app.attribute;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.resources.ColorIds;
import app.ui.resources.AlertPopoverScreenTags;
import app.ui.resources.ColorIds;
import app.ui.resources.Drawables;
import app.ui.resources.HooplaAlertPopover;

import com.drarivia.testharness.hoopla.HooplaAlertPopoversActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only final fields, so one instance can stay attached to a view and serve every click; each
 * click creates a new popover instead of reusing an earlier one.
 */
public final class AlertPopoverClickListener implements View.OnClickListener {
    /**
     * Selects the variant: values 0 to 5 pick their own case, and any other value, including 6 and
     * negatives, falls to the default magenta-background variant.
     */
    public final int action;
    public final HooplaAlertPopoversActivity activity;

    /**
     * Stores both arguments without checks, so a null activity is only detected when the first
     * click reaches onClick.
     */
    public AlertPopoverClickListener(HooplaAlertPopoversActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        FragmentActivity activity = this.activity;
        // Each case builds and shows one sample popover variant.
        switch (i) {
            case 0:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags = HooplaAlertPopoversActivity.Companion;
                // Throws if the stored activity is null, before any popover object is created or
                // configured.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                HooplaAlertPopover hooplaAlertPopover = new HooplaAlertPopover();
                int defaultProfile = Drawables.default_profile;
                // Only this variant sets an image, and it does so on the style object before the
                // title and button are configured.
                hooplaAlertPopover.style.imageRes = defaultProfile;
                // Only this variant passes 0 as the title's colour argument; every other case
                // passes a ColorIds value.
                hooplaAlertPopover.setTitle(0, 0, "Popover with animation");
                hooplaAlertPopover.setCta(0, 0);
                // Code 10 has no case of its own in AlertPopoverObserver and is handled by its
                // default branch; the activity is given as lifecycle owner for the registration.
                hooplaAlertPopover.ctaClicked.observe(activity, new AlertPopoverObserver(hooplaAlertPopover, 10));
                // Observers are attached before showPopover, so the button already has a handler
                // when the popover appears; each variant uses its own tag string, AlertPopover1 to
                // AlertPopover7 in case order.
                hooplaAlertPopover.showPopover(activity.getSupportFragmentManager(), "AlertPopover1");
                return;
            case 1:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags2 = HooplaAlertPopoversActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                HooplaAlertPopover hooplaAlertPopover2 = new HooplaAlertPopover();
                // This variant adds a message under a magenta title and passes
                // Drawables.primary_cta_2_background as the second setCta argument where most
                // cases pass 0.
                hooplaAlertPopover2.setTitle(ColorIds.care_magenta, 0, "You're all set");
                hooplaAlertPopover2.setMessage(0, 0, "The steps to reset your password have been sent to your email, casey.rivers.example");
                hooplaAlertPopover2.setCta(0, Drawables.primary_cta_2_background);
                hooplaAlertPopover2.ctaClicked.observe(activity, new AlertPopoverObserver(hooplaAlertPopover2, 0));
                hooplaAlertPopover2.showPopover(activity.getSupportFragmentManager(), "AlertPopover2");
                return;
            case 2:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags3 = HooplaAlertPopoversActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                HooplaAlertPopover hooplaAlertPopover3 = new HooplaAlertPopover();
                hooplaAlertPopover3.setTitle(ColorIds.care_magenta, 0, "Minimum height");
                hooplaAlertPopover3.setCta(0, 0);
                // No link is added in cases 0 to 2, so only ctaClicked is observed and linkClicked
                // gets no observer.
                hooplaAlertPopover3.ctaClicked.observe(activity, new AlertPopoverObserver(hooplaAlertPopover3, 5));
                hooplaAlertPopover3.showPopover(activity.getSupportFragmentManager(), "AlertPopover3");
                return;
            case 3:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags4 = HooplaAlertPopoversActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                HooplaAlertPopover hooplaAlertPopover4 = new HooplaAlertPopover();
                hooplaAlertPopover4.setTitle(ColorIds.care_magenta, 0, "Popover with title, CTA and Link");
                hooplaAlertPopover4.setCta(0, 0);
                // addLink is static and takes the popover as its argument; cases 3, 4, 5 and the
                // default call it and then observe linkClicked.
                HooplaAlertPopover.addLink(hooplaAlertPopover4);
                hooplaAlertPopover4.ctaClicked.observe(activity, new AlertPopoverObserver(hooplaAlertPopover4, 8));
                // Button and link get separate observers, codes 8 and 9, even though both act on
                // the same popover object.
                hooplaAlertPopover4.linkClicked.observe(activity, new AlertPopoverObserver(hooplaAlertPopover4, 9));
                hooplaAlertPopover4.showPopover(activity.getSupportFragmentManager(), "AlertPopover4");
                return;
            case 4:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags5 = HooplaAlertPopoversActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                HooplaAlertPopover hooplaAlertPopover5 = new HooplaAlertPopover();
                hooplaAlertPopover5.setTitle(ColorIds.care_magenta, 0, "Popover with title, text, CTA and Link");
                hooplaAlertPopover5.setMessage(0, 0, "Some awesome message to customers");
                hooplaAlertPopover5.setCta(0, 0);
                HooplaAlertPopover.addLink(hooplaAlertPopover5);
                hooplaAlertPopover5.ctaClicked.observe(activity, new AlertPopoverObserver(hooplaAlertPopover5, 6));
                hooplaAlertPopover5.linkClicked.observe(activity, new AlertPopoverObserver(hooplaAlertPopover5, 7));
                hooplaAlertPopover5.showPopover(activity.getSupportFragmentManager(), "AlertPopover5");
                return;
            case 5:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags6 = HooplaAlertPopoversActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                HooplaAlertPopover hooplaAlertPopover6 = new HooplaAlertPopover();
                // Cases 5 and the default pass 17 as the second argument of both setTitle and
                // setMessage, where every other such call passes 0.
                hooplaAlertPopover6.setTitle(ColorIds.care_magenta, 17, "Popover with big title, text, CTA and Link. This is a lengthy title. This is center aligned.");
                hooplaAlertPopover6.setMessage(0, 17, "Some awesome message to customers");
                hooplaAlertPopover6.setCta(0, 0);
                HooplaAlertPopover.addLink(hooplaAlertPopover6);
                hooplaAlertPopover6.ctaClicked.observe(activity, new AlertPopoverObserver(hooplaAlertPopover6, 1));
                hooplaAlertPopover6.linkClicked.observe(activity, new AlertPopoverObserver(hooplaAlertPopover6, 2));
                hooplaAlertPopover6.showPopover(activity.getSupportFragmentManager(), "AlertPopover6");
                return;
            // Reached for action 6 and for any value outside 0 to 5.
            default:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags7 = HooplaAlertPopoversActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                HooplaAlertPopover hooplaAlertPopover7 = new HooplaAlertPopover();
                int careMagenta = ColorIds.care_magenta;
                // Only the default variant changes the popover background, to care_magenta, and
                // its title and message then use ColorIds.white and ColorIds.care_white instead of
                // magenta and 0.
                hooplaAlertPopover7.style.backgroundColor = careMagenta;
                hooplaAlertPopover7.setTitle(ColorIds.white, 17, "Popover with big title, text, CTA and Link. This is a lengthy title. This is center aligned.");
                int careWhite = ColorIds.care_white;
                hooplaAlertPopover7.setMessage(careWhite, 17, "Some awesome message to customers");
                hooplaAlertPopover7.setCta(0, Drawables.primary_cta_2_background);
                HooplaAlertPopover.addLink(hooplaAlertPopover7);
                hooplaAlertPopover7.ctaClicked.observe(activity, new AlertPopoverObserver(hooplaAlertPopover7, 3));
                hooplaAlertPopover7.linkClicked.observe(activity, new AlertPopoverObserver(hooplaAlertPopover7, 4));
                hooplaAlertPopover7.showPopover(activity.getSupportFragmentManager(), "AlertPopover7");
                return;
        }
    }
}

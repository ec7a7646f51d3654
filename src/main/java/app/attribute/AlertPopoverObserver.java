/*
 * Reacts to events published by a HooplaAlertPopover by closing that same popover. The popover and
 * an integer code are fixed at construction. AlertPopoverClickListener creates one observer per
 * observed event with codes 0 to 10 and registers it with the activity as lifecycle owner. The
 * value delivered to onChanged is never read, so any emission, whatever its content, leads to the
 * same call.
 */
package app.attribute;

import androidx.lifecycle.Observer;

import app.ui.resources.AlertPopoverScreenTags;
import app.ui.resources.HooplaAlertPopover;

import com.drarivia.testharness.hoopla.HooplaAlertPopoversActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the raw Observer type, so onChanged receives the event value as a plain Object.
 */
public final class AlertPopoverObserver implements Observer {
    /**
     * Selects a branch of onChanged: 0 to 9 have their own case, and any other value, such as the
     * 10 passed for the first alert variant, takes the default; all branches do the same work.
     */
    public final int action;
    public final HooplaAlertPopover popover;

    /**
     * Stores both arguments without checks, so a null popover is only detected when the first
     * event arrives.
     */
    public AlertPopoverObserver(HooplaAlertPopover hooplaAlertPopover, int i) {
        this.action = i;
        this.popover = hooplaAlertPopover;
    }

    // Every variant dismisses the popover when its button or link is clicked.
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Switching on the code lets one class stand in for eleven separate handlers; changing one
        // case affects only the registration that passed that code.
        switch (this.action) {
            case 0:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags = HooplaAlertPopoversActivity.Companion;
                HooplaAlertPopover hooplaAlertPopover = this.popover;
                // Throws if the stored popover is null, so dismissPopover is never reached on a
                // null reference.
                Intrinsics.checkNotNullParameter(hooplaAlertPopover, "$hooplaAlertPopover");
                // Runs once per emission; a later emission calls dismissPopover again on the same
                // object.
                hooplaAlertPopover.dismissPopover();
                return;
            case 1:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags2 = HooplaAlertPopoversActivity.Companion;
                HooplaAlertPopover hooplaAlertPopover2 = this.popover;
                Intrinsics.checkNotNullParameter(hooplaAlertPopover2, "$hooplaAlertPopover");
                hooplaAlertPopover2.dismissPopover();
                return;
            case 2:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags3 = HooplaAlertPopoversActivity.Companion;
                HooplaAlertPopover hooplaAlertPopover3 = this.popover;
                Intrinsics.checkNotNullParameter(hooplaAlertPopover3, "$hooplaAlertPopover");
                hooplaAlertPopover3.dismissPopover();
                return;
            case 3:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags4 = HooplaAlertPopoversActivity.Companion;
                HooplaAlertPopover hooplaAlertPopover4 = this.popover;
                Intrinsics.checkNotNullParameter(hooplaAlertPopover4, "$hooplaAlertPopover");
                hooplaAlertPopover4.dismissPopover();
                return;
            case 4:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags5 = HooplaAlertPopoversActivity.Companion;
                HooplaAlertPopover hooplaAlertPopover5 = this.popover;
                Intrinsics.checkNotNullParameter(hooplaAlertPopover5, "$hooplaAlertPopover");
                hooplaAlertPopover5.dismissPopover();
                return;
            case 5:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags6 = HooplaAlertPopoversActivity.Companion;
                HooplaAlertPopover hooplaAlertPopover6 = this.popover;
                Intrinsics.checkNotNullParameter(hooplaAlertPopover6, "$hooplaAlertPopover");
                hooplaAlertPopover6.dismissPopover();
                return;
            case 6:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags7 = HooplaAlertPopoversActivity.Companion;
                HooplaAlertPopover hooplaAlertPopover7 = this.popover;
                Intrinsics.checkNotNullParameter(hooplaAlertPopover7, "$hooplaAlertPopover");
                hooplaAlertPopover7.dismissPopover();
                return;
            case 7:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags8 = HooplaAlertPopoversActivity.Companion;
                HooplaAlertPopover hooplaAlertPopover8 = this.popover;
                Intrinsics.checkNotNullParameter(hooplaAlertPopover8, "$hooplaAlertPopover");
                hooplaAlertPopover8.dismissPopover();
                return;
            case 8:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags9 = HooplaAlertPopoversActivity.Companion;
                HooplaAlertPopover hooplaAlertPopover9 = this.popover;
                Intrinsics.checkNotNullParameter(hooplaAlertPopover9, "$hooplaAlertPopover");
                hooplaAlertPopover9.dismissPopover();
                return;
            case 9:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags10 = HooplaAlertPopoversActivity.Companion;
                HooplaAlertPopover hooplaAlertPopover10 = this.popover;
                Intrinsics.checkNotNullParameter(hooplaAlertPopover10, "$hooplaAlertPopover");
                hooplaAlertPopover10.dismissPopover();
                return;
            // Reached for code 10, used by alert variant 0, and for any value outside 0 to 9.
            default:
                HooplaAlertPopoversActivity.Companion alertPopoverScreenTags11 = HooplaAlertPopoversActivity.Companion;
                HooplaAlertPopover hooplaAlertPopover11 = this.popover;
                Intrinsics.checkNotNullParameter(hooplaAlertPopover11, "$hooplaAlertPopover");
                hooplaAlertPopover11.dismissPopover();
                return;
        }
    }
}

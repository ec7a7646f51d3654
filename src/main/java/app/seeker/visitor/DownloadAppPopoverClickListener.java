/*
 * Handles clicks on the welcome popover's two buttons, and action chooses which one this listener
 * serves. Action 0 closes the dialog and opens the provider app's store listing, while any other
 * value only closes the dialog. Both paths record an enrolment event from "Welcome Popover",
 * tagged "download_app" or "cancel".
 */
package app.seeker.visitor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import analytics3.EventTracker;

public final class DownloadAppPopoverClickListener implements View.OnClickListener {
    /**
     * Selects the button this listener serves: 0 for download, any other value for cancel.
     */
    public final int action;
    /**
     * The popover fragment whose context and dialog are used.
     */
    public final SignInOtherAppPopover owner;

    public DownloadAppPopoverClickListener(SignInOtherAppPopover signInOtherAppPopover, int action) {
        this.action = action;
        this.owner = signInOtherAppPopover;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int initialState = SignInOtherAppPopover.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                Context context = owner.getContext();
                // getContext is null when the fragment is not attached; then nothing is dismissed
                // or opened, but the event below is still tracked.
                if (context != null) {
                    SignInOtherAppPopover signInOtherAppPopover = owner;
                    Dialog dialog = signInOtherAppPopover.getDialog();
                    if (dialog != null) {
                        // The dialog is dismissed first, so the popover is closed before the store
                        // activity starts.
                        dialog.dismiss();
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.drarivia.android.careview.providerapp"));
                    // NEW_TASK together with CLEAR_TASK starts the store view in a fresh task,
                    // cleared of any activities already in it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
                // Tracked whether or not the context was available.
                EventTracker.getInstance().trackSeekerEnrolled("", "", "Welcome Popover", "download_app", Boolean.FALSE);
                return;
            }
            default: {
                int initialState = SignInOtherAppPopover.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                Dialog dialog2 = owner.getDialog();
                // When the fragment has no dialog, the dismiss is skipped and tracking still
                // happens.
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                EventTracker.getInstance().trackSeekerEnrolled("", "", "Welcome Popover", "cancel", Boolean.FALSE);
                return;
            }
        }
    }
}

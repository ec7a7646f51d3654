/*
 * Handles clicks for a CarePromptFragment: the action code fixed at construction picks an answer
 * string, which is written to the fragment's result before the fragment is dismissed.
 */
package app.care.prompt;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PromptClickListener implements View.OnClickListener {
    public final int action;
    public final CarePromptFragment owner;

    public PromptClickListener(CarePromptFragment carePromptFragment, int action) {
        this.action = action;
        this.owner = carePromptFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int action = this.action;
        CarePromptFragment carePromptFragment = this.owner;
        // Only 0 is matched; any other code, not just 1, records "not_now", so a listener built
        // with 5 acts as the decline button.
        switch (action) {
            case 0: {
                int flags = CarePromptFragment.flags;
                // Fails at once if the owner passed to the constructor was null.
                Intrinsics.checkNotNullParameter(carePromptFragment, "this$0");
                carePromptFragment.result.setValue("find_caregivers");
                carePromptFragment.dismiss();
                return;
            }
            default: {
                int flags = CarePromptFragment.flags;
                Intrinsics.checkNotNullParameter(carePromptFragment, "this$0");
                carePromptFragment.result.setValue("not_now");
                carePromptFragment.dismiss();
                return;
            }
        }
    }
}

/*
 * Handles the two buttons of the ChildCareInfo photo prompt, chosen by classId. Both paths may log
 * a CTA event, dismiss the prompt and finish its host activity. Only the link path also hands
 * imagePath back to the activity's caller as a RESULT_OK result.
 */
package app.capture;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import analytics3.EventTracker;
import app.member.SessionState;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoPromptButtonListener implements View.OnClickListener {
    public final int classId;
    public final ChildCareInfo owner;

    public PhotoPromptButtonListener(ChildCareInfo this$0, int classId) {
        this.classId = classId;
        this.owner = this$0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        ChildCareInfo this$0 = this.owner;
        // 0 = footer button, anything else = link
        switch (classId) {
            case 0:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                SessionState sessionState = (SessionState) SessionState.getInstance();
                // The event is tracked only in the free gated provider experience; the label "Yes"
                // tells this button apart from the link's "Use this photo".
                if (sessionState.isFreeGatedProviderExperience()) {
                    EventTracker.getInstance().trackCtaInteraction("sitter.enroll.photoPrompt", "Yes");
                }
                // No result is set on this path, so the activity finishes with whatever result it
                // already holds.
                this$0.dismiss();
                Activity activity = this$0.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                SessionState sessionState2 = (SessionState) SessionState.getInstance();
                if (sessionState2.isFreeGatedProviderExperience()) {
                    EventTracker.getInstance().trackCtaInteraction("sitter.enroll.photoPrompt", "Use this photo");
                }
                this$0.dismiss();
                Intent intent = new Intent();
                // The path travels back under the extra key "ImagePath".
                intent.putExtra("ImagePath", this$0.imagePath);
                Activity activity2 = this$0.getActivity();
                if (activity2 != null) {
                    // The result must be set before finish() or the
                    // caller never receives it.
                    activity2.setResult(Activity.RESULT_OK, intent);
                }
                // getActivity is read again; if the fragment is detached, neither the result nor
                // finish happens.
                Activity activity3 = this$0.getActivity();
                if (activity3 != null) {
                    activity3.finish();
                    return;
                }
                return;
        }
    }
}

/*
 * Dispatches clicks by kind on an untyped owner, which each branch casts to the type it needs.
 * Kinds other than 12 and 17 do nothing.
 */
package listeners;

import android.view.View;
import android.widget.TextView;

import com.drarivia.patternlib.CareTextBlock;
import com.drarivia.patternlib.IdResources;

/**
 * Click listener by kind. Kind 12: a CareTextBlock's continue-reading control; the whole text
 * shows, the control goes, and the block's read-more listener is told.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final View view;

    public ViewClickListener(Object owner, int kind, View view) {
        this.owner = owner;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        // Kind 17: the owner is the seeker identity screen and the view is its birthday field. The
        // picker that opens is kept on the activity as birthdayDialog.
        if (kind == 17) {
            com.drarivia.safety.backgroundcheck.BGCCollectSeekerIdentityActivity activity =
                    (com.drarivia.safety.backgroundcheck.BGCCollectSeekerIdentityActivity) owner;
            activity.birthdayDialog = com.drarivia.safety.backgroundcheck.BGCCollectSeekerIdentityActivity
                    .showBirthdayPicker(activity, (TextView) view);
            return;
        }
        if (kind == 12) {
            CareTextBlock block = (CareTextBlock) owner;
            ((TextView) block.findViewById(IdResources.textBlockValue)).setMaxLines(Integer.MAX_VALUE);
            // The view is the continue-reading control, hidden after one use. The block's
            // listener, when set, receives the clicked view.
            view.setVisibility(View.GONE);
            if (block.readMoreClickListener != null) {
                block.readMoreClickListener.click(clicked);
            }
        }
    }
}

/*
 * Answers the buttons of the discard-video popover: id 0 only dismisses the popover, and any other
 * id finishes the capture activity without dismissing it.
 */
package app.camera;

import com.drarivia.patternlib.ButtonType;
import com.drarivia.patternlib.PopoverView;
import com.drarivia.patternlib.ResultListener2;

public final class ConfirmDialogCallback implements ResultListener2 {
    public final int id;
    public final VideoCaptureClickListener clickListener;

    public ConfirmDialogCallback(VideoCaptureClickListener videoCaptureClickListener, int i) {
        this.id = i;
        this.clickListener = videoCaptureClickListener;
    }

    @Override
    public final void onResult(PopoverView popoverView, ButtonType buttonType) {
        // Id 0 falls out of the switch to the dismiss call below; the positive button is built
        // with id 1 and the negative with id 0.
        switch (this.id) {
            default: {
                this.clickListener.activity.finish();
                return;
            }
            case 0: 
        }
        popoverView.dismiss();
    }
}

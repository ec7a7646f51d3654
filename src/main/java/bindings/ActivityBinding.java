package bindings;

import android.view.View;

/**
 * View binding shared by the full-screen camera screens whose layouts hold a root and six views
 * (capture video: close, flash, preview, reverse, shutter, timer; crop and rotate: back, header,
 * image, retake, rotation, use photo). The last constructor argument says which layout it binds.
 */
public final class ActivityBinding {
    public final View root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;
    public final int kind;

    public ActivityBinding(View root, View firstView, View secondView, View thirdView, View fourthView,
                           View fifthView, View sixthView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.kind = kind;
    }

    public View getRoot() {
        return root;
    }
}

package paymentflow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view of the payment form to its measured height (kind 0 the recurring section, 1 the
 * notice); at the end it wraps its content again.
 */
public final class HeightAnimation extends Animation {
    private final Activity activity;
    private final View view;
    private final int targetHeight;
    private final int kind;

    public HeightAnimation(Activity activity, View view, int targetHeight, int kind) {
        this.activity = activity;
        this.view = view;
        this.targetHeight = targetHeight;
        this.kind = kind;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.getLayoutParams().height = interpolatedTime == 1f
                ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}

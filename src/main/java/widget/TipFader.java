package widget;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivia.common.media.VideoTutorialFragment;

import app.res.ViewIds;

/**
 * A posted follow-up task whose kind picks what it does, each on its own target with one extra
 * value. Kind 9 gives the video record button its click back once recording has started (it was
 * made unclickable against a double tap); kind 10 moves the video tutorial to its next tip, fading
 * it in, or closes the overlay after the last one; kind 11 puts the focus on a card form field
 * once it is laid out; kind 15 shows a loaded bitmap in
 * its image view.
 */
public final class TipFader implements Runnable {
    public final Object target;
    public final int kind;
    public final Object extra;

    public TipFader(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9:
                ((View) this.extra).setClickable(true);
                return;
            case 10: {
                VideoTutorialFragment fragment = (VideoTutorialFragment) this.target;
                TextView tipText = (TextView) this.extra;
                fragment.tipIndex++;
                if (fragment.tips == null || fragment.tipIndex >= fragment.tips.length) {
                    fragment.tipIndex = 0;
                    fragment.hideOverlay();
                    return;
                }
                tipText.setText(fragment.tips[fragment.tipIndex]);
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(tipText, "alpha", 0f, 1f);
                fadeIn.setDuration(700);
                fadeIn.start();
                fragment.rootView.findViewById(ViewIds.ok_button_img).setVisibility(View.GONE);
                fragment.okButton.setVisibility(View.VISIBLE);
                return;
            }
            case 11:
                ((EditText) this.extra).requestFocus();
                return;
            case 15:
                ((ImageView) this.target).setImageBitmap((Bitmap) this.extra);
                return;
            default:
                return;
        }
    }
}

package tasks;

import android.view.View;
import android.widget.TextView;

import com.drarivia.patternlib.CareTextBlock;

/**
 * Delayed view task by kind. Kind 6: once a CareTextBlock's text is laid out, text longer than
 * the block's maxLines is cut to them and the continue-reading control shows; shorter text hides
 * it.
 */
public final class ViewTask implements Runnable {
    public final Object owner;
    public final TextView text;
    public final View control;
    public final int kind;

    public ViewTask(Object owner, TextView text, View control, int kind) {
        this.owner = owner;
        this.text = text;
        this.control = control;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            int maxLines = ((CareTextBlock) owner).maxLines;
            if (text.getLineCount() > maxLines) {
                text.setMaxLines(maxLines);
                control.setVisibility(View.VISIBLE);
            } else {
                control.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Fragment for a photo prompt that keeps the path of a chosen image. createView inflates its
 * layout, then setupActions wires the footer button and the link text to PhotoPromptButtonListener
 * with ids 0 and 1. Both ids dismiss the screen and finish the host activity, and only the link
 * returns imagePath as a result.
 */
package app.capture;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.DismissAnimationListener;
import app.res.ViewIds;
import app.ui.resources.GuidelinesBaseFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ChildCareInfo extends GuidelinesBaseFragment {
    public final String imagePath;

    public ChildCareInfo(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, FrameLayout container) {
        View view = layoutInflater.inflate(DismissAnimationListener.ml_warning_layout, null);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return view;
    }

    @Override
    public final void setupActions(FrameLayout container) {
        Button button = container.findViewById(ViewIds.footerCTA);
        button.setOnClickListener(new PhotoPromptButtonListener(this, 0));
        TextView textView = container.findViewById(ViewIds.linkCTA);
        textView.setOnClickListener(new PhotoPromptButtonListener(this, 1));
    }
}

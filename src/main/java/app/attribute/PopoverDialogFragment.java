package app.attribute;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.capture.GuidelinesClickListener;
import app.ui.resources.GuidelinesBaseFragment;
import app.ui.resources.ViewIds;
import com.drarivia.patternlib.LayoutIds;

/**
 * The gallery's sample popover (the pop-overs and under-over screens show it): the pattern
 * library's single-button popover sheet, whose button closes it.
 */
public final class PopoverDialogFragment extends GuidelinesBaseFragment {
    public static final int DEFAULT_CODE = 0;

    @Override // app.ui.resources.GuidelinesBaseFragment
    public final View createView(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        // Not attached here; the base adds the view to the frame.
        return layoutInflater.inflate(LayoutIds.popover_single_button_layout, frameLayout, false);
    }

    @Override // app.ui.resources.GuidelinesBaseFragment
    public final void setupActions(FrameLayout frameLayout) {
        View button = frameLayout.findViewById(ViewIds.primary_cta);
        // 20 selects this popover's close inside GuidelinesClickListener.
        if (button != null) {
            button.setOnClickListener(new GuidelinesClickListener(this, 20));
        }
    }
}

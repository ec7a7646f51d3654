package ii;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the bottom-sheet popovers: a subclass inflates its content (inflateContent) and wires
 * it (setupViews); showInFullHeight, called before show, opens the sheet expanded to the screen's
 * height instead of at its content's height.
 */
public abstract class BottomSheetPopOver extends BottomSheetDialogFragment {

    private boolean fullHeight;

    public BottomSheetPopOver() {
    }

    /** The popover's content, inflated into the sheet's container. */
    public abstract View inflateContent(LayoutInflater layoutInflater, ViewGroup parent);

    /** Wires the content made by inflateContent once it is in the sheet. */
    public abstract void setupViews(View view);

    public void showInFullHeight(boolean fullHeight) {
        this.fullHeight = fullHeight;
    }

    public void showInFullHeight() {
        showInFullHeight(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        View content = inflateContent(inflater, frame);
        if (content.getParent() == null) {
            frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup frame = (ViewGroup) view;
        setupViews(frame.getChildCount() > 0 ? frame.getChildAt(0) : view);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (fullHeight && getDialog() instanceof BottomSheetDialog) {
            int height = getResources().getDisplayMetrics().heightPixels;
            BottomSheetBehavior<?> behavior = ((BottomSheetDialog) getDialog()).getBehavior();
            behavior.setPeekHeight(height);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            View sheet = getView() != null ? (View) getView().getParent() : null;
            if (sheet != null) {
                sheet.getLayoutParams().height = height;
                sheet.requestLayout();
            }
        }
    }
}

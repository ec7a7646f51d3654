package app.attribute;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.capture.GuidelinesClickListener;

/**
 * The pattern library gallery's sample popover (the popovers and under-over screens show it): the name it was
 * shown under and a close button, whose click (GuidelinesClickListener kind 20) dismisses it.
 */
public final class PopoverDialogFragment extends DialogFragment {
    public static final int DEFAULT_CODE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(getTag());
        layout.addView(title);
        Button close = new Button(inflater.getContext());
        close.setText(android.R.string.ok);
        close.setOnClickListener(new GuidelinesClickListener(this, 20));
        layout.addView(close);
        return layout;
    }
}

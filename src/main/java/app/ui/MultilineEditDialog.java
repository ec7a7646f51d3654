package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import app.attribute2.EditTextTarget;
import com.drarivia.patternlib.Corner;
import com.drarivia.patternlib.TooltipFragment;
import app.res.DismissAnimationListener;
import app.res.ViewIds;

/**
 * A DialogFragment for editing multiline text.
 * <p>
 * This dialog provides a full-screen EditText for comfortable multiline input. It includes
 * validation for minimum and maximum character counts and can display a tooltip for additional
 * information. The updated text is returned to the caller via a {@link PictureCallback}.
 */
public class MultilineEditDialog extends androidx.fragment.app.DialogFragment {
    /** The initial text content of the EditText. */
    public String editTextValue;

    /** The callback to return the edited text to. */
    public PictureCallback pictureCallback;

    /** The root view of the dialog's layout. */
    public View contentView;

    /**
     * Zero serves as the value meaning "none".
     */
    public static final int NO_VALUE = 0;

    /**
     * Static factory method to create and show the dialog.
     *
     * @param activity The FragmentActivity hosting the dialog.
     * @param Title The title to display in the dialog.
     * @param placeHolder The hint text for the EditText.
     * @param editStr The initial text for the EditText.
     * @param target The callback to return the edited text to.
     * @param minChar The minimum number of characters required.
     * @param maxChar The maximum number of characters allowed.
     * @param tooltipText The text to display in the tooltip.
     */
    public static void showEditDialog(
            FragmentActivity activity,
            String Title,
            String placeHolder,
            String editStr,
            PictureCallback target,
            Integer minChar,
            Integer maxChar,
            String tooltipText) {
        // A null activity returns without showing anything.
        if (activity == null) {
            return;
        }
        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        // Opens a transaction on the activity's fragment manager; the dialog is then shown under
        // the tag "dialog".
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();

        MultilineEditDialog dialog = new MultilineEditDialog();
        // The callback is kept in a field, not in the arguments, so it is lost when the fragment
        // is recreated.
        dialog.pictureCallback = target;
        Bundle args = new Bundle();
        args.putString("title", Title);
        args.putString("editTextStr", editStr);
        args.putString("placeHolderText", placeHolder);
        args.putString("toolTipText", tooltipText);
        // minChar and maxChar are unboxed here, so passing null throws NullPointerException.
        args.putInt("minChar", minChar);
        args.putInt("maxChar", maxChar);
        dialog.setArguments(args);
        dialog.show(ft, "dialog");
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater The LayoutInflater object that can be used to inflate views in the fragment.
     * @param container If non-null, this is the parent view that the fragment's UI should be
     * attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
     * saved state.
     * @return The View for the fragment's UI.
     */
    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On recreation the callback field is gone, so the dialog closes itself instead of
        // rebuilding.
        if (savedInstanceState != null) {
            dismiss();
            return null;
        }

        // Feature 1 removes the window title; it has to be requested before any content is added.
        getDialog().getWindow().requestFeature(1);
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(DismissAnimationListener.multiline_edittext_dialog, container, false);

        // Without arguments the text starts empty; otherwise it is the value saved earlier or the
        // one given by the caller.
        editTextValue = getArguments() != null ? getArguments().getString("editTextStr") : "";

        return this.contentView;
    }

    /**
     * Called to ask the fragment to save its current dynamic state, so it can be restored later.
     *
     * @param outState Bundle in which to place your saved state.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The current text is written to both the saved state and the arguments, so the arguments
        // hold the latest edit.
        editTextValue =
                ((EditText) getView().findViewById(ViewIds.multiline_edittext)).getText().toString();
        outState.putString("editTextStr", editTextValue);
        getArguments().putString("editTextStr", editTextValue);
        super.onSaveInstanceState(outState);
    }

    /**
     * Called when the view is visible to the user and performs its final setup.
     * <p>
     * This method is responsible for setting the dialog's layout parameters, retrieving arguments
     * from the bundle, and configuring the behavior of the EditText and its associated views,
     * such as the "Done" button and character counter.
     */
    @Override
    public final void onStart() {
        super.onStart();

        // ensure the dialog and the fragment view exist
        if (getDialog() == null || getView() == null) {
            return;
        }

        // -1 is MATCH_PARENT, so the dialog fills the screen; the transparent background lets the
        // layout show through.
        getDialog().getWindow().setLayout(-1, -1);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((TextView) getView().findViewById(ViewIds.title)).setText(getArguments().getString("title"));

        EditText editText = (EditText) getView().findViewById(ViewIds.multiline_edittext);
        editText.setText(editTextValue);
        // The cursor goes to the end of the text, and an empty or missing value places it at 0.
        int editTextPos = editTextValue != null ? editTextValue.length() : 0;
        editText.setSelection(editTextPos);

        // getInt returns 0 when a key is missing, so an unset limit becomes 0.
        int min = getArguments().getInt("minChar");
        int max = getArguments().getInt("maxChar");
        String placeHolderText = getArguments().getString("placeHolderText");
        String tooptipText = getArguments().getString("toolTipText");

        if (!TextUtils.isEmpty(placeHolderText)) {
            editText.setHint(placeHolderText);
        }

        RelativeLayout toolTipView = (RelativeLayout) getView().findViewById(ViewIds.tool_tip);
        if (!TextUtils.isEmpty(tooptipText)) {
            toolTipView.setVisibility(View.VISIBLE);
            toolTipView.setOnClickListener(
                    new AttributeActionClickListener(this, editText, tooptipText, toolTipView, 0));
        }

        TextView charCount = (TextView) getView().findViewById(ViewIds.char_count);

        // The counter is shown only while below the limit, the same rule CharCounterWatcher
        // applies on each change; at or above it, the counter stays hidden.
        if (editTextPos < max && max != Integer.MAX_VALUE && charCount != null) {
            charCount.setVisibility(View.VISIBLE);
            charCount.setText(editTextPos + "/" + max);
        }

        editText.addTextChangedListener(new CharCounterWatcher(max, charCount));

        // The 200 ms delay gives the window time to attach before focus is taken and the keyboard
        // is shown.
        new Handler()
                .postDelayed(
                        () -> {
                            editText.requestFocus();
                            InputMethodManager imgr =
                                    (InputMethodManager)
                                            getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Flag 1 is SHOW_IMPLICIT.
                            imgr.showSoftInput(editText, 1);
                        },
                        200L);

        ((TextView) getView().findViewById(ViewIds.done))
                .setOnClickListener(new TextLengthClickListener(this, editText, min, max));
    }

    /**
     * Shows the tooltip text at its info view; the caller runs this once the keyboard has closed.
     */
    public final void onKeyboardHidden(String text, RelativeLayout anchor) {
        TooltipFragment tooltip = new TooltipFragment();
        tooltip.text = text;
        tooltip.showAt(getChildFragmentManager(), anchor, Corner.BOTTOM_LEFT);
    }

    /** What the booking confirmation's notes dialog hands its text to. */
    public interface OnTextSubmitListener extends PictureCallback {
        void onTextSubmitted(String result);
    }
}

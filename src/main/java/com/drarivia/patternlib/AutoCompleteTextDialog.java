package com.drarivia.patternlib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import app.capture.GuidelinesClickListener;
import app.common.AppContextHolder;

/**
 * Full-screen dialog for typing a value with suggestions. Its arguments give the title, the
 * current value, the button text, the completion threshold and hint and whether picking a
 * suggestion submits at once; the suggestions come from fallbackDialog. Submitting posts the typed
 * text to result and closes the dialog.
 */
public final class AutoCompleteTextDialog extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public AppContextHolder fallbackDialog;
    public final MutableLiveData<PatternLibInfo> result = new MutableLiveData<>();
    public final SpannableString noMatchText = new SpannableString("Oops. No match found");
    public final SpannableString suggestionHeaderText = new SpannableString("Did you mean:");
    public CareAutoCompleteTextView textView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AutoCompleteDialog(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.auto_complete_text_view_dialog, container, false);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        TextView titleView = view.findViewById(IdResources.title);
        if (titleView != null) {
            titleView.setText(arguments.getString("title"));
        }
        TextView ctaView = view.findViewById(IdResources.cta);
        if (ctaView != null) {
            ctaView.setText(arguments.getString("cta"));
            ctaView.setOnClickListener(new GuidelinesClickListener(this, 9));
        }
        textView = view.findViewById(IdResources.auto_complete_text_view);
        if (textView != null) {
            textView.setText(arguments.getString("value"));
            textView.setThreshold(Math.max(arguments.getInt("threshold"), 1));
            textView.setCompletionHint(arguments.getString("completionHint"));
            textView.setAdapter(new AutoCompleteAdapter(this));
            textView.setOnItemClickListener(new ItemClickHandler(this, 0));
            // The caret goes to the end of the value and the keyboard comes up once laid out.
            textView.post(new androidx.activity.b_2(this, 17));
        }
        return view;
    }

    /** Posts the typed text as the result, then closes the dialog. */
    public void submit() {
        PatternLibInfo info = new PatternLibInfo();
        info.text = textView != null ? String.valueOf(textView.getText()) : "";
        result.setValue(info);
        dismissPopupAndKeyboard();
        AutoCompleteDialog dialog = (AutoCompleteDialog) getDialog();
        if (dialog != null) {
            dialog.allowDismiss = true;
        }
        dismissAllowingStateLoss();
    }

    /** Closes the suggestion list and hides the keyboard. */
    public void dismissPopupAndKeyboard() {
        if (textView == null) {
            return;
        }
        textView.dismissDropDown();
        InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
        }
    }
}

package app.care.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.drarivia.patternlib.CircularImageView;

/**
 * A full-screen dialog over a dimmed screen, showing a content layout of the caller's. The content is
 * inflated when it is set, so its views can be found and filled before the dialog shows.
 */
public class CustomCareDialog extends DialogFragment {
    public boolean dismissOnOutsideTouch = true;
    /** The colour (ARGB) laid over the screen behind the content. */
    public int dimColor;
    private View content;
    private Activity activity;

    public CustomCareDialog() {
    }

    public CustomCareDialog(Activity activity) {
        this.activity = activity;
    }

    /** Whether Back closes the dialog, under the name the account step gives it. */
    public boolean getCancelable() {
        return isCancelable();
    }

    /** The colour laid over the screen, under the name the account step gives it. */
    public int getBackgroundColor() {
        return dimColor;
    }

    public void setBackgroundColor(int color) {
        dimColor = color;
    }

    public void setContentLayout(int layoutId) {
        content = LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false);
    }

    public View findView(int id) {
        return content == null ? null : content.findViewById(id);
    }

    public void setOnClick(int id, View.OnClickListener listener) {
        View view = findView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        if (view instanceof android.widget.TextView && buttonTextColor != 0) {
            ((android.widget.TextView) view).setTextColor(buttonTextColor);
        }
    }

    /** The content's avatar of the given id shows the name's initials until a picture is loaded. */
    public void setProfileName(int id, String name) {
        View view = findView(id);
        if (view instanceof CircularImageView) {
            ((CircularImageView) view).setDefaultProfileBitmap(name);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCanceledOnTouchOutside(dismissOnOutsideTouch);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(dimColor));
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (content == null) {
            dismissAllowingStateLoss();
            return null;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        return content;
    }

    /** Whether a touch outside the content closes the dialog, under the name the type-of-care choice gives it. */
    public boolean getCloseOnTouchOutside() {
        return dismissOnOutsideTouch;
    }

    public void setCloseOnTouchOutside(boolean close) {
        dismissOnOutsideTouch = close;
    }

    /** The content's option of the given number (its view tagged with the number) calls the listener. */
    public void setOptionClickListener(int option, View.OnClickListener listener) {
        View view = content == null ? null : content.findViewWithTag(String.valueOf(option));
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /** The content's close button (id close). */
    public View getCloseView() {
        return findView(com.drarivia.android.careview.R.id.close);
    }

    /** The colour of the content's buttons' text, as the screen sets it before showing; 0 keeps the layout's. */
    public int buttonTextColor;
}

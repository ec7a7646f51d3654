/*
 * A MaterialEditText base class that shows validation errors in its own popup next to the field
 * instead of the standard error bubble. setError(CharSequence) creates the popup on first use and
 * sizes it by laying out the message with a StaticLayout. It then positions the popup through
 * getErrorX and getErrorY, and passing null dismisses and discards it. errorPopup, errorMessage,
 * pendingPopupWidth and centerAligned are state shared between these calls. The constructor builds
 * a validator from the same attributes, and setEditTextValidator can replace it.
 */
package app.validation;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;

import i5.AppResources;

public abstract class PatternConfig extends MaterialEditText {
    /**
     * Stays null until the first non-null error and goes back to null when the error is cleared,
     * so getPopupWidth needs an error to be set.
     */
    public ErrorPopup errorPopup = null;

    public String formatName;
    public ValidatorType validatorType;
    public int inputType;
    public int maxInputLength;
    public int popupGravity;
    public int errorXOffset;
    public boolean validateOnFocusLoss;
    public String customPattern;
    public String helperMessage;
    public int minLength;
    public int maxLength;
    public boolean required;
    public String emptyMessage;
    public CharSequence errorMessage;
    public String hintMessage;
    public boolean showErrorPopup;
    /**
     * One-shot width override: when non-zero, the next setError uses it instead of the measured
     * width and then resets it to 0.
     */
    public int pendingPopupWidth = 0;
    /**
     * When true, the message is centred with a line-spacing multiplier of 3 and the popup height
     * is tripled.
     */
    public boolean centerAligned = false;

    public HandlerConfig validator;

    public PatternConfig(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The validator gets this view, the XML attributes and the context, so it reads its
        // settings from the same attribute set.
        validator = new DefaultHandlerConfig(this, attrs, context);
    }

    @Override
    public final void setError(CharSequence error, Drawable icon) {
        super.setError(error, icon);
    }

    @Override
    public void setError(CharSequence error) {
        // Removes all four compound drawables on every call, including any icon set through the
        // two-argument setError.
        setCompoundDrawables( null, null, null, null);

        // If the same message is already on screen, this returns before rebuilding the layout and
        // calling show again.
        if (errorPopup != null && errorPopup.isShowing() && error != null && error.equals(errorMessage)) {
            return;
        }

        errorMessage = error;

        // Clearing dismisses the popup if it is visible and drops it, so the next error builds a
        // fresh one.
        if (error == null) {
            if (errorPopup != null) {
                if (errorPopup.isShowing()) {
                    errorPopup.dismiss();
                }

                errorPopup = null;
            }
        } else {
            // Built on first use. Making it not focusable keeps focus in the field, and
            // INPUT_METHOD_NEEDED lets the popup sit alongside the soft keyboard.
            if (errorPopup == null) {
                LayoutInflater.from(getContext());
                TextView errorView = new TextView(getContext());

                errorView.setTextColor(getErrorColor());
                errorPopup = new ErrorPopup(errorView);
                errorView.setBackgroundResource(AppResources.transparent);
                errorPopup.setFocusable(false);

                errorPopup.setInputMethodMode(ErrorPopup.INPUT_METHOD_NEEDED);
            }

            TextView v = (TextView) errorPopup.getContentView();

            PopupWindow p = errorPopup;
            CharSequence text = errorMessage;
            Layout layout;

            // The TextView's own padding is added back to the measured text, so the popup fits the
            // text plus its padding.
            int contentHorizontalPadding = v.getPaddingLeft() + v.getPaddingRight();
            int contentVerticalPadding = v.getPaddingTop() + v.getPaddingBottom();
            // Line spacing multiplier, also used to scale the popup height
            int lineSpacing = 1;
            if (centerAligned)
                lineSpacing = 3;

            int w = getWidth() - contentHorizontalPadding;
            // Before layout getWidth() is 0, so the width goes negative. For example, 0 minus 16
            // of padding gives -16, and 200 px is used instead.
            if (w < 0) w = 200;
            if (centerAligned) {
                layout = new StaticLayout(text, v.getPaint(), w, Layout.Alignment.ALIGN_CENTER, lineSpacing, 1.0f, true);
            } else {
                layout = new StaticLayout(text, v.getPaint(), w, Layout.Alignment.ALIGN_NORMAL, lineSpacing, 0.0f, true);
                p.setHeight(layout.getHeight() + contentVerticalPadding);
            }

            float maxWidth = 0f;
            for (int i = 0; i < layout.getLineCount(); i++)
                maxWidth = Math.max(maxWidth, layout.getLineWidth(i));

            if (pendingPopupWidth != 0) {
                p.setWidth(pendingPopupWidth);
                pendingPopupWidth = 0;
            } else {
                p.setWidth(contentHorizontalPadding + (int) Math.ceil(maxWidth));
            }
            // For example, when centred with 40 px of text and 8 px of padding, the height is
            // 40*3+8=128.
            p.setHeight(layout.getHeight() * lineSpacing + contentVerticalPadding);

            v.setText(errorMessage);

            // showAsDropDown anchors the popup at this view's bottom-left corner, and the offsets
            // move it to the right edge and up into the field.
            errorPopup.showAsDropDown(this, getErrorX(), getErrorY());
        }
    }

    private int getErrorX() {
        // Right-aligns the popup, then shifts it left by a third of the right padding and by
        // errorXOffset. For example, 600-131-30/3-0=459.
        return getWidth() - errorPopup.getWidth() - getPaddingRight()/3 - errorXOffset;
    }

    private int getErrorY() {
        // Moving up by half the view height and half the popup height centres the popup vertically
        // on the field. For example, a 100 px view and a 40 px popup give -50-20=-70.
        int offset = -((getBottom() - getTop()) / 2) - errorPopup.getHeight()/2;
        return offset;
    }

    public HandlerConfig getEditTextValidator() {
        return validator;
    }

    @Override
    public CharSequence getHint() {
        return super.getHint();
    }

    public float getPopupWidth() {
        // errorPopup is null when no error is set, so call this only while an error exists.
        return errorPopup.getWidth();
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        String text = getText().toString();
        // Consumes backspace in an empty field before the IME sees it; every other key goes to the
        // superclass.
        if (TextUtils.isEmpty(text) && keyCode == KeyEvent.KEYCODE_DEL) {
            return true;
        } else {
            return super.onKeyPreIme(keyCode, event);
        }
    }

    public void setEditTextValidator(HandlerConfig editTextValidator) {
        validator = editTextValidator;
    }

    public final void dismissErrorPopup() {
        // Hides the popup but keeps it and errorMessage, so a later setError with the same text
        // shows it again because it is no longer showing.
        if (errorPopup != null && errorPopup.isShowing()) {
            errorPopup.dismiss();
        }
    }
}

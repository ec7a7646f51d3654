package com.rengwuxian.materialedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for MaterialEditText (com.rengwuxian.materialedittext): Maven Central has the library, but
 * not the old support library (appcompat-v7) it is built on, so it can't be used here.
 * An edit text with a floating label drawn above the text, a helper text drawn below it, an
 * underline that can be hidden and an error colour; only the members the app calls are here.
 */
public class MaterialEditText extends AppCompatEditText {
    /** Floating label modes: none, shown at once, shown with an animation. */
    public static final int FLOATING_LABEL_NONE = 0;
    public static final int FLOATING_LABEL_NORMAL = 1;
    public static final int FLOATING_LABEL_HIGHLIGHT = 2;

    private int floatingLabel = FLOATING_LABEL_NONE;
    private CharSequence floatingLabelText;
    private int floatingLabelTextColor = Color.GRAY;
    private boolean floatingLabelAlwaysShown;
    private CharSequence helperText;
    private boolean hideUnderline;
    private int errorColor = Color.parseColor("#e7492e");
    private int maxCharacters;
    private int floatingLabelTextSize;
    private int baseColor = -1;
    private int underlineColor = -1;
    private int primaryColor = -1;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMetTextColor(int color) {
        setTextColor(color);
    }

    public void setMetHintTextColor(int color) {
        setHintTextColor(color);
    }

    public void setHideUnderline(boolean hideUnderline) {
        this.hideUnderline = hideUnderline;
        invalidate();
    }

    public void setFloatingLabel(int mode) {
        this.floatingLabel = mode;
        invalidate();
    }

    public CharSequence getFloatingLabelText() {
        return floatingLabelText;
    }

    public void setFloatingLabelText(CharSequence text) {
        floatingLabelText = text == null ? getHint() : text;
        invalidate();
    }

    public int getFloatingLabelTextColor() {
        return floatingLabelTextColor;
    }

    public void setFloatingLabelTextColor(int color) {
        floatingLabelTextColor = color;
        invalidate();
    }

    public void setFloatingLabelAlwaysShown(boolean alwaysShown) {
        floatingLabelAlwaysShown = alwaysShown;
        invalidate();
    }

    public CharSequence getHelperText() {
        return helperText;
    }

    public void setHelperText(CharSequence text) {
        helperText = text;
        invalidate();
    }

    public int getErrorColor() {
        return errorColor;
    }

    public void setErrorColor(int color) {
        errorColor = color;
        invalidate();
    }

    /** The floating label's text size, in pixels. */
    public void setFloatingLabelTextSize(int size) {
        floatingLabelTextSize = size;
        invalidate();
    }

    /** The colour of the underline and texts while the field is not focused. */
    public void setBaseColor(int color) {
        baseColor = color;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    /** The underline's colour while the field has focus. */
    public void setPrimaryColor(int color) {
        primaryColor = color;
        invalidate();
    }

    public void setMaxCharacters(int max) {
        maxCharacters = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = floatingLabelTextSize > 0 ? floatingLabelTextSize : getTextSize() * 0.75f;
        labelPaint.setTextSize(textSize);
        // The label shows above the text once there is text (or always, when asked to).
        CharSequence label = floatingLabelText != null ? floatingLabelText : getHint();
        if (floatingLabel != FLOATING_LABEL_NONE && !TextUtils.isEmpty(label)
                && (floatingLabelAlwaysShown || length() > 0)) {
            labelPaint.setColor(floatingLabelTextColor);
            canvas.drawText(label.toString(), getScrollX() + getPaddingLeft(), getScrollY() + textSize, labelPaint);
        }
        int bottom = getScrollY() + getHeight() - getPaddingBottom();
        if (!hideUnderline) {
            labelPaint.setColor(hasFocus() && primaryColor != -1 ? primaryColor
                    : underlineColor != -1 ? underlineColor : baseColor != -1 ? baseColor : getCurrentTextColor());
            canvas.drawLine(getScrollX() + getPaddingLeft(), bottom, getScrollX() + getWidth() - getPaddingRight(), bottom, labelPaint);
        }
        if (!TextUtils.isEmpty(helperText)) {
            labelPaint.setColor(floatingLabelTextColor);
            canvas.drawText(helperText.toString(), getScrollX() + getPaddingLeft(), bottom + textSize, labelPaint);
        }
        if (maxCharacters > 0) {
            String counter = length() + " / " + maxCharacters;
            labelPaint.setColor(length() > maxCharacters ? errorColor : floatingLabelTextColor);
            canvas.drawText(counter, getScrollX() + getWidth() - getPaddingRight() - labelPaint.measureText(counter), bottom + textSize, labelPaint);
        }
    }
}

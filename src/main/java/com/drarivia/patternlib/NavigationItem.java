package com.drarivia.patternlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import params.ItemLayoutParams;

/**
 * A list row of the pattern library: a left, a center and a right slot (texts, images or any
 * view), with a divider line under it. The slots are filled from XML (left/center/right with
 * their styles) or by the set* methods.
 */
public class NavigationItem extends ConstraintLayout {
    public View leftView;
    public View centerView;
    public View rightView;
    /** The view group the slots are placed in. */
    public final ViewGroup container = this;
    protected boolean drawDivider = true;
    private final Paint dividerPaint = new Paint();
    /** The context the row was made in; its public methods named by the click attributes get the clicks. */
    public Context baseContext;
    public String onClickName;
    public String onLeftClickName;
    public String onRightClickName;
    public String onCenterClickName;

    public NavigationItem(Context context) {
        this(context, null);
    }

    public NavigationItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NavigationItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setWillNotDraw(false);
        dividerPaint.setColor(Color.parseColor("#D8D8D8"));
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        if (attributeSet == null) {
            return;
        }
        TypedArray attrs = context.obtainStyledAttributes(attributeSet, AttrIds.NavigationItem);
        drawDivider = attrs.getBoolean(AttrIds.NavigationItem_ni_divider, drawDivider);
        String left = attrs.getString(AttrIds.NavigationItem_left);
        if (left != null) {
            setLeftText(attrs.getResourceId(AttrIds.NavigationItem_leftstyle, 0), left);
        }
        String center = attrs.getString(AttrIds.NavigationItem_center);
        if (center != null) {
            setCenterText(center, attrs.getResourceId(AttrIds.NavigationItem_centerstyle, 0));
        }
        String right = attrs.getString(AttrIds.NavigationItem_right);
        if (right != null) {
            setRightText(attrs.getResourceId(AttrIds.NavigationItem_rightstyle, 0), right);
        }
        baseContext = context;
        onClickName = attrs.getString(AttrIds.NavigationItem_onClick);
        onLeftClickName = attrs.getString(AttrIds.NavigationItem_onLeftClick);
        onRightClickName = attrs.getString(AttrIds.NavigationItem_onRightClick);
        onCenterClickName = attrs.getString(AttrIds.NavigationItem_onCenterClick);
        attrs.recycle();
        // A row's left and right images, as a layout gives them (drawableStart, drawableEnd).
        TypedArray images = context.obtainStyledAttributes(attributeSet, new int[] {android.R.attr.drawableStart, android.R.attr.drawableEnd});
        if (images.hasValue(0)) {
            setLeftResource(images.getResourceId(0, 0));
        }
        if (images.hasValue(1)) {
            setRightResource(images.getResourceId(1, 0), 0);
        }
        images.recycle();
        // Each click attribute names a method of the row's context taking the clicked View.
        if (onClickName != null) {
            setOnClickListener(new NavigationClickListener(this, 0));
        }
        if (onLeftClickName != null && leftView != null) {
            leftView.setOnClickListener(new NavigationClickListener(this, 1));
        }
        if (onRightClickName != null && rightView != null) {
            rightView.setOnClickListener(new NavigationClickListener(this, 2));
        }
        if (onCenterClickName != null && centerView != null) {
            centerView.setOnClickListener(new NavigationClickListener(this, 3));
        }
    }

    public View getLeftView() {
        return leftView;
    }

    public View getCenterView() {
        return centerView;
    }

    public View getRightView() {
        return rightView;
    }

    private TextView newText(int styleId, String text) {
        TextView textView = new CustomTextView(getContext());
        if (styleId != 0) {
            textView.setTextAppearance(styleId);
        }
        textView.setText(text);
        return textView;
    }

    private ImageView newImage(int drawableId) {
        ImageView imageView = new ImageView(getContext());
        if (drawableId != 0) {
            imageView.setImageResource(drawableId);
        }
        return imageView;
    }

    /**
     * A text view for one of the slots, themed with styleId (none when 0); viewId is set unless it
     * is -1 (View.NO_ID). The caller puts it in a slot.
     */
    public CustomTextView createTextView(int viewId, int styleId) {
        CustomTextView textView = new CustomTextView(styleId != 0 ? new ContextThemeWrapper(getContext(), styleId) : getContext(), null, 0);
        if (viewId != View.NO_ID) {
            textView.setId(viewId);
        }
        return textView;
    }

    /** An image view for one of the slots, themed with styleId (none when 0); viewId as above. */
    public ImageView createImageView(int viewId, int styleId) {
        ImageView imageView = new ImageView(styleId != 0 ? new ContextThemeWrapper(getContext(), styleId) : getContext(), null, 0);
        if (viewId != View.NO_ID) {
            imageView.setId(viewId);
        }
        return imageView;
    }

    public void setLeftText(String text) {
        setLeftText(0, text);
    }

    /** The left text carries the id left_view, by which a page finds it again to show a picked value. */
    public void setLeftText(int styleId, String text) {
        TextView textView = newText(styleId, text);
        textView.setId(app.ui.resources.ViewIds.left_view);
        setLeftView(textView);
    }

    public void setLeftResource(int drawableId) {
        setLeftView(newImage(drawableId));
    }

    public void setLeftView(View view) {
        leftView = replace(leftView, view, 0, new ItemLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLeftEditView(View view, ViewGroup.LayoutParams layoutParams) {
        leftView = replace(leftView, view, 0, layoutParams);
    }

    /**
     * Puts view in the left slot of container with params, after adding the placement rule (a
     * RelativeLayout rule, e.g. 11 align parent right).
     */
    public void placeView(ViewGroup container, ItemLayoutParams params, int rule, View view) {
        params.addRule(rule);
        if (container == this) {
            setLeftEditView(view, params);
        } else {
            container.addView(view, params);
        }
    }

    public void setCenterText(String text, int styleId) {
        TextView textView = newText(styleId, text);
        textView.setGravity(Gravity.CENTER);
        setCenterView(textView);
    }

    /** The center text, in the given style (the filter rows' chosen values). */
    public void setStyledText(int styleId, String text) {
        setCenterText(text, styleId);
    }

    public void setCenterView(View view) {
        centerView = replace(centerView, view, leftView == null ? 0 : indexOfChild(leftView) + 1,
                new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setRightText(int styleId, String text) {
        TextView textView = newText(styleId, text);
        textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        setRightView(textView);
    }

    public void setRightResource(int drawableId, int styleId) {
        setRightView(newImage(drawableId));
    }

    public void setRightImage(int drawableId, int styleId) {
        setRightResource(drawableId, styleId);
    }

    public void setRightView(View view) {
        rightView = replace(rightView, view, getChildCount() - (rightView != null && rightView.getParent() == this ? 1 : 0),
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setRightViewVisible(boolean visible) {
        if (rightView != null) {
            rightView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnRightViewClickListener(View.OnClickListener listener) {
        if (rightView != null) {
            rightView.setOnClickListener(listener);
        }
    }

    public void setDivider(boolean divider) {
        setDrawDivider(divider);
    }

    public void setDrawDivider(boolean divider) {
        drawDivider = divider;
        invalidate();
    }

    public void enable(boolean enabled) {
        setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    private View replace(View old, View view, int index, ViewGroup.LayoutParams layoutParams) {
        if (old != null && old.getParent() == this) {
            index = indexOfChild(old);
            removeView(old);
        }
        if (view == null) {
            return null;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, Math.max(0, Math.min(index, getChildCount())), layoutParams);
        return view;
    }

    /** Ties the slots in a row, each centred vertically: left at the start (or the end, when placed there), center between, right at the end. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View[] slots = {leftView, centerView, rightView};
        for (View slot : slots) {
            if (slot != null && slot.getParent() == this) {
                // An id of the row's own (a framework id per slot): a generated one could be a number that a screen
                // gives its own views, as the job form's sections take 10 on.
                if (slot.getId() == View.NO_ID) {
                    slot.setId(slot == leftView ? android.R.id.icon1 : slot == rightView ? android.R.id.icon2 : android.R.id.text1);
                }
                LayoutParams params = (LayoutParams) slot.getLayoutParams();
                params.topToTop = LayoutParams.PARENT_ID;
                params.bottomToBottom = LayoutParams.PARENT_ID;
            }
        }
        if (leftView != null && leftView.getParent() == this && ((LayoutParams) leftView.getLayoutParams()).endToEnd != LayoutParams.PARENT_ID) {
            ((LayoutParams) leftView.getLayoutParams()).startToStart = LayoutParams.PARENT_ID;
        }
        boolean hasLeft = leftView != null && leftView.getParent() == this;
        boolean hasRight = rightView != null && rightView.getParent() == this;
        if (centerView != null && centerView.getParent() == this) {
            LayoutParams params = (LayoutParams) centerView.getLayoutParams();
            params.startToEnd = hasLeft ? leftView.getId() : LayoutParams.UNSET;
            params.startToStart = hasLeft ? LayoutParams.UNSET : LayoutParams.PARENT_ID;
            params.endToStart = hasRight ? rightView.getId() : LayoutParams.UNSET;
            params.endToEnd = hasRight ? LayoutParams.UNSET : LayoutParams.PARENT_ID;
        }
        if (hasRight) {
            ((LayoutParams) rightView.getLayoutParams()).endToEnd = LayoutParams.PARENT_ID;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawDivider) {
            float y = getHeight() - dividerPaint.getStrokeWidth() / 2;
            canvas.drawLine(0, y, getWidth(), y, dividerPaint);
        }
    }

    /** A selectable row takes taps; an unselectable one shows its texts only. */
    public void setSelectable(boolean selectable) {
        setClickable(selectable);
    }

    /** Shows or hides the push chevron at the item's end: beside the right text, or alone in the right slot. */
    public void showChevron(boolean show) {
        int chevron = show ? DrawableIds.ic_chevron_push_dark : 0;
        if (rightView instanceof TextView) {
            ((TextView) rightView).setCompoundDrawablesWithIntrinsicBounds(0, 0, chevron, 0);
        } else if (show && rightView == null) {
            setRightResource(chevron, 0);
        } else if (rightView instanceof ImageView) {
            setRightViewVisible(show);
        }
    }

    /** The row's label: a view at its start. */
    public void setLabelView(View view) {
        setLeftView(view);
    }

    /** The row's value, at its end, themed with styleId (none when 0). */
    public void setValueText(int styleId, String text) {
        setRightText(styleId, text);
    }

    /** The row's title, at its start. */
    public void setTitle(String title) {
        setLeftText(title);
    }

    /** The row's value at its end, plain or themed with styleId, as the account screen sets it. */
    public void setValue(String text) {
        setValueText(0, text);
    }

    public void setValueStyled(String text, int styleId) {
        setValueText(styleId, text);
    }

    /** A view of the row's own (a label with its value) at its start. */
    public void setCustomView(View view) {
        setLeftView(view);
    }

    /** showChevron under the account screen's name. */
    public void setArrowVisible(boolean visible) {
        showChevron(visible);
    }

    /** A text view themed with styleId put in the left slot under the placement rule (a RelativeLayout rule, e.g. 9
     * align parent left); the caller sets its text. */
    public CustomTextView addLeftTextView(int rule, int styleId) {
        CustomTextView textView = createTextView(View.NO_ID, styleId);
        placeView(this, new ItemLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT), rule, textView);
        return textView;
    }

    /**
     * A text view themed with styleId put where the placement rule (a RelativeLayout rule) says: the right slot for 11
     * or 21 (align parent right or end), else the left slot under that rule.
     */
    public CustomTextView addTextView(int rule, int styleId) {
        if (rule != 11 && rule != 21) {
            return addLeftTextView(rule, styleId);
        }
        CustomTextView textView = createTextView(View.NO_ID, styleId);
        textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        setRightView(textView);
        return textView;
    }

    /** The right slot's text, as the booking confirmation names it (the text first, then its style). */
    public void setRightText(String text, int styleId) {
        setRightText(styleId, text);
    }
}

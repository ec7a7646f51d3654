package o9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in (the segmented-button library is served by no registry): the group of segmented buttons
 * (o9.b_2), a plain horizontal group like a RadioGroup. It paints its background colour with
 * rounded corners (setRadius) and the selected button's bounds in the selected colour
 * (setSelectedBackground, setSelectedButtonRadius); a tap on a button selects it, and the position
 * listener hears every change of selection. Dragging the selection (setDraggable) is not offered.
 */
public class e_2 extends LinearLayout {

    /** Told the position of the newly selected button. */
    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path clip = new Path();
    private int radius;
    private int selectedButtonRadius;
    private boolean draggable;
    /** The first button is selected until another is chosen. */
    private int position = 0;
    private OnPositionChangedListener onPositionChangedListener;

    public e_2(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        backgroundPaint.setColor(0);
        selectedPaint.setColor(0xFF808080);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setSelectedBackground(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setSelectedButtonRadius(int radius) {
        selectedButtonRadius = radius;
        invalidate();
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        onPositionChangedListener = listener;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setSelected(indexOfChild(child) == position);
        child.setOnClickListener(v -> d(indexOfChild(v), true));
    }

    /** Selects the button at position (animate is accepted; the change is drawn at once). */
    public void d(int position, boolean animate) {
        if (position < 0 || position >= getChildCount() || position == this.position) {
            return;
        }
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
        if (onPositionChangedListener != null) {
            onPositionChangedListener.onPositionChanged(position);
        }
    }

    public void selectIndex(int position, boolean animate) {
        d(position, animate);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        if (position >= 0 && position < getChildCount()) {
            View selected = getChildAt(position);
            rect.set(selected.getLeft(), selected.getTop(), selected.getRight(), selected.getBottom());
            canvas.drawRoundRect(rect, selectedButtonRadius, selectedButtonRadius, selectedPaint);
        }
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}

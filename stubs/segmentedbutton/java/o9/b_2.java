package o9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;

/**
 * Stand-in (the segmented-button library is served by no registry): one button of a segmented
 * group (o9.e_2). It draws its text centred, in its text colour or, while selected, its selected
 * text colour, and its optional icon (b0) before the text, tinted by W or, while selected, a0.
 * The fields keep the library's short names, as the app's SegmentControl sets them directly:
 * R/S backgrounds, T rounded, b0 icon, c0 icon padding, d0/f0 and e0/g0 icon tints, h0_3/i0/j0/k0
 * icon size, l0 icon gravity, m0/n0 text, p0 text colour, o0/q0 selected text colour, r0 text
 * size, s0 typeface; F, P, Q, H, I, J, z and A are the drawing state b() and the group reset.
 */
public class b_2 extends View {
    public Drawable R;
    public Drawable S;
    public boolean T;
    public Drawable b0;
    public int c0;
    public boolean d0;
    public int f0;
    public boolean e0;
    public int g0;
    public boolean h0_3;
    public boolean i0;
    public int j0 = -1;
    public int k0 = -1;
    public int l0 = Gravity.LEFT;
    public boolean m0;
    public String n0;
    public int p0;
    public boolean o0;
    public int q0;
    public float r0;
    public Typeface s0;
    public ColorFilter W;
    public ColorFilter a0;
    public PointF F;
    public int P;
    public boolean Q;
    public int H;
    public Drawable I;
    public Drawable J;
    public RectF z;
    public Path A;
    public int rippleColor;

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    public b_2(Context context) {
        super(context);
    }

    public void setRipple(int color) {
        rippleColor = color;
    }

    /** Sets the text paint up from the text fields. */
    public void b() {
        textPaint.setTextSize(r0);
        textPaint.setTypeface(s0);
        textPaint.setColor(p0);
        requestLayout();
        invalidate();
    }

    public void setText(String text) {
        n0 = text;
        m0 = text != null;
        requestLayout();
        invalidate();
    }

    public String getText() {
        return n0;
    }

    public void setTextColor(int color) {
        p0 = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        q0 = color;
        o0 = true;
        invalidate();
    }

    public void setTextSize(float size) {
        r0 = size;
        textPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setTextTypeface(Typeface typeface) {
        s0 = typeface;
        textPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    private int iconWidth() {
        return b0 == null ? 0 : (h0_3 && j0 >= 0 ? j0 : b0.getIntrinsicWidth());
    }

    private int iconHeight() {
        return b0 == null ? 0 : (i0 && k0 >= 0 ? k0 : b0.getIntrinsicHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(r0);
        textPaint.setTypeface(s0);
        float textWidth = m0 && n0 != null ? textPaint.measureText(n0) : 0;
        int contentWidth = (int) Math.ceil(textWidth) + (b0 == null ? 0 : iconWidth() + c0);
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        int contentHeight = Math.max(metrics.descent - metrics.ascent, iconHeight());
        int width = contentWidth + getPaddingLeft() + getPaddingRight();
        int height = contentHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable background = isSelected() && S != null ? S : R;
        if (background != null) {
            background.setBounds(0, 0, getWidth(), getHeight());
            background.draw(canvas);
        }
        textPaint.setTextSize(r0);
        textPaint.setTypeface(s0);
        textPaint.setColor(isSelected() && o0 ? q0 : p0);
        float textWidth = m0 && n0 != null ? textPaint.measureText(n0) : 0;
        int icon = b0 == null ? 0 : iconWidth() + c0;
        float left = (getWidth() - textWidth - icon) / 2f;
        if (b0 != null) {
            int top = (getHeight() - iconHeight()) / 2;
            b0.setBounds((int) left, top, (int) left + iconWidth(), top + iconHeight());
            b0.setColorFilter(isSelected() && e0 ? a0 : (d0 ? W : null));
            b0.draw(canvas);
            left += icon;
        }
        if (m0 && n0 != null) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(n0, left, baseline, textPaint);
        }
    }
}

package roundedimage;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view drawn with rounded corners (a radius pair per corner) or as an oval, with an optional
 * border. Subclasses set the corner radii, border and oval flag, then call {@link #updated()}.
 */
public class RoundedImageView extends AppCompatImageView {
    /** Scale types by the index of the android:scaleType attribute. */
    public static final ScaleType[] MSCALE_TYPES = {
            ScaleType.MATRIX, ScaleType.FIT_XY, ScaleType.FIT_START, ScaleType.FIT_CENTER,
            ScaleType.FIT_END, ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE};

    public int MNEED_RADIUS;
    public ScaleType MSCALE_TYPE = ScaleType.FIT_CENTER;
    public float mLeftTopCornerRadius;
    /** x and y radius of the left-top, right-top, right-bottom and left-bottom corners. */
    public float[] mCornerRadii = new float[8];
    public float mBorderWidth;
    public ColorStateList mBorderColor = ColorStateList.valueOf(0xFF000000);
    public boolean mOval;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Redraws with the current corner radii, border and oval flag. */
    public void updated() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (mOval) {
            clipPath.addOval(bounds, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, mCornerRadii, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            borderPaint.setStrokeWidth(mBorderWidth);
            borderPaint.setColor(mBorderColor.getColorForState(getDrawableState(), mBorderColor.getDefaultColor()));
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}

/*
 * Draws its image clipped to a circle sized from the measured bounds, or a filled circle with
 * initials when there is no drawable that can become a bitmap. onMeasure sets diameter to the
 * smaller padded side. When drawArc is on, onMeasure keeps the full size in arcSize for a lower
 * half-circle arc and shrinks diameter; it also sizes the initials text. onDraw reads those
 * fields: it draws the arc, turns the drawable into a bitmap (rasterizing vector drawables), then
 * either paints the initials or scales the bitmap, masks it to a circle and adds the optional
 * stroke. setDefaultProfileBitmap derives initials from a name, clears the drawable and requests
 * layout, so the initials path is taken.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import app.layout.LayoutSizes;

public class CircularImageView extends AppCompatImageView {
    /**
     * Both constructors turn this off, and the attribute constructor turns it back on only from
     * the strokeProperty attribute. When it is off, onDraw skips the ring, but strokeWidth still
     * shrinks the bitmap.
     */
    public Boolean strokeEnabled = true;
    public int strokeWidth = 0;
    public int strokeColor = 0;
    /**
     * Recomputed in every onMeasure; 0 until the first measure pass.
     */
    public int diameter = 0;
    public String initials = "";
    /**
     * The full padded size when drawArc is on; the arc radius is half of it.
     */
    public int arcSize = 0;
    public boolean drawArc;
    public final Paint initialsTextPaint;
    public final Paint initialsBackgroundPaint;
    public final Paint outlinePaint = new Paint();
    /**
     * The diameter the text metrics were last computed for; onMeasure recomputes them only when
     * this differs.
     */
    public int lastDiameter = 0;
    /**
     * Width of the ring drawn around the initials background. It is passed through
     * LayoutSizes.dpConverter.toPixels for the ring paint.
     */
    public int outlineStrokeWidth = 0;
    /**
     * Half the initials' text bounds height plus the top padding. It is added to a vertical center
     * to get the text baseline.
     */
    public float textBaselineOffset = 0;

    public void setOutLineStrokeWidth(int outlineStrokeWidth) {
        this.outlineStrokeWidth = outlineStrokeWidth;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /** The outline as the paid-basic intro names it: whether it shows, its colour and width. */
    public boolean getShowBorder() {
        return strokeEnabled;
    }

    public void setShowBorder(boolean showBorder) {
        this.strokeEnabled = showBorder;
    }

    public int getBorderColor() {
        return strokeColor;
    }

    public void setBorderColor(int borderColor) {
        this.strokeColor = borderColor;
    }

    public int getBorderWidth() {
        return strokeWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.strokeWidth = borderWidth;
    }

    public CircularImageView(Context context) {
        // This constructor reads no attributes, so stroke and arc stay off; outlinePaint is set up
        // here as in the attribute constructor.
        super(context, (AttributeSet)null);
        this.strokeEnabled = false;
        this.strokeWidth = 0;
        this.strokeColor = 0;
        this.diameter = 0;
        this.initials = "";
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The text paint is centre-aligned, so drawText's x is
        // the middle of the initials.
        this.initialsBackgroundPaint = new Paint(1);
        this.initialsBackgroundPaint.setColor(-1118482);
        this.initialsBackgroundPaint.setStyle(Paint.Style.FILL);
        this.initialsTextPaint = new Paint(1);
        this.initialsTextPaint.setColor(this.getResources().getColor(PatternLibColors.headertext_color));
        this.initialsTextPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "Lato-Bold.ttf"));
        this.initialsTextPaint.setShadowLayer(1.0F, 0.0F, 1.0F, -1);
        this.initialsTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Stroke width and colour are read only when strokeProperty is true. A missing colour falls
     * back to the white resource, and a missing width stays 0.
     */
    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.strokeEnabled = Boolean.valueOf(false);
        this.strokeWidth = 0;
        this.strokeColor = 0;
        this.diameter = 0;
        this.initials = "";
        this.arcSize = 0;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        TypedArray attributes = context.obtainStyledAttributes(attrs, AttrIds.CircularImageView);
        if(attributes != null) {
            if(attributes.hasValue(AttrIds.CircularImageView_strokeProperty)) {
                this.strokeEnabled = Boolean.valueOf(attributes.getBoolean(AttrIds.CircularImageView_strokeProperty, this.strokeEnabled.booleanValue()));
            }
            if(this.strokeEnabled.booleanValue()) {
                if(attributes.hasValue(AttrIds.CircularImageView_strokeWidth)) {
                    this.strokeWidth = attributes.getDimensionPixelSize(AttrIds.CircularImageView_strokeWidth, this.strokeWidth);
                }
                if(attributes.hasValue(AttrIds.CircularImageView_strokeColor)) {
                    this.strokeColor = attributes.getColor(AttrIds.CircularImageView_strokeColor, ContextCompat.getColor(context, PatternLibColors.white));
                }
            }
            if(attributes.hasValue(AttrIds.CircularImageView_drawArc)) {
                this.drawArc = attributes.getBoolean(AttrIds.CircularImageView_drawArc, this.drawArc);
            }
            // The TypedArray must be returned to the pool; the paints below need no attributes.
            attributes.recycle();
        }
        this.initialsBackgroundPaint = new Paint(1);
        this.initialsBackgroundPaint.setColor(-1118482);
        this.initialsBackgroundPaint.setStyle(Paint.Style.FILL);
        this.initialsTextPaint = new Paint(1);
        this.initialsTextPaint.setColor(this.getResources().getColor(PatternLibColors.headertext_color));
        this.initialsTextPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "Lato-Bold.ttf"));
        this.initialsTextPaint.setShadowLayer(1.0F, 0.0F, 1.0F, -1);
        this.initialsTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * A fresh paint on each draw, because onDraw later sets an SRC_IN transfer mode on it.
     */
    private Paint getBitmapPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        return paint;
    }

    /**
     * Built from the current fields at draw time, so setBorderWidth and setBorderColor take effect
     * on the next draw.
     */
    private Paint getStrokePaint() {
        Paint paint = new Paint(1);
        paint.setStrokeWidth((float)this.strokeWidth);
        paint.setColor(this.strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    /**
     * The arc uses the same colour as the image stroke.
     */
    private Paint getArcPaintBorder(){
        Paint arcpaint = new Paint();
        arcpaint.setStrokeWidth((int) android.support.v4.media.b_2.a(TypedValue.COMPLEX_UNIT_DIP, 2.0F));
        arcpaint.setAntiAlias(true);
        arcpaint.setStyle(Paint.Style.STROKE);
        arcpaint.setColor(this.strokeColor);
        return arcpaint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        long tm = System.currentTimeMillis();
        Bitmap croppedImage = null;
        Drawable drawable = null;
        int radius = this.diameter / 2;
        int width;
        int height;
        // Angles run clockwise from the three o'clock position, so sweeping 180 degrees from 0
        // draws the lower half of a circle centred on the view with radius arcSize/2. radius is
        // then restored to diameter/2 for the image.
        if(drawArc){
            RectF mRect = new RectF();
            radius = arcSize / 2;
            float centerX = ((float) getWidth()) * 0.5f;
            float centerY = ((float) getHeight()) * 0.5f;
            mRect.set(centerX-radius,centerY-radius,centerX+radius,centerY+radius);
                canvas.drawArc(
                        mRect,
                        0,
                        +180,
                        false,
                        getArcPaintBorder()
                );
                radius = this.diameter / 2;
        }

        try {
            // A non-bitmap drawable makes the cast throw ClassCastException. Only vector drawables
            // are then rasterized at their intrinsic size; any other type, or running out of
            // memory, leaves drawable null. A null drawable also leaves it null.
            drawable = (BitmapDrawable) this.getDrawable();
        } catch (Exception e) {
            if(this.getDrawable() instanceof VectorDrawableCompat || this.getDrawable() instanceof VectorDrawable) {
                try {
                    Drawable icon = this.getDrawable();
                    Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas1 = new Canvas(bitmap);
                    icon.setBounds(0, 0, canvas1.getWidth(), canvas1.getHeight());
                    icon.draw(canvas1);
                    drawable = new BitmapDrawable(bitmap);
                } catch (OutOfMemoryError oom) {
                    oom.printStackTrace();
                }
            }
        }

        // Initials are drawn only when there is no usable drawable and initials is non-empty; with
        // neither, only the arc (if any) is drawn.
        if(drawable == null && !this.initials.isEmpty()) {
            Paint tPaint = this.initialsTextPaint;
            Paint rPaint = this.initialsBackgroundPaint;
            if(drawArc){
                // With the arc, the initials circle is centred on the view instead of being placed
                // from the padding.
                canvas.drawCircle((float)(this.getWidth() / 2), (float)(this.getHeight() / 2), (float)radius, rPaint);
                canvas.drawText(this.initials, (float)(this.getWidth() / 2), this.getHeight() / 2 + this.textBaselineOffset, tPaint);
            } else {
                // The outline is drawn as a full-radius stroked circle, then the filled background
                // is drawn over it with a smaller radius, so only the outer part of the ring stays
                // visible.
                if(this.outlineStrokeWidth > 0) {
                    this.outlinePaint.setStrokeWidth(LayoutSizes.dpConverter.toPixels(this.outlineStrokeWidth));
                    canvas.drawCircle((float)this.getPaddingLeft() + radius, (float)this.getPaddingTop() + radius, radius, this.outlinePaint);
                    canvas.drawCircle((float)this.getPaddingLeft() + radius, (float)this.getPaddingTop() + radius, radius - this.outlineStrokeWidth, rPaint);
                } else {
                    canvas.drawCircle((float)this.getPaddingLeft() + radius, (float)this.getPaddingTop() + radius, radius, rPaint);
                }

                // Text x adds the left padding, while top padding is already included in
                // textBaselineOffset.
                canvas.drawText(this.initials, (float)this.getPaddingLeft() + radius, radius + this.textBaselineOffset, tPaint);
            }

        } else {
            if(drawable != null) {
                Bitmap bitmap1 = ((BitmapDrawable)drawable).getBitmap();
                if(bitmap1 != null) {
                    // The bitmap is scaled to the diameter minus twice the stroke. Example:
                    // diameter 100 and strokeWidth 4 give 92x92, and the mask circle is centred at
                    // 46,46 with radius 42.
                    width = radius * 2 - this.strokeWidth * 2;
                    height = radius * 2 - this.strokeWidth * 2;
                    // A zero or negative size, such as before the first measure, skips drawing the
                    // bitmap.
                    if(width > 0 && height > 0) {
                        Bitmap scaleBitmapImage = Bitmap.createScaledBitmap(bitmap1, width, height, true);
                        int targetWidth = scaleBitmapImage.getWidth() / 2;
                        int targetHeight = scaleBitmapImage.getHeight() / 2;
                        croppedImage = Bitmap.createBitmap(scaleBitmapImage.getWidth(), scaleBitmapImage.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas1 = new Canvas(croppedImage);
                        Paint paint = this.getBitmapPaint();
                        canvas1.drawCircle((float)targetWidth, (float)targetHeight, (float)(targetWidth - this.strokeWidth), paint);
                        // SRC_IN keeps bitmap pixels only where the mask circle was drawn, which
                        // crops the image to a disc.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        canvas1.drawBitmap(scaleBitmapImage, 0.0F, 0.0F, paint);
                        if(this.strokeEnabled.booleanValue()) {
                            Paint strokePaint = this.getStrokePaint();
                            // The stroke follows the mask circle's radius, so it is centred on the
                            // crop edge.
                            canvas1.drawCircle((float)targetWidth, (float)targetHeight, (float)(targetWidth - this.strokeWidth), strokePaint);
                        }

                        // createScaledBitmap can return the source bitmap when the size already
                        // matches. Only a separate copy is recycled, so the drawable's own bitmap
                        // stays usable.
                        if(scaleBitmapImage != bitmap1) {
                            scaleBitmapImage.recycle();
                        }
                    }
                }
                if(croppedImage != null) {
                    if(drawArc){
                        // With an arc, both offsets add to the padding the value b_2.a returns for
                        // 10, the partner of the value for 20 that onMeasure takes off the
                        // diameter.
                        canvas.drawBitmap(croppedImage,((int) android.support.v4.media.b_2.a(TypedValue.COMPLEX_UNIT_DIP, 10.0F) + getPaddingLeft()),((int) android.support.v4.media.b_2.a(TypedValue.COMPLEX_UNIT_DIP, 10.0F) + getPaddingTop()),null);
                    } else {
                        canvas.drawBitmap(croppedImage, (float) this.getPaddingLeft(), (float) this.getPaddingTop(), null);
                    }
                }
            }

        }
    }

    /**
     * Sizes come from the specs regardless of their mode. Example: 120x100 with 10 padding on
     * every side gives 100 and 80 available, so diameter is 80.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int availableWidth = width - this.getPaddingLeft() - this.getPaddingRight();
        int availableHeight = height - this.getPaddingTop() - this.getPaddingBottom();
        this.diameter = availableWidth > availableHeight?availableHeight:availableWidth;
        this.setMeasuredDimension(width, height);
        if(drawArc) {
            // Leave room for the arc drawn around the image
            arcSize =  diameter;
            // arcSize keeps the full padded size, and the image diameter is reduced inside it.
            diameter = diameter - (int) android.support.v4.media.b_2.a(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
        }
        // Text metrics are redone only when the diameter changes. The text size is 0.35 of the
        // diameter, so a diameter of 80 gives 28 px text.
        if(this.initials != null && this.lastDiameter != this.diameter) {
            Rect bounds = new Rect();
            Paint tPaint = this.initialsTextPaint;
            tPaint.setTextSize((float)this.diameter * 0.35F);
            tPaint.getTextBounds(this.initials, 0, this.initials.length(), bounds);
            // Integer division halves the bounds height before the top padding is added.
            this.textBaselineOffset = (float)(bounds.height() / 2) + (float)this.getPaddingTop();
        }
        this.lastDiameter = this.diameter;
    }

    /**
     * A blank or empty name returns at once and changes nothing. Otherwise the initials are the
     * uppercased first letters of the first two whitespace-separated words, so "ab cd" gives "AC".
     * A name with no space repeats its first letter, so "xyz" gives "XX".
     */
    public void setDefaultProfileBitmap(String loggedInUserName){
        if(TextUtils.isEmpty(loggedInUserName) || loggedInUserName.trim().isEmpty()){
            return;
        }else{
            loggedInUserName = loggedInUserName.trim();
            if(loggedInUserName.contains(" ")){
                String[] numbers = loggedInUserName.split("\\s+");
                if(numbers!=null && numbers.length>=2){
                    if(numbers[0].length()>=1 && numbers[1].length()>=1){
                        initials = numbers[0].substring(0,1)+numbers[1].substring(0,1);
                        initials = initials.toUpperCase();
                    }
                }
            }else{
                initials = loggedInUserName.substring(0,1)+loggedInUserName.substring(0,1);
                initials = initials.toUpperCase();
            }
        }
        // Clearing the image drawable makes onDraw take the initials path.
        super.setImageDrawable((Drawable)null);
        // Uses the current diameter, which is 0 before the first measure. Because lastDiameter is
        // set to match, a later onMeasure redoes the text metrics only if the diameter has changed
        // since, for example from 0 to its first real size.
        float size = (float)this.diameter * 0.35F;
        Paint tPaint = this.initialsTextPaint;
        tPaint.setTextSize(size);
        Rect bounds = new Rect();
        tPaint.getTextBounds(this.initials, 0, this.initials.length(), bounds);
        this.textBaselineOffset = (float)(bounds.height() / 2) + (float)this.getPaddingTop();
        this.lastDiameter = this.diameter;
        requestLayout();
    }
}

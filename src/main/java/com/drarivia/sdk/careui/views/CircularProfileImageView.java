/*
 * A profile avatar view that clips its image to a circle with an optional ring, or in arc mode
 * strokes a lower half circle and fills a circle through a BitmapShader. The image comes from
 * setImageBitmap, from the drawable set on the ImageView, or from setImageUrl's asynchronous load,
 * which calls back onBitmapReady. onLayout builds shaderPaint for arc mode from a centered square
 * crop, and onDraw uses that paint in arc mode and getImageBitmap otherwise. Initials, an online
 * dot and a verified dot can be drawn on top, and hasImage false hands drawing back to ImageView.
 */
package com.drarivia.sdk.careui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.resources.Drawables;

import com.bumptech.glide.e_2;
import com.drarivia.patternlib.PatternLibColors;
import com.drarivia.patternlib.BitmapCallback;

import widget.TipFader;

import app.resources.StyleableResources;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class CircularProfileImageView extends AppCompatImageView implements BitmapCallback {

    /**
     * Fill paint for the online and verified dots.
     */
    public final Paint indicatorPaint;
    /**
     * Stroke paint shared by the ring, the arc and the outlines of both dots, so all follow
     * strokeColor.
     */
    public final Paint borderPaint;

    /**
     * Stays null until onLayout runs in arc mode with a bitmap; onDraw skips the shader circle
     * while it is null.
     */
    public Paint shaderPaint;
    public final Context context;

    public final boolean drawBorder;
    public final boolean drawArc;
    /**
     * Zero means the dots fall back to e_2.dpToPx(8.0f) as their radius.
     */
    public final int indicatorRadius;

    /**
     * When true, onDraw paints a colored disc with the initials over everything else.
     */
    public boolean showPlaceholder;
    public String imageUrl;
    public String initials = "";
    public boolean hasImage;
    /**
     * Takes priority over the ImageView drawable in getImageBitmap.
     */
    public Bitmap sourceBitmap;
    public boolean showOnlineIndicator;
    public int strokeColor = Color.parseColor("#FFFFFF");

    public CircularProfileImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        this.hasImage = true;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.CircularProfileImageView, 0, 0);
        drawBorder = typedArray
            .getBoolean(StyleableResources.CircularProfileImageView_drawBorder, true);
        drawArc = typedArray
            .getBoolean(StyleableResources.CircularProfileImageView_drawArc, false);
        typedArray.getDimensionPixelSize(StyleableResources.CircularProfileImageView_drawArc_offset, 0);
        indicatorRadius = typedArray.getDimensionPixelSize(StyleableResources.CircularProfileImageView_onlineIndicatorRadius, 0);

        borderPaint = new Paint();
        // In arc mode the stroke width is converted through e_2.dpToPx. Otherwise it is a raw 4 pixels.
        borderPaint.setStrokeWidth(drawArc ? e_2.dpToPx(2.0f) : 4.0f);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(strokeColor);
        indicatorPaint = new Paint();
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(getResources().getColor(PatternLibColors.online_indicator_color));

        // Recycled only after every attribute has been read.
        typedArray.recycle();
    }

    public void setStrokeColor(String color) {
        this.strokeColor = Color.parseColor(color);
        // Also sets hasImage back to true, so a view cleared by setEmptyImage returns to circular
        // drawing; Color.parseColor throws IllegalArgumentException on an unparsable string.
        this.hasImage = true;
        this.borderPaint.setColor(strokeColor);
        invalidate();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        this.hasImage = true;
        this.borderPaint.setColor(color);
        invalidate();
    }

    /**
     * Returns sourceBitmap when it is set; otherwise returns the drawable's bitmap, rasterizing
     * vector and layer drawables at their intrinsic size first. It returns null when neither
     * exists or rasterizing fails.
     */
    private Bitmap getImageBitmap() {
        BitmapDrawable drawable = null;
        if (getDrawable() instanceof VectorDrawableCompat
            || getDrawable() instanceof LayerDrawable
            || getDrawable() instanceof VectorDrawable) {
            Drawable vectorDrawable = getDrawable();
            Bitmap bitmap;
            try {
                // A drawable with no intrinsic size reports -1, which makes createBitmap throw
                // IllegalArgumentException; the catch leaves drawable null.
                bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                vectorDrawable.draw(canvas);
                drawable = new BitmapDrawable(getResources(), bitmap);
            } catch (OutOfMemoryError | IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (getDrawable() instanceof BitmapDrawable) {
            drawable = (BitmapDrawable) getDrawable();
        }

        return sourceBitmap == null && drawable != null ? drawable.getBitmap() : sourceBitmap;
    }

    @Override
    public final void onBitmapReady(int placeholder, Bitmap bitmap) {
        // post queues the TipFader on this view's message queue, so it runs later on the UI
        // thread.
        post(new TipFader(this, 15, bitmap));
    }

    @Override
    public final void onLoadFailed(int placeholder) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Geometry assumes a square view: the radius is half the width, and the height is used
        // only for the arc center and the dot positions.
        int bitmapSize = getWidth();
        int height = getHeight();

        float circleRadius = (float) (0.5 * bitmapSize);
        // strokeWidth here also equals half the width, the same value as circleRadius.
        float strokeWidth = (float) (0.5 * bitmapSize);
        if (drawArc) {
            RectF oval = new RectF();
            float cX = circleRadius;
            float cY = 0.5f * height;
            oval.set(cX - circleRadius, cY - circleRadius, cX + circleRadius, cY + circleRadius);
            // Android angles run clockwise from three o'clock, so a sweep from 0 to 180 strokes
            // the lower half; with useCenter false no wedge is filled.
            canvas.drawArc(oval, 0, 180, false, borderPaint);

            if (shaderPaint != null) {
                // The shader circle is inset by e_2.dpToPx(10) inside the arc.
                canvas.drawCircle(circleRadius, circleRadius, strokeWidth - e_2.dpToPx(10.0f), shaderPaint);
            }
        } else {

            if (hasImage) {
                if (getImageBitmap() != null) {
                    Bitmap originalBitmap = getImageBitmap();

                    Bitmap croppedBitmap = originalBitmap;
                    boolean hasCreatedScaledBitmap = false;
                    // A non-square source is stretched, not cropped: a 200 by 100 image in a
                    // 100-pixel view becomes 100 by 100.
                    if (originalBitmap.getWidth() != bitmapSize || originalBitmap.getHeight() != bitmapSize) {
                        croppedBitmap = Bitmap.createScaledBitmap(originalBitmap, bitmapSize, bitmapSize, false);
                        hasCreatedScaledBitmap = true;
                    }

                    Bitmap circleBitmap = Bitmap.createBitmap(croppedBitmap.getWidth(),
                        croppedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(circleBitmap);
                    Paint paint = new Paint();
                    final Rect rect = new Rect(0, 0, croppedBitmap.getWidth(),
                        croppedBitmap.getHeight());
                    int left = drawArc ? getPaddingLeft() : 0;
                    int top = drawArc ? getPaddingTop() : 0;
                    int right = drawArc ? croppedBitmap.getWidth() - getPaddingRight() : croppedBitmap.getWidth();
                    int bottom = drawArc ? croppedBitmap.getHeight() - getPaddingBottom() : croppedBitmap.getHeight();
                    Rect rectientProfile = new Rect(left, top, right, bottom);


                    paint.setAntiAlias(true);
                    paint.setFilterBitmap(true);
                    paint.setDither(true);
                    c.drawARGB(0, 0, 0, 0);
                    paint.setColor(drawArc ? Color.parseColor("#FFFFFF")
                        : Color.parseColor("#BAB399"));
                    // The mask disc is inset 4 pixels from the edge so it meets the ring drawn at
                    // circleRadius - 4.0f.
                    c.drawCircle(croppedBitmap.getWidth() / 2,
                        croppedBitmap.getHeight() / 2,
                        croppedBitmap.getWidth() / 2 - 4, paint);

                    // SRC_IN keeps the following bitmap only where the disc already painted
                    // pixels, giving the circular crop with transparent corners.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    c.drawBitmap(croppedBitmap, rect, rectientProfile, paint);


                    // Only the scaled copy is recycled, never the bitmap that came from the field
                    // or the drawable.
                    if (hasCreatedScaledBitmap) {
                        croppedBitmap.recycle();
                    }

                    canvas.drawBitmap(circleBitmap, 0.0f, 0.0f, null);
                    if (drawBorder) {
                        canvas.drawCircle(circleRadius, circleRadius, circleRadius - 4.0f, borderPaint);
                    }
                }
            } else {
                // With hasImage false, for example after setEmptyImage, the plain ImageView
                // drawing is used.
                super.onDraw(canvas);
            }
        }
        if (showPlaceholder) {

            Bitmap mask = Bitmap.createBitmap(bitmapSize, bitmapSize,
                Bitmap.Config.ARGB_8888);
            canvas.drawBitmap(mask, 0.0f, 0.0f, null);
            Paint maskPaint = new Paint();
            maskPaint.setAntiAlias(true);
            maskPaint.setFilterBitmap(true);
            maskPaint.setDither(true);
            maskPaint.setColor(getResources().getColor(PatternLibColors.message_received_bg_color));

            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawCircle(mask.getWidth() / 2,
                mask.getHeight() / 2, mask.getWidth() / 2 - 4, maskPaint);

            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(getResources().getColor(PatternLibColors.headertext_color));
            textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "Lato-Bold.ttf"));
            // Text size equals the radius, for example 48 pixels in a 96-pixel view.
            textPaint.setTextSize(circleRadius);
            textPaint.setShadowLayer(1.0f, 0.0f, 1.0f, Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            Rect bounds = new Rect();
            textPaint.getTextBounds(initials, 0, initials.length(), bounds);
            // Shifts the baseline down by half the text height so the glyphs sit centered; bounds
            // 34 pixels tall put the baseline 17 pixels below the middle.
            int baseY = bounds.height() / 2;
            canvas.drawText(initials, getWidth() / 2, getHeight() / 2 + baseY,
                textPaint);

        }
        if (showOnlineIndicator) {
            // The dot sits at 85% of the width and 80% of the height, at (85, 80) in a 100 by 100
            // view, and gets its outline from borderPaint.
            float cx = bitmapSize * 0.85f;
            float cy = height * 0.8f;
            float radius = indicatorRadius > 0 ? indicatorRadius : e_2.dpToPx(8.0f);
            canvas.drawCircle(cx, cy, radius, indicatorPaint);
            canvas.drawCircle(cx, cy, radius, borderPaint);
        }
        if (showVerifiedIcon && isVerified) {
            // The verified mark: a filled dot at the top right, outlined like the online dot.
            float radius = indicatorRadius > 0 ? indicatorRadius : e_2.dpToPx(8.0f);
            // Same x as the online dot but at 20% of the height, so both can show without
            // overlapping in a view large enough for two radii.
            canvas.drawCircle(bitmapSize * 0.85f, height * 0.2f, radius, indicatorPaint);
            canvas.drawCircle(bitmapSize * 0.85f, height * 0.2f, radius, borderPaint);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The local copy shadows the field, so cropping and scaling here never change sourceBitmap
        // itself.
        Bitmap sourceBitmap = getImageBitmap();
        if (sourceBitmap != null && drawArc) {
            // Crops the centered square: a 300 by 200 bitmap becomes a 200 by 200 crop starting at
            // x 50.
            if (sourceBitmap.getWidth() >= sourceBitmap.getHeight()) {

                sourceBitmap = Bitmap.createBitmap(
                    sourceBitmap,
                    sourceBitmap.getWidth() / 2 - sourceBitmap.getHeight() / 2,
                    0,
                    sourceBitmap.getHeight(),
                    sourceBitmap.getHeight()
                );

            } else {

                sourceBitmap = Bitmap.createBitmap(
                    sourceBitmap,
                    0,
                    sourceBitmap.getHeight() / 2 - sourceBitmap.getWidth() / 2,
                    sourceBitmap.getWidth(),
                    sourceBitmap.getWidth()
                );
            }

            // A zero width or height from layout makes createScaledBitmap throw
            // IllegalArgumentException.
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, right - left, bottom - top, false);

            this.shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            shaderPaint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The bitmap is kept alive, as the BitmapShader draws from it.
        }
    }

    /**
     * With hasImage false, onDraw lets ImageView draw this resource as it is.
     */
    public void setEmptyImage(int drawableId) {
        this.hasImage = false;
        setImageResource(drawableId);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        hasImage = true;
        // A null bitmap falls back to the default profile resource, and the initials placeholder
        // is turned on when that resource id is nonzero.
        if (bm != null) {
            sourceBitmap = bm;
            showPlaceholder = false;
        } else {
            sourceBitmap = BitmapFactory.decodeResource(getResources(), Drawables.default_profile);
            showPlaceholder = 0 != Drawables.default_profile;
        }
        // Arc mode builds its shader in onLayout, so a new layout pass is needed for the new
        // bitmap to appear.
        if (drawArc) {
            requestLayout();
        }
        invalidate();
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
        this.hasImage = true;
        // Skips empty values and the literal string "null"; results arrive through onBitmapReady
        // or onLoadFailed, since this view is passed as the callback.
        if (!TextUtils.isEmpty(this.imageUrl) && !this.imageUrl.equals("null")) {
            e_2.loadBitmap(context, imageUrl, this, 0, 0, 0);
        }
    }

    public void setName(String name) {
        if (TextUtils.isEmpty(name)) {
            this.initials = "";
            requestLayout();
            return;
        }
        // "Ann Lee" gives "AL"; a leading space gives an empty first token, which fails the length
        // check and leaves the previous initials in place.
        if (name.contains(" ")) {
            String[] names = name.split("\\s+");
            if (names != null && names.length >= 2 && names[0].length() >= 1 && names[1].length() >= 1) {
                this.initials = names[0].substring(0, 1);
                this.initials += names[1].substring(0, 1);
                this.initials = this.initials.toUpperCase();
            }

        } else {
            // A single word repeats its first letter, so "ann" gives "AA".
            this.initials = name.substring(0, 1);
            this.initials += name.substring(0, 1);
            this.initials = this.initials.toUpperCase();
        }
        requestLayout();
    }

    public void setOnlineIndicator(boolean showOnlineIndicator) {
        this.showOnlineIndicator = showOnlineIndicator;
        invalidate();
    }

    /** The provider profile view's verified mark: shown when showVerifiedIcon and isVerified are both set. */
    public boolean isVerified;
    /**
     * Plain fields with no setter, so changing either one needs a separate invalidate before it
     * shows.
     */
    public boolean showVerifiedIcon;
}

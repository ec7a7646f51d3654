/*
 * Displays a drawable scaled to fit the view and lets the user pinch-zoom and rotate it, all
 * through one Matrix that also serves as the image matrix. onMeasure sizes the view from the
 * drawable, computes the fit scale that becomes both currentScale and minScale, and resets the
 * matrix to a centered fit. onTouchEvent tracks two pointers for rotation while the image is not
 * zoomed in, feeds the scale and gesture detectors, and on a final lift may animate back to the
 * fit. applyRotation rebuilds the matrix from the stored rotation, scale and translation, while
 * applyZoom post-scales it and then keeps the image inside the view.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.drarivia.common.ui.DelayedRunnable;

import gestures.RotationHandler;

public class CustomImageView extends AppCompatImageView {
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public final Matrix matrix = new Matrix();
    /**
     * Pointer ids of -1 mean no pointer is tracked, and a lastAngle of 0 means there is no angle
     * baseline yet.
     */
    public final RotationGestureDetector panTracker;
    public int viewWidth;
    public int viewHeight;
    public int offsetX;
    public int offsetY;
    public float translateX;
    public float translateY;
    public float minScale;
    /**
     * Holds the matrix values; as in android.graphics.Matrix, index 2 is the x translation and
     * index 5 the y translation.
     */
    public final float[] matrixValues = new float[9];
    public boolean resetPending = false;
    public boolean settling = false;
    public int imageWidth;
    public int imageHeight;
    /**
     * Replaced in onMeasure by 0.75 times the ratio of view width to image width.
     */
    public float lowerScaleBound = 0.7f;
    public boolean scaleActive;
    public float currentScale;
    public float rotation;
    public static final int INITIAL_STATE = 0;
    /**
     * Bit 0x1 turns off the edge clamping in applyZoom, and the bits also decide in onTouchEvent
     * whether the gesture detector gets events.
     */
    public int touchFlags;
    public final DelayedRunnable zoomHelper = new DelayedRunnable(this, 12);

    public CustomImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        TimeSheetEntry gl = new TimeSheetEntry(this);
        TimeSheetStatus sl = new TimeSheetStatus(this);
        RotationHandler pl = new RotationHandler(this, 12);
        this.scaleActive = false;
        this.gestureDetector = new GestureDetector(context, gl);
        this.scaleDetector = new ScaleGestureDetector(context, sl);
        this.panTracker = new RotationGestureDetector();
        this.panTracker.pivot = new PointF();
        this.panTracker.listener = pl;
        this.panTracker.secondPointerId = -1;
        this.panTracker.firstPointerId = -1;
    }


    /**
     * Rebuilds the matrix from scratch instead of post-multiplying, so an earlier focus-point zoom
     * is replaced by a centered layout: the image center moves to the origin, is rotated by the
     * accumulated angle, scaled by currentScale and moved to the view center plus
     * translateX/translateY. Unary minus binds before the shift, so a 201-pixel width gives -201
     * >> 1 = -101. For a 200x100 image in a 400x300 view at scale 1, the image center (100, 50)
     * lands at (200, 150).
     */
    public static void applyRotation(CustomImageView customImageView, float deltaAngle) {
        customImageView.rotation += deltaAngle;
        float halfViewWidth = customImageView.viewWidth >> 1;
        float halfViewHeight = customImageView.viewHeight >> 1;
        customImageView.matrix.reset();
        customImageView.matrix.postTranslate(-customImageView.imageWidth >> 1, -customImageView.imageHeight >> 1);
        customImageView.matrix.postRotate(customImageView.rotation);
        Matrix matrix = customImageView.matrix;
        float mCurrentScale = customImageView.currentScale;
        matrix.postScale(mCurrentScale, mCurrentScale);
        customImageView.matrix.postTranslate(customImageView.translateX + halfViewWidth, customImageView.translateY + halfViewHeight);
        customImageView.matrix.getValues(customImageView.matrixValues);
    }

    /**
     * currentScale is updated first, so the branch sees the new scale: above minScale the gesture
     * focus stays fixed, and at or below it the view center stays fixed.
     */
    public static void applyZoom(CustomImageView customImageView, float deltaScale, float focusX, float focusY) {
        customImageView.currentScale *= deltaScale;
        if (customImageView.currentScale > customImageView.minScale) {
            customImageView.matrix.postScale(deltaScale, deltaScale, focusX, focusY);
        } else {
            customImageView.matrix.postScale(deltaScale, deltaScale, customImageView.viewWidth / 2, customImageView.viewHeight / 2);
        }

        if ((customImageView.touchFlags & 0x1) == 0) {
            float xImgAdj = 0;
            float yImgAdj = 0;
            customImageView.matrix.getValues(customImageView.matrixValues);
            float x = customImageView.matrixValues[2];
            float y = customImageView.matrixValues[5];

            float currentWidth = customImageView.imageWidth * customImageView.currentScale;
            float currentHeight = customImageView.imageHeight * customImageView.currentScale;


            // Allowed x range: for a 600-pixel-wide image (200 at scale 3) in a 400-pixel view it
            // is -200 to 0, so x = 50 gives an adjustment of -50; for a 300-pixel image it is 0 to
            // 100.
            float largestX, smallestX;
            if (currentWidth > customImageView.viewWidth) {
                largestX = 0;
                smallestX = customImageView.viewWidth - currentWidth;
            } else {
                smallestX = 0;
                largestX = customImageView.viewWidth - currentWidth;
            }
            if (x < smallestX) {
                xImgAdj = smallestX - x;
            } else if (x > largestX) {
                xImgAdj = largestX - x;
            }


            // The same range is computed for y from the scaled height and the view height.
            float largestY, smallestY;
            if (currentHeight > customImageView.viewHeight) {
                largestY = 0;
                smallestY = customImageView.viewHeight - currentHeight;
            } else {
                smallestY = 0;
                largestY = customImageView.viewHeight - currentHeight;
            }
            if (y < smallestY) {
                yImgAdj = smallestY - y;
            } else if (y > largestY) {
                yImgAdj = largestY - y;
            }

            if (xImgAdj != 0 || yImgAdj != 0) {
                customImageView.matrix.postTranslate(xImgAdj, yImgAdj);
                customImageView.matrix.getValues(customImageView.matrixValues);
            }
            // After clamping, a narrower image is centered, e.g. view 400 and width 300 give x =
            // 50, and a wider one has x capped at offsetX from the last measure; height is only
            // centered, with no matching cap.
            if (currentWidth <= customImageView.viewWidth) {
                customImageView.matrixValues[2] = ((int) (customImageView.viewWidth - currentWidth)) >> 1;
            } else if (currentWidth > customImageView.viewWidth) {
                customImageView.matrixValues[2] = (int) Math.min(customImageView.offsetX, customImageView.matrixValues[2]);
            }
            if (currentHeight <= customImageView.viewHeight) {
                customImageView.matrixValues[5] = ((int) (customImageView.viewHeight - currentHeight)) >> 1;
            }
            // The centered and capped values pass through int, so they are whole pixels when
            // written back.
            customImageView.matrix.setValues(customImageView.matrixValues);

        }
    }


    /**
     * Returns the translation that cancels a move: 0 when a move of delta is allowed, -delta
     * otherwise. A negative delta is allowed while offsetTransX - delta stays at or above 0, e.g.
     * 10 and -5 give 15, so 0 is returned. A positive delta is allowed when imageWidth + delta -
     * offsetTransX exceeds maxTransX, e.g. 500 + 10 - 0 > 400 gives 0, while a 300 width gives 310
     * and returns -10.
     */
    public static float clampOffset(CustomImageView customImageView, float offsetTransX, float imageWidth,
                                    float maxTransX, float delta) {
        boolean _okay = ((delta < 0) ? !(offsetTransX - delta < 0) : (-offsetTransX + imageWidth + delta > (maxTransX)));

        return (_okay) ? 0.0f : -delta;
    }


    public void setOnScaleChangeListener(final ScaleChangeListener listener) {
    }

    public float getLowerScaleBoundry() {
        return this.lowerScaleBound;
    }

    /**
     * Uses the intrinsic width, so rotation does not change the result.
     */
    public float getCurrentWidth() {
        return this.currentScale * this.imageWidth;
    }

    public float getCurrentScale() {
        return this.currentScale;
    }

    /**
     * Overrides View.getMatrix to return this zoom matrix, the same mutable object onTouchEvent
     * passes to setImageMatrix.
     */
    @Override
    public Matrix getMatrix() {
        return this.matrix;
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec,
                                final int heightMeasureSpec) {
        // With no drawable or a zero intrinsic size the view measures 0 by 0 and the matrix is
        // left as it was.
        final Drawable d = this.getDrawable();
        if ((d == null) || (d.getIntrinsicWidth() == 0) || (d.getIntrinsicHeight() == 0)) {
            this.setMeasuredDimension(0, 0);
            return;
        }
        this.imageWidth = d.getIntrinsicWidth();
        this.imageHeight = d.getIntrinsicHeight();
        int _measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int _measuredWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int _measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int _measuredHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST caps the size at the intrinsic width, UNSPECIFIED uses it directly and EXACTLY
        // keeps the spec size; height works the same below.
        switch (_measureWidthMode) {
            case MeasureSpec.AT_MOST:
                _measuredWidthSize = Math.min(_measuredWidthSize, imageWidth);
                break;
            case MeasureSpec.UNSPECIFIED:
                _measuredWidthSize = imageWidth;
                break;
        }
        this.viewWidth = _measuredWidthSize;

        switch (_measureHeightMode) {
            case MeasureSpec.AT_MOST:
                _measuredHeightSize = Math.min(_measuredHeightSize, imageHeight);
                break;
            case MeasureSpec.UNSPECIFIED:
                _measuredHeightSize = imageHeight;
                break;
        }
        this.viewHeight = _measuredHeightSize;

        this.setMeasuredDimension(this.viewWidth, _measuredHeightSize);

        final Drawable resetDestination = this.getDrawable();
        if ((resetDestination == null)
                || (resetDestination.getIntrinsicWidth() == 0)
                || (resetDestination.getIntrinsicHeight() == 0)) {
            return;
        }

        final Matrix mat = this.matrix;
        if (mat != null) {
            // fit the whole image into the view and center it
            float fitScale = Math.min((float) this.viewWidth / this.imageWidth, (float) this.viewHeight / this.imageHeight);
            // Every measure pass resets scale and matrix, discarding any zoom, though rotation and
            // translateX/translateY keep their values. For an 800x400 image in a 400x300 view,
            // fitScale = min(0.5, 0.75) = 0.5, offsetX = 0, offsetY = (300 - 200) >> 1 = 50 and
            // lowerScaleBound = 0.375.
            this.currentScale = fitScale;
            this.minScale = fitScale;
            this.lowerScaleBound = 0.75f * this.viewWidth / this.imageWidth;
            this.offsetX = (int) (this.viewWidth - this.imageWidth * fitScale) >> 1;
            this.offsetY = (int) (this.viewHeight - this.imageHeight * fitScale) >> 1;
            mat.setScale(fitScale, fitScale);
            mat.postTranslate(this.offsetX, this.offsetY);
            this.setImageMatrix(mat);
        }

    }


    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // Rotation tracking runs only at or below the fit scale; once zoomed in, the pointer ids
        // are not updated.
        if (this.currentScale <= this.minScale) {
            final RotationGestureDetector tracker = this.panTracker;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    tracker.firstPointerId = event.getPointerId(event.getActionIndex());
                    break;
                case MotionEvent.ACTION_UP:
                    tracker.firstPointerId = -1;
                    tracker.lastAngle = 0.0f;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int firstPointerId = tracker.firstPointerId;
                    if (firstPointerId != -1 && tracker.secondPointerId != -1) {
                        float angle;
                        try {
                            angle = tracker.angleBetween(
                                    event.getX(event.findPointerIndex(firstPointerId)),
                                    event.getY(event.findPointerIndex(tracker.firstPointerId)),
                                    event.getX(event.findPointerIndex(tracker.secondPointerId)),
                                    event.getY(event.findPointerIndex(tracker.secondPointerId)));
                        } catch (Exception e) {
                            // a tracked pointer is no longer part of the event
                            break;
                        }
                        float lastAngle = tracker.lastAngle;
                        // The first move after a reset only records the angle, and a sign flip
                        // also resets the baseline without reporting; otherwise the change is
                        // reported, e.g. 30 then 35 calls onRotate(5).
                        if (lastAngle == 0.0f) {
                            tracker.lastAngle = angle;
                        } else if ((angle < 0.0f && lastAngle > 0.0f) || (angle > 0.0f && lastAngle < 0.0f)) {
                            // the angle changed sign; start over from the new angle
                            tracker.lastAngle = angle;
                        } else {
                            float deltaAngle = angle - lastAngle;
                            tracker.lastAngle = angle;
                            RotationListener listener = tracker.listener;
                            if (listener != null) {
                                listener.onRotate(deltaAngle);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    tracker.firstPointerId = -1;
                    tracker.secondPointerId = -1;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    try {
                        tracker.secondPointerId = event.getPointerId(event.getActionIndex());
                        // the coordinates are not used; reading them only checks both pointers
                        event.getX(event.findPointerIndex(tracker.firstPointerId));
                        event.getY(event.findPointerIndex(tracker.firstPointerId));
                        event.getX(event.findPointerIndex(tracker.secondPointerId));
                        event.getY(event.findPointerIndex(tracker.secondPointerId));
                    } catch (Exception e) {
                        // a tracked pointer is no longer part of the event
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    tracker.secondPointerId = -1;
                    break;
            }
        }
        // The scale detector sees every event; the gesture detector always gets them at fit scale,
        // but when zoomed in only with touchFlags 0, or with 0x1 set and 0x2 and 0x8 clear, e.g.
        // 0x1 passes while 0x3 and 0x9 do not.
        this.scaleDetector.onTouchEvent(event);
        if (this.currentScale <= this.minScale) {
            this.gestureDetector.onTouchEvent(event);
        } else if (((this.touchFlags == 0)
                || (((this.touchFlags & 0x1) != 0) && ((this.touchFlags & 0x2) == 0)
                && ((this.touchFlags & 0x8) == 0))))
            this.gestureDetector.onTouchEvent(event);
        // On a lift with resetPending set, touchFlags becomes 0x8, so a zoomed-in view stops
        // feeding the gesture detector while the scale returns to minScale around the view center,
        // together with a translation reset over the platform short animation time;
        // translateX/translateY are zeroed at once.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.resetPending) {

                this.touchFlags = 0x8;
                final ResetScaleAnimation resetTransform = new ResetScaleAnimation(this,
                        this.currentScale, this.minScale,
                        (this.viewWidth / 2), (this.viewHeight / 2));
                final ResetTranslationAnimation resetTranslation = new ResetTranslationAnimation(this);

                final AnimationSet set = new AnimationSet(true);
                set.setInterpolator(new AccelerateDecelerateInterpolator());
                set.setDuration(this.getResources().getInteger(
                        android.R.integer.config_shortAnimTime));
                set.addAnimation(resetTransform);
                set.addAnimation(resetTranslation);
                this.translateX = this.translateY = 0.0f;
                this.startAnimation(set);
                this.resetPending = false;
            } else if (!this.settling) {
                this.touchFlags = 0;
            } else {
                this.settling = false;
                this.touchFlags = 0;
            }
        }
        // Applying the matrix on every event makes changes from the detectors' callbacks visible,
        // and returning true keeps the view receiving the rest of each gesture.
        this.setImageMatrix(this.matrix);
        return true;
    }
}

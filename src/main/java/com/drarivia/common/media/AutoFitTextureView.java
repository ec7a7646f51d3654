/*
 * Measures a TextureView to a set aspect ratio. With autoFit, which the constructor sets to true,
 * the view takes a square of the shorter given side. It also applies a scale matrix, built once,
 * that squeezes one axis by ratioHeight / ratioWidth. Until both ratio values are non-zero, it
 * takes the full size it is given.
 */
package com.drarivia.common.media;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class AutoFitTextureView extends TextureView {

    public final boolean autoFit;
    public int ratioHeight;
    public int ratioWidth;
    public Matrix transformMatrix;

    public AutoFitTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.ratioWidth = 0;
        this.ratioHeight = 0;
        this.autoFit = true;
    }

    /** Sets the width to height ratio the view measures itself to. */
    public final void setAspectRatio(int width, int height) {
        // A zero in either value keeps the full given size, and requestLayout makes onMeasure run
        // again with the new ratio.
        this.ratioWidth = width;
        this.ratioHeight = height;
        requestLayout();
    }

    // Builds the scaling matrix once; later calls return null
    public final Matrix computeTransform(int width, int height) {
        if (this.transformMatrix != null) {
            return null;
        }
        Matrix matrix = new Matrix();
        this.transformMatrix = matrix;
        // This is only called from onMeasure after both ratio values are checked to be non-zero.
        // For example, 1080 by 1920 with ratio 4:3 scales y by 0.75 about (540, 960), and 1920 by
        // 1080 scales x by 0.75 about (960, 540).
        if (width < height) {
            matrix.setScale(1.0f, ((float) this.ratioHeight) / this.ratioWidth, width / 2, height / 2);
        } else {
            matrix.setScale(((float) this.ratioHeight) / this.ratioWidth, 1.0f, width / 2, height / 2);
        }
        return this.transformMatrix;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (this.ratioWidth == 0 || this.ratioHeight == 0) {
            setMeasuredDimension(width, height);
            return;
        }

        // For example, 1080 by 1920 measures 1080 by 1080, and 1920 by 1080 also measures 1080 by
        // 1080.
        if (width < height) {
            if (this.autoFit) {
                Matrix matrixComputeTransform = computeTransform(width, height);
                if (matrixComputeTransform != null) {
                    setTransform(matrixComputeTransform);
                }
                setMeasuredDimension(width, width);
                return;
            }
            setMeasuredDimension(width, (this.ratioHeight * width) / this.ratioWidth);
            return;
        } else if (this.autoFit) {
            Matrix matrixComputeTransform2 = computeTransform(width, height);
            if (matrixComputeTransform2 != null) {
                setTransform(matrixComputeTransform2);
            }
            setMeasuredDimension(height, height);
            return;
        } else {
            setMeasuredDimension((this.ratioWidth * height) / this.ratioHeight, height);
            return;
        }
    }
}

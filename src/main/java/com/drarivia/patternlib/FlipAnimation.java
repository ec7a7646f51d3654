/*
 * Tilts a view about its horizontal centre line by a growing fraction of degrees, using the Camera
 * held by the SelectorDropDown for the 3D projection.
 */
package com.drarivia.patternlib;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation
{

    public final View view;
    public final float degrees;
    public final SelectorDropDown dropDown;

    public FlipAnimation(SelectorDropDown mDropDown, View view, float degree)
    {
        this.dropDown = mDropDown;
        this.view = view;
        this.degrees = degree;
    }

    @Override
    public void applyTransformation(float mRatio, Transformation transformation)
    {
        final Matrix matrix = transformation.getMatrix();

        // The shared camera is saved and restored around each frame so its moves do not pile up.
        // The z shift is |degrees|/45 view heights: 90 degrees on a 100-pixel view gives 200
        // units.
        dropDown.camera.save();
        Camera camera = dropDown.camera;
        camera.translate(0, 0, Math.abs(degrees) / 45f * (view.getHeight() * 1.0f));
        // Rotate around the x axis
        dropDown.camera.rotateX(degrees * mRatio);
        dropDown.camera.getMatrix(matrix);
        dropDown.camera.restore();
        
        // Puts the pivot at the view's centre: shift by half the size before the camera matrix,
        // back after it.
        matrix.preTranslate(-1 * view.getWidth() / 2f, -1 * view.getHeight() / 2f);
        matrix.postTranslate(view.getWidth() / 2f, view.getHeight() / 2f);
    }
}

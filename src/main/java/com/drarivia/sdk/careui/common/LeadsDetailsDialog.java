/*
 * Two-pass decode: a bounds-only pass reads the image width, then the full decode runs with a
 * power-of-two sample size fitted to the view's width.
 */
package com.drarivia.sdk.careui.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

/**
 * Posted once the preview's image view is laid out: decodes the image file, scaled down to about
 * the view's size, and shows it.
 */
public final class LeadsDetailsDialog implements Runnable {
    public final Activity activity;
    public final ImageView imageView;
    public final File file;

    public LeadsDetailsDialog(Activity activity, ImageView imageView, File file) {
        this.activity = activity;
        this.imageView = imageView;
        this.file = file;
    }

    @Override
    public final void run() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        int sample = 1;
        // With a width of 0, as before layout, the loop below could not end normally; the floor of
        // 1 rules that out.
        int width = Math.max(imageView.getWidth(), 1);
        // Doubles while the next halving still covers the view: a 4000 px image in a 900 px view
        // gets sample 4 (1000 px), since 4000/8 = 500 is too narrow.
        while (bounds.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}

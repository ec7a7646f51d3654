/*
 * Shows one image, loaded through ImageLoader either from the "image_path" intent extra or, when
 * that is absent, from "image_url", with this activity's loadListener receiving the load. Share,
 * download and close buttons each get a BookingUpdatedListener that differs only by its index.
 * Whether the user presses back or calls close, finishWithResult reads the image view's current
 * matrix and width, sends them back as the result, and finishes with no exit animation.
 */
package com.drarivia.android.inbox;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.drarivia.patternlib.hoopla.Avatar;

import app.base.BaseActivity;
import app.res.R;

import messaging.AvailabilityUpdatedListener;
import messaging.BookingUpdatedListener;

import java.io.File;

import no.ImageLoader;

public class ImageViewerActivity extends BaseActivity {
    public ImageView image;
    public File tempFile;
    public String imageUrl;
    public int cropLeft = 0;
    public int cropTop = 0;
    public int cropRight = 0;
    public int cropBottom = 0;
    public String messageId;
    public ImageView shareButton;
    public ImageView downloadButton;
    public ImageView closeButton;
    public static final int ZERO_VALUE = 0;
    public Avatar avatar;
    public AvailabilityUpdatedListener loadListener;
    public boolean fromUrl = false;

    /**
     * Puts a single space before the message and logs it at verbose level under this class's tag;
     * the activity argument is not read.
     */
    public static void logActivity(final ImageViewerActivity activity, final String message) {
        final StringBuilder s = new StringBuilder();
        s.append(" ");
        s.append(message);
        Log.v("ImageViewerActivity ", s.toString());
    }

    /**
     * Returns the same result as a back press, so image must already have been set in onCreate.
     */
    public void close(final View view2) {
        this.finishWithResult((float)this.image.getWidth(), this.image.getMatrix());
    }

    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // On request code 1234 with a temp file present, the file is only marked for deletion at
        // VM exit, not removed now.
        if (n == 1234 && this.tempFile != null) {
            this.tempFile.deleteOnExit();
        }
    }

    /**
     * Does not call super, so finishWithResult does the only finishing and the result is always
     * set first.
     */
    public final void onBackPressed() {
        this.finishWithResult((float)this.image.getWidth(), this.image.getMatrix());
    }

    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.imageviewer);
        final Intent intent = this.getIntent();
        final View viewById = this.findViewById(R.id.container);
        this.shareButton = (ImageView)this.findViewById(R.id.share);
        this.downloadButton = (ImageView)this.findViewById(R.id.download);
        this.closeButton = (ImageView)this.findViewById(R.id.close);
        viewById.setBackground(new ColorDrawable(-14144977));
        this.getResources().getInteger(17694720);
        final String stringExtra = intent.getStringExtra("image_path");
        this.imageUrl = intent.getStringExtra("image_url");
        // Each crop edge falls back to 0 when its extra is missing.
        this.cropLeft = intent.getIntExtra("l", 0);
        this.cropTop = intent.getIntExtra("t", 0);
        this.cropRight = intent.getIntExtra("r", 0);
        this.cropBottom = intent.getIntExtra("b", 0);
        this.messageId = intent.getStringExtra("message_id");
        (this.image = (ImageView)this.findViewById(R.id.image)).setVisibility(View.GONE);
        this.avatar = (Avatar)this.findViewById(R.id.rounded_image);
        this.loadListener = new AvailabilityUpdatedListener(this, 0);
        // A local path takes priority over the URL, and fromUrl is set only in the URL branch.
        if (stringExtra != null) {
            ImageLoader.loadImage(this, stringExtra, this.loadListener);
        }
        else {
            this.fromUrl = true;
            ImageLoader.loadImage(this, this.imageUrl, this.loadListener);
        }
        this.shareButton.setOnClickListener(new BookingUpdatedListener(this, 0));
        this.downloadButton.setOnClickListener(new BookingUpdatedListener(this, 1));
        this.closeButton.setOnClickListener(new BookingUpdatedListener(this, 2));
    }

    public final void onDestroy() {
        super.onDestroy();
    }

    public final void onPause() {
        super.onPause();
    }

    public final void onResume() {
        super.onResume();
    }

    public final void onStart() {
        super.onStart();
    }

    public final void onStop() {
        super.onStop();
    }

    /**
     * Matrix.getValues fills nine floats in row-major order, so indices 2 and 5 hold the
     * translation; a matrix shifted by (40, -12) sends l = 40.0f and t = -12.0f, with the width
     * passed in as a float.
     */
    public final void finishWithResult(final float n, final Matrix matrix) {
        final float[] array = new float[9];
        matrix.getValues(array);
        final Intent intent = new Intent();
        // Translation x/y of the image matrix
        intent.putExtra("l", array[2]);
        intent.putExtra("t", array[5]);
        intent.putExtra("tEnd", this.cropTop);
        intent.putExtra("width", n);
        this.setResult(RESULT_OK, intent);
        this.finish();
        // Called after finish so that the closing transition runs without animation.
        this.overridePendingTransition(0, 0);
    }
}

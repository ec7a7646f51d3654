/*
 * Shows the image whose file path arrives in the launching intent's "image_path" extra, using the
 * imagesender layout. setupView reads that path, wraps it in a File and posts a Runnable built
 * from the activity, the image view and the file onto the image view's queue, then wires the send
 * button. Back press and close both finish the activity; the other lifecycle overrides only
 * delegate to super.
 */
package com.drarivia.android.inbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.drarivia.sdk.careui.common.LeadsDetailsDialog;

import app.base.BaseActivity;
import g.IndexClickListener;

import app.res.R;

import java.io.File;

public class ImageSendActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public String imagePath;
    public ImageView imageView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagesender);

        setupView();
    }

    private void setupView() {
        final Intent intent = getIntent();

        // If the extra is absent this is null, and new File(null) throws NullPointerException, so
        // every launcher must supply image_path.
        imagePath = intent.getStringExtra("image_path");
        final File file = new File(imagePath);
        imageView = (ImageView) findViewById(R.id.image);
        imageView.post(new LeadsDetailsDialog(this, imageView, file));

        findViewById(R.id.imagesend).setOnClickListener(new IndexClickListener(this, 2));
    }

    public void close(View view) {
        finish();
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}

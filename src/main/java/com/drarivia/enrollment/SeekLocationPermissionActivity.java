/*
 * Shows a full-screen location permission prompt whose skip handler moves on to
 * WhereDoYouNeedCareActivity.
 */
package com.drarivia.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.drarivia.android.careview.R;

import androidx.appcompat.app.AppCompatActivity;

public final class SeekLocationPermissionActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen shows with no title bar and no status bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title feature above has to be requested before setContentView, which Android
        // enforces by throwing if the order is reversed.
        this.setContentView(R.layout.activity_seek_location_permission);
    }

    public final void shareLocation(View view) {
    }

    public final void skip(View view) {
        this.startActivity(new Intent(this, WhereDoYouNeedCareActivity.class));
    }
}

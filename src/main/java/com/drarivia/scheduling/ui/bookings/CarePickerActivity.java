/*
 * Shows care categories as touchable rows. Pressing a row highlights its label and shrinks its
 * icon, and lifting the finger resolves the row's id to a category name. When launched with the
 * from_request_payment flag, the screen acts as a picker: it sends the chosen name back to the
 * caller as "job_type" with RESULT_OK and closes. onCreate fixes the mode and hides rows, onStart
 * attaches the one touch handler to every row, and onStop finishes the activity so it closes
 * whenever it stops being visible.
 */
package com.drarivia.scheduling.ui.bookings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarivia.patternlib.CustomTextView;
import app.ui.ids.ColorRes;
import app.base.BaseActivity;

import res.BillingType;
import res.ViewIds;

import app.res.StringResources;

public class CarePickerActivity extends BaseActivity implements View.OnTouchListener {
    public static final int UNSET = 0;
    /**
     * Mode flag, read in onCreate. It selects the title, the hidden rows and whether a release
     * returns a result.
     */
    public boolean fromRequestPayment = false;

    /**
     * Grows the icon from 90% back to full size around its centre over 100 ms. This undoes the
     * press shrink started in onTouch, and fill-after keeps the final scale.
     */
    public static void playPressAnimation(ImageView imageView) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(100L);
        scaleAnimation.setFillAfter(true);
        imageView.startAnimation(scaleAnimation);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(BillingType.activity_carepicker);
        Intent intent = getIntent();
        // A saved state bundle takes precedence over the launching intent's extra. With no bundle
        // and no extra, the mode defaults to false.
        if (bundle != null) {
            this.fromRequestPayment = bundle.getBoolean("from_request_payment");
        } else {
            this.fromRequestPayment = intent.getBooleanExtra("from_request_payment", false);
        }
        // Picker mode uses a fixed title; the normal mode uses a string resource.
        setTitle(this.fromRequestPayment ? "Choose a Service" : getString(StringResources.your_job));
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        if (this.fromRequestPayment) {
            // Each mode hides a different set of rows.
            findViewById(ViewIds.pet_care_header).setVisibility(View.GONE);
            findViewById(ViewIds.backup_care_layout).setVisibility(View.GONE);
            findViewById(ViewIds.backup_care_line_divider).setVisibility(View.GONE);
        } else {
            // Both modes hide the backup care row and its divider.
            findViewById(ViewIds.backup_care_layout).setVisibility(View.GONE);
            findViewById(ViewIds.backup_care_line_divider).setVisibility(View.GONE);
            findViewById(ViewIds.weekend_care_layout).setVisibility(View.GONE);
        }
        hideNavigationIcon();
    }

    @Override
    public final void onStart() {
        // Listeners are attached on every start. Each row must be a LinearLayout holding children
        // tagged "image" and "text", because onTouch finds them by those tags.
        super.onStart();
        ((LinearLayout) findViewById(ViewIds.child_care_layout)).setOnTouchListener(this);
        ((LinearLayout) findViewById(ViewIds.special_needs_layout)).setOnTouchListener(this);
        ((LinearLayout) findViewById(ViewIds.backup_care_layout)).setOnTouchListener(this);
        ((LinearLayout) findViewById(ViewIds.tutoring_layout)).setOnTouchListener(this);
        ((LinearLayout) findViewById(ViewIds.senior_care_layout)).setOnTouchListener(this);
        ((LinearLayout) findViewById(ViewIds.pet_care_layout)).setOnTouchListener(this);
        ((LinearLayout) findViewById(ViewIds.weekend_care_layout)).setOnTouchListener(this);
        ((LinearLayout) findViewById(ViewIds.house_keeper_layout)).setOnTouchListener(this);
        ((LinearLayout) findViewById(ViewIds.errands_layout)).setOnTouchListener(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Finishing here means that backgrounding or navigating away closes the picker rather than
        // keeping it in the back stack.
        finish();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Finds the row's icon by its tag. Every row given this listener is expected to hold an
        // ImageView tagged "image".
        ImageView imageView = (ImageView) view.findViewWithTag("image");
        // ACTION_DOWN: highlight the label and shrink the icon to 90%; fill-after keeps it
        // shrunk until release.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ((CustomTextView) view.findViewWithTag("text")).setTextColor(getResources().getColor(ColorRes.booking_accepted));
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(100L);
            scaleAnimation.setFillAfter(true);
            imageView.startAnimation(scaleAnimation);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            ((CustomTextView) view.findViewWithTag("text")).setTextColor(getResources().getColor(ColorRes.navigation_item_text_color));
            // A cancelled gesture only restores the label colour and icon size; no category is
            // chosen.
            playPressAnimation(imageView);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            ((CustomTextView) view.findViewWithTag("text")).setTextColor(getResources().getColor(ColorRes.navigation_item_text_color));
            playPressAnimation(imageView);
            // A row id outside the list below leaves the name empty.
            String str = "";
            if (view.getId() == ViewIds.child_care_layout) {
                str = "Child Care";
            } else if (view.getId() == ViewIds.special_needs_layout) {
                str = "Special Needs";
            } else if (view.getId() == ViewIds.backup_care_layout) {
                str = "Backup Care";
            } else if (view.getId() == ViewIds.tutoring_layout) {
                str = "Tutoring";
            } else if (view.getId() == ViewIds.senior_care_layout) {
                str = "Senior Care";
            } else if (view.getId() != ViewIds.weekend_care_layout && view.getId() != ViewIds.pet_care_layout) {
                if (view.getId() == ViewIds.house_keeper_layout) {
                    str = "Housekeeping";
                } else if (view.getId() == ViewIds.errands_layout) {
                    str = "Errands & Odd Jobs";
                }
            } else {
                str = "Pet Care";
            }
            // Only picker mode hands the name back. In the normal mode, a release just restores
            // the row's look.
            if (this.fromRequestPayment) {
                Intent intent = new Intent();
                intent.putExtra("job_type", str);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        // Consuming every event keeps the rest of the gesture, including the UP or CANCEL that
        // undoes the highlight, coming to this row after ACTION_DOWN.
        return true;
    }

    /** Opens the care picker over activity. */
    public static void start(android.app.Activity activity) {
        activity.startActivity(new Intent(activity, CarePickerActivity.class));
    }

    /** What the screen that opened the picker hears of it. */
    public interface Listener {
    }

    public static Listener listener;
}

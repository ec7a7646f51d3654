/*
 * Shows an explanatory screen about provider availability, with an update button that turns on
 * calendar sync once both calendar permissions are held. launch starts it with a flag saying
 * whether it came from a push notification. The button's callback is registered with the base
 * activity through setPermissionGrantedInterface and then run at once, so the same check handles
 * both the first tap and the return from the permission request. The header image's height is
 * scaled from the screen width.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drarivia.sdk.caremodules.calendar.CalendarManager;

import app.base.BaseActivity;
import app.base.ActivityCallbacks;
import app.core.scheduling.Drawables;
import app.core.scheduling.Ids;
import app.core.scheduling.Layouts;
import app.core.scheduling.Strings;

import support.util.CareRequestHelper;

public class ProviderAvailabilityCoachActivity extends BaseActivity {

    /**
     * Starts the screen as a plain activity, not for a result, passing isPushNotification under
     * the fromPushNotification key.
     */
    public static void launch(@NonNull Activity activity, boolean isPushNotification) {
        Intent intent = new Intent(activity, ProviderAvailabilityCoachActivity.class);
        intent.putExtra("fromPushNotification", isPushNotification);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.provider_availability_coach);
        setTitle(Strings.activityTitle_availability_coach);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        ((Button) findViewById(Ids.update_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCallbacks calendarPermission = new ActivityCallbacks() {
                    @Override
                    public void onPermissionsGranted(Context context) {
                        // Sync needs both READ_CALENDAR and WRITE_CALENDAR. If either is missing,
                        // they are asked for, and this runs again once they are granted.
                        if (ContextCompat.checkSelfPermission(ProviderAvailabilityCoachActivity.this, Manifest.permission.READ_CALENDAR)
                                == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(ProviderAvailabilityCoachActivity.this, Manifest.permission.WRITE_CALENDAR)
                                        == PackageManager.PERMISSION_GRANTED) {
                            // Sync is started with a SyncListener that overrides nothing, so no
                            // outcome of the sync is handled here.
                            CalendarManager.getInstance().activateCalendarSync(ProviderAvailabilityCoachActivity.this, new CalendarManager.SyncListener() {
                                });
                        } else
                            CareRequestHelper.requestCalendarPermission(ProviderAvailabilityCoachActivity.this);
                    }

                };
                // Registering before the direct call lets the base activity invoke the same
                // callback when the permissions arrive later.
                setPermissionGrantedInterface(calendarPermission);
                calendarPermission.onPermissionsGranted(ProviderAvailabilityCoachActivity.this);
            }
        });

        int phoneWidth = getResources().getDisplayMetrics().widthPixels;
        Drawable drawable = getResources().getDrawable(Drawables.about_availability_header);
        int widthToHeightRatio = drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        ImageView image = (ImageView) findViewById(Ids.coach_image);
        ViewGroup.LayoutParams attr = image.getLayoutParams();
        // Height is the width divided by 1.468, truncated: a 1080-pixel-wide screen gives 1080 /
        // 1.468 = 735.7, so 735 pixels. The width in the layout params is left as it is.
        attr.height = (int) (phoneWidth / 1.468);
        // The params object was changed in place rather than set again, so a new layout pass is
        // requested for the height to apply.
        image.requestLayout();
    }
}

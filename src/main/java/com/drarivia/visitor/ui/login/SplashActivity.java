/*
 * Shows the launch screen, animates the logo, then opens the next screen. onCreate clears the
 * cached user bundle, records screen events, stores the message-launch extras and starts fetching
 * session info. onStart plays the animations once per instance, guarded by the created flag, which
 * survives recreation and is reset by a new intent. When the text slide ends, scheduleNavigation
 * posts an OpenNextScreenRunnable after a medium delay, and openNextScreen opens either the
 * logged-in home or the visitor home, passing the message extras on to the visitor home.
 */
package com.drarivia.visitor.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import app.core.R;
import app.core.cache.UserBundleHolder;
import app.core.common.AppDependencies;
import app.core.common.data.SavedLoginInfo;
import app.core.common.data.booking.BookingDetailViewModel;
import g.a.a.w.Session;
import app.core.common.ui.base.AppContext;
import app.base.BaseActivity;
import app.core.util.DateUtil;
import app.core.visitor.ui.login.OpenNextScreenRunnable;
import y2.x.l;
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity;

public class SplashActivity extends BaseActivity {

    public boolean created = false;
    public boolean launchedFromMessages = false;
    public long messagesJobId;
    public String messagesThreadId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // hide the navigation and status bars while the splash is shown
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Cleared before super.onCreate runs, so the cached bundle is already null during base
        // setup.
        UserBundleHolder.oUserBundle = null;
        super.onCreate(savedInstanceState);
        // The layout depends on the isSeeker result.
        setContentView(l.isSeeker() ? R.layout.splash_activity_seeker : R.layout.splash_activity_provider, false,
                false);
        setOnScreenLoadAmplitudeEvent("App Opened");
        DateUtil.trackScreen("Splash Screen");
        if (savedInstanceState != null) {
            // Restoring the flag after recreation makes onStart finish the activity instead of
            // replaying the splash.
            created = savedInstanceState.getBoolean("Created");
        }
        Intent launchIntent = getIntent();

        if (launchIntent != null) {
            // Kept in fields so openNextScreen can forward them; when absent, the job id defaults
            // to 0 and the thread id is null.
            launchedFromMessages = launchIntent.getBooleanExtra("launched_from_messages", false);
            messagesJobId = launchIntent.getLongExtra("launched_messages_job_id", 0);
            messagesThreadId = launchIntent.getStringExtra("launched_messages_thread_id");
        }

        BookingDetailViewModel.reset();

        AppContext.fetchVisitorSessionInfo(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        AppDependencies.get().component.refresh();

        // Only sets the saved login state to true; a logged-out session leaves it unchanged.
        if (Session.getInstance().isLoggedIn()) {
            SavedLoginInfo.instance.setLoggedIn(true);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resetting the flag lets the next onStart play the splash again for the new intent
        // instead of finishing.
        created = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("Created", created);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A later onStart on the same instance, such as on coming back after the next screen
        // opened, closes the splash instead of replaying it.
        if (created) {
            finish();
            return;
        }

        created = true;

        // The text slides up from one parent height below into place: the Y delta starts at 1.0
        // relative to the parent and ends at 0 relative to itself.
        Animation animationLogoText = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_SELF, 0
        );

        // Scaling to 0.8 about the view centre (pivot 0.5, 0.5) leaves the image at 80% of its
        // size.
        float scale = 0.8f;

        // shrink the image a bit
        Animation animationIC = new ScaleAnimation(1, scale, 1, scale, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        // Delay and duration come from platform resources, so they follow the system's medium and
        // long animation times.
        int fadeTiming = getResources().getInteger(android.R.integer.config_longAnimTime);
        int fadeStartOffset = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        // delay the shrink animation and keep its final size
        animationIC.setStartOffset(fadeStartOffset);
        animationIC.setDuration(fadeTiming);
        animationIC.setFillEnabled(true);
        animationIC.setFillAfter(true);

        // slide the text part of the logo in after the same delay
        animationLogoText.setStartOffset(fadeStartOffset);
        animationLogoText.setDuration(fadeTiming);

        findViewById(R.id.imageView).startAnimation(animationIC);
        findViewById(R.id.care).startAnimation(animationLogoText);

        // Both animations share the same offset and duration, so the end of the text slide also
        // marks the end of the shrink, and only this listener triggers navigation.
        animationLogoText.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scheduleNavigation(SplashActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public static void scheduleNavigation(SplashActivity activity) {
        // A Handler made with no arguments uses the calling thread's looper; the call comes from
        // an animation callback on the main thread.
        int delay = activity.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        new Handler().postDelayed(new OpenNextScreenRunnable(activity), delay);
    }

    public static void openNextScreen(SplashActivity activity) {
        if (Session.getInstance().isLoggedIn()) {
            x2.a.b.b.a.openHome(activity);
        } else {
            Intent intent = new Intent(activity, SeekerVisitorHomeActivity.class);
            intent.putExtra("launched_from_messages", activity.launchedFromMessages);
            intent.putExtra("launched_messages_job_id", activity.messagesJobId);
            intent.putExtra("launched_messages_thread_id", activity.messagesThreadId);
            activity.startActivity(intent);
        }
        // Called after either branch, so both destinations open with the same slide transition.
        activity.overridePendingTransition(R.anim.activity_slide_in_bottom_fade_out, R.anim.activity_slide_out_top_fade_in);
    }
}

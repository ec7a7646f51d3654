package app.core.visitor.ui.login;

import com.drarivia.visitor.ui.login.SplashActivity;

/** Posted by the splash when its logo animation ends: opens the next screen. */
public final class OpenNextScreenRunnable implements Runnable {
    public final SplashActivity activity;

    public OpenNextScreenRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.openNextScreen(activity);
    }
}

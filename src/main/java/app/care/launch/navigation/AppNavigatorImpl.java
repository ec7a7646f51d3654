package app.care.launch.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drarivia.android.careview.ui.startup.DeepLinkDispatcherActivity;

import app.care.core.navigation.AppNavigator;

/**
 * Sends a signed-out member to the app's start (its launcher), carrying the job and thread they came for so the
 * same thread can be opened after sign-in; with a fresh task, the screens before it go.
 */
public class AppNavigatorImpl implements AppNavigator {
    public void openLauncher(Context context, Activity activity, long jobId, String threadId, boolean freshTask) {
        Intent intent = new Intent(context, DeepLinkDispatcherActivity.class);
        intent.putExtra("JobId", jobId);
        intent.putExtra("ThreadId", threadId);
        if (freshTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
    }
}

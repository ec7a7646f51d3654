package recording;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drarivia.common.media.VideoCaptureActivity;
import com.drarivia.common.media.VideoTutorialActivity;
import com.drarivia.common.media.hoopla.TakeVideoActivity;

import app.base.ActivityCallbacks;

/**
 * Opens a video screen for a result under the request code the calling screen checks. Kind 5
 * records with the video capture screen, kind 6 shows the video tutorial first, any other kind
 * records with the Hoopla video camera. Kept as the screen's permission callback, it opens the
 * screen again once the permissions it needs come back granted.
 */
public class VideoRecorder implements ActivityCallbacks {
    public final Activity activity;
    public final int requestCode;
    public final int kind;

    public VideoRecorder(Activity activity, int requestCode, int kind) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.kind = kind;
    }

    public void start(Activity from) {
        launch(from);
    }

    public void launch(Activity from) {
        Class<?> screen;
        switch (kind) {
            case 5:
                screen = VideoCaptureActivity.class;
                break;
            case 6:
                screen = VideoTutorialActivity.class;
                break;
            default:
                screen = TakeVideoActivity.class;
                break;
        }
        from.startActivityForResult(new Intent(from, screen), requestCode);
    }

    @Override
    public void onPermissionsGranted(Context context) {
        launch(activity);
    }
}

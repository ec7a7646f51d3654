/*
 * Starts the job-posting screen from the given activity, with no extras and no result expected.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import com.drarivia.postajob.PostAJobActivity;

/** Opens the post-a-job form. */
public final class PostJobNavigator {
    public void start(Activity activity) {
        activity.startActivity(new Intent(activity, PostAJobActivity.class));
    }
}

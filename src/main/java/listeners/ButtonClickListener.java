package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.AppComponent;

/**
 * The post-a-job confirmation's buttons, by kind. Kind 0: "create a job" opens the post-a-job screen (the jobs
 * module). Kind 1: "not now" (or "just send a message") closes the confirmation with OK and no job (job_id 0), so that
 * the caller goes on without one.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ButtonClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AppComponent.instance.get().jobsModule.postJob(activity);
                return;
            case 1:
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("job_id", 0));
                activity.finish();
                return;
            default:
                return;
        }
    }
}

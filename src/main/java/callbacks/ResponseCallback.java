package callbacks;

import android.widget.Toast;

import com.drarivia.scheduling.ui.timeTracking.view.ReviewScheduleActivity;
import com.drarivia.sdk.caremodules.ScheduleRepository;
import com.drarivia.sdk.caremodules.TimeSheet;

/**
 * The answers of several screens' requests, told apart by kind. 11: the time sheet that
 * ReviewScheduleActivity asked for is kept and shown; a failure shows the server's message. 23: the job form's
 * setup, handed to the form's response listener.
 */
public final class ResponseCallback implements ScheduleRepository.TimeSheetListener, app.attribute.result.ResponseCallback {
    public final Object host;
    public final int kind;

    public ResponseCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onTimeSheetLoaded(TimeSheet timeSheet) {
        if (kind == 11) {
            ReviewScheduleActivity activity = (ReviewScheduleActivity) host;
            activity.runOnUiThread(() -> {
                activity.timeSheet = timeSheet;
                activity.setupViews();
            });
        }
    }

    @Override
    public void onTimeSheetFailed(String message) {
        if (kind == 11) {
            ReviewScheduleActivity activity = (ReviewScheduleActivity) host;
            activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show());
        }
    }

    /** The LiveData a call's answer is told to (the (host, data, kind) form). */
    public androidx.lifecycle.MutableLiveData<Integer> data;

    public ResponseCallback(Object host, androidx.lifecycle.MutableLiveData<Integer> data, int kind) {
        this(host, kind);
        this.data = data;
    }

    /**
     * Kinds 1 and 2: the drop-off notes told the server the tutorial (1) or the list (2) was seen; the LiveData
     * hears 1 when that was kept, 0 when not, and the screen goes on either way.
     */
    @Override
    public void onResponse(org.json.JSONObject response, app.attribute.result.ServerStatus status, String message,
            String description) {
        if ((kind == 1 || kind == 2) && data != null) {
            data.setValue(status == app.attribute.result.ServerStatus.OK ? 1 : 0);
        } else if (kind == 23) {
            ((jobkit.ResponseListener) host).onSetupResponse(response, status, message);
        }
    }
}

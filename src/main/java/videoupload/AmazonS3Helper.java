/*
 * Keeps one shared list of video uploads, starts each through a server setup request, and reports
 * state changes to registered listeners or, when none are registered, to the user as a toast or
 * system notification. uploadVideo checks its input, records an UploadItem, saves the list to
 * shared preferences through saveStates, and calls requestUploadSetup unless two uploads already
 * run. Running tasks sit in pendingEvents, where the cancel, pause and resume methods find them by
 * requestId. onUploadStateChanged logs one analytics event for each reported state before
 * informing anyone, and listener loops walk copies so a callback may add or remove listeners.
 */
package videoupload;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.base.BaseActivity;
import app.member.ApiResponseHandler;
import app.member.ConsoleMode;
import app.member.SessionState;
import app.prefs.PreferencesHelper;
import app.res.StringResources;
import app.resources.CareBaseApplication;
import app.ui3.Resource;
import app.upload.UploadRequestParams;
import app.util.compose.ComposeUtils;

import analytics3.FailureReason;
import analytics3.SessionEvents;

import com.drarivia.common.media.hoopla.AddVideoActivity;
import com.drarivia.patternlib.DrawableIds;
import com.drarivia.sdk.general.logger.EventLogger;
import com.drarivia.sdk.general.logger.EventLoggerService;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that tracks video uploads to Amazon S3 and notifies registered listeners of their state.
 */
public final class AmazonS3Helper {

    /**
     * Volatile so that threads skipping the lock in getInstance see the fully built helper.
     */
    public static volatile AmazonS3Helper instance;

    /**
     * Every upload known to the helper, in the order added; saveStates writes the whole list after
     * each change.
     */
    public ArrayList<UploadItem> uploads;

    public ArrayList<UploadListener> listeners;
    /**
     * Tasks now uploading; uploadVideo refuses a new setup when it holds two, and addListener
     * replays their states to each new listener.
     */
    public ArrayList<AmazonUploadTask> pendingEvents;
    public ConnectivityReceiver connectivityReceiver;
    /**
     * Count of setup requests sent, raised by requestUploadSetup; reaching 2 also blocks
     * uploadVideo.
     */
    public int activeUploads;

    /**
     * Returns the shared instance, creating it on first use.
     * @return The shared instance of this class
     */
    public static AmazonS3Helper getInstance() {
        // The unsynchronized test keeps later calls lock-free, and the second test inside the lock
        // stops two threads that both saw null from each creating a helper.
        if(instance == null) {
            synchronized (AmazonS3Helper.class) {
                if(instance == null) {
                    AmazonS3Helper helper = new AmazonS3Helper();
                    helper.activeUploads = 0;
                    helper.connectivityReceiver = new ConnectivityReceiver();
                    helper.uploads = new ArrayList<UploadItem>();
                    helper.pendingEvents = new ArrayList<AmazonUploadTask>(2);
                    helper.listeners = new ArrayList<UploadListener>();
                    // All fields are filled before this assignment, so the volatile write
                    // publishes a complete object.
                    instance = helper;
                }
            }
        }

        return AmazonS3Helper.instance;
    }

    /**
     * Starts uploading a video file unless two uploads are already active
     * @param filePath Complete file path
     * @param networkType Network on which the upload should happen
     * @param mediaSource Source of media i.e., if video recorded through camera or fetched from gallery
     * @return true if the upload setup request was sent; false if the duration is out of range or two uploads are already active
     */
    public final boolean uploadVideo(String filePath, NetworkType networkType, ConsoleMode mediaSource, long videoDurationInSecs) {

        // An empty path, or a NONE source or network, throws at once; a null filePath fails here
        // with NullPointerException.
        if(filePath.equals("") || mediaSource == ConsoleMode.NONE || networkType == NetworkType.NONE) {
            throw new IllegalArgumentException("Invalid inputs supplied for uploading video");
        }
        // The range is inclusive: 10 and 45 seconds pass, while 9 or 46 is reported as
        // UPLOAD_TO_AMAZON_S3_NOT_STARTED with the formatted message, logged as validationError,
        // and no item is stored.
        if(videoDurationInSecs < 10 || videoDurationInSecs > 45) {
            CareBaseApplication app = CareBaseApplication.application;
            String durationFailureMessage = String.format(app.getApplicationContext().getString(StringResources.upload_video_duration), 10L, 45L);
            onUploadStateChanged(filePath, UploadState.UPLOAD_TO_AMAZON_S3_NOT_STARTED, -1, -1, durationFailureMessage);
            return false;
        }

        // requestId
        int requestId = uploads.size();
        // A new path gets a requestId equal to the list size, so the third upload gets 2; a path
        // seen before keeps its first id and only has its state reset, so a retry adds no second
        // item.
        UploadItem instance = findUpload(filePath, uploads);

        if(instance == null) {
            instance = new UploadItem(filePath, UploadState.UPLOAD_TO_AMAZON_S3_NOT_STARTED, mediaSource, requestId, videoDurationInSecs);
            instance.networkType = networkType;
            uploads.add(instance);
        } else {
            instance.state = UploadState.UPLOAD_TO_AMAZON_S3_NOT_STARTED;
        }
        // Saved before the limit check, so an upload refused for lack of a slot is still on record
        // as not started.
        AmazonS3Helper.saveStates(uploads);

        // At most two uploads run together; the running task list or the counter reaching 2
        // refuses this one, returning false without any listener call.
        if(pendingEvents.size() == 2 || this.activeUploads == 2) {
            return false;
        }

        requestUploadSetup(filePath, networkType, mediaSource);

        return true;
    }

    /**
     * Registers a listener to receive updates and tells it the current state of the pending uploads
     * @param listener
     */
    public final void addListener(UploadListener listener) {
        // indexOf compares with equals, so adding the same listener twice neither duplicates it
        // nor replays the states again.
        if(this.listeners.indexOf(listener) == -1) {
            this.listeners.add(listener);

            ArrayList<AmazonUploadTask> queue = this.pendingEvents;
            UploadState state;
            Context ctx;
            // For each running task, the UploadItem with the same requestId supplies the state and
            // the task supplies the progress; a task with no matching item is skipped.
            for(AmazonUploadTask pendingEvent : queue) {
                UploadItem instance = null;
                ArrayList<UploadItem> uploads = this.uploads;
                int requestId = pendingEvent.uploadId;

                if(uploads != null) {
                    for(UploadItem instance2 : uploads) {

                        if(instance2.requestId == requestId) {
                            instance = instance2;
                            break;
                        }
                    }
                }
                if(instance == null)
                    continue;

                state = instance.state;
                String filePath = pendingEvent.filePath;

                // Replays only the latest state: NONE and UPLOAD_TO_AMAZON_S3_NOT_STARTED send
                // nothing, and every finished state goes to onUploadFinished, with an empty
                // message only for NOTIFIED_TO_CARE_SERVER.
                switch (state) {
                    case UPLOAD_TO_AMAZON_S3_IN_PROGRESS:
                        listener.onUploadProgress(pendingEvent.progress, pendingEvent.uploadId, filePath);
                        break;
                    case UPLOAD_TO_AMAZON_S3_CANCELLED:
                    case UPLOAD_TO_AMAZON_S3_FAILED:
                    case NOTIFIED_TO_CARE_SERVER:
                    case NOTIFIED_TO_CARE_SERVER_FAILED:
                    case UPLOAD_TO_AMAZON_S3_SUCCEEDED:
                        ctx = CareBaseApplication.application.getApplicationContext();
                        String message = instance.state == UploadState.NOTIFIED_TO_CARE_SERVER?
                                "" : ctx.getString(StringResources.video_upload_failed_msg);
                        listener.onUploadFinished(pendingEvent.filePath, instance.state, pendingEvent.uploadId, instance.videoId, message);
                        break;
                    case UPLOAD_TO_AMAZON_S3_STARTED:
                        listener.onUploadStarted(pendingEvent.uploadId, filePath);
                        break;
                    case UPLOAD_TO_AMAZON_S3_PAUSED:
                        listener.onUploadPaused(pendingEvent.progress, pendingEvent.uploadId, filePath);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final void removeListener(UploadListener listener) {
        ArrayList<UploadListener> listeners = this.listeners;

        // Rebuilds the same list object from a copy without the listener, dropping its first
        // occurrence; a null or empty list is left alone.
        if(listeners != null && listeners.size() > 0) {
            ArrayList<UploadListener> result = new ArrayList<UploadListener>();
            result.addAll(listeners);

            if(result.indexOf(listener) > -1)
                result.remove(listener);

            listeners.clear();
            listeners.addAll(result);
        }
    }

    /**
     * Chooses the default message, empty for NOTIFIED_TO_CARE_SERVER and the generic failure text
     * for any other state, then hands off to onUploadStateChanged.
     */
    public static void notifyUploadState(AmazonS3Helper self, String filePath, UploadState state, int requestId, long videoId) {

        Context ctx = CareBaseApplication.application.getApplicationContext();
        String message = state == UploadState.NOTIFIED_TO_CARE_SERVER?
                "" : ctx.getString(StringResources.video_upload_failed_msg);
        self.onUploadStateChanged(filePath, state, requestId, videoId, message);

    }

    public final void onUploadStateChanged(String filePath, UploadState state, int requestId, long videoId, String message) {

        // Each call logs exactly one analytics event: videoUploadSuccess for
        // NOTIFIED_TO_CARE_SERVER and videoUploadFailure for any other state.
        if(state == UploadState.NOTIFIED_TO_CARE_SERVER) {
            ArrayList<EventLogger.Param> params = new ArrayList<EventLogger.Param>();
            params.add(new EventLogger.Param("session", ((SessionState) SessionState.getInstance()).authToken));
            params.add(new EventLogger.Param("type", "event"));
            params.add(new EventLogger.Param("eventType", "Action"));
            params.add(new EventLogger.Param("eventName", "videoUploadSuccess"));
            params.add(new EventLogger.Param("eventAttributes", ""));
            EventLoggerService.enqueueWrite(SessionEvents.appContext, params);
        }
        else {
            // NOT_STARTED maps to validationError, FAILED to networkError and CANCELLED to
            // userCancel; any other state, such as UPLOAD_TO_AMAZON_S3_SUCCEEDED, is logged as
            // other.
            FailureReason failureReason = FailureReason.OTHER;
            if (state == UploadState.UPLOAD_TO_AMAZON_S3_NOT_STARTED) {
                failureReason = FailureReason.VALIDATION_ERROR;
            } else if (state == UploadState.UPLOAD_TO_AMAZON_S3_FAILED) {
                failureReason = FailureReason.NETWORK_ERROR;
            } else if (state == UploadState.UPLOAD_TO_AMAZON_S3_CANCELLED) {
                failureReason = FailureReason.USER_CANCEL;
            }

            ArrayList<EventLogger.Param> params = new ArrayList<EventLogger.Param>();
            String reason;
            switch (failureReason) {
                case USER_CANCEL:
                    reason = "userCancel";
                    break;
                case VALIDATION_ERROR:
                    reason = "validationError";
                    break;
                case NETWORK_ERROR:
                    reason = "networkError";
                    break;
                case OTHER:
                    reason = "other";
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            params.add(new EventLogger.Param("session", ((SessionState) SessionState.getInstance()).authToken));
            params.add(new EventLogger.Param("type", "event"));
            params.add(new EventLogger.Param("eventType", "Action"));
            params.add(new EventLogger.Param("eventName", "videoUploadFailure"));
            ArrayList<EventLogger.Param> attributes = new ArrayList<EventLogger.Param>();
            attributes.add(new EventLogger.Param("failureReason", reason));
            EventLoggerService.enqueueWriteWithAttributes(SessionEvents.appContext, params, attributes);
        }

        ArrayList<UploadListener> listeners = this.listeners;
        // With no listener the user is told directly; a cancel is logged but shows nothing, and an
        // empty message falls back to the generic failure text.
        if(listeners == null || listeners.size() <= 0) {
            Context ctx = CareBaseApplication.application.getApplicationContext();
            Bitmap icon = BitmapFactory.decodeResource(ctx.getResources(), DrawableIds.message_notification);
            String s = ctx.getString(StringResources.video_upload_notification_title);
            if(state == UploadState.NOTIFIED_TO_CARE_SERVER)
                message = ctx.getString(StringResources.video_upload_success_msg);
            else if(state == UploadState.UPLOAD_TO_AMAZON_S3_CANCELLED)
                return;
            else if(message.equals(""))
                message = ctx.getString(StringResources.video_upload_failed_msg);

            CareBaseApplication app = CareBaseApplication.application;
            BaseActivity b = app.currentActivity;
            // A visible activity that is not finishing gets a toast at the top instead of a
            // notification.
            if(b != null && !b.stopped && !b.isFinishing()) {
                Resource.showToast(b, message, Gravity.TOP);
                return;
            }

            Intent intent = new Intent(ctx, AddVideoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pintento;
            // Looks up any earlier pending intent for this activity without creating one and
            // cancels it, so the one made next is new rather than the old one reused.
            pintento = PendingIntent.getActivity(ctx, 0,
                    intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

            if (pintento != null)
                pintento.cancel();

            pintento = PendingIntent.getActivity(ctx, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The member's profile cache is cleared before the notification is posted.
            ComposeUtils.deleteProfileCache(((SessionState) SessionState.getInstance()).getMemberId());
            // Android 8 and later post a notification only on a channel; making it again changes nothing.
            NotificationManagerCompat.from(ctx).createNotificationChannel(new NotificationChannelCompat.Builder(
                    "video_upload", NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(s).build());
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx)
                    .setChannelId("video_upload")
                    .setLargeIcon(icon)
                    .setSmallIcon(DrawableIds.message_notification)
                    .setAutoCancel(true)
                    .setContentText(message)
                    .setContentTitle(s)
                    .setTicker(message)
                    .setContentIntent(pintento);

            NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            // Time-based tag so that each notification is shown separately.
            long notificationId = new Date().getTime();
            int notificationIndex = 10001;
            mNotificationManager.notify("AmazonS3Helper.onVideoUploadCompleted_" + notificationId, notificationIndex, mBuilder.build());
        } else {
            // Walks a copy so a listener that removes itself during its callback does not break
            // the loop.
            ArrayList<UploadListener> result = new ArrayList<UploadListener>();
            result.addAll(listeners);
            for (UploadListener s : result) {
                s.onUploadFinished(filePath, state, requestId, videoId, message);
            }
        }
    }

    /**
     * Sends progress to every listener; when there are none, the progress is dropped.
     */
    public final void notifyProgress(int uploadProgress, int requestId, String filePath) {
        ArrayList<UploadListener> listeners = this.listeners;
        if(listeners != null) {
            ArrayList<UploadListener> result = new ArrayList<UploadListener>();
            result.addAll(listeners);
            for (UploadListener s : result) {
                s.onUploadProgress(uploadProgress, requestId, filePath);
            }
        }
    }

    /**
     * Returns the first item whose path equals filePath, or null for a null list or no match.
     */
    public static UploadItem findUpload(String filePath, ArrayList<UploadItem> uploads) {

        if(uploads != null) {
            for (UploadItem instance : uploads) {
                if (instance.filePath.equals(filePath))
                    return instance;
            }
        }

        return null;
    }

    /**
     * A path with no item changes nothing, yet the list is still saved.
     */
    public static void updateUpload(AmazonS3Helper self, ArrayList<UploadItem> uploads, String filePath, UploadState state, String redirectUrl, long videoId, NetworkType networkType) {
        UploadItem instance = findUpload(filePath, uploads);

        if(instance != null) {
            instance.state = state;
            instance.redirectUrl = redirectUrl;
            instance.videoId = videoId;
            instance.networkType = networkType;
        }

        AmazonS3Helper.saveStates(uploads);
    }

    /**
     * Builds a one-element JSON array holding the member id and a record per item, with each state
     * stored as its UploadState number.
     */
    public static String toJsonStates(ArrayList<UploadItem> uploads) throws JSONException {
        JSONArray states = null;

        for(UploadItem currentStateObject : uploads) {
            // The array is made on the first item only; for an empty list states stays null, and
            // JSONObject.put with null then leaves out the amazonS3StateList key.
            if(states == null)
                states = new JSONArray();

            JSONObject state = new JSONObject();
            state.put("requestId", currentStateObject.requestId);
            state.put("filePath", currentStateObject.filePath);
            state.put("state", UploadState.getStateValue(currentStateObject.state));
            state.put("mediaSource", currentStateObject.mediaSource.getValue());
            state.put("redirectUrl", currentStateObject.redirectUrl);
            state.put("videoId", currentStateObject.videoId);
            state.put("networkType", currentStateObject.networkType.getValue());
            state.put("videoDuration", currentStateObject.videoDuration);
            states.put(state);
        }

        JSONObject data = new JSONObject();
        data.put("memberId", ((SessionState) SessionState.getInstance()).getMemberId());
        data.put("amazonS3StateList", states);

        JSONArray dataArr = new JSONArray();
        dataArr.put(data);

        return dataArr.toString();
    }

    /**
     * Writes the serialized list under one preferences key, replacing the previous value; a null
     * list writes nothing, and on a JSONException the old value stays.
     */
    public static void saveStates(ArrayList<UploadItem> uploads) {
        SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
        if(uploads == null) {
            return;
        }

        try {
            String serializedData = AmazonS3Helper.toJsonStates(uploads);
            editor.putString("AmazonS3ManagerStates", serializedData);
            editor.commit();
        } catch(JSONException e) {

        }
    }

    public final void requestUploadSetup(String filePath, NetworkType networkType, ConsoleMode mediaSource) {
        // File.length returns 0 for a missing file, so the size passed on is then 0.
        long mFileSize = new File(filePath).length();
        RequestQueue remote;
        // Counted before the request is sent, so the slot is taken while the setup call is still
        // pending.
        this.activeUploads++;

        // With listeners and a current activity, that activity's background queue carries the
        // request; otherwise the application's background task does.
        if(this.listeners.size() > 0) {
            CareBaseApplication app = CareBaseApplication.application;
            BaseActivity activity = app.currentActivity;
            remote = (activity != null)?
                    activity.getBackgroundQueue() :
                    app.getBackgroundTask();
        } else {
            remote = CareBaseApplication.application.getBackgroundTask();
        }
        long memberId = ((SessionState) SessionState.getInstance()).getMemberId();
        // The upload details travel in the handler's params; only memberId is sent as a request
        // parameter.
        UploadRequestParams params = new UploadRequestParams();
        params.helper = this;
        params.mediaSource = mediaSource;
        params.fileSize = mFileSize;
        params.filePath = filePath;
        params.networkType = networkType;
        String endPoint = "/video/upload/setup";

        ServerRequest request = new ServerRequest(endPoint, 1);
        request.addLongParam(memberId, "memberId");
        request.send(remote, new ApiResponseHandler(params, 5));
    }

    /**
     * Logs an upload attempt event, then starts the upload on any network with the given source
     * and duration.
     */
    public void logAndUploadVideo(String fileNameWithUrl, ConsoleMode consoleMode, long duration) {
        // Log uploading event
        boolean isFile = (consoleMode == ConsoleMode.RECORD ? false : true);
        ArrayList<EventLogger.Param> params = new ArrayList<EventLogger.Param>();
        params.add(new EventLogger.Param("session", ((SessionState) SessionState.getInstance()).authToken));
        params.add(new EventLogger.Param("type", "event"));
        params.add(new EventLogger.Param("eventType", "Action"));
        params.add(new EventLogger.Param("eventName", "videoUploadAttempt"));
        ArrayList<EventLogger.Param> attributes = new ArrayList<EventLogger.Param>();
        attributes.add(new EventLogger.Param("captureType", isFile ? "File" : "Record"));
        EventLoggerService.enqueueWriteWithAttributes(SessionEvents.appContext, params, attributes);

        uploadVideo(fileNameWithUrl, NetworkType.ANY, consoleMode, duration);
    }

    /** The running upload task of requestId, or null when none runs. */
    private AmazonUploadTask runningTask(int requestId) {
        // Searches a copy of the running tasks and returns the first with this id.
        for (AmazonUploadTask task : new ArrayList<AmazonUploadTask>(pendingEvents)) {
            if (task.uploadId == requestId) {
                return task;
            }
        }
        return null;
    }

    /**
     * Cancels upload requestId: a running task stops at its next chunk and reports itself
     * cancelled; an upload not running yet is marked cancelled and its listeners told so now.
     */
    public final void cancelAmazonUpload(int requestId) {
        AmazonUploadTask task = runningTask(requestId);
        // paused is cleared as well, so a held task can move on to where it sees cancelled.
        if (task != null && task.uploader != null) {
            task.uploader.cancelled = true;
            task.uploader.paused = false;
            return;
        }
        // With no running task, or one without an uploader, the stored item is marked cancelled
        // with no redirect and videoId -1, saved and reported; an unknown requestId changes
        // nothing.
        for (UploadItem item : new ArrayList<UploadItem>(uploads)) {
            if (item.requestId == requestId) {
                updateUpload(this, uploads, item.filePath, UploadState.UPLOAD_TO_AMAZON_S3_CANCELLED, null, -1L, item.networkType);
                notifyUploadState(this, item.filePath, UploadState.UPLOAD_TO_AMAZON_S3_CANCELLED, requestId, -1L);
                return;
            }
        }
    }

    /** Holds the running upload requestId where it is, and tells the listeners it is paused. */
    public final void pauseAmazonUpload(int requestId) {
        AmazonUploadTask task = runningTask(requestId);
        if (task == null || task.uploader == null) {
            return;
        }
        task.uploader.paused = true;
        // Only the task's state changes; the UploadItem keeps its state and nothing is saved, so
        // addListener still replays the item's state.
        task.state = UploadState.UPLOAD_TO_AMAZON_S3_PAUSED;
        for (UploadListener listener : new ArrayList<UploadListener>(listeners)) {
            listener.onUploadPaused(task.progress, requestId, task.filePath);
        }
    }

    /** Lets the paused upload requestId go on, and tells the listeners its progress. */
    public final void resumeAmazonUpload(int requestId) {
        AmazonUploadTask task = runningTask(requestId);
        if (task == null || task.uploader == null) {
            return;
        }
        task.uploader.paused = false;
        task.state = UploadState.UPLOAD_TO_AMAZON_S3_IN_PROGRESS;
        // Listeners learn of the resume through a progress callback carrying the progress reached
        // before the pause.
        notifyProgress(task.progress, requestId, task.filePath);
    }
}

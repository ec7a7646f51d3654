/*
 * Runs one of several deferred UI actions on a target object, choosing the action by actionId. The
 * constructor pairs the target with the id, and run() casts the target to the type that id
 * expects. A caller must pass a target of the matching type, or the cast throws ClassCastException
 * when run() executes. Ids 0 to 5 have their own cases. Any other id, including a negative one,
 * goes to the default branch, which expects a TouchHandler and may schedule playback on its
 * VideoViewerFragment.
 */
package app.camera;

import android.view.View;

import app.base.BaseActivity;
import com.drarivia.common.media.VideoCaptureActivity;
import com.drarivia.common.media.hoopla.TakeVideoActivity;
import analytics.AnalyticsTracker;

public final class ActionRunnable implements Runnable {
   public final int actionId;
   public final Object target;

   public ActionRunnable(Object target, int actionId) {
      this.actionId = actionId;
      this.target = target;
   }

   @Override
   public final void run() {
      int action = this.actionId;
      Object source = this.target;
      // The case number alone picks both the cast and the action, so the id and the target type
      // must be chosen together.
      switch(action) {
      case 0:
         CameraVideoFragment recordingFragment = ((SessionStateCallback)source).fragment;
         recordingFragment.isRecordingVideo = true;
         recordingFragment.mediaRecorder.start();
         break;
      case 1:
         AnalyticsTracker.trackEvent("Photo Upload", "dialog shown", "This photo isn't usable");
         AppUtils.showErrorDialog("Error Uploading Photo", "This photo isn't usable.", (BaseActivity)source);
         break;
      case 2:
         AnalyticsTracker.trackEvent("Photo Upload", "dialog shown", "This photo isn't usable");
         // Case 2 differs from case 1 only in where the dialog host comes from. It uses the
         // fragment's current activity, which Fragment.getActivity() returns as null once the
         // fragment is detached.
         AppUtils.showErrorDialog("Error Uploading Photo", "This photo isn't usable.", ((MediaViewerFragment)source).getActivity());
         break;
      case 3:
         CaptureCountdown countdown = (CaptureCountdown)source;
         // Both views keep their layout space.
         countdown.progressBar.setVisibility(View.INVISIBLE);
         countdown.timerText.setVisibility(View.INVISIBLE);
         break;
      case 4:
         // An exception from starting either the camera view or the timer is caught, and the
         // activity's recording UI is reset so the screen does not stay half started.
         try {
            ((VideoCaptureClickListener)source).activity.recorderFragment.cameraView.startRecording();
            ((VideoCaptureClickListener)source).activity.recordingTimer.start();
         } catch (Exception e) {
            e.printStackTrace();
            VideoCaptureActivity captureActivity = ((VideoCaptureClickListener)source).activity;
            int unsetValue = VideoCaptureActivity.UNSET_VALUE;
            captureActivity.resetRecordingUi();
         }
         break;
      case 5:
         BaseActivity hostActivity = (BaseActivity)((VideoCaptureFragment)source).getActivity();
         // The screen is changed only while the activity exists, is not stopped and is not
         // finishing. The cast before the check is harmless, since casting null succeeds.
         if(hostActivity != null && !hostActivity.stopped && !hostActivity.isFinishing()) {
            // A host activity of any other type is left unchanged.
            if(hostActivity instanceof VideoCaptureActivity) {
               ((VideoCaptureActivity)hostActivity).showRecordedPreview();
            } else if(hostActivity instanceof TakeVideoActivity) {
               ((TakeVideoActivity)hostActivity).launchViewVideo();
            }
         }
         break;
      default:
         TouchHandler touchHandler = (TouchHandler)source;
         BaseActivity ownerActivity = (BaseActivity)touchHandler.fragment.getActivity();
         if(ownerActivity != null && !ownerActivity.stopped && !ownerActivity.isFinishing()) {
            VideoViewerFragment viewerFragment = touchHandler.fragment;
            // Playback is scheduled at once only when no load is pending and the state is NONE or
            // STOPPED, so a fragment that is already starting, playing or paused is not restarted.
            if(!viewerFragment.loadPending && viewerFragment.isIdle()) {
               viewerFragment.schedulePlay(0);
            }
         }
      }

   }
}

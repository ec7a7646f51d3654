/*
 * Handles a tap on a photo page in the photo viewer. When isProviderApp() holds and the session is
 * enrolling, it first logs a "Member Enrolled" event with fixed enrollment parameters. A tap on
 * the page past the last photo starts adding a photo. If the parent viewer's hoopla flag is set,
 * that means a camera roll picker under request code 1000; otherwise it calls showAddPhotoChoice.
 * A tap on an existing photo opens a single-choice list of actions instead. PhotoActionObserver or
 * PhotoActionDialogCallback handles the pick, using the same array id to map it to an action.
 */
package app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import analytics3.EventTracker;
import app.base.BaseActivity;
import app.db.DialogHelper;
import app.member.SessionState;
import app.res.ArrayIds;
import app.res.StringResources;
import analytics.AnalyticsTracker;
import app.ui.resources.SingleSelectDialog;
import com.drarivia.common.media.photoselect.CameraRollActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class AddPhotoClickListener implements View.OnClickListener {
    /**
     * The page whose tap this handles; its position, parent viewer and photo decide which branch
     * runs.
     */
    public final PhotoViewerFragment.PhotoPageFragment fragment;

    public AddPhotoClickListener(PhotoViewerFragment.PhotoPageFragment photoPageFragment) {
        this.fragment = photoPageFragment;
    }

    @Override
    public final void onClick(View view) {
        if (com.bumptech.glide.e_2.isProviderApp() && ((SessionState) SessionState.getInstance()).isEnrolling()) {
            EventTracker tracker = EventTracker.getInstance();
            Boolean finalStep = Boolean.FALSE;
            HashMap map = new HashMap<>();
            map.put("enrollment_flow", "App VHP");
            map.put("screen_name", "Your Profile Photo");
            map.put("enrollment_step", "Photo");
            if (!TextUtils.isEmpty(null)) {
                map.put("vertical", null);
            }
            if (!TextUtils.isEmpty("Tap to Add photo")) {
                map.put("cta_clicked", "Tap to Add photo");
            }
            if (!TextUtils.isEmpty("Tap")) {
                map.put("cta_text", "Tap");
            }
            if (!TextUtils.isEmpty("SITTER")) {
                map.put("member_type", "SITTER");
            }
            // final_step is always "false" here, because finalStep is fixed to FALSE above.
            map.put("final_step", finalStep.toString());
            tracker.trackEventWithParams("Member Enrolled", map);
        }
        PhotoViewerFragment.PhotoPageFragment photoPageFragment = this.fragment;
        // The page after the last photo is the "add photo" page
        if (photoPageFragment.position >= photoPageFragment.parent.photos.size()) {
            AnalyticsTracker.trackAction("Provider Enrollment", "Add Photo");
            PhotoViewerFragment photoViewerFragment = photoPageFragment.parent;
            if (photoViewerFragment.hoopla) {
                // The picker runs with videos off and is started from the parent viewer fragment,
                // so its result goes back to that fragment under request code 1000.
                Intent intent = new Intent(photoViewerFragment.getActivity(), CameraRollActivity.class);
                intent.putExtra("videos", false);
                intent.putExtra("doNotRunML", true);
                photoViewerFragment.startActivityForResult(intent, 1000);
                return;
            }
            io.sentry.hints.i_2.showAddPhotoChoice(photoViewerFragment);
            return;
        }
        // A primary photo gets the seeker or the non-seeker primary action list, and any other
        // photo gets the non-primary list. The chosen array id goes to the selection handler so it
        // can turn the pick back into an action.
        int actionsArrayRes = photoPageFragment.photo.isPrimary ? ((SessionState) SessionState.getInstance()).isSeeker() ? ArrayIds.seekerPhotoViewer_primaryPhotoActions : ArrayIds.photoViewer_primaryPhotoActions : ArrayIds.photoViewer_nonprimaryPhotoActions;
        if (photoPageFragment.parent.hoopla) {
            // The same list backs the dialog's rows and the observer's lookup, so a picked label's
            // position matches its place in the string array.
            List asList = Arrays.asList(photoPageFragment.getResources().getStringArray(actionsArrayRes));
            SingleSelectDialog singleSelectDialog = new SingleSelectDialog(photoPageFragment.getString(StringResources.photoViewer_title), new ArrayList(asList));
            PhotoViewerFragment photoViewerFragment2 = photoPageFragment.parent;
            PhotoActionObserver observer = new PhotoActionObserver(photoPageFragment, asList, actionsArrayRes);
            // The parent viewer is the lifecycle owner, so selections stop reaching the observer
            // once that viewer is destroyed.
            singleSelectDialog.liveEvent.observe(photoViewerFragment2, observer);
            singleSelectDialog.show(photoPageFragment.getChildFragmentManager(), "PhotoActions");
            return;
        }
        DialogHelper.showSingleSelectDialog(StringResources.photoViewer_title, actionsArrayRes, (BaseActivity) photoPageFragment.getActivity(), new PhotoActionDialogCallback(photoPageFragment, actionsArrayRes));
    }
}

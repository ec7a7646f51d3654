/*
 * Handles a tap in the resume options dialog by closing that dialog first and then starting one of
 * three ways of getting a resume; the picker and camera hand their results back to the activity
 * under their request codes.
 */
package shared.app.common.ui.resume;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.InputType;

import attachment.ResultRouter;

import com.drarivia.dialog.OptionsDialog;

/**
 * The resume options of the classic apply screen: 0 chooses a file (15000), 1 takes a photo of it (35000), both answered
 * through the resume helper; 2 takes pasted text, which is the resume itself.
 */
public final class ResumeOptionClickListener implements OptionsDialog.OnItemClickListener {
    private final ResultRouter helper;
    private final OptionsDialog dialog;
    private final Activity activity;

    public ResumeOptionClickListener(ResultRouter helper, OptionsDialog dialog, Activity activity) {
        this.helper = helper;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The wrapped dialog may be absent, so it is dismissed only when present; the chosen
        // action runs either way.
        if (dialog.dialog != null) {
            dialog.dialog.dismiss();
        }
        // Positions other than 0, 1 and 2 close the dialog and do nothing else.
        if (position == 0) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, new String[] { "application/pdf", "application/msword", "text/plain" });
            activity.startActivityForResult(intent, 15000);
        } else if (position == 1) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 35000);
        } else if (position == 2) {
            app.core.util.DateUtil.showInputDialog("Copy and paste", "", "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 0, activity, text -> {
                // Input such as "   " is dropped because it is empty after trimming, but accepted
                // text is passed on untrimmed; nothing is sent when no listener is set.
                if (helper.resumeListener != null && !text.trim().isEmpty()) {
                    helper.resumeListener.onResumePicked(text, "Pasted resume");
                }
            });
        }
    }
}

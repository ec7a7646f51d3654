package io.sentry.hints;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

import app.camera.MediaViewerFragment;
import app.db.DialogHelper;
import app.res.ArrayIds;
import app.res.StringResources;
import app.thread.ExceptionReporter;
import app.ui.PhotoViewerFragment;

/**
 * The shared exception reporter (ExceptionReporter.hints) the thread factories hand their threads'
 * throwables to; the application also keeps one as the view factory's hint. Its static helpers
 * start the classic photo viewers' add-photo flow.
 */
public final class i_2 implements ExceptionReporter {
    /** The shared instance SwitchingProvider's secondary bindings read. */
    public static final i_2 INSTANCE = new i_2();

    @Override
    public final void report(Throwable th) {
        Log.e("ExceptionReporter", "Unhandled exception", th);
    }

    /**
     * The profile photo viewer's add-photo flow: the member picks taking a photo (the camera
     * writes it to a file, result code 0) or choosing one (the gallery, result code 1); the
     * viewer's onActivityResult reads pickedUri and photoUri back.
     */
    public static void showAddPhotoChoice(PhotoViewerFragment fragment) {
        DialogHelper.showSingleSelectDialog(StringResources.photoViewer_title, ArrayIds.photoViewer_noPhotoActions, fragment.requireActivity(), index -> {
            Uri[] uris = startPhotoSource(fragment, index == 0);
            fragment.pickedUri = uris[0];
            fragment.photoUri = uris[1];
        });
    }

    /** The media viewer's add-photo flow, the same as the profile photo viewer's. */
    public static void showAddPhotoChoice(MediaViewerFragment fragment) {
        DialogHelper.showSingleSelectDialog(StringResources.photoViewer_title, ArrayIds.photoViewer_noPhotoActions, fragment.requireActivity(), index -> {
            Uri[] uris = startPhotoSource(fragment, index == 0);
            fragment.pickedUri = uris[0];
            fragment.photoUri = uris[1];
        });
    }

    /**
     * Starts the camera (capture) or the gallery for fragment; hands back the file Uri the photo
     * is read from and the content Uri the camera writes to (both null for the gallery).
     */
    private static Uri[] startPhotoSource(Fragment fragment, boolean capture) {
        if (!capture) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            fragment.startActivityForResult(intent, 1);
            return new Uri[2];
        }
        File file = new File(fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg");
        Uri photoUri = FileProvider.getUriForFile(fragment.requireContext(), "com.drarivia.android.careview.provider", file);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", photoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, 0);
        return new Uri[]{Uri.fromFile(file), photoUri};
    }

    /**
     * The media light box's add-photo flow: the member picks taking a photo or choosing one, and
     * the light box's photo callback starts the camera or the gallery.
     */
    public static void showAddPhotoChoice(com.drarivia.common.media.MediaLightBoxActivity activity, android.view.View anchor) {
        DialogHelper.showSingleSelectDialog(StringResources.photoViewer_title, ArrayIds.photoViewer_noPhotoActions, activity,
                index -> new app.camera.MediaLightBoxCallback(activity, 0).launchPhotoSource(
                        index == 0 ? app.ui.ImageSource.CAPTURE : app.ui.ImageSource.GALLERY));
    }
}

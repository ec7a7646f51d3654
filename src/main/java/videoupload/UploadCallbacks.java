/*
 * Receives upload events for one of two owners, chosen by callbackType. With 0 the owner is a
 * service that counts running uploads and stops itself when none remain. Otherwise the owner is
 * the video screen, which closes when an upload starts and shows an error dialog when one
 * finishes. The owner is cast to its concrete class on each event, so the constructor arguments
 * must match. Progress and pause events are ignored by both owners.
 */
package videoupload;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.Gravity;

import com.drarivia.common.amazons3.AmazonS3ServiceManager;
import com.drarivia.common.media.hoopla.ViewVideoActivity;

import app.capture.UploadErrorPage;
import app.res.StringResources;
import app.resources.CareBaseApplication;
import app.ui3.Resource;

public final class UploadCallbacks implements UploadListener {
	// 0: the upload service, otherwise: the video screen
	public final int callbackType;
	public final ContextWrapper owner;

	public UploadCallbacks(ContextWrapper contextWrapper, int i) {
		this.callbackType = i;
		this.owner = contextWrapper;
	}

	@Override
	public final void onUploadStarted(int uploadId, String filePath) {
		int i = this.callbackType;
		ContextWrapper contextWrapper = this.owner;
		switch (i) {
			case 0:
				AmazonS3ServiceManager service = (AmazonS3ServiceManager) contextWrapper;
				// Counts uploads that have started for this service; onUploadFinished decrements
				// it.
				service.activeCount++;
				return;
			default:
				// The file path is returned with RESULT_OK and the screen closes as soon as the
				// upload starts; the task keeps running on its own.
				ViewVideoActivity binding = (ViewVideoActivity) contextWrapper;
				String string = binding.getString(StringResources.video_upload_started_msg);
				Resource.showToast(binding, string, Gravity.TOP);
				Intent returnIntent = new Intent();
				returnIntent.putExtra("videoUrlPath", filePath);
				binding.setResult(Activity.RESULT_OK, returnIntent);
				binding.finish();
				return;
		}
	}

	@Override
	public final void onUploadProgress(int progress, int uploadId, String filePath) {
	}

	@Override
	public final void onUploadFinished(String str, UploadState state, int uploadId, long fileSize, String str2) {
		int i = this.callbackType;
		ContextWrapper contextWrapper = this.owner;
		switch (i) {
			case 0:
				AmazonS3ServiceManager service = (AmazonS3ServiceManager) contextWrapper;
				// The count never drops below zero, so an extra finish event leaves it at 0 and
				// still stops the service.
				if (service.activeCount > 0) {
					service.activeCount--;
				}
				// Once the count reaches zero, the service detaches its listener from the helper
				// and is stopped.
				if (service.activeCount == 0) {
					AmazonS3Helper.getInstance().removeListener(service.uploadListener);
				}
				if (service.activeCount == 0) {
					Context applicationContext = CareBaseApplication.application.getApplicationContext();
					applicationContext.stopService(new Intent(applicationContext, AmazonS3ServiceManager.class));
				}
				return;
			default:
				// Every finished state except the one excluded here shows the error dialog; an
				// empty message is replaced with the generic failure string.
				if (state != UploadState.NOTIFIED_TO_CARE_SERVER) {
					if ("".equals(str2)) {
						str2 = ((ViewVideoActivity) contextWrapper).getString(StringResources.video_upload_failed_msg);
					}
					new UploadErrorPage(str2).show(((ViewVideoActivity) contextWrapper).getSupportFragmentManager(), "VideoUploadError");
				}
				return;
		}
	}

	@Override
	public final void onUploadPaused(int progress, int uploadId, String filePath) {
	}
}

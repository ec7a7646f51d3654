/*
 * Retries failed Amazon S3 video uploads over Wi-Fi when started with request type 2001. It
 * registers its listener with AmazonS3Helper, retries each upload in the failed state, and cancels
 * the pending expiry alarm when a retry started or nothing had failed. If no retry started, it
 * removes the listener and stops itself once activeCount is 0. It can only be started, not bound.
 */
package com.drarivia.common.amazons3;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.resources.CareBaseApplication;

import java.util.ArrayList;

import videoupload.AmazonS3Helper;
import videoupload.NetworkType;
import videoupload.UploadCallbacks;
import videoupload.UploadItem;
import videoupload.UploadListener;
import videoupload.UploadState;

public class AmazonS3ServiceManager extends Service {

    public static final int DEFAULT_ID = 0;
    /**
     * The service stops itself only while this is 0.
     */
    public int activeCount;
    /**
     * Made once and reused, so addListener and removeListener get the same object.
     */
    public UploadListener uploadListener;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        boolean uploadStarted = false;
        // A missing extra reads as 0; only 2001 does anything, and other values just return.
        int intExtra = intent.getIntExtra("AmazonS3ServiceManagerRequestType", 0);
        if (intExtra == 2001) {
            AmazonS3Helper amazonS3Help = AmazonS3Helper.getInstance();
            if (this.uploadListener == null) {
                this.uploadListener = new UploadCallbacks(this, 0);
            }
            amazonS3Help.addListener(this.uploadListener);
        }

        if (intExtra == 2001) {
            AmazonS3Helper amazonS3Help = AmazonS3Helper.getInstance();
            ArrayList<UploadItem> arrayList = amazonS3Help.uploads;
            boolean hadFailedUploads = false;
            uploadStarted = false;
            if (arrayList != null) {
                // Retry every upload that failed before, over Wi-Fi
                for (UploadItem uploadItem : arrayList) {
                    if (uploadItem.state == UploadState.UPLOAD_TO_AMAZON_S3_FAILED) {
                        hadFailedUploads = true;
                        // |= does not short-circuit, so every failed upload is retried: with two
                        // failed items where only the first starts, uploadStarted ends true.
                        uploadStarted |= amazonS3Help.uploadVideo(uploadItem.filePath, NetworkType.WIFI, uploadItem.mediaSource, uploadItem.videoDuration);
                    }
                }
            }

            // The alarm stays set only when uploads had failed and none restarted, so its
            // broadcast can still reach AmazonS3AlarmReceiver.
            if (uploadStarted || !hadFailedUploads) {
                Context applicationContext = CareBaseApplication.application.getApplicationContext();
                Intent alarmIntent = new Intent(applicationContext, AmazonS3AlarmReceiver.class);
                alarmIntent.putExtra("AmazonS3AlarmExpiryType", 2100);
                int receiverCode = AmazonS3AlarmReceiver.DEFAULT_ID;
                AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService("alarm");
                // FLAG_NO_CREATE only looks up an existing PendingIntent matching request code
                // 3100 and this intent, and gives null if there is none.
                PendingIntent pendingIntentBroadcast = PendingIntent.getBroadcast(applicationContext, 3100, alarmIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                if (pendingIntentBroadcast != null) {
                    alarmManager.cancel(pendingIntentBroadcast);
                    pendingIntentBroadcast.cancel();
                }
            }

            if (!uploadStarted) {
                AmazonS3Helper amazonS3Help2 = AmazonS3Helper.getInstance();
                if (this.uploadListener == null) {
                    this.uploadListener = new UploadCallbacks(this, 0);
                }
                amazonS3Help2.removeListener(this.uploadListener);
                if (this.activeCount == 0) {
                    Context applicationContext = CareBaseApplication.application.getApplicationContext();
                    applicationContext.stopService(new Intent(applicationContext, AmazonS3ServiceManager.class));
                }
            }
        }
        // 2 is Service.START_NOT_STICKY, so a killed service is not recreated unless a new start
        // is pending.
        return 2;
    }
}

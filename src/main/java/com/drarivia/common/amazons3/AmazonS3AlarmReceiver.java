/*
 * Restarts the upload retry service when its alarm fires: an intent with AmazonS3AlarmExpiryType
 * 2100 starts AmazonS3ServiceManager with request type 2001, the one value that service acts on.
 */
package com.drarivia.common.amazons3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AmazonS3AlarmReceiver extends BroadcastReceiver {

    public static final int DEFAULT_ID = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0, so other broadcasts do nothing.
        if (intent.getIntExtra("AmazonS3AlarmExpiryType", 0) == 2100) {
            int serviceCode = AmazonS3ServiceManager.DEFAULT_ID;
            Intent serviceIntent = new Intent(context, AmazonS3ServiceManager.class);
            serviceIntent.putExtra("AmazonS3ServiceManagerRequestType", 2001);
            context.startService(serviceIntent);
        }
    }
}

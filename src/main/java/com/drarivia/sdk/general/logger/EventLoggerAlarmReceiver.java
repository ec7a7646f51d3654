package com.drarivia.sdk.general.logger;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * This component is a WakefulBroadcastReceiver that enqueues the EventLoggerService
 * work whenever the logging alarm fires.
 */

public class EventLoggerAlarmReceiver extends WakefulBroadcastReceiver {

    /**
     * These fields are filled and cleared by EventLoggerService through its single static
     * instance.
     */
    public AlarmManager alarmManager;
    public PendingIntent pendingIntent;
    public boolean scheduled = false;

    /**
     * Called when this broadcaster receiver is triggered by the scheduling service
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Each alarm tick queues one work item with no extras.
        Intent newIntent = new Intent(context, EventLoggerService.class);
        JobLoggerService.enqueueWork(context, EventLoggerService.REQUEST_CODE, newIntent);
    }


}

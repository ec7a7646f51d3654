/*
 * Passes each broadcast to a new ReferrerHandler built with 1; subclasses call super.onReceive to
 * keep this step.
 */
package com.drarivia.android.careview.general;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import selection.ReferrerHandler;

public class MasterReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new ReferrerHandler(1).onReceive(context, intent);
    }
}

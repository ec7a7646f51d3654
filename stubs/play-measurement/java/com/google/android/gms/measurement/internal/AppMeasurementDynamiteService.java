// Stand-in: a Play measurement class the app's merged code names; play-services-measurement is not served here.
// Only the members called, reaching no service.
package com.google.android.gms.measurement.internal;

import android.content.Context;

import measurement.MeasurementHost;

/**
 * The in-process measurement entry point; c is the host it serves the calls from.
 */
public class AppMeasurementDynamiteService {
    public MeasurementHost c;

    public AppMeasurementDynamiteService(Context context) {
        this.c = new MeasurementHost(context);
    }
}

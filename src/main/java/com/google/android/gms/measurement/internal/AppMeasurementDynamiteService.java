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

/*
 * Requests a transport named FIREBASE_ML_LOG_SDK with JSON encoding and an IndexedCallback
 * transformer, then reads the project id, API key, package name and version code of the app.
 */
package app.links;

import android.content.Context;
import android.content.pm.PackageManager;

import app.transport.Encoding;
import app.transport.TransportProvider;

import callbacks.IndexedCallback;

import com.google.android.gms.internal.clearcut.z1_2;

import client.api.Logger2;

import platform.PlatformApp;

import runtime.DefaultTransportProvider;

/**
 * Sets up the transport for ML SDK log events.
 */
public final class MlLogger {

    /**
     * The provider must be a DefaultTransportProvider; any other TransportProvider makes the cast
     * throw ClassCastException.
     */
    public MlLogger(PlatformApp app, TransportProvider transport) {
        Encoding MLLOG_JSON_ENCODING = new Encoding("json");
        z1_2 encoder = LogConfig.DATA_ENCODER;
        IndexedCallback MLLOG_JSON_TRANSFORMER = new IndexedCallback(11);

        ((DefaultTransportProvider) transport).getTransport(
                "FIREBASE_ML_LOG_SDK", MLLOG_JSON_ENCODING, MLLOG_JSON_TRANSFORMER);

       if (app != null) {
            app.checkNotDeleted();
            String projectId = app.options.projectId;
        }
       if (app != null) {
            app.checkNotDeleted();
            String apiKey = app.options.apiKey;
        }

            // Each read of the app's options or context is preceded by checkNotDeleted.
            app.checkNotDeleted();
            Context applicationContext2 = app.context;
            applicationContext2.getPackageName();
        try {
            app.checkNotDeleted();
            PackageManager packageManager = applicationContext2.getPackageManager();
            app.checkNotDeleted();
            String.valueOf(packageManager.getPackageInfo(applicationContext2.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error("FirebaseMlLogger", "Exception thrown when trying to get app version " + e);
        }
    }

}

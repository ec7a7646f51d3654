package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzo;

/**
 * The bound measurement service as the service client calls it.
 */
public interface MeasurementServiceApi {
    String getAppInstanceId(zzo appInfo) throws RemoteException;

    void setDefaultEventParameters(Bundle params, zzo appInfo) throws RemoteException;
}

package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzo;

import java.util.List;

/**
 * The bound measurement service, as the client calls it.
 */
public interface MeasurementService {
    List getTriggerUris(Bundle options, zzo appInfo) throws RemoteException;

    byte[] bundleEvent(zzbe event, String packageName) throws RemoteException;

    void logEvent(zzbe event, String packageName) throws RemoteException;

    List<zzae> getConditionalUserProperties(String origin, String expressionName, zzo appInfo) throws RemoteException;
}

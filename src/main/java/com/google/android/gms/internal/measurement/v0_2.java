package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The measurement service's result receiver: the answer to one call arrives as a bundle.
 */
public interface v0_2 {
    void e(Bundle result) throws RemoteException;
}

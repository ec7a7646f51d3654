/*
 * Single-method callback that receives a Google Play services ConnectionResult.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionResultCallback {
    void onResult(ConnectionResult result);
}

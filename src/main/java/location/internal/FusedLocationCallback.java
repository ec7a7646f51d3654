/*
 * Marker binder interface for fused location provider callbacks; it declares no methods.
 */
package location.internal;

import android.os.IInterface;

public interface FusedLocationCallback extends IInterface
{

}

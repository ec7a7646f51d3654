/*
 * Feeds device locations to a zip code renderer. A new fix goes straight to applyLocation. When a
 * provider is enabled, or reports status 2 with a non-null name, the renderer gets that provider's
 * last known location as looked up through the page fragment. Disabling a provider changes
 * nothing.
 */
package app.attribute2;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public final class ZipCodeLocationListener implements LocationListener {
    public final AttributePageFragment pageFragment;
    public final ZipCodeRenderer zipCodeView;

    public ZipCodeLocationListener(AttributePageFragment attributePageFragment, ZipCodeRenderer attributeZipCodeView) {
        this.pageFragment = attributePageFragment;
        this.zipCodeView = attributeZipCodeView;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Each location update goes to the renderer as is.
        this.zipCodeView.applyLocation(location);
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
        ZipCodeRenderer zipCodeRenderer = this.zipCodeView;
        // Uses the last known location instead of waiting for the provider's first new fix.
        zipCodeRenderer.applyLocation(ZipCodeRenderer.lastKnownLocation(provider, this.pageFragment));
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        // 2 is LocationProvider.AVAILABLE
        if (status == 2 && provider != null) {
            ZipCodeRenderer zipCodeRenderer = this.zipCodeView;
            zipCodeRenderer.applyLocation(ZipCodeRenderer.lastKnownLocation(provider, this.pageFragment));
        }
    }
}

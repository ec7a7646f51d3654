package app.places;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Address;
import android.location.Geocoder;

import app.attribute.result.RequestQueue;
import app.resources.CareBaseApplication;
import ga.GeoAddress;
import ga.GeoAddressCallback;

import java.security.MessageDigest;
import java.util.ArrayList;

/** Keeps a location field's last place predictions, and signs its Places requests with the app's certificate. */
public class PlacesClient {
    public ArrayList<Prediction> predictions;

    /** The SHA-1 of the app's signing certificate, in upper-case hex, as the Places API's x-android-cert wants it; empty when unknown. */
    @SuppressWarnings("deprecation")
    public static String certificateHash(Context context, String packageName) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The place at a position (the device's geocoder), with its ZIP code, city and state, told to the
     * callback; null where the geocoder finds none or fails.
     */
    @SuppressWarnings("deprecation")
    public void getAddress(double latitude, double longitude, RequestQueue queue, GeoAddressCallback callback) {
        GeoAddress found = null;
        try {
            java.util.List<Address> addresses = new Geocoder(CareBaseApplication.application).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                found = new GeoAddress();
                found.mZip = address.getPostalCode();
                found.mCity = address.getLocality();
                found.mLocality = address.getLocality();
                found.mAdministrativeArea = address.getAdminArea();
            }
        } catch (Exception e) {
            found = null;
        }
        callback.onGeoAddress(found);
    }
}

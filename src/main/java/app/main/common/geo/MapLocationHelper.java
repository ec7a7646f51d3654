package app.main.common.geo;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Locale;

import app.attribute.result.ServerStatus;
import app.member.ServiceType;
import network.ApiRequest;
import network.CareRequestGroup;

/**
 * The address step's map and location helper (CollectLocationActivity): the device's location client, the map the
 * place is shown on, the address look-ups (the platform's geocoder) and the ZIP code checks (util/cityStateZipByZip).
 * zipStatus and serviceZipStatus are -1 while a check is pending, 1 once the ZIP code passed and 0 when it failed;
 * latitude and longitude stay -1 until a look-up found the place.
 */
public class MapLocationHelper {
    /** Hears the map; the address step listens to nothing on it. */
    public interface MapListener {
    }

    public interface ValidationCallback {
        void onResult(ServerStatus severity);
    }

    public interface GeocodeCallback {
        void onResult(ServerStatus severity, double lat, double lng);
    }

    public interface ReverseGeocodeCallback {
        void onResult(ServerStatus severity, Place place);
    }

    /** An address as the geocoder gives it back, in the parts the address form takes. */
    public static class Place {
        public String streetNumber;
        public String route;
        public String unit;
        public String city;
        public String state;
        public String zip;
    }

    public final Activity activity;
    public final GoogleMap map;
    public final GoogleApiClient apiClient;
    public Location lastLocation;
    public MapListener mapListener;
    public int zipStatus = -1;
    public int serviceZipStatus = -1;
    public double latitude = -1.0;
    public double longitude = -1.0;
    public boolean geocoded;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MapLocationHelper(Activity activity, GoogleMap map) {
        this.activity = activity;
        this.map = map;
        this.apiClient = new GoogleApiClient.Builder(activity).addApi(LocationServices.API).build();
    }

    /** Looks the address up off the main thread; the callback hears its place, or a failure when none is found. */
    public void geocode(final String address, final GeocodeCallback callback) {
        new Thread(() -> {
            Address found = null;
            try {
                List<Address> results = new Geocoder(activity, Locale.US).getFromLocationName(address, 1);
                found = results == null || results.isEmpty() ? null : results.get(0);
            } catch (java.io.IOException | IllegalArgumentException e) {
                found = null;
            }
            final Address place = found;
            mainHandler.post(() -> {
                if (place != null && place.hasLatitude() && place.hasLongitude()) {
                    callback.onResult(ServerStatus.OK, place.getLatitude(), place.getLongitude());
                } else {
                    callback.onResult(ServerStatus.GENERAL_FAIL, -1.0, -1.0);
                }
            });
        }).start();
    }

    /** The address at the position, in the form's parts; a failure brings what was found, or no place. */
    public void reverseGeocode(final double lat, final double lng, CareRequestGroup group, final ReverseGeocodeCallback callback) {
        new Thread(() -> {
            Address found = null;
            try {
                List<Address> results = new Geocoder(activity, Locale.US).getFromLocation(lat, lng, 1);
                found = results == null || results.isEmpty() ? null : results.get(0);
            } catch (java.io.IOException | IllegalArgumentException e) {
                found = null;
            }
            final Place place = found == null ? null : new Place();
            if (place != null) {
                place.streetNumber = found.getSubThoroughfare();
                place.route = found.getThoroughfare();
                place.unit = found.getPremises();
                place.city = found.getLocality();
                place.state = found.getAdminArea();
                place.zip = found.getPostalCode();
            }
            mainHandler.post(() -> callback.onResult(place != null && place.zip != null ? ServerStatus.OK : ServerStatus.GENERAL_FAIL, place));
        }).start();
    }

    public void validateZip(String zip, CareRequestGroup group, ValidationCallback callback) {
        checkZip(zip, group, callback);
    }

    /** As validateZip, for the kind of care the caregiver gives there. */
    public void validateServiceZip(String zip, ServiceType service, CareRequestGroup group, ValidationCallback callback) {
        ApiRequest request = new ApiRequest("util/cityStateZipByZip", 1);
        request.addParam("zip", zip);
        request.addParam("serviceId", service == null ? "" : service.getValue());
        request.send(group, (json, status, field, message) -> callback.onResult(status));
    }

    /** Whether the server knows the ZIP code (util/cityStateZipByZip). */
    public static void checkZip(String zip, CareRequestGroup group, ValidationCallback callback) {
        ApiRequest request = new ApiRequest("util/cityStateZipByZip", 1);
        request.addParam("zip", zip);
        request.send(group, (json, status, field, message) -> callback.onResult(status));
    }

    /** Marks the place on the map and centres the map on it. */
    public void showLocation(double lat, double lng) {
        if (map != null) {
            LatLng place = new LatLng(lat, lng);
            map.clear();
            map.addMarker(new MarkerOptions().position(place));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 15.0F));
        }
    }

    /**
     * Tells the callback once both the address look-up and the ZIP code check (the service's for a caregiver) are in:
     * the address passes when it was found and its ZIP code passed.
     */
    public void reportAddress(boolean forService, ValidationCallback callback) {
        int zipResult = forService ? serviceZipStatus : zipStatus;
        if (geocoded && zipResult != -1) {
            boolean found = latitude != -1.0 || longitude != -1.0;
            callback.onResult(found && zipResult == 1 ? ServerStatus.OK : ServerStatus.GENERAL_FAIL);
        }
    }
}

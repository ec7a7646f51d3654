/*
 * Hosts a Google Maps MapView in a retained fragment. It requests the map asynchronously through
 * MapAsyncCallback and turns off the map's zoom controls, compass, gestures and indoor view. The
 * fragment forwards its resume, pause, destroy and low-memory calls to the MapView. After each
 * resume with a mapCallback set, onMapViewReady receives the MapView three seconds later.
 */
package com.drarivia.enrollment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.main.enrollment.MapAsyncCallback;
import app.main.enrollment.MapViewReadyHandler;

public class CareMapFragment extends Fragment {
    public MapView mapView;
    /**
     * Becomes true after MapsInitializer.initialize has run once, so later calls to
     * disableMapControls skip it.
     */
    public boolean mapsInitialized;
    public MapReadyCallback mapCallback;
    /**
     * disableMapControls acts only while this is non-null; onDestroyView resets it to null.
     */
    public GoogleMap googleMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps mapsInitialized across configuration changes; googleMap goes
        // with each view (onDestroyView).
        setRetainInstance(true);
    }

    /**
     * With no map held, the method returns without doing anything. mapsInitialized is set only by
     * the first call that finds a map, so the initializer never runs before a map exists.
     */
    public final void disableMapControls() {
        if (googleMap != null) {
            UiSettings uiSettings = googleMap.getUiSettings();
            if (uiSettings != null) {
                uiSettings.setZoomControlsEnabled(false);
                uiSettings.setCompassEnabled(false);
                uiSettings.setAllGesturesEnabled(false);
            }
            GoogleMap map = googleMap;

            map.setIndoorEnabled(false);
            if (!mapsInitialized) {
                MapsInitializer.initialize(getActivity());
                mapsInitialized = true;
            }
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(getActivity());
        // Passes the saved state to the MapView's own onCreate, which must run before the view is
        // used.
        mapView.onCreate(savedInstanceState);
        // A map is requested only when none is held yet; each new view asks for its own.
        if (mapView != null && googleMap == null) {
            mapView.getMapAsync(new MapAsyncCallback(CareMapFragment.this));
        }
        disableMapControls();
        return mapView;
    }

    @Override
    public void onResume() {
        if (mapView != null) {
            // Until the initializer has run, each resume asks again for a map if none is held and
            // retries the control setup.
            if (!mapsInitialized) {
                if (googleMap == null) {
                    mapView.getMapAsync(new MapAsyncCallback(CareMapFragment.this));
                }
                disableMapControls();
            }
            mapView.onResume();
        }
        super.onResume();
        if (mapView != null && mapCallback != null) {
            // The Handler is created on the thread running onResume, so onMapViewReady runs on
            // that thread 3000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MapViewReadyHandler) mapCallback).onMapViewReady(mapView);
                }
            }, 3000l);
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The retained fragment outlives its view: the MapView is destroyed with it, and the map it
        // gave is dropped, so the next view asks for its own.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
            googleMap = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * Declares no methods; onResume casts the held instance to MapViewReadyHandler before calling
     * it.
     */
    public interface MapReadyCallback {

    }
}

package app.main.enrollment;

import com.google.android.gms.maps.MapView;

/** Hears that the address step's map view has been laid out (CareMapFragment, after its resume). */
public interface MapViewReadyHandler {
    void onMapViewReady(MapView mapView);
}

package app.main.enrollment;

import android.view.View;

import com.drarivia.enrollment.CareMapFragment;
import com.drarivia.enrollment.CollectLocationActivity;
import com.google.android.gms.maps.MapView;

/** The address step's map view is laid out: the cover over it goes, and the step takes the map if it is there. */
public final class MapFragmentCallback implements CareMapFragment.MapReadyCallback, MapViewReadyHandler {
    public final CollectLocationActivity activity;

    public MapFragmentCallback(CollectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapViewReady(MapView mapView) {
        activity.setVisibilityIfChanged(activity.mapOverlay, View.GONE);
        activity.ensureMap();
        activity.initMapDefaults();
    }
}

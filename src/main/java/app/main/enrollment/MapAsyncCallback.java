package app.main.enrollment;

import com.drarivia.enrollment.CareMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/** The address step's map is there: the fragment keeps it and switches its controls off. */
public final class MapAsyncCallback implements OnMapReadyCallback {
    public final CareMapFragment fragment;

    public MapAsyncCallback(CareMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        fragment.googleMap = map;
        fragment.disableMapControls();
    }
}

/*
 * Draws a Google map centred on center at zoom 11, with one titled marker for each pair.
 */
package mapview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

/** The centres' map: the camera on center, one marker per pair (its title and place). */
@Composable
fun CenterMap(modifier: Modifier, center: LatLng, markers: List<Pair<String, LatLng>>) {
    // The initializer runs only when the state is first remembered, so a later center does not
    // move the camera.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(center, 11f)
    }
    GoogleMap(modifier = modifier, cameraPositionState = cameraPositionState) {
        markers.forEach { (title, position) ->
            Marker(state = MarkerState(position = position), title = title)
        }
    }
}

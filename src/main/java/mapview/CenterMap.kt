// Stand-in for the map renderer (Google Maps for Compose, not served here): a plain box in place of the map tiles,
// centred on nothing, that lists each marker's title so the centres placed on it can be read.
package mapview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.drarivia.patternlib.compose.ui.CareTheme
import com.google.android.gms.maps.model.LatLng

/** The centres' map: the camera on center, one marker per pair (its title and place). */
@Composable
fun CenterMap(modifier: Modifier, center: LatLng, markers: List<Pair<String, LatLng>>) {
    Column(modifier = modifier.background(CareTheme.colors.backgroundSecondary)) {
        markers.forEach { (title, _) ->
            Text(text = title, color = CareTheme.colors.textPrimary, style = CareTheme.typography.body3)
        }
    }
}

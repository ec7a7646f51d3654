package address

import android.content.Context
import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Finds the addresses matching a typed query with the platform geocoder, off the main thread; a
 * failed look-up (no geocoder service, no network) finds none.
 */
class AddressProvider(private val context: Context) {

    @Suppress("DEPRECATION")
    suspend fun findAddresses(value: String): List<Address> = withContext(Dispatchers.IO) {
        if (value.isBlank() || !Geocoder.isPresent()) {
            emptyList()
        } else {
            try {
                Geocoder(context).getFromLocationName(value, MAX_RESULTS) ?: emptyList()
            } catch (e: IOException) {
                emptyList()
            }
        }
    }

    companion object {
        private const val MAX_RESULTS = 5
    }
}

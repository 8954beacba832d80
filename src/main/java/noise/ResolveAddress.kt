package noise

import android.content.Context
import android.location.Geocoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Built once, from the application context, on the first lookup. */
private var geocoder: Geocoder? = null

/**
 * The first address line at the coordinates, or null without a geocoder or when the lookup
 * fails or finds nothing.
 */
internal suspend fun resolveAddress(context: Context, latitude: Double, longitude: Double): String? {
    if (!Geocoder.isPresent()) return null
    val coder = geocoder ?: Geocoder(context.applicationContext).also { geocoder = it }
    return withContext(Dispatchers.IO) {
        runCatching {
            @Suppress("DEPRECATION")
            coder.getFromLocation(latitude, longitude, 1)?.firstOrNull()?.getAddressLine(0)
        }.getOrNull()
    }
}

package app.ui.other

import android.location.Location

/**
 * Writes null when nothing resolves; setting value requires the main thread.
 */
suspend fun LocationViewModel.locationLookupCoroutine(loc : Location) {
    mutableCoordinates.value = reverseGeocode(loc.latitude, loc.longitude)
}

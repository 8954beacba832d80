package app.ui.other

import android.location.Location
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Writes null when nothing resolves; setting value requires the main thread.
 */
suspend fun LocationViewModel.locationLookupCoroutine(loc : Location) {
    mutableCoordinates.value = reverseGeocode(loc.latitude, loc.longitude)
}

/** Starts the lookup in the view model's scope, for Java callers. */
fun launchLocationLookup(viewModel: LocationViewModel, loc: Location) {
    viewModel.viewModelScope.launch { viewModel.locationLookupCoroutine(loc) }
}

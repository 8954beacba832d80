/*
 * Stores a location fix on the activity and reverse-geocodes it into the activity's address. It
 * then shows that address, or an unknown placeholder, and enables the address button.
 */
package noise

import android.location.Location
import com.garlelor.signal.R
import com.garlelor.signal.ui.noise.NoiseActivity

internal suspend fun NoiseActivity.resolveAddressCoroutine(loc: Location?) {
    location = loc
    // With a null fix, the address from an earlier call is kept and shown again.
    if (location != null) {
        location?.let {
            address = resolveAddress(this, it.latitude, it.longitude)
        }
    }

    showAddress()
}

private fun NoiseActivity.showAddress() {
    addressTextView.text = address ?: getString(R.string.string_unknown)
    addressBtn.isEnabled = true
}

internal suspend fun NoiseActivity.resolveAddressNow(newLoc: Location) {
    address = resolveAddress(this, newLoc.latitude, newLoc.longitude)
    showAddress()
}

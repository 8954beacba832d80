/*
 * Checks MacVendorUtil.lookupVendor against the bundled Room MAC database. A registered prefix is
 * found even in lower case, and an unregistered one gives null. The withheld, three-octet and null
 * addresses also give null.
 */
package com.garlelor.signal.utils

import com.garlelor.signal.db.MacDataBaseRoom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The vendor lookup's rules, on the bundled MAC database. */
@RunWith(RobolectricTestRunner::class)
class MacVendorUtilTest {
    private val dao = MacDataBaseRoom.getInstance(RuntimeEnvironment.getApplication()).macDao()

    @Test
    fun vendorByRegisteredPrefixInAnyCase() {
        // Lower-case input still matches the registered prefix B8:27:EB.
        assertEquals("Raspberry Pi Foundation", MacVendorUtil.lookupVendor("b8:27:eb:01:02:03", dao))
        assertNull(MacVendorUtil.lookupVendor("12:34:56:78:9A:BC", dao))
    }

    @Test
    fun hiddenShortOrMissingAddressesAreNotLookedUp() {
        // Android reports 02:00:00:00:00:00 when the real address is withheld.
        assertNull(MacVendorUtil.lookupVendor("02:00:00:00:00:00", dao))
        // Three octets alone are too short to look up, even though they are the registered prefix
        // above.
        assertNull(MacVendorUtil.lookupVendor("B8:27:EB", dao))
        assertNull(MacVendorUtil.lookupVendor(null, dao))
    }
}

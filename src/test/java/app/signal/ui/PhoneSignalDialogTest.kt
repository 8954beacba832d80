/*
 * Checks under Robolectric how PhoneSignalDialog.loadSignalItems fills the dialog's adapter from a
 * SignalStrength. Each test builds cell readings with Robolectric's builders and loads them
 * through the static entry point. It then reads the rows back by key, so row order never matters.
 */
package app.signal.ui

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.CellSignalStrengthGsmBuilder
import org.robolectric.shadows.CellSignalStrengthNrBuilder
import org.robolectric.shadows.SignalStrengthBuilder

@RunWith(RobolectricTestRunner::class)
class PhoneSignalDialogTest {
    private val dialog = PhoneSignalDialog()

    /**
     * Rows become a key-to-value map, and with a repeated key only the last row's value would
     * remain.
     */
    private fun rows() = dialog.adapter.items.associate { (it as SignalItem).key to it.value }

    @Test
    fun gsmRowsSkipUnavailableReadingsAndANullReadingClearsThem() {
        val gsm = CellSignalStrengthGsmBuilder.newBuilder().setRssi(-75).setBer(3).build()
        PhoneSignalDialog.loadSignalItems(dialog, SignalStrengthBuilder.newBuilder().setCellSignalStrengths(listOf(gsm)).build())
        assertEquals("-75(dBm)", rows()["RSSI"])
        // Only RSSI and BER were set, so no timing advance row is expected.
        assertEquals(false, "TimingAdvance" in rows())

        // Loading null must drop the rows left by the previous load.
        PhoneSignalDialog.loadSignalItems(dialog, null)
        assertEquals(emptyMap<String, String>(), rows())
    }

    @Test
    fun nrCqiTableIndexIsListedOnlyWithACqiReport() {
        val withReport = CellSignalStrengthNrBuilder.newBuilder().setSsRsrp(-100).setCsiCqiReport(listOf(3.toByte(), 5.toByte())).setCsiCqiTableIndex(2).build()
        PhoneSignalDialog.loadSignalItems(dialog, SignalStrengthBuilder.newBuilder().setCellSignalStrengths(listOf(withReport)).build())
        assertEquals("[3, 5]", rows()["CsiCqiReport"])
        assertEquals("2", rows()["CsiCqiTableIndex"])
        assertEquals("-100(dBm)", rows()["SsRsrp"])

        val withoutReport = CellSignalStrengthNrBuilder.newBuilder().setSsRsrp(-100).setCsiCqiTableIndex(2).build()
        PhoneSignalDialog.loadSignalItems(dialog, SignalStrengthBuilder.newBuilder().setCellSignalStrengths(listOf(withoutReport)).build())
        // The same index without a report must give no index row.
        assertEquals(false, "CsiCqiTableIndex" in rows())
    }
}

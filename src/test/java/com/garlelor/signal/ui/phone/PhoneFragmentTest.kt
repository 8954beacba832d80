/*
 * Hosts PhoneFragment in a bare activity, or opens the main screen's phone tab, and feeds
 * ShadowTelephonyManager a SIM, signal readings and cell lists. The tests then check the carrier
 * name, the signal summary, the registered cell list, and the sheets and screens each card opens.
 * Readings are set on the shadow and then the main looper is idled, so the updates reach the views
 * before they are read. The sheets live in the child fragment manager of the FragmentMobile page
 * inside PhoneFragment, under the tags sim_info and phone_signal. Only the last test opens the
 * main screen, and it closes that screen itself because this class has no @After.
 */
package com.garlelor.signal.ui.phone

import android.Manifest
import android.location.LocationManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.signal.ui.PhoneSignalDialog
import app.signal.ui.SignalItem
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellIdentityNrBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellInfoNrBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.SignalStrengthBuilder

@RunWith(RobolectricTestRunner::class)
class PhoneFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun fedSimShowsCarrierSignalAndRegisteredCell() {
        // Phone state and fine location are both granted and GPS is on, so the page can read the
        // SIM and the cells.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val telephony = app.getSystemService(TelephonyManager::class.java)
        // Makes the manager for subscription 1 the same shadowed instance, so readings set on
        // telephony also reach code that asks for that subscription's manager.
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony)
        // One active SIM in slot 0 with id 1, matching the subscription mapped above.
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setIccId("89860000000000000001")
                .setCarrierName("Fed Mobile").setDisplayName("SIM 1").buildSubscriptionInfo()
        )

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment at once, and idling the looper then runs the work it posted
        // while starting.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PhoneFragment()).commitNow()
        ShadowLooper.idleMainLooper()

        val lte = CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).setRsrq(-10).build()
        // A single LTE strength with an RSRP of −95 dBm and an RSRQ of −10 dB.
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(listOf(lte)).build())
        shadowOf(telephony).setAllCellInfo(listOf(
            CellInfoLteBuilder.newBuilder().setRegistered(true).setCellSignalStrength(lte).setCellIdentity(
                CellIdentityLteBuilder.newBuilder().setMcc("460").setMnc("01").setTac(4660).setCi(123456).setEarfcn(1300).build()
            ).build()
        ))
        ShadowLooper.idleMainLooper()

        assertEquals("Fed Mobile", activity.findViewById<TextView>(R.id.text_network).text.toString())
        // The asu figure is read from the built strength itself, so the expected text does not
        // depend on how the platform derives it.
        assertEquals("-95 dBm  ${lte.asuLevel} asu", activity.findViewById<TextView>(R.id.text_diagnosis).text.toString())
        // The registered list is the header followed by the cells' adapter.
        val registered = (activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as ConcatAdapter).adapters[1] as CellInfoAdapter
        // The cell id joins MCC, MNC, TAC and CI with dashes: 460, 01, 4660 and 123456.
        assertEquals(listOf("460-01-4660-123456"), registered.items.map { it.cell_id })

        // The carrier's name opens the SIM information sheet with the fed SIM's rows.
        val page = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.first { it is FragmentMobile }
        activity.findViewById<android.view.View>(R.id.text_network).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = page.childFragmentManager.findFragmentByTag("sim_info") as SimInfoDialog
        val rows = (sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as SimInfoDialog.SimInfoAdapter).items
        assertEquals("Fed Mobile", rows.first { it.title == activity.getString(R.string.sim_carrier_name) }.value)
        sheet.dismissNow()

        // The gauge's card opens the signal detail sheet with the reading's rows, leaving out those
        // the fed reading lacks; a new reading replaces them, and cancel closes the sheet.
        activity.findViewById<android.view.View>(R.id.card_signal_detail).performClick()
        ShadowLooper.idleMainLooper()
        val signalSheet = page.childFragmentManager.findFragmentByTag("phone_signal") as PhoneSignalDialog
        fun signalRows() = signalSheet.adapter.items.associate { (it as SignalItem).key to it.value }
        assertEquals("-95(dBm)", signalRows()["Rsrp"])
        assertEquals("-10", signalRows()["Rsrq"])
        // The fed LTE strength has no CQI set, so no Cqi row is made.
        assertEquals(false, "Cqi" in signalRows())
        val weaker = CellSignalStrengthLteBuilder.newBuilder().setRsrp(-110).setRsrq(-14).build()
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(listOf(weaker)).build())
        // The open sheet picks up the new reading without being reopened.
        ShadowLooper.idleMainLooper()
        assertEquals("-110(dBm)", signalRows()["Rsrp"])
        signalSheet.requireView().findViewById<android.view.View>(R.id.phone_signal_cancel).performClick()
        ShadowLooper.idleMainLooper()
        // Cancel removes the sheet from the fragment manager rather than only hiding it.
        assertEquals(null, page.childFragmentManager.findFragmentByTag("phone_signal"))

        // The cell card opens the cell screen, which lists the same cells.
        activity.findViewById<android.view.View>(R.id.card_cell).performClick()
        // The cell screen is built from the intent the card click started.
        val cellScreen = Robolectric.buildActivity(CellInfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val cellList = cellScreen.findViewById<RecyclerView>(R.id.recycler_view).adapter as CellInfoAdapter
        assertEquals(listOf("460-01-4660-123456"), cellList.items.map { it.cell_id })

        // The level bars open the signal screen, which follows the live reading.
        activity.findViewById<android.view.View>(R.id.diagnosisLevelView).performClick()
        val signalScreen = Robolectric.buildActivity(SignalAnimateActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The reading is set again after the signal screen exists, so the screen shows what it
        // receives live.
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(listOf(lte)).build())
        ShadowLooper.idleMainLooper()
        // The signal screen shows dBm only, without the asu part of the tab's text.
        assertEquals("-95 dBm", signalScreen.findViewById<TextView>(R.id.text_diagnosis).text.toString())

        // A registered 5G cell's band comes from its downlink NR-ARFCN.
        shadowOf(telephony).setAllCellInfo(listOf(
            CellInfoNrBuilder.newBuilder().setRegistered(true).setCellIdentity(
                CellIdentityNrBuilder.newBuilder().setMcc("310").setMnc("260").setNrarfcn(126400).build()
            ).build()
        ))
        ShadowLooper.idleMainLooper()
        // 126400 lies in band n71's downlink NR-ARFCN range; the registered adapter from before
        // now holds only the NR cell.
        assertEquals("n71", registered.items.single().cellInfoItems.first { it.tipRes == R.string.band }.value)
    }

    @Test
    fun withoutSimThePageAndSheetShowTheAbsentState() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telephony = app.getSystemService(TelephonyManager::class.java)
        // The SIM is marked absent and no subscription is set.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PhoneFragment()).commitNow()
        ShadowLooper.idleMainLooper()

        activity.findViewById<android.view.View>(R.id.text_network).performClick()
        ShadowLooper.idleMainLooper()
        val page = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.first { it is FragmentMobile }
        val sheet = page.childFragmentManager.findFragmentByTag("sim_info") as SimInfoDialog
        val rows = (sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as SimInfoDialog.SimInfoAdapter).items
        // The SIM state row names the absent state.
        assertEquals(activity.getString(R.string.sim_state_absent), rows.first { it.title == activity.getString(R.string.sim_state) }.value)
        // Without a subscription the carrier row comes from the telephony manager, which has none.
        assertEquals(null, rows.first { it.title == activity.getString(R.string.sim_carrier_name) }.value)

        // With no reading the signal detail sheet has no rows and shows its empty view.
        sheet.dismissNow()
        activity.findViewById<android.view.View>(R.id.card_signal_detail).performClick()
        ShadowLooper.idleMainLooper()
        val signalSheet = page.childFragmentManager.findFragmentByTag("phone_signal") as PhoneSignalDialog
        assertEquals(0, signalSheet.adapter.items.size)
        assertEquals(true, signalSheet.adapter.stateView != null)

        // A reading that holds no cell strength, as with no service, shows as unavailable.
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(emptyList()).build())
        ShadowLooper.idleMainLooper()
        // The summary text shows the unavailable string.
        assertEquals(activity.getString(R.string.unavailable), activity.findViewById<TextView>(R.id.text_diagnosis).text.toString())
    }

    @Test
    fun signalSheetRowTapShowsItsTip() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telephony = app.getSystemService(TelephonyManager::class.java)
        val main = AppStart.mainOnTab(R.id.navigation_phone)
        val lte = CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).setRsrq(-10).build()
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(listOf(lte)).build())
        main.findViewById<android.view.View>(R.id.card_signal_detail).performClick()
        AppStart.idle()
        // Walks every nested child manager, because through the main screen the sheet sits deeper
        // than in the bare activity.
        fun all(fragments: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> =
            fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val sheet = all(main.supportFragmentManager.fragments).first { it is PhoneSignalDialog } as PhoneSignalDialog
        val recycler = sheet.requireView().findViewById<RecyclerView>(R.id.phone_signal_recycler)
        fun tap(key: String) {
            // Measuring and laying out on each tap gives the list view holders for its current
            // items, also after a new reading replaces them; the 5000 px height fits every row.
            recycler.measure(0, 0)
            recycler.layout(0, 0, 1000, 5000)
            val position = sheet.adapter.items.indexOfFirst { (it as SignalItem).key == key }
            recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        tap("Rsrp")
        // The tip for the LTE RSRP row is shown as a toast.
        assertEquals(main.getString(R.string.phone_signal_lte_rsrp), ShadowToast.getTextOfLatestToast())

        // A CDMA reading's "CDMA Level" row has no tip.
        val cdma = android.telephony.CellSignalStrengthCdma(-80, -75, -90, -60, 7)
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(listOf(cdma)).build())
        AppStart.idle()
        val shown = ShadowToast.shownToastCount()
        tap("CDMA Level")
        // An unchanged toast count shows that the tap produced no tip.
        assertEquals(shown, ShadowToast.shownToastCount())
        // Closes the main screen here, since the class has no @After.
        AppStart.closeAll()
    }
}

/*
 * Observer for the latest satellite list. It passes the full list to the cloud chart, shows the
 * first six in the list adapter, and counts satellites used in the fix for the sky view and
 * summary texts. It then recounts satellites per constellation into the activity's shared
 * ConstellationCount objects and pushes the sorted constellation list to its adapter. The counters
 * live on the activity, so each call must reset them before counting.
 */
package app.satellite;

import android.text.Spanned;
import android.widget.TextView;

import com.garlelor.signal.R;
import com.garlelor.signal.ui.satellite.SatelliteActivity;
import com.garlelor.signal.ui.satellite.SatelliteCloudChart;
import com.garlelor.signal.ui.satellite.SatelliteView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import runtime.Unit;
import app.adapter.AdapterUtils;
import com.garlelor.base.utils.HtmlUtils;
import kotlin.collections.CollectionsKt;
import app.splitinstall.DebugFlags;
import u8.Function1;

public final class SatelliteListCallback implements Function1 {

    public final SatelliteCloudChart cloudChart;
    public final SatelliteActivity activity;
    public final SatelliteView satelliteView;
    public final TextView foundText;
    public final TextView usedText;
    public final TextView fixText;

    public SatelliteListCallback(SatelliteCloudChart cloudChart, SatelliteActivity satAct, SatelliteView satelliteView, TextView foundText, TextView usedText, TextView fixText) {
        this.cloudChart = cloudChart;
        this.activity = satAct;
        this.satelliteView = satelliteView;
        this.foundText = foundText;
        this.usedText = usedText;
        this.fixText = fixText;
    }

    @Override
    public final Object invoke(Object value) {
        List satellites = (List)value;
        int flags = SatelliteActivity.FLAGS;
        if (satellites == null) {
            throw null;
        }
        // The chart always receives every satellite, even though the list adapter shows only six.
        this.cloudChart.setSatellites(satellites);
        AdapterUtils adapterCtx = this.activity.satelliteAdapter;
        ArrayList constellationItems = this.activity.constellationItems;
        ConstellationCount otherItem = this.activity.otherItem;
        ConstellationCount galileoItem = this.activity.galileoItem;
        ConstellationCount irnssItem = this.activity.irnssItem;
        ConstellationCount qzssItem = this.activity.qzssItem;
        ConstellationCount glonassItem = this.activity.glonassItem;
        ConstellationCount gpsItem = this.activity.gpsItem;
        ConstellationCount beidouItem = this.activity.beidouItem;
        // Only the first six entries, in the order received, go to the list adapter. A list of 10
        // shows 6, and a list of 4 shows all 4.
        adapterCtx.setList(CollectionsKt.take(satellites, 6));
        ArrayList usedSatellites = new ArrayList();
        Iterator iterator = satellites.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            if (((SatelliteInfo)item).usedInFix) {
                usedSatellites.add(item);
            }
        }

        int usedCount = usedSatellites.size();
        // The sky view receives only the number of used satellites, not the list.
        this.satelliteView.setSatellites(usedCount);
        String template = this.activity.getString(R.string.satellites_found);
        if (template == null) {
            throw null;
        } else {
            int count = satellites.size();
            // The count is formatted into the string resource and the result is parsed as HTML, so
            // the template may carry markup.
            String formatValue = DebugFlags.format(count, template);
            Spanned spanned = HtmlUtils.INSTANCE.fromHtml(formatValue);
            this.foundText.setText(spanned);
            template = this.activity.getString(R.string.satellites_used);
            if (template == null) {
                throw null;
            } else {
                count = usedCount;
                spanned = HtmlUtils.INSTANCE.fromHtml(DebugFlags.format(count, template));
                this.usedText.setText(spanned);
                TextView fixView = this.fixText;
                // More than five used satellites counts as a solid fix. For example, 6 used gives
                // gps_fix_acquired, while 5 gives gps_fix_weak.
                if (usedCount > 5) {
                    fixView.setText(this.activity.getString(R.string.gps_fix_acquired));
                } else {
                    fixView.setText(this.activity.getString(R.string.gps_fix_weak));
                }

                // All eight counters persist on the activity between updates. Without this reset,
                // every new list would add to the previous totals.
                beidouItem.count = 0;
                gpsItem.count = 0;
                glonassItem.count = 0;
                qzssItem.count = 0;
                irnssItem.count = 0;
                galileoItem.count = 0;
                otherItem.count = 0;
                this.activity.sbasItem.count = 0;
                Iterator countIterator = satellites.iterator();

                while(countIterator.hasNext()) {
                    SatelliteInfo info = (SatelliteInfo)countIterator.next();
                    // Codes map as 1 GPS, 2 SBAS, 3 GLONASS, 4 QZSS, 5 BeiDou, 6 Galileo and 7
                    // IRNSS. Code 0 and any unknown code count as other.
                    switch(info.constellation) {
                    case 1:
                        ++gpsItem.count;
                        break;
                    case 2:
                        ++this.activity.sbasItem.count;
                        break;
                    case 3:
                        ++glonassItem.count;
                        break;
                    case 4:
                        ++qzssItem.count;
                        break;
                    case 5:
                        ++beidouItem.count;
                        break;
                    case 6:
                        ++galileoItem.count;
                        break;
                    case 7:
                        ++irnssItem.count;
                        break;
                    default:
                        ++otherItem.count;
                    }
                }

                // The list is sorted in place, only when it has at least two entries, and the same
                // list object is then handed to the constellation adapter.
                if (constellationItems.size() > 1) {
                    CollectionsKt.sortWith(constellationItems, new a0.ModeComparator(5));
                }

                this.activity.constellationAdapter.setList(constellationItems);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Implements several unrelated UI callbacks in one class; each takes one value and the kind picks
 * the work. Kind 2 drives a noise dB readout, 3 a location readout with speed and altitude, 4
 * coordinates in two layouts, and 5 plus every other kind a ping or trace history list. The three
 * Object fields hold whatever views and owners the chosen kind needs and are cast back on each
 * call, so a mismatch between kind and arguments fails with ClassCastException only when invoked.
 * Every branch returns Unit.
 */
package app.bluetooth;

import android.location.Location;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.garlelor.signal.R;
import com.garlelor.signal.tracroute.TraceHistoryBean;
import com.garlelor.signal.ui.noise.NoiseActivity;
import com.garlelor.signal.ui.other.OtherFragment;
import com.garlelor.signal.ui.wifi.PingActivity;
import com.garlelor.signal.view.CopyVerLinerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import adapter.HistoryAdapter;
import app.binding.NoiseBinding;
import app.locale.AppLocales;
import app.satellite.SatelliteInfo;
import app.ui.other.LocationViewModel;
import runtime.Unit;
import u8.Function1;
import util.FormatUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ResultConsumer implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind 6 and stores the button as first, the host list as second and the adapter as
     * third, the layout the default branch reads.
     */
    public ResultConsumer(ArrayList hosts, HistoryAdapter adapter, MaterialButton button) {
        this.kind = 6;
        this.second = hosts;
        this.third = adapter;
        this.first = button;
    }

    /**
     * Callers must pass first, second and third in the order and types the chosen kind casts them
     * to.
     */
    public ResultConsumer(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object o) {
        Object unit = Unit.a;
        switch (kind) {
            case 2: {
                View hintView = (TextView) first;
                View valueLayout = (LinearLayoutCompat) second;
                NoiseActivity activity = (NoiseActivity) third;
                Integer value = (Integer) o;
                // Any value other than exactly 0, null included, hides the hint and shows the
                // reading; 0 brings the hint back and hides the value layout.
                if (value == null || value.intValue() != 0) {
                    hintView.setVisibility(View.GONE);
                    valueLayout.setVisibility(View.VISIBLE);
                    NoiseBinding binding = activity.binding;
                    if (binding == null) {
                        // Reading binding before the activity has set it throws at this point
                        // instead of continuing.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView valueText = binding.dbValue;
                    String text;
                    // localizedDigits chooses between the app's current locale, whose digits may
                    // differ from ASCII, and fixed ASCII digits through Locale.ENGLISH.
                    if (FormatUtils.localizedDigits) {
                        text = String.format(AppLocales.current(), "%d", Arrays.copyOf(new Object[]{value}, 1));
                    } else {
                        text = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[]{value}, 1));
                    }
                    valueText.setText(text);
                } else {
                    hintView.setVisibility(View.VISIBLE);
                    valueLayout.setVisibility(View.GONE);
                }
                return unit;
            }
            case 3: {
                TextView coordinateView = (TextView) first;
                OtherFragment fragment = (OtherFragment) second;
                TextView speedView = (TextView) third;
                Location location = (Location) o;
                String coordinateFormat = fragment.getString(R.string.coordinate_info);
                coordinateView.setText(String.format(coordinateFormat,
                        Arrays.copyOf(new Object[]{FormatUtils.formatCoordinate(Double.valueOf(location.getLatitude())),
                        FormatUtils.formatCoordinate(Double.valueOf(location.getLongitude()))}, 2)));
                // m/s to km/h, then to the chosen unit
                float speed = location.getSpeed() * 3.6F;
                String speedUnit = fragment.speedUnit;
                // Example: 10 m/s becomes 36 km/h, which shows as 22.37 in MPH (× 0.621371) or
                // 19.44 in KN (÷ 1.852); any other unit string keeps km/h.
                if (Intrinsics.areEqual(speedUnit, "MPH")) {
                    speed *= 0.621371F;
                } else if (Intrinsics.areEqual(speedUnit, "KN")) {
                    speed /= 1.852F;
                }
                Float speedValue = speed;
                String speedText;
                if (FormatUtils.localizedDigits) {
                    speedText = String.format(AppLocales.current(), "%.2f", Arrays.copyOf(new Object[]{speedValue}, 1));
                } else {
                    speedText = String.format(Locale.ENGLISH, "%.2f", Arrays.copyOf(new Object[]{speedValue}, 1));
                }
                speedView.setText(speedText);
                // Without requireSatellites, every fix that has an altitude passes it to
                // viewModel.altitude, and altitudeSkipped is cleared even when the fix has none.
                if (!fragment.requireSatellites) {
                    if (location.hasAltitude()) {
                        LocationViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        double altitude = location.getAltitude();
                        viewModel.altitude.i(altitude);
                    }
                    fragment.altitudeSkipped = false;
                } else {
                    if (location.hasAltitude()) {
                        LocationViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // Counts the entries flagged usedInFix in the list read from the view
                        // model's satellites; a null list counts as 0.
                        Iterable satellites = (List) viewModel.satellites.d();
                        int usedCount;
                        if (satellites != null) {
                            ArrayList used = new ArrayList<>();
                            for (Object satellite : satellites) {
                                if (((SatelliteInfo) satellite).usedInFix) {
                                    used.add(satellite);
                                }
                            }
                            usedCount = used.size();
                        } else {
                            usedCount = 0;
                        }
                        // Altitude is accepted only with more than four satellites in the fix: 5
                        // passes it on and returns early, while 4 or fewer falls through and sets
                        // altitudeSkipped, as does a fix with no altitude.
                        if (usedCount > 4) {
                            fragment.altitudeSkipped = false;
                            LocationViewModel currentViewModel = fragment.viewModel;
                            if (currentViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            double altitude = location.getAltitude();
                            currentViewModel.altitude.i(altitude);
                            return unit;
                        }
                    }
                    fragment.altitudeSkipped = true;
                }
                return unit;
            }
            case 4: {
                // The flag is read on every call, so changing decimalRef.element changes the
                // format from the next location onward.
                Ref.BooleanRef decimalRef = (Ref.BooleanRef) first;
                CopyVerLinerLayout latitudeLayout = (CopyVerLinerLayout) second;
                CopyVerLinerLayout longitudeLayout = (CopyVerLinerLayout) third;
                Location location = (Location) o;
                // When decimalRef.element is set, plain degrees are shown with four decimals; otherwise
                // formatCoordinate's form is used.
                if (decimalRef.element) {
                    latitudeLayout.setInfo(FormatUtils.formatNumber(location.getLatitude(), "%.4f"));
                    longitudeLayout.setInfo(FormatUtils.formatNumber(location.getLongitude(), "%.4f"));
                } else {
                    latitudeLayout.setInfo(FormatUtils.formatCoordinate(location.getLatitude()));
                    longitudeLayout.setInfo(FormatUtils.formatCoordinate(location.getLongitude()));
                }
                return unit;
            }
            case 5: {
                ArrayList hosts = (ArrayList) first;
                BaseAdapter adapter = (HistoryAdapter) second;
                PingActivity activity = (PingActivity) third;
                List items = (List) o;
                // Clears and refills the list the caller supplied, then notifies the adapter;
                // entries whose trace link is null are dropped, so hosts can end up shorter than
                // items.
                hosts.clear();
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    String host = ((TraceHistoryBean) iterator.next()).getTraceLink();
                    if (host != null) {
                        hosts.add(host);
                    }
                }
                adapter.notifyDataSetChanged();
                View historyButton = activity.pingHistoryBtn;
                // Reading pingHistoryBtn before the activity has set it throws here.
                if (historyButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pingHistoryBtn");
                    throw null;
                }
                // The button state follows items, not hosts, so it stays enabled even when every
                // entry had a null link.
                historyButton.setEnabled(!items.isEmpty());
                return unit;
            }
            default: {
                // Works like kind 5, but the button comes straight from first instead of from a
                // PingActivity; every kind not matched above, 6 included, lands here.
                ArrayList hosts = (ArrayList) second;
                BaseAdapter adapter = (HistoryAdapter) third;
                View historyButton = (MaterialButton) first;
                List items = (List) o;
                hosts.clear();
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    String host = ((TraceHistoryBean) iterator.next()).getTraceLink();
                    if (host != null) {
                        hosts.add(host);
                    }
                }
                adapter.notifyDataSetChanged();
                historyButton.setEnabled(!items.isEmpty());
                return unit;
            }
        }
    }
}

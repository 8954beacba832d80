package app.bluetooth;

import android.location.Location;
import android.widget.TextView;

import com.garlelor.signal.R;
import com.garlelor.signal.ui.other.OtherFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.locale.AppLocales;
import app.satellite.SatelliteInfo;
import app.ui.other.LocationViewModel;
import runtime.Unit;
import u8.Function1;
import util.FormatUtils;
import v8.Intrinsics;

/**
 * Dispatches on kind; first, second and third hold per-kind captures whose types are fixed by the
 * casts in each case.
 */
public final class ResultConsumer implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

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
                // For example, 10 m/s is 36 km/h, which is 22.37 MPH or 19.44 KN. Any other unit
                // keeps km/h.
                if (Intrinsics.a(speedUnit, "MPH")) {
                    speed *= 0.621371F;
                } else if (Intrinsics.a(speedUnit, "KN")) {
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
                // Without requireSatellites, any fix clears altitudeSkipped; the altitude is
                // published only if the fix has one.
                if (!fragment.requireSatellites) {
                    if (location.hasAltitude()) {
                        LocationViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.c("viewModel");
                            throw null;
                        }
                        double altitude = location.getAltitude();
                        viewModel.altitude.i(altitude);
                    }
                    fragment.altitudeSkipped = false;
                } else {
                    // With requireSatellites, altitude is published only when more than 4
                    // satellites are marked used. A fix without altitude, a null list or too few
                    // used satellites sets altitudeSkipped.
                    if (location.hasAltitude()) {
                        LocationViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.c("viewModel");
                            throw null;
                        }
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
                        // The test is strict, so exactly 4 used satellites still counts as
                        // skipped.
                        if (usedCount > 4) {
                            fragment.altitudeSkipped = false;
                            LocationViewModel currentViewModel = fragment.viewModel;
                            if (currentViewModel == null) {
                                Intrinsics.c("viewModel");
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
            default:
                // Kinds 0 to 2 and 4 to 6 return with their screens.
                return unit;
        }
    }
}

/*
 * Routes clicks from OtherFragment's views by type. Most types open one activity, and 0 also
 * passes the current coordinates to NoiseActivity. Type 4 shows a share/copy dialog for the
 * address. Type 6 either requests the location permission or opens the system location settings.
 * Any type without its own case opens DewPointActivity. The case labels are out of numeric order,
 * but each case returns, so their order has no effect.
 */
package app.ui.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.garlelor.ads.AdsApplication;
import com.garlelor.base.utils.DialogUtils;

import com.garlelor.signal.R;
import com.garlelor.signal.network.NetworkDetectionActivity;
import com.garlelor.signal.network.webSpeed.WebSpeedActivity;
import com.garlelor.signal.ui.bluetooth.BluetoothActivity;
import com.garlelor.signal.ui.other.DewPointActivity;
import com.garlelor.signal.ui.magnetic.MagneticActivity;
import com.garlelor.signal.ui.noise.NoiseActivity;
import com.garlelor.signal.ui.other.OtherFragment;
import com.garlelor.signal.ui.satellite.SatelliteActivity;
import com.garlelor.signal.ui.sensor.SensorActivity;
import com.garlelor.signal.ui.speed.SpeedActivity;
import com.garlelor.signal.ui.wifi.PingActivity;
import com.garlelor.signal.ui.wifi.TraceRouteActivity;
import kotlin.jvm.internal.Intrinsics;


public final class OtherItemClickListener implements View.OnClickListener {
    public final int type;
    public final OtherFragment fragment;

    public OtherItemClickListener(OtherFragment otherFragment, int i) {
        this.type = i;
        this.fragment = otherFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mapping: 0 noise, 1 ping, 2 trace route, 3 network detection, 4 address dialog, 5 web
        // speed, 6 location, 7 satellite, 8 bluetooth, 9 sensor, 10 speed, 11 magnetic; any other
        // value, such as 12 or -1, goes to default.
        switch (this.type) {
            case 0:
                OtherFragment otherFragment = this.fragment;
                Context context = otherFragment.getContext();
                Intent intent = new Intent(context, NoiseActivity.class);
                LocationViewModel locationViewModel = otherFragment.viewModel;
                if (locationViewModel != null) {
                    // The current coordinates value is sent under the key noise_address; when it
                    // holds null, the extra is null.
                    intent.putExtra("noise_address", (String) locationViewModel.coordinates.d());
                    otherFragment.startActivity(intent);
                    return;
                } else {
                    // This Kotlin helper always throws when the viewModel property has not been
                    // set, so the throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 1:
                OtherFragment otherFragment2 = this.fragment;
                Context context2 = otherFragment2.getContext();
                otherFragment2.startActivity(new Intent(context2, PingActivity.class));
                return;
            case 2:
                OtherFragment otherFragment3 = this.fragment;
                Context context3 = otherFragment3.getContext();
                otherFragment3.startActivity(new Intent(context3, TraceRouteActivity.class));
                return;
            case 5:
                OtherFragment otherFragment5 = this.fragment;
                Context context5 = otherFragment5.getContext();
                otherFragment5.startActivity(new Intent(context5, WebSpeedActivity.class));
                return;
            case 7:
                OtherFragment otherFragment7 = this.fragment;
                Context context6 = otherFragment7.getContext();
                otherFragment7.startActivity(new Intent(context6, SatelliteActivity.class));
                return;
            case 8:
                OtherFragment otherFragment8 = this.fragment;
                Context context7 = otherFragment8.getContext();
                otherFragment8.startActivity(new Intent(context7, BluetoothActivity.class));
                return;
            // Although it is placed here, this case matches only the value 3.
            case 3:
                OtherFragment otherFragment4 = this.fragment;
                Context context4 = otherFragment4.getContext();
                otherFragment4.startActivity(new Intent(context4, NetworkDetectionActivity.class));
                return;
            case 9:
                OtherFragment otherFragment9 = this.fragment;
                Context context8 = otherFragment9.getContext();
                otherFragment9.startActivity(new Intent(context8, SensorActivity.class));
                return;
            case 10:
                OtherFragment otherFragment10 = this.fragment;
                Context context9 = otherFragment10.getContext();
                otherFragment10.startActivity(new Intent(context9, SpeedActivity.class));
                return;
            case 11:
                OtherFragment otherFragment11 = this.fragment;
                Context context10 = otherFragment11.getContext();
                otherFragment11.startActivity(new Intent(context10, MagneticActivity.class));
                return;
            case 4:
                OtherFragment shareFragment = this.fragment;
                LocationViewModel locationViewModel2 = shareFragment.viewModel;
                // viewModel is checked here and read again below; each read throws if it is still
                // unset.
                if (locationViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                } else if (locationViewModel2.coordinates.d() != null) {
                    FragmentManager manager = shareFragment.getFragmentManager();
                    LocationViewModel currentViewModel = shareFragment.viewModel;
                    if (currentViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    String str = (String) currentViewModel.coordinates.d();
                    // The dialog title comes from a string resource, and the body is the
                    // coordinates string read just above.
                    String title = shareFragment.getString(R.string.address_title);
                    // Without a fragment manager, no dialog is shown and the click ends quietly.
                    if (manager != null) {
                        DialogUtils.INSTANCE.showShareCopyFragment(manager, title, str);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 6:
                OtherFragment otherFragment6 = this.fragment;
                LocationViewModel locationViewModel3 = otherFragment6.viewModel;
                if (locationViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                } else if (Intrinsics.areEqual(locationViewModel3.status.d(), Boolean.FALSE)) {
                    try {
                        // The stamp is written before the launch so that onActivityResult in
                        // OtherCallbacks can measure the gap against 500 ms.
                        otherFragment6.lastUpdateTime = System.currentTimeMillis();
                        otherFragment6.permissionLauncher.launch(otherFragment6.locationPermission);
                        return;
                    } catch (Throwable unused) {
                        return;
                    }
                } else {
                    LocationViewModel locationViewModel4 = otherFragment6.viewModel;
                    if (locationViewModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    } else if (Intrinsics.areEqual(locationViewModel4.error.d(), Boolean.FALSE)) {
                        Intent settingsIntent = com.bumptech.glide.e_2.p(otherFragment6.getContext(), "android.settings.LOCATION_SOURCE_SETTINGS");
                        // A null intent is skipped, and then neither the left-app flag nor the
                        // activity start happens.
                        if (settingsIntent != null) {
                            // The left-app flag is set before startActivity, so it is already true
                            // when the settings screen opens.
                            AdsApplication.Companion.setLeftApp(true);
                            otherFragment6.startActivity(settingsIntent);
                        }
                        return;
                    } else {
                        return;
                    }
                }
            default:
                // Reached by every type without its own case, for example 12 or -1.
                OtherFragment otherFragment12 = this.fragment;
                Context context11 = otherFragment12.getContext();
                otherFragment12.startActivity(new Intent(context11, DewPointActivity.class));
                return;
        }
    }
}

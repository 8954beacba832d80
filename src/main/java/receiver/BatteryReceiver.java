/*
 * Handles two broadcasts, chosen by kind. Kind 5 shows a toast and ends the Wi-Fi device screen
 * once Wi-Fi is reported disabled. Every other kind rebuilds the Other tab's battery rows from a
 * battery broadcast and submits them to its adapter. Each row pairs a string-resource title with a
 * formatted value, and rows with a missing or non-positive value are left out. statusText and
 * healthText map the platform's codes to string resources and fall back to the unknown string.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.widget.Toast;

import com.garlelor.signal.R;
import com.garlelor.signal.ui.other.OtherFragment;
import com.garlelor.signal.ui.wifi.SquatterActivity;

import java.util.ArrayList;

import app.splitinstall.DebugFlags;
import app.ui.other.InfoItem;

/**
 * The app's broadcast receivers, one kind each. Kind 3 fills the Other tab's battery list from
 * each ACTION_BATTERY_CHANGED broadcast; kind 5 closes the LAN device screen when Wi-Fi is turned
 * off, since its list is then no longer the network's.
 */
public final class BatteryReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public BatteryReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Kind 5 is checked first and returns, so any other kind takes the battery path and its
        // target must be an OtherFragment.
        if (kind == 5) {
            SquatterActivity activity = (SquatterActivity) target;
            // Only the disabled state closes the screen. Disabling, enabling and unknown are
            // ignored, and unknown is also what a missing extra reads as.
            if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN) == WifiManager.WIFI_STATE_DISABLED) {
                Toast.makeText(activity, R.string.wifi_not_open, Toast.LENGTH_LONG).show();
                activity.finish();
            }
            return;
        }
        OtherFragment fragment = (OtherFragment) target;
        // A broadcast can arrive after the fragment is detached, when getString would throw, so
        // such an update is dropped.
        if (!fragment.isAdded()) {
            return;
        }
        ArrayList<InfoItem> list = new ArrayList<>();
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // The percentage uses integer division: level 57 of scale 200 gives 5700 / 200 = 28%. A
        // missing level (-1) or a zero scale skips the row, so there is no division by zero.
        if (level >= 0 && scale > 0) {
            list.add(item(fragment, R.string.battery_level, DebugFlags.format(level * 100 / scale, "%d%%")));
        }
        // A missing status defaults to 1, which matches none of the cases in statusText and so
        // shows the unknown text.
        list.add(item(fragment, R.string.battery_status, fragment.getString(statusText(intent.getIntExtra(BatteryManager.EXTRA_STATUS, 1)))));
        list.add(item(fragment, R.string.battery_health, fragment.getString(healthText(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 1)))));
        // The temperature comes in tenths of a degree and the voltage in millivolts.
        list.add(item(fragment, R.string.battery_temperature, DebugFlags.format(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0, "%.1f ℃")));
        // For example, 4123 mV is shown as 4.12 V, and a missing voltage shows 0.00 V.
        list.add(item(fragment, R.string.battery_voltage, DebugFlags.format(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000.0, "%.2f V")));
        String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        if (technology != null && !technology.isEmpty()) {
            list.add(item(fragment, R.string.battery_technology, technology));
        }
        // Only a positive value from OtherFragment.getPressure adds the capacity row, rounded to
        // whole mAh.
        double capacity = OtherFragment.getPressure(fragment);
        if (capacity > 0) {
            list.add(item(fragment, R.string.battery_capacity, DebugFlags.format(capacity, "%.0f mAh")));
        }
        // The whole list is replaced on every broadcast, so a row dropped above disappears instead
        // of keeping its older value.
        fragment.batteryInfoAdapter.submitList((ArrayList) list);
    }

    /**
     * Creates the row with a null argument, then sets its title from the resource and its value
     * directly.
     */
    private static InfoItem item(OtherFragment fragment, int title, String value) {
        InfoItem item = new InfoItem(null);
        item.title = fragment.getString(title);
        item.value = value;
        return item;
    }

    /**
     * Four status codes have their own text; any other code, including the platform's unknown
     * status, maps to the generic unknown string.
     */
    public static int statusText(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return R.string.battery_charging;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return R.string.battery_discharging;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return R.string.battery_not_charging;
            case BatteryManager.BATTERY_STATUS_FULL:
                return R.string.battery_full;
            default:
                return R.string.unknown;
        }
    }

    /**
     * Six health codes have their own text; the platform's unknown health code and any other value
     * fall back to the generic unknown string.
     */
    private static int healthText(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return R.string.battery_health_good;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return R.string.battery_health_overheat;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return R.string.battery_health_dead;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return R.string.battery_health_over_voltage;
            case BatteryManager.BATTERY_HEALTH_COLD:
                return R.string.battery_health_cold;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return R.string.battery_health_failure;
            default:
                return R.string.unknown;
        }
    }
}

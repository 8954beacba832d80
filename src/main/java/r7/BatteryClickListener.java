/*
 * Runs one action per kind for the battery screen's clicks. Kinds 0 to 3 close the screen, show
 * one of two tips, or open the help page with its title and layout passed as extras. Any other
 * kind reads the notify switch, starts or stops the monitor service to match it, stores the new
 * state in the service's static flag and then asks the activity to refresh.
 */
package r7;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.garlelor.base.activity.HelpActivity;
import com.garlelor.base.utils.ToastUtil;
import com.garlelor.signal.R;
import com.garlelor.signal.ui.other.battery.BatteryActivity;
import com.garlelor.signal.ui.other.battery.BatteryMonitorService;

/**
 * The battery screen's clicks: 0 the toolbar's back, 1 and 2 the current and power helpers' tips,
 * 3 the monitor's help page, 4 the notify switch, which starts or stops the monitor service.
 */
public final class BatteryClickListener implements View.OnClickListener {
    public final BatteryActivity activity;
    public final int kind;

    public BatteryClickListener(BatteryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                ToastUtil.INSTANCE.showToast(activity, activity.getString(R.string.battery_current_tip));
                return;
            case 2:
                ToastUtil.INSTANCE.showToast(activity, activity.getString(R.string.battery_power_tip));
                return;
            case 3:
                activity.startActivity(new Intent(activity, HelpActivity.class)
                        .putExtra("help_name", activity.getString(R.string.battery_monitor))
                        .putExtra("help_layout", R.layout.help_battery));
                return;
            default: {
                // A switch has already toggled by the time its click listener runs, so isChecked
                // is the newly wanted state.
                boolean on = activity.binding.switchNotify.isChecked();
                Intent intent = new Intent(activity, BatteryMonitorService.class);
                if (!on) {
                    // Stopping also goes through startService, with the stop action set on the
                    // intent for the service to act on.
                    activity.startService(intent.setAction("action_stop_monitor"));
                } else if (Build.VERSION.SDK_INT >= 26) {
                    activity.startForegroundService(intent);
                } else {
                    activity.startService(intent);
                }
                // The flag is set here at once, not when the service actually starts, and
                // refreshMonitorState runs after it.
                BatteryMonitorService.running = on;
                activity.refreshMonitorState();
            }
        }
    }
}

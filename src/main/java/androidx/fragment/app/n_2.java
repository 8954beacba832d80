/*
 * Each run reads the battery broadcast and the current once, then either fills the battery screen
 * or rewrites the monitor notification, and posts itself again on the target's handler. A missing
 * battery reading only skips that tick's display; the loop carries on. The screen path also feeds
 * the trend view's two series and rebuilds the info list. It stores the last current and the last
 * list text on the activity, so each tick compares against the one before.
 */
package androidx.fragment.app;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.garlelor.signal.R;
import com.garlelor.signal.ui.magnetic.BatteryTrendView;
import com.garlelor.signal.ui.other.battery.BatteryActivity;
import com.garlelor.signal.ui.other.battery.BatteryMonitorService;

import java.util.ArrayList;

import app.ui.other.InfoItem;
import e7.ActivityBatteryBinding;
import r7.BatteryDataSource;
import receiver.BatteryReceiver;

/**
 * The app's repeating battery tasks (an app class under a minified AndroidX name). Kind 15 refreshes
 * the battery screen every second on the main thread; kind 16 refreshes the monitor service's
 * notification every two seconds on its worker thread. Each run posts the next one.
 */
public final class n_2 implements Runnable {
    public final int kind;
    public final Object target;

    public n_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Intent battery = BatteryDataSource.INSTANCE.batteryState();
        // The current may be null; the screen then leaves its current, power and trend views as
        // they were.
        Float current = BatteryDataSource.INSTANCE.currentMilliAmps();
        if (kind == 15) {
            BatteryActivity activity = (BatteryActivity) target;
            if (battery != null) {
                showOnScreen(activity, battery, current);
            }
            // Rescheduling sits outside the null check, so the loop keeps running through ticks
            // with no reading.
            activity.handler.postDelayed(this, 1000);
            return;
        }
        BatteryMonitorService service = (BatteryMonitorService) target;
        // With notifications turned off the content is skipped but the next run is still posted
        // below.
        if (battery != null && service.notifyEnabled) {
            // A missing current is shown as 0 mA.
            String text = percent(battery) + "%  " + service.decimalFormat.format(current == null ? 0f : current) + " mA  "
                    + service.decimalFormat.format(volts(battery)) + " V";
            // The fixed id replaces the same notification on every tick. Only-alert-once keeps
            // these updates silent.
            service.nm.notify(1001, new NotificationCompat.Builder(service, "battery_monitor")
                    .setContentTitle(service.getString(R.string.battery_monitor))
                    .setContentText(text)
                    .setSmallIcon(R.drawable.ic_battery_dot)
                    .setContentIntent(service.createContentIntent())
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .build());
        }
        service.workHandler.postDelayed(this, 2000);
    }

    private static int percent(Intent battery) {
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // The level is scaled to a percentage with integer division. For example, level 45 on
        // scale 50 gives 90, and level 1 on scale 3 gives 33. A scale of zero or less gives 0
        // rather than dividing by it.
        return scale > 0 ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : 0;
    }

    private static float volts(Intent battery) {
        // The broadcast gives millivolts: 4123 becomes 4.123 V.
        return battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f;
    }

    private static void showOnScreen(BatteryActivity activity, Intent battery, Float current) {
        ActivityBatteryBinding binding = activity.binding;
        int level = percent(battery);
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING;
        binding.tvBatteryPct.setText(level + "%");
        binding.tvBatteryStatus.setText(BatteryReceiver.statusText(status));
        binding.batteryShape.setLevel(level);
        binding.batteryShape.setCharging(charging);
        binding.batteryStatusIcon.setVisibility(charging ? View.VISIBLE : View.GONE);
        float volts = volts(battery);
        binding.batteryVoltage.setText(activity.decimalFormat.format(volts) + " V");
        if (current != null) {
            binding.batteryCurrent.setText(activity.decimalFormat.format(current) + " mA");
            // Power is |mA| × V / 1000, so a discharge current shows as a positive value. For
            // example, -850 mA at 4.0 V gives 3.4 W.
            binding.batteryPower.setText(activity.decimalFormat.format(Math.abs(current) * volts / 1000f) + " W");
            // The sample is added before lastReading is overwritten, so addSample sees the
            // previous tick's current.
            addSample(binding.batteryTrendView, current, activity.lastReading);
            activity.lastReading = current;
        }
        // The kernel's facts change rarely; the list is handed on only when its text changes.
        ArrayList<InfoItem> rows = new ArrayList<>();
        // A capacity of zero or below is treated as unknown and left out.
        if (activity.capacity > 0) {
            rows.add(row(activity.getString(R.string.battery_capacity), activity.decimalFormat.format(activity.capacity) + " mAh"));
        }
        if (activity.cycleCount != null) {
            rows.add(row(activity.getString(R.string.battery_cycle_count), String.valueOf(activity.cycleCount)));
        }
        addIfKnown(rows, activity.getString(R.string.battery_manufacturer), activity.manufacturer);
        addIfKnown(rows, activity.getString(R.string.battery_model), activity.modelName);
        addIfKnown(rows, activity.getString(R.string.battery_serial_number), activity.serialNumber);
        StringBuilder text = new StringBuilder();
        for (InfoItem row : rows) {
            text.append(row.title).append('=').append(row.value).append('\n');
        }
        // Comparing the flattened text avoids resubmitting an unchanged list every second.
        if (!text.toString().equals(activity.lastText)) {
            activity.lastText = text.toString();
            activity.adapter.submitList((ArrayList) rows);
        }
    }

    /** The current, and beside it the mean of the two last readings, over the last minute. */
    private static void addSample(BatteryTrendView view, float current, Float previous) {
        view.currentSeries.addLast(current);
        // On the first sample there is no previous reading, so the current stands in for the mean.
        // Otherwise, previous 400 and current 600 give 500.
        view.referenceSeries.addLast(previous == null ? current : (current + previous) / 2f);
        // Both series are trimmed together, so they always hold the same number of samples.
        while (view.currentSeries.size() > view.sampleCount) {
            view.currentSeries.removeFirst();
            view.referenceSeries.removeFirst();
        }
        float max = 0f;
        for (Float sample : view.currentSeries) {
            max = Math.max(max, Math.abs(sample));
        }
        // The scale never drops below 1000 mA. A peak of 350 keeps 1000, and a peak of 1500 gives
        // 1500.
        view.maxValue = Math.max(1000f, max);
        view.invalidate();
    }

    private static void addIfKnown(ArrayList<InfoItem> rows, String title, String value) {
        if (value != null) {
            rows.add(row(title, value));
        }
    }

    private static InfoItem row(String title, String value) {
        InfoItem item = new InfoItem(null);
        item.title = title;
        item.value = value;
        return item;
    }
}

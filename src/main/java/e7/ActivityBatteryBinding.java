/*
 * Holds the battery screen's views as public final fields that the constructor sets once, so they
 * cannot be swapped after binding. No view is looked up here. The caller passes every view in, in
 * the constructor's fixed order, and the instance only keeps them for other code to read.
 */
package e7;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelor.signal.ui.magnetic.BatteryTrendView;
import com.garlelor.signal.ui.other.battery.BatteryView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

/** The views of activity_battery; current_helper and power_helper are read as helperLayout and helperView. */
public final class ActivityBatteryBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final TextView batteryCurrent;
    public final TextView batteryPower;
    public final RecyclerView batteryRecycler;
    public final BatteryView batteryShape;
    public final AppCompatImageView batteryStatusIcon;
    public final BatteryTrendView batteryTrendView;
    public final TextView batteryVoltage;
    public final AppCompatImageButton btnHelp;
    public final LinearLayoutCompat helperLayout;
    public final NestedScrollView nestedScrollView;
    public final LinearLayoutCompat helperView;
    public final SwitchMaterial switchNotify;
    public final Toolbar toolbarBattery;
    public final TextView tvBatteryPct;
    public final TextView tvBatteryStatus;

    /**
     * Arguments are matched only by position, and several share a type (five are TextView), so
     * swapping two of the same type still compiles but binds the wrong view to a field.
     */
    public ActivityBatteryBinding(CoordinatorLayout root, AppBarLayout appBar, TextView batteryCurrent, TextView batteryPower,
            RecyclerView batteryRecycler, BatteryView batteryShape, AppCompatImageView batteryStatusIcon,
            BatteryTrendView batteryTrendView, TextView batteryVoltage, AppCompatImageButton btnHelp,
            LinearLayoutCompat currentHelper, NestedScrollView nestedScrollView, LinearLayoutCompat powerHelper,
            SwitchMaterial switchNotify, Toolbar toolbarBattery, TextView tvBatteryPct, TextView tvBatteryStatus) {
        this.root = root;
        this.appBar = appBar;
        this.batteryCurrent = batteryCurrent;
        this.batteryPower = batteryPower;
        this.batteryRecycler = batteryRecycler;
        this.batteryShape = batteryShape;
        this.batteryStatusIcon = batteryStatusIcon;
        this.batteryTrendView = batteryTrendView;
        this.batteryVoltage = batteryVoltage;
        this.btnHelp = btnHelp;
        // Both helper arguments are LinearLayoutCompat, so only their position tells them apart:
        // the eleventh argument goes to helperLayout and the thirteenth to helperView.
        this.helperLayout = currentHelper;
        this.nestedScrollView = nestedScrollView;
        this.helperView = powerHelper;
        this.switchNotify = switchNotify;
        this.toolbarBattery = toolbarBattery;
        this.tvBatteryPct = tvBatteryPct;
        this.tvBatteryStatus = tvBatteryStatus;
    }
}

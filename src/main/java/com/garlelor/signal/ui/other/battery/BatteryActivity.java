/*
 * Shows a battery details screen and keeps part of it in step with the background monitor.
 * onCreate builds the view binding from the inflated layout, wires the toolbar, list and click
 * listeners, and reads fixed battery properties once. onResume and onPause then start and stop
 * both the shared BatteryDataSource and a task queued on the main-thread handler. The notify
 * switch and the help button follow the static running flag of BatteryMonitorService, which is
 * read again on creation and on every resume. The binding field must be set before any method
 * touches a view, and each later access throws if it is still unset.
 */
package com.garlelor.signal.ui.other.battery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.n_2;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.garlelor.signal.R;
import com.garlelor.signal.ui.magnetic.BatteryTrendView;

import app.device.SignalListModel;

import e7.ActivityBatteryBinding;

import h7.ItemClickHandler;

import java.io.File;
import java.text.DecimalFormat;

import r7.BatteryClickListener;
import r7.BatteryDataSource;

import t6.BatteryInfoReader;

import kotlin.jvm.internal.Intrinsics;

import x6.ActivityHelper;

import y6.InsetsPaddingListener;

public final class BatteryActivity extends AppCompatActivity {
    /**
     * Assigned only in onCreate, after every required view lookup has returned non-null; while it
     * is null, each read below throws an uninitialized-property error instead of proceeding.
     */
    public ActivityBatteryBinding binding;
    /**
     * Filled once in onCreate from BatteryInfoReader.readCapacity and not read again on resume.
     */
    public double capacity;
    /**
     * Stays null when no battery directory is found, when no value is read, or when the value is
     * zero or negative.
     */
    public Integer cycleCount;
    public Float lastReading;
    /**
     * This field and the two below are null whenever the battery directory lookup or the read of
     * that property gives null.
     */
    public String manufacturer;
    public String modelName;
    public String serialNumber;
    /**
     * Bound to the main looper, so updateTask runs on the UI thread; onDestroy clears everything
     * still queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String lastText = "";
    /**
     * The same instance is posted in onResume and removed in onPause, so removeCallbacks matches
     * what was posted.
     */
    public final n_2 updateTask = new n_2(15, this);
    public final SignalListModel adapter = new SignalListModel(R.layout.copy_hor_liner_layout, 10);
    public final ActivityHelper activityHelper = new ActivityHelper(this);
    /**
     * The pattern prints at most two fraction digits and drops trailing zeros, so 3.456 becomes
     * "3.46" and 4.0 becomes "4".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("0.##");

    // Syncs the notify switch and the help button with the monitor service state.
    public final void refreshMonitorState() {
        // The service sets this static flag to true on each start command that is not a stop
        // request, and back to false in its onDestroy.
        boolean running = BatteryMonitorService.running;
        ActivityBatteryBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SwitchMaterial) binding.switchNotify).setChecked(running);
        ActivityBatteryBinding binding2 = this.binding;
        if (binding2 != null) {
            ((AppCompatImageButton) binding2.btnHelp).setVisibility(running ? 0 : 8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Runs before super.onCreate and before any content view is set, so the window is already
        // edge to edge when the layout is attached.
        EdgeToEdge.enable(this);
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_battery, (ViewGroup) null, false);
        // i2 holds the id of the view being looked up; when a lookup returns null, every nested
        // branch is skipped and control falls to the failure at the end with that id.
        int i2 = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) e_2.e(inflate, R.id.app_bar);
        if (appBarLayout != null) {
            i2 = R.id.battery_current;
            TextView textView = (TextView) e_2.e(inflate, R.id.battery_current);
            if (textView != null) {
                i2 = R.id.battery_power;
                TextView textView2 = (TextView) e_2.e(inflate, R.id.battery_power);
                if (textView2 != null) {
                    // From here on, the id in progress is kept in i3 and copied into i2 after the
                    // chain, so the failure message still names the view whose lookup returned
                    // null.
                    int i3 = R.id.battery_power_name;
                    // This view is required to exist but is not passed to the binding.
                    if (((TextView) e_2.e(inflate, R.id.battery_power_name)) != null) {
                        i3 = R.id.battery_recycler;
                        RecyclerView recyclerView = (RecyclerView) e_2.e(inflate, R.id.battery_recycler);
                        if (recyclerView != null) {
                            i3 = R.id.battery_shape;
                            BatteryView batteryView = (BatteryView) e_2.e(inflate, R.id.battery_shape);
                            if (batteryView != null) {
                                i3 = R.id.battery_status_icon;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) e_2.e(inflate, R.id.battery_status_icon);
                                if (appCompatImageView != null) {
                                    i3 = R.id.battery_trend_view;
                                    BatteryTrendView batteryTrendView = (BatteryTrendView) e_2.e(inflate, R.id.battery_trend_view);
                                    if (batteryTrendView != null) {
                                        i3 = R.id.battery_voltage;
                                        TextView textView3 = (TextView) e_2.e(inflate, R.id.battery_voltage);
                                        if (textView3 != null) {
                                            i3 = R.id.btn_help;
                                            AppCompatImageButton appCompatImageButton = (AppCompatImageButton) e_2.e(inflate, R.id.btn_help);
                                            if (appCompatImageButton != null) {
                                                i3 = R.id.current_helper;
                                                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) e_2.e(inflate, R.id.current_helper);
                                                if (linearLayoutCompat != null) {
                                                    i3 = R.id.nested_scroll_view;
                                                    NestedScrollView nestedScrollView = (NestedScrollView) e_2.e(inflate, R.id.nested_scroll_view);
                                                    if (nestedScrollView != null) {
                                                        i3 = R.id.power_helper;
                                                        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) e_2.e(inflate, R.id.power_helper);
                                                        if (linearLayoutCompat2 != null) {
                                                            i3 = R.id.switch_notify;
                                                            SwitchMaterial switchMaterial = (SwitchMaterial) e_2.e(inflate, R.id.switch_notify);
                                                            if (switchMaterial != null) {
                                                                i3 = R.id.toolbar_battery;
                                                                Toolbar toolbar = (Toolbar) e_2.e(inflate, R.id.toolbar_battery);
                                                                if (toolbar != null) {
                                                                    i3 = R.id.tv_battery_pct;
                                                                    TextView textView4 = (TextView) e_2.e(inflate, R.id.tv_battery_pct);
                                                                    if (textView4 != null) {
                                                                        i3 = R.id.tv_battery_status;
                                                                        TextView textView5 = (TextView) e_2.e(inflate, R.id.tv_battery_status);
                                                                        if (textView5 != null) {
                                                                            // The inflated root is cast directly, so the
                                                                            // layout's root element must be a CoordinatorLayout.
                                                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                                                                            // The argument order must match the binding
                                                                            // constructor; a swapped pair of views of the same
                                                                            // type would compile but bind the wrong view.
                                                                            this.binding = new ActivityBatteryBinding(coordinatorLayout, appBarLayout, textView, textView2, recyclerView, batteryView, appCompatImageView, batteryTrendView, textView3, appCompatImageButton, linearLayoutCompat, nestedScrollView, linearLayoutCompat2, switchMaterial, toolbar, textView4, textView5);
                                                                            setContentView(coordinatorLayout);
                                                                            ActivityBatteryBinding activityBatteryBinding = this.binding;
                                                                            if (activityBatteryBinding != null) {
                                                                                AppBarLayout appBarLayout2 = activityBatteryBinding.appBar;
                                                                                NestedScrollView nestedScrollView2 = (NestedScrollView) activityBatteryBinding.nestedScrollView;
                                                                                // With clipping to padding off, content scrolled
                                                                                // into the scroll view's padding stays drawn instead
                                                                                // of being cut at the padding edge.
                                                                                nestedScrollView2.setClipToPadding(false);
                                                                                InsetsPaddingListener insetsListener = new InsetsPaddingListener(nestedScrollView2, true);
                                                                                // The listener is attached to the app bar but is
                                                                                // given the scroll view, so insets delivered to the
                                                                                // app bar are handled against the scroll view.
                                                                                ViewCompat.setOnApplyWindowInsetsListener(appBarLayout2, insetsListener);
                                                                                ActivityBatteryBinding activityBatteryBinding3 = this.binding;
                                                                                if (activityBatteryBinding3 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                setSupportActionBar(activityBatteryBinding3.toolbarBattery);
                                                                                // Both action bar calls are null-checked because
                                                                                // getSupportActionBar can return null even right
                                                                                // after setSupportActionBar.
                                                                                ActionBar supportActionBar = getSupportActionBar();
                                                                                if (supportActionBar != null) {
                                                                                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                                                }
                                                                                ActionBar supportActionBar2 = getSupportActionBar();
                                                                                if (supportActionBar2 != null) {
                                                                                    supportActionBar2.setHomeButtonEnabled(true);
                                                                                }
                                                                                ActivityBatteryBinding activityBatteryBinding4 = this.binding;
                                                                                if (activityBatteryBinding4 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // Each BatteryClickListener receives the activity
                                                                                // and a distinct int, 0 here and 1 to 4 below, one
                                                                                // per control.
                                                                                activityBatteryBinding4.toolbarBattery.setNavigationOnClickListener(new BatteryClickListener(this, 0));
                                                                                // Capacity, cycle count, manufacturer, model and
                                                                                // serial number are read only here, so they stay
                                                                                // fixed for the life of this activity.
                                                                                this.capacity = BatteryInfoReader.readCapacity(this);
                                                                                // The battery directory is looked up again for each
                                                                                // property; whenever it is null, the matching field
                                                                                // is left null.
                                                                                File b = BatteryInfoReader.findBatteryDir();
                                                                                // Together with the check below, a read of 0 leaves
                                                                                // cycleCount null, while a read of 312 stores
                                                                                // Integer 312.
                                                                                Long cycles = b != null ? BatteryInfoReader.readLong(b, "cycle_count") : null;
                                                                                // Only a positive cycle count is meaningful.
                                                                                this.cycleCount = (cycles != null && cycles.longValue() > 0L) ? Integer.valueOf((int) cycles.longValue()) : null;
                                                                                File b2 = BatteryInfoReader.findBatteryDir();
                                                                                this.manufacturer = b2 == null ? null : BatteryInfoReader.readString(b2, "manufacturer");
                                                                                File b3 = BatteryInfoReader.findBatteryDir();
                                                                                this.modelName = b3 == null ? null : BatteryInfoReader.readString(b3, "model_name");
                                                                                File b4 = BatteryInfoReader.findBatteryDir();
                                                                                this.serialNumber = b4 == null ? null : BatteryInfoReader.readString(b4, "serial_number");
                                                                                ActivityBatteryBinding activityBatteryBinding5 = this.binding;
                                                                                if (activityBatteryBinding5 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // The adapter is a field created with the activity,
                                                                                // so the same instance is attached here and gets the
                                                                                // item click handler.
                                                                                SignalListModel infoAdapter = this.adapter;
                                                                                ((RecyclerView) activityBatteryBinding5.batteryRecycler).setAdapter(infoAdapter);
                                                                                ActivityBatteryBinding activityBatteryBinding6 = this.binding;
                                                                                if (activityBatteryBinding6 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                ((RecyclerView) activityBatteryBinding6.batteryRecycler).addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                                                                                infoAdapter.setOnItemClickListener(new ItemClickHandler(14, this));
                                                                                // The next four blocks attach listeners with indices
                                                                                // 1 to 4, to the helper layout, the helper view, the
                                                                                // help button and the notify switch, in that order.
                                                                                ActivityBatteryBinding activityBatteryBinding7 = this.binding;
                                                                                if (activityBatteryBinding7 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                ((LinearLayoutCompat) activityBatteryBinding7.helperLayout).setOnClickListener(new BatteryClickListener(this, 1));
                                                                                ActivityBatteryBinding activityBatteryBinding8 = this.binding;
                                                                                if (activityBatteryBinding8 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                activityBatteryBinding8.helperView.setOnClickListener(new BatteryClickListener(this, 2));
                                                                                ActivityBatteryBinding activityBatteryBinding9 = this.binding;
                                                                                if (activityBatteryBinding9 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                ((AppCompatImageButton) activityBatteryBinding9.btnHelp).setOnClickListener(new BatteryClickListener(this, 3));
                                                                                ActivityBatteryBinding activityBatteryBinding10 = this.binding;
                                                                                if (activityBatteryBinding10 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                ((SwitchMaterial) activityBatteryBinding10.switchNotify).setOnClickListener(new BatteryClickListener(this, 4));
                                                                                // Syncs the switch and the help button once before
                                                                                // the first resume, so they do not show the layout's
                                                                                // default state.
                                                                                refreshMonitorState();
                                                                                // Returning here is the only way to skip the
                                                                                // missing-view failure below.
                                                                                return;
                                                                            }
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup from battery_power_name onward returned null;
                    // copying i3 makes the failure below report that view.
                    i2 = i3;
                }
            }
        }
        // For example, if switch_notify is missing, i2 holds its id, and the resource name is in
        // package:id/switch_notify form, which is appended to the message.
        String resourceName = inflate.getResources().getResourceName(i2);
        app.savedstate.Check.fail("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // A null token removes every pending callback and message on this handler, including
        // updateTask if it is still queued.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removing the task first keeps it from running again while the data source is stopped.
        this.handler.removeCallbacks(this.updateTask);
        BatteryDataSource.INSTANCE.stop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The data source is started before the task is queued; onPause undoes both steps.
        BatteryDataSource.INSTANCE.start(this);
        this.handler.post(this.updateTask);
        // Re-syncs in case the service was started or stopped while this screen was paused.
        refreshMonitorState();
    }
}

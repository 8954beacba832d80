/*
 * Lists the devices seen on the connected Wi-Fi network, one SquatterBean per IP, with total,
 * known and unknown counts in the header. onCreate checks that Wi-Fi is available, on and
 * connected. It then stores the subnet and gateway values, shows the SSID and zero counts, and
 * launches three SquatterTask jobs. updateSquatter adds or merges one device at a time, using
 * stored records by MAC and a vendor lookup. onSquatterResult swaps in an edited bean returned
 * from another activity. Both then call updateCounts. A receiver is registered in onResume and
 * removed in onPause, and onDestroy starts a ServiceTypesTask on a scope of its own.
 */
package com.garlelor.signal.ui.wifi;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterUtils;
import app.device.SignalListModel;

import app.binding.DeviceListBinding;

import androidx.room.util.DBUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.garlelor.signal.R;
import com.garlelor.signal.db.MacVendorDao;
import com.garlelor.signal.db.SquatterBean;
import com.garlelor.signal.utils.MacVendorUtil;

import dao.MacQuery;
import dao.SquatterDao;


import errors.Errors;

import app.splitinstall.DebugFlags;

import app.signal.cell.WifiNetUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.coroutine.Launcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import receiver.BatteryReceiver;

import runtime.LazyValue;

import app.locale.AppLocales;

import app.scan.ServiceTypes;

import app.wifi.SquatterClickListener;
import app.wifi.SquatterDataSupplier;
import app.wifi.SquatterItemListener;
import app.wifi.SquatterTask;

import tasks.ServiceTypesTask;

import y6.InsetsPaddingListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * The adapter's items are always treated as SquatterBean and are matched by IP. currentSubnet and
 * gatewayAddress, set in onCreate, are the two addresses updateSquatter refuses to list.
 */
public final class SquatterActivity extends AppCompatActivity {
    public static final int DEFAULT_SORT_MODE = 0;
    /**
     * Built in onCreate only after every required view has been found; it is null before that.
     */
    public DeviceListBinding binding;

    /**
     * Set from WifiNetUtils.getSubnet in onCreate; updateSquatter drops any IP equal to it, and it
     * stays null if onCreate returns early.
     */
    public String currentSubnet;

    /**
     * A null result ends onCreate with the no-data view, so no SquatterTask is launched.
     */
    public String gatewayAddress;
    public AppCompatTextView knownCountView;
    /**
     * Created in the constructor so it exists before any callback can add items; each item is a
     * SquatterBean and its IP is its identity.
     */
    public final SignalListModel deviceAdapter;
    public CircularProgressIndicator loadingIndicator;


    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * activity is in the foreground.
     */
    public final BatteryReceiver wifiStateReceiver;
    public final ActivityResultLauncher squatterLauncher;
    /**
     * Wrapped in LazyValue so the supplier runs on first getValue, when updateSquatter needs a
     * MacVendorDao for a vendor lookup.
     */
    public final LazyValue vendorLookup;
    public AppCompatTextView unknownCountView;
    /**
     * Resolved on first use in updateSquatter and cast to SquatterDao there; nothing touches the
     * database at construction.
     */
    public final LazyValue squatterDaoLazy;
    public WifiManager wifiManager;
    public AppCompatTextView wifiDevicesView;
    /**
     * Kept for the whole activity life and passed to ServiceTypesTask in onDestroy.
     */
    public final ServiceTypes scanner;

    /**
     * All final fields are built here, before onCreate. registerForActivityResult must be called
     * before the activity reaches STARTED, or AndroidX throws, so the launcher cannot be moved
     * into a later callback.
     */
    public SquatterActivity() {

        SignalListModel adapter = new SignalListModel(0, 13);
        adapter.initialize();
        this.deviceAdapter = adapter;
        SquatterDataSupplier vendorSupplier = new SquatterDataSupplier(this, 0);
        this.vendorLookup = new LazyValue(vendorSupplier);
        SquatterDataSupplier daoSupplier = new SquatterDataSupplier(this, 1);
        this.squatterDaoLazy = new LazyValue(daoSupplier);
        ServiceTypes types = new ServiceTypes();
        this.scanner = types;
        this.wifiStateReceiver = new BatteryReceiver(5, this);

        // Results from activities started through this launcher are delivered to a
        // SquatterItemListener bound to this activity.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SquatterItemListener(this));
        // getClass() throws NullPointerException on a null reference, so this acts as a null check
        // before the field is assigned.
        launcher.getClass();
        this.squatterLauncher = launcher;
    }

    /**
     * Only result code 1006 with a non-null SquatterBean under "result_squatter" changes anything.
     * That bean replaces the first list item with the same IP, and the header counts are
     * recomputed. Any other code, a missing extra, or an IP not in the list leaves the adapter as
     * it was.
     */
    public static void onSquatterResult(SquatterActivity activity, ActivityResult result) {

        AdapterUtils adapter = activity.deviceAdapter;
        if (result.getResultCode() == 1006) {
            Intent data = result.getData();
            if (data != null) {
                Serializable serializable;

                // API 33 added the typed getSerializableExtra. Older releases use the untyped
                // call, and the instanceof test there turns an extra of the wrong type into null
                // instead of a ClassCastException.
                if (Build.VERSION.SDK_INT >= 33) {
                    serializable = data.getSerializableExtra("result_squatter", SquatterBean.class);
                } else {
                    Object extra = data.getSerializableExtra("result_squatter");
                    //noinspection deprecation
                    serializable = (extra instanceof SquatterBean) ? (SquatterBean) extra : null;
                }
                SquatterBean bean = (SquatterBean) serializable;
                if (bean != null) {
                    List items = adapter.getItems();
                    int index = 0;
                    // index counts the items passed before the first IP match. For example, with
                    // items of IP A, B and C and a returned bean with IP B, the loop stops at
                    // position 1 and that slot is replaced. Intrinsics.areEqual is null-aware, so
                    // two null IPs also count as equal.
                    for (Object item : items) {
                        if (!Intrinsics.areEqual(((SquatterBean) item).getIp(), bean.getIp())) {
                            index++;
                        } else {
                            if (index != -1) {

                                adapter.getClass();
                                //noinspection unchecked
                                adapter.set(index, bean);
                                // The known flag may have changed, so the header counts follow.
                                activity.updateCounts();
                                break;
                            }
                            index = -1;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges one discovered device into the list. It drops calls from a finishing or destroyed
     * activity, an empty IP, and the subnet and gateway addresses. If a bean with that IP already
     * holds the same MAC, type and host, it returns without touching the list or the counts.
     * Otherwise it may look up a stored record by MAC, then updates the existing bean or appends a
     * new one, and refreshes the counts.
     */
    public static final void updateSquatter(SquatterActivity activity, String ip, String host, String mac, int type) {

        SignalListModel adapter = activity.deviceAdapter;
        // Example: if ip equals gatewayAddress, the whole method does nothing, so the router never
        // appears as a device.
        if (!activity.isFinishing() && !activity.isDestroyed() && ip != null && ip.length() != 0 && !ip.equals(activity.currentSubnet) && !ip.equals(activity.gatewayAddress)) {
            Iterator it = adapter.getItems().iterator();
            Object next = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object item = it.next();
                if (Intrinsics.areEqual(((SquatterBean) item).getIp(), ip)) {
                    next = item;
                    break;
                }
            }
            SquatterBean bean = (SquatterBean) next;
            // A changed MAC, type or host forces the merge. A null host or MAC also differs from a
            // stored value, but the merge below keeps the old value in that case.
            if (bean == null || !Intrinsics.areEqual(bean.getMac(), mac) || bean.getType() != type || !Intrinsics.areEqual(bean.getHost(), host)) {
                Object match = null;
                // The stored-record lookup runs only for a non-empty MAC. DBUtil.performBlocking
                // runs the query synchronously and blocks the calling thread until it returns.
                if (mac != null && mac.length() != 0) {
                    SquatterDao dao = (SquatterDao) activity.squatterDaoLazy.getValue();
                    dao.getClass();
                    match = DBUtil.performBlocking(dao.database, true, false, new MacQuery(mac, 1));
                }
                SquatterBean squatter = (SquatterBean) match;
                if (bean != null) {
                    // Null inputs never erase what the bean already knows: a null host or MAC
                    // keeps the current value.
                    bean.setHost(host == null ? bean.getHost() : host);
                    bean.setMac(mac == null ? bean.getMac() : mac);
                    // A stored record's type and known flag override the incoming type and the
                    // bean's current flag. Without a stored record, the incoming type is used and
                    // the known flag is left as it was.
                    bean.setType(squatter != null ? squatter.getType() : type);
                    bean.setKnown(squatter != null ? squatter.isKnown() : bean.isKnown());

                    // The changed bean is located by indexOf so only its row is redrawn.
                    int itemIndex = adapter.getItems().indexOf(bean);
                    adapter.notifyItemChanged(itemIndex);
                } else {
                    SquatterBean newSquatter = new SquatterBean();
                    newSquatter.setIp(ip);
                    newSquatter.setHost(host);
                    newSquatter.setMac(mac);
                    newSquatter.setType(squatter != null ? squatter.getType() : type);
                    // A device with no stored record starts as unknown, so it counts toward the
                    // unknown total.
                    newSquatter.setKnown(squatter != null ? squatter.isKnown() : false);
                    // The stored brand is preferred. Only when it is missing is the vendor table
                    // queried from the MAC through the lazily created MacVendorDao.
                    String brand = squatter != null ? squatter.getBrand() : null;
                    if (brand == null) {
                        brand = MacVendorUtil.INSTANCE.lookupVendor(mac, (MacVendorDao) activity.vendorLookup.getValue());
                    }
                    // Without a known brand the host name is kept
                    if (brand != null) {
                        host = brand;
                    }
                    newSquatter.setBrand(host);
                    adapter.add(newSquatter);
                }
                // Counts are refreshed after both an update and an add, because either can change
                // the known flag or the total.
                activity.updateCounts();
                return;
            }
            return;
        }
    }

    /**
     * Recomputes the three header numbers from the adapter's current items. known is the number of
     * beans with isKnown true, total is the item count, and unknown is total minus known. For
     * example, 5 items with 2 known show total 5, known 2 and unknown 3. Views not yet bound are
     * skipped.
     */
    public final void updateCounts() {
        AdapterUtils adapter = this.deviceAdapter;
        Iterable items = adapter.getItems();
        ArrayList knownItems = new ArrayList();
        for (Object item : items) {
            Object item1 = item;
            if (((SquatterBean) item1).isKnown()) {
                knownItems.add(item);
            }
        }
        int knownSize = knownItems.size();
        int totalSize = adapter.getItems().size();
        TextView devicesView = this.wifiDevicesView;
        if (devicesView != null) {
            // Each count goes through a string resource with one format argument.
            String text = this.getString(R.string.f_0_wi_fi);
            text.getClass();
            Integer total = totalSize;
            String formatted;
            // With DebugFlags.useAppLocale set, the app locale is used for formatting; otherwise
            // English is used. The result is then parsed as legacy-mode HTML, so the resource can
            // carry markup.
            if (DebugFlags.useAppLocale) {
                Locale locale = AppLocales.appLocale;
                formatted = String.format(AppLocales.getAppLocale(), text, Arrays.copyOf(new Object[]{total}, 1));
            } else {
                formatted = String.format(Locale.ENGLISH, text, Arrays.copyOf(new Object[]{total}, 1));
            }
            devicesView.setText(HtmlCompat.fromHtml(formatted, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        TextView knownView = this.knownCountView;
        if (knownView != null) {
            String text = this.getString(R.string.device_known_num);
            text.getClass();
            Integer known = knownSize;
            String formatted;
            if (DebugFlags.useAppLocale) {
                Locale locale = AppLocales.appLocale;
                formatted = String.format(AppLocales.getAppLocale(), text, Arrays.copyOf(new Object[]{known}, 1));
            } else {
                formatted = String.format(Locale.ENGLISH, text, Arrays.copyOf(new Object[]{known}, 1));
            }
            knownView.setText(HtmlCompat.fromHtml(formatted, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        TextView unknownView = this.unknownCountView;
        if (unknownView != null) {
            String text = this.getString(R.string.device_unknown_num);
            text.getClass();
            Integer unknown = totalSize - knownSize;
            String formatted;
            if (DebugFlags.useAppLocale) {
                Locale locale = AppLocales.appLocale;
                formatted = String.format(AppLocales.getAppLocale(), text, Arrays.copyOf(new Object[]{unknown}, 1));
            } else {
                formatted = String.format(Locale.ENGLISH, text, Arrays.copyOf(new Object[]{unknown}, 1));
            }
            unknownView.setText(HtmlCompat.fromHtml(formatted, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    /**
     * Builds the screen from the inflated layout, then decides from the Wi-Fi state whether device
     * discovery starts. Every early return leaves the SquatterTask jobs unlaunched.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // EdgeToEdge.enable is called before super.onCreate so the window is set up for drawing
        // behind the system bars before content is attached.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View rootView = layoutInflater.inflate(R.layout.activity_squatter, null, false);
        // i always holds the id of the view being checked, so the failure at the end names the
        // first one that came back null.
        int i = R.id.app_bar;
        // Each null result skips the rest of the chain and reaches Errors.fail at the bottom.
        AppBarLayout appBarLayout = (AppBarLayout) com.bumptech.glide.f.l(rootView, R.id.app_bar);
        if (appBarLayout != null) {
            i = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) com.bumptech.glide.f.l(rootView, R.id.collapsing_toolbar);
            if (collapsingToolbarLayout != null) {
                i = R.id.device_known;
                AppCompatTextView deviceKnown = (AppCompatTextView) com.bumptech.glide.f.l(rootView, R.id.device_known);
                if (deviceKnown != null) {
                    i = R.id.device_unknown;
                    AppCompatTextView deviceUnknown = (AppCompatTextView) com.bumptech.glide.f.l(rootView, R.id.device_unknown);
                    if (deviceUnknown != null) {
                        i = R.id.progress_circular;
                        CircularProgressIndicator progressCircular = (CircularProgressIndicator) com.bumptech.glide.f.l(rootView, R.id.progress_circular);
                        if (progressCircular != null) {
                            i = R.id.squatter_recycler;
                            RecyclerView squatterRecycler = (RecyclerView) com.bumptech.glide.f.l(rootView, R.id.squatter_recycler);
                            if (squatterRecycler != null) {
                                i = R.id.tool_loading;
                                CircularProgressIndicator toolLoading = (CircularProgressIndicator) com.bumptech.glide.f.l(rootView, R.id.tool_loading);
                                if (toolLoading != null) {
                                    i = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) com.bumptech.glide.f.l(rootView, R.id.toolbar);
                                    if (toolbar != null) {
                                        i = R.id.wifi_devices;
                                        AppCompatTextView wifiDevices = (AppCompatTextView) com.bumptech.glide.f.l(rootView, R.id.wifi_devices);
                                        if (wifiDevices != null) {
                                            i = R.id.wifi_icon;
                                            AppCompatImageView wifiIcon = (AppCompatImageView) com.bumptech.glide.f.l(rootView, R.id.wifi_icon);
                                            if (wifiIcon != null) {
                                                i = R.id.wifi_manager_to;
                                                MaterialButton wifiManagerTo = (MaterialButton) com.bumptech.glide.f.l(rootView, R.id.wifi_manager_to);
                                                if (wifiManagerTo != null) {
                                                    i = R.id.wifi_name;
                                                    AppCompatTextView wifiName = (AppCompatTextView) com.bumptech.glide.f.l(rootView, R.id.wifi_name);
                                                    if (wifiName != null) {
                                                        CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
                                                        binding = new DeviceListBinding(rootLayout, collapsingToolbarLayout, deviceKnown, deviceUnknown, progressCircular, squatterRecycler, toolLoading, toolbar, wifiDevices, wifiManagerTo, wifiName);
                                                        this.setContentView(rootLayout);
                                                        Window window = this.getWindow();
                                                        View decorView = this.getWindow().getDecorView();
                                                        // Light status bar icons on the dark header
                                                        WindowCompat.getInsetsController(window, decorView).setAppearanceLightStatusBars(false);
                                                        CollapsingToolbarLayout appBarSquatter = (CollapsingToolbarLayout) binding.appBar;
                                                        RecyclerView deviceList = binding.deviceList;
                                                        // Children may draw inside the list's padding, so
                                                        // rows scroll under the area that the insets
                                                        // listener pads.
                                                        deviceList.setClipToPadding(false);
                                                        InsetsPaddingListener listener = new InsetsPaddingListener(deviceList, true);
                                                        // Window insets arriving at the collapsing toolbar
                                                        // are handed to InsetsPaddingListener together with
                                                        // the device list.
                                                        ViewCompat.setOnApplyWindowInsetsListener(appBarSquatter, listener);
                                                        toolbar = binding.toolbar;
                                                        this.setSupportActionBar(toolbar);
                                                        ActionBar actionBar = this.getSupportActionBar();
                                                        if (actionBar != null) {
                                                            actionBar.setDisplayHomeAsUpEnabled(true);
                                                        }
                                                        toolbar.setNavigationOnClickListener(new SquatterClickListener(this, 0));
                                                        this.loadingIndicator = (CircularProgressIndicator) binding.spinner;

                                                        wifiDevicesView = (AppCompatTextView) binding.subtitleText;
                                                        RecyclerView recycleView = binding.deviceList;
                                                        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                                                        AdapterUtils adapter = this.deviceAdapter;
                                                        recycleView.setAdapter(adapter);
                                                        this.knownCountView = binding.emptyText;

                                                        this.unknownCountView = (AppCompatTextView) binding.titleText;

                                                        // The service is taken from the Application context;
                                                        // a null result leads to the not-supported toast and
                                                        // no discovery.
                                                        this.wifiManager = (WifiManager) this.getApplication().getSystemService("wifi");

                                                        binding.actionButton.setOnClickListener(new SquatterClickListener(this, 1));
                                                        adapter.setOnItemClickListener(new SquatterItemListener(this));
                                                        WifiManager manager = this.wifiManager;
                                                        if (manager == null) {
                                                            String string = this.getString(R.string.phone_is_not_support);
                                                            if (string != null) {
                                                                // Toast duration 1 is Toast.LENGTH_LONG.
                                                                Toast.makeText(this, string, 1).show();
                                                            }
                                                        } else if (manager.isWifiEnabled()) {
                                                            WifiManager manager2 = this.wifiManager;
                                                            WifiInfo info = manager2 != null ? manager2.getConnectionInfo() : null;
                                                            if (info == null) {
                                                                String string2 = this.getString(R.string.wifi_not_connected);
                                                                if (string2 != null) {
                                                                    Toast.makeText(this, string2, 1).show();
                                                                }
                                                            } else {
                                                                // An ASSOCIATING or DISCONNECTED supplicant is
                                                                // treated as not connected; any other state
                                                                // proceeds.
                                                                if (info.getSupplicantState() == SupplicantState.ASSOCIATING || info.getSupplicantState() == SupplicantState.DISCONNECTED) {
                                                                    String string3 = this.getString(R.string.wifi_not_connected);
                                                                    if (string3 != null) {
                                                                        Toast.makeText(this, string3, 1).show();
                                                                        return;
                                                                    }
                                                                    return;
                                                                }
                                                                // Both addresses are stored before any SquatterTask
                                                                // starts, so updateSquatter can filter them from the
                                                                // first callback.
                                                                this.currentSubnet = WifiNetUtils.getSubnet(this, info);
                                                                this.gatewayAddress = WifiNetUtils.getGateway(this, this.wifiManager);
                                                                // Without a gateway, the no-data empty view is
                                                                // shown, the progress view is hidden, and discovery
                                                                // never starts.
                                                                if (this.gatewayAddress == null) {
                                                                    adapter.setEmptyView(this, R.layout.empty_no_data);
                                                                    ((CircularProgressIndicator) binding.contentView).setVisibility(View.GONE);
                                                                    return;
                                                                }
                                                                // An SSID passed in "my_squatter_ssid" takes
                                                                // priority over the live connection info.
                                                                String stringExtra = this.getIntent().getStringExtra("my_squatter_ssid");
                                                                if (stringExtra == null) {
                                                                    stringExtra = info.getSSID();
                                                                }
                                                                // WifiInfo.getSSID returns UTF-8 names wrapped in
                                                                // double quotes, so they are stripped; for example,
                                                                // "\"Home\"" is shown as Home.
                                                                String trimQuotes = stringExtra != null ? stringExtra.replace("\"", "") : null;
                                                                wifiName = (AppCompatTextView) binding.progressBar;
                                                                wifiName.setText(trimQuotes);

                                                                // The loading empty view stays until the first item
                                                                // is added.
                                                                adapter.setEmptyView(this, R.layout.empty_loading2);
                                                                TextView wifiDevicesView2 = this.wifiDevicesView;
                                                                if (wifiDevicesView2 != null) {
                                                                    String text = this.getString(R.string.f_0_wi_fi);
                                                                    text.getClass();
                                                                    // The header starts at zero for total, known and
                                                                    // unknown, formatted the same way as in
                                                                    // updateCounts, so the text is correct before any
                                                                    // device arrives.
                                                                    Integer num = 0;
                                                                    String formatted = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), text, Arrays.copyOf(new Object[]{num}, 1)) : String.format(Locale.ENGLISH, text, Arrays.copyOf(new Object[]{num}, 1));
                                                                    wifiDevicesView2.setText(HtmlCompat.fromHtml(formatted, HtmlCompat.FROM_HTML_MODE_LEGACY));
                                                                }
                                                                TextView knownView = this.knownCountView;
                                                                if (knownView != null) {
                                                                    String text = this.getString(R.string.device_known_num);
                                                                    text.getClass();
                                                                    Integer num = 0;
                                                                    String formatted = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), text, Arrays.copyOf(new Object[]{num}, 1)) : String.format(Locale.ENGLISH, text, Arrays.copyOf(new Object[]{num}, 1));
                                                                    knownView.setText(HtmlCompat.fromHtml(formatted, HtmlCompat.FROM_HTML_MODE_LEGACY));
                                                                }
                                                                TextView unknownView = this.unknownCountView;
                                                                if (unknownView != null) {
                                                                    String text = this.getString(R.string.device_unknown_num);
                                                                    text.getClass();
                                                                    Integer num = 0;
                                                                    String formatted = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), text, Arrays.copyOf(new Object[]{num}, 1)) : String.format(Locale.ENGLISH, text, Arrays.copyOf(new Object[]{num}, 1));
                                                                    unknownView.setText(HtmlCompat.fromHtml(formatted, HtmlCompat.FROM_HTML_MODE_LEGACY));
                                                                }
                                                                // Three SquatterTask jobs start, selected by their
                                                                // last constructor argument. Jobs 2 and 0 run on the
                                                                // lifecycle scope's default dispatcher, and job 1
                                                                // runs on Dispatchers.IO. lifecycleScope cancels all
                                                                // three when the activity is destroyed.
                                                                Launcher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new SquatterTask(this, null, 2), 3);
                                                                Launcher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new SquatterTask(this, null, 0), 3);
                                                                Launcher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), new SquatterTask(this, null, 1), 2);
                                                                return;
                                                            }
                                                        } else {
                                                            String string4 = this.getString(R.string.wifi_not_open);
                                                            if (string4 != null) {
                                                                Toast.makeText(this, string4, 1).show();
                                                            }
                                                        }
                                                        return;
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
        // Reached only when a required view is null; the message carries that view's resource
        // name.
        Errors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.activity_squatter_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        ServiceTypes scanner = this.scanner;
        scanner.getClass();
        Launcher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, new ServiceTypesTask(scanner, null, 1), 3);

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        // Only the help item is handled here. Every item, including the toolbar's up button, still
        // goes on to super.
        if (item.getItemId() == R.id.action_squatter_help) {
            Intent intent = new Intent(this, SquatterHelpActivity.class);
            this.startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            this.unregisterReceiver(this.wifiStateReceiver);
        } catch (Throwable th) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("wifi_state");
        int sdkInt = Build.VERSION.SDK_INT;
        BatteryReceiver wifiStateReceiver = this.wifiStateReceiver;
        // From API 33 a receiver for non-system broadcasts must declare whether it is exported, so
        // the flag overload is used there.
        if (sdkInt >= 33) {
            // 4 = Context.RECEIVER_NOT_EXPORTED
            registerReceiver(wifiStateReceiver, filter, 4);
        } else {
            registerReceiver(wifiStateReceiver, filter);
        }
    }

}

/*
 * Shows one scanned network device, read from the launching intent under the key "squatter", in a
 * detail screen with name, IP, MAC and type rows and a known switch. onCreate inflates the layout,
 * resolves each required child view, packs them into a binding, fills the views from the bean and
 * then attaches listeners. If a view is absent it reports the first missing id, and if the intent
 * holds no SquatterBean the activity finishes before any listener is set. Listeners receive the
 * activity itself, so they can reach the squatter field and save(), which writes the bean through
 * the lazily held DAO only when it has a MAC.
 */
package com.garlelor.signal.ui.wifi;

import app.ui.ActionHandler;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import app.listener.ClickHandler;

import com.bumptech.glide.f;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.garlelor.base.view.SafeNestedScrollView;
import com.garlelor.signal.R;
import com.garlelor.signal.db.SquatterBean;

import app.binding.ActivitySquatterDetailBinding;

import dao.SquatterDao;

import runtime.LazyValue;

import java.io.Serializable;

import app.wifi.SquatterDetailClickListener;

import app.device.detect.DeviceClassifier;

import toggles.DeviceToggleListener;

import y6.InsetsPaddingListener;

import app.savedstate.Check;
import app.savedstate.LazyProvider;

public final class SquatterDetailActivity extends AppCompatActivity {
    public static final int requestCode = 0;
    /**
     * Assigned once in onCreate after every required view is found; its fields do not follow the
     * view ids (topLeftEdge holds the app bar, bottomLeftTreatment the toolbar, bottomLeftSize the
     * MAC row), so check the assignments in onCreate before using a field.
     */
    public ActivitySquatterDetailBinding binding;
    /**
     * The device read from the intent; it is non-null once onCreate passes its null check, because
     * a null bean finishes the activity before any listener that could reach save() is attached.
     */
    public SquatterBean squatter;
    /**
     * save() casts its value to SquatterDao, so whatever the provider yields must be a
     * SquatterDao.
     */
    public final LazyValue lazyState;

    public SquatterDetailActivity() {
        // The provider is handed the activity and 23; the constructor only wraps it, and the DAO
        // is read through getValue() in save().
        LazyProvider provider = new LazyProvider(23, this);
        lazyState = new LazyValue(provider);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is switched on before super.onCreate and setContentView, so the window lays
        // out behind the system bars from the first frame and the insets listener below has to
        // keep content clear of them.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and not attached; setContentView adds it later, and the root is
        // cast to LinearLayoutCompat, so the layout's root element must be one.
        View view = layoutInflater.inflate(R.layout.activity_squatter_detail, null, false);
        // Resolve the bound views; the id of the first missing one is reported below.
        int missingId = R.id.app_bar;
        // Each lookup sits inside the previous one's null check and missingId is moved forward
        // just before it, so leaving the chain keeps the first absent id; e.g. if device_mac is
        // absent, the chain stops at that check with missingId equal to R.id.device_mac.
        AppBarLayout appBarView = (AppBarLayout) f.l(view, R.id.app_bar);
        if (appBarView != null) {
            missingId = R.id.device_ip;
            AppCompatTextView deviceIpView = (AppCompatTextView) f.l(view, R.id.device_ip);
            if (deviceIpView != null) {
                missingId = R.id.device_known;
                SwitchMaterial deviceKnownView = (SwitchMaterial) f.l(view, R.id.device_known);
                if (deviceKnownView != null) {
                    missingId = R.id.device_mac;
                    AppCompatTextView deviceMacView = (AppCompatTextView) f.l(view, R.id.device_mac);
                    if (deviceMacView != null) {
                        missingId = R.id.device_name;
                        AppCompatTextView deviceNameView = (AppCompatTextView) f.l(view, R.id.device_name);
                        if (deviceNameView != null) {
                            missingId = R.id.device_type;
                            AppCompatImageView deviceTypeView = (AppCompatImageView) f.l(view, R.id.device_type);
                            if (deviceTypeView != null) {
                                missingId = R.id.liner_ip;
                                LinearLayoutCompat linerIpView = (LinearLayoutCompat) f.l(view, R.id.liner_ip);
                                if (linerIpView != null) {
                                    missingId = R.id.liner_mac;
                                    LinearLayoutCompat linerMacView = (LinearLayoutCompat) f.l(view, R.id.liner_mac);
                                    if (linerMacView != null) {
                                        missingId = R.id.liner_name;
                                        LinearLayoutCompat linerNameView = (LinearLayoutCompat) f.l(view, R.id.liner_name);
                                        if (linerNameView != null) {
                                            missingId = R.id.liner_type;
                                            LinearLayoutCompat linerTypeView = (LinearLayoutCompat) f.l(view, R.id.liner_type);
                                            if (linerTypeView != null) {
                                                missingId = R.id.scroll_view;
                                                SafeNestedScrollView scrollView = (SafeNestedScrollView) f.l(view,
                                                        R.id.scroll_view);
                                                if (scrollView != null) {
                                                    // The toolbar is the only lookup whose id is not
                                                    // stored beforehand; it is assigned after the
                                                    // toolbar check fails, which then reaches the same
                                                    // report.
                                                    Toolbar toolbarView = (Toolbar) f.l(view, R.id.squatter_detail_toolbar);
                                                    if (toolbarView != null) {
                                                        LinearLayoutCompat root = (LinearLayoutCompat) view;
                                                        ActivitySquatterDetailBinding newBinding = new ActivitySquatterDetailBinding();
                                                        newBinding.topLeftEdge = appBarView;
                                                        newBinding.topRightEdge = deviceIpView;
                                                        newBinding.topLeftSize = deviceKnownView;
                                                        newBinding.bottomRightEdge = deviceMacView;
                                                        newBinding.bottomLeftEdge = deviceNameView;
                                                        newBinding.bottomRightTreatment = deviceTypeView;
                                                        newBinding.topRightSize = linerIpView;
                                                        newBinding.bottomLeftSize = linerMacView;
                                                        newBinding.topLeftTreatment = linerNameView;
                                                        newBinding.topRightTreatment = linerTypeView;
                                                        newBinding.bottomRightSize = scrollView;
                                                        newBinding.bottomLeftTreatment = toolbarView;
                                                        this.binding = newBinding;
                                                        setContentView(root);
                                                        AppBarLayout topLeftEdge = (AppBarLayout) this.binding.topLeftEdge;
                                                        SafeNestedScrollView bottomRightSize = (SafeNestedScrollView) this.binding.bottomRightSize;
                                                        // With clipping off, the scroll view's children draw
                                                        // into its padding, so padding added for insets does
                                                        // not cut content off while scrolling.
                                                        bottomRightSize.setClipToPadding(false);
                                                        InsetsPaddingListener insetsListener = new InsetsPaddingListener(bottomRightSize, true);
                                                        // The listener is registered on the app bar but
                                                        // constructed with the scroll view and true, so
                                                        // insets delivered to the app bar drive what it does
                                                        // to the scroll view.
                                                        ViewCompat.setOnApplyWindowInsetsListener(topLeftEdge, insetsListener);
                                                        Toolbar squatterDetailToolbar = (Toolbar) this.binding.bottomLeftTreatment;
                                                        // setSupportActionBar must come first so
                                                        // getSupportActionBar returns this toolbar; the null
                                                        // check only guards enabling the up arrow.
                                                        setSupportActionBar(squatterDetailToolbar);
                                                        ActionBar supportActionBar = getSupportActionBar();
                                                        if (supportActionBar != null) {
                                                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                        }
                                                        // Up-button taps go to SquatterDetailClickListener
                                                        // with 0; the MAC and IP rows use the same class
                                                        // with 1 and 2.
                                                        squatterDetailToolbar.setNavigationOnClickListener(new SquatterDetailClickListener(this, 0));
                                                        TextView deviceName = (AppCompatTextView) this.binding.bottomLeftEdge;
                                                        TextView deviceMac = (AppCompatTextView) this.binding.bottomRightEdge;
                                                        AppCompatImageView deviceType = (AppCompatImageView) this.binding.bottomRightTreatment;
                                                        SwitchMaterial deviceKnown = (SwitchMaterial) this.binding.topLeftSize;
                                                        Intent intent = getIntent();
                                                        Serializable serializableExtra;
                                                        // From API 33 the typed overload is used; older
                                                        // releases use the untyped call, and the instanceof
                                                        // test turns a wrong-typed extra into null, e.g. a
                                                        // String stored under "squatter" yields null and
                                                        // ends the screen.
                                                        if (Build.VERSION.SDK_INT >= 33) {
                                                            serializableExtra = intent.getSerializableExtra("squatter",
                                                                    SquatterBean.class);
                                                        } else {
                                                            Serializable legacyExtra = intent.getSerializableExtra("squatter");
                                                            if (!(legacyExtra instanceof SquatterBean)) {
                                                                legacyExtra = null;
                                                            }
                                                            serializableExtra = legacyExtra;
                                                        }
                                                        SquatterBean bean = (SquatterBean) serializableExtra;
                                                        this.squatter = bean;
                                                        // Finishing and returning here skips all listener
                                                        // and back-callback registration, so no handler is
                                                        // ever attached while squatter is null.
                                                        if (bean == null) {
                                                            finish();
                                                            return;
                                                        }
                                                        deviceMac.setText(bean.getMac());
                                                        TextView deviceAddress = (AppCompatTextView) this.binding.topRightEdge;
                                                        SquatterBean ipSource = this.squatter;
                                                        deviceAddress.setText(ipSource != null ? ipSource.getIp() : null);
                                                        SquatterBean hostSource = this.squatter;
                                                        deviceName.setText(hostSource != null ? hostSource.getHost() : null);
                                                        SquatterBean knownSource = this.squatter;
                                                        deviceKnown.setChecked(knownSource != null ? knownSource.isKnown() : false);
                                                        // DeviceClassifier maps the bean's type value to a
                                                        // drawable resource id for the icon.
                                                        deviceType.setImageResource(DeviceClassifier.iconResourceFor(this.squatter.getType()));
                                                        SquatterBean macSource = this.squatter;
                                                        String mac;
                                                        if (macSource != null) {
                                                            mac = macSource.getMac();
                                                        } else {
                                                            mac = null;
                                                        }
                                                        // A null or empty MAC hides the MAC row; e.g. a bean
                                                        // whose MAC is "" leaves only the name, IP and type
                                                        // rows showing.
                                                        if (mac == null || mac.length() == 0) {
                                                            ((LinearLayoutCompat) this.binding.bottomLeftSize).setVisibility(View.GONE);
                                                        }
                                                        // The known switch is hidden for a bean whose isMy()
                                                        // is true, separately from the MAC checks below.
                                                        if (this.squatter.isMy()) {
                                                            deviceKnown.setVisibility(View.GONE);
                                                        }
                                                        String currentMac = this.squatter.getMac();
                                                        // Repeats the MAC test to also hide the known
                                                        // switch, matching save(), which writes nothing when
                                                        // the MAC is null or empty.
                                                        if (currentMac == null || currentMac.length() == 0) {
                                                            deviceKnown.setVisibility(View.GONE);
                                                            ((LinearLayoutCompat) this.binding.bottomLeftSize).setVisibility(View.GONE);
                                                        }
                                                        ((LinearLayoutCompat) this.binding.topLeftTreatment)
                                                                .setOnClickListener(new ClickHandler(this, 14, deviceName));
                                                        ((LinearLayoutCompat) this.binding.bottomLeftSize)
                                                                .setOnClickListener(new SquatterDetailClickListener(this, 1));
                                                        ((LinearLayoutCompat) this.binding.topRightTreatment)
                                                                .setOnClickListener(new ClickHandler(this, 15, deviceType));
                                                        // The rows' listeners are attached after the
                                                        // visibility changes, so hidden rows still get
                                                        // listeners but, being GONE, cannot be tapped.
                                                        deviceKnown.setOnCheckedChangeListener(new DeviceToggleListener(3, this));
                                                        ((LinearLayoutCompat) this.binding.topRightSize)
                                                                .setOnClickListener(new SquatterDetailClickListener(this, 2));
                                                        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
                                                        ActionHandler backHandler = new ActionHandler(11, this);
                                                        // Registered with this activity as lifecycle owner
                                                        // and enabled from the start, so while the activity
                                                        // is at least started back presses go to this
                                                        // handler instead of the default finish, and the
                                                        // callback is removed when the activity is
                                                        // destroyed.
                                                        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, (kotlin.jvm.functions.Function1) backHandler);
                                                        // Returning here keeps the success path away from
                                                        // the failure report below.
                                                        return;
                                                    }
                                                    missingId = R.id.squatter_detail_toolbar;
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
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // name for the message, in the form package:id/entry, e.g.
        // com.garlelor.signal:id/device_mac.
        Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /** Saves the device under its MAC, so later scans show its name, type and known flag. */
    public final void save() {
        // squatter must already be set; onCreate sets it before attaching any listener that could
        // reach this method, and a null squatter would throw here.
        String mac = squatter.getMac();
        // A null or empty MAC skips the write, and then getValue() is not called, so the DAO is
        // only reached when something is stored.
        if (mac != null && mac.length() != 0) {
            ((SquatterDao) lazyState.getValue()).save(squatter);
        }
    }
}

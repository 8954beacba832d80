/*
 * Bundles thirty-one views of one screen as final fields set once by a single constructor. They
 * include an app bar, toolbar, title and icon; scan, retry, connect and disconnect buttons; a
 * WifiSignalView, two RecyclerViews, a progress bar and many value texts; and a SensorItemBinding
 * held as statusBinding. The constructor takes its arguments in an order unrelated to the field
 * order and assigns each field by name, so callers must match arguments to parameter positions.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.garlelor.base.view.SafeNestedScrollView;
import com.garlelor.signal.ui.wifi.WifiSignalView;

import app.sensor.SensorItemBinding;

public final class WifiScreenBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final MaterialCardView infoCard;
    @NonNull
    public final LinearLayoutCompat bottomLayout;
    @NonNull
    public final MaterialButton scanButton;
    @NonNull
    public final RelativeLayout emptyView;
    /**
     * SafeNestedScrollView is the same scroll class used by CountdownBinding and as
     * PhoneSignalBinding's root.
     */
    @NonNull
    public final SafeNestedScrollView scrollView;
    @NonNull
    public final LinearLayoutCompat contentLayout;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView ssidText;
    @NonNull
    public final TextView bssidText;
    /**
     * detailList and wifiList are both RecyclerViews, so their parameter positions (wifiList 25th,
     * detailList 29th) are all that tells them apart at a call site.
     */
    @NonNull
    public final RecyclerView detailList;
    @NonNull
    public final TextView footerText;
    /**
     * WifiSignalView is the same class that DiagnosisBinding's second constructor takes as
     * detailView.
     */
    @NonNull
    public final WifiSignalView wifiSignalView;
    @NonNull
    public final RecyclerView wifiList;
    @NonNull
    public final TextView signalValue;
    @NonNull
    public final TextView signalLabel;
    @NonNull
    public final SensorItemBinding statusBinding;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final MaterialButton retryButton;
    @NonNull
    public final LinearLayoutCompat signalLayout;
    @NonNull
    public final LinearLayoutCompat detailLayout;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final TextView summary;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialButton disconnectButton;
    @NonNull
    public final TextView hintText;
    /**
     * connectButton comes before disconnectButton in the parameters (22nd and 23rd) but after it
     * among the fields.
     */
    @NonNull
    public final MaterialButton connectButton;

    /**
     * Ten TextView, five LinearLayoutCompat, four MaterialButton and two RecyclerView parameters
     * share types. Two swapped arguments of the same type still compile and bind the wrong views
     * without any error.
     */
    public WifiScreenBinding(@NonNull LinearLayoutCompat container, @NonNull AppBarLayout appBar,
            @NonNull AppCompatTextView title, @NonNull ProgressBar progress, @NonNull TextView infoText,
            @NonNull LinearLayoutCompat bottomLayout, @NonNull LinearLayoutCompat contentLayout,
            @NonNull TextView countText, @NonNull TextView ssidText, @NonNull LinearLayoutCompat signalLayout,
            @NonNull TextView bssidText, @NonNull TextView footerText, @NonNull MaterialButton scanButton,
            @NonNull AppCompatImageView icon, @NonNull RelativeLayout emptyView,
            @NonNull SensorItemBinding statusBinding, @NonNull TextView statusText,
            @NonNull MaterialButton retryButton, @NonNull SafeNestedScrollView scrollView,
            @NonNull LinearLayoutCompat detailLayout, @NonNull WifiSignalView wifiSignalView,
            final @NonNull MaterialButton connectButton, final @NonNull MaterialButton disconnectButton,
            @NonNull TextView signalValue, @NonNull RecyclerView wifiList, @NonNull TextView signalLabel,
            @NonNull MaterialCardView infoCard, @NonNull TextView summary, @NonNull RecyclerView detailList,
            final @NonNull TextView hintText, @NonNull Toolbar toolbar) {
        // The final marks on connectButton, disconnectButton and hintText only stop those
        // parameters being reassigned inside this constructor. These three are assigned first, but
        // order has no effect here since each line sets a different field.
        this.disconnectButton = disconnectButton;
        this.hintText = hintText;
        this.connectButton = connectButton;
        this.container = container;
        this.appBar = appBar;
        this.icon = icon;
        this.progress = progress;
        this.infoCard = infoCard;
        this.bottomLayout = bottomLayout;
        this.scanButton = scanButton;
        this.emptyView = emptyView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.infoText = infoText;
        this.countText = countText;
        this.ssidText = ssidText;
        this.bssidText = bssidText;
        this.detailList = detailList;
        this.footerText = footerText;
        this.wifiSignalView = wifiSignalView;
        this.wifiList = wifiList;
        this.signalValue = signalValue;
        this.signalLabel = signalLabel;
        this.statusBinding = statusBinding;
        this.statusText = statusText;
        this.retryButton = retryButton;
        this.signalLayout = signalLayout;
        this.detailLayout = detailLayout;
        this.title = title;
        this.summary = summary;
        this.toolbar = toolbar;
    }

}

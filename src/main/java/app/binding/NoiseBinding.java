/*
 * Bundles a screen's twenty views into final fields so display code can update them without
 * repeated lookups. These are an app bar and toolbar, a NoiseView and a BatteryTrendView, start,
 * stop, reset and calibrate buttons, and the value texts dbValue, minValue, maxValue, avgValue and
 * peakValue. The single constructor takes every view and assigns each field once. Its parameter
 * order differs from the field order, so arguments are matched against the parameter list, not the
 * field declarations.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.garlelor.signal.ui.magnetic.BatteryTrendView;
import com.garlelor.signal.ui.noise.NoiseView;

public final class NoiseBinding {
    /**
     * root is the rootView argument; infoLayout and chartLayout are separate LinearLayoutCompat
     * arguments.
     */
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final TextView dbValue;

    @NonNull
    public final MaterialCardView noiseCard;

    /**
     * Same BatteryTrendView class that MagneticBinding and WifiSafeBinding's first constructor
     * take as trendView.
     */
    @NonNull
    public final BatteryTrendView trendView;

    @NonNull
    public final TextView minValue;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MaterialButton resetButton;

    @NonNull
    public final TextView peakValue;

    @NonNull
    public final LinearLayoutCompat infoLayout;

    @NonNull
    public final LinearLayoutCompat chartLayout;

    @NonNull
    public final TextView maxValue;

    @NonNull
    public final NoiseView noiseView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialButton calibrateButton;

    @NonNull
    public final RelativeLayout emptyView;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final TextView noiseLabel;

    @NonNull
    public final TextView avgValue;

    @NonNull
    public final MaterialButton startButton;

    @NonNull
    public final MaterialButton stopButton;

    /**
     * noiseLabel and the five value texts all share the TextView type, so swapping two of them in
     * a call still compiles and binds the wrong views; keep positions matched to this list.
     */
    public NoiseBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView subtitle, @NonNull AppBarLayout appBar, @NonNull TextView noiseLabel, @NonNull RelativeLayout emptyView, @NonNull MaterialButton startButton, @NonNull MaterialButton stopButton, @NonNull LinearLayoutCompat chartLayout, @NonNull MaterialCardView noiseCard, @NonNull LinearLayoutCompat infoLayout, @NonNull TextView dbValue, @NonNull TextView maxValue, @NonNull TextView minValue, @NonNull Toolbar toolbar, @NonNull MaterialButton resetButton, @NonNull MaterialButton calibrateButton, @NonNull TextView avgValue, @NonNull TextView peakValue, @NonNull BatteryTrendView trendView, @NonNull NoiseView noiseView) {
        this.root = rootView;
        this.dbValue = dbValue;
        this.noiseCard = noiseCard;
        this.trendView = trendView;
        this.minValue = minValue;
        this.toolbar = toolbar;
        this.resetButton = resetButton;
        this.peakValue = peakValue;
        this.infoLayout = infoLayout;
        this.chartLayout = chartLayout;
        this.maxValue = maxValue;
        this.noiseView = noiseView;
        this.appBar = appBar;
        this.calibrateButton = calibrateButton;
        this.emptyView = emptyView;
        this.subtitle = subtitle;
        this.noiseLabel = noiseLabel;
        this.avgValue = avgValue;
        this.startButton = startButton;
        this.stopButton = stopButton;
    }
}

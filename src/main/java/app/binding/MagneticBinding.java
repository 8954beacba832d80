/*
 * Holds ten views as final fields, with one constructor for each of two view trees that both have
 * a LinearLayoutCompat root. Most fields are typed View because one field holds different widgets
 * per tree. For example, magneticView is a MagneticView or a FindDeviceView, slider a Slider or a
 * TextView, and topBar an AppBarLayout or a MaterialButton. Callers need to know which constructor
 * built the binding before casting a field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.garlelor.signal.ui.magnetic.BatteryTrendView;
import com.garlelor.signal.ui.magnetic.MagneticView;
import com.garlelor.signal.view.FindDeviceView;

public final class MagneticBinding {
    /**
     * root comes from the rootView argument, while rootLayout is a separate LinearLayoutCompat
     * argument in both constructors.
     */
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final View magneticView;

    @NonNull
    public final View statusView;

    @NonNull
    public final View valueView;

    @NonNull
    public final View trendView;

    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final View slider;

    @NonNull
    public final View topBar;

    @NonNull
    public final View contentView;

    @NonNull
    public final TextView label;

    /**
     * In this tree statusView holds the Toolbar, valueView a LinearProgressIndicator and trendView
     * a BatteryTrendView.
     */
    public MagneticBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppBarLayout topBar, @NonNull RelativeLayout contentView, @NonNull LinearLayoutCompat rootLayout, @NonNull LinearProgressIndicator valueView, @NonNull BatteryTrendView trendView, @NonNull MagneticView magneticView, @NonNull Slider slider, @NonNull TextView label, @NonNull Toolbar statusView) {
        this.root = rootView;
        this.magneticView = magneticView;
        this.statusView = statusView;
        this.valueView = valueView;
        this.trendView = trendView;
        this.rootLayout = rootLayout;
        this.slider = slider;
        this.topBar = topBar;
        this.contentView = contentView;
        this.label = label;
    }

    /**
     * Here valueView, trendView, contentView and statusView are all AppCompatTextViews, and
     * magneticView is a FindDeviceView.
     */
    public MagneticBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton topBar, @NonNull AppCompatTextView contentView, @NonNull AppCompatTextView valueView, @NonNull AppCompatTextView trendView, @NonNull FindDeviceView magneticView, @NonNull TextView label, @NonNull TextView slider, @NonNull LinearLayoutCompat rootLayout, @NonNull AppCompatTextView statusView) {
        this.root = rootView;
        this.topBar = topBar;
        this.contentView = contentView;
        this.valueView = valueView;
        this.trendView = trendView;
        this.magneticView = magneticView;
        this.label = label;
        this.slider = slider;
        this.rootLayout = rootLayout;
        this.statusView = statusView;
    }
}

/*
 * Collects a root LinearLayout, two MaterialButtons, a level TextView and four more views as final
 * fields. Each of the three constructors matches a different view tree, and each assigns all eight
 * fields. The object behind a field differs by tree: detailView is a LinearLayoutCompat, a
 * WifiSignalView or a DiagnosisLevelView. Typing such fields as View lets one class hold all three
 * trees, so callers cast only once they know which constructor ran.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.garlelor.signal.ui.wifi.WifiSignalView;
import com.garlelor.signal.view.DiagnosisLevelView;

public final class DiagnosisBinding {

    @NonNull
    public final View detailView;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View iconView;

    @NonNull
    public final View headerView;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final View signalView;

    /**
     * First tree: headerView is a RelativeLayout, iconView an AppCompatImageView and signalView a
     * TextView.
     */
    public DiagnosisBinding(@NonNull LinearLayout root, @NonNull RelativeLayout headerView, @NonNull LinearLayoutCompat detailView, @NonNull AppCompatImageView iconView, @NonNull TextView levelText, @NonNull TextView signalView, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton) {
        this.detailView = detailView;
        this.firstButton = firstButton;
        this.levelText = levelText;
        this.root = root;
        this.iconView = iconView;
        this.headerView = headerView;
        this.secondButton = secondButton;
        this.signalView = signalView;
    }

    /**
     * Second tree: headerView is a MaterialButton, iconView an AppCompatTextView and detailView a
     * WifiSignalView.
     */
    public DiagnosisBinding(@NonNull LinearLayout root, @NonNull RecyclerView list, @NonNull MaterialButton firstButton, @NonNull TextView levelText, @NonNull TextView signalView, @NonNull WifiSignalView detailView, @NonNull MaterialButton secondButton, @NonNull MaterialButton headerView, @NonNull AppCompatTextView iconView) {
        this.root = root;
        this.firstButton = firstButton;
        this.levelText = levelText;
        this.signalView = signalView;
        this.detailView = detailView;
        this.secondButton = secondButton;
        this.headerView = headerView;
        this.iconView = iconView;
    }

    /**
     * Third tree: signalView holds a RecyclerView and detailView a DiagnosisLevelView, so list
     * code must cast signalView before giving it an adapter.
     */
    public DiagnosisBinding(@NonNull LinearLayout root, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton, @NonNull AppCompatTextView iconView, @NonNull RecyclerView signalView, @NonNull TextView levelText, @NonNull DiagnosisLevelView detailView, @NonNull MaterialButton headerView, @NonNull TextView label, @NonNull WifiSignalView wifiSignalView) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconView = iconView;
        this.signalView = signalView;
        this.levelText = levelText;
        this.detailView = detailView;
        this.headerView = headerView;
    }
}

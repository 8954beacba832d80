/*
 * Holds a screen's toolbar, app bar, RecyclerView, texts, button and progress views as final
 * fields. Each of the two constructors takes a different view tree. One has a
 * CollapsingToolbarLayout and two CircularProgressIndicators. The other has an AppBarLayout, a
 * LinearProgressIndicator, a TextInputEditText and an AutoCompleteTextView. That is why several
 * fields are typed View, ViewGroup or TextView, the common supertype of what both constructors
 * pass.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.garlelor.base.view.SafeNestedScrollView;

public final class DeviceListBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final MaterialButton actionButton;
    /**
     * contentView holds a CircularProgressIndicator in the first constructor and a
     * SafeNestedScrollView in the second, so code using it must know which constructor built the
     * binding before casting.
     */
    @NonNull
    public final View contentView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Toolbar toolbar;
    /**
     * spinner and progressBar change kind between constructors: the first passes a
     * CircularProgressIndicator as spinner and an AppCompatTextView as progressBar, the second an
     * AutoCompleteTextView and a LinearProgressIndicator.
     */
    @NonNull
    public final View spinner;
    @NonNull
    public final RecyclerView deviceList;
    /**
     * ViewGroup covers both the CollapsingToolbarLayout and the AppBarLayout that the two
     * constructors pass.
     */
    @NonNull
    public final ViewGroup appBar;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final View progressBar;

    public DeviceListBinding(@NonNull CoordinatorLayout root, @NonNull CollapsingToolbarLayout appBar,
            @NonNull AppCompatTextView emptyText, @NonNull AppCompatTextView titleText,
            @NonNull CircularProgressIndicator contentView, @NonNull RecyclerView deviceList,
            @NonNull CircularProgressIndicator spinner,
            @NonNull Toolbar toolbar, @NonNull AppCompatTextView subtitleText, @NonNull MaterialButton actionButton,
            @NonNull AppCompatTextView progressBar) {
        this.appBar = appBar;
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.contentView = contentView;
        this.deviceList = deviceList;
        this.spinner = spinner;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
    }

    /**
     * Here titleText is a MaterialButton and subtitleText a TextInputEditText, both accepted
     * because each is a TextView subclass.
     */
    public DeviceListBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
            @NonNull MaterialButton actionButton,
            @NonNull MaterialButton titleText, @NonNull TextInputEditText subtitleText,
            @NonNull RecyclerView deviceList, @NonNull LinearProgressIndicator progressBar,
            @NonNull SafeNestedScrollView contentView,
            @NonNull Toolbar toolbar, @NonNull AutoCompleteTextView spinner, @NonNull AppCompatTextView emptyText) {
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.deviceList = deviceList;
        this.progressBar = progressBar;
        this.contentView = contentView;
        this.toolbar = toolbar;
        this.spinner = spinner;
        this.emptyText = emptyText;
    }

}

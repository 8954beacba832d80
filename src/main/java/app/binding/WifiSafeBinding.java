/*
 * Holds fifteen views as final fields for two different view trees, one per constructor, so most
 * fields are typed View or ViewGroup. The first constructor takes a LinearLayoutCompat-rooted tree
 * with a NoiseView, a BatteryTrendView and a Slider. The second takes a CoordinatorLayout-rooted
 * tree in which eight fields hold WifiSafeView instances and trendView holds a ConstraintLayout
 * Group. Code using a field must know which constructor built the binding before casting it.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.garlelor.base.view.SafeNestedScrollView;
import com.garlelor.signal.ui.magnetic.BatteryTrendView;
import com.garlelor.signal.ui.noise.NoiseView;
import com.garlelor.signal.ui.wifi.WifiSafeView;

public final class WifiSafeBinding {
    @NonNull
    public final ViewGroup headerGroup;

    /**
     * contentGroup is a RelativeLayout in the first tree and a WifiSafeView in the second.
     */
    @NonNull
    public final ViewGroup contentGroup;

    /**
     * trendView is a BatteryTrendView in the first tree and an androidx Group in the second, which
     * sets other views' visibility rather than drawing content of its own.
     */
    @NonNull
    public final View trendView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View headerView;

    @NonNull
    public final LinearLayoutCompat detailLayout;

    @NonNull
    public final View cardOne;

    @NonNull
    public final View cardTwo;

    @NonNull
    public final Toolbar toolbar;

    /**
     * noiseView is a NoiseView or a CircularProgressIndicator, depending on which constructor ran.
     */
    @NonNull
    public final View noiseView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final View labelView;

    /**
     * slider is a Slider in the first tree and a CollapsingToolbarLayout in the second.
     */
    @NonNull
    public final View slider;

    /**
     * firstText and secondText are AppCompatTextViews in the first tree and WifiSafeViews in the
     * second.
     */
    @NonNull
    public final View firstText;

    @NonNull
    public final View secondText;

    /**
     * Noise layout: trendView is a BatteryTrendView, noiseView a NoiseView and slider a Slider.
     */
    public WifiSafeBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView titleText, @NonNull AppBarLayout headerGroup, @NonNull TextView headerView, @NonNull RelativeLayout contentGroup, @NonNull LinearLayoutCompat detailLayout, @NonNull TextView cardOne, @NonNull TextView cardTwo, @NonNull Toolbar toolbar, @NonNull BatteryTrendView trendView, @NonNull NoiseView noiseView, @NonNull MaterialButton actionButton, @NonNull AppCompatTextView labelView, @NonNull Slider slider, @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText) {
        this.titleText = titleText;
        this.headerGroup = headerGroup;
        this.headerView = headerView;
        this.contentGroup = contentGroup;
        this.detailLayout = detailLayout;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.toolbar = toolbar;
        this.trendView = trendView;
        this.noiseView = noiseView;
        this.actionButton = actionButton;
        this.labelView = labelView;
        this.slider = slider;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Here labelView receives the SafeNestedScrollView, and the Group, progress indicator, button,
     * toolbar and CollapsingToolbarLayout come last, in an order unlike the field declarations.
     */
    public WifiSafeBinding(@NonNull CoordinatorLayout rootView, @NonNull SafeNestedScrollView labelView, @NonNull AppCompatTextView titleText, @NonNull WifiSafeView firstText, @NonNull WifiSafeView secondText, @NonNull WifiSafeView headerGroup, @NonNull WifiSafeView headerView, @NonNull WifiSafeView cardOne, @NonNull WifiSafeView cardTwo, @NonNull WifiSafeView contentGroup, @NonNull WifiSafeView detailLayout, @NonNull Group trendView, @NonNull CircularProgressIndicator noiseView, @NonNull MaterialButton actionButton, @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout slider, @NonNull AppCompatImageView view) {
        this.labelView = labelView;
        this.titleText = titleText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.headerGroup = headerGroup;
        this.headerView = headerView;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.contentGroup = contentGroup;
        this.detailLayout = detailLayout;
        this.trendView = trendView;
        this.noiseView = noiseView;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.slider = slider;
    }
}

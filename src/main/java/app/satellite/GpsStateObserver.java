/*
 * Observes three boolean states of the satellite screen and updates a message card and the
 * satellite adapter's empty view to match. The mode picks the meaning: 0 uses the not_support_gps
 * message, 1 uses satellite_need_gps, and any other value uses satellite_need_location. The
 * three-argument constructor always builds mode 1. A true value hides the card, while a false
 * value shows the card with the matching message.
 */
package app.satellite;

import android.view.View;
import android.widget.TextView;

import app.binding.SatelliteBinding;
import com.google.android.material.card.MaterialCardView;
import com.garlelor.signal.R;
import com.garlelor.signal.ui.satellite.SatelliteActivity;

import runtime.Unit;
import app.adapter.AdapterUtils;
import u8.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GpsStateObserver implements Function1 {
    public final int mode;
    public final MaterialCardView card;
    public final TextView messageView;
    public final SatelliteActivity activity;

    /**
     * This constructor fixes mode 1. Its parameter order differs from the four-argument
     * constructor, so arguments must be matched by type.
     */
    public GpsStateObserver(MaterialCardView card, TextView messageView, SatelliteActivity activity) {
      this.mode = 1;
        this.card = card;
        this.messageView = messageView;
        this.activity = activity;
    }

    public GpsStateObserver( MaterialCardView card, SatelliteActivity activity, TextView messageView,int mode) {
        this.mode = mode;
        this.card = card;
        this.activity = activity;
        this.messageView = messageView;
    }

    @Override
    public Object invoke(Object value) {
        switch (mode) {
            case 0:
                AdapterUtils adapterCtx;
                adapterCtx = this.activity.satelliteAdapter;
                // value must be a non-null Boolean, because unboxing a null throws
                // NullPointerException.
                Boolean hasGps = (Boolean) value;
                int flags = SatelliteActivity.FLAGS;
                if (hasGps) {
                    this.card.setVisibility(View.GONE);
                    Object loading = this.activity.loadingView.getValue();
                    if (loading == null) {
                        break;
                    }
                    // When true, modes 0 and 2 swap in the loading view, since data is expected.
                    // Mode 1 only hides the card and leaves the empty view alone.
                    adapterCtx.setEmptyView((View) loading);
                } else {
                    this.messageView.setText(this.activity.getString(R.string.not_support_gps));
                    SatelliteBinding binding = this.activity.binding;
                    // Only mode 0 touches the binding. It throws if the binding is not yet
                    // initialised.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // Only mode 0 hides the whole content layout, so the card is the only thing
                    // left visible.
                    binding.contentLayout.setVisibility(View.GONE);
                    this.card.setVisibility(View.VISIBLE);
                    Object empty;
                    empty = this.activity.emptyView.getValue();
                    if (empty == null) {
                        break;
                    }

                    // When false, every mode swaps in the no-data view as the adapter's empty
                    // view.
                    adapterCtx.setEmptyView((View) empty);
                }

                return Unit.INSTANCE;
            case 1:
                Boolean gpsEnabled = (Boolean) value;
                int gpsFlags = SatelliteActivity.FLAGS;
                Object emptyForGps;
                if (gpsEnabled) {
                    this.card.setVisibility(View.GONE);
                } else {
                    this.messageView.setText(this.activity.getString(R.string.satellite_need_gps));
                    this.card.setVisibility(View.VISIBLE);
                    AdapterUtils gpsAdapter = this.activity.satelliteAdapter;
                    emptyForGps = this.activity.emptyView.getValue();
                    if (emptyForGps == null) {
                        break;
                    }

                    gpsAdapter.setEmptyView((View) emptyForGps);
                }

                return Unit.INSTANCE;
            default:
                AdapterUtils adapterCtx2;
                adapterCtx2 = this.activity.satelliteAdapter;
                Boolean locationEnabled = (Boolean) value;
                int locationFlags = SatelliteActivity.FLAGS;
                Object stateView;
                if (locationEnabled) {
                    this.card.setVisibility(View.GONE);
                    stateView = this.activity.loadingView.getValue();
                    if (stateView == null) {
                        break;
                    }
                    adapterCtx2.setEmptyView((View) stateView);
                } else {
                    this.messageView.setText(this.activity.getString(R.string.satellite_need_location));
                    this.card.setVisibility( View.VISIBLE);
                    stateView = this.activity.emptyView.getValue();
                    if (stateView == null) {
                        break;
                    }
                    adapterCtx2.setEmptyView((View) stateView);
                }

                return Unit.INSTANCE;
        }

       // Reached only through one of the breaks above, that is, when the lazily held loading or
       // empty view is null.
       throw null;
    }








}

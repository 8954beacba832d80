/*
 * Builds a placeholder view for the satellite list on demand. Mode 0 inflates the loading layout
 * and any other mode inflates the no-data layout. Both inflate against the binding's root with
 * attachToRoot false, so the root's layout params apply but the view is not added to it. The
 * caller decides where the returned view goes.
 */
package app.satellite;

import android.view.LayoutInflater;

import app.binding.SatelliteBinding;
import com.garlelor.signal.R;
import com.garlelor.signal.ui.satellite.SatelliteActivity;

import u8.Callback;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyViewFactory implements Callback {
    public final SatelliteActivity activity;
    public final int mode;

    public EmptyViewFactory(SatelliteActivity satelliteActivity, int mode) {
        this.mode = mode;
        this.activity = satelliteActivity;
    }

    @Override
    public final Object invoke() {
        LayoutInflater inflater;
        Object view = null;
        // The mode is fixed at construction, so each instance always yields the same kind of
        // layout.
        switch (this.mode) {
            case 0: {
                final int flags;
                flags = SatelliteActivity.FLAGS;

                inflater = this.activity.getLayoutInflater();

                    SatelliteBinding binding = this.activity.binding;
                    // The binding must be initialised before invoke runs. Otherwise an
                    // UninitializedPropertyAccessException naming "binding" is thrown instead of
                    // inflating.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    view = inflater.inflate(R.layout.empty_loading2, binding.root, false);
                 return view;
            }
            default: {
                int flags = SatelliteActivity.FLAGS;

                    inflater = this.activity.getLayoutInflater();
                    SatelliteBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        view = inflater.inflate(R.layout.empty_no_data2, binding.root, false);
                        return view;
                    }
            }
        }
    }




}

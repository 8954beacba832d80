/*
 * In j, stores the value passed in and sets the top bit of stateBits, leaving the other bits
 * unchanged. It then calls viewModel.reverseGeocode with 0.0, 0.0 and this object, and returns
 * that call's result.
 */
package app.ui.other;

import kotlin.jvm.internal.Ref;

public final class LocationContinuation extends m8.c_2 {
    public Object pendingValue;
    public int stateBits;
    public final LocationViewModel viewModel;
    public Ref.ObjectRef callback;

    public LocationContinuation(LocationViewModel locationViewModel, m8.c_2 completion) {
        super(completion);
        this.viewModel = locationViewModel;
    }

    @Override
    public final Object j(Object obj) {
        this.pendingValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.viewModel.reverseGeocode(0.0d, 0.0d, this);
    }
}

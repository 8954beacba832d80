/*
 * Returns, on each invoke, one view-model piece taken from a BluetoothActivity; the kind fixed at
 * construction picks which one.
 */
package app.bluetooth;

import com.garlelor.signal.ui.bluetooth.BluetoothActivity;

import u8.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelSource extends Lambda<Object> implements Function0 {
    public final int kind;
    public final BluetoothActivity activity;

    public ActivityViewModelSource(BluetoothActivity bluetoothActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = bluetoothActivity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives the default provider factory, 1 the view-model store, and every other kind
        // the default creation extras.
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}

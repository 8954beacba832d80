package app.bluetooth;

import android.view.View;

import app.device.FindDeviceDialog;
import runtime.Unit;
import u8.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Follows the scan state for the device sheet's distance button: the button works only while
 * the scan runs; when it stops, the button is cleared and an open find-device compass loses its
 * reading.
 */
public final class ButtonStateCallback implements Function1 {
    public final View button;
    public final BluetoothDeviceDialogFragment fragment;
    public final Ref.ObjectRef dialogRef;
    public final int kind;

    public ButtonStateCallback(View button, BluetoothDeviceDialogFragment fragment, Ref.ObjectRef dialogRef, int kind) {
        this.button = button;
        this.fragment = fragment;
        this.dialogRef = dialogRef;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        boolean scanning = (Boolean) value;
        this.button.setEnabled(scanning);
        if (!scanning && this.dialogRef.element != null) {
            ((FindDeviceDialog) this.dialogRef.element).showScanResult(null);
        }
        return Unit.a;
    }
}

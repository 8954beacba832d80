/*
 * Shows a long toast after a connection attempt: kind 0 reports success and any other kind
 * failure. e makes a fresh copy through i and runs that copy's body j once with Unit. Both kinds
 * take the same path and differ only in which string they show.
 */
package app.bluetooth;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.garlelor.signal.R;

import f9.CoroutineScope;
import runtime.Unit;
import k8.Continuation;
import m8.SuspendLambda;
import u8.Function2;

public final class ConnectToastCoroutine extends SuspendLambda implements Function2 {
    public final int kind;
    public final BluetoothDeviceDialogFragment fragment;

    /**
     * Unlike the other classes here, kind is the last argument, after the continuation.
     */
    public ConnectToastCoroutine(BluetoothDeviceDialogFragment bluetoothDeviceDialogFragment, Continuation continuation, int kind) {
        super(continuation);
        this.kind = kind;
        this.fragment = bluetoothDeviceDialogFragment;
    }

    @Override
    public final Object e(Object obj, Object continuation) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation cont = (Continuation) continuation;
        switch (kind) {
            case 0: {
                // Both branches are identical; the message is picked by the copy's own kind inside
                // j, not by this switch.
                ConnectToastCoroutine coroutine = (ConnectToastCoroutine) i(scope, cont);
                Unit unit = Unit.a;
                coroutine.j(unit);
                return unit;
            }
            default: {
                ConnectToastCoroutine coroutine = (ConnectToastCoroutine) i(scope, cont);
                Unit unit = Unit.a;
                coroutine.j(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation i(Object obj, Continuation continuation) {
        // Copies keep kind 0 as 0 and map every other kind to 1, which j handles like any non-zero
        // kind.
        switch (kind) {
            case 0:
                return new ConnectToastCoroutine(this.fragment, continuation, 0);
            default:
                return new ConnectToastCoroutine(this.fragment, continuation, 1);
        }
    }

    @Override
    public final Object j(Object obj) {
        switch (kind) {
            case 0: {
                kotlin.ResultKt.throwOnFailure(obj);
                Fragment bluetoothDeviceDialogFragment = this.fragment;
                // If either the context or the message comes back null, the toast is skipped
                // without error.
                Context context = bluetoothDeviceDialogFragment.i();
                String message = bluetoothDeviceDialogFragment.o(R.string.connected_success);
                if (message != null && context != null) {
                    // 1 is Toast.LENGTH_LONG.
                    Toast.makeText(context, message, 1).show();
                }
                return Unit.a;
            }
            default: {
                kotlin.ResultKt.throwOnFailure(obj);
                Fragment bluetoothDeviceDialogFragment = this.fragment;
                Context context = bluetoothDeviceDialogFragment.i();
                String message = bluetoothDeviceDialogFragment.o(R.string.connect_failed);
                if (message != null && context != null) {
                    Toast.makeText(context, message, 1).show();
                }
                return Unit.a;
            }
        }
    }
}

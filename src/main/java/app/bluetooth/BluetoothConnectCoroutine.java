/*
 * Opens a blocking RFCOMM connection, as a coroutine body, to the device held by a
 * BluetoothDeviceDialogFragment for a given service UUID. e builds a fresh copy through i and
 * starts it with Unit; j does the work and shares the socket with other code through socketRef.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.util.UUID;

import f9.CoroutineScope;
import runtime.Unit;
import k8.Continuation;
import m8.SuspendLambda;
import u8.Function2;
import kotlin.jvm.internal.Ref;

public final class BluetoothConnectCoroutine extends SuspendLambda implements Function2 {
    public final Ref.ObjectRef socketRef;
    public final BluetoothDeviceDialogFragment fragment;
    public final UUID uuid;

    public BluetoothConnectCoroutine(Ref.ObjectRef socketRef, BluetoothDeviceDialogFragment bluetoothDeviceDialogFragment, UUID uuid, Continuation continuation) {
        super(continuation);
        this.socketRef = socketRef;
        this.fragment = bluetoothDeviceDialogFragment;
        this.uuid = uuid;
    }

    @Override
    public final Object e(Object obj, Object continuation) {
        return ((BluetoothConnectCoroutine) i((CoroutineScope) obj, (Continuation) continuation)).j(Unit.a);
    }

    @Override
    public final Continuation i(Object obj, Continuation continuation) {
        return new BluetoothConnectCoroutine(this.socketRef, this.fragment, this.uuid, continuation);
    }

    @Override
    public final Object j(Object obj) {
        try {
            kotlin.ResultKt.throwOnFailure(obj);
            BluetoothDevice bluetoothDevice = this.fragment.device;
            BluetoothSocket socket;
            if (bluetoothDevice != null) {
                socket = bluetoothDevice.createRfcommSocketToServiceRecord(this.uuid);
            } else {
                socket = null;
            }
            // The socket is published before connect() so that code holding the same ref can reach
            // it while the blocking connect is still running; with no device the ref is set to
            // null.
            this.socketRef.element = socket;
            if (socket != null) {
                socket.connect();
                return Unit.a;
            }
            // With no device on the fragment no connection is tried, and null is returned instead
            // of Unit.
            return null;
        } catch (Throwable thrown) {
            // connect() throws the checked IOException; it and any other failure reach the
            // coroutine's caller unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Supplies one view-model piece for a BluetoothDeviceDialogFragment, with every branch taking it
 * from the hosting activity rather than from the fragment itself; the kind fixed at construction
 * picks which piece.
 */
package app.bluetooth;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import u8.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelSource extends Lambda<Object> implements Function0 {
    public final int kind;
    public final BluetoothDeviceDialogFragment fragment;

    public FragmentViewModelSource(BluetoothDeviceDialogFragment bluetoothDeviceDialogFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = bluetoothDeviceDialogFragment;
    }

    @Override
    public final Object invoke() {
        // The kind order differs from ActivityViewModelSource: here 0 is the store, 1 the creation
        // extras, and any other value the factory.
        switch (kind) {
            case 0: {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this must run only while it is.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            }
            case 1: {
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                return defaultViewModelCreationExtras;
            }
            default: {
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
            }
        }
    }
}

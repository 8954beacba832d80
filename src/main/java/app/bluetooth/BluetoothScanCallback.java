/*
 * Turns each BLE scan result into a BluetoothBean and hands it to the activity's view model
 * through addNearBean. Results are dropped while the permission named by the activity's permission
 * field is not held.
 */
package app.bluetooth;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Environment;

import com.garlelor.signal.ui.bluetooth.BluetoothActivity;
import com.garlelor.signal.ui.bluetooth.BluetoothViewModel;

import androidx.core.content.ContextCompat;

public final class BluetoothScanCallback extends ScanCallback {
    public final BluetoothActivity activity;

    public BluetoothScanCallback(BluetoothActivity bluetoothActivity) {
        this.activity = bluetoothActivity;
    }

    @Override
    public final void onScanResult(int i, ScanResult scanResult) {
        super.onScanResult(i, scanResult);
        // A null result is ignored entirely.
        if (scanResult != null) {
            BluetoothActivity bluetoothActivity = this.activity;
            String permission = bluetoothActivity.permission;
            boolean granted = true;
            // MANAGE_EXTERNAL_STORAGE is not an ordinary runtime grant on API 30 and up, so it is
            // checked with isExternalStorageManager; any other permission goes through
            // checkSelfPermission, where 0 means granted.
            if (Build.VERSION.SDK_INT >= 30 && permission.equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                granted = Environment.isExternalStorageManager();
            } else if (ContextCompat.checkSelfPermission(bluetoothActivity, permission) != 0) {
                granted = false;
            }
            if (granted) {
                BluetoothViewModel viewModel = bluetoothActivity.getViewModel();
                BluetoothBean bluetoothBean = new BluetoothBean();
                bluetoothBean.device = scanResult.getDevice();
                ScanRecord scanRecord = scanResult.getScanRecord();
                // Manufacturer data stays null when the result has no scan record.
                bluetoothBean.manufacturerData = scanRecord != null ? scanRecord.getManufacturerSpecificData() : null;
                bluetoothBean.name = scanResult.getDevice().getName();
                bluetoothBean.rssi = scanResult.getRssi();
                bluetoothBean.address = scanResult.getDevice().getAddress();
                // getAlias exists only from API 30, so on older devices alias stays null.
                if (Build.VERSION.SDK_INT >= 30) {
                    bluetoothBean.alias = scanResult.getDevice().getAlias();
                }
                viewModel.addNearBean(bluetoothBean);
            }
        }
    }
}

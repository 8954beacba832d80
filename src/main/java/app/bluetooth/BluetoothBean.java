/*
 * Holds one scanned Bluetooth device's details as a mutable value object. Its equals, hashCode and
 * toString all cover the same seven fields, so two beans built from identical scan data compare
 * and hash alike.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.util.SparseArray;

import kotlin.jvm.internal.Intrinsics;

public final class BluetoothBean {
    public BluetoothDevice device = null;
    public String name = null;
    /**
     * Starts at -100 until a scan result overwrites it; being a plain int it is never null, unlike
     * the other fields.
     */
    public int rssi = -100;
    public String address = null;
    public String alias = null;
    /**
     * Keyed by manufacturer identifier, as ScanRecord.getManufacturerSpecificData returns it; left
     * null when the scan result carried no scan record.
     */
    public SparseArray<byte[]> manufacturerData = null;
    public String company = null;

    /**
     * Compares every field in declaration order and returns false at the first mismatch;
     * Intrinsics.areEqual is null-safe and treats two nulls as equal, so two fresh beans are
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BluetoothBean)) {
            return false;
        }
        BluetoothBean bluetoothBean = (BluetoothBean) obj;
        if (!Intrinsics.areEqual(this.device, bluetoothBean.device)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, bluetoothBean.name)) {
            return false;
        }
        if (this.rssi != bluetoothBean.rssi) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, bluetoothBean.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alias, bluetoothBean.alias)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.manufacturerData, bluetoothBean.manufacturerData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.company, bluetoothBean.company)) {
            return false;
        }
        return true;
    }

    /**
     * Folds each field into a running total with the multiply-by-31 scheme, counting a null field
     * as 0 and adding rssi as is. For a fresh bean only rssi contributes, giving -100 × 31^4 =
     * -92,352,100.
     */
    @Override
    public final int hashCode() {
        BluetoothDevice bluetoothDevice = this.device;
        int i = 0;
        int hashCode = (bluetoothDevice == null ? 0 : bluetoothDevice.hashCode()) * 31;
        String str = this.name;
        int hashCode2 = (((hashCode + (str == null ? 0 : str.hashCode())) * 31) + this.rssi) * 31;
        String str2 = this.address;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.alias;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        SparseArray sparseArray = this.manufacturerData;
        int hashCode5 = (hashCode4 + (sparseArray == null ? 0 : sparseArray.hashCode())) * 31;
        String str4 = this.company;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode5 + i;
    }

    /**
     * Prints every field by name; note that the device field appears under the label
     * bluetoothDevice.
     */
    @Override
    public final String toString() {
        BluetoothDevice bluetoothDevice = this.device;
        String str = this.name;
        int i = this.rssi;
        String str2 = this.address;
        String str3 = this.alias;
        SparseArray sparseArray = this.manufacturerData;
        String str4 = this.company;
        return "BluetoothBean(bluetoothDevice=" + bluetoothDevice + ", name=" + str + ", rssi=" + i + ", address=" + str2 + ", alias=" + str3 + ", manufacturerData=" + sparseArray + ", company=" + str4 + ")";
    }
}

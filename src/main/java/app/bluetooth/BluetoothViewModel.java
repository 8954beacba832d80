/*
 * Keeps the list of scanned Bluetooth devices and several observable state holders for the UI,
 * merging repeated scan results by address. Manufacturer IDs from each scan record are turned into
 * names through a lazily created repository, using a blocking database query. addOrUpdateDevice is
 * the entry point: it merges the bean into deviceList. At most once per 500 ms it then sorts the
 * list and passes a list built from it to mutableDevices.
 */
package app.bluetooth;

import android.app.Application;
import android.util.SparseArray;

import androidx.lifecycle.g0_2;

import a0.DeviceComparator;
import app.savedstate.LazyProvider;
import d9.StringUtils;
import runtime.LazyValue;
import h8.CollectionUtils;
import h8.ListUtils2;
import n7.BlueCompanyDao;
import n7.ManufacturerLookup;

import java.util.ArrayList;
import java.util.Iterator;
import androidx.room.util.DBUtil;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothViewModel extends androidx.lifecycle.a_2 {
    /**
     * Epoch milliseconds of the last publish. Because it starts at 0, the first update always
     * publishes.
     */
    public long lastUpdateTime;
    public final g0_2 mutableSelectedDevice;
    /**
     * Each mutable and public pair in this class is assigned the same object in the constructor,
     * so both names refer to one shared holder.
     */
    public final g0_2 selectedDevice;
    public final g0_2 mutableDevices;
    public final g0_2 devices;
    // Working list; a sorted copy of it is posted to mutableDevices
    public final ArrayList deviceList;

    public final g0_2 mutableErrorMessage;
    public final g0_2 errorMessage;
    public final g0_2 mutableRssiStatus;
    public final g0_2 rssiStatus;
    public final g0_2 mutableConnectionState;
    public final g0_2 connectionState;
    public final g0_2 mutableScanState;
    public final g0_2 scanState;
    /**
     * Built on the first getValue call, so no database access happens until a manufacturer name is
     * needed.
     */
    public final LazyValue manufacturerRepository;

    public BluetoothViewModel(Application app) {
        super();
        g0_2 selected = new g0_2();
        this.mutableSelectedDevice = selected;
        this.selectedDevice = selected;
        g0_2 deviceData = new g0_2();
        this.mutableDevices = deviceData;
        this.devices = deviceData;
        this.deviceList = new ArrayList();
        Application context = app;
        this.manufacturerRepository = new LazyValue(new LazyProvider(12, context));
        g0_2 errorData = new g0_2();
        this.mutableErrorMessage = errorData;
        this.errorMessage = errorData;
        g0_2 rssiData = new g0_2();
        this.mutableRssiStatus = rssiData;
        this.rssiStatus = rssiData;
        g0_2 connectionData = new g0_2();
        this.mutableConnectionState = connectionData;
        this.connectionState = connectionData;
        g0_2 scanData = new g0_2();
        this.mutableScanState = scanData;
        this.scanState = scanData;
    }

    /**
     * Joins the names for every key in the SparseArray, separated by ", ", and returns "" for null
     * or empty input. Keys with no name in the database add nothing. A name that
     * StringUtils.contains finds in the accumulated string is skipped, so keys resolving to A, B,
     * A give "A, B".
     */
    public final String getManufacturerNames(SparseArray manufacturerData) {
        String manufacturerName = "";
        if (manufacturerData != null) {
            for (int index = 0; index < manufacturerData.size(); index++) {
                int id = manufacturerData.keyAt(index);
                byte[] data = (byte[]) manufacturerData.valueAt(index);
                LazyValue manufacturerRepository = this.manufacturerRepository;
                // One blocking Room query per key runs on the calling thread.
                String manufacturerName1 = (String) DBUtil.performBlocking(((BlueCompanyDao) manufacturerRepository.getValue()).database, true, false, new ManufacturerLookup(id));
                if (manufacturerName1 != null) {
                    if (StringUtils.contains(manufacturerName, manufacturerName1, false)) {
                        manufacturerName1 = null;
                    }

                    if (manufacturerName1 != null) {
                        if (manufacturerName.length() != 0) {
                            manufacturerName1 = manufacturerName + ", " + manufacturerName1;
                        }

                        manufacturerName = manufacturerName1;
                    }
                }
            }
        }

        return manufacturerName;
    }

    public final void addOrUpdateDevice(BluetoothBean device) {
        BluetoothBean existingDevice = null;
        Iterator iterator = this.deviceList.iterator();

        while (iterator.hasNext()) {
            BluetoothBean tempDevice = (BluetoothBean) iterator.next();
            if (Intrinsics.areEqual(tempDevice.address, device.address)) {
                existingDevice = tempDevice;
                break;
            }
        }

        // A new address gets its names resolved once. A known address keeps its earlier names and
        // only refreshes rssi and the raw manufacturer data.
        if (existingDevice == null) {
            device.manufacturerNames = this.getManufacturerNames(device.manufacturerData);
            this.deviceList.add(device);
        } else {
            existingDevice.rssi = device.rssi;
            existingDevice.manufacturerData = device.manufacturerData;
            // Names are recomputed only when they are still missing, for example after an earlier
            // null assignment.
            if (existingDevice.manufacturerNames == null) {
                existingDevice.manufacturerNames = this.getManufacturerNames(device.manufacturerData);
            }
        }

        long currentTime = System.currentTimeMillis();
        // Throttle example: calls at 1000 ms and 1400 ms publish only at 1000. The later change
        // sits in deviceList until a call after 1500 ms passes the check, and if no such call
        // comes it stays unpublished.
        if (currentTime - this.lastUpdateTime > 500L) {
            this.lastUpdateTime = currentTime;
            if (this.deviceList.size() > 1) {
                ListUtils2.sort(this.deviceList, new DeviceComparator(1));
            }

            this.mutableDevices.i(CollectionUtils.toList(this.deviceList));
        }

    }
}

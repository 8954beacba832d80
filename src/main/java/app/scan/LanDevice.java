/*
 * Immutable value record for a host on the local network: IP address, optional MAC address and
 * host name, and a numeric type, with value equality over all four.
 */
package app.scan;

import kotlin.jvm.internal.Intrinsics;

public final class LanDevice {
    public final String ipAddress;
    public final String macAddress;
    public final String hostName;
    public final int type;

    public LanDevice(String ipAddress, String macAddress, String hostName, int type) {
        this.ipAddress = ipAddress;
        this.macAddress = macAddress;
        this.hostName = hostName;
        this.type = type;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so a null MAC or host name is allowed here;
     * ipAddress must still be non-null because hashCode dereferences it.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanDevice)) {
            return false;
        }
        LanDevice lanDevice = (LanDevice) obj;
        if (!Intrinsics.areEqual(this.ipAddress, lanDevice.ipAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.macAddress, lanDevice.macAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hostName, lanDevice.hostName)) {
            return false;
        }
        return this.type == lanDevice.type;
    }

    public final int hashCode() {
        // A null MAC or host name contributes 0. Example: ipAddress "1" (hash 49), both nulls,
        // type 2 gives ((49*31+0)*31+0)*31+2 = 1459761.
        int iHashCode = this.ipAddress.hashCode() * 31;
        String str = this.macAddress;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.hostName;
        return ((iHashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31) + this.type;
    }

    public final String toString() {
        return "Device(ipAddress=" + this.ipAddress + ", macAddress=" + this.macAddress + ", hostName=" + this.hostName + ", type=" + this.type + ")";
    }
}

/*
 * Immutable value record for one service found on the network: advertised name, address, port,
 * service type string and a numeric device category. Equality and hashing cover all five fields,
 * so duplicate reports collapse in sets and maps.
 */
package app.scan;

public final class DiscoveredDevice {
    public final String name;
    public final String ipAddress;
    public final int port;
    public final String serviceName;
    public final int type;

    /**
     * No null checks are made, but equals and hashCode call methods on name, ipAddress and
     * serviceName, so those three must be non-null.
     */
    public DiscoveredDevice(String name, String ipAddress, int port, String serviceName, int type) {
        this.name = name;
        this.ipAddress = ipAddress;
        this.port = port;
        this.serviceName = serviceName;
        this.type = type;
    }


    @Override
    public String toString() {
        return "Device(name="+ this.name +", ipAddress="+ this.ipAddress +", port="+ this.port +", serviceName="+ this.serviceName +", type="+ this.type +")";
    }

    @Override
    public boolean equals(Object other) {
        return other == this
                || other instanceof DiscoveredDevice && name.equals(((DiscoveredDevice) other).name)
                && ipAddress.equals(((DiscoveredDevice) other).ipAddress)
                && port == ((DiscoveredDevice) other).port
                && serviceName.equals(((DiscoveredDevice) other).serviceName)
                && type == ((DiscoveredDevice) other).type;
    }

    @Override
    public int hashCode() {
        // Fields are folded with the multiplier 31 in the same order equals compares them, so
        // equal devices always hash alike.
        int result = name.hashCode();
        result = 31 * result + ipAddress.hashCode();
        result = 31 * result + port;
        result = 31 * result + serviceName.hashCode();
        result = 31 * result + type;
        return result;
    }
}

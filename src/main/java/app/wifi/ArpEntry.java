/*
 * Immutable value for one ARP table row, holding its IP address, hardware address and state as
 * strings. Equality and hashing use all three fields, so rows can be compared or deduplicated in
 * sets and maps.
 */
package app.wifi;

public final class ArpEntry {
    public final String ip;
    public final String mac;
    public final String state;

    public ArpEntry(String ip, String mac, String state) {
        this.ip = ip;
        this.mac = mac;
        this.state = state;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ArpEntry) {
            ArpEntry arpEntry = (ArpEntry) obj;
            // Every field is dereferenced here, so an entry built with a null field throws
            // NullPointerException instead of returning false.
            return this.ip.equals(arpEntry.ip)
                    && this.mac.equals(arpEntry.mac)
                    && this.state.equals(arpEntry.state);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (ip * 31 + mac) * 31 + state, over the same fields equals
        // compares, so equal entries always hash alike.
        return this.state.hashCode()
                + ((this.mac.hashCode() + (this.ip.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return androidx.activity.f.p(new StringBuilder("ArpEntry(ip=").append(this.ip)
                .append(", mac=").append(this.mac)
                .append(", state="), this.state, ")");
    }
}

/*
 * Immutable record of one UPnP device built from an SSDP reply: address, port, friendly name,
 * manufacturer, model, unique device name (udn) and an optional presentation URL. UpnpReceiver
 * gets these from SsdpParser and reports each ip and udn pair once.
 */
package app.scan;

import kotlin.jvm.internal.Intrinsics;

public final class UpnpDevice {
    public final String ip;
    public final int port;
    public final String friendlyName;
    public final String manufacturer;
    public final String modelName;
    public final String udn;
    public final String presentationUrl;

    /**
     * Only presentationUrl may be null; every other string field is dereferenced in equals and
     * hashCode.
     */
    public UpnpDevice(String ip, int port, String friendlyName, String manufacturer, String modelName, String udn, String presentationUrl) {
        this.ip = ip;
        this.port = port;
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.udn = udn;
        this.presentationUrl = presentationUrl;
    }

    @Override
    public String toString() {
        return "UpnpDevice(ip="+ ip +", port="+ port +", friendlyName="+ friendlyName +", manufacturer="+ manufacturer +", modelName="+ modelName +", udn="+ udn +", presentationUrl="+ presentationUrl +")";
    }

    @Override
    public boolean equals(Object other) {
        // presentationUrl is compared with the null-tolerant Intrinsics.areEqual, while the other
        // strings use equals on this object's own field.
        return other == this
                || other instanceof UpnpDevice && ip.equals(((UpnpDevice) other).ip)
                && port == ((UpnpDevice) other).port
                && friendlyName.equals(((UpnpDevice) other).friendlyName)
                && manufacturer.equals(((UpnpDevice) other).manufacturer)
                && modelName.equals(((UpnpDevice) other).modelName)
                && udn.equals(((UpnpDevice) other).udn)
                && Intrinsics.areEqual(presentationUrl, ((UpnpDevice) other).presentationUrl);
    }

    @Override
    public int hashCode() {
        // A null presentationUrl adds 0, so hashCode stays consistent with equals, where two null
        // URLs count as equal.
        int result = ip.hashCode();
        result = 31 * result + port;
        result = 31 * result + friendlyName.hashCode();
        result = 31 * result + manufacturer.hashCode();
        result = 31 * result + modelName.hashCode();
        result = 31 * result + udn.hashCode();
        result = 31 * result + (presentationUrl == null ? 0 : presentationUrl.hashCode());
        return result;
    }
}

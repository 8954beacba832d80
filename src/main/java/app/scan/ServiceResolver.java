/*
 * Turns JmDNS service events into DiscoveredDevice reports. When a service is added, JmDNS is
 * asked to resolve it; the resolved event then collects its addresses, guesses a device category,
 * and passes the device to the listener. The category comes first from keyword lists matched
 * against the instance name in a fixed priority order, then from substrings of the service type.
 * Removals are ignored.
 */
package app.scan;

import app.device.detect.DeviceClassifier;
import app.device.detect.DeviceType;
import app.wifi.SquatterEventHandler;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

import text.StringUtils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ServiceResolver implements ServiceListener {
    /**
     * Its zeroconf field is read at each added event, so it may be filled in after this resolver
     * is built.
     */
    public final ServiceTypes serviceTypes;
    public final SquatterEventHandler listener;

    public ServiceResolver(ServiceTypes serviceTypes, SquatterEventHandler listener) {
        this.serviceTypes = serviceTypes;
        this.listener = listener;
    }

    @Override
    public void serviceResolved(ServiceEvent event) {

        ServiceInfo info = event.getInfo();
        String name = info.getName();
        java.util.logging.Logger logger = java.util.logging.Logger.getLogger("ServiceResolver");
        Inet4Address[] ipv4Addresses = info.getInet4Addresses();
        Inet6Address[] ipv6Addresses = info.getInet6Addresses();
        // Either address array may be null; empty arrays let the loops below run zero times.
        if (ipv4Addresses == null) {
            ipv4Addresses = new Inet4Address[0];
        }
        if (ipv6Addresses == null) {
            ipv6Addresses = new Inet6Address[0];
        }

        // IPv4 addresses are collected before IPv6, so any IPv4 address becomes the device
        // address; IPv6 ones are bracketed the way IPv6 hosts are written in URLs.
        List<String> addresses = new ArrayList<>();
        for (Inet4Address address : ipv4Addresses) {
            if (address != null) {
                addresses.add(address.getHostAddress());
            } else {
                logger.info("IPv4 address is null");
            }
        }
        for (Inet6Address address : ipv6Addresses) {
            if (address != null) {
                addresses.add("[" + address.getHostAddress() + "]");
            } else {
                logger.info("IPv6 address is null");
            }
        }

        // With no address at all the device gets the empty string rather than null, which keeps
        // DiscoveredDevice's equals and hashCode working.
        String ipAddress = addresses.isEmpty() ? "" : addresses.get(0);
        int port = info.getPort();

        // This is the service type, for example "_ipp._tcp.local.", not the instance name.
        String serviceName = info.getType();
        String nameToMatch = info.getName();
        String typeToMatch = info.getType();
        // Locale.ROOT lowercasing keeps keyword matching the same on every device language
        // setting.
        String normalizedName = StringUtils.trim(nameToMatch.toLowerCase(Locale.ROOT)).toString();
        DeviceType type;
        // The first list that matches wins, so a name matching both the printer and camera lists
        // becomes PRINTER.
        if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.printerKeywords)) {
            type = DeviceType.PRINTER;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.cameraKeywords)) {
            type = DeviceType.CAMERA;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.tvKeywords)) {
            type = DeviceType.TV;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.speakerKeywords)) {
            type = DeviceType.SPEAKER;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.phoneKeywords)) {
            type = DeviceType.PHONE;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.tabletKeywords)) {
            type = DeviceType.TABLET;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.laptopKeywords)) {
            type = DeviceType.LAPTOP;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.desktopKeywords)) {
            type = DeviceType.DESKTOP;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.routerKeywords)) {
            type = DeviceType.ROUTER;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.nasKeywords)) {
            type = DeviceType.NAS;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.smartHomeKeywords)) {
            type = DeviceType.SMART_HOME;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.mediaServerKeywords)) {
            type = DeviceType.MEDIA_SERVER;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.gameConsoleKeywords)) {
            type = DeviceType.GAME_CONSOLE;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.wearableKeywords)) {
            type = DeviceType.WEARABLE;
        } else {
            type = DeviceType.UNKNOWN;
        }

        if (type == DeviceType.UNKNOWN) {
            // The name gave no match, so guess from the service type instead.
            String normalizedType = StringUtils.trim(typeToMatch.toLowerCase(Locale.ROOT)).toString();
            DeviceType typeFromService;
            // Plain substring checks in order: "_ipp._tcp.local." and "_ippusb._tcp.local." both
            // contain "ipp" and give PRINTER, "_googlecast._tcp.local." gives TV, and
            // "_http._tcp.local." matches nothing and stays UNKNOWN.
            if (StringUtils.contains(normalizedType, "printer", false) || StringUtils.contains(normalizedType, "ipp", false)) {
                typeFromService = DeviceType.PRINTER;
            } else if (StringUtils.contains(normalizedType, "camera", false)) {
                typeFromService = DeviceType.CAMERA;
            } else if (StringUtils.contains(normalizedType, "airplay", false) || StringUtils.contains(normalizedType, "apple-tv", false)) {
                typeFromService = DeviceType.TV;
            } else if (StringUtils.contains(normalizedType, "raop", false) || StringUtils.contains(normalizedType, "speaker", false)) {
                typeFromService = DeviceType.SPEAKER;
            } else if (StringUtils.contains(normalizedType, "googlecast", false)) {
                typeFromService = DeviceType.TV;
            } else if (StringUtils.contains(normalizedType, "hap", false) || StringUtils.contains(normalizedType, "homekit", false)) {
                typeFromService = DeviceType.SMART_HOME;
            } else if (StringUtils.contains(normalizedType, "mediaremotetv", false)) {
                typeFromService = DeviceType.TV;
            } else {
                typeFromService = DeviceType.UNKNOWN;
            }
            type = typeFromService;
        }

        // Only the enum's numeric category is stored in the device, not the enum itself.
        DiscoveredDevice service = new DiscoveredDevice(name, ipAddress, port, serviceName, type.category);
        listener.invoke(service);
    }

    @Override
    public void serviceRemoved(ServiceEvent event) {

    }

    @Override
    public void serviceAdded(ServiceEvent event) {
        JmDNS zeroconf = serviceTypes.zeroconf;
        // Without a JmDNS instance the event is dropped and this service is never resolved.
        if (zeroconf == null) return;
        // At this point the event carries only type and name; address and port arrive later
        // through serviceResolved.
        String type = event.getType();
        String name = event.getName();
        // JmDNS asks for the service's data and polls every 200 ms until it has it or 5 s pass;
        // serviceResolved then reports it.
        long timeout = 5000L;
        zeroconf.requestServiceInfo(type, name, false, timeout);
    }
}

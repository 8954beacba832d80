package app.scan;

import app.device.detect.DeviceClassifier;
import app.device.detect.DeviceType;
import app.wifi.SquatterEventHandler;

import dnssd.ServiceInfo;
import mdns.ServiceListener;

import logging.EventLogger;

import mdns.MdnsEngine;
import mdns.MdnsServiceEvent;
import mdns.MdnsServiceInfo;

import text.StringUtils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Turns resolved mDNS services into DiscoveredDevice values for the listener. serviceAdded only
 * requests resolution.
 */
public final class ServiceResolver implements ServiceListener {
    public final ServiceTypes serviceTypes;
    public final SquatterEventHandler listener;

    public ServiceResolver(ServiceTypes serviceTypes, SquatterEventHandler listener) {
        this.serviceTypes = serviceTypes;
        this.listener = listener;
    }

    @Override
    public void serviceResolved(MdnsServiceEvent event) {

        ServiceInfo info = event.info;
        String name = info.getName();
        MdnsServiceInfo resolvedInfo = (MdnsServiceInfo) info;
        EventLogger logger = resolvedInfo.logger;
        Inet4Address[] ipv4Addresses = (Inet4Address[]) resolvedInfo.ipv4Addresses.toArray(new Inet4Address[0]);
        Inet6Address[] ipv6Addresses = (Inet6Address[]) resolvedInfo.ipv6Addresses.toArray(new Inet6Address[0]);
        if (ipv4Addresses == null) {
            ipv4Addresses = new Inet4Address[0];
        }
        if (ipv6Addresses == null) {
            ipv6Addresses = new Inet6Address[0];
        }

        List<String> addresses = new ArrayList<>();
        for (Inet4Address address : ipv4Addresses) {
            if (address != null) {
                addresses.add(address.getHostAddress());
            } else {
                logger.log("IPv4 address is null");
            }
        }
        for (Inet6Address address : ipv6Addresses) {
            if (address != null) {
                // IPv6 addresses are bracketed, for example "[fe80::1]", so a port can follow them
                // in host:port form.
                addresses.add("[" + address.getHostAddress() + "]");
            } else {
                logger.log("IPv6 address is null");
            }
        }

        // IPv4 addresses are listed first, so any IPv4 address wins over IPv6. With no usable
        // address the device is still reported, with an empty address.
        String ipAddress = addresses.isEmpty() ? "" : addresses.get(0);
        int port = resolvedInfo.port;

        String serviceName = info.getType();
        String nameToMatch = info.getName();
        String typeToMatch = info.getType();
        // Locale.ROOT keeps lowercasing independent of the device locale, so keywords match the
        // same way everywhere.
        String normalizedName = StringUtils.trim(nameToMatch.toLowerCase(Locale.ROOT)).toString();
        DeviceType type;
        // The first matching keyword list wins, so reordering these branches changes the result
        // for names that match more than one list.
        if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.PRINTER_KEYWORDS)) {
            type = DeviceType.PRINTER;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.CAMERA_KEYWORDS)) {
            type = DeviceType.CAMERA;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.TV_KEYWORDS)) {
            type = DeviceType.TV;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.SPEAKER_KEYWORDS)) {
            type = DeviceType.SPEAKER;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.PHONE_KEYWORDS)) {
            type = DeviceType.PHONE;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.TABLET_KEYWORDS)) {
            type = DeviceType.TABLET;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.LAPTOP_KEYWORDS)) {
            type = DeviceType.LAPTOP;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.DESKTOP_KEYWORDS)) {
            type = DeviceType.DESKTOP;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.ROUTER_KEYWORDS)) {
            type = DeviceType.ROUTER;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.NAS_KEYWORDS)) {
            type = DeviceType.NAS;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.SMART_HOME_KEYWORDS)) {
            type = DeviceType.SMART_HOME;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.MEDIA_SERVER_KEYWORDS)) {
            type = DeviceType.MEDIA_SERVER;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.GAME_CONSOLE_KEYWORDS)) {
            type = DeviceType.GAME_CONSOLE;
        } else if (DeviceClassifier.matchesAny(normalizedName, DeviceClassifier.WEARABLE_KEYWORDS)) {
            type = DeviceType.WEARABLE;
        } else {
            type = DeviceType.UNKNOWN;
        }

        if (type == DeviceType.UNKNOWN) {
            // The name gave no match, so guess from the service type instead.
            String normalizedType = StringUtils.trim(typeToMatch.toLowerCase(Locale.ROOT)).toString();
            DeviceType typeFromService;
            // Substring tests on the lowercased type, with the first match winning. For example,
            // "_ipp._tcp.local." gives PRINTER.
            if (StringUtils.contains(normalizedType, "printer", false) || StringUtils.contains(normalizedType, "ipp", false)) {
                typeFromService = DeviceType.PRINTER;
            } else if (StringUtils.contains(normalizedType, "camera", false) || StringUtils.contains(normalizedType, "airplay", false)
                    || StringUtils.contains(normalizedType, "raop", false)) {
                typeFromService = DeviceType.CAMERA;
            } else if (StringUtils.contains(normalizedType, "airplay", false) || StringUtils.contains(normalizedType, "apple-tv", false)) {
                typeFromService = DeviceType.TV;
            } else if (StringUtils.contains(normalizedType, "raop", false) || StringUtils.contains(normalizedType, "speaker", false)) {
                typeFromService = DeviceType.SPEAKER;
            } else if (StringUtils.contains(normalizedType, "googlecast", false)) {
                typeFromService = DeviceType.PHONE;
            } else if (StringUtils.contains(normalizedType, "hap", false) || StringUtils.contains(normalizedType, "homekit", false)) {
                typeFromService = DeviceType.SMART_HOME;
            } else if (StringUtils.contains(normalizedType, "mediaremotetv", false)) {
                typeFromService = DeviceType.TV;
            } else {
                typeFromService = DeviceType.UNKNOWN;
            }
            type = typeFromService;
        }

        DiscoveredDevice service = new DiscoveredDevice(name, ipAddress, port, serviceName, type.code);
        // Called on every resolve event; repeat events for the same service are not filtered here.
        listener.invoke(service);
    }

    @Override
    public void serviceRemoved(MdnsServiceEvent event) {

    }

    @Override
    public void serviceAdded(MdnsServiceEvent event) {
        MdnsEngine zeroconf = serviceTypes.zeroconf;
        // Without an engine nothing is requested.
        if (zeroconf == null) return;

        String type = event.type;
        String name = event.name;

        // timeout is 5 (5000 / 1000). In integer division 5 / 200 is 0, and the clamp below raises
        // it to 1, so this waits at most once for 200 ms.
        long timeout = 5000L / 1000;
        long intervalMs = 200;
        MdnsServiceInfo info = zeroconf.requestServiceInfo(type, name, "", false);
        // Poll until the info has data or the iterations run out.
        synchronized (info) {
            long maxIterations = timeout / intervalMs;
            if (maxIterations < 1) maxIterations = 1;
            for (int i = 0; i < maxIterations; i++) {
                if (info.hasData()) return;
                try {
                    // wait needs the monitor held by the synchronized block; without it, wait
                    // throws IllegalMonitorStateException.
                    info.wait(intervalMs);
                } catch (InterruptedException e) {
                    // interruption is ignored; polling goes on
                }
            }
        }
    }
}

/*
 * Holds the fixed list of mDNS service types to browse, each written as a fully qualified name
 * ending in ".local.", and the JmDNS instance shared with ServiceResolver.
 */
package app.scan;

import collections.ListUtils;

import javax.jmdns.JmDNS;

import java.util.List;

public final class ServiceTypes {
    public static final List<String> serviceTypes = ListUtils.listOf(
            "_http._tcp.local.",
            "_ssh._tcp.local.",
            "_printer._tcp.local.",
            "_airplay._tcp.local.",
            "_raop._tcp.local.",
            "_googlecast._tcp.local.",
            "_ipp._tcp.local.",
            "_ippusb._tcp.local.",
            "_scanner._tcp.local.",
            "_apple-mobdev2._tcp.local.",
            "_companion-link._tcp.local.",
            "_hap._tcp.local.",
            "_homekit._tcp.local.",
            "_daap._tcp.local.",
            "_dacp._tcp.local."
    );

    /**
     * Null until assigned; ServiceResolver skips resolution while it is null.
     */
    public JmDNS zeroconf;
}

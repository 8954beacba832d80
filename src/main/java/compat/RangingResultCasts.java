package compat;

import android.net.wifi.rtt.RangingResult;

/** The minifier's cast helper: the element of a ranging result list. */
public final class RangingResultCasts {
    private RangingResultCasts() {}

    public static RangingResult toRangingResult(Object value) {
        return (RangingResult) value;
    }
}

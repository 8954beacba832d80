/*
 * Static form of Map.getOrDefault that passes the call to the map itself, so a key mapped to null
 * still gives null, not the default.
 */
package j$.util;

import java.util.Map;

/** The desugaring library's Map.getOrDefault. */
public final class Map$_EL {
    private Map$_EL() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object getOrDefault(Map map, Object key, Object defaultValue) {
        return map.getOrDefault(key, defaultValue);
    }
}

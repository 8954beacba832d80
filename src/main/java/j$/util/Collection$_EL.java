/*
 * Static form of Collection.removeIf that passes the call to the collection itself, so it returns
 * true only when at least one element was removed.
 */
package j$.util;

import java.util.Collection;
import java.util.function.Predicate;

/** The desugaring library's Collection.removeIf. */
public final class Collection$_EL {
    private Collection$_EL() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static boolean removeIf(Collection collection, Predicate filter) {
        return collection.removeIf(filter);
    }
}

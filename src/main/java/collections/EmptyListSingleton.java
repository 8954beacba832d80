/*
 * One shared empty list that cannot be modified; adding to it throws
 * UnsupportedOperationException, so callers must copy it first.
 */
package collections;

import java.util.Collections;
import java.util.List;

/** The minifier's name for kotlin.collections.EmptyList. */
public final class EmptyListSingleton {
    private EmptyListSingleton() {}

    public static final List INSTANCE = Collections.emptyList();
}

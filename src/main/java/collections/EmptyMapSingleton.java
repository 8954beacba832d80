package collections;

import java.util.Collections;
import java.util.Map;

/** The minifier's name for kotlin.collections.EmptyMap. */
public final class EmptyMapSingleton {
    private EmptyMapSingleton() {}

    public static final Map INSTANCE = Collections.emptyMap();
}

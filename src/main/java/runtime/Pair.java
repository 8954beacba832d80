/*
 * Immutable two-value holder with null-safe equality and hashing, printed as (first, second).
 */
package runtime;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        // Both components are compared with null-safe equals.
        if (!Intrinsics.areEqual(this.first, pair.first)) {
            return false;
        }
        return Intrinsics.areEqual(this.second, pair.second);
    }

    public final int hashCode() {
        Object obj = this.first;
        // Null components hash to 0; for example, a first hash of 1 and a null second give 31.
        int hash = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        return hash + (obj2 != null ? obj2.hashCode() : 0);
    }

    public final String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }
}

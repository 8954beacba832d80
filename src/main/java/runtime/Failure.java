/*
 * Holds a thrown exception as the failure value of an outcome; Result.exceptionOrNull recognizes
 * it.
 */
package runtime;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        // A null exception is rejected here with a NullPointerException.
        exception.getClass();
        this.exception = exception;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof Failure)) {
            return false;
        }
        // Two failures are equal when their exceptions are equal, which for Throwable means the
        // same instance unless equals is overridden.
        return Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
    }

    public final int hashCode() {
        return this.exception.hashCode();
    }

    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}

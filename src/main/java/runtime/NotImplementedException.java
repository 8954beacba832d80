/*
 * Error thrown for an operation that has no implementation, with a fixed message.
 */
package runtime;

public final class NotImplementedException extends Error {
    public NotImplementedException() {
        super("An operation is not implemented.");
    }
}

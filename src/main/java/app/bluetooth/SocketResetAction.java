/*
 * Clears a shared socket reference to null when invoked and returns Unit; both kinds do the same
 * thing, so kind does not change the result.
 */
package app.bluetooth;

import runtime.Unit;
import u8.Function0;
import kotlin.jvm.internal.Ref;

public final class SocketResetAction implements Function0 {
    public final int kind;
    public final Ref.ObjectRef socketRef;

    public SocketResetAction(Ref.ObjectRef socketRef, int kind) {
        this.kind = kind;
        this.socketRef = socketRef;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                socketRef.element = null;
                break;
            default:
                socketRef.element = null;
                break;
        }
        return Unit.a;
    }
}

package app.bluetooth;

import runtime.Unit;
import u8.Function0;

/**
 * Clears the shared socket reference; both kinds do the same thing.
 */
public final class SocketResetAction implements Function0 {
    public final int kind;
    public final v8.o_2 socketRef;

    public SocketResetAction(v8.o_2 socketRef, int kind) {
        this.kind = kind;
        this.socketRef = socketRef;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                socketRef.a = null;
                break;
            default:
                socketRef.a = null;
                break;
        }
        return Unit.a;
    }
}

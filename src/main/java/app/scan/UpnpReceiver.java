/*
 * Coroutine body that listens on a UDP socket for SSDP replies, parses each into a UpnpDevice and
 * reports every new ip and udn pair once through the callback. It loops until its coroutine's Job
 * is no longer active. The socket needs a receive timeout: otherwise receive blocks and
 * cancellation is never noticed. The seen set and the packet buffer are handed to every copy made
 * by create, so all copies share them.
 */
package app.scan;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import runtime.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.text.Charsets;

import upnp.SsdpParser;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.LinkedHashSet;

public final class UpnpReceiver extends SuspendLambda implements Function2 {
    public final DatagramSocket socket;
    public final DatagramPacket packet;
    public final SsdpParser parser;
    public final LinkedHashSet seen;
    public final Function1 callback;
    /**
     * Set only by create; invokeSuspend casts it to CoroutineScope, so a runnable instance must
     * come from create, not from the constructor alone.
     */
    public Object scope;

    public UpnpReceiver(DatagramSocket socket, DatagramPacket packet, SsdpParser parser, LinkedHashSet seen, Function1 callback, Continuation continuation) {
        // Arity 2 matches the two Function2 arguments, scope and continuation.
        super(2, continuation);
        this.socket = socket;
        this.packet = packet;
        this.parser = parser;
        this.seen = seen;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Builds a copy bound to the given scope and runs its loop right away on the calling
        // thread, so invoke returns only after the loop ends.
        UpnpReceiver receiver = (UpnpReceiver) this.create((CoroutineScope) value, (Continuation) completion);
        receiver.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation result) {
        UpnpReceiver receiver = new UpnpReceiver(socket, packet, parser, seen, callback, result);
        receiver.scope = value;
        return receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            LinkedHashSet seen = this.seen;
            DatagramPacket packet = this.packet;
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            // Rethrows if the result passed in carries a failure, before any network work.
            kotlin.ResultKt.throwOnFailure(result);

            while (true) {
                // When the context has no Job the check is false and the loop never stops by
                // itself.
                Job job = (Job) coroutineScope.getCoroutineContext().get(Job.Key);
                if (job != null ? !job.isActive() : false) {
                    return Unit.INSTANCE;
                }

                try {
                    // Only the packet's reported length is decoded as UTF-8, so bytes outside the
                    // current datagram are ignored.
                    this.socket.receive(packet);
                    Charset charset = Charsets.UTF_8;
                    byte[] data = packet.getData();
                    String response = new String(data, 0, packet.getLength(), charset);
                    // The sender's address, not any address inside the reply, is passed to the
                    // parser as the host.
                    String hostAddress = this.packet.getAddress().getHostAddress();
                    UpnpDevice device = SsdpParser.parseResponse(this.parser, response, hostAddress);
                    if (device != null) {
                        String key = device.ip + ':' + device.udn;
                        if (!seen.contains(key)) {
                            seen.add(key);
                            this.callback.invoke(device);
                        }
                    }
                } catch (SocketTimeoutException e) {
                    // no response within the socket timeout; check the job again
                }
            }
        } catch (Throwable t) {
            // Any other error, such as the socket being closed, ends the loop and reaches the
            // caller as the original throwable.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables escape unwrapped; the declared
        // RuntimeException return only lets callers write "throw rethrow(t)" so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }

}

/*
 * Two network probes, selected by kind. kind 0 looks up the device's public IP by asking three
 * echo services in turn and returns the first non-empty answer or null. Any other kind returns a
 * Boolean comparing the reachability of two hosts. invoke builds a fresh task with the same kind
 * and runs it at once, and create does the same for the coroutine machinery.
 */
package app.network.diagnose;

import collections.ListUtils;

import kotlin.coroutines.Continuation;

import runtime.Failure;
import runtime.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import functional.BinaryFunction;

import kotlinx.coroutines.CoroutineScope;

import text.StringUtils;

import static app.wifi.WifiDetectionTaskKt.probe;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import kotlin.io.TextStreamsKt;

public final class ReachabilityCheckTask extends SuspendLambda implements BinaryFunction {
    /**
     * 0 selects the public-IP lookup, and every other value selects the reachability comparison.
     */
    public final int kind;

    public ReachabilityCheckTask(Continuation completion, int i) {
        super(2, completion);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int i = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        switch (i) {
            case 0:
                ReachabilityCheckTask task = new ReachabilityCheckTask(continuation, 0);
                return task.invokeSuspend(Unit.INSTANCE);
            default:
                ReachabilityCheckTask otherTask = new ReachabilityCheckTask(continuation, 1);
                return otherTask.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0:
                return new ReachabilityCheckTask(completion, 0);
            default:
                return new ReachabilityCheckTask(completion, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0: {
                kotlin.ResultKt.throwOnFailure(result);
                try {
                    // Try multiple IP detection services
                    for (Object service : ListUtils.listOf(new String[]{
                            probe("https://api.ipify.org"),
                            probe("https://myip.ipip.net"),
                            probe("https://ipinfo.io/ip")
                    })) {
                        String apiUrl = (String) service;
                        HttpURLConnection httpConnection = null;
                        try {
                            httpConnection = (HttpURLConnection) new URL(apiUrl).openConnection();
                            // Each service gets 3 s to connect and 3 s to read, so if all three
                            // fail it can take about 18 s before null comes back.
                            httpConnection.setConnectTimeout(3000);
                            httpConnection.setReadTimeout(3000);
                            httpConnection.setRequestMethod("GET");

                            // Non-200 responses are skipped without reading the body; finally
                            // still disconnects.
                            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                String content;
                                try (BufferedReader reader = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()))) {
                                    // Surrounding whitespace and the trailing newline are removed
                                    // before the emptiness check, so a blank body moves on to the
                                    // next service.
                                    content = StringUtils.trim(TextStreamsKt.readText(reader)).toString();
                                }
                                if (content.length() > 0) {
                                    return content;
                                }
                            }
                        } catch (Exception ignored) {
                            // Try next service
                        } finally {
                            if (httpConnection != null) {
                                httpConnection.disconnect();
                            }
                        }
                    }
                    return null;
                } catch (Throwable th) {
                    return null;
                }
            }
            default: {
                kotlin.ResultKt.throwOnFailure(result);
                Object baiduResult;
                try {
                    // isReachable waits up to 1500 ms per host; a lookup or probe error becomes a
                    // Failure and is then read as unreachable.
                    baiduResult = Boolean.valueOf(
                            InetAddress.getByName(probe("www.baidu.com")).isReachable(1500)
                    );
                } catch (Throwable t) {
                    baiduResult = new Failure(t);
                }
                // A Failure maps to false, so unresolvable hosts count as unreachable. Both hosts
                // are checked in sequence, which takes up to about 3 s plus DNS time.
                boolean baiduReachable = (Boolean) (baiduResult instanceof Failure ? Boolean.FALSE : baiduResult);
                Object googleResult;
                try {
                    Object r = InetAddress.getByName(probe("www.google.com")).isReachable(1500);
                    googleResult = r;
                } catch (Throwable t) {
                    googleResult = new Failure(t);
                }
                boolean googleReachable = (Boolean) (googleResult instanceof Failure ? Boolean.FALSE : googleResult);
                // True only when baidu answers and google does not
                return baiduReachable && !googleReachable;
            }
        }
    }
}

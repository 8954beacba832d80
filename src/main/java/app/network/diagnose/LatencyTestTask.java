/*
 * Measures latency to four well-known sites and returns one text line per site. kind 0 times a DNS
 * lookup of each host name, and any other kind times an HTTP HEAD request to each URL;
 * useChinaHosts picks which set of sites is used. invoke goes through create, so every run gets a
 * fresh task carrying the same flag, activity and kind. Hosts are probed one after another, so the
 * total time is the sum of the per-host times.
 */
package app.network.diagnose;

import collections.CollectionUtils;
import collections.ListUtils;

import com.garlelor.signal.R;
import com.garlelor.signal.network.NetworkDetectionActivity;

import kotlin.coroutines.Continuation;

import runtime.Pair;
import runtime.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import functional.BinaryFunction;

import kotlinx.coroutines.CoroutineScope;

import static app.wifi.WifiDetectionTaskKt.probe;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class LatencyTestTask extends SuspendLambda implements BinaryFunction {
    /**
     * True selects the list led by Chinese sites with Chinese display names; false selects the
     * list led by international sites.
     */
    public final boolean useChinaHosts;
    public final NetworkDetectionActivity activity;
    /**
     * 0 runs the DNS timing body, and every other value runs the HTTP timing body.
     */
    public final int kind;

    public LatencyTestTask(boolean useChinaHosts, NetworkDetectionActivity activity, Continuation completion, int i) {
        super(2, completion);
        this.kind = i;
        this.useChinaHosts = useChinaHosts;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int i = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        switch (i) {
            case 0:
                // create copies the fields into a new task, so invoke never runs this instance
                // itself.
                LatencyTestTask dnsTask = (LatencyTestTask) create(coroutineScope, continuation);
                return dnsTask.invokeSuspend(Unit.INSTANCE);
            default:
                LatencyTestTask httpTask = (LatencyTestTask) create(coroutineScope, continuation);
                return httpTask.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0: {
                boolean useChina = this.useChinaHosts;
                NetworkDetectionActivity act = this.activity;
                return new LatencyTestTask(useChina, act, completion, 0);
            }
            default: {
                boolean useChina = this.useChinaHosts;
                NetworkDetectionActivity act = this.activity;
                return new LatencyTestTask(useChina, act, completion, 1);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0: {
                kotlin.ResultKt.throwOnFailure(result);
                List targetHosts = this.useChinaHosts
                        ? ListUtils.listOf(new Pair[]{
                            new Pair("www.baidu.com", "百度"),
                            new Pair("www.qq.com", "腾讯"),
                            new Pair("www.taobao.com", "淘宝"),
                            new Pair("www.google.com", "Google")
                        })
                        : ListUtils.listOf(new Pair[]{
                            new Pair("www.google.com", "Google"),
                            new Pair("www.youtube.com", "YouTube"),
                            new Pair("www.facebook.com", "Facebook"),
                            new Pair("www.baidu.com", "Baidu")
                        });

                ArrayList<String> results = new ArrayList<>();
                // Each entry pairs the host name to probe with the label shown in the result.
                for (Pair target : (List<Pair>) targetHosts) {
                    String hostName = (String) target.first;
                    String displayName = (String) target.second;
                    // The clock starts before probe and the lookup, so both count toward the
                    // measured time.
                    long startTime = System.currentTimeMillis();
                    boolean failed = false;

                    try {
                        // The resolved address is discarded; only whether resolution threw
                        // matters, and a cached answer can make this nearly instant.
                        InetAddress.getByName(probe(hostName));
                    } catch (Throwable ignored) {
                        // Hostname resolution failed
                        failed = true;
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    // A lookup measured at 0 ms is also shown as failed. For example, start 1000
                    // and end 1042 give "Google: 42ms", while start and end both at 1000 give the
                    // failed string.
                    String latencyText = elapsed > 0 && !failed
                            ? elapsed + "ms"
                            : this.activity.getString(R.string.string_failed);
                    results.add(displayName + ": " + latencyText);
                }

                // Lines are joined with newlines in list order, giving four lines.
                return CollectionUtils.joinToString(results, "\n", null, null, null, 62);
            }
            default: {
                kotlin.ResultKt.throwOnFailure(result);
                List targetHosts = this.useChinaHosts
                        ? ListUtils.listOf(new Pair[]{
                            new Pair("https://www.baidu.com", "百度"),
                            new Pair("https://www.qq.com", "腾讯"),
                            new Pair("https://www.taobao.com", "淘宝"),
                            new Pair("https://www.google.com", "Google")
                        })
                        : ListUtils.listOf(new Pair[]{
                            new Pair("https://www.google.com", "Google"),
                            new Pair("https://www.youtube.com", "YouTube"),
                            new Pair("https://www.wikipedia.org", "Wikipedia"),
                            new Pair("https://www.baidu.com", "Baidu")
                        });

                ArrayList<String> results = new ArrayList<>();
                for (Pair target : (List<Pair>) targetHosts) {
                    String url = (String) target.first;
                    String displayName = (String) target.second;
                    long startTime = System.currentTimeMillis();
                    boolean failed = false;

                    // Declared outside the try so finally can disconnect even when getResponseCode
                    // throws.
                    HttpURLConnection httpConn = null;
                    try {
                        httpConn = (HttpURLConnection) new URL(probe(url)).openConnection();
                        httpConn.setConnectTimeout(5000);
                        // With 5 s connect and 5 s read limits, one host can take roughly 10 s
                        // before failing, and the four together roughly 40 s.
                        httpConn.setReadTimeout(5000);
                        // HEAD fetches only the status line and headers, which keeps the body out
                        // of the timing.
                        httpConn.setRequestMethod("HEAD");
                        // Any status code, including errors such as 404 or 500, counts as a
                        // success; only an exception marks the host as failed.
                        httpConn.getResponseCode();
                    } catch (Throwable ignored) {
                        // Connection failed
                        failed = true;
                    } finally {
                        if (httpConn != null) {
                            httpConn.disconnect();
                        }
                    }

                    // Elapsed time is read after the finally block, so it includes disconnect().
                    long elapsed = System.currentTimeMillis() - startTime;
                    String latencyText = elapsed > 0 && !failed
                            ? elapsed + "ms"
                            : this.activity.getString(R.string.string_failed);
                    results.add(displayName + ": " + latencyText);
                }

                return CollectionUtils.joinToString(results, "\n", null, null, null, 62);
            }
        }
    }
}

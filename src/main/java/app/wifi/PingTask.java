/*
 * Runs the system ping against one host as a coroutine body, appends each output line to a shared
 * text holder and posts a UI refresh for every line. When ping exits, it parses the summary into
 * sent, received, loss and timing values for PingActivity. invokeSuspend checks the host, builds
 * the command, stores the process on the activity and reads its output to the end. On any error it
 * closes what it opened and posts the error to the UI thread. updateSummary and updateStats fill
 * views from the named groups of the newer patterns. create and invoke start a fresh copy of the
 * task with the same four arguments.
 */
package app.wifi;

import android.os.Build;
import android.widget.TextView;

import com.garlelor.signal.ui.wifi.PingActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.device.detect.AddressUtils;
import functional.BinaryFunction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import support.MutableFlag;
import text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PingTask extends SuspendLambda implements BinaryFunction {
    public final String host;
    public final String osType;
    public final PingActivity activity;
    public final MutableFlag pingOutput;

    public PingTask(String host, String osType, PingActivity activity, MutableFlag pingOutput, Continuation completion) {
        super(2, completion);
        this.host = host;
        this.osType = osType;
        this.activity = activity;
        this.pingOutput = pingOutput;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it before any process is
        // started.
        kotlin.ResultKt.throwOnFailure(result);
        String host = this.host;
        PingActivity activity = this.activity;
        MutableFlag pingOutput = this.pingOutput;
        Object outcome;
        Process process = null;
        BufferedReader reader = null;
        try {
            boolean isIpv6 = false;
            // A host counts as IPv6 only when it is a literal IP address that contains a colon. A
            // host name always takes the IPv4 command, even if it resolves to IPv6.
            if (AddressUtils.isIpAddress(host)) {
                isIpv6 = StringUtils.contains(host, ":", false);
            }
            if (isIpv6) {
                // Drop an IPv6 zone index such as "%wlan0"
                Pattern compiledZone = Pattern.compile("%.*$");
                host = compiledZone.matcher(host).replaceAll("");
            }
            String target = host.trim();
            // Rejects an empty target or one that begins with "-", so ping cannot read the host as
            // an option. For example "-f" throws IllegalArgumentException, which the catch below
            // turns into the failure result.
            if (target.isEmpty() || target.startsWith("-")) {
                throw new IllegalArgumentException("Invalid host: " + target);
            }
            String os = this.osType;
            String[] command;
            // An osType containing "win" selects the -n count flag; a null or any other osType
            // uses -c. Every variant asks for 4 echoes and passes "-W 2".
            if (os != null && StringUtils.contains(os, "win", false)) {
                command = isIpv6
                        ? new String[] {"ping", "-6", "-n", "4", "-W", "2", target}
                        : new String[] {"ping", "-n", "4", "-W", "2", target};
            } else {
                command = isIpv6
                        ? new String[] {"ping6", "-c", "4", "-W", "2", target}
                        : new String[] {"ping", "-c", "4", "-W", "2", target};
            }
            // The process is stored on the activity before its output is read. The success path
            // later destroys whatever process that activity field then holds, while the catch path
            // uses the local reference.
            activity.process = Runtime.getRuntime().exec(command);
            process = activity.process;
            InputStream inputStream = process.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputStreamReader);
            String line;
            // Blocks until ping closes its output. Each line is appended with a newline and one UI
            // refresh is posted per line, so the shown text grows as replies arrive.
            while ((line = reader.readLine()) != null) {
                pingOutput.value = "" + pingOutput.value + line + '\n';
                activity.runOnUiThread(new androidx.fragment.app.d_2(activity, 4, pingOutput));
            }
            // Named capture groups need API 26. Older devices use the unnamed lookahead patterns
            // in the else branch.
            if (Build.VERSION.SDK_INT >= 26) {
                // "4 packets transmitted, 3 received, 25% packet loss" gives TRANSMITTED=4,
                // RECEIVED=3, LOSS=25.
                Pattern receivedPattern = Pattern.compile(
                        "(?<TRANSMITTED>\\d+)\\D+transmitted\\D+(?<RECEIVED>\\d+)\\D+received.*?(?<LOSS>\\d+(?:\\.\\d+)?)\\s*%",
                        Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
                // Matches the timing line, for example "1.2/3.4/5.6/0.7" gives MIN=1.2, AVG=3.4,
                // MAX=5.6 and STDDEV=0.7. Every group needs a decimal point, so timings written as
                // whole numbers do not match and no update is posted.
                Pattern durationsPattern = Pattern.compile(
                        "(?<MIN>\\d+\\.\\d+)/(?<AVG>\\d+\\.\\d+)/(?<MAX>\\d+\\.\\d+)/(?<STDDEV>\\d+\\.\\d+)",
                        Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
                Matcher receivedMatcher = receivedPattern.matcher((CharSequence) pingOutput.value);
                // Each update is posted only when its pattern is found. If there is no summary,
                // for example when the process produced none, those views keep their earlier text.
                if (receivedMatcher.find()) {
                    activity.runOnUiThread(new PingStatsRunnable(activity, receivedMatcher, 0));
                }
                Matcher durationMatcher = durationsPattern.matcher((CharSequence) pingOutput.value);
                if (durationMatcher.find()) {
                    activity.runOnUiThread(new PingStatsRunnable(activity, durationMatcher, 1));
                }
            } else {
                // Each lookahead pattern takes the number that directly precedes its keyword,
                // because \D+ cannot step over digits. The line "4 packets transmitted, 3
                // received, 25% packet loss" gives sent "4", received "3" and loss "25%".
                Pattern transPattern = Pattern.compile("\\d+(?=\\D+transmitted)");
                Pattern recvPattern = Pattern.compile("\\d+(?=\\D+received)");
                Pattern lossPattern = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*(?=%)");
                Pattern statsPattern = Pattern.compile("(\\d+\\.\\d+)/(\\d+\\.\\d+)/(\\d+\\.\\d+)/(\\d+\\.\\d+)");
                Matcher transMatcher = transPattern.matcher((CharSequence) pingOutput.value);
                Matcher recvMatcher = recvPattern.matcher((CharSequence) pingOutput.value);
                Matcher lossMatcher = lossPattern.matcher((CharSequence) pingOutput.value);
                Matcher statsMatcher = statsPattern.matcher((CharSequence) pingOutput.value);
                // A count that is not found shows "-" and a missing loss shows "--". statsMatcher
                // is passed on without a search having been run on it.
                String sent = transMatcher.find()
                        ? transMatcher.group()
                        : "-";
                String received = recvMatcher.find()
                        ? recvMatcher.group()
                        : "-";
                String lossRate = lossMatcher.find()
                        ? lossMatcher.group() + "%"
                        : "--";
                activity.runOnUiThread(new LegacyPingStatsRunnable(activity, received, sent, lossRate, statsMatcher));
            }
            // Reached only when nothing above threw. Any exception skips this and goes to the
            // catch, which closes and destroys the local references instead.
            reader.close();
            Process process2 = activity.process;
            process2.destroy();
            outcome = runtime.Unit.INSTANCE;
        } catch (Throwable t) {
            outcome = new runtime.Failure(t);
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        // On failure, a task built from the text holder, the code 5 and the error is posted to the
        // UI thread. The failure is still returned inside the Result.
        Throwable error = runtime.Result.exceptionOrNull(outcome);
        if (error != null) {
            activity.runOnUiThread(new androidx.fragment.app.d_2(pingOutput, 5, error));
        }
        return new runtime.Result(outcome);
    }

    /**
     * Writes the AVG and STDDEV groups to avaText and mdevNum with "ms" appended, or "--" when a
     * group did not take part. It throws if a view is not yet set. The matcher must come from a
     * pattern that defines both names, or group(name) throws IllegalArgumentException.
     */
    public static void updateStats(PingActivity activity, Matcher matcher) {
        TextView avaText = activity.avaText;
        if (avaText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("avaText");
            throw null;
        }
        String avg = matcher.group("AVG");
        if (avg != null) {
            avg = avg + "ms";
        } else {
            avg = "--";
        }
        avaText.setText(avg);
        TextView mdevNum = activity.mdevNum;
        if (mdevNum == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mdevNum");
            throw null;
        }
        String stddev = matcher.group("STDDEV");
        if (stddev != null) {
            stddev = stddev + "ms";
        } else {
            stddev = "--";
        }
        mdevNum.setText(stddev);
    }

    /**
     * Shows received over transmitted, for example "3/4", with "-" for a missing part. Loss is
     * shown as, for example, "25%", or "--" when it is missing.
     */
    public static void updateSummary(PingActivity activity, Matcher matcher) {
        TextView sendNum = activity.sendNum;
        if (sendNum == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendNum");
            throw null;
        }
        String received = matcher.group("RECEIVED");
        if (received == null) {
            received = "-";
        }
        Object transmitted = matcher.group("TRANSMITTED");
        if (transmitted == null) {
            // A Character is used here, but String.valueOf prints it as the same "-" that a string
            // would give.
            transmitted = '-';
        }
        sendNum.setText(received + "/" + String.valueOf(transmitted));

        TextView lossPerm = activity.lossPerm;
        if (lossPerm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lossPerm");
            throw null;
        }
        String loss = matcher.group("LOSS");
        lossPerm.setText(loss != null ? loss + "%" : "--");
    }

    /**
     * Builds a fresh task for the given scope and continuation, then runs it at once with Unit as
     * the resume value.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PingTask) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(runtime.Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PingTask(this.host, this.osType, this.activity, this.pingOutput, completion);
    }
}

/*
 * Two coroutine bodies for NetworkDetectionActivity, chosen by kind: kind 0 hides the activity's
 * loading view, and any other kind opens an HTTPS connection to a fixed site and reports the
 * server certificate as a localized string. invoke builds a fresh instance with the same kind and
 * runs invokeSuspend at once, and create makes the same copy for the coroutine machinery. Errors
 * inside the connection attempt come back as a formatted failure message instead of an exception.
 */
package app.network.diagnose;

import android.view.View;

import com.garlelor.signal.R;
import com.garlelor.signal.network.NetworkDetectionActivity;

import kotlin.coroutines.Continuation;

import runtime.Failure;
import runtime.Result;
import runtime.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import functional.BinaryFunction;

import kotlinx.coroutines.CoroutineScope;

import static app.wifi.WifiDetectionTaskKt.probe;

import java.net.URL;
import java.net.URLConnection;
import java.security.cert.Certificate;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;

public final class CertificateCheckTask extends SuspendLambda implements BinaryFunction {
    public final NetworkDetectionActivity activity;
    /**
     * 0 selects the hide-loading body, and every other value selects the certificate check.
     */
    public final int kind;

    public CertificateCheckTask(NetworkDetectionActivity activity, Continuation completion, int i) {
        super(2, completion);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int i = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        switch (i) {
            case 0:
                CertificateCheckTask hideTask = new CertificateCheckTask(this.activity, continuation, 0);
                kotlin.Unit u = Unit.INSTANCE;
                // Kind 0 discards what invokeSuspend returns and always reports Unit.
                hideTask.invokeSuspend(u);
                return u;
            default:
                CertificateCheckTask checkTask = new CertificateCheckTask(this.activity, continuation, 1);
                return checkTask.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0:
                return new CertificateCheckTask(this.activity, completion, 0);
            default:
                return new CertificateCheckTask(this.activity, completion, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0: {
                // Rethrows if the coroutine was resumed with a failure, before any work is done.
                kotlin.ResultKt.throwOnFailure(result);
                View view = this.activity.loadingView;
                if (view != null) {
                    // GONE, so the view also stops taking layout space.
                    view.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            }
            default: {
                kotlin.ResultKt.throwOnFailure(result);
                Object r;
                try {
                    HttpsURLConnection conn = (HttpsURLConnection) new URL(probe("https://www.baidu.com")).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.connect();

                    // getServerCertificates can only be used after connect() has completed the TLS
                    // handshake, hence this order.
                    Certificate[] certs = conn.getServerCertificates();
                    conn.disconnect();

                    if (certs.length == 0) {
                        r = this.activity.getString(R.string.no_certificate);
                    } else {
                        // The first entry is the server's own certificate, and its type (for
                        // example X.509) fills the single format argument.
                        Certificate cert = certs[0];
                        String format = this.activity.getString(R.string.certificate_valid);
                        r = String.format(format, Arrays.copyOf(new Object[]{cert.getType()}, 1));
                    }
                } catch (Throwable t) {
                    // Any error, including a failed cast, a timeout or a handshake failure, is
                    // captured here instead of thrown.
                    r = new Failure(t);
                }

                // A captured failure is replaced by certificate_verification_failed, formatted
                // with the exception message (which may be null), so callers receive text on both
                // paths.
                Throwable e = Result.exceptionOrNull(r);
                if (e != null) {
                    String errorMsg = this.activity.getString(R.string.certificate_verification_failed);
                    r = String.format(errorMsg, Arrays.copyOf(new Object[]{e.getMessage()}, 1));
                }

                return r;
            }
        }
    }
}
